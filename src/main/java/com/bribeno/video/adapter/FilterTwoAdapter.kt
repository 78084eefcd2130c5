/*
 * Binds one filter option's name and colours it with the orenge colour resource when isActive is
 * true, otherwise with a fixed colour. Both branches set the colour, so a recycled view never
 * keeps the previous one.
 */
package com.bribeno.video.adapter

import android.app.Activity
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribeno.video.R
import com.bribeno.video.bean.FilterBean

class FilterTwoAdapter(var mContext: Activity) : BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.item_filter) {
    override fun convert(helper: BaseViewHolder?, item: FilterBean?) {
        helper?.setText(R.id.titleTv,item?.name)
        val titleTv = helper?.getView<TextView>(R.id.titleTv)

        if (item != null && item.isActive){
            titleTv?.setTextColor(mContext.resources.getColor(R.color.orenge))
        }else{
            titleTv?.setTextColor(Color.parseColor("#FF666666"))
        }
    }
}
