/*
 * Holds a snapshot of one download task's progress and metadata in public mutable fields, each
 * exposed through a getter, and carries it between Android components as a Parcelable. The getters
 * for vid, cid, definition, extData and task id delegate to mDownloadParam and return an empty
 * string when it is null. Record identity in equals and hashCode uses only the parameter and the
 * creation time, so progress fields do not affect equality. The write order in writeToParcel is
 * the wire format: readFromParcel and the Parcel constructor must read the same fields in the same
 * order, and a new field must be added at the same position in all three.
 */
package com.tencent.qqlive.offlinedownloader.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.offlinedownloader.utils.TDDownloadUtils;

import java.util.Objects;

/**
 * 当前已经下载完毕/正在下载/下载失败的记录
 */
public class TDDownloadRecord implements Parcelable
{
    /**
     * May be null, for example after the no-arg constructor; the delegating getters below guard
     * against that instead of throwing.
     */
    public TDDownloadParam mDownloadParam;
    public int mState;
    public long mFileSize;
    /**
     * A new record holds 0 here, which equals TDErrorCode.ERROR_CODE_OK.
     */
    public int mErrorCode;
    public int mDurationSec;
    public long mCompletedSize;
    public boolean mIsCharge;
    public boolean mIsDrm;
    // 下载速度，单位kB/s
    public int mDownloadSpeedKBps;
    // 单位为kB/s
    public int mAccelerateSpeedKBps;
    // 本地视频已经缓冲的时长
    public long mPlayableDurationSec;
    // 视频名字
    public String mVideoName;
    /**
     * Forms record identity together with mDownloadParam in equals and hashCode.
     */
    public long mCreateTimeMs;
    // 记录数据的最后修改时间
    public long mLastModifiedTimeMs;
    public int mBitrateKbps;

    /**
     * Leaves every field at its Java default: null param, zero numbers and false flags.
     */
    public TDDownloadRecord()
    {
    }

    /**
     * 返回当前记录对应下载任务的Vid
     *
     * @return 返回当前记录对应下载任务的Vid
     */
    public String getVid()
    {
        return mDownloadParam == null ? "" : mDownloadParam.getVid();
    }

    /**
     * 返回当前记录对应下载任务的Cid
     *
     * @return 返回当前记录对应下载任务的Cid
     */
    public String getCid()
    {
        return mDownloadParam == null ? "" : mDownloadParam.getCid();
    }

    /**
     * 返回当前记录对应下载任务的清晰度
     *
     * @return 返回当前记录对应下载任务的清晰度
     */
    public String getDefinition()
    {
        return mDownloadParam == null ? "" : mDownloadParam.getDefinition();
    }

    /**
     * 返回下载Param中的extData字段
     *
     * @return 返回下载Param中的extData字段
     */
    public String getExtData()
    {
        return mDownloadParam == null ? "" : mDownloadParam.getExtData();
    }

    /**
     * @return 返回当前记录对应下载任务的唯一索引{@link TDDownloadParam}
     */
    public String getTaskId()
    {
        // The key comes from TDDownloadUtils.buildVideoKey applied to the whole parameter; every
        // record without a parameter reports the same empty id.
        return mDownloadParam != null ? TDDownloadUtils.buildVideoKey(mDownloadParam) : "";
    }

    /**
     * @return 返回当前记录的当前下载状态
     */
    public int getState()
    {
        return mState;
    }

    /**
     * @return 返回当前记录的下载总大小
     */
    public long getFileSize()
    {
        return mFileSize;
    }

    /**
     * @return 获取错误码
     * @see TDErrorCode
     */
    public int getErrorCode()
    {
        return mErrorCode;
    }

    /**
     * @return 返回当前记录的下载总时长，单位s
     */
    public int getDurationSec()
    {
        return mDurationSec;
    }

    /**
     * @return 返回当前记录的已经下载的大小
     */
    public long getCompletedSize()
    {
        return mCompletedSize;
    }

    /**
     * @return 返回当前记录对应任务是否是付费下载
     */
    public boolean isCharge()
    {
        return mIsCharge;
    }

    /**
     * @return 返回当前记录对应任务是否是drm下载
     */
    public boolean isDrm()
    {
        return mIsDrm;
    }

    /**
     * @return 返回当前记录的下载速度，单位kB/s
     */
    public int getDownloadSpeedKBps()
    {
        return mDownloadSpeedKBps;
    }

