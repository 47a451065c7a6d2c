/*
 * Holds five progress values (a normal speed, an accelerated speed, completed size, file size and
 * playable duration in seconds) and moves them through Android Parcels. Every method first asks
 * PatchRedirectCenter for a redirector under 38113 and its own short index. This includes the
 * constructors and the static CREATOR setup. When a redirector is returned, the call is handed to
 * it and the local body is skipped. writeToParcel, readFromParcel and the Parcel constructor share
 * one fixed field order, so a Parcel written by one is read back field for field by the others.
 */
package com.tencent.qqlive.offlinedownloader.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Objects;

public class TDProgressInfo implements Parcelable
{
    /**
     * Speeds are ints and sizes and duration are longs. The Parcel code below depends on these
     * exact types, so changing one means changing the matching writeInt/readInt or
     * writeLong/readLong calls in all three places.
     */
    private int mNormalSpeedKBps;
    private int mAccelerateSpeedKBps;
    private long mCompletedSize;
    private long mFileSize;
    private long mPlayableDurationSec;

    public TDProgressInfo()
    {
        // Unlike the other methods, this does not return after redirecting, but there is no body
        // to skip; the fields keep their Java default of zero either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
        }
    }

    public int getNormalSpeedKBps()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 2);
        if (redirector != null)
        {
            // The redirector's Object result is cast and unboxed, so a handler here must return an
            // Integer. A different type throws ClassCastException, and null throws
            // NullPointerException.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return mNormalSpeedKBps;
    }

    public int getAccelerateSpeedKBps()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 4);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return mAccelerateSpeedKBps;
    }

    public long getCompletedSize()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 6);
        if (redirector != null)
        {
            return (Long) redirector.redirect((short) 6, this);
        }
        return mCompletedSize;
    }

    public long getFileSize()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 8);
        if (redirector != null)
        {
            return (Long) redirector.redirect((short) 8, this);
        }
        return mFileSize;
    }

    public long getPlayableDurationSec()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 10);
        if (redirector != null)
        {
            return (Long) redirector.redirect((short) 10, this);
        }
        return mPlayableDurationSec;
    }

    public void setNormalSpeedKBps(int normalSpeedKB)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 3);
        if (redirector != null)
        {
            // When redirected, the field is left untouched and the return stops the local
            // assignment. No range check is made, so negative or zero speeds are stored as given.
            redirector.redirect((short) 3, this, normalSpeedKB);
            return;
        }
        this.mNormalSpeedKBps = normalSpeedKB;
    }

    public void setAccelerateSpeedKBps(int accelerateSpeedKB)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this, accelerateSpeedKB);
            return;
        }
        this.mAccelerateSpeedKBps = accelerateSpeedKB;
    }

    public void setCompletedSize(long completedSize)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this, completedSize);
            return;
        }
        this.mCompletedSize = completedSize;
    }

    public void setFileSize(long fileSize)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 9);
        if (redirector != null)
        {
            redirector.redirect((short) 9, this, fileSize);
            return;
        }
        this.mFileSize = fileSize;
    }

    public void setPlayableDurationSec(long playableDurationSec)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 11);
        if (redirector != null)
        {
            redirector.redirect((short) 11, this, playableDurationSec);
            return;
        }
        this.mPlayableDurationSec = playableDurationSec;
    }

    @Override
    public int describeContents()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 12);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // Zero declares that the flattened form holds no file descriptors, which fits because only
        // ints and longs are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 15);
        if (redirector != null)
        {
            redirector.redirect((short) 15, this, dest, flags);
            return;
        }
        // The layout is int, int, long, long, long, which is 4 + 4 + 8 + 8 + 8 = 28 bytes of
        // payload. Reordering any one of the three matching sequences silently swaps values; for
        // example, completed size would come back as file size.
        dest.writeInt(mNormalSpeedKBps);
        dest.writeInt(mAccelerateSpeedKBps);
        dest.writeLong(mCompletedSize);
        dest.writeLong(mFileSize);
        dest.writeLong(mPlayableDurationSec);
    }

    public void readFromParcel(Parcel source)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 16);
        if (redirector != null)
        {
            redirector.redirect((short) 16, this, source);
            return;
        }
        // Overwrites all five fields of an existing instance. The source must be positioned at
        // data written by writeToParcel.
        mNormalSpeedKBps = source.readInt();
        mAccelerateSpeedKBps = source.readInt();
        mCompletedSize = source.readLong();
        mFileSize = source.readLong();
        mPlayableDurationSec = source.readLong();
    }

    /**
     * Called from CREATOR.createFromParcel. It repeats readFromParcel's reads rather than calling
     * it, so both must be kept in step with writeToParcel.
     */
    public TDProgressInfo(Parcel in)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 17);
        if (redirector != null)
        {
            redirector.redirect((short) 17, this, in);
            return;
        }
        mNormalSpeedKBps = in.readInt();
        mAccelerateSpeedKBps = in.readInt();
        mCompletedSize = in.readLong();
        mFileSize = in.readLong();
        mPlayableDurationSec = in.readLong();
    }

    public static final Creator<TDProgressInfo> CREATOR;

    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 18);
        if (redirector != null)
        {
            // the patch takes over the static initialization
            redirector.redirect((short) 18);
            CREATOR = null;
        }
        else
        {
            // This is the Creator Android uses to rebuild instances. Its own redirect checks use
            // 38112, separate from the class's 38113.
            CREATOR = new Creator<TDProgressInfo>()
            {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(38112, (short) 1);
                    if (creatorRedirector != null)
                    {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public TDProgressInfo createFromParcel(Parcel source)
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(38112, (short) 2);
                    if (creatorRedirector != null)
                    {
                        return (TDProgressInfo) creatorRedirector.redirect((short) 2, this, source);
                    }
                    return new TDProgressInfo(source);
                }

                @Override
                public TDProgressInfo[] newArray(int size)
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(38112, (short) 3);
                    if (creatorRedirector != null)
                    {
                        return (TDProgressInfo[]) creatorRedirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested size whose elements are all null.
                    return new TDProgressInfo[size];
                }
            };
        }
    }

    @Override
    public boolean equals(Object o)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 13);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 13, this, o);
        }
        if (this == o) return true;
        // Comparing with getClass means a subclass instance is never equal to a plain
        // TDProgressInfo, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        TDProgressInfo that = (TDProgressInfo) o;
        return mNormalSpeedKBps == that.mNormalSpeedKBps && mAccelerateSpeedKBps == that.mAccelerateSpeedKBps && mCompletedSize == that.mCompletedSize && mFileSize == that.mFileSize && mPlayableDurationSec == that.mPlayableDurationSec;
    }

    @Override
    public int hashCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38113, (short) 14);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 14, this);
        }
        // Hashes the same five fields that equals compares, so equal objects share a hash.
        // Objects.hash boxes each value into a new varargs array on every call.
        return Objects.hash(mNormalSpeedKBps, mAccelerateSpeedKBps, mCompletedSize, mFileSize, mPlayableDurationSec);
    }
}
