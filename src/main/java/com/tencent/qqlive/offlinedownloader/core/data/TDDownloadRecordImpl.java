/*
 * Concrete download record whose getters and setters read and write state inherited from
 * TDDownloadRecord. The converter fills one through the setters, and callers read it back through
 * the overridden getters. Every method first asks PatchRedirectCenter for a redirector under its
 * own index; when one exists, the call is delegated and the local state is neither read nor
 * written. Identity strings such as vid and cid are not kept as separate fields but read from the
 * TDDownloadParam given to setDownloadParam.
 */
package com.tencent.qqlive.offlinedownloader.core.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;

public class TDDownloadRecordImpl extends TDDownloadRecord {

    /**
     * Leaves all inherited state at whatever the superclass constructor set. A registered
     * redirector receives the new instance only after that constructor has run.
     */
    public TDDownloadRecordImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the value last given to setAccelerateSpeed. Redirected results are cast to Integer
     * and unboxed, so a redirector returning null here throws NullPointerException; the same holds
     * for every primitive getter below.
     */
    @Override
    public int getAccelerateSpeedKBps() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this);
        }
        return mAccelerateSpeedKBps;
    }

    /**
     * Returns the value from setBitrate, which the converter takes from RecordInfo.getBitrate.
     */
    @Override
    public int getBitrateKbps() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 33);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 33, this);
        }
        return mBitrateKbps;
    }

    /**
     * Falls back to an empty string only when no download param has been set, or null was set. A
     * param whose cid is itself null still yields null.
     */
    @Override
    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        TDDownloadParam downloadParam = this.mDownloadParam;
        return downloadParam == null ? "" : downloadParam.getCid();
    }

    /**
     * Filled by the converter from RecordInfo.getDownloadSize.
     */
    @Override
    public long getCompletedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 15);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 15, this);
        }
        return mCompletedSize;
    }

    /**
     * Unlike most getters, this one goes through the superclass method instead of reading
     * mCreateTimeMs. The value from setCreateTimestamp therefore reaches callers only as the
     * superclass returns it.
     */
    @Override
    public long getCreateTimeMs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 27);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 27, this);
        }
        return super.getCreateTimeMs();
    }

    /**
     * Uses the same empty-string fallback as getCid; the converter fills this slot from
     * RecordInfo.getLocalPath.
     */
    @Override
    public String getDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        TDDownloadParam downloadParam = this.mDownloadParam;
        return downloadParam == null ? "" : downloadParam.getDefinition();
    }

    /**
     * Also defers to the superclass, while setDownloadSpeed writes mDownloadSpeedKBps directly.
     */
    @Override
    public int getDownloadSpeedKBps() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        return super.getDownloadSpeedKBps();
    }

    @Override
    public int getDurationSec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return mDurationSec;
    }

    /**
     * The converter fills this from RecordInfo.getLevel.
     */
    @Override
    public int getErrorCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return mErrorCode;
    }

    /**
     * Uses the same empty-string fallback; the converter fills this slot from RecordInfo.getTitle.
     */
    @Override
    public String getExtData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        TDDownloadParam downloadParam = this.mDownloadParam;
        return downloadParam == null ? "" : downloadParam.getExtData();
    }

    @Override
    public long getFileSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 9);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 9, this);
        }
        return mFileSize;
    }

    /**
     * Defers to the superclass getter, while setLastModifiedTime writes mLastModifiedTimeMs
     * directly.
     */
    @Override
    public long getLastModifiedTimeMs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 29);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 29, this);
        }
        return super.getLastModifiedTimeMs();
    }

    /**
     * Returns a long, so a redirector must return a Long here, not an Integer, or the cast throws
     * ClassCastException.
     */
    @Override
    public long getPlayableDurationSec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 23);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 23, this);
        }
        return mPlayableDurationSec;
    }

    /**
     * Returns whatever int was passed to setState; the converter supplies RecordInfo.getWidth.
     */
    @Override
    public int getState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return mState;
    }

    /**
     * Falls back to an empty string without a param; the converter fills this slot from
     * RecordInfo.getThumbPath.
     */
    @Override
    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        TDDownloadParam downloadParam = this.mDownloadParam;
        return downloadParam == null ? "" : downloadParam.getVid();
    }

    @Override
    public String getVideoName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        return mVideoName;
    }

    /**
     * True only after setCharge(true); the converter derives it from a positive height.
     */
    @Override
    public boolean isCharge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return mIsCharge;
    }

    @Override
    public boolean isDrm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return mIsDrm;
    }

    /**
     * Setters assign only in the else branch, so with a redirector present the field keeps its old
     * value unless the redirector writes it. The int argument is boxed for the redirect call.
     */
    public void setAccelerateSpeed(int accelerateSpeedKBps) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, accelerateSpeedKBps);
        } else {
            this.mAccelerateSpeedKBps = accelerateSpeedKBps;
        }
    }

    public void setBitrate(int bitrateKbps) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, bitrateKbps);
        } else {
            this.mBitrateKbps = bitrateKbps;
        }
    }

    public void setCharge(boolean isCharge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, isCharge);
        } else {
            this.mIsCharge = isCharge;
        }
    }

    public void setCompletedSize(long completedSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, completedSize);
        } else {
            this.mCompletedSize = completedSize;
        }
    }

    /**
     * Its name differs from the matching getter getCreateTimeMs; it writes mCreateTimeMs directly.
     */
    public void setCreateTimestamp(long createTimeMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, createTimeMs);
        } else {
            this.mCreateTimeMs = createTimeMs;
        }
    }

    /**
     * Stores the param reference as given. The vid, cid, definition and extData getters all read
     * through it, so replacing it changes all four at once, and passing null makes them return
     * empty strings.
     */
    public void setDownloadParam(TDDownloadParam downloadParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, downloadParam);
        } else {
            this.mDownloadParam = downloadParam;
        }
    }

    public void setDownloadSpeed(int downloadSpeedKBps) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, downloadSpeedKBps);
        } else {
            this.mDownloadSpeedKBps = downloadSpeedKBps;
        }
    }

    public void setDrm(boolean isDrm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, isDrm);
        } else {
            this.mIsDrm = isDrm;
        }
    }

    public void setDuration(int durationSec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, durationSec);
        } else {
            this.mDurationSec = durationSec;
        }
    }

    public void setErrorCode(int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, errorCode);
        } else {
            this.mErrorCode = errorCode;
        }
    }

    public void setFileSize(long fileSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, fileSize);
        } else {
            this.mFileSize = fileSize;
        }
    }

    public void setLastModifiedTime(long lastModifiedTimeMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, lastModifiedTimeMs);
        } else {
            this.mLastModifiedTimeMs = lastModifiedTimeMs;
        }
    }

    /**
     * Takes a long, which getPlayableDurationSec returns unchanged.
     */
    public void setPlayableDuration(long playableDurationSec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, playableDurationSec);
        } else {
            this.mPlayableDurationSec = playableDurationSec;
        }
    }

    public void setState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, state);
        } else {
            this.mState = state;
        }
    }

    /**
     * Null is stored as is, because getVideoName has no empty-string fallback, unlike the
     * param-backed getters.
     */
    public void setVideoName(String videoName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38159, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, videoName);
        } else {
            this.mVideoName = videoName;
        }
    }
}
