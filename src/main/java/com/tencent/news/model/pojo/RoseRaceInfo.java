/*
 * Holds one match's display data: the two sides' nicks, scores and logos, plus match time, status,
 * quarter, competition name, match id, a head image and a VIP purchase URL. It travels between
 * components either by Java serialization or as an Android Parcelable. Getters shield callers from
 * null: text fields pass through StringUtil.nullToEmpty and the two score fields through
 * StringUtil.zeroIfEmpty. The Parcel constructor must read the 13 strings in exactly the order
 * writeToParcel writes them.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseRaceInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -771742645317719263L;

    public String quarter;

    public RoseRaceInfo() {
    }

    public String match_id;

    public String competition_name;

    public String htnick;

    public String atnick;

    public String htscore;

    public String atscore;

    public String htlogo;

    public String atlogo;

    public String matchtime;

    public String status;

    public String head_img;

    public String buyVipUrl;

    public String getQuarter() {
        return StringUtil.nullToEmpty(quarter);
    }

    public String getAtnick() {
        return StringUtil.nullToEmpty(atnick);
    }

    public String getHtnick() {
        return StringUtil.nullToEmpty(htnick);
    }

    /**
     * Both score getters use zeroIfEmpty rather than nullToEmpty, so a missing score yields that
     * helper's default instead of an empty string.
     */
    public String getHtscore() {
        return StringUtil.zeroIfEmpty(htscore);
    }

    public String getAtscore() {
        return StringUtil.zeroIfEmpty(atscore);
    }

    public String getHtlogo() {
        return StringUtil.nullToEmpty(htlogo);
    }

    public String getAtlogo() {
        return StringUtil.nullToEmpty(atlogo);
    }

    public String getMatchtime() {
        return StringUtil.nullToEmpty(matchtime);
    }

    public String getHead_img() {
        return StringUtil.nullToEmpty(head_img);
    }


    public String getCompetitionName() {
        return StringUtil.nullToEmpty(competition_name);
    }

    /**
     * Unlike the other getters, this one returns the raw field, so it can be null.
     */
    public String getMatch_id() {
        return match_id;
    }

    public void setCompetitionName(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getBuyVipUrl() {
        return StringUtil.nullToEmpty(buyVipUrl);
    }

    /**
     * Android finds this static field by name when it unparcels; createFromParcel delegates to the
     * Parcel constructor. The Creator is raw, so both overrides return Object and Object[].
     */
    public static final Creator<RoseRaceInfo> CREATOR = new Creator() {
        public RoseRaceInfo createRaceInfo(Parcel parcel) {
            return new RoseRaceInfo(parcel);
        }

        public RoseRaceInfo[] newRaceInfoArray(int size) {
            return new RoseRaceInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return createRaceInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newRaceInfoArray(size);
        }
    };

    /**
     * Tests the raw fields, not the getters, so any missing nick or score gives "" rather than a
     * title with a default score. For example, htnick "A", htscore "2", atscore "1" and atnick "B"
     * give "A 2 VS 1 B".
     */
    public String getRaceTitle() {
        if (TextUtils.isEmpty(htnick) || TextUtils.isEmpty(htscore)
                || TextUtils.isEmpty(atscore) || TextUtils.isEmpty(atnick)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(htnick);
        sb.append(" ");
        sb.append(htscore);
        sb.append(" VS ");
        sb.append(atscore);
        sb.append(" ");
        sb.append(atnick);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 13 strings in a fixed order that the Parcel constructor mirrors. Adding a field means
     * adding it at the same position in both methods, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(htnick);
        dest.writeString(atnick);
        dest.writeString(htscore);
        dest.writeString(atscore);
        dest.writeString(htlogo);
        dest.writeString(atlogo);
        dest.writeString(matchtime);
        dest.writeString(status);
        dest.writeString(head_img);
        dest.writeString(quarter);
        dest.writeString(competition_name);
        dest.writeString(match_id);
        dest.writeString(buyVipUrl);
    }

    /**
     * Reads in the same order writeToParcel writes; readString can return null, which the getters
     * then normalise.
     */
    public RoseRaceInfo(Parcel parcel) {
        htnick = parcel.readString();
        atnick = parcel.readString();
        htscore = parcel.readString();
        atscore = parcel.readString();
        htlogo = parcel.readString();
        atlogo = parcel.readString();
        matchtime = parcel.readString();
        status = parcel.readString();
        head_img = parcel.readString();
        quarter = parcel.readString();
        competition_name = parcel.readString();
        match_id = parcel.readString();
        buyVipUrl = parcel.readString();
    }
}
