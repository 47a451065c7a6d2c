/*
 * Holds the local video path, vid, img, task key, state and percent for one video record. Values
 * are set through setters and read through getters that turn null strings into "", except that
 * localVideoPath is public and can also be read raw. The six fields cross components through
 * writeToParcel and the Parcel constructor, which must keep the same order, and CREATOR rebuilds
 * instances from a Parcel. Each method first asks PatchRedirectCenter for a redirector and runs
 * that instead of its body when one is present.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class UpVideoInCommInfo implements Parcelable, Serializable {
    public static final int DECODE_FALSE = 1;
    public static final int DECODE_SUCCESS = 2;
    public static final int NOT_DECODE = 0;
    public static final int SEND_STATE = 3;
    private static final long serialVersionUID = -5870270236720749575L;
    /**
     * Built in the static block below; left null when a redirector claims initialization.
     */
    public static final Parcelable.Creator<UpVideoInCommInfo> CREATOR;
    public String localVideoPath;
    private String vid;
    private String img;
    private String taskKey;
    private int upVideoState;
    /**
     * Stored as given: setUpPercent does no clamping, so values outside 0 to 100 are kept as they
     * are.
     */
    private int upPercent;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            // A hotfix patch took over initialization; the creator stays unset.
            CREATOR = null;
        } else {
            // createFromParcel and newArray go through createInfo and newInfoArray, each with its
            // own redirect check, so a patch can replace either layer; the default path ends in
            // the Parcel constructor or a plain array.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35890, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35890, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createInfo(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35890, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newInfoArray(i);
                }

                public UpVideoInCommInfo createInfo(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35890, (short) 2);
                    if (redirector != null) {
                        return (UpVideoInCommInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new UpVideoInCommInfo(parcel);
                }

                public UpVideoInCommInfo[] newInfoArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35890, (short) 3);
                    if (redirector != null) {
                        return (UpVideoInCommInfo[]) redirector.redirect((short) 3, this, i);
                    }
                    return new UpVideoInCommInfo[i];
                }
            };
        }
    }

    /**
     * Leaves every field at its Java default, so the strings are null and the state and percent
     * are 0.
     */
    public UpVideoInCommInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Returns "" for a null img, so callers need no null check; the same holds for the other
        // string getters.
        return StringUtil.nullToEmpty(this.img);
    }

    public String getLocalVideoPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // The public field can be read directly and may be null there, while this getter gives ""
        // instead.
        return StringUtil.nullToEmpty(this.localVideoPath);
    }

    public String getTaskKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(this.taskKey);
    }

    public int getUpPercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return this.upPercent;
    }

    public int getUpVideoState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return this.upVideoState;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.vid);
    }

    public void setImg(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
            return;
        }
        // Nothing is normalised on set: a null stored here reads back as "" through getImg.
        this.img = str;
    }

    public void setLocalVideoPath(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
            return;
        }
        this.localVideoPath = str;
    }

    public void setTaskKey(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str);
            return;
        }
        this.taskKey = str;
    }

    public void setUpPercent(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, i);
            return;
        }
        this.upPercent = i;
    }

    public void setUpVideoState(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i);
            return;
        }
        this.upVideoState = i;
    }

    public void setVid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        this.vid = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
            return;
        }
        // Field order is the contract with the Parcel constructor; Parcel keeps null strings as
        // null, so the getters still return "" after a round trip.
        parcel.writeString(this.localVideoPath);
        parcel.writeString(this.vid);
        parcel.writeString(this.img);
        parcel.writeString(this.taskKey);
        parcel.writeInt(this.upVideoState);
        parcel.writeInt(this.upPercent);
    }

    public UpVideoInCommInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads in the exact write order: localVideoPath, vid, img, taskKey, then the two ints; a
        // mismatch would shift values into the wrong fields.
        this.localVideoPath = parcel.readString();
        this.vid = parcel.readString();
        this.img = parcel.readString();
        this.taskKey = parcel.readString();
        this.upVideoState = parcel.readInt();
        this.upPercent = parcel.readInt();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35891, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // 0 declares no file descriptors among the parcelled fields.
        return 0;
    }
}
