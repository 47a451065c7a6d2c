/*
 * Lets callers read an adapter's data count and ask it to refresh its content.
 */
package com.tencent.news.ui.adapter

interface CountableAdapter {
    fun getDataCount(): Int

    /**
     * 通知adapter数据集发生改变，需要适配器更新内容
     */
    fun notifyDataSetChanged()
}
