/*
 * Runs the wide-area (WAN) TV scan and reports its results to a QQLiveScanListener. start() sends
 * a TV-list request with this object as the HTTP callback, then calls onScanStop right away.
 * onSuccess merges entries that share a guid, sorts each TV by link type through getDeviceType and
 * the registered WanTypeLevel rules, and splits them into lost and found lists. Each found device
 * also goes to the DirectLanDeviceFinder. HTTP failures and processing exceptions become
 * onScanError with negative codes.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.config.CommonConfig2;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.manager.qqlivetv.wan.SsidTag;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.AnyLevel;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.GatewayLevel;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.GatewaySsidLevel;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.WanTypeLevel;
import com.lanvenex.projection.wan.https.HttpCallback;
import com.lanvenex.projection.wan.https.HttpHelper;
import com.lanvenex.projection.wan.https.body.request.TvListReq;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.projection.wan.manager.WanTagManager;
import com.lanvenex.projection.wan.websocket.entity.Result;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.ReportHelper2;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;
import com.tencent.qqlive.core.RespErrorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QQLiveWanDeviceDiscovery implements HttpCallback<TvListRes> {

    private static final String TAG = "QQLiveWanDeviceDiscovery";

    public final QQLiveScanListener callback;
    public final DirectLanDeviceFinder reporter;

    /**
     * Link-type rules keyed by each rule's own getLevel() value; the constructor fills it and
     * getDeviceType looks up the configured level here.
     */
    public final HashMap<Integer, WanTypeLevel> levels = new HashMap<>();

    /**
     * Merged TV records keyed by guid. onSuccess clears it before every pass, so it only holds the
     * devices from the latest response.
     */
    public final ConcurrentHashMap<String, TvInfo> tvInfos = new ConcurrentHashMap<>();

    public QQLiveWanDeviceDiscovery(@NonNull QQLiveScanListener callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Parameters can't be null");
        }
        this.callback = callback;
        this.reporter = new DirectLanDeviceFinder(callback);
        registerLevel(new AnyLevel());
        registerLevel(new GatewayLevel());
        registerLevel(new GatewaySsidLevel());
    }

    /**
     * The error code is shifted by -20001: errCode 5 is reported as -19996, and a null errorData
     * uses -10002, so it is reported as -30003.
     */
    @Override
    public void onError(RespErrorData errorData) {
        InteractLog.error(TAG, "onFailure:" + errorData);
        int code = -10002;
        if (errorData != null) {
            code = errorData.errCode;
        }
        callback.onScanError(QQLiveScanType.WAN, code - 20001);
    }

    /**
     * 广域网设备分类：近场内网设备 or 纯广域网设备
     * 依据：设备标签中 tag 为 ssid 的 value 字段是否与手机的 ssid 相同
     */
    public final int getDeviceType(@NonNull TvInfo info) {
        // A bound TV (vuidBind == 1) is always type 8, whatever the SSID rules say.
        if (info.vuidBind == 1) {
            return 8;
        }

        // The configured level defaults to 2. A level of 0 turns near-field detection off, so
        // every unbound TV is reported as type 4.
        int level = CommonConfig2.getInt("projection_near_wan_level", 2);
        if (level == 0) {
            InteractLog.error(TAG, "getDeviceType, NEAR_WAN_LEVEL_CLOSE,All is WAN");
            return 4;
        }

        SsidTag ssidTv = new SsidTag(getSsid(info.tags));
        SsidTag ssidPhone = new SsidTag(getSsid(WanTagManager.getInstance().getTags()));
        InteractLog.info(TAG, "tvSSIDTag:" + ssidTv + " phoneSSIDTag:" + ssidPhone);
        InteractLog.info(TAG, "getDeviceType,level=" + level);
        // A configured level with no registered rule gives null here and falls through to type 4,
        // the same result as a rule that does not match.
        WanTypeLevel wanTypeLevel = levels.get(level);
        if (wanTypeLevel != null && wanTypeLevel.matches(ssidTv, ssidPhone)) {
            return 2;
        }
        InteractLog.info(TAG, "getDeviceType, unknown level, level=" + level);
        return 4;
    }

    @Nullable
    public final String getSsid(@Nullable List<Tag> tags) {
        if (tags != null) {
            for (Tag tag : tags) {
                if (TextUtils.equals("ssid", tag.type)) {
                    return tag.value;
                }
            }
        }
        return null;
    }

    /**
     * Chooses which record to keep when a guid repeats. The older record wins when the new one is
     * offline and the old one is online, or when the old one is online and bound. When both are
     * offline and the old one is bound, the old one wins if the new one is unbound or has an
     * earlier bindTime. For example, old bindTime 200 against new bindTime 100 keeps old. Every
     * other case keeps the new record.
     */
    public TvInfo mergeTvInfo(@Nullable TvInfo old, @NonNull TvInfo now) {
        if (old == null) {
            return now;
        }
        // offline
        if (!ProjectionHelper.isOnline(now.state) && ProjectionHelper.isOnline(old.state)) {
            return old;
        }
        // online
        if (ProjectionHelper.isOnline(old.state) && old.vuidBind == 1) {
            return old;
        }
        // offline
        if (!ProjectionHelper.isOnline(now.state) && !ProjectionHelper.isOnline(old.state) && old.vuidBind == 1) {
            if (now.vuidBind != 1) {
                return old;
            }
            if (old.bindTime > now.bindTime) {
                return old;
            }
        }
        return now;
    }

    @Override
    public void onSuccess(TvListRes response, boolean fromCache) {
        InteractLog.info(TAG, "sendTvListRequest:" + response);
        if (response == null || response.tvList == null) {
            InteractLog.info(TAG, "sendTvListRequest is empty");
            // A response whose result code is 0 but whose tvList is null returns with no callbacks
            // at all, not even onScanEnd.
            if (response == null || response.result == null || response.result.code != 0) {
                callback.onScanError(QQLiveScanType.WAN, -10001);
            }
            return;
        }

        try {
            ArrayList<DeviceWrapper> offlineDevices = new ArrayList<>();
            ArrayList<DeviceWrapper> onlineDevices = new ArrayList<>();

            // Because the map is cleared first, the merge below only compares entries that repeat
            // the same guid inside this one response.
            tvInfos.clear();
            for (TvInfo info : response.tvList) {
                if (info == null) continue;

                TvInfo newInfo = mergeTvInfo(tvInfos.get(info.guid), info);
                InteractLog.info(TAG, "merge:" + newInfo);
                tvInfos.put(newInfo.guid, newInfo);

                DeviceInfo device = new DeviceInfo();
                device.guid = newInfo.guid;
                device.name = newInfo.name;
                device.qua = newInfo.qua;
                if (newInfo.vuidBind == 1) {
                    // The uuid is passed on only for bound TVs; unbound devices keep the
                    // DeviceInfo default.
                    device.uuid = newInfo.uuid;
                }
                device.isTrust = newInfo.isTrust;

                // offline
                if (!ProjectionHelper.isOnline(newInfo.state) && newInfo.vuidBind != 1) {
                    InteractLog.info(TAG, "Device OFFLINE:" + device.name + " " + device.guid);
                    offlineDevices.add(new DeviceWrapper(1, getDeviceType(newInfo), device));
                } else {
                    int deviceType = getDeviceType(newInfo);
                    InteractLog.info(TAG, "DeviceFound:" + device.name + " guid:" + device.guid + " uuid:" + device.uuid + " tags:" + newInfo.tags + " linkType:" + deviceType + " state:" + newInfo.state);
                    DeviceWrapper wrapper = new DeviceWrapper(1, deviceType, device);
                    wrapper.setState(newInfo.state);
                    onlineDevices.add(wrapper);

                    reporter.detect(wrapper);
                }
            }

            // Lost devices are reported before found ones, and onScanEnd comes last.
            // onDevicesFound is called even with an empty list.
            if (offlineDevices.size() > 0) {
                callback.onDevicesLost(QQLiveScanType.WAN, offlineDevices);
            }
            callback.onDevicesFound(QQLiveScanType.WAN, onlineDevices);
            callback.onScanEnd(QQLiveScanType.WAN);
        } catch (Exception e) {
            InteractLog.error(TAG, "sendTvListRequest error:" + e.getMessage());
            // Devices already added to tvInfos before the exception stay there until the next
            // successful response clears it.
            callback.onScanError(QQLiveScanType.WAN, -10001);
        }
    }

    /**
     * Rejects two rules with the same level number. The put has already replaced the earlier rule
     * by the time the exception is thrown.
     */
    public final void registerLevel(WanTypeLevel level) {
        if (levels.put(level.getLevel(), level) != null) {
            throw new RuntimeException("this level is registered, don't put again, " + level.getLevel());
        }
    }

    public void start() {
        InteractLog.info(TAG, "==== start call ====");

        ReportHelper2.reportDiscoveryStart(DiscoveryType.WAN);

        HttpHelper.sendTvListRequest(
                new TvListReq().build(PlayDataManager.getInstance().getPhoneInfo()),
                this);
        callback.onScanStop(QQLiveScanType.WAN);
    }

    public void stop() {
        InteractLog.info(TAG, "==== stop call ====");
    }
}
