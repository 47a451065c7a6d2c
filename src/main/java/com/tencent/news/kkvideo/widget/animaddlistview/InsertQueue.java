/*
 * Inserts items through an ItemInserter and tracks the index of each one, holding later batches
 * back until every tracked index is released. enqueue inserts a batch at once only when nothing is
 * tracked or waiting, and otherwise queues it. removePosition releases an index and, when none
 * remain, flushPending inserts the queue. Each insert moves tracked indexes at or after its own up
 * by one, so they keep following their items. Each method first hands the call to a
 * PatchRedirectCenter redirector when one is returned, skipping its own body.
 */
package com.tencent.news.kkvideo.widget.animaddlistview;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InsertQueue<T> {
    @NonNull
    public Collection<AtomicInteger> attachedPositions;
    @NonNull
    public ItemInserter<T> inserter;
    @NonNull
    public List<Pair<Integer, T>> pendingItems;

    public InsertQueue(@NonNull ItemInserter<T> inserter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30559, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, inserter);
            return;
        }
        this.attachedPositions = new HashSet();
        this.pendingItems = new ArrayList();
        this.inserter = inserter;
    }

    @NonNull
    public Collection<Integer> getPositions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30559, (short) 8);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 8, this);
        }
        // Copies the current values into a new set, so equal positions collapse to one and later
        // shifts don't change the returned snapshot.
        HashSet result = new HashSet();
        Iterator<AtomicInteger> it = this.attachedPositions.iterator();
        while (it.hasNext()) {
            AtomicInteger position = it.next();
            result.add(Integer.valueOf(position.get()));
        }
        return result;
    }

    public void enqueue(@NonNull Collection<Pair<Integer, T>> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30559, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, items);
            return;
        }
        // Checked once per batch, so the whole batch goes in directly even though
        // attachedPositions stops being empty after its first item. Example: items (2,a) then
        // (1,b) leave tracked positions 3 and 1.
        if (this.attachedPositions.isEmpty() && this.pendingItems.isEmpty()) {
            for (Pair<Integer, T> item : items) {
                // Shift already attached positions at or after the insertion point
                Iterator<AtomicInteger> it = this.attachedPositions.iterator();
                while (it.hasNext()) {
                    AtomicInteger attachedPosition = it.next();
                    if (attachedPosition.intValue() >= item.first.intValue()) {
                        attachedPosition.incrementAndGet();
                    }
                }
                this.attachedPositions.add(new AtomicInteger(item.first.intValue()));
                this.inserter.add(item.first.intValue(), item.second);
            }
            return;
        }
        this.pendingItems.addAll(items);
    }

    public final void flushPending() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30559, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        for (Pair<Integer, T> item : this.pendingItems) {
            Iterator<AtomicInteger> it = this.attachedPositions.iterator();
            while (it.hasNext()) {
                AtomicInteger position = it.next();
                if (position.intValue() >= item.first.intValue()) {
                    position.incrementAndGet();
                }
            }
            this.attachedPositions.add(new AtomicInteger(item.first.intValue()));
            this.inserter.add(item.first.intValue(), item.second);
        }
        this.pendingItems.clear();
    }

    public void removePosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30559, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, position);
            return;
        }
        boolean found = false;
        Iterator<AtomicInteger> it = this.attachedPositions.iterator();
        // Only the first match in hash order is removed, and the other tracked positions are not
        // shifted down.
        while (it.hasNext() && !found) {
            AtomicInteger pos = it.next();
            if (pos.get() == position) {
                it.remove();
                found = true;
            }
        }
        // Example: with tracked {3} and pending [(0,x)], removePosition(3) empties the set, so x
        // is inserted at 0 and 0 becomes tracked.
        if (this.attachedPositions.isEmpty()) {
            flushPending();
        }
    }
}
