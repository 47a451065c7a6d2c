/*
 * Builds a public TDDownloadRecord from a stored RecordInfo by copying its values one by one into
 * a new TDDownloadRecordImpl. The identity strings are packed into a TDDownloadParam rather than
 * set as separate fields.
 */
package com.tencent.qqlive.offlinedownloader.core.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;

public class DownloadRecordConverter {
    /**
     * Returns null for a null recordInfo and a new record on each other call. When a redirector is
     * registered for this method, the whole call is handed to it and its result is returned
     * instead.
     */
    public static TDDownloadRecord toDownloadRecord(RecordInfo recordInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38158, (short) 2);
        if (redirector != null) {
            return (TDDownloadRecord) redirector.redirect((short) 2, recordInfo);
        }
        if (recordInfo == null) {
            return null;
        }
        TDDownloadRecordImpl recordImpl = new TDDownloadRecordImpl();
        // The param's vid, cid, definition and extData come from thumbPath, coverId, localPath and
        // title, in that order. The record's getters for those four values read them back from
        // this param.
        recordImpl.setDownloadParam(new TDDownloadParam.Builder().setVid(recordInfo.getThumbPath()).setCid(recordInfo.getCoverId()).setDefinition(recordInfo.getLocalPath()).setExtData(recordInfo.getTitle()).build());
        recordImpl.setState(recordInfo.getWidth());
        recordImpl.setFileSize(recordInfo.getFileSize());
        recordImpl.setDuration(recordInfo.getDuration());
        recordImpl.setCompletedSize(recordInfo.getDownloadSize());
        // Any positive height marks the record as charged; zero or negative leaves it false.
        recordImpl.setCharge(recordInfo.getHeight() > 0);
        recordImpl.setDrm(recordInfo.getDrm());
        recordImpl.setDownloadSpeed(recordInfo.getDownloadSpeedKbps());
        recordImpl.setAccelerateSpeed(recordInfo.getAccelerateSpeed());
        recordImpl.setPlayableDuration(recordInfo.getType());
        recordImpl.setErrorCode(recordInfo.getLevel());
        recordImpl.setVideoName(recordInfo.getVideoName());
        recordImpl.setCreateTimestamp(recordInfo.getCreateTime());
        recordImpl.setLastModifiedTime(recordInfo.getUpdateTime());
        recordImpl.setBitrate(recordInfo.getBitrate());
        return recordImpl;
    }
}
