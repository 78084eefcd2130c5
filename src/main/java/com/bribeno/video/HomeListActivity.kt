/*
 * Shows a three-column grid of videos for one category, chosen by an integer extra, with a
 * collapsible filter list above it. The activity asks homeVM for data through loadData, passing
 * the category, the current page and the filter adapter's selectUrl. Results come back through the
 * view model's listLD, filterLD, filterTitleLD and loadStatus, and the activity observes them to
 * fill both adapters and to stop the refresh spinner. The page field is state shared by all
 * callers: pull-to-refresh and a filter choice set it back to 1, and load-more raises it. All
 * observers are registered before the first loadData call at the end of onCreate.
 */
package com.bribeno.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribeno.video.adapter.FilterOneAdapter
import com.bribeno.video.adapter.HomeVideoAdapter
import com.bribeno.video.databinding.ActivityHomeListBinding
import com.bribeno.video.tools.FullyGridLayoutManager
import com.google.android.gms.ads.AdRequest

class HomeListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomeListBinding
    /**
     * Page sent with every request; it always travels together with the category and the selected
     * filter.
     */
    var page = 1
    var homeVM: HomeListVM? = null
    var adapter: HomeVideoAdapter? = null
    var filterOneAdapter: FilterOneAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        homeVM = ViewModelProvider(this).get(HomeListVM::class.java)
        // The category defaults to 1 when the extra is missing. A value outside 1 to 4 leaves the
        // title unchanged but is still passed to loadData.
        val type = intent.getIntExtra("classfigID", 1)
        when (type) {
            1 -> binding.titleTv.text = "热门电影"
            2 -> binding.titleTv.text = "电视剧"
            3 -> binding.titleTv.text = "热门综艺"
            4 -> binding.titleTv.text = "动漫"
        }
        filterOneAdapter = FilterOneAdapter(this).apply {
            binding.mFilterRecyclerView.layoutManager = LinearLayoutManager(this@HomeListActivity)
            binding.mFilterRecyclerView.adapter = this
            // Picking a filter restarts the list from page 1 with the adapter's current selectUrl.
            callBack = {
                page = 1
                homeVM!!.loadData(type, page,filterOneAdapter?.selectUrl)
            }
        }
        adapter = HomeVideoAdapter(this).apply {
            binding.mRecyclerView.layoutManager = FullyGridLayoutManager(this@HomeListActivity, 3)
            binding.mRecyclerView.adapter = this
        }
        binding.srl.setOnRefreshListener {
            page = 1
            homeVM!!.loadData(type, page,filterOneAdapter?.selectUrl)
        }
        // Each emission replaces the whole grid through setNewData, including after a load-more,
        // and then requests an ad.
        homeVM!!.listLD.observe(this@HomeListActivity) {
            adapter!!.setNewData(it)
            loadBanner()
        }
        // The spinner covers the first load, and loadStatus 0, -1 or 2 clears it.
        binding.srl.isRefreshing = true
        homeVM!!.filterLD.observe(this@HomeListActivity) {
            filterOneAdapter!!.setNewData(it)
        }
        homeVM!!.filterTitleLD.observe(this@HomeListActivity) {
            // A null or empty title hides both the filter row and the filter list.
            if (it==null||it.length==0) {
                binding.mFilterRecyclerView.visibility = View.GONE
                binding.filterLL.visibility = View.GONE
            } else {
                binding.filterLL.visibility = View.VISIBLE
                binding.filterTitleTv.text = it
                // The title arrives separately from the toggle, so the label and arrow are synced
                // to the filter list's current visibility, as the toggle below sets them.
                if (binding.mFilterRecyclerView.visibility != View.VISIBLE) {
                    binding.openTv.text = "展开 "
                    binding.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.open, 0)
                } else {
                    binding.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.close, 0)
                    binding.openTv.text = "收起 "
                }
            }
        }
        // The toggle changes the list's visibility together with its label and arrow, using the
        // same pairing the title observer uses.
        binding.openTv.setOnClickListener {
            if (binding.mFilterRecyclerView.visibility == View.VISIBLE) {
                binding.mFilterRecyclerView.visibility = View.GONE
                binding.openTv.text = "展开 "
                binding.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.open, 0)
            } else {
                binding.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.close, 0)
                binding.mFilterRecyclerView.visibility = View.VISIBLE
                binding.openTv.text = "收起 "
            }
        }
        adapter!!.setOnLoadMoreListener({
            // With fewer than 10 items the first page did not fill, so paging ends without a
            // request. For example, 7 items lead to loadMoreEnd.
            if (adapter!!.itemCount < 10) {
                adapter!!.loadMoreEnd()
            } else if (homeVM!!.loadStatus.value != 1) {
                // The page advances before the request; a refresh or filter change resets it to 1.
                // While a load runs the request would be dropped, so the page is not raised then.
                page++
                homeVM!!.loadData(type, page,filterOneAdapter?.selectUrl)
            }
        }, binding.mRecyclerView)
        // Status 0 ends a load, -1 is a failure and 2 means no more pages. Status 1 only matters
        // to the load-more guard, and any other value is ignored here.
        homeVM!!.loadStatus.observe(this@HomeListActivity) {
            when (it) {
                0 -> {
                    binding.srl.isRefreshing = false
                    adapter?.loadMoreComplete()
                    // If the result is empty, the grid shows empty_layout.
                    adapter?.setEmptyView(R.layout.empty_layout)
                }
                -1 -> {
                    binding.srl.isRefreshing = false
                    // Fall back to the bundled asset data when nothing is shown yet
                    if (adapter!!.itemCount== 0) {
                        homeVM!!.loadAssetsData(assets)
                    }
                }
                2 -> {
                    binding.srl.isRefreshing = false
                    adapter?.loadMoreEnd()
                }
            }
        }
        // The first request uses page 1, the field's initial value.
        homeVM!!.loadData(type, page,filterOneAdapter?.selectUrl)
    }

    fun loadBanner() {
        // 创建AdRequest对象
        try {
            val adRequest = AdRequest.Builder().build()
            // 加载广告
            binding.adView.loadAd(adRequest)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    companion object {
        /**
         * Starts this screen with classfigID under the key that onCreate reads.
         */
        fun createIntent(context: Context, classfigID: Int?) {
            context.startActivity(Intent(context, HomeListActivity::class.java).apply {
                putExtra("classfigID", classfigID)
            })
        }
    }

    /**
     * The View parameter fits the click-handler signature, and the method simply closes the
     * screen.
     */
    fun finishView(view:View){
        finish()
    }
}
