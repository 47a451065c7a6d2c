/*
 * Describes a radio album's audio count, listen count, publish time, source, list order and
 * ranking entries, carried by Parcel or Java serialization. Static helpers take an Item, reach its
 * album through getRadio_album and read only the first RankInfo in rank_info, returning -1 or null
 * when any link in that chain is missing. The instance formatters turn listen_count and
 * radio_count into display text and return an empty string when the count is zero or negative.
 * Each method first consults PatchRedirectCenter and defers entirely to a returned redirector.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.articleprovider.ProviderStrings;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 电台专辑信息的封装。
 */
public class RadioAlbum implements Serializable, Parcelable {
    /**
     * Values for radio_list_order; isIncAudioOrder compares against the literal "1", which equals
     * ASC.
     */
    public static final String ASC = "1";
    public static final String DESC = "0";
    /**
     * Values for album_from; this class only copies and parcels that field and never compares it
     * with these constants.
     */
    public static final String FROM_CHANGTING = "0";
    public static final String FROM_XMLY = "1";
    /**
     * Filled once in the static block from the app's string resource and appended after the
     * formatted listen count.
     */
    public static final String AUDIO_LISTEN_COUNT_SUFFIX;
    public static final Parcelable.Creator<RadioAlbum> CREATOR;

    public String category_name;
    public long publish_time;
    public int radio_count;
    public String radio_list_order;
    /**
     * Only element 0 is ever read by getRankInfo; the list is written with writeList and comes
     * back as an ArrayList.
     */
    public List<RankInfo> rank_info;
    private static final long serialVersionUID = -3458023081424179434L;

    public String album_from;

    public String album_from_name;

    public long listen_count;

