/*
 * Integer codes for a fetch's state: default, fetching, succeeded, failed.
 */
package com.tencent.news.global.fetcher;

public @interface IValueFetcher$State {
    int DEFAULT = 0;
    // 正在获取
    int FETCHING = 1;
    // 获取成功
    int SUCCESS = 2;
    // 获取失败
    int ERROR = 3;
}
