package com.tencent.news.directory

// 目录回调
interface DirectoryTagCallback {
    /**
     * 设置目录切换回调
     */
    fun setOnSelectListener(listener: (String, String) -> Unit)

    /**
     * 滚动到指定目录
     */
    fun scrollToTag(tagIndex: String)
}
