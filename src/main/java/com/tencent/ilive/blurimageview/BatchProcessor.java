/*
 * Collects items in a shared queue from any thread and hands them to a subclass's consume when run
 * executes, so one Runnable can be posted to a handler or thread after items are queued. enqueue
 * and run both lock the queue itself. run drains only what is present at that moment, so items
 * enqueued during consumption wait for a later run.
 */
package com.tencent.ilive.blurimageview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.LinkedList;

public abstract class BatchProcessor<T> implements Runnable {
    /**
     * Guarded by its own monitor. It stays null if a redirector takes over the constructor.
     */
    public LinkedList<T> queue;

    public BatchProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34165, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        queue = new LinkedList<T>();
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34165, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // take a snapshot so consumers run outside the lock
        LinkedList<T> subQueue;
        synchronized (this.queue) {
            subQueue = (LinkedList) queue.clone();
            queue.clear();
        }
        for (T consumable : subQueue) {
            consume(consumable);
        }
    }

    /**
     * Called once per drained item, on whichever thread executes run, and outside the queue lock.
     */
    public abstract void consume(T consumable);

    public void enqueue(T consumable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34165, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, consumable);
            return;
        }
        synchronized (queue) {
            queue.add(consumable);
        }
    }
}