    /**
     * Copies counts, publish time, category, source fields and list order from the first album
     * into the second. rank_info is not copied, so the target keeps its own ranking list. Does
     * nothing when either argument is null.
     */
    public static void update(RadioAlbum radioAlbum, RadioAlbum radioAlbum2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) radioAlbum, (Object) radioAlbum2);
        } else if (radioAlbum != null && radioAlbum2 != null) {
            radioAlbum2.radio_count = radioAlbum.radio_count;
            radioAlbum2.listen_count = radioAlbum.listen_count;
            radioAlbum2.publish_time = radioAlbum.publish_time;
            radioAlbum2.category_name = radioAlbum.category_name;
            radioAlbum2.album_from_name = radioAlbum.album_from_name;
            radioAlbum2.album_from = radioAlbum.album_from;
            radioAlbum2.radio_list_order = radioAlbum.radio_list_order;
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 1);
        if (iPatchRedirector == null) {
            return 0;
        }
        return ((Integer) iPatchRedirector.redirect((short) 1, (Object) this)).intValue();
    }

    public static int getRankNum(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 9);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 9, (Object) item)).intValue();
        }
        RankInfo rankInfo = getRankInfo(item);
        if (rankInfo == null) {
            // -1 stands for "no rank info" and is also what getRankType returns in that case.
            return -1;
        }
        return rankInfo.rank_num;
    }

    public static int getRankType(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 11);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 11, (Object) item)).intValue();
        }
        RankInfo rankInfo = getRankInfo(item);
        if (rankInfo == null) {
            return -1;
        }
        return rankInfo.rank_type;
    }

    @Nullable
    public static RankInfo getRankInfo(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 12);
        if (iPatchRedirector != null) {
            return (RankInfo) iPatchRedirector.redirect((short) 12, (Object) item);
        }
        // The checks short-circuit in order: null item, no album, then a null or empty rank_info.
        // Only when all pass is the first entry returned.
        if (item == null || item.getRadio_album() == null || CollectionUtils.isEmpty(item.getRadio_album().rank_info)) {
            return null;
        }
        return item.getRadio_album().rank_info.get(0);
    }

    public static String getRankName(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 10);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 10, (Object) item);
        }
        RankInfo rankInfo = getRankInfo(item);
        if (rankInfo == null) {
            return null;
        }
        return rankInfo.rank_name;
    }

    public String getListenCountStr() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        if (this.listen_count > 0) {
            // The suffix is joined into the format pattern itself, so the resource text must not
            // contain a bare '%'. Example: listen_count 12345 becomes formatLongCount's text
            // followed by the suffix; a count of 0 returns "".
            return String.format(Locale.CHINA, "%s" + AUDIO_LISTEN_COUNT_SUFFIX, StringUtil.formatLongCount(this.listen_count));
        }
        return "";
    }

    public String getRadioCountStr() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        int i = this.radio_count;
        // Example: radio_count 25 becomes formatInt(25) followed by the fixed "条音频" text; 0 or a
        // negative count returns "".
        return i > 0 ? String.format(Locale.CHINA, "%s条音频", StringUtil.formatInt(i)) : "";
    }

    public boolean isIncAudioOrder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this)).booleanValue();
        }
        // Any value other than exactly "1", including null or DESC, counts as not ascending.
        return StringUtil.isEqual("1", this.radio_list_order);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, parcel, Integer.valueOf(i));
            return;
        }
        // The order is int, two longs, four strings, then the list, and the Parcel constructor
        // reads in the same order; changing a type on one side shifts every later read.
        parcel.writeInt(this.radio_count);
        parcel.writeLong(this.listen_count);
        parcel.writeLong(this.publish_time);
        parcel.writeString(this.category_name);
        parcel.writeString(this.album_from_name);
        parcel.writeString(this.album_from);
        parcel.writeString(this.radio_list_order);
        // RankInfo is Serializable but not Parcelable, so writeList stores each entry in its
        // serialized form.
        parcel.writeList(this.rank_info);
    }

    public RadioAlbum() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
        }
    }

    public RadioAlbum(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, parcel);
            return;
        }
        this.radio_count = parcel.readInt();
        this.listen_count = parcel.readLong();
        this.publish_time = parcel.readLong();
        this.category_name = parcel.readString();
        this.album_from_name = parcel.readString();
        this.album_from = parcel.readString();
        this.radio_list_order = parcel.readString();
        // Uses RadioAlbum's class loader, which also loads the nested RankInfo. The untyped
        // ArrayList is assigned to List<RankInfo> without checking its elements.
        this.rank_info = parcel.readArrayList(RadioAlbum.class.getClassLoader());
    }

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35819, (short) 13);
        if (iPatchRedirector != null) {
            // the patch takes over class initialization
            iPatchRedirector.redirect((short) 13);
            AUDIO_LISTEN_COUNT_SUFFIX = null;
            CREATOR = null;
        } else {
            // Resolved once at class initialization. If a redirector takes over initialization,
            // both this and CREATOR are set to null.
            AUDIO_LISTEN_COUNT_SUFFIX = AppUtil.getString(ProviderStrings.audioListenCountSuffix);
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(35817, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35817, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    // Same two-step creator layout as the other models: the public creator methods
                    // call createRadioAlbum or createRadioAlbumArray, and each step has its own
                    // redirect point.
                    return createRadioAlbum(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35817, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, (Object) this, i);
                    }
                    return createRadioAlbumArray(i);
                }

                public RadioAlbum createRadioAlbum(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35817, (short) 2);
                    if (iPatchRedirector != null) {
                        return (RadioAlbum) iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new RadioAlbum(parcel);
                }

                public RadioAlbum[] createRadioAlbumArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35817, (short) 3);
                    if (iPatchRedirector != null) {
                        return (RadioAlbum[]) iPatchRedirector.redirect((short) 3, (Object) this, i);
                    }
                    return new RadioAlbum[i];
                }
            };
        }
    }

    /**
     * A single ranking entry with name, number and type. It is only Serializable, so inside a
     * parcel it travels as serialized bytes.
     */
    public static class RankInfo implements Serializable {
        private static final long serialVersionUID = -7171903084841140095L;
        public String rank_name;
        public int rank_num;
        public int rank_type;

        public RankInfo() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35818, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this);
            }
        }
    }
}
