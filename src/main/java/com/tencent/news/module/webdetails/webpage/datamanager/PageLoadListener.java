package com.tencent.news.module.webdetails.webpage.datamanager;

import com.tencent.news.model.pojo.Item;

/**
 * <pre>
 * 加载页面时的一些状态的回调
 * </pre>
 */
public interface PageLoadListener {
    /**
     * .开始加载
     */
    void onStart();

    /**
     * .更新数据
     *
     * @param flag 是否新数据
     * @param data api 返回的数据
     */
    void onUpdate(int flag, Object data);

    /**
     * .加载完成
     */
    void onComplete();

    /**
     * 数据请求成功
     *
     * @param flag 是否更新
     */
    void onDataLoaded(int flag, KeyValuePair key, Item item);

    /**
     * 数据请求失败
     *
     * @param flag 是否更新
     */
    void onDataFailed(int flag, KeyValuePair key);
}
