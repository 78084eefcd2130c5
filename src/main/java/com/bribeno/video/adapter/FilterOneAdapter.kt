/*
 * Shows one row per filter group, where a group is a list whose first entry supplies the row title
 * and the remaining entries are options in a nested horizontal FilterTwoAdapter. Tapping an option
 * stores its url in selectUrl and passes it to callBack.
 */
package com.bribeno.video.adapter

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribeno.video.R
import com.bribeno.video.bean.FilterBean

public class FilterOneAdapter(var mContext: Activity) : BaseQuickAdapter<List<FilterBean>?, BaseViewHolder>(R.layout.item_filters){
    /**
     * Holds the url of the last option tapped in any row; it stays empty until a tap.
     */
    public var selectUrl: String =""
    public var callBack: ((String)->Unit)?=null

    override fun convert(helper: BaseViewHolder?, item: List<FilterBean>?) {
        val mFilterRecyclerView         = helper?.getView<RecyclerView>(R.id.mFilterRecyclerView)
        if (mFilterRecyclerView!=null) {
            mFilterRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val adapter = FilterTwoAdapter(mContext)
            mFilterRecyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val bean                    = adapter.data[position]
                selectUrl                   = bean.url
                callBack?.invoke(bean.url)
            }
            // Groups with one entry or fewer leave the title and options unset.
            if (item!=null && item.size>1){
                helper?.setText(R.id.titleTv,item[0]?.name)
                adapter.setNewData(item.subList(1, item.size))
            }
        }
    }

}
