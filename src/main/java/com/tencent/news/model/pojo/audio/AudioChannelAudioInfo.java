/*
 * Holds the playback and live-broadcast fields of one audio item and carries them through Java
 * serialization and Android Parcels. Every constructor and method first asks PatchRedirectCenter
 * for a redirector under class id 35959 and its own short index. When one is returned, the call is
 * handed to it and the local body is skipped. Otherwise, the accessors read and write the public
 * fields directly. writeToParcel and the Parcel constructor walk the same twelve fields in one
 * fixed order, CREATOR rebuilds instances through that constructor, and isChangedForLiving
 * compares the live-related fields of two instances.
 */
package com.tencent.news.model.pojo.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * All fields are public, so code that assigns them directly bypasses the setters and any redirect
 * behind them.
 */
public class AudioChannelAudioInfo implements Serializable, Parcelable {
    /**
     * Fixed so that previously serialized instances still deserialize after the class changes;
     * altering it makes those old streams fail with InvalidClassException.
     */
    public static final long serialVersionUID = -3239407553089465318L;
    public String id;
    public String url;
    public String source_url;
    public int duration;
    public int size;
    public String audio_column;
    public int is_live;
    public int live_status;
    public long start_time;
    public long end_time;
    public String title;
    public String md5;

    /**
     * Leaves every String null and every number 0; the redirect has no return here because no
     * local body follows it.
     */
    public AudioChannelAudioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, which is not the
     * declaration order: id is read last, after title. A mismatch shifts every later value into
     * the wrong field without raising an error.
     */
    public AudioChannelAudioInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, in);
            // On the redirected path, none of the fields are read here.
            return;
        }
        // When a field is added, append its read here and its write in writeToParcel at the same
        // position in both.
        url = in.readString();
        source_url = in.readString();
        duration = in.readInt();
        size = in.readInt();
        md5 = in.readString();
        audio_column = in.readString();
        is_live = in.readInt();
        live_status = in.readInt();
        start_time = in.readLong();
        end_time = in.readLong();
        title = in.readString();
        id = in.readString();
    }

    /**
     * Getters and setters take consecutive indices, for example getUrl 4 and setUrl 5;
     * audio_column uses 2 and 3, and index 1 belongs to isChangedForLiving.
     */
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return url;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, url);
            return;
        }
        this.url = url;
    }

    public String getSource_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return source_url;
    }

    public void setSource_url(String source_url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, source_url);
            return;
        }
        this.source_url = source_url;
    }

    public int getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 8);
        if (redirector != null) {
            // The redirector returns an Object, so primitive getters cast it to the boxed type and
            // unbox it.
            return (Integer) redirector.redirect((short) 8, this);
        }
        return duration;
    }

    public void setDuration(int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, duration);
            return;
        }
        this.duration = duration;
    }

    public int getSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return size;
    }

    public void setSize(int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, size);
            return;
        }
        this.size = size;
    }

    public String getMd5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return md5;
    }

    public void setMd5(String md5) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, md5);
            return;
        }
        this.md5 = md5;
    }

    public String getAudio_column() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return audio_column;
    }

    public void setAudio_column(String audio_column) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, audio_column);
            return;
        }
        this.audio_column = audio_column;
    }

    public int getIs_live() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return is_live;
    }

    public void setIs_live(int is_live) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, is_live);
            return;
        }
        this.is_live = is_live;
    }

    public int getLive_status() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        return live_status;
    }

    public void setLive_status(int live_status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, live_status);
            return;
        }
        this.live_status = live_status;
    }

    public long getStart_time() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 18);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 18, this);
        }
        return start_time;
    }

    public void setStart_time(long start_time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, start_time);
            return;
        }
        this.start_time = start_time;
    }

    public long getEnd_time() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 20);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 20, this);
        }
        return end_time;
    }

    public void setEnd_time(long end_time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, end_time);
            return;
        }
        this.end_time = end_time;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return title;
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, title);
            return;
        }
        this.title = title;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return id;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, id);
            return;
        }
        this.id = id;
    }

    /**
     * Returns false for a null argument. Otherwise, it is true when any one of is_live,
     * live_status, start_time or end_time differs. For example, two items with equal live fields
     * but different url or title give false, while the same item with only end_time changed from
     * 100 to 200 gives true. start_time is compared through the fields directly, while the other
     * three go through their getters.
     */
    public boolean isChangedForLiving(AudioChannelAudioInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, this, info);
        }
        return info != null
                && (info.getIs_live() != getIs_live()
                || info.getLive_status() != getLive_status()
                || !(info.start_time == this.start_time)
                || info.getEnd_time() != getEnd_time());
    }

    /**
     * Returns 0 because the parcel content holds only strings and primitives, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, parcel, i);
            return;
        }
        parcel.writeString(url);
        parcel.writeString(source_url);
        parcel.writeInt(duration);
        parcel.writeInt(size);
        parcel.writeString(md5);
        parcel.writeString(audio_column);
        parcel.writeInt(is_live);
        parcel.writeInt(live_status);
        parcel.writeLong(start_time);
        parcel.writeLong(end_time);
        parcel.writeString(title);
        parcel.writeString(id);
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<AudioChannelAudioInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35959, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31);
            // a patched initializer leaves the creator unset
            CREATOR = null;
        } else {
            // The anonymous creator has its own patch class id, 35958, with indices 1 to 3 for its
            // initializer and two methods.
            CREATOR = new Parcelable.Creator<AudioChannelAudioInfo>() {
                {
                    // This instance initializer runs once, when the single creator object is built
                    // during class initialization.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35958, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public AudioChannelAudioInfo createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35958, (short) 2);
                    if (redirector != null) {
                        return (AudioChannelAudioInfo) redirector.redirect((short) 2, this, in);
                    }
                    // Delegates to the Parcel constructor, so the field order there governs what
                    // comes back.
                    return new AudioChannelAudioInfo(in);
                }

                @Override
                public AudioChannelAudioInfo[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35958, (short) 3);
                    if (redirector != null) {
                        return (AudioChannelAudioInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested length with every slot null, for the
                    // framework to fill.
                    return new AudioChannelAudioInfo[size];
                }
            };
        }
    }
}
