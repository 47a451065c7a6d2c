/*
 * Stores a published weibo item in PubWeiboDataCache, either directly through saveItemToDb or
 * lazily through the RxJava Observable returned by saveObservable. On subscription, that
 * Observable calls the static saveItem, which calls saveItemToDb on the same saver, then emits the
 * item once and completes. Every method first asks PatchRedirectCenter for a redirector under its
 * own id, and when one is returned it hands the call to that redirector and skips its own body.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;

import rx.Observable;
import rx.Subscriber;

public class WeiboDbSaver {

    /**
     * Created once when the class loads, and left null if a redirector is returned at that moment.
     */
    public static final WeiboDbSaver instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5156, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            instance = null;
        } else {
            instance = new WeiboDbSaver();
        }
    }

    public WeiboDbSaver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5156, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Static bridge used by the Observable in saveObservable. saver must be non-null because it is
     * dereferenced directly.
     */
    public static void saveItem(WeiboDbSaver saver, PubWeiboItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5156, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, saver, item);
            return;
        }
        saver.saveItemToDb(item);
    }

    public static WeiboDbSaver getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5156, (short) 1);
        if (redirector != null) {
            return (WeiboDbSaver) redirector.redirect((short) 1);
        }
        return instance;
    }

    /**
     * Synchronized on the saver, so concurrent saves through the same instance add to the cache
     * one at a time.
     */
    public final synchronized <T extends PubWeiboItem> void saveItemToDb(T item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5156, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        PubWeiboDataCache.getInstance().addWeibo(item);
    }

    //只提供Insert，其他函数不具备能力
    @SuppressWarnings("unchecked")
    public <T extends PubWeiboItem> Observable<T> saveObservable(final T item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5156, (short) 3);
        if (redirector != null) {
            return (Observable<T>) redirector.redirect((short) 3, this, item);
        }
        return Observable.create(new Observable.OnSubscribe() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5155, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, WeiboDbSaver.this, item);
                }
            }

            @Override
            public void call(Object subscriber) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5155, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, subscriber);
                    return;
                }
                // Casts the raw subscriber so the typed onSubscribe below can emit a T.
                onSubscribe((Subscriber) subscriber);
            }

            public void onSubscribe(Subscriber<? super T> subscriber) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5155, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, subscriber);
                    return;
                }
                // Saving runs on whatever thread subscribes, and the item is emitted and completed
                // only after it returns. Nothing is saved until something subscribes.
                WeiboDbSaver.saveItem(WeiboDbSaver.this, item);
                subscriber.onNext(item);
                subscriber.onCompleted();
            }
        });
    }
}
