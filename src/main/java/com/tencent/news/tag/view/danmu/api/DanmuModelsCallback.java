/*
 * Callback through which a queue hands back a batch of danmu models.
 */
package com.tencent.news.tag.view.danmu.api;

import java.util.List;

/**
 * 弹幕数据列表回调
 */
public interface DanmuModelsCallback<T> {
    void onModelsLoaded(List<T>models);
}
