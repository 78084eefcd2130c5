/*
 * Home screen that shows four grids of videos, each filled from its own LiveData list in MainVM.
 * Each grid and its header stay hidden until their list arrives non-empty, and the first list also
 * triggers a banner ad load. Pull-to-refresh and the initial launch both call loadHome, and
 * loadStatus stops the spinner or falls back to asset data. The back button needs two presses
 * within 3000 ms to close the screen.
 */
package com.bribeno.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bribeno.video.adapter.HomeVideoAdapter
import com.bribeno.video.databinding.ActivityMainBinding
import com.bribeno.video.source.AdFactory
import com.bribeno.video.source.HttpHelper
import com.bribeno.video.tools.FullyGridLayoutManager
import com.google.android.gms.ads.AdRequest

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    var mainVM: MainVM? = null

    var adapter1: HomeVideoAdapter? = null
    var adapter2: HomeVideoAdapter? = null
    var adapter3: HomeVideoAdapter? = null
    var adapter4: HomeVideoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each of the four RecyclerViews gets a 3-column grid and its own adapter; the adapters
        // must exist before the observers below run, since they are dereferenced with !!.
        binding.rcTpye1.layoutManager = FullyGridLayoutManager(this, 3)
        adapter1 = HomeVideoAdapter(this)
        binding.rcTpye1.adapter = adapter1

        binding.rcTpye2.layoutManager = FullyGridLayoutManager(this, 3)
        adapter2 = HomeVideoAdapter(this)
        binding.rcTpye2.adapter = adapter2

        binding.rcTpye3.layoutManager = FullyGridLayoutManager(this, 3)
        adapter3 = HomeVideoAdapter(this)
        binding.rcTpye3.adapter = adapter3

        binding.rcTpye4.layoutManager = FullyGridLayoutManager(this, 3)
        adapter4 = HomeVideoAdapter(this)
        binding.rcTpye4.adapter = adapter4

        // Scoped to this activity, so the same MainVM and its loaded lists survive a configuration
        // change and are redelivered to the new observers.
        mainVM = ViewModelProvider(this).get(MainVM::class.java)
        // A null or empty list hides the row and its header; only this first section calls
        // loadBanner, so every non-empty delivery requests a new ad.
        mainVM!!.typeLD1.observe(this) {
            if (it != null && it.size > 0) {
                binding.rcTpye1.visibility = View.VISIBLE
                binding.llType1.visibility = View.VISIBLE
                adapter1!!.setNewData(it)
                loadBanner()
            } else {
                binding.rcTpye1.visibility = View.GONE
                binding.llType1.visibility = View.GONE
            }
        }
        // LiveData delivers values only once the activity is started, so these GONE calls run
        // before any delivery and keep each section hidden until data comes.
        binding.rcTpye1.visibility = View.GONE
        binding.llType1.visibility = View.GONE
        mainVM!!.typeLD2.observe(this) {
            if (it != null && it.size > 0) {
                binding.rcTpye2.visibility = View.VISIBLE
                binding.llType2.visibility = View.VISIBLE
                adapter2!!.setNewData(it)
            } else {
                binding.rcTpye2.visibility = View.GONE
                binding.llType2.visibility = View.GONE
            }
        }
        binding.rcTpye2.visibility = View.GONE
        binding.llType2.visibility = View.GONE
        mainVM!!.typeLD3.observe(this) {
            if (it != null && it.size > 0) {
                binding.rcTpye3.visibility = View.VISIBLE
                binding.llType3.visibility = View.VISIBLE
                adapter3!!.setNewData(it)
            } else {
                binding.rcTpye3.visibility = View.GONE
                binding.llType3.visibility = View.GONE
            }
        }
        binding.rcTpye3.visibility = View.GONE
        binding.llType3.visibility = View.GONE
        mainVM!!.typeLD4.observe(this) {
            if (it != null && it.size > 0) {
                binding.rcTpye4.visibility = View.VISIBLE
                binding.llType4.visibility = View.VISIBLE
                adapter4!!.setNewData(it)
            } else {
                binding.rcTpye4.visibility = View.GONE
                binding.llType4.visibility = View.GONE
            }
        }
        binding.rcTpye4.visibility = View.GONE
        binding.llType4.visibility = View.GONE
        // Status 1 does nothing, 0 ends the refresh spinner and hides the empty text, and -1
        // reloads from the bundled assets; any other value is ignored.
        mainVM!!.loadStatus.observe(this) {
            when (it) {
                1 -> {}
                0 -> {
                    binding.srl.isRefreshing = false
                    binding.emptyTv.visibility = View.GONE
                }
                -1 -> {
                    mainVM!!.loadAssetsData(assets)
                }
            }
        }

        binding.srl.setOnRefreshListener {
            mainVM!!.loadHome()
        }
        // Setting isRefreshing does not fire the refresh listener, so loadHome is also called
        // directly for the first load.
        binding.srl.isRefreshing = true
        mainVM!!.loadHome()
        // Long press on search cycles through the source lines and restarts the screen
        binding.searchIv.setOnLongClickListener {
            // The index cycles 0, 1, 2, 0: at 2 the check is true and it resets, and any value
            // above 2 also resets to 0; the toast shows index + 1, so lines are numbered 1 to 3.
            if (HttpHelper.firstLoadSourceIndex > 1) {
                HttpHelper.firstLoadSourceIndex = 0
            } else {
                HttpHelper.firstLoadSourceIndex = HttpHelper.firstLoadSourceIndex + 1
            }
            Toast.makeText(this@MainActivity, "已切换至线路" + (HttpHelper.firstLoadSourceIndex + 1), Toast.LENGTH_SHORT).show()
            // Starting a fresh MainActivity and finishing this one makes the home data load again
            // under the new index.
            startActivity(Intent(this@MainActivity, MainActivity::class.java))
            finish()
            true
        }
    }

    fun loadBanner() {
        // Ad loading errors are printed and swallowed so a failed ad never breaks the list screen.
        try {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the empty text only when all four lists are null or empty; any non-empty list falls
     * through to hiding it.
     */
    fun isEmptyData() {
        if (mainVM!!.typeLD1.value == null || mainVM!!.typeLD1.value!!.isEmpty()) {
            if (mainVM!!.typeLD2.value == null || mainVM!!.typeLD2.value!!.isEmpty()) {
                if (mainVM!!.typeLD3.value == null || mainVM!!.typeLD3.value!!.isEmpty()) {
                    if (mainVM!!.typeLD4.value == null || mainVM!!.typeLD4.value!!.isEmpty()) {
                        binding.emptyTv.visibility = View.VISIBLE
                        return
                    }
                }
            }
        }
        binding.emptyTv.visibility = View.GONE
    }

    fun gotoFavorites(view: View) {
        // The favorites screen is opened from the callback passed to AdFactory's show, not
        // directly.
        AdFactory.getInstance().show(this) {
            FavoritesActivity.createIntent(this@MainActivity)
        }
    }

    fun gotoType1(view: View) {
        // The number passed matches the section, 1 to 4.
        HomeListActivity.createIntent(this, 1)
    }

    fun gotoType2(view: View) {
        HomeListActivity.createIntent(this, 2)
    }

    fun gotoType3(view: View) {
        HomeListActivity.createIntent(this, 3)
    }

    fun gotoType4(view: View) {
        HomeListActivity.createIntent(this, 4)
    }

    fun gotoSearch(view: View) {
        SearchActivity.createIntent(this)
    }

    /**
     * Starts at 0, so the first back press always shows the toast; e.g. presses at t and t+2500 ms
     * exit, while t+3500 ms shows the toast again, since every press resets the timestamp.
     */
    var mLastClickTime: Long = 0
    var mDurationTime: Long = 3000
    override fun onBackPressed() {
        if ((System.currentTimeMillis() - mLastClickTime) < mDurationTime) {
            finish()
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
        }
        mLastClickTime = System.currentTimeMillis()
    }
}
