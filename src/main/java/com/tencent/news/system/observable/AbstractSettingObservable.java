/*
 * Keeps weakly held observers of a settings object and pushes the current settings to them on a
 * dispatcher whenever updateData stores a value that differs from the one already held. Subclasses
 * decide how each observer receives the data through notifyObserver. Observers that have been
 * garbage collected stay in the list until removeObserver walks past them.
 */
package com.tencent.news.system.observable;

import com.tencent.news.model.ISettingData;
import com.tencent.news.task.entry.TaskBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractSettingObservable<T extends ISettingData, O> {
    public List<WeakReference<O>> observers;

    public volatile T settingData;

    public AbstractSettingObservable() {
        // Copy-on-write lets notifyObservers iterate on the dispatcher thread while other threads
        // add or remove entries without a ConcurrentModificationException.
        observers = new CopyOnWriteArrayList<WeakReference<O>>();
    }

    public final boolean hasObserver(O observer) {
        int len = observers.size();
        for (int i = 0; i < len; ++i) {
            // The observer must be non-null because equals is called on it; cleared references
            // yield null and never match.
            if (observer.equals(observers.get(i).get())) {
                return true;
            }
        }

        return false;
    }

    public void notifyObservers() {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // settingData is read when the task runs, not when it is posted, so two quick
                // updates may both deliver the latest value; a cleared reference passes null, so
                // notifyObserver implementations must accept a null observer.
                for (WeakReference<O> obsRef : observers) {
                    O obs = obsRef.get();
                    notifyObserver(obs, settingData);
                }
            }
        });
    }

    public abstract void notifyObserver(O observer, T settingData);


    /**
     * 添加一个观察者
     *
     * @param observer 观察者对象
     */
    public void addObserver(O observer) {
        if (observer != null) {
            if (!hasObserver(observer)) {
                this.observers.add(new WeakReference<O>(observer));
            }
        }
    }

    /**
     * 删除一个观察者
     *
     * @param observer 待删除的观察者对象
     * @return 是否成功删除
     */
    public final boolean removeObserver(O observer) {
        boolean isRemoved = false;
        if (observer != null) {
            // size() is re-read on each pass and i is stepped back after each removal so the
            // element shifted into slot i is not skipped; every equal entry is removed and cleared
            // references are pruned along the way.
            for (int i = 0; i < this.observers.size(); i++) {
                WeakReference<O> weakReference = this.observers.get(i);
                O obs = weakReference.get();
                if (obs != null) {
                    if (observer.equals(obs)) {
                        this.observers.remove(i);
                        i--;
                        isRemoved = true;
                    }

                } else {
                    this.observers.remove(i);
                    i--;
                }

            }
        }
        return isRemoved;
    }

    /**
     * 删除一个观察者
     *
     * @param observer 待删除的观察者对象
     */
    public void detachObserver(O observer) {
        this.removeObserver(observer);
    }

    public synchronized void updateData(T T) {
        if (null == T) {
            return;
        }

        if (null == settingData) {
            settingData = T;
            notifyObservers();
        } else {
            // When realEquals reports equal data, the stored object is kept and no notification is
            // sent; null input was already ignored above.
            if (!settingData.realEquals(T)) {
                settingData = T;
                notifyObservers();
            }
        }
    }
}
