/*
 * Adapts a topic video-list data source to the VideoDataProvider interface through two RxJava
 * subjects. The constructor subscribes to the source, and each VideoListResult tagged as a
 * first-page or next-page topic video request is re-emitted as its item list on listSubject.
 * loadMore and refresh both return that same subject, and loadMore only asks the source for the
 * next page, so its data arrives later through the subject and not from the call itself. Item
 * lookups read the source's news list directly, and removeItemAt publishes the index on
 * indexSubject, which getScrollObservable exposes. Each method first asks PatchRedirectCenter for
 * a redirector and, when one is returned, hands the call to it instead of running the local code.
 */
package com.tencent.news.topic.topic.videofragment.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.videofragment.model.VideoListResult;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class TopicVideoListPresenter implements VideoDataProvider {
    /**
     * Wrapped source: it is subscribed to in the constructor and read for its news list, its
     * hasMore flag and next-page requests.
     */
    public com.tencent.news.topic.topic.videofragment.TopicVideoListPresenter dataSource;
    /**
     * A BehaviorSubject, so a new subscriber to getScrollObservable immediately receives the last
     * index passed to removeItemAt.
     */
    public BehaviorSubject<Integer> indexSubject;
    /**
     * A PublishSubject only delivers lists emitted after subscription, so callers of loadMore or
     * refresh must subscribe before the requested page comes back or they miss it.
     */
    public PublishSubject<List<Item>> listSubject;

    public TopicVideoListPresenter(com.tencent.news.topic.topic.videofragment.TopicVideoListPresenter topicVideoListDataSource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicVideoListDataSource);
            return;
        }
        this.indexSubject = BehaviorSubject.create();
        this.listSubject = PublishSubject.create();
        this.dataSource = topicVideoListDataSource;
        // The subscription is made once, here, so results from every later request the source
        // makes are forwarded for the presenter's lifetime.
        topicVideoListDataSource.subscribe(new Observer() {
            {
                IPatchRedirector observerRedirector = PatchRedirectCenter.getRedirector(9036, (short) 1);
                if (observerRedirector != null) {
                    observerRedirector.redirect((short) 1, this, TopicVideoListPresenter.this);
                }
            }

            @Override
            public void onCompleted() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9036, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9036, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, throwable);
                }
            }

            @Override
            public void onNext(Object value) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9036, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, value);
                    return;
                }
                // The raw Observer receives Object, so a value that is not a VideoListResult fails
                // this cast with a ClassCastException.
                handleResult((VideoListResult) value);
            }

            public void handleResult(VideoListResult videoListResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9036, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, videoListResult);
                    return;
                }
                // A null result is dropped and nothing is emitted.
                if (videoListResult == null) {
                    return;
                }
                // Both tags emit the same way, so subscribers cannot tell a first page from an
                // appended one, and results with any other tag are ignored. The list comes from
                // getItems, so a result whose items field is null is still emitted as a list.
                if (HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST.equals(videoListResult.requestTag)) {
                    TopicVideoListPresenter.getListSubject(TopicVideoListPresenter.this).onNext(videoListResult.getItems());
                }
                if (HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST_MORE.equals(videoListResult.requestTag)) {
                    TopicVideoListPresenter.getListSubject(TopicVideoListPresenter.this).onNext(videoListResult.getItems());
                }
            }
        });
    }

    /**
     * Static accessor used by the anonymous observer to reach listSubject.
     */
    public static PublishSubject getListSubject(TopicVideoListPresenter presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 9);
        if (redirector != null) {
            return (PublishSubject) redirector.redirect((short) 9, presenter);
        }
        return presenter.listSubject;
    }

    @Override
    public Item getItem(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this, i);
        }
        List<Item> newsList = this.dataSource.getNewsList();
        // Only the upper bound is checked, so i must be non-negative: with three items, i = 3
        // returns null while i = 2 returns the last item.
        if (!CollectionUtils.isEmpty(newsList) && i < newsList.size()) {
            return newsList.get(i);
        }
        return null;
    }

    @Override
    public Observable<List<Item>> loadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 3);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 3, this);
        }
        // When the source reports no more pages, no request is made and the returned subject emits
        // nothing new.
        if (this.dataSource != null && this.dataSource.hasMore()) {
            this.dataSource.requestNextPage();
        }
        return this.listSubject;
    }

    @Override
    public Observable<List<Item>> refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 5);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 5, this);
        }
        // No request is started here; the caller just gets the shared subject and sees whatever
        // the source emits next.
        return this.listSubject;
    }

    @Override
    public void removeItemAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        // The source's list is not changed; the index is only published to scroll-observable
        // subscribers.
        this.indexSubject.onNext(i);
    }

    @Override
    public List<Item> getItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        return this.dataSource.getNewsList();
    }

    @Override
    public int getCurrentIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Returns the size of the source's list, so five loaded items give 5.
        return CollectionUtils.countOf(this.dataSource.getNewsList());
    }

    @Override
    public Observable<Integer> getScrollObservable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9037, (short) 4);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 4, this);
        }
        return this.indexSubject;
    }
}
