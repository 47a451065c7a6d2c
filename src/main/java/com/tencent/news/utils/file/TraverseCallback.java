package com.tencent.news.utils.file;

/**
 * 遍历到一个节点时的回调
 *
 * @param <T> 节点类型
 */
public interface TraverseCallback<T> {

    /**
     * @param traverser   正在遍历的遍历器，可用来暂停或取消遍历
     * @param object      遍历到的节点
     * @param timeElapsed 距上次暂停（或开始）经过的毫秒数
     */
    void onTraversed(FileTraverser traverser, T object, long timeElapsed);
}
