/*
 * Carries one medal type's display data, progress and sub-medal list, and moves it either by Java
 * serialization or through an Android Parcel. writeToParcel and the Parcel constructor visit the
 * fields in the same order, and CREATOR hands each parcel to that constructor, so a field added to
 * one side must be added to the other at the same position. isGained derives the gained state from
 * highest_level alone. Each method defers to a redirector from PatchRedirectCenter when one is
 * returned.
 */
package com.tencent.news.model.pojo.medal;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 支持序列化
 */
public class MedalData implements Serializable, Parcelable {

    private static final String TAG = "MedalData";
    /**
     * Fixed so serialized instances keep matching this class; changing it makes Java
     * deserialization of earlier data fail with a class mismatch.
     */
    private static final long serialVersionUID = -5119492372257664385L;

    public String type_id;
    public int highest_level;
    public String type_desc;
    public String medal_type;
    public String bottom_tips;
    public String gray_night_url;
    public String gray_daytime_url;
    public String on_display;
    public String night_url;
    public String daytime_url;
    public int progress_num;
    public String new_progress_tips;
    public HashMap<String, String> new_progress_url;
    public String new_progress_link;
    public List<MedalInfo> sub_medal_list;

    public boolean isGained(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35989, (short) 1);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 1, (Object) this)).booleanValue();
        }
        // Any level above zero counts as gained: 0 or a negative level gives false, 1 or more
        // gives true.
        return this.highest_level > 0;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35989, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35989, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
            return;
        }
        // Writes must follow exactly the order and types read in MedalData(Parcel); writing an int
        // where a string is read, or skipping one, shifts every later field.
        dest.writeString(this.type_id);
        dest.writeInt(this.highest_level);
        dest.writeString(this.type_desc);
        dest.writeString(this.medal_type);
        dest.writeString(this.bottom_tips);
        dest.writeString(this.gray_night_url);
        dest.writeString(this.gray_daytime_url);
        dest.writeString(this.on_display);
        dest.writeString(this.night_url);
        dest.writeString(this.daytime_url);
        dest.writeInt(this.progress_num);
        dest.writeString(this.new_progress_tips);
        // The map goes through Java serialization inside the parcel, so its keys and values travel
        // as serialized strings and come back as a new map.
        dest.writeSerializable(this.new_progress_url);
        dest.writeString(this.new_progress_link);
        // Each MedalInfo is written by its own writeToParcel, so sub-medals carry only the fields
        // that method writes.
        dest.writeTypedList(this.sub_medal_list);
    }

    public MedalData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35989, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        }
    }

    public MedalData(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35989, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) in);
            return;
        }
        this.type_id = in.readString();
        this.highest_level = in.readInt();
        this.type_desc = in.readString();
        this.medal_type = in.readString();
        this.bottom_tips = in.readString();
        this.gray_night_url = in.readString();
        this.gray_daytime_url = in.readString();
        this.on_display = in.readString();
        this.night_url = in.readString();
        this.daytime_url = in.readString();
        this.progress_num = in.readInt();
        this.new_progress_tips = in.readString();
        // readSerializable returns Object; the cast relies on writeToParcel having stored the
        // HashMap field in this slot.
        this.new_progress_url = (HashMap) in.readSerializable();
        this.new_progress_link = in.readString();
        // Builds a new list with one MedalInfo per entry that writeTypedList wrote, each made by
        // MedalInfo.CREATOR.
        this.sub_medal_list = in.createTypedArrayList(MedalInfo.CREATOR);
    }

    public static final Creator<MedalData> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35989, (short) 6);
        if (redirector != null) {
            // CREATOR is left unset when the static initializer is redirected
            CREATOR = null;
            redirector.redirect((short) 6);
        } else {
            // Parcelable readers find this class through CREATOR; createFromParcel delegates to
            // the Parcel constructor and newArray only allocates an array of nulls.
            CREATOR = new Creator<MedalData>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35988, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public MedalData createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35988, (short) 2);
                    if (redirector != null) {
                        return (MedalData) redirector.redirect((short) 2, (Object) this, (Object) in);
                    }
                    return new MedalData(in);
                }

                @Override
                public MedalData[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35988, (short) 3);
                    if (redirector != null) {
                        return (MedalData[]) redirector.redirect((short) 3, this, Integer.valueOf(size));
                    }
                    return new MedalData[size];
                }
            };
        }
    }
}
