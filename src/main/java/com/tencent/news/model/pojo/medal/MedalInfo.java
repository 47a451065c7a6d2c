/*
 * Describes a single medal: identity, level, day and night image URLs and progress, plus local UI
 * state for gained, master, change type, editing selection and day-theme-only. Getters read that
 * state, setters write it, and derived checks such as isShowMedal, isEditing and isDisplaying
 * combine fields. Parcel transfer carries only eight of the public fields, in an order shared by
 * writeToParcel and the Parcel constructor, while clone starts from Object.clone's field copy.
 * Each method first consults PatchRedirectCenter and hands the call to a redirector when one is
 * returned.
 */
package com.tencent.news.model.pojo.medal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 支持序列化
 */
public class MedalInfo implements Serializable, Parcelable, Cloneable {

    public static final String TAG = "MedalInfo_";

    public String type_id;
    public int medal_level;
    public String medal_name;
    public String medal_desc;
    /**
     * Holds a Display value; only the exact string "1" makes isDisplaying return true.
     */
    @Display
    public String on_display;// 是否在上面显示
    public String daytime_url;
    public String night_url;
    public String gray_daytime_url;
    public String gray_night_url;
    public String medal_progress;
    public String schema_url;
    public int total_progress_num;//总进度
    public int progress_num;//当前进度
    public int highest_level;//已获得的最高等级
    public String medal_id;
    public String medal_type;
    public String bottom_tips;
    public String lottieUrl;

    /**
     * Transient, so Java serialization skips it and a deserialized instance has it null;
     * writeToParcel does not write it either.
     */
    public transient List<MedalInfo> sub_medal_list;

    /**
     * Changed only through setGained; unlike MedalData, nothing here derives it from
     * highest_level.
     */
    private boolean isGained;//是否已经获得

    private boolean isMaster;//是否是重要的

    /**
     * Meant to hold a ChangeType value; the default 0 matches none of NEW, UP or DOWN.
     */
    private int mChangeType;

    private int mEditingType;//0无 1未选择 2已选择

    /**
     * Defaults to false until setDayThemeOnly is called.
     */
    private boolean dayThemeOnly;

