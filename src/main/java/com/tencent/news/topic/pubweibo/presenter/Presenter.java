/*
 * Contract for presenters: it declares only the teardown hook onDestory, and its type parameters
 * go unused here.
 */
package com.tencent.news.topic.pubweibo.presenter;

public interface Presenter<T, V> {

    void onDestory();
}
