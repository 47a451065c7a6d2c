/*
 * Holds process-wide playback state: the phone's info, the selected TV, a session uuid and the
 * volume, all reached through one lazily created instance. setPhoneInfo normalises the phone data
 * and pushes its guid to ClientInfo2, and setDevice converts the chosen device into a TvInfo.
 * refreshVolume reads the system volume and then registers the instance as the AppInfoBridge
 * provider, so the provider getters below serve the bridge only after that call. The volume
 * methods change one shared Volume object and return it, so callers see later changes through the
 * same reference.
 */
package com.lanvenex.projection.common.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.ClientInfo2;
import com.lanvenex.icsdk.common.bridge.AppInfoBridge;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.common.util.VolumeUtil;

import java.util.UUID;

public class PlayDataManager implements AppInfoBridge.AppInfoProvider {
    public PhoneInfo phoneInfo;
    public TvInfo tvInfo;
    public String uuid;
    public Volume volume = new Volume();

    /**
     * Holder idiom: the instance is created when this nested class is first initialised, which the
     * JVM does once and thread-safely.
     */
    public static class SingletonHolder {
        public static final PlayDataManager instance = new PlayDataManager();
    }

    public static PlayDataManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null when no phone info is set, unlike the other provider getters, which fall back
     * to an empty string.
     */
    @Override
    public String getAppVersion() {
        if (phoneInfo != null) {
            return phoneInfo.appVersion;
        }
        return null;
    }

    @Override
    public String getAppId() {
        // App id, name and key all come from the user nested in phoneInfo, so they stay empty
        // until setPhoneInfo supplies a PhoneInfo that carries a user.
        UserDetailInfo user = getUser();
        if (user != null) {
            return user.appid;
        }
        return "";
    }

    @Override
    public String getAppName() {
        UserDetailInfo user = getUser();
        if (user != null) {
            return user.vuserid;
        }
        return "";
    }

    @Override
    public String getAppChannel() {
        if (phoneInfo != null) {
            return phoneInfo.platform;
        }
        return "";
    }

    @Override
    public String getAppKey() {
        UserDetailInfo user = getUser();
        if (user != null) {
            return user.vusession;
        }
        return "";
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public @NonNull TvInfo getTvInfo() {
        // A missing TV yields a fresh empty TvInfo that is not stored, so changes made to it are
        // lost.
        return tvInfo == null ? new TvInfo() : tvInfo;
    }

    public @Nullable
    UserDetailInfo getUser() {
        if (phoneInfo != null) {
            return phoneInfo.user;
        }
        return null;
    }

    public Volume getVolume() {
        return volume;
    }

    public void refreshVolume() {
        volume.max = VolumeUtil.getMaxVolume();
        volume.value = VolumeUtil.getCurrentVolume();
        InteractLog.info("PlayData", "volume:" + volume.toString());
        // Registration happens here rather than in the constructor, so the bridge sees this
        // provider only after the first refresh.
        AppInfoBridge.setProvider(this);
    }

    public String generateUuid() {
        uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public void setDevice(DeviceWrapper wrapper) {
        if (wrapper != null) {
            tvInfo = ProjectionHelper.toTvInfo(wrapper);
        } else {
            tvInfo = null;
        }
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
        // A null argument is replaced by an empty PhoneInfo so the fields below can always be
        // filled.
        if (this.phoneInfo == null) {
            this.phoneInfo = new PhoneInfo();
        }
        if (TextUtils.isEmpty(this.phoneInfo.guid)) {
            this.phoneInfo.guid = ClientInfo2.getInnerId();
        }

        // appid is overwritten on every call, whatever value the caller passed in.
        this.phoneInfo.appid = ClientInfo2.getProductId();

        // Runs after the fallback above, so ClientInfo2 receives either the caller's guid or its
        // own inner id.
        ClientInfo2.setGuid(this.phoneInfo.guid);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 设置音量百分比
     *
     * @return 音量
     */
    public Volume setVolumePercent(int percent) {
        // Negative percentages are ignored and the current volume is returned unchanged.
        if (percent < 0) {
            return volume;
        }
        // Example: max 0 and percent 30 set value 30 and max 100 before the percent update below
        // runs.
        if (volume.max <= 0) {
            //最大值未初始化，异常处理
            volume.value = percent;
            volume.max = 100;
        }
        // Repeating the stored percent skips the conversion, so value is left as it is.
        if (volume.percent != percent) {
            volume.percent = percent;
            volume.value = VolumeUtil.percentToVolume(percent, volume.max);
        }
        InteractLog.info("PlayData", "setVolume:" + volume.toString());
        return volume;
    }

    public void setVolume(Volume volume) {
        this.volume = volume;
    }

    /**
     * 降低音量
     *
     * @param count 降低步数
     * @return 音量
     */
    public synchronized Volume
    volumeDown(int count) {
        // Example: value 2 and count 5 give -3, which is clamped to 0; percent is then derived
        // from value and max.
        volume.value -= count;
        if (volume.value < 0) {
            volume.value = 0;
        }
        volume.percent = VolumeUtil.volumeToPercent(volume.value, volume.max);
        InteractLog.info("PlayData", "volumeDown:" + volume.toString());
        return volume;
    }

    /**
     * 增加音量
     *
     * @param count 增加步数，至少为1
     * @return 音量
     */
    public synchronized Volume volumeUp(int count) {
        // Zero or negative counts still raise the volume by one step.
        if (count < 1) {
            count = 1;
        }
        volume.value += count;
        // Example: max 15, value 14 and count 3 give 17, which is clamped to 15.
        if (volume.value > volume.max) {
            volume.value = volume.max;
        }

        volume.percent = VolumeUtil.volumeToPercent(volume.value, volume.max);
        InteractLog.info("PlayData", "volumeUp:" + volume.toString());
        return volume;
    }

}
