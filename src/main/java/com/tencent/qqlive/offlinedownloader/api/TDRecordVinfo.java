/*
 * Carries a video-info payload string, a tag marking it as JSON, XML or unknown, and an integer
 * error code, and moves them through Android Parcels. Each method and the static CREATOR setup
 * first checks PatchRedirectCenter under 38118, or 38116 for the creator's own methods, and defers
 * to any redirector returned. writeToParcel, readFromParcel and the Parcel constructor use one
 * shared order: type string, payload string, error code.
 */
package com.tencent.qqlive.offlinedownloader.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TDRecordVinfo implements Parcelable
{
    /**
     * These are the three values meant for mVinfoType, but nothing in this class enforces that
     * only they are stored.
     */
    public static final String RECORD_VINFO_TYPE_JSON = "json_vinfo";
    public static final String RECORD_VINFO_TYPE_XML = "xml_vinfo";
    public static final String RECORD_VINFO_TYPE_UNKNOWN = "unknown_vinfo";

    /**
     * This marker is placed on the type field, its getter and its setter. It has no members and is
     * discarded after compilation, so any String, including null, passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TDVideoInfoResponseType
    {
    }

    @TDVideoInfoResponseType
    private String mVinfoType;
    /**
     * Stays null until set or read from a Parcel, so getVinfo may return null.
     */
    private String mVinfo;
    private int mErrorCode;

    public TDRecordVinfo()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
        }
    }

    @TDVideoInfoResponseType
    public String getVinfoType()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 2);
        if (redirector != null)
        {
            return (String) redirector.redirect((short) 2, this);
        }
        return mVinfoType;
    }

    public String getVinfo()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 4);
        if (redirector != null)
        {
            return (String) redirector.redirect((short) 4, this);
        }
        return mVinfo;
    }

    public int getErrorCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 6);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return mErrorCode;
    }

    public void setVinfoType(@TDVideoInfoResponseType String vinfoType)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, this, vinfoType);
            return;
        }
        // Stored as given, without any comparison against the three RECORD_VINFO_TYPE constants.
        this.mVinfoType = vinfoType;
    }

    public void setVinfo(String vinfo)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this, vinfo);
            return;
        }
        this.mVinfo = vinfo;
    }

    public void setErrorCode(int errorCode)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this, errorCode);
            return;
        }
        this.mErrorCode = errorCode;
    }

    @Override
    public int describeContents()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 8);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Zero fits because only two strings and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 9);
        if (redirector != null)
        {
            redirector.redirect((short) 9, this, dest, flags);
            return;
        }
        // Parcel.writeString accepts null and readString gives null back, so unset strings survive
        // the round trip. Swapping the two string reads would put the payload into the type field.
        dest.writeString(mVinfoType);
        dest.writeString(mVinfo);
        dest.writeInt(mErrorCode);
    }

    public void readFromParcel(Parcel source)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10, this, source);
            return;
        }
        // Replaces all three fields of this instance, reading from the Parcel's current position.
        mVinfoType = source.readString();
        mVinfo = source.readString();
        mErrorCode = source.readInt();
    }

    /**
     * Reached from CREATOR.createFromParcel. It duplicates readFromParcel's reads, so a layout
     * change must be made in both.
     */
    public TDRecordVinfo(Parcel in)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 11);
        if (redirector != null)
        {
            redirector.redirect((short) 11, this, in);
            return;
        }
        mVinfoType = in.readString();
        mVinfo = in.readString();
        mErrorCode = in.readInt();
    }

    public static final Parcelable.Creator<TDRecordVinfo> CREATOR;

    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38118, (short) 12);
        if (redirector != null)
        {
            // the patch takes over the static initialization
            redirector.redirect((short) 12);
            CREATOR = null;
        }
        else
        {
            CREATOR = new Parcelable.Creator<TDRecordVinfo>()
            {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(38116, (short) 1);
                    if (creatorRedirector != null)
                    {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public TDRecordVinfo createFromParcel(Parcel source)
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(38116, (short) 2);
                    if (creatorRedirector != null)
                    {
                        return (TDRecordVinfo) creatorRedirector.redirect((short) 2, this, source);
                    }
                    return new TDRecordVinfo(source);
                }

                @Override
                public TDRecordVinfo[] newArray(int size)
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(38116, (short) 3);
                    if (creatorRedirector != null)
                    {
                        return (TDRecordVinfo[]) creatorRedirector.redirect((short) 3, this, size);
                    }
                    // The returned array's slots all start as null.
                    return new TDRecordVinfo[size];
                }
            };
        }
    }
}
