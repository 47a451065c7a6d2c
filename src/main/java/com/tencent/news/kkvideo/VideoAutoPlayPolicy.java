/*
 * Works out video playback settings from debug-build preferences, per-user special values, remote
 * config and the user's settings. Clip and download-type values are read into static fields on
 * first use. When the values are resolved, debug values are checked first, then special values,
 * then remote ones. Auto-play checks combine the settings mode (0 mobile and Wi-Fi, 1 Wi-Fi only,
 * 2 off) with the current network and with channel lists. The auto-play dialog lists its three
 * rows in that same mode order, so a mode can serve directly as the selected row index.
 */
package com.tencent.news.kkvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.entry.KingCardEntry;
import com.tencent.news.kkvideo.player.AutoPlayUtil;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SpecialUserInfo;
import com.tencent.news.res.R;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.video.view.VideoViewHelper;
import com.tencent.news.video.view.VideoViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放相关配置（剪切、下载类型、自动播放设置）的工具方法
 */
public class VideoAutoPlayPolicy {

    // 剪切配置
    public static Boolean remoteClipEnabled = null;
    /**
     * Null means not yet read. initClipConfig fills each of the three clip fields only while it is
     * null.
     */
    public static Boolean httpClipEnabled = null;
    public static Boolean cgiClipEnabled = null;

    /**
     * Download-type sources, cached by prefetchDownloadConfig. getDownloadType ranks them as
     * debug, then special, then remote.
     */
    public static String remoteDownloadType = null;
    public static String specialDownloadType = null;
    public static String debugDownloadType = null;
    /**
     * Live transport type, read on the first isRemoteTransportP2p call.
     */
    public static String remoteTransportType = null;

    /**
     * Text for one dialog row. The auto-play dialog passes empty subtitles.
     */
    public static class ChoiceItem {
        public String title;
        public String subtitle;

        public ChoiceItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * 获取视频格式
     */
    public static String getPreferredVideoFormat() {
        String format;
        // "auto" only when clip (HLS) is on and the download type resolves to p2p. For example,
        // HLS on with an http download type gives "mp4".
        if (isVideoClipEnabled() && isDownloadTypeP2p()) {
            format = "auto";
        } else {
            format = "mp4";
        }
        return format;
    }


    /**
     * 预拉取下载类型
     */
    public static void prefetchDownloadConfig() {
        // Each source is fetched only while its field is null. An empty string counts as already
        // fetched, and a null result is fetched again on the next call.
        if (remoteDownloadType == null) {
            remoteDownloadType = RemoteValueConfig.getVideoDownloadTypeVod();
        }
        if (specialDownloadType == null) {
            specialDownloadType = SpecialUserInfo.getSpecialVideoDownloadType();
        }
        if (debugDownloadType == null) {
            debugDownloadType = getDebugDownloadType();
        }
    }


    /**
     * 是否符合剪切
     */
    public static boolean isClipInHttpEnabled() {
        // Must run first so that the three clip fields read below are filled.
        initClipConfig();
        // A debug build whose debug download type is "http" uses the debug clip switch. Otherwise
        // the per-user HTTP value wins over the remote one, and the result is false if both are
        // null.
        if (AppUtil.isDebugMode()) {
            if (cgiClipEnabled != null && !TextUtils.isEmpty(debugDownloadType)) {
                if ("http".equals(debugDownloadType)) return cgiClipEnabled;
            }
        }
        if (httpClipEnabled != null) return httpClipEnabled;
        if (remoteClipEnabled != null) return remoteClipEnabled;
        return false;
    }

    public static void initClipConfig() {
        if (remoteClipEnabled == null) {
            remoteClipEnabled = RemoteValueConfig.isVideoCgiClipEnabled();
        }
        if (httpClipEnabled == null) {
            httpClipEnabled = SpecialUserInfo.getVideoClipInHttp();
        }
        if (cgiClipEnabled == null) {
            cgiClipEnabled = isCgiClipEnabled();
        }
    }

    /**
     * 仅用于控制内部调试包剪切开关
     */
    public static boolean isCgiClipEnabled() {
        SharedPreferences settings = getVideoDebugPreferences();
        // Defaults to true when the debug key has never been written.
        return settings.getBoolean("video_cgi_clip", true);
    }

    /**
     * 下载类型是否为p2p
     */
    public static boolean isDownloadTypeP2p() {
        // Resolved through the priority rules in getDownloadType, which falls back to "p2p", so
        // this is true when no source gives a value.
        String v = getDownloadType();
        return "p2p".equals(v);
    }

    public static boolean isStrategyOneEnabled() {
        // Each of the two strategy checks matches one strategy number. Any other number leaves
        // both checks false.
        return RemoteConfigHelper.getInstance().getRemoteConfig().getVideoPlayLogicStrategy() == 1;
    }

