package com.tencent.news.video.list.cell

import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * Cell点击
 */
interface ItemClickListener {

    /**
     * @param view     被点击的视图
     * @param position cell位置
     * @param what     数据条目
     */
    fun onItemClick(view: View?, position: Int, what: Item?)
}
