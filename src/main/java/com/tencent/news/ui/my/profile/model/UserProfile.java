/*
 * Holds a user's profile fields and makes them transferable both by Java serialization and through
 * an Android Parcel. writeToParcel and the Parcel constructor write and read the same ten fields
 * in the same order, and CREATOR calls that constructor. The isNeedReport flags and scene are not
 * parcelled, so a parcelled copy has them false and 0. Verification state lives in checkStatus:
 * isVerify reads it and setNoVerify changes it. Every method first asks PatchRedirectCenter for a
 * redirector and, when one exists, delegates to it instead of running its own body.
 */
package com.tencent.news.ui.my.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * user profile info model.
 *
 */
public class UserProfile implements Serializable, Parcelable {
    public static final int SCENE_NAME = 1;

    private static final long serialVersionUID = 7419928699987380700L;

    public String uid;
    public String nick;
    public String head;
    public String desc;
    public int gender;
    public int age;
    public String location;
    public String country;
    /**
     * isVerify treats only 0 as verified, and setNoVerify stores 1.
     */
    public int checkStatus;
    public int allowStatus;

    public boolean isNeedReportHead;        // 是否需要上报头像
    public boolean isNeedReportNick;       // 是否需要上报昵称
    public boolean isNeedReportAge;        // 是否需要上报年龄
    public boolean isNeedReportGender;     // 是否需要上报性别
    public boolean isNeedReportLocation;   // 是否需要上报所在地
    /**
     * Like the flags above, this one is not written to a Parcel, so it reads false after a parcel
     * round trip.
     */
    public boolean isNeedReportCountry;

    /** 当前编辑项, 取值如 SCENE_NAME */
    public int scene;

    public UserProfile() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * True only when checkStatus is 0, so a freshly built profile counts as verified because int
     * fields default to 0.
     */
    public boolean isVerify() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return checkStatus == 0;
    }

    /**
     * Sets checkStatus to 1, after which isVerify returns false until checkStatus is set back to
     * 0.
     */
    public void setNoVerify() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        checkStatus = 1;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, dest, flags);
            return;
        }
        // Write order must match the read order in UserProfile(Parcel). Values are read back by
        // position, so reordering a write, or adding one on only one side, shifts every later
        // value.
        dest.writeString(uid);
        dest.writeString(nick);
        dest.writeString(head);
        dest.writeString(desc);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeString(location);
        dest.writeString(country);
        dest.writeInt(checkStatus);
        dest.writeInt(allowStatus);
    }

    public UserProfile(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, in);
            return;
        }
        // Reads in exactly the order writeToParcel wrote. The isNeedReport flags and scene keep
        // their defaults, false and 0.
        uid = in.readString();
        nick = in.readString();
        head = in.readString();
        desc = in.readString();
        gender = in.readInt();
        age = in.readInt();
        location = in.readString();
        country = in.readString();
        checkStatus = in.readInt();
        allowStatus = in.readInt();
    }

    /**
     * Assigned once in the static block below; it is null if a redirector is present when the
     * class loads.
     */
    public static final Creator<UserProfile> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29077, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            CREATOR = null;
        } else {
            // Built only when no redirector is present; Android uses it to recreate single
            // profiles and arrays from a Parcel.
            CREATOR = new Creator<UserProfile>() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(29076, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public UserProfile createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29076, (short) 2);
                    if (redirector != null) {
                        return (UserProfile) redirector.redirect((short) 2, this, source);
                    }
                    // Delegates to the Parcel constructor, so the read order is defined in one
                    // place.
                    return new UserProfile(source);
                }

                @Override
                public UserProfile[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29076, (short) 3);
                    if (redirector != null) {
                        return (UserProfile[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested length filled with nulls, as
                    // Parcelable.Creator expects.
                    return new UserProfile[size];
                }
            };
        }
    }

}
