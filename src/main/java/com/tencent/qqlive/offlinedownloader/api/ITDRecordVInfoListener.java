/*
 * Result callbacks for an asynchronous vinfo query; both outcomes receive the record and the
 * vinfo.
 */
package com.tencent.qqlive.offlinedownloader.api;

/**
 * 下载记录Vinfo查询监听接口
 */
public interface ITDRecordVInfoListener {

    void onQueryVinfoSuccess(TDDownloadRecord record, TDRecordVinfo vinfo);

    void onQueryVinfoFailed(TDDownloadRecord record, TDRecordVinfo vinfo);
}
