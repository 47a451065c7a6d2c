package com.tencent.news.topic.topic.videofragment.controller;

import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.videofragment.TopicVideoListPresenter;
import com.tencent.news.topic.topic.videofragment.model.VideoListResult;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The video list of a topic's video module, handed to the video detail page (through
 * ItemHolderCache) when one of the module's videos is opened: it pages through the topic's videos
 * with the module's presenter and remembers which video was opened.
 */
public class TopicVideoController implements VideoDataProvider {

    private final TopicVideoListPresenter presenter;
    private int index;

    public TopicVideoController(TopicVideoListPresenter presenter) {
        this.presenter = presenter;
    }

    public TopicVideoListPresenter getPresenter() {
        return presenter;
    }

    /** The position of the opened video in the module's list. */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public Observable<List<Item>> refresh() {
        return request(true);
    }

    @Override
    public Observable<List<Item>> loadMore() {
        if (presenter == null || !presenter.hasMore()) {
            return Observable.empty();
        }
        return request(false);
    }

    /**
     * Waits for the presenter's next result, then asks it for the first or the next page; a failed
     * result ends the stream with an error.
     */
    private Observable<List<Item>> request(final boolean firstPage) {
        if (presenter == null) {
            return Observable.empty();
        }
        return Observable.create(new Observable.OnSubscribe<List<Item>>() {
            @Override
            public void call(final Subscriber<? super List<Item>> subscriber) {
                Subscription subscription = presenter.resultSubject.first().subscribe(new Action1<VideoListResult>() {
                    @Override
                    public void call(VideoListResult result) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (result != null && result.success) {
                            subscriber.onNext(result.items == null ? Collections.<Item>emptyList() : result.items);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new IllegalStateException(result == null ? "no result" : result.message));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(throwable);
                        }
                    }
                });
                subscriber.add(subscription);
                if (firstPage) {
                    presenter.requestFirstPage();
                } else {
                    presenter.requestNextPage();
                }
            }
        });
    }

    @Override
    public List<Item> getItems() {
        return presenter == null ? null : presenter.getNewsList();
    }

    @Override
    public Item getItem(int position) {
        List<Item> items = getItems();
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }
}
