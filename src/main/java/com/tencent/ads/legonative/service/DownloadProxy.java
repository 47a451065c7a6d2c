/*
 * Connects one advertised app to a download service reached through LNServiceHandler, and turns
 * that service's status codes into ad state numbers posted as events. init stores the controller
 * and handler, then loads the AppInfo on JsonLoader's thread pool, so appId, channelId, oid,
 * clickId and reportUrl must be set before init. After loading, the current status is checked and
 * the proxy may register itself as a listener, through which the service calls setStatus and
 * setProgress. requestDownloadAction picks the next action from the last known status, and destroy
 * unregisters the listener.
 */
package com.tencent.ads.legonative.service;

import android.content.Context;

import com.tencent.ads.legonative.LNServiceHandler;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.JsonLoader;
import com.tencent.ads.legonative.loader.PreLoader;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.utils.Log;

public class DownloadProxy implements IDownloadStatusUpdateListener {

    private static final String TAG = PreLoader.class.getSimpleName();

    public EventController eventController;
    public LNServiceHandler lnServiceHandler;
    /**
     * Assigned by retrieveAppInfo on a pool thread and read by the other methods, so it may still
     * be null shortly after init.
     */
    public AppInfo appInfo;
    public String appId;
    public String channelId;

    public String reportUrl;

    public Context context;

    public boolean autoDownload;

    /**
     * Last status code from the service, one of the GDT_STATUS values; it starts at 0, which
     * equals GDT_STATUS_UNDOWNLOAD.
     */
    public int status;

    /**
     * Last reported progress truncated to an int; it changes only while state is 13.
     */
    public int progress = 0;
    /**
     * Ad state derived from status by setStatus; it starts at 12, the value setStatus gives for
     * the undownloaded and failed statuses.
     */
    public int state = 12;

    public String oid = "";
    public String clickId = "";

    public DownloadProxy(Context context) {
        this.context = context;
    }

