/*
 * Stateless static helpers for projection devices. They convert durations, map player action
 * names, decide the protocol and transport type of a device, and build ReportContext objects from
 * those two results. They also turn a device into a TvInfo and compare devices or messages.
 */
package com.lanvenex.projection.common.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.manager.processor.DeviceEntity;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.report.ReportContext;
import com.lanvenex.transmissionsdk.report.beacon.ProjectPro;
import com.lanvenex.transmissionsdk.utils.TransportType;

public class ProjectionHelper {

    /**
     * 获取时长，毫秒、秒
     *
     * @param deviceW 设备
     * @param millis 时长
     * @return 转换后的时长
     */
    public static long getDurationMs(DeviceWrapper deviceW, long millis) {
        // For example, 120 becomes 120000 on a device whose DeviceInfo lists a "cast" business. A
        // null wrapper, a non-DeviceInfo device or one without that business returns the input
        // unchanged.
        if (deviceW != null && deviceW.getDevice() instanceof DeviceInfo) {
            // 支持 cast 业务的设备乘以 1000
            Business b = ((DeviceInfo) deviceW.getDevice()).getBusiness().get("cast");
            if (b != null) {
                return millis * 1000;
            }
        }
        return millis;
    }


    /**
     * 创建设备处理器
     *
     * @return DeviceEntity
     */
    @NonNull
    public static DeviceEntity createProcessor(@Nullable DeviceInfo deviceInfo) {
        // Returns a new non-null DeviceEntity for any input, including null.
        DeviceEntity deviceEntity = new DeviceEntity();
        if (deviceInfo != null) {
            String guid = deviceInfo.getId();
        }
        return deviceEntity;
    }

    @Nullable
    public static String mapActionName(@Nullable String action) {
        // A null or empty action returns null, not the empty string.
        if (TextUtils.isEmpty(action)) {
            return null;
        }

        // "cache", "ad" and "forbidden" are renamed. "play", "pause", "exit" and "error" come back
        // unchanged, just like any unlisted action, so "seek" stays "seek".
        switch (action) {
            case "cache":
                return "start_buffer";
            case "play":
                return "play";
            case "pause":
                return "pause";
            case "exit":
                return "exit";
            case "ad":
                return "ad_play";
            // 没有授权时，action 为 forbidden
            case "forbidden":
                return "no_auth";
            case "error":
                return "error";
            default:
                break;
        }
        return action;
    }

    public static ProjectPro getProjectPro(@Nullable DeviceWrapper deviceWrapper) {
        // DLNA when searchType is 2 or linkType is 0; otherwise, and for a null wrapper, PRIVATE.
        return deviceWrapper != null && (deviceWrapper.getSearchType() == 2 || deviceWrapper.getLinkType() == 0) ? ProjectPro.DLNA : ProjectPro.PRIVATE;
    }

    public static ReportContext buildReportInfo(@Nullable final DeviceWrapper deviceWrapper) {
        ReportContext reportInfo = new ReportContext();
        // A null wrapper yields a ReportContext with every field left at its default.
        if (deviceWrapper == null) {
            return reportInfo;
        }
        reportInfo.projectPro = getProjectPro(deviceWrapper);
        reportInfo.transportType = getTransportType(deviceWrapper);
        reportInfo.device = deviceWrapper.getDevice();
        return reportInfo;
    }

    /**
     * Same as buildReportInfo, but the caller picks the transport type. For a null wrapper the
     * supplied type is not stored.
     */
    public static ReportContext buildReportInfoWithType(@Nullable final DeviceWrapper deviceWrapper, @NonNull TransportType transportType) {
        ReportContext reportInfo = new ReportContext();
        if (deviceWrapper == null) {
            return reportInfo;
        }
        reportInfo.transportType = transportType;
        reportInfo.projectPro = getProjectPro(deviceWrapper);
        reportInfo.device = deviceWrapper.getDevice();
        return reportInfo;
    }

    /**
     * 根据设备连接类型，返回传输类型
     *
     * @param deviceWrapper 设备
     * @return 传输类型
     */
    public static TransportType getTransportType(@Nullable final DeviceWrapper deviceWrapper) {
        if (deviceWrapper != null) {
            // The checks run in priority order. A device with a LAN link is LAN even if it is also
            // VU-bound or WAN, and anything unmatched, or null, falls back to LAN.
            if (deviceWrapper.hasLinkTypeLan()) {
                return TransportType.LAN;
            } else if (deviceWrapper.isPrivateVuBindDevice()) {
                return TransportType.VU_BIND;
            } else if (deviceWrapper.isPrivateWanDevice()) {
                return TransportType.WAN;
            } else {
                return TransportType.LAN;
            }
        }
        return TransportType.LAN;
    }

    /**
     * 转换为 TvInfo
     *
     * @param deviceWrapper 设备
     * @return TvInfo
     */
    @NonNull
    public static TvInfo toTvInfo(@Nullable final DeviceWrapper deviceWrapper) {
        TvInfo tvInfo = new TvInfo();
        if (deviceWrapper != null) {
            // only private protocol
            if (deviceWrapper.getSearchType() == 1) {
                DeviceInfo deviceInfo = (DeviceInfo) deviceWrapper.getDevice();
                if (deviceInfo == null) {
                    return tvInfo;
                }

                tvInfo.guid = deviceInfo.guid;
                tvInfo.uuid = deviceInfo.uuid;
                tvInfo.name = deviceInfo.name;
                tvInfo.qua = deviceInfo.qua;
                tvInfo.state = deviceWrapper.getState();
                if (deviceWrapper.isPrivateVuBindDevice()) {
                    // Left at its default unless the device is VU-bound.
                    tvInfo.vuidBind = 1;
                }

            }
        }
        return tvInfo;
    }

    public static boolean isCastPlayMessage(TmReplyMessage message) {
        // False for a null message or head. Otherwise the command must equal "cast_play" exactly.
        return message != null && message.head != null && TextUtils.equals(message.head.cmd, "cast_play");
    }

    public static boolean isOnline(@Nullable final String state) {
        // Case-sensitive exact match, so null or "Online" gives false.
        return TextUtils.equals("online", state);
    }

    public static boolean isSameDevice(@Nullable final DeviceWrapper d0, @Nullable final DeviceWrapper d1) {
        // Both wrappers must be non-null. Two wrappers whose ids are both null still count as the
        // same, because TextUtils.equals treats two nulls as equal.
        return d0 != null && d1 != null && TextUtils.equals(d0.getId(), d1.getId());
    }

    public static boolean isSameDeviceInfo(final DeviceInfo d0, final DeviceInfo d1) {
        return d0 != null && d1 != null && TextUtils.equals(d0.guid, d1.guid);
    }

    public static boolean hasPlayUrls(@Nullable TsVideoInfo video) {
        // True only when the list exists and has at least one entry.
        return video != null && video.playUrls != null && !video.playUrls.isEmpty();
    }

}
