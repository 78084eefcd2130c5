/*
 * Shows the videos saved in the local favorites database as a two-column grid, with a banner ad
 * above. The list is read from the DAO on each resume and again after each deletion, and the
 * adapter's data is replaced with that fresh list each time. A tap opens the detail screen for
 * that video, and a long press asks for confirmation before removing it.
 */
package com.bribeno.video

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bribeno.video.adapter.FavoritesAdapter
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.dao.VideoDB
import com.bribeno.video.databinding.ActivityCollectBinding
import com.bribeno.video.tools.FullyGridLayoutManager
import com.google.android.gms.ads.AdRequest

import io.reactivex.disposables.Disposable

class FavoritesActivity : AppCompatActivity() {
    var subscription: Disposable? = null

    var adapter: FavoritesAdapter? = null

    private lateinit var binding: ActivityCollectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = FavoritesAdapter(this)
        binding.mRecyclerView.layoutManager = FullyGridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = adapter
        // The adapter is bound to the RecyclerView before the empty layout is set, so that layout
        // appears when the list has no rows.
        adapter?.bindToRecyclerView(binding.mRecyclerView)

        adapter?.setEmptyView(R.layout.empty_colleck_layout)
        adapter?.setOnItemClickListener { _, _, position -> clickItem(this.adapter!!.getItem(position)) }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val alertBuilder = AlertDialog.Builder(this)
            alertBuilder.setTitle("确认把该视频移除移除收藏夹？")
            // The negative button does the removal and the positive button only closes the dialog;
            // the item is looked up by position when the button is tapped.
            alertBuilder.setNegativeButton("移除") { _, _ ->
                del(this.adapter!!.getItem(position))
            }
            alertBuilder.setPositiveButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            alertBuilder.create()
            alertBuilder.show()
            // Returning true consumes the long press so the tap listener does not also open the
            // video.
            return@setOnItemLongClickListener true
        }
    }

    override fun onResume() {
        super.onResume()
        // A failure while loading the ad is only logged, so the favorites list below still
        // reloads.
        try {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reloading here shows favorites added or removed on other screens once the user returns.
        adapter?.setNewData(VideoDB.getInstance(this)?.fansDao()?.getAllVideo())
    }

    private fun del(item: VideoListBean?) {
        // The row is deleted first and the list is then read again, so the grid matches the
        // database.
        VideoDB.getInstance(this).fansDao().del(item)
        adapter?.setNewData(VideoDB.getInstance(this)?.fansDao()?.getAllVideo())
    }

    private fun clickItem(item: VideoListBean?) {
        VideoDetailActivity.createIntent(this, item)
    }

    fun finish(view: View) {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (null != subscription && !subscription!!.isDisposed) subscription!!.dispose()
    }

    companion object {
        /**
         * Starts the activity itself and returns nothing, unlike a factory that hands back an
         * Intent.
         */
        fun createIntent(context: Context) {
            context.startActivity(Intent(context, FavoritesActivity::class.java))
        }
    }
}