    /**
     * Source-retention groups exist only at compile time; the code uses them as plain int and
     * String constants, for example comparing medal_level against LEVEL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LEVEL {
        int BRONZE = 1;
        int SILVER = 2;
        int GOLD = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        String TUI = "1";
        String SHENPING = "2";
        String GAIN_MORE_THAN_ONE = "gain_more_than_one";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EditingType {
        int NONE = 0, UN_SELECT = 1, SELECTED = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Display {
        String ON = "1";
        String OFF = "0";
    }

    @ColorInt
    public int getMedalNameColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        // Maps medal_level to an opaque ARGB color: 3 gives 0xFFCE8D32, 2 gives 0xFF7693B9, 1
        // gives 0xFFC07042, and any other level, including 0 or a negative one, falls through to
        // black.
        return LEVEL.GOLD == medal_level ? 0xFFCE8D32 :   //金黄
                LEVEL.SILVER == medal_level ? 0xFF7693B9 :
                        LEVEL.BRONZE == medal_level ? 0xFFC07042 : //淡橙色
                                0xFF000000;//黑色
    }

    /**
     * 默认不是仅仅只有日间
     */
    public boolean isDayThemeOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, (Object) this)).booleanValue();
        }
        return dayThemeOnly;
    }

    public String getMedalImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        // Returns daytime_url whatever the theme; night_url is not consulted here.
        return daytime_url;
    }

    public static final Creator<MedalInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 25);
        if (redirector != null) {
            // CREATOR is left unset when the static initializer is redirected
            CREATOR = null;
            redirector.redirect((short) 25);
        } else {
            // Parcelable readers, including MedalData's createTypedArrayList, build MedalInfo
            // through this CREATOR; createFromParcel delegates to the Parcel constructor.
            CREATOR = new Creator<MedalInfo>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35990, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public MedalInfo createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35990, (short) 2);
                    if (redirector != null) {
                        return (MedalInfo) redirector.redirect((short) 2, (Object) this, (Object) in);
                    }
                    return new MedalInfo(in);
                }

                @Override
                public MedalInfo[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35990, (short) 3);
                    if (redirector != null) {
                        return (MedalInfo[]) redirector.redirect((short) 3, this, Integer.valueOf(size));
                    }
                    return new MedalInfo[size];
                }
            };
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeType {
        int NEW = 1;
        int UP = 2;
        int DOWN = 3;
    }

    public boolean isGained() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, (Object) this)).booleanValue();
        }
        return this.isGained;
    }

    public boolean isMaster() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, (Object) this)).booleanValue();
        }
        return this.isMaster;
    }

    public int getChangeType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 15);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 15, (Object) this)).intValue();
        }
        return mChangeType;
    }

    public int getEditingType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 18);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 18, (Object) this)).intValue();
        }
        return mEditingType;
    }

    public boolean isShowMedal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 1);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 1, (Object) this)).booleanValue();
        }
        // All four must hold: a type id, a positive level, and non-empty day and night URLs, with
        // TextUtils.isEmpty treating null as empty. A level-0 medal is not shown even with both
        // URLs set.
        return !TextUtils.isEmpty(this.type_id)
                && this.medal_level > 0
                && !TextUtils.isEmpty(this.daytime_url)
                && !TextUtils.isEmpty(this.night_url);
    }

    public boolean isEditing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14, (Object) this)).booleanValue();
        }
        // Both UN_SELECT and SELECTED count as editing; only NONE, the default 0, does not.
        return getEditingType() != EditingType.NONE;
    }

    public boolean isDisplaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 19);
        // The constant-first equals keeps a null on_display from throwing and makes it read as not
        // displaying; "0" and any other text also give false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 19, (Object) this)).booleanValue() : Display.ON.equals(this.on_display);
    }

    public void setGained(boolean gained) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Boolean.valueOf(gained));
        } else {
            this.isGained = gained;
        }
    }

    public void setDayThemeOnly(boolean dayThemeOnly) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, Boolean.valueOf(dayThemeOnly));
        } else {
            this.dayThemeOnly = dayThemeOnly;
        }
    }

    public void setMaster(boolean master) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Boolean.valueOf(master));
        } else {
            this.isMaster = master;
        }
    }

    public void setChangeType(int mChangeType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, mChangeType);
        } else {
            this.mChangeType = mChangeType;
        }
    }

    public void setEditingType(@EditingType int mEditingType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, mEditingType);
        } else {
            this.mEditingType = mEditingType;
        }
    }

    /**
     * Accepts any string, including null; isDisplaying recognizes only "1".
     */
    public void setDisplay(@Display String on_display) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, (Object) this, (Object) on_display);
        } else {
            this.on_display = on_display;
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, (Object) this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dest, flags);
            return;
        }
        // Only type_id, medal_level, medal_name, medal_desc, daytime_url, night_url,
        // medal_progress and schema_url cross the parcel. Every other field, sub_medal_list and
        // the private UI flags come back at their defaults after a round trip. The order must stay
        // in step with MedalInfo(Parcel).
        dest.writeString(this.type_id);
        dest.writeInt(this.medal_level);
        dest.writeString(this.medal_name);
        dest.writeString(this.medal_desc);
        dest.writeString(this.daytime_url);
        dest.writeString(this.night_url);
        dest.writeString(this.medal_progress);
        dest.writeString(this.schema_url);
    }

    public MedalInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
        }
    }

    public MedalInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) in);
            return;
        }
        // Reads in the same order writeToParcel wrote; inserting or reordering a read shifts every
        // later value.
        this.type_id = in.readString();
        this.medal_level = in.readInt();
        this.medal_name = in.readString();
        this.medal_desc = in.readString();
        this.daytime_url = in.readString();
        this.night_url = in.readString();
        this.medal_progress = in.readString();
        this.schema_url = in.readString();
    }

    @NonNull
    @Override
    public MedalInfo clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 21);
        if (redirector != null) {
            return (MedalInfo) redirector.redirect((short) 21, (Object) this);
        }
        MedalInfo medalInfo;
        try {
            // Object.clone copies every field by reference, so before deepCopy runs the copy
            // shares its Strings, its HashMap-free state and the same sub_medal_list object with
            // this instance.
            medalInfo = (MedalInfo) super.clone();
            deepCopy(medalInfo);
        } catch (Exception e) {
            // If cloning throws, the caller gets a fresh empty MedalInfo instead of an exception,
            // so none of this instance's fields are carried over.
            medalInfo = new MedalInfo();
        }
        return medalInfo;
    }

    private void deepCopy(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35996, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, (Object) this, (Object) medalInfo);
        }
    }
}