    public static boolean isStrategyTwoEnabled() {
        return RemoteConfigHelper.getInstance().getRemoteConfig().getVideoPlayLogicStrategy() == 2;
    }


    /**
     * 是否使用P2P
     */
    public static boolean isP2pEnabled() {
        // True if either the on-demand download type or the live transport type is p2p.
        return isDownloadTypeP2p() || isRemoteTransportP2p();
    }

    public static boolean isPreStartInVerticalVideoEnabled() {
        return RDConfig.getSwitch("enable_pre_start_in_vertical_video", false);
    }

    public static boolean isRemoteTransportP2p() {
        if (remoteTransportType == null) {
            // A null result leaves the field null, so the next call fetches again.
            remoteTransportType = RemoteValueConfig.getVideoDownloadTypeLive();
        }
        return "p2p".equals(remoteTransportType);
    }

    // SharedPreferences
    public static SharedPreferences getVideoDebugPreferences() {
        // The same preferences file holds the clip and download-type debug keys read in this
        // class.
        return AppUtil.getSharedPreferences("sp_video_debug_switch", 0);
    }

    /**
     * 视频下载类型
     */
    public static String getDownloadType() {
        // Fills the cached fields before the priority checks below.
        prefetchDownloadConfig();

        // In debug builds, a debug type wins only when it is exactly "http" or "p2p"; any other
        // stored text falls through. For example, debug "", special "" and remote "http" give
        // "http".
        if (AppUtil.isDebugMode()) {
            if (!TextUtils.isEmpty(debugDownloadType)
                    && ("http".equals(debugDownloadType)
                    || "p2p".equals(debugDownloadType))) {
                return debugDownloadType;
            }
        }
        if (!TextUtils.isEmpty(specialDownloadType)) {
            return specialDownloadType;
        }
        if (!TextUtils.isEmpty(remoteDownloadType)) {
            return remoteDownloadType;
        }
        return "p2p";
    }

    /**
     * 是否使用Hls
     */
    public static boolean isVideoClipEnabled() {
        boolean useHls = false;
        // The debug HLS preference can only turn HLS on. When it is off, the normal checks below
        // still run.
        if (AppUtil.isDebugMode()) {
            useHls = PrefsHelper.isVideoEnableHls();
            if (useHls) {
                return true;
            }
        }
        String format = SpecialUserInfo.getSpecialVideoFormatType();
        boolean b = "hls".equals(format);
        // HLS is on when the per-user format is "hls" or the remote switch is on.
        useHls = b || RemoteValueConfig.isVideoFormatHlsEnabled();
        return useHls;
    }

    public static String getDebugDownloadType() {
        SharedPreferences settings = getVideoDebugPreferences();
        // Empty when unset, and getDownloadType then skips it.
        return settings.getString("key_debug_video_download_type", "");
    }

    // 远程配置的自动播放列表
    public static boolean isInRemoteList(String channel) {
        String remoteList = RemoteValues.getVideoChannelAutoPlayList();
        String clientList = ClientExpHelper.getVideoChannelAutoPlayList();
        // The id is wrapped in brackets before the lookup. A channel counts when either the remote
        // list or the client experiment list holds it.
        return StringUtil.contains(remoteList, "[" + channel + "]") || StringUtil.contains(clientList, "[" + channel + "]");
    }

    // exp ab测试自动播放列表
    public static boolean isChannelInExpList(String channelId) {
        String expList = ClientExpHelper.getVideoChannelForceAutoPlayList();
        return StringUtil.contains(expList, "[" + channelId + "]");
    }

    /**
     * 是否关闭在此频道的自动播放
     */
    public static boolean isChannelForbidden(String channel) {
        // True when the experiment list or either of the lists checked by isInRemoteList holds the
        // channel.
        return isChannelInExpList(channel) || isInRemoteList(channel);

    }

    /**
     * 自动播放的网络条件
     */
    public static boolean isAutoPlayNetworkAllowed() {
        // The setting must allow the current network and a connection must exist.
        return isAutoPlayAllowedBySetting()
                && NetStatusHelper.isConnected();
    }

    /**
     * 自动播放开关（设置中）
     */
    public static boolean isAutoPlayAllowedBySetting() {
        // A null SettingInfo maps to mode 2, so auto-play is refused.
        int setting = getAutoPlayModeFromSetting(SettingObservable.getInstance().getSettingInfo());
        // Mode 2 is off in all cases; mode 1 allows Wi-Fi only; mode 0 allows a mobile network or
        // Wi-Fi.
        if (setting == 2) {
            return false;
        } else if (setting == 1) {
            return NetStatusHelper.isWifi();
        } else if (setting == 0
                && (NetStatusHelper.isMobile()
                || NetStatusHelper.isWifi())) {
            // Mode 0 still needs a mobile or Wi-Fi connection.
            return true;
        }
        // Reached for mode 0 with neither mobile nor Wi-Fi, since getAutoPlayModeFromSetting only
        // returns 0, 1 or 2.
        return false;
    }

