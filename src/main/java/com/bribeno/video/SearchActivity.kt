/*
 * Runs a video search screen with a text field, a saved history of past queries and a three-column
 * grid of results that loads more pages as it scrolls. Each query goes to the SeachVM view model,
 * which is asked to load the bundled asset data and then a page of results. Its listLD feeds the
 * grid, and its loadStatus drives the progress bar, the empty text and the load-more state.
 * History lives in historyList, is shown most recent first, and is written back to a file cache
 * under one key each time it changes. The page field holds the last page requested and is reset to
 * 1 on each new query.
 */
package com.bribeno.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribeno.video.adapter.HistoryInputAdapter
import com.bribeno.video.adapter.HomeVideoAdapter
import com.bribeno.video.databinding.ActivitySearchBinding
import com.bribeno.video.tools.FullyGridLayoutManager
import com.bribeno.video.tools.VideoTools
import com.google.android.gms.ads.AdRequest
import java.util.ArrayList
import java.util.LinkedList

class SearchActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySearchBinding

    companion object{
        /**
         * Starts SearchActivity directly instead of returning an Intent. It adds no extras, so the
         * screen opens with the keyword preset in onCreate.
         */
        fun createIntent(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java));
        }
    }
    var searchVM: SeachVM?=null
    var adapter: HomeVideoAdapter? = null
    var historyAdapter: HistoryInputAdapter? = null
    /**
     * Stays null until loadHistory reads a list or saveHistory creates one, so every use checks
     * for null.
     */
    var historyList: LinkedList<String>? = null
    /**
     * Number of the last page passed to loadData, counting from 1.
     */
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView( binding.root)
        searchVM = ViewModelProvider(this).get(SeachVM::class.java)
        binding.resultRecyclerView.layoutManager=FullyGridLayoutManager(this,3)
        adapter= HomeVideoAdapter(this)
        binding.resultRecyclerView.adapter=adapter
        historyAdapter= HistoryInputAdapter()
        binding.HistoryRecyclerView.layoutManager= LinearLayoutManager(this)
        binding.HistoryRecyclerView.adapter=historyAdapter
        // Each emission replaces the grid's whole data set, so a load-more page shows up only if
        // listLD also carries the earlier pages.
        searchVM!!.listLD.observe(this, {
            if(it!=null && it.size>0){
                adapter!!.setNewData(it)
                binding.resultRecyclerView.visibility= View.VISIBLE
                binding.emptyTv.visibility=View.GONE
            }else{
                binding.resultRecyclerView.visibility= View.GONE
                binding.emptyTv.visibility=View.VISIBLE
            }
        })
        // The delete icon drops the entry at the clicked position and rewrites the cache. Tapping
        // elsewhere on a row reruns that query from page 1 but leaves its place in the history
        // unchanged, since saveHistory is not called here.
        historyAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if(view.id==R.id.delIv){
                historyList?.removeAt(position)
                historyAdapter!!.notifyDataSetChanged()
                // Once the last entry is removed, the history panel hides and the empty text shows
                // in its place.
                if((historyList==null || historyList!!.size==0)){
                    binding.llHistory.visibility = View.GONE
                    binding.emptyTv.visibility=View.VISIBLE
                }
                VideoTools.saveDataCacheOfFile(this,"historyDATa",historyList)
            }else {
                binding.etSearch.setText(historyList?.get(position))
                page=1
                startSearch()
                searchVM?.loadAssetsData(getAssets())
                searchVM?.loadData(binding.etSearch.text.toString(), page)
            }
        })
        loadHistory()
        if(historyList==null || historyList!!.size==0){
            binding.llHistory.visibility = View.GONE
            binding.emptyTv.visibility=View.VISIBLE
        }else{
            binding.llHistory.visibility = View.VISIBLE
            binding.emptyTv.visibility=View.GONE
        }
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if(TextUtils.isEmpty(binding.etSearch.text.toString())){
                    binding.delInput.visibility = View.GONE
                }else{
                    binding.delInput.visibility = View.VISIBLE
                }
            }

        })
        adapter!!.setOnLoadMoreListener {
            // The page number rises before the request, so each load-more asks for the next page
            // of the current input text. The bundled list asks too while page 1 loads: that request
            // would be dropped, so the page is not raised for it and page 2 is not skipped.
            if (searchVM!!.loadStatus.value != 1) {
                page++
                searchVM!!.loadData(binding.etSearch.text.toString(),page)
            }
        }
        // The codes are handled as follows: 0 ends one load, 2 marks that no more pages exist, -1
        // clears the grid and shows the empty text, and any other value, such as 1, shows the
        // progress bar.
        searchVM!!.loadStatus.observe(this, Observer {
            if (it==0) {
                binding.emptyTv.visibility = View.GONE
                binding.pbBar.visibility = View.GONE
                adapter!!.loadMoreComplete()
            } else if(it==-1) {
                binding.pbBar.visibility=View.GONE
                adapter!!.setNewData(ArrayList())
                binding.emptyTv.visibility=View.VISIBLE
            }else if(it==2) {
                binding.emptyTv.visibility = View.GONE
                binding.pbBar.visibility = View.GONE
                adapter!!.loadMoreEnd()
            }else{
                binding.pbBar.visibility=View.VISIBLE
            }
        })
        binding.tvClearAllhistory.setOnClickListener {
            try {
                binding.llHistory.visibility = View.GONE
                binding.emptyTv.visibility=View.VISIBLE
                historyList?.clear()
                historyAdapter?.notifyDataSetChanged()
                // The cache is overwritten with an empty string, not an empty list.
                VideoTools.saveDataCacheOfFile(this@SearchActivity,"historyDATa","")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Presets the field with a fixed keyword. This fires the TextWatcher, so the clear button
        // shows, but no search starts until search is called.
        binding.etSearch.setText("电影")
    }

    override fun onResume() {
        super.onResume()
        try {
            // A new banner request is made on every resume.
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        }catch (e:Exception){e.printStackTrace()}
    }

    fun loadHistory(){
        try {
            // A null read returns early and leaves historyList null. A cached value that is not a
            // LinkedList throws in the cast and is caught, which gives the same result.
            historyList= VideoTools.readDataCacheOfFile(this@SearchActivity,"historyDATa") as LinkedList<String>? ?: return
            historyAdapter?.setNewData(historyList)
            historyAdapter?.notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun saveHistory(key:String){
        if(historyList==null){
            historyList= LinkedList<String>()
        }
        // Moves an existing equal entry to the front instead of adding a duplicate: with [a, b, c]
        // and key b, the list becomes [b, a, c]. The loop breaks right after remove, since
        // iterating on over the changed list would throw ConcurrentModificationException.
        for (it in historyList!!) {
            if(TextUtils.equals(it,key)){
                historyList!!.remove(it)
                break
            }
        }
        // The list has no size limit, so every distinct query stays until it is deleted.
        historyList!!.add(0,key)
        VideoTools.saveDataCacheOfFile(this@SearchActivity,"historyDATa",historyList)
    }

    /**
     * Only switches the panels. Callers must start the loads themselves afterwards.
     */
    fun startSearch(){
        binding.llHistory.visibility= View.GONE
        binding.emptyTv.visibility=View.GONE
        binding.pbBar.visibility=View.VISIBLE
    }

    fun clearInput(view: View) {
        binding.etSearch.text.clear()
    }

    fun finish(view: View) {
        finish()
    }

    /**
     * Empty input only shows a toast. Any other input, even spaces alone, resets page to 1, is
     * saved to history, and loads the bundled asset data before requesting the first page.
     */
    fun search(view: View) {
        var et=binding.etSearch.text
        if(et.length==0){
            Toast.makeText(this,"请输入搜索关键词",Toast.LENGTH_SHORT).show()
        }else{
            page=1
            saveHistory(binding.etSearch.text.toString())
            startSearch()
            searchVM?.loadAssetsData(getAssets())
            searchVM?.loadData(binding.etSearch.text.toString(),page)
        }
    }
}
