/*
 * Carries the identity and options of a single download task in public fields, and both
 * constructors first set the same defaults: status "0", bufferSize 512, autoStart, notifyEnabled,
 * wifiOnly and forceRedownload false, and taskId -1. taskId uses -1 as an unassigned marker, which
 * lets setTaskId store a value only once. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, passes its arguments to it and returns without running its
 * own body.
 */
package com.tencent.news.download.filedownload.info;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DownloadInfo {
    public int bufferSize;
    public String category;
    public String description;
    public String extra;
    public String referer;
    public String fileKey;
    public String savePath;
    public String fileName;
    public String url;
    public String mimeType;
    public String title;
    public String status;
    public String md5;

    public boolean notifyEnabled;
    public boolean autoStart;
    public boolean resumable;
    public boolean wifiOnly;
    public boolean forceRedownload;

    /**
     * Both constructors start this at -1; once it holds any other value, setTaskId ignores later
     * calls.
     */
    public int taskId;

    /**
     * Example: on a fresh object setTaskId(7) stores 7, and a later setTaskId(9) leaves 7 in
     * place.
     */
    public void setTaskId(int taskId){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25263, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, taskId);
            return;
        }
        // 如果设置过就不允许再设置
        if (this.taskId == -1){
            this.taskId = taskId;
        }
    }

    public DownloadInfo(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25263, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.status = "0";

        this.autoStart = false;
        this.notifyEnabled = false;
        this.bufferSize = 512;
        this.wifiOnly = false;
        this.forceRedownload = false;

        this.taskId = -1;
    }

    /**
     * Applies the no-arg defaults before copying the arguments, so bufferSize stays 512 and taskId
     * -1, while url, title, md5, mimeType, description and resumable keep null or false.
     */
    public DownloadInfo(String fileKey, String savePath, String fileName, String status, String referer, String category, String extra,
                        boolean autoStart, boolean notifyEnabled, boolean wifiOnly, boolean forceRedownload){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25263, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, fileKey, savePath, fileName, status, referer, category, extra,
                    Boolean.valueOf(autoStart), Boolean.valueOf(notifyEnabled), Boolean.valueOf(wifiOnly),
                    Boolean.valueOf(forceRedownload));
            return;
        }
        this.status = "0";

        this.autoStart = false;
        this.notifyEnabled = false;
        this.bufferSize = 512;
        this.wifiOnly = false;
        this.forceRedownload = false;

        this.taskId = -1;

        this.fileKey = fileKey;
        this.savePath = savePath;
        this.fileName = fileName;
        this.status = status;
        this.referer = referer;
        this.category = category;
        this.extra = extra;

        this.autoStart = autoStart;
        this.notifyEnabled = notifyEnabled;
        this.wifiOnly = wifiOnly;
        this.forceRedownload = forceRedownload;
    }
}
