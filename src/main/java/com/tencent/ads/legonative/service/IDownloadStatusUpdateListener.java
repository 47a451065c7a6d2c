/*
 * Defines the action codes sent to the download service, the status codes it reports back, and the
 * two callbacks through which it pushes status and progress to a listener such as DownloadProxy.
 */
package com.tencent.ads.legonative.service;

public interface IDownloadStatusUpdateListener {
    int GDT_ACTION_CHECK = 100;
    int GDT_ACTION_INSTALL = 103;
    int GDT_ACTION_LAUNCH = 104;
    int GDT_ACTION_PAUSE = 102;
    int GDT_ACTION_START = 101;
    int GDT_STATUS_DOWNLOADING = 1;
    int GDT_STATUS_FAIL = 9;
    int GDT_STATUS_FINISHED = 3;
    int GDT_STATUS_INSTALLED = 5;
    int GDT_STATUS_INSTALLING = 4;
    int GDT_STATUS_INSTALL_FAILED = 6;
    int GDT_STATUS_PAUSED = 2;
    int GDT_STATUS_UNDOWNLOAD = 0;
    int GDT_STATUS_UPDATE = 7;
    int GDT_STATUS_WAITING = 8;

    void setProgress(float f);

    void setStatus(int i);
}
