/*
 * Exposes a single `ProcessDownloader` that forwards every call to a backend picked once by
 * `ProcessSelector.selectProcess()` when the instance is built. Each method, including the
 * constructor, first asks `PatchRedirectCenter` for a redirector using a first argument shared by
 * this class and a short index of its own. When a redirector is returned, the call and its
 * arguments go to it, and the result is cast back; the delegate is not touched. Otherwise the call
 * passes to `delegate` unchanged. Callers obtain the instance through `getInstance()`, which
 * defers to the nested `InstanceHolder`.
 */
package com.tencent.qqlive.offlinedownloader.core;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam;
import com.tencent.qqlive.offlinedownloader.core.process.ProcessDownloader;
import com.tencent.qqlive.offlinedownloader.core.strategy.ProcessSelector;

import java.util.List;

public class DownloadManager2 implements ProcessDownloader
{
    /**
     * The backend that receives every forwarded call. It is set only in the constructor's
     * non-redirected path, so the choice of backend stays fixed for the life of this instance.
     */
    public ProcessDownloader delegate;
    
    public DownloadManager2() {
        // The lookup is made on each call and not cached. If a redirector handles construction,
        // this path returns early and `delegate` is left unassigned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.delegate = ProcessSelector.selectProcess();
    }
    
    /**
     * Declared to return the interface type, although `InstanceHolder` hands back a
     * `DownloadManager2`; callers see only the `ProcessDownloader` methods.
     */
    public static ProcessDownloader getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 2);
        if (redirector != null) {
            return (ProcessDownloader)redirector.redirect((short) 2);
        }
        // The first reference to `InstanceHolder` runs its static initializer. The instance is
        // therefore built lazily, and the JVM's class-initialization lock means concurrent first
        // callers share the one object.
        return InstanceHolder.getInstance();
    }
    
    @Override
    public void registerDownloadListener(final ITDDownloadTaskListener listener) {
        // Every method below follows this pattern: a redirector found for this method's index (3
        // here) receives `this` plus the arguments, and the method returns without reaching
        // `delegate`.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        this.delegate.registerDownloadListener(listener);
    }
    
    @Override
    public void unregisterDownloadListener(final ITDDownloadTaskListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        this.delegate.unregisterDownloadListener(listener);
    }
    
    @Override
    public String createDownloadTask(final TDDownloadParam param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 5);
        if (redirector != null) {
            // The redirector yields an `Object` that is cast to `String`, so whatever it returns
            // becomes this method's result directly.
            return (String)redirector.redirect((short) 5, this, param);
        }
        return this.delegate.createDownloadTask(param);
    }
    
    @Override
    public void startDownloadTask(final String taskId) {
        // This uses index 6, while the `(taskId, priority)` overload further down uses 7. Indices
        // are bound to methods, not to their order in the file, so keep each pairing when moving
        // or adding methods.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, taskId);
            return;
        }
        this.delegate.startDownloadTask(taskId);
    }
    
    @Override
    public void stopDownloadTask(final String taskId) {
        // Index 8 follows the priority overload's 7, not the 6 used just above.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, taskId);
            return;
        }
        this.delegate.stopDownloadTask(taskId);
    }
    
    @Override
    public void stopAllDownloadTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        this.delegate.stopAllDownloadTasks();
    }
    
    @Override
    public void startAllDownloadTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        this.delegate.startAllDownloadTasks();
    }
    
    @Override
    public void removeDownloadTask(final String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, taskId);
            return;
        }
        this.delegate.removeDownloadTask(taskId);
    }
    
    @Override
    public void setOptionalParam(final TDOptionalParam param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, param);
            return;
        }
        this.delegate.setOptionalParam(param);
    }
    
    @Override
    public void startDownloadTask(final String taskId, final int priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 7);
        if (redirector != null) {
            // The `int` priority is passed to the redirector alongside the task id, in the same
            // order the delegate receives them.
            redirector.redirect((short) 7, this, taskId, priority);
            return;
        }
        this.delegate.startDownloadTask(taskId, priority);
    }
    
    @Override
    public void pushEvent(final int eventCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, eventCode);
            return;
        }
        this.delegate.pushEvent(eventCode);
    }
    
    @Override
    public void registerLoadRecordDataListener(final ITDLoadRecordDataListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, listener);
            return;
        }
        this.delegate.registerLoadRecordDataListener(listener);
    }
    
    @Override
    public List<TDDownloadRecord> getAllRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 15);
        if (redirector != null) {
            // This is an unchecked cast of the redirector's `Object` result; the element type is
            // not verified at this point.
            return (List<TDDownloadRecord>)redirector.redirect((short) 15, this);
        }
        return this.delegate.getAllRecords();
    }
    
    @Override
    public TDDownloadRecord queryUnfinishedDownloadRecord(final String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 16);
        if (redirector != null) {
            return (TDDownloadRecord)redirector.redirect((short) 16, this, taskId);
        }
        return this.delegate.queryUnfinishedDownloadRecord(taskId);
    }
    
    @Override
    public List<TDDownloadRecord> queryUnFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 18);
        if (redirector != null) {
            return (List<TDDownloadRecord>)redirector.redirect((short) 18, this);
        }
        return this.delegate.queryUnFinishedRecords();
    }
    
    @Override
    public List<TDDownloadRecord> queryFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 19);
        if (redirector != null) {
            return (List<TDDownloadRecord>)redirector.redirect((short) 19, this);
        }
        return this.delegate.queryFinishedRecords();
    }
    
    @Override
    public long getTotalRecordSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 20);
        if (redirector != null) {
            // The redirector's `Object` is cast to `Long` and auto-unboxed to the primitive return
            // type.
            return (Long)redirector.redirect((short) 20, this);
        }
        return this.delegate.getTotalRecordSize();
    }
    
    @Override
    public void clearAllRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        this.delegate.clearAllRecords();
    }
    
    @Override
    public void queryVInfoAsync(final TDDownloadRecord record, final ITDRecordVInfoListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, record, listener);
            return;
        }
        this.delegate.queryVInfoAsync(record, listener);
    }
    
    @Override
    public void removeDownloadRecord(final TDDownloadRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, record);
            return;
        }
        this.delegate.removeDownloadRecord(record);
    }
    
    @Override
    public void setServiceListener(final ServiceConnectionListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, listener);
            return;
        }
        this.delegate.setServiceListener(listener);
    }
    
    @Override
    public int updateExtDataForDownloadRecord(final String taskId, final String extData) {
        // Index 17 sits numerically among the record-query methods even though it is declared
        // last. The `Integer` result is unboxed, and what the returned `int` means is decided by
        // the redirector or the delegate.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38144, (short) 17);
        if (redirector != null) {
            return (Integer)redirector.redirect((short) 17, this, taskId, extData);
        }
        return this.delegate.updateExtDataForDownloadRecord(taskId, extData);
    }
    
    /**
     * Holder idiom: the singleton is created when this nested class is first initialized, not when
     * `DownloadManager2` itself loads.
     */
    public static class InstanceHolder
    {
        /**
         * Assigned only on the non-redirected branch of the static block below; `getInstance`
         * returns it as it stands.
         */
        public static DownloadManager2 INSTANCE;
        
        static {
            // This block uses a different first argument (38143) from the outer class's 38144, so
            // the holder's lookups are keyed separately from the manager's methods.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38143, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            }
            else {
                INSTANCE = new DownloadManager2();
            }
        }
        
        public static DownloadManager2 getInstance() {
            // This lookup is checked on every call, even after `INSTANCE` has been set.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38143, (short) 2);
            if (redirector != null) {
                return (DownloadManager2)redirector.redirect((short) 2);
            }
            return InstanceHolder.INSTANCE;
        }
    }
}
