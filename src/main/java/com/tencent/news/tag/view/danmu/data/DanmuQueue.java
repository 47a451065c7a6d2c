/*
 * Thread-shared buffer of danmu models: producers append with add, insert or addFirst, and a
 * consumer drains items from the front with takeModels, which hands the removed batch to a
 * DanmuModelsCallback. Every change locks on the models list itself, so the locking only works
 * while that field keeps the list created in the constructor.
 */
package com.tencent.news.tag.view.danmu.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.api.DanmuModelsCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class DanmuQueue<T extends DanmuModel> {
    public volatile ArrayList<T> models = null;

    public DanmuQueue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21240, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        models = new ArrayList<>();
    }

    /**
     * Silently ignores a null item or an index above the current size; addFirst relies on this
     * method with index 0.
     */
    public void insert(int index, T item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21240, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, index, item);
            return;
        }
        synchronized (models) {
            if (index >= -1 && index <= models.size() && null != item) {
                models.add(index, item);
            }
        }
    }

    public void addFirst(T item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21240, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        insert(0, item);
    }

    public void add(T item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21240, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        if (null != item) {
            synchronized (models) {
                models.add(item);
            }
        }
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21240, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        synchronized (models) {
            models.clear();
        }
    }

    /**
     * Removes items from the head until count non-null items have been collected; null entries met
     * along the way are removed too but are not counted. For example, models [a, null, b, c] with
     * count 2 gives the result [a, b] and leaves [c]. A count of zero or less, or an empty queue,
     * removes nothing and still calls the callback with an empty list.
     */
    public void takeModels(int count, DanmuModelsCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21240, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, count, callback);
            return;
        }
        synchronized (models) {
            ArrayList<T> result = new ArrayList<>();
            if (null != models && models.size() > 0) {
                int realCount = Math.min(count, models.size());
                if (realCount > 0) {
                    Iterator<T> iterator = models.iterator();
                    while (iterator.hasNext() && realCount > 0) {
                        T item = iterator.next();
                        if (item != null) {
                            result.add(item);
                            realCount--;
                        }
                        iterator.remove();
                    }
                }
            }
            // The callback runs while the lock is still held, so add, insert and clear block until
            // it returns.
            callback.onModelsLoaded(result);
        }
    }
}