    /**
     * 播放完成后是否自动播放下一个（跟随设置中的自动播放开关）
     */
    public static boolean isAutoPlayNextEnabled() {
        // Uses the same mode and network rule as the setting check; there is no separate switch
        // for playing the next video.
        return isAutoPlayAllowedBySetting();
    }

    /**
     * 资源播放器是否走下载代理（远程开关）
     */
    public static boolean useAssetPlayerProxy() {
        return RDConfig.getSwitch("qqlive_asset_player_use_proxy", false);
    }

    /**
     * 自动播放可用
     */
    public static boolean isAutoPlayAvailable() {
        // In debug builds this preference must be on, or auto-play is never available. After that
        // check, Wi-Fi or an enabled King card is enough.
        if (AppUtil.isDebugMode()) {
            boolean enableForceAutoPlay = PrefsHelper.isVerticalVideoUseMultiPlayer();
            if (!enableForceAutoPlay) return false;
        }
        return NetStatusHelper.isWifi() || KingCardEntry.getInstance().isEnabled();
    }

    /**
     * 自动播放的网络等级
     */
    public static int getAutoPlayNetworkLevel() {
        // Level 1 is Wi-Fi; level 2 is a mobile network with the King card enabled.
        if (NetStatusHelper.isWifi()) {
            return 1;
        }

        if (NetStatusHelper.isMobile()
                && KingCardEntry.getInstance().isEnabled()) {
            return 2;
        }


        // Neither case holds, for example a mobile network without the King card, or no
        // connection.
        return 0;
    }

    // 频道是否允许自动播放
    public static boolean isChannelAutoPlayAllowed(String channel) {
        // The experiment switch comes before the channel list; when it disables auto-play, the
        // result is false for every channel.
        boolean autoPlayEnabled = !ClientExpHelper.isAutoPlayDisabledByExp();
        if (autoPlayEnabled) {
            List<String> list = RemoteConfigHelper.getInstance().getRemoteConfig().getForbidAutoPlayChannelList();
            if (CollectionUtils.isEmpty(list)) {
                return true;
            } else {
                // An empty or null channel is allowed even when a forbid list exists.
                return TextUtils.isEmpty(channel) || !list.contains(channel);
            }
        }
        return false;
    }

    /**
     * 自动播放配置下发（开关） 精选
     */
    public static boolean isBoutiqueChannelAutoPlayAllowed(String channel) {
        List<String> list = RemoteConfigHelper.getInstance().getRemoteConfig().boutiqueForbidAutoPlayList;
        // A null or empty list allows every channel. Otherwise the channel must be absent from the
        // list.
        if (CollectionUtils.isEmpty(list)) {
            return true;
        } else {
            return !list.contains(channel);
        }
    }

    public static int getAutoPlayModeFromSetting(SettingInfo settingInfo) {
        // No settings means mode 2.
        if (settingInfo == null) return 2;
        boolean autoPlayVideo = settingInfo.isIfAutoPlayVideo();
        boolean autoPlayVideoIn4G = settingInfo.isIfAutoPlayVideoIn4G();
        boolean autoPlayVideoInKing = settingInfo.isIfAutoPlayVideoInKing();
        // The King card flag chooses which mobile setting applies: the King setting when the card
        // is enabled, the 4G setting otherwise.
        boolean autoPlayInMobile = KingCardEntry.getInstance().isEnabled() ? autoPlayVideoInKing : autoPlayVideoIn4G;
        // Mode 0 needs both the main switch and the chosen mobile switch, mode 1 needs the main
        // switch alone, and anything else is 2. For example, main on, King card off and 4G off
        // give 1.
        return autoPlayInMobile && autoPlayVideo
                ? 0
                : autoPlayVideo ? 1 : 2;
    }

    public static String getAutoPlaySettingCode() {
        int mode = getAutoPlayModeFromSetting(SettingObservable.getInstance().getSettingInfo());
        String autoPlaySetting;
        // The code runs in the opposite order to the mode: mode 0 gives "2", mode 1 gives "1", and
        // mode 2 gives "0".
        switch (mode) {
            case 0:
                autoPlaySetting = "2";
                break;
            case 1:
                autoPlaySetting = "1";
                break;
            default:
                autoPlaySetting = "0";
                break;
        }
        return autoPlaySetting;
    }

