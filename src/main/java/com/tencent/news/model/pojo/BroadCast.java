/*
 * Describes one broadcast entry with channel name, time range, pictures, URL, VR flag and video
 * formats, and can travel in a Parcel or through Java serialization. Getters turn missing text
 * into empty strings, and isAvailable treats an entry as usable only when its progid is non-empty.
 * The copy constructor, the Parcel constructor and writeToParcel each handle the same nine fields
 * in the same order. listPosition and isSelected belong only to the in-memory instance and are
 * reset rather than transferred.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.kk.VideoFormat;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class BroadCast implements Parcelable, Serializable {
    private static final long serialVersionUID = -3402124084613117551L;
    public String chname;
    public String endtime;
    public List<VideoFormat> formatlist;
    /**
     * Not parceled or copied; every constructor leaves it at 0, so callers set it with
     * setListPosition after building or unparceling.
     */
    public int listPosition;
    public String pic;
    public String pic2;
    public String progid;
    public String starttime;
    /**
     * transient keeps it out of Java serialization, and writeToParcel skips it too, so a rebuilt
     * or copied instance starts unselected.
     */
    public transient boolean isSelected;
    /**
     * Integer flag read by supportVR(), where only the value 1 counts as supported.
     */
    public int supportVR;
    public String url;

    public BroadCast() {
        // A registered hotfix patch takes over the method body when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.listPosition = 0;
        this.supportVR = 0;
    }

    public String getChname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Text getters here return an empty string instead of null, so callers can call length()
        // or compare without a null check.
        return StringUtil.nullToEmpty(this.chname);
    }

    public String getEndTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Uses StringUtil.zeroIfEmpty instead of the nullToEmpty used by the text getters, so time
        // values get their own fallback.
        return StringUtil.zeroIfEmpty(this.endtime);
    }

    public List<VideoFormat> getFormatList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15, this);
        }
        // Returned as stored, with no copy and no null normalisation.
        return this.formatlist;
    }

    public int getListPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.listPosition;
    }

    public String getPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.pic);
    }

    public String getPic2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(this.pic2);
    }

    public String getProgid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(this.progid);
    }

    public String getStartTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.zeroIfEmpty(this.starttime);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // Goes through getProgid, so a null progid becomes empty and yields false rather than
        // throwing; "abc" gives true.
        return getProgid().length() > 0;
    }

    public void setListPosition(int listPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listPosition);
            return;
        }
        this.listPosition = listPosition;
    }

    public void setProgid(String progid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, progid);
            return;
        }
        this.progid = progid;
    }

    public boolean supportVR() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Only exactly 1 means supported; 0, 2 or any other value gives false.
        return this.supportVR == 1;
    }

    public BroadCast(BroadCast in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        // The copy takes the same nine fields the parcel carries. listPosition stays 0 and
        // isSelected stays false. formatlist is the same List object, so changes to that list show
        // in both instances.
        this.listPosition = 0;
        this.supportVR = 0;
        this.url = in.url;
        this.starttime = in.starttime;
        this.endtime = in.endtime;
        this.progid = in.progid;
        this.pic = in.pic;
        this.chname = in.chname;
        this.pic2 = in.pic2;
        this.supportVR = in.supportVR;
        this.formatlist = in.formatlist;
    }

    /**
     * Built in the static initializer below; it is final, so the patched branch must assign null.
     */
    public static final Parcelable.Creator<BroadCast> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<BroadCast>() {
                {
                    // The creator uses patch class id 35577, separate from the 35578 of BroadCast
                    // itself.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35577, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public BroadCast createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35577, (short) 2);
                    if (redirector != null) {
                        return (BroadCast) redirector.redirect((short) 2, this, in);
                    }
                    return new BroadCast(in);
                }

                @Override
                public BroadCast[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35577, (short) 3);
                    if (redirector != null) {
                        return (BroadCast[]) redirector.redirect((short) 3, this, size);
                    }
                    return new BroadCast[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, dest, flags);
            return;
        }
        // Write order is url, starttime, endtime, progid, pic, chname, pic2, supportVR,
        // formatlist. The Parcel constructor reads in exactly this order, so adding a field means
        // changing both at the same position.
        dest.writeString(this.url);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.progid);
        dest.writeString(this.pic);
        dest.writeString(this.chname);
        dest.writeString(this.pic2);
        dest.writeInt(this.supportVR);
        // A null formatlist is written as a null marker and reads back as null through
        // createTypedArrayList.
        dest.writeTypedList(this.formatlist);
    }

    public BroadCast(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35578, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, in);
            return;
        }
        // Mirrors writeToParcel step by step; the default zeroes are set first, and supportVR is
        // then overwritten from the parcel.
        this.listPosition = 0;
        this.supportVR = 0;
        this.url = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.progid = in.readString();
        this.pic = in.readString();
        this.chname = in.readString();
        this.pic2 = in.readString();
        this.supportVR = in.readInt();
        // Each element is rebuilt through VideoFormat.CREATOR, so VideoFormat must stay
        // Parcelable.
        this.formatlist = in.createTypedArrayList(VideoFormat.CREATOR);
    }
}
