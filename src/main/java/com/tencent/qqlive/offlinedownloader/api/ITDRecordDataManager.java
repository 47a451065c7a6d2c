package com.tencent.qqlive.offlinedownloader.api;

import java.util.List;

/**
 * 下载记录管理器
 */
public interface ITDRecordDataManager {

    /**
     * 查询本地已完成的下载记录列表
     * @return 本地已完成的下载记录列表
     */
    List<TDDownloadRecord> queryFinishedRecords();

    /**
     * Counterpart to queryFinishedRecords, for records whose download is not complete.
     */
    List<TDDownloadRecord> queryUnFinishedRecords();

    /**
     *  删除下载记录
     * @param record 下载记录
     */
    void removeDownloadRecord(TDDownloadRecord record);

    /**
     * 更新下载扩展数据
     * @param vid 视频id
     * @param extData 扩展数据
     */
    int updateExtDataForDownloadRecord(String vid, String extData);

    /**
     * 查询本地下载列表占用大小
     * @return 占用大小
     */
    long getTotalRecordSize();

    /**
     * 清理下载列表
     */
    void clearAllRecords();

    /**
     * 异步查询vinfo信息
     * @param record 下载记录
     * @param listener 查询vinfo监听
     */
    void queryVInfoAsync(TDDownloadRecord record, ITDRecordVInfoListener listener);

    /**
     * Looks up a single unfinished record by its download id.
     */
    TDDownloadRecord queryUnfinishedDownloadRecord(String dlid);

    /**
     * Returns finished and unfinished records alike.
     */
    List<TDDownloadRecord> getAllRecords();
}