    /**
     * Unregistering is keyed by appInfo, which retrieveAppInfo sets asynchronously and may not
     * have set yet.
     */
    public void destroy() {
        if (this.lnServiceHandler != null) {
            this.lnServiceHandler.unregisterDownloadStatusUpdateListener(this.appInfo);
        }
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getProgress() {
        return progress;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getState() {
        return state;
    }

    public void init(EventController eventController, LNServiceHandler lnServiceHandler) {
        this.eventController = eventController;
        this.lnServiceHandler = lnServiceHandler;

        // The controller and handler are stored before the task is queued, so retrieveAppInfo can
        // use them on the pool thread.
        JsonLoader.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                retrieveAppInfo();
            }
        });
    }

    public void installApp() {
    }

    public void launchApp() {
    }

    /**
     * Posts the state as event 30021; without an event controller, only the log line happens.
     */
    public void notifyStateUpdate(int state) {
        Log.d(TAG, "Download ad, state:" + state);
        if (eventController != null) {
            eventController.postEvent(EventMessage.makeEvent(30021, state));
        }
    }

    public void pauseDownload() {
    }

    /**
     * The value returned by the service is treated as the new status and passed to setStatus. With
     * no handler, or a status outside the listed groups, the action stays 0 and setStatus moves
     * the state to 12.
     */
    public int requestDownloadAction(int action) {
        int gdtDownloadAction = 0;
        if (lnServiceHandler != null) {
            if (status == IDownloadStatusUpdateListener.GDT_STATUS_UNDOWNLOAD
                    || status == IDownloadStatusUpdateListener.GDT_STATUS_UPDATE
                    || status == IDownloadStatusUpdateListener.GDT_STATUS_PAUSED
                    || status == IDownloadStatusUpdateListener.GDT_STATUS_FAIL) {
                // not downloaded, update available, paused or failed: start
                gdtDownloadAction = lnServiceHandler.requestDownloadAction(context, appInfo,
                        IDownloadStatusUpdateListener.GDT_ACTION_START);
                // A download that has just started with no progress is reported as waiting, so the
                // state becomes 16 instead of 13.
                if (gdtDownloadAction == IDownloadStatusUpdateListener.GDT_STATUS_DOWNLOADING) {
                    if (progress == 0)
                        gdtDownloadAction = IDownloadStatusUpdateListener.GDT_STATUS_WAITING;
                }
                // Registering after each start lets the service push later status and progress
                // updates to this proxy.
                lnServiceHandler.registerDownloadStatusUpdateListener(appInfo, this);
            } else if (status == IDownloadStatusUpdateListener.GDT_STATUS_DOWNLOADING
                    || status == IDownloadStatusUpdateListener.GDT_STATUS_WAITING) {
                // downloading or waiting: pause
                gdtDownloadAction = lnServiceHandler.requestDownloadAction(context, appInfo,
                        IDownloadStatusUpdateListener.GDT_ACTION_PAUSE);
            } else if (status == IDownloadStatusUpdateListener.GDT_STATUS_FINISHED
                    || status == IDownloadStatusUpdateListener.GDT_STATUS_INSTALL_FAILED
                    || status == IDownloadStatusUpdateListener.GDT_STATUS_INSTALLING) {
                // finished, installing or install failed: install
                gdtDownloadAction = lnServiceHandler.requestDownloadAction(context, appInfo,
                        IDownloadStatusUpdateListener.GDT_ACTION_INSTALL);
            } else if (status == IDownloadStatusUpdateListener.GDT_STATUS_INSTALLED) {
                // installed: launch
                gdtDownloadAction = lnServiceHandler.requestDownloadAction(context, appInfo,
                        IDownloadStatusUpdateListener.GDT_ACTION_LAUNCH);
            }
        }
        setStatus(gdtDownloadAction);
        return gdtDownloadAction;
    }

    public void retrieveAppInfo() {
        // appId and channelId must already be set; a null result ends the method without any event
        // or status check.
        this.appInfo = ResourceLoader.getInstance().loadAppInfo(appId, channelId);
        if (this.appInfo == null) {
            return;
        }
        // The identifiers held by the proxy are copied onto the loaded AppInfo before it is posted
        // with event 30020.
        appInfo.setOid(oid);
        appInfo.setClickId(clickId);
        appInfo.setReportUrl(reportUrl);
        if (appInfo != null && eventController != null) {
            eventController.postEvent(EventMessage.makeEvent(30020, appInfo));
        }

        if (this.lnServiceHandler != null) {
            // The check action asks for the current status without starting anything. The proxy
            // registers only when the app is past the undownloaded status; otherwise
            // requestDownloadAction registers it on start.
            int gdtStatus = this.lnServiceHandler.requestDownloadAction(context, this.appInfo,
                    IDownloadStatusUpdateListener.GDT_ACTION_CHECK);
            setStatus(gdtStatus);
            if (gdtStatus != IDownloadStatusUpdateListener.GDT_STATUS_UNDOWNLOAD) {
                this.lnServiceHandler.registerDownloadStatusUpdateListener(appInfo, this);
            }
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    @Override
    public void setProgress(float downloadProgress) {
        // progress is only reported while downloading
        if (state == 13) {
            Log.d(TAG, "Download ad, progress:" + downloadProgress);
            // The cast truncates, for example 42.9 becomes 42, while the posted event carries the
            // unrounded float.
            progress = (int) downloadProgress;

            if (eventController != null) {
                eventController.postEvent(EventMessage.makeEvent(30022, downloadProgress));
            }
        }
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public void setStatus(int status) {
        // A code outside the listed cases still replaces status but leaves state unchanged,
        // because the switch has no default.
        int preStatus = this.status;
        this.status = status;
        // map the download service status to the ad state
        switch (status) {
            case IDownloadStatusUpdateListener.GDT_STATUS_UNDOWNLOAD:
            case IDownloadStatusUpdateListener.GDT_STATUS_FAIL:
                this.state = 12;
                break;
            case IDownloadStatusUpdateListener.GDT_STATUS_DOWNLOADING:
                this.state = 13;
                break;
            case IDownloadStatusUpdateListener.GDT_STATUS_PAUSED:
                this.state = 14;
                break;
            case IDownloadStatusUpdateListener.GDT_STATUS_FINISHED:
            case IDownloadStatusUpdateListener.GDT_STATUS_INSTALLING:
            case IDownloadStatusUpdateListener.GDT_STATUS_INSTALL_FAILED:
                this.state = 11;
                break;
            case IDownloadStatusUpdateListener.GDT_STATUS_INSTALLED:
                this.state = 10;
                break;
            case IDownloadStatusUpdateListener.GDT_STATUS_WAITING:
                this.state = 16;
                break;
            case IDownloadStatusUpdateListener.GDT_STATUS_UPDATE:
                this.state = 19;
        }
        // The comparison is on status codes, not states. Going from finished (3) to installing (4)
        // posts state 11 again even though the state is unchanged. Repeating the same code posts
        // nothing.
        if (status != preStatus) {
            notifyStateUpdate(this.state);
        }
    }
}
