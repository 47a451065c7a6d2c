package com.tencent.news.video.list.cell

/**
 * Cell类的公共能力
 */
interface CellView {

    /**
     * 返回这个cell的子播放列表, 可以没有
     */
    fun getSubPlayList(): SubPlayList? = null

    /**
     * Optional hook with an empty default; cells that need no extra layout can skip it.
     */
    fun layoutBaseContent() {}

    /**
     * 启动播放
     */
    fun startPlay(showLiveTip: Boolean)

    /**
     * 只更新评论数
     */
    fun syncCommentNum(count: Int)

    /**
     * 销毁资源
     */
    fun destroyItemView()

    /**
     * Separate from destroyItemView; the shown code gives no call order between the two. An
     * optional hook with an empty default, like layoutBaseContent.
     */
    fun onDestroy() {}
}
