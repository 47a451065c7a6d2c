/*
 * Outcome of one API response, which AbstractDataLoader reads to choose a callback.
 */
package com.tencent.news.ui.dataloadinterfaces;

/**
 * Api结果接口
 *
 */
public interface ResponseResult {

    boolean isServerError();

    boolean hasData();

    boolean hasMoreData();

    String getMsg();
}
