package com.tencent.news.rx;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Event bus with one shared subject, plus a cache keeping the latest sticky event per exact class.
 */
public class RxBus {

  /**
   * PublishSubject只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
   */
  public final SerializedSubject<Object, Object> subject = PublishSubject.create().toSerialized();
  /**
   * The map is concurrent, yet compound steps still lock it, so the check and removal in
   * removeStickyEventIfMatch happen together.
   */
  public final ConcurrentHashMap<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static final class DefaultHolder {

        public static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return DefaultHolder.INSTANCE;
    }

    // Other names callers use for getDefault, publish, getSticky and toObservableWithSticky.
    public static RxBus getInstance() {
        return getDefault();
    }

    public void post(Object event) {
        publish(event);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return getSticky(eventType);
    }

    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        return toObservableWithSticky(eventType);
    }

    public <T> Observable<T> toStickyObservable(Class<T> eventType) {
        return toObservableWithSticky(eventType);
    }

    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public void publish(Object event) {
        // Null events are ignored, because the serialized subject must not emit null.
        if (null == event) return;
        subject.onNext(event);
    }

    /**
     * 发布一个粘性事件。事件会被缓存在池中（同类型只保留最新一个），并立即发出；
     * 之后通过 toObservableWithSticky 订阅的订阅者会先收到池中缓存的该类事件。
     *
     * @param event 要发布的事件
     */
    public void postSticky(Object event) {
        if (null == event) return;
        synchronized (stickyEvents) {
            // Keyed by the runtime class, so a subclass event is cached under its own class and
            // getSticky on the parent type does not find it.
            stickyEvents.put(event.getClass(), event);
        }
        // Published after caching, so a subscriber created meanwhile sees the cached copy, and may
        // also see this live emission.
        publish(event);
    }

    /**
     * Remove all cached sticky events.
     */
    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    /**
     * Remove and return a single sticky event of the specific match eventType.
     *
     * @param eventType the eventType to match with
     * @return a sticky event may be eventType of the given eventType,
     * if there is no match, {@code null} will be returned.
     */
    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    /**
     * Remove a single sticky event.
     *
     * @param event a single sticky event
     * @return {@code true} only when the specified event is a sticky event and its
     * removal is done successfully, {@code false} if the specified event is not a sticky event
     * or its removal is unsuccessful.
     */
    public boolean removeStickyEventIfMatch(Object event) {
        synchronized (stickyEvents) {
            // A null event throws here.
            Class<?> eventType = event.getClass();
            if (event.equals(stickyEvents.get(eventType))) {
                stickyEvents.remove(eventType);
                return true;
            }
            return false;
        }
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // Delivery happens on the main thread; the buffer keeps slow subscribers from failing when
        // events arrive faster than they are handled.
        return subject.ofType(eventType).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> toObservableWithSticky(final Class<T> clazz) {
        // Deferred so the sticky cache is read at subscribe time, not when the Observable is
        // built.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                T stickyEvent = null;
                synchronized (stickyEvents) {
                    stickyEvent = clazz.cast(stickyEvents.get(clazz));
                }
                if (null != stickyEvent) {
                    // If an observable is returned, Observable.concat() can be used to combine both observables.
                    return Observable.concat(Observable.just(stickyEvent), subject.ofType(clazz)).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
                } else {
                    return toObservable(clazz);
                }
            }
        });
    }

}
