/*
 * Binds each home video card with its title and a Glide-loaded cover, and makes the cover open the
 * detail screen for that item through VideoDetailActivity.createIntent.
 */
package com.bribeno.video.adapter

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribeno.video.R
import com.bribeno.video.VideoDetailActivity
import com.bribeno.video.bean.VideoListBean

class HomeVideoAdapter(var mContext: Activity) : BaseQuickAdapter<VideoListBean?, BaseViewHolder>(R.layout.item_video) {
    override fun convert(helper: BaseViewHolder?, item: VideoListBean?) {

        helper?.setText(R.id.tv,item?.filmName)
        val imageView = helper?.getView<ImageView>(R.id.im_pic)
        // A row without a cover URL shows the placeholder, not the recycled image.
        if (imageView!=null){
            Glide.with(mContext).load(item?.cover).placeholder(R.drawable.def).into(imageView)
        }

        // The listener is set again on every bind, so a recycled view opens the item it currently
        // shows.
        imageView!!.setOnClickListener{
            VideoDetailActivity.createIntent(mContext,item)
        }

    }
}
