package com.tencent.news.kkvideo.playlist

/**
 * 对选集的操作事件的监听。
 * @param D 选集列表的数据类型
 */
interface PlaylistListener<D> {
    /**
     * 选集或子项发生变化。
     * @param index 选集的序号
     * @param item 数据实体
     * @param announce true：主动完成分集轮播结束事件
     */
    fun onItemChanged(index: Int, item: D, announce: Boolean) {}

    /**
     * 选集轮播结束
     */
    fun onFinished() {}
}