    /**
     * @return 返回当前记录的加速速度，单位kB/s
     */
    public int getAccelerateSpeedKBps()
    {
        return mAccelerateSpeedKBps;
    }

    /**
     * @return 返回当前记录的本地已缓存可播放的时长，单位s
     */
    public long getPlayableDurationSec()
    {
        return mPlayableDurationSec;
    }

    public String getVideoName()
    {
        return mVideoName;
    }

    public long getCreateTimeMs()
    {
        return mCreateTimeMs;
    }

    public long getLastModifiedTimeMs()
    {
        return mLastModifiedTimeMs;
    }

    public int getBitrateKbps()
    {
        return mBitrateKbps;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Progress is ignored: two records with the same param and mCreateTimeMs 1000, one with
        // mCompletedSize 10 and one with 500, are equal.
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a base-class
        // instance.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final TDDownloadRecord record = (TDDownloadRecord) obj;
        return mCreateTimeMs == record.mCreateTimeMs &&
                Objects.equals(mDownloadParam, record.mDownloadParam);
    }

    @Override
    public int hashCode()
    {
        // Uses exactly the two fields that equals compares, so equal records hash alike; change
        // both methods together.
        return Objects.hash(mDownloadParam, mCreateTimeMs);
    }

    @Override
    public int describeContents()
    {
        // 0 declares that the flattened data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable also accepts a null parameter, which reads back as null.
        dest.writeParcelable(mDownloadParam, flags);
        dest.writeInt(mState);
        dest.writeLong(mFileSize);
        dest.writeInt(mErrorCode);
        dest.writeInt(mDurationSec);
        dest.writeLong(mCompletedSize);
        // Booleans go out as one byte each; the read side treats any nonzero byte as true.
        dest.writeByte(mIsCharge ? (byte) 1: (byte) 0);
        dest.writeByte(mIsDrm ? (byte) 1: (byte) 0);
        dest.writeInt(mDownloadSpeedKBps);
        dest.writeInt(mAccelerateSpeedKBps);
        dest.writeLong(mPlayableDurationSec);
        // writeString accepts null, and readString then returns null.
        dest.writeString(mVideoName);
        dest.writeLong(mCreateTimeMs);
        dest.writeLong(mLastModifiedTimeMs);
        dest.writeInt(mBitrateKbps);
    }

    /**
     * Refills an existing instance and duplicates the constructor's read sequence; both must
     * follow the write order above.
     */
    public void readFromParcel(Parcel source)
    {
        // readParcelable needs a class loader that can find the parameter class to rebuild it.
        mDownloadParam = source.readParcelable(TDDownloadParam.class.getClassLoader());
        mState = source.readInt();
        mFileSize = source.readLong();
        mErrorCode = source.readInt();
        mDurationSec = source.readInt();
        mCompletedSize = source.readLong();
        mIsCharge = source.readByte() != 0;
        mIsDrm = source.readByte() != 0;
        mDownloadSpeedKBps = source.readInt();
        mAccelerateSpeedKBps = source.readInt();
        mPlayableDurationSec = source.readLong();
        mVideoName = source.readString();
        mCreateTimeMs = source.readLong();
        mLastModifiedTimeMs = source.readLong();
        mBitrateKbps = source.readInt();
    }

    /**
     * Called by CREATOR, so it defines how every unparcelled record is rebuilt.
     */
    public TDDownloadRecord(Parcel in)
    {
        mDownloadParam = in.readParcelable(TDDownloadParam.class.getClassLoader());
        mState = in.readInt();
        mFileSize = in.readLong();
        mErrorCode = in.readInt();
        mDurationSec = in.readInt();
        mCompletedSize = in.readLong();
        mIsCharge = in.readByte() != 0;
        mIsDrm = in.readByte() != 0;
        mDownloadSpeedKBps = in.readInt();
        mAccelerateSpeedKBps = in.readInt();
        mPlayableDurationSec = in.readLong();
        mVideoName = in.readString();
        mCreateTimeMs = in.readLong();
        mLastModifiedTimeMs = in.readLong();
        mBitrateKbps = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when it turns a Parcel back into a
     * record.
     */
    public static final Creator<TDDownloadRecord> CREATOR = new Creator<TDDownloadRecord>() {
        @Override
        public TDDownloadRecord createFromParcel(Parcel source)
        {
            return new TDDownloadRecord(source);
        }

        @Override
        public TDDownloadRecord[] newArray(int size)
        {
            // The returned array holds only nulls; the framework fills it.
            return new TDDownloadRecord[size];
        }
    };
}
