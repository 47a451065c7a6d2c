/*
 * Holds metadata attached to a post: a title, the id and relation of a derivative origin, an audio
 * count, related tags and a cover. It moves through Android Parcels as well as Java serialization.
 * writeToParcel writes six fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so any change to one side must be mirrored on the other. The static CREATOR
 * routes createFromParcel to that constructor. The creator's methods and every method here defer
 * to a patch redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.tag.RelateTagInfo;

import java.io.Serializable;
import java.util.List;

public class WeiboInfo implements Serializable, Parcelable {
    /**
     * Assigned only in the static block's non-redirected branch, so this code leaves it unset when
     * a redirector is returned during class initialisation.
     */
    public static Parcelable.Creator<WeiboInfo> CREATOR;
    private static final long serialVersionUID = 46866816008637764L;
    /**
     * Written with writeTypedList and rebuilt with RelateTagInfo.CREATOR, so every element must be
     * a RelateTagInfo.
     */
    private List<RelateTagInfo> multitags;
    /**
     * Parcelled with writeParcelable and read back using Relation's class loader.
     */
    private Relation poetry_derivative_origin_weibo;
    private String poetry_derivative_origin_id;
    /**
     * Kept as a string and never parsed here.
     */
    private String poetry_audio_count;
    private String weibo_title;
    /**
     * A public field with no accessor, and it is the last value in the parcel layout.
     */
    public String weiboCover;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
        } else {
            // createFromParcel goes through createWeiboInfo to new WeiboInfo(parcel), and newArray
            // goes through newWeiboInfoArray. Each hop checks its own redirector.
            CREATOR = new Parcelable.Creator<WeiboInfo>() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35944, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public WeiboInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35944, (short) 5);
                    return iPatchRedirector2 != null ? (WeiboInfo) iPatchRedirector2.redirect((short) 5, (Object) this, (Object) parcel) : createWeiboInfo(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public WeiboInfo[] newArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35944, (short) 4);
                    return iPatchRedirector2 != null ? (WeiboInfo[]) iPatchRedirector2.redirect((short) 4, (Object) this, i) : newWeiboInfoArray(i);
                }

                public WeiboInfo createWeiboInfo(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35944, (short) 2);
                    return iPatchRedirector2 != null ? (WeiboInfo) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) parcel) : new WeiboInfo(parcel);
                }

                public WeiboInfo[] newWeiboInfoArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35944, (short) 3);
                    // The new array holds only nulls, and the Parcel machinery fills it.
                    return iPatchRedirector2 != null ? (WeiboInfo[]) iPatchRedirector2.redirect((short) 3, (Object) this, i) : new WeiboInfo[i];
                }
            };
        }
    }

    /**
     * Unlike the string getters in the other profile classes, these getters return the stored
     * value as is, possibly null.
     */
    public String getPoetryAudioCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        return this.poetry_audio_count;
    }

    public String getPoetryDerivativeOriginId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        return this.poetry_derivative_origin_id;
    }

    public Relation getPoetryDerivativeOriginWeibo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 9);
        if (iPatchRedirector != null) {
            return (Relation) iPatchRedirector.redirect((short) 9, (Object) this);
        }
        return this.poetry_derivative_origin_weibo;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes show up in this
     * object.
     */
    public List<RelateTagInfo> getRelateTagInfoList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 7);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 7, (Object) this);
        }
        return this.multitags;
    }

    public String getWeiboTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) this);
        }
        return this.weibo_title;
    }

    public void setPoetryAudioCount(String audioCount) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) audioCount);
        } else {
            this.poetry_audio_count = audioCount;
        }
    }

    public void setPoetryDerivativeOriginId(String originId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) originId);
        } else {
            this.poetry_derivative_origin_id = originId;
        }
    }

    public void setPoetryDerivativeOriginWeibo(Relation relation) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) relation);
        } else {
            this.poetry_derivative_origin_weibo = relation;
        }
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setRelateTagInfoList(List<RelateTagInfo> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) list);
        } else {
            this.multitags = list;
        }
    }

    public void setWeiboTitle(String title) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) title);
        } else {
            this.weibo_title = title;
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 13);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 13, (Object) this)).intValue();
        }
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) parcel, i);
            return;
        }
        // The write order here is title, origin id, audio count, tags, origin relation, cover, and
        // the Parcel constructor must read in this exact order.
        parcel.writeString(this.weibo_title);
        parcel.writeString(this.poetry_derivative_origin_id);
        parcel.writeString(this.poetry_audio_count);
        // writeTypedList records a null list as -1, and createTypedArrayList turns that back into
        // null, so null survives the round trip.
        parcel.writeTypedList(this.multitags);
        // A null relation is written as a null parcelable and comes back as null.
        parcel.writeParcelable(this.poetry_derivative_origin_weibo, i);
        parcel.writeString(this.weiboCover);
    }

    /**
     * Leaves every field null.
     */
    public WeiboInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
        }
    }

    /**
     * On the redirected path it returns before reading, so the fields stay null unless the
     * redirector sets them.
     */
    public WeiboInfo(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35945, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) parcel);
            return;
        }
        this.weibo_title = parcel.readString();
        this.poetry_derivative_origin_id = parcel.readString();
        this.poetry_audio_count = parcel.readString();
        this.multitags = parcel.createTypedArrayList(RelateTagInfo.CREATOR);
        this.poetry_derivative_origin_weibo = (Relation) parcel.readParcelable(Relation.class.getClassLoader());
        this.weiboCover = parcel.readString();
    }
}
