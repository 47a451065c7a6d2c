/*
 * Serves a fixed item list to a video player and emits list and index updates through Rx subjects.
 * Init, load-more and refresh all hand out the same PublishSubject, so subscribers only get lists
 * emitted after they subscribe. setItems replaces the list read by getItem and getCurrentIndex.
 */
package com.tencent.news.topic.topic.controller;

import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.api.TopicDataUpdater;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class TopicListDataSource implements VideoDataProvider, TopicDataUpdater {

    private PublishSubject<List<Item>> dataSubject;
    private BehaviorSubject<Integer> selectedIndexSubject;

    private List<Item> items;

    public TopicListDataSource(List<Item> list) {
        selectedIndexSubject = BehaviorSubject.create();
        dataSubject = PublishSubject.create();
        items = list;
    }

    @Override
    public List<Item> getItems() {
        return items;
    }

    @Override
    public Observable<List<Item>> getLoadMoreObservable() {
        return dataSubject;
    }

    @Override
    public Observable<List<Item>> getInitObservable() {
        return dataSubject;
    }

    @Override
    public Item getItem(int i) {
        // Out-of-range or negative-side misses return null instead of throwing, as long as i is
        // not negative; e.g. with 3 items, getItem(3) is null.
        return items != null && items.size() > i ? items.get(i) : null;
    }

    @Override
    public int getCurrentIndex() {
        // Reports the list size as the index, so a 3-item list gives 3, and a null list gives 0.
        return items != null ? items.size() : 0;
    }

    @Override
    public Observable<Integer> getScrollObservable() {
        return selectedIndexSubject;
    }

    @Override
    public Observable<List<Item>> loadMore() {
        // Posted through the task dispatcher, so the empty list arrives after the caller gets the
        // subject back and can subscribe to it.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                dataSubject.onNext(new ArrayList<Item>());
            }
        });
        return dataSubject;
    }

    @Override
    public Observable<List<Item>> refresh() {
        return dataSubject;
    }

    @Override
    public void removeItemAt(int i) {
        // The list is left unchanged; the index is pushed to the scroll stream, and the
        // BehaviorSubject replays the latest index to new subscribers.
        selectedIndexSubject.onNext(i);
    }


    @Override
    public void setItems(List<Item> items) {
        this.items = items;
    }
}
