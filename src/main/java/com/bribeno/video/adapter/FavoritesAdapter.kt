/*
 * Binds each favourited video row: the title, a label built from the viewing record, and the cover
 * loaded with Glide into the row's ImageView, or the image cleared when no cover URL is set.
 */
package com.bribeno.video.adapter

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribeno.video.R
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.tools.LogUtil

class FavoritesAdapter(
    var mContext: Activity
) : BaseQuickAdapter<VideoListBean?, BaseViewHolder>(R.layout.item_faorites_video) {
    override fun convert(helper: BaseViewHolder?, item: VideoListBean?) {

        helper?.setText(R.id.tvTitle, item?.filmName)
        val cover = helper?.getView<ImageView>(R.id.ivCover)
        // The label shows viewingRecord plus one, so a stored 0 appears as 1.
        helper?.setText(R.id.tvViewingRecords, "观看至${item!!.viewingRecord + 1}集")
        // Without a cover URL the recycled view's image is cleared.
        if (cover != null && item?.cover != null) {
            LogUtil.d(item.cover)
            Glide.with(mContext).load(item.cover).into(cover)
        } else if (cover != null) Glide.with(mContext).clear(cover)

    }
}
