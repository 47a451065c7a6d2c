package com.tencent.news.utils.file;

import java.io.IOException;

/**
 * 遍历一棵文件树（或其它可遍历的对象），把每个节点交给回调处理
 *
 * @param <T> 遍历的起点类型
 * @param <C> 交给回调的节点类型
 */
public interface FileTraverser<T, C> {

    void traverse(T target, boolean recursive, TraverseCallback<C> callback) throws IOException;

    /**
     * 取消遍历，尚未访问的节点不再交给回调
     */
    void cancel();

    /**
     * 暂停遍历 time 毫秒
     */
    void pause(long time);
}
