/*
 * Lists a video's parts by title. The part at positionSelect is drawn bold in a fixed colour, and
 * every other part is drawn in normal weight in another colour.
 */
package com.bribeno.video.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribeno.video.R
import com.bribeno.video.bean.VidePartBean

class VideoPartAdapter : BaseQuickAdapter<VidePartBean?, BaseViewHolder>(R.layout.item_video_chapter) {
    /**
     * Adapter position of the highlighted part. The default of -1 matches no row, so no part is
     * highlighted. A change only shows on rows bound after it.
     */
    var positionSelect =-1
    override fun convert(helper: BaseViewHolder?, item: VidePartBean?) {
        helper?.setText(R.id.tv,"${item?.title}")
        val textView = helper?.getView<TextView>(R.id.tv)
        if (helper!!.adapterPosition==positionSelect){
            textView!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView!!.setTextColor(Color.parseColor("#F78D1E"))
        }else{
            textView!!.setTextColor(Color.parseColor("#444444"))
            textView!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
