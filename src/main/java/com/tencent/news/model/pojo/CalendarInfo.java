/*
 * Carries one calendar entry (start time and its style, name, id, a centre flag and a style
 * value), filled by Gson through the SerializedName keys or rebuilt from a Parcel. Each
 * constructor and Parcelable method first checks PatchRedirectCenter and hands the call to a
 * redirector when one is returned. writeToParcel and the Parcel constructor share one field order.
 * The CREATOR made in the static block calls that constructor.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CalendarInfo implements Serializable, Parcelable {

    /**
     * Gson fills this from the JSON key start_time; the trailing note calls it the start time, and
     * it is kept as text rather than parsed.
     */
    @SerializedName("start_time")
    public String startTime; //开始时间
    @SerializedName("start_time_style")
    public int startTimeStyle;
    public String name;
    public String id;
    /**
     * Int read from the key is_center; name and id have no annotation, so they are matched by
     * their own field names.
     */
    @SerializedName("is_center")
    public int isCenter;
    public int style;

    /**
     * The no-arg constructor leaves every field at null or 0; apart from the redirector notice it
     * does nothing, so values come from direct assignment or from the JSON mapper.
     */
    public CalendarInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35585, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35585, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // Writes String, int, String, String, int; the Parcel constructor reads the same types in
        // the same order, and any mismatch would shift every later value.
        dest.writeString(this.startTime);
        dest.writeInt(this.startTimeStyle);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.isCenter);
    }

    public CalendarInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35585, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        // Mirrors writeToParcel: readInt must land exactly where writeInt put startTimeStyle, so
        // these two methods have to change together.
        this.startTime = in.readString();
        this.startTimeStyle = in.readInt();
        this.name = in.readString();
        this.id = in.readString();
        this.isCenter = in.readInt();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35585, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        return 0;
    }

    public static final Parcelable.Creator<CalendarInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35585, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            // the patch takes over initialization; the creator stays unset
            CREATOR = null;
        } else {
            // Same Creator shape as in Buttons: createFromParcel goes through fromParcel to the
            // Parcel constructor, and newArray goes through newTypedArray to a CalendarInfo array,
            // with each step checking its redirector first.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35584, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35584, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    return fromParcel(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35584, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newTypedArray(size);
                }

                public CalendarInfo fromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35584, (short) 2);
                    if (redirector != null) {
                        return (CalendarInfo) redirector.redirect((short) 2, this, source);
                    }
                    return new CalendarInfo(source);
                }

                public CalendarInfo[] newTypedArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35584, (short) 3);
                    if (redirector != null) {
                        return (CalendarInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new CalendarInfo[size];
                }
            };
        }
    }
}