    public interface ChoiceListener {
        void onItemSelected(int index);

        void onCancel(DialogInterface dialogInterface);
    }

    public static boolean isHotSpotChannelForbidden(String channel) {
        // The list comes through InitConfigOptimizer, with the remote config getter as the
        // supplier.
        List<String> list = InitConfigOptimizer.getStringList("hotSpotForbidAutoPlayList", () -> getHotSpotForbidAutoPlayList2());
        // Returns true for an empty list or for a channel that is absent from it. It returns false
        // only for a listed channel.
        if (CollectionUtils.isEmpty(list)) {
            return true;
        } else {
            return !list.contains(channel);
        }
    }

    public static List getHotSpotForbidAutoPlayList2() {
        return RemoteConfigHelper.getInstance().getRemoteConfig().getHotSpotForbidAutoPlayList();
    }

    // 创建自动播放设置对话框
    public static Dialog createAutoPlayDialog(@NonNull Activity host, SettingInfo info, ChoiceListener listener) {
        // An index of -1 and an empty title make the builder work out both values: the row from
        // the given settings and the title from the setting key.
        return createAutoPlaySettingDialog(host, -1, "", info, listener);
    }

    /**
     * @param host           Activity
     * @param selectedIndex  默认选中的位置 0:wifi+蜂窝 1:仅wifi 2.总是关闭
     * @param dialogTitle    对话框的标题栏
     * @param info           settingInfo
     * @param choiceListener 选择的回调监听
     */
    public static Dialog createAutoPlaySettingDialog(@NonNull Activity host, int selectedIndex, String dialogTitle, SettingInfo info, ChoiceListener choiceListener) {
        // Row order matches the mode numbers from getAutoPlayModeFromSetting, so the mode can be
        // used directly as the row index.
        List<ChoiceItem> choices = new ArrayList<>(3);
        choices.add(new ChoiceItem("Wi-Fi+移动网络打开", ""));
        choices.add(new ChoiceItem("仅Wi-Fi打开", ""));
        choices.add(new ChoiceItem("总是关闭", ""));
        // Any negative index is replaced by the mode taken from info. For example, auto-play on
        // with mobile off selects row 1 ("Wi-Fi only").
        if (selectedIndex < 0) {
            int source = getAutoPlayModeFromSetting(info);
            selectedIndex = source;
        }
        if (TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = AutoPlayUtil.getSettingKey();
        }
        return DialogBuilder.createDialogBuilder(host)
                .setTitle(dialogTitle)
                .setAdapter(new ChoiceDialogAdapter(choices, host, selectedIndex, choiceListener), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // Row clicks report their position here. When the listener is null, clicks
                        // are ignored.
                        if (choiceListener != null) {
                            choiceListener.onItemSelected(position);
                        }
                    }
                })
                .setNegativeButton(host.getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The close button passes the dialog to onCancel when a listener is set.
                        if (choiceListener != null) {
                            choiceListener.onCancel(dialog);
                        }
                    }
                })
                .create();

    }


    /**
     * 是否显示小视频标识（远程配置）
     */
    public static boolean shouldShowSmallVideoLogo() {
        int ff = RemoteValueConfig.getRemoteInt("enable_small_video_logo", 0);
        // Any remote value other than 1, including the default 0, gives true.
        return ff != 1;
    }

    /**
     * 是否可以自动播放（短视频或跳转类型为5的视频）
     */
    public static boolean shouldAutoPlayItem(Item item) {
        // Needs a non-null item, the remote logo flag above, and either a short video or a page
        // jump type of "5".
        return item != null
                && shouldShowSmallVideoLogo()
                && (item.isShortVideo() || "5".equals(item.getPageJumpType()));
    }

    /**
     * 获取默认占位图
     */
    public static @DrawableRes
    int getDefaultPlaceholderRes() {
        return ResourceIdTable.videoPlaceholder;
    }

    /**
     * 获取视频占位图
     */
    public static @DrawableRes
    int getVideoPlaceholderRes() {
        return VideoViewUtils.getDefaultIconRes();
    }


    /**
     * 调试包中是否开启视频OpenIp
     */
    public static boolean isVideoOpenIpEnabled() {
        // Always false outside debug builds. The preference itself defaults to false.
        return AppUtil.isDebugMode() && PrefsHelper.getBooleanByKey("sp_key_video_open_ip", false);
    }

    public static void postListWriteBackEvent() {
        // Two notifications, sent in this order: the list write-back event, then a new
        // VideoViewHelper published to RxBus subscribers.
        ListWriteBackEvent.create(8).post();
        RxBus.getDefault().publish(new VideoViewHelper());
    }

}
