/*
 * Holds one audio clip's metadata as mapped from JSON by Gson (the speaker_id key fills speakerId)
 * and carries it between components through Parcel or Java serialization, serving the
 * exposure-reporting and audio layers. All methods except getAutoReportData and triggerOnce first
 * ask PatchRedirectCenter for a redirector and, when one exists, return its result instead of
 * running their body. Parcelling writes and reads eighteen fields in one fixed order, while update
 * merges a fresh copy into an existing instance field by field. The exposure key set is the
 * mutable state shared by hasExposed and setHasExposed, and it is rebuilt lazily when missing.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioProtocol;
import com.tencent.news.audio.protocol.AudioPlayable.AudioPlayableUtils;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TingTingVoice implements Serializable, Parcelable, IExposureJava, AudioProtocol {
    /**
     * Values held by voice_type; VOICE_TYPE_NONE (-1) is the constructor default and the marker
     * update treats as unset, so a source carrying -1 never overwrites a known type.
     */
    public static final int VOICE_TYPE_AI_PODCAST = 2;
    public static final int VOICE_TYPE_HUMAN = 0;
    public static final int VOICE_TYPE_NONE = -1;
    public static final int VOICE_TYPE_TTS = 1;
    private static final long serialVersionUID = 3093227731635349973L;
    public static final Parcelable.Creator<TingTingVoice> CREATOR;
    /**
     * Not parcelled and not merged by update; it is read and written only through
     * getAudioPlayCount and setAudioPlayCount, so a copy rebuilt from a Parcel starts at 0.
     */
    private int audio_play_count;
    @SerializedName("speaker_id")
    public String speakerId;
    public int voice_type;
    /**
     * gender and disableNonTtsUrl are not parcelled, so an instance rebuilt from a Parcel always
     * has "" and false here.
     */
    public String gender;
    public boolean disableNonTtsUrl;
    /**
     * Exposure keys already reported for this instance; it is not transient, so it travels with
     * Java serialization but not with parcelling, where the constructor starts an empty set.
     */
    private Set<String> hasNewExposed;
    public String voice_id;
    public long listen_num;
    public String user_id;
    public long voice_timelen;
    public long voice_hot_value;
    public String voice_ori_url;
    public String voice_gain_url;
    public String voice_url;
    public int voice_size;
    public String voice_deadline;
    public String user_name;
    public String user_icon;
    public String jump_url;
    public String voice_from;
    public long publish_time;
    public String long_summary;
    public String belong_album_id;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            // A hotfix patch took over initialization; the creator stays unset.
            CREATOR = null;
        } else {
            // createFromParcel and newArray each route through a second helper with its own
            // redirect check, so a patch can replace either layer; the default path ends in the
            // Parcel constructor or a plain array.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35885, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35885, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createVoice(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35885, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newVoiceArray(i);
                }

                public TingTingVoice createVoice(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35885, (short) 2);
                    if (redirector != null) {
                        return (TingTingVoice) redirector.redirect((short) 2, this, parcel);
                    }
                    return new TingTingVoice(parcel);
                }

                public TingTingVoice[] newVoiceArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35885, (short) 3);
                    if (redirector != null) {
                        return (TingTingVoice[]) redirector.redirect((short) 3, this, i);
                    }
                    return new TingTingVoice[i];
                }
            };
        }
    }

    public TingTingVoice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Same defaults as the Parcel constructor; voice_type -1 means no type is known, which
        // update relies on when merging.
        this.voice_type = -1;
        this.gender = "";
        this.disableNonTtsUrl = false;
        this.hasNewExposed = new HashSet<>();
    }

    public static String getDebugStr(TingTingVoice tingTingVoice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, tingTingVoice);
        }
        // A null voice yields the literal text "null" rather than throwing, so callers can log
        // unchecked values.
        if (tingTingVoice == null) {
            return "null";
        }
        return StringUtil.formatSafe("[id:%s, deadLine:%s, url:%s]", tingTingVoice.voice_id, tingTingVoice.voice_deadline, tingTingVoice.voice_url);
    }

    private Set<String> getExposedMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 10);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 10, this);
        }
        // Callers go through here instead of the field because a redirected constructor returns
        // before creating the set, leaving it null.
        if (this.hasNewExposed == null) {
            this.hasNewExposed = new HashSet<>();
        }
        return this.hasNewExposed;
    }

    public static boolean isValid(TingTingVoice tingTingVoice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, tingTingVoice);
        }
        // Valid means non-null, a non-empty voice_id and a voice_url accepted by
        // AudioPlayableUtils.isPlayableUrl; any one failing gives false.
        return tingTingVoice != null && !StringUtil.isEmpty(tingTingVoice.voice_id)
                && AudioPlayableUtils.isPlayableUrl(tingTingVoice.voice_url);
    }

    public int getAudioPlayCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return this.audio_play_count;
    }

    @Override
    @Nullable
    public Map<String, String> getBaseReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 14);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 14, this);
        }
        // A fresh map on each call; audioLen is the decimal text of voice_timelen, e.g. 95 becomes
        // "95" and an unset length becomes "0".
        return new StringMapBuilder().putIfKeyNotEmpty("audioId", this.voice_id).putIfKeyNotEmpty("audioLen", String.valueOf(this.voice_timelen)).getMap();
    }

    @Override
    public String getExposureKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // A null voice_id is reported as the empty key, so every voice without an id shares that
        // one key.
        return StringUtil.nullToEmpty(this.voice_id);
    }

    @Override
    @Nullable
    public Map<String, String> getFullReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 16);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 16, this);
        }
        // Adds nothing: the full data has the same content as the base data, built anew on each
        // call.
        return getBaseReportData();
    }

    public String getVoiceUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return this.voice_url;
    }

    @Override
    public boolean hasExposed(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, str);
        }
        // Membership test on the shared set; a key never passed to setHasExposed gives false.
        return getExposedMap().contains(str);
    }

    public void setAudioPlayCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i);
            return;
        }
        this.audio_play_count = i;
    }

    @Override
    public void setHasExposed(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str);
            return;
        }
        // Adding a key that is already present is a no-op, so repeated exposures leave one entry.
        getExposedMap().add(str);
    }

    // Copies over only the non-empty strings and positive or set numbers of the given voice.
    public void update(TingTingVoice tingTingVoice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, tingTingVoice);
            return;
        }
        // A null source leaves every field unchanged.
        if (tingTingVoice == null) {
            return;
        }
        // voice_id, speakerId, gender, disableNonTtsUrl, audio_play_count and the exposure set are
        // never touched, so the identity and local state of this instance survive the merge.
        if (!StringUtil.isEmpty(tingTingVoice.voice_url)) {
            this.voice_url = tingTingVoice.voice_url;
        }
        if (!StringUtil.isEmpty(tingTingVoice.voice_deadline)) {
            this.voice_deadline = tingTingVoice.voice_deadline;
        }
        if (!StringUtil.isEmpty(tingTingVoice.voice_ori_url)) {
            this.voice_ori_url = tingTingVoice.voice_ori_url;
        }
        if (!StringUtil.isEmpty(tingTingVoice.voice_gain_url)) {
            this.voice_gain_url = tingTingVoice.voice_gain_url;
        }
        if (!StringUtil.isEmpty(tingTingVoice.jump_url)) {
            this.jump_url = tingTingVoice.jump_url;
        }
        if (!StringUtil.isEmpty(tingTingVoice.voice_from)) {
            this.voice_from = tingTingVoice.voice_from;
        }
        // Numbers copy only when positive: with this.listen_num at 10, a source value of 0 keeps
        // 10 while 25 replaces it; the same holds for the other numeric fields below.
        long publishTime = tingTingVoice.publish_time;
        if (publishTime > 0L) {
            this.publish_time = publishTime;
        }
        int voiceType = tingTingVoice.voice_type;
        // Any value other than -1 wins, so a source with VOICE_TYPE_HUMAN (0) does replace a
        // stored VOICE_TYPE_TTS (1).
        if (voiceType != -1) {
            this.voice_type = voiceType;
        }
        if (!StringUtil.isEmpty(tingTingVoice.long_summary)) {
            this.long_summary = tingTingVoice.long_summary;
        }
        if (!StringUtil.isEmpty(tingTingVoice.user_id)) {
            this.user_id = tingTingVoice.user_id;
        }
        if (!StringUtil.isEmpty(tingTingVoice.user_name)) {
            this.user_name = tingTingVoice.user_name;
        }
        if (!StringUtil.isEmpty(tingTingVoice.user_icon)) {
            this.user_icon = tingTingVoice.user_icon;
        }
        long listenNum = tingTingVoice.listen_num;
        if (listenNum > 0L) {
            this.listen_num = listenNum;
        }
        int voiceSize = tingTingVoice.voice_size;
        if (voiceSize > 0) {
            this.voice_size = voiceSize;
        }
        long voiceTimelen = tingTingVoice.voice_timelen;
        if (voiceTimelen > 0L) {
            this.voice_timelen = voiceTimelen;
        }
        long voiceHotValue = tingTingVoice.voice_hot_value;
        if (voiceHotValue > 0L) {
            this.voice_hot_value = voiceHotValue;
        }
        if (!StringUtil.isEmpty(tingTingVoice.belong_album_id)) {
            this.belong_album_id = tingTingVoice.belong_album_id;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, parcel, i);
            return;
        }
        // Order here must match the Parcel constructor read for read; inserting or moving a write
        // shifts every later field and corrupts the rebuilt copy.
        parcel.writeString(this.voice_id);
        parcel.writeLong(this.listen_num);
        parcel.writeString(this.user_id);
        parcel.writeLong(this.voice_timelen);
        parcel.writeLong(this.voice_hot_value);
        parcel.writeString(this.voice_ori_url);
        parcel.writeString(this.voice_gain_url);
        parcel.writeString(this.voice_url);
        parcel.writeInt(this.voice_size);
        parcel.writeString(this.voice_deadline);
        parcel.writeString(this.user_name);
        parcel.writeString(this.user_icon);
        parcel.writeString(this.jump_url);
        parcel.writeString(this.voice_from);
        parcel.writeLong(this.publish_time);
        parcel.writeInt(this.voice_type);
        parcel.writeString(this.long_summary);
        parcel.writeString(this.belong_album_id);
    }

    public TingTingVoice(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, parcel);
            return;
        }
        // Defaults come first because the non-parcelled fields are never read back; voice_type is
        // then overwritten by the parcelled value.
        this.voice_type = -1;
        this.gender = "";
        this.disableNonTtsUrl = false;
        this.hasNewExposed = new HashSet<>();
        this.voice_id = parcel.readString();
        this.listen_num = parcel.readLong();
        this.user_id = parcel.readString();
        this.voice_timelen = parcel.readLong();
        this.voice_hot_value = parcel.readLong();
        this.voice_ori_url = parcel.readString();
        this.voice_gain_url = parcel.readString();
        this.voice_url = parcel.readString();
        this.voice_size = parcel.readInt();
        this.voice_deadline = parcel.readString();
        this.user_name = parcel.readString();
        this.user_icon = parcel.readString();
        this.jump_url = parcel.readString();
        this.voice_from = parcel.readString();
        this.publish_time = parcel.readLong();
        this.voice_type = parcel.readInt();
        this.long_summary = parcel.readString();
        this.belong_album_id = parcel.readString();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35886, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // 0 declares no file descriptors in the parcelled form.
        return 0;
    }

    @Override
    public Map getAutoReportData() {
        // These two methods skip the redirector and delegate straight to ExposureKt, passing this
        // voice.
        return ExposureKt.getExtraMap(this);
    }

    @Override
    public void triggerOnce(String str, kotlin.jvm.functions.Function0<kotlin.Unit> dataProvider) {
        // The key and data provider pass through unchanged; whether the provider runs is decided
        // inside ExposureKt.exposeOnce.
        ExposureKt.exposeOnce(this, str, dataProvider);
    }
}
