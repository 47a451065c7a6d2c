/*
 * Reads remote configuration values by key and turns them into typed settings, each getter pairing
 * one key with a default. Every lookup ends in getString, which tries the remote value holder,
 * then the config manager's common-values map, then InitConfigOptimizer with a supplier over the
 * app environment's common values, and returns the caller's default when all of them give an empty
 * string or the "_invalid_common_value" marker. getInt, getLong and getDouble turn the default
 * into text, parse getString's answer and return the default on any throwable; switches compare
 * the parsed int with 1. Most methods first ask PatchRedirectCenter for a redirector and, when one
 * exists, return its redirect result in place of their own body. The one mutable field,
 * sTestOverride, is read only by isShareToMiniProgramSupported.
 */
package com.tencent.news.utils.remotevalue;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.config.WuWeiCommonValuesConfig;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * All members are static, so the class works as a namespace of getters and holds no per-instance
 * state.
 */
public class RemoteConfigValues {

    /**
     * When true, isShareToMiniProgramSupported answers true without reading its key. As a plain
     * static it is shared by every caller and this class never resets it.
     */
    @VisibleForTesting
    public static boolean sTestOverride = false;

    /**
     * Fallback for getAudioPlayNextItemTipSoundUrl, returned when no config source has a non-empty
     * value for that key.
     */
    private static final String AUDIO_PLAY_NEXT_ITEM_TIP_SOUND_URL =
            "https://assets.example/9d256c9ecc/ue4_so/20211209195847/production/audio_tip_sound.mp3";
    /**
     * Key name rather than a value; get724CommentMaxline reads it with a default of 3.
     */
    private static final String KEY_724_COMMENT_MAXLINE = "get_724_comment_maxline";
    /**
     * Key name, not an image address: the remote value stored under it replaces the bundled poster
     * image in getOlympicGamesPosterBgUrl.
     */
    private static final String OLYMPIC_GAMES_POSTER_BG_URL = "olympic_games_poster_bg_url";
    /**
     * Key name used by getOlympicGamesRedPocketBgUrl; its bundled default image is given at that
     * call.
     */
    private static final String OLYMPIC_GAMES_RED_POCKET_BG_URL = "olympic_games_red_pocket_bg_url";

    /**
     * Only the exact value 1 forbids cleaning. "0", "2", or text that getInt cannot parse (which
     * it replaces with the default 0) all leave cleaning allowed.
     */
    public static boolean isCleanHistoryForbidden() {
        // A non-null redirector takes over the whole call, and its result is cast and unboxed, so
        // it must hand back a Boolean; a null or an Integer would throw here. The same pattern
        // opens most getters below, each passing one number to getRedirector and the same number
        // to redirect.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 142);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 142)).booleanValue();
        }
        return getInt("forbidCleanHistory", 0) == 1;
    }

    /**
     * The default is built on every call from AppInfo2.getAppName(), so it follows the running
     * app's name. A remote value replaces the whole sentence, app name included.
     */
    public static String getChangeLocalLocationTips() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 169);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 169);
        }
        return getString("change_local_location_tips", "为了能够正确的获取您所在的位置/家乡，请允许" + AppInfo2.getAppName() + "使用您的位置权限。");
    }

    /**
     * Day and night images use separate keys, so overriding one leaves the other on its bundled
     * default.
     */
    public static String getContentSharingDayImageUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 228);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 228);
        }
        return getString("content_sharing_platform_image_day_url", "https://static.example/app/images/6.8.90/share_day.png");
    }

    /**
     * Night counterpart of getContentSharingDayImageUrl; nothing here ties the two keys together.
     */
    public static String getContentSharingNightImageUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 229);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 229);
        }
        return getString("content_sharing_platform_image_night_url", "https://static.example/app/images/6.8.90/share_night.png");
    }

    /**
     * Plain text default, returned whole unless a config source holds a non-empty value for this
     * key.
     */
    public static String getContentSharingPlatformTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 230);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 230);
        }
        return getString("content_sharing_platform_title", "开启后可在星河内容开放平台参与以下多平台分发，关闭则仅在星河新闻分发");
    }

    /**
     * The scheme is returned unchanged; a remote value replaces it completely, query string
     * included, with no merging of parameters.
     */
    public static String getCpPublishedJumpScheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 232);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 232);
        }
        return getString("cp_published_jump_scheme", "https://creator.example/works?disabletitlebar=1");
    }

    /**
     * Default background address used when the topic_bg_hd key has no non-empty value in any
     * source.
     */
    public static String getTopicBgHdUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 172);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 172);
        }
        return getString("topic_bg_hd", "https://static.example/app/topic/6430/default_topic_bg.png");
    }

    /**
     * Guide text shown after a favourite; paired with getSpreadFloatingFollowGuideDesc, which uses
     * a separate key and default.
     */
    public static String getFavoriteFloatingFollowGuideDesc() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 138);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 138);
        }
        return getString("desc_of_favorite_floating_follow_guide", "收藏成功，关注作者不错过精彩内容");
    }

    /**
     * Same shape as getFavoriteFloatingFollowGuideDesc, but with its own key, so the two texts can
     * be changed independently.
     */
    public static String getSpreadFloatingFollowGuideDesc() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 139);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 139);
        }
        return getString("desc_of_spread_floating_follow_guide", "已推，关注作者不错过精彩内容");
    }

    /**
     * Default 2; a remote value that fails to parse also yields 2, because getInt returns the
     * default rather than 0 on a parse failure.
     */
    public static int getDetailChannelGuideShowLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 150);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 150)).intValue();
        }
        return getInt("detailChannelGuideShowLimit", 2);
    }

    /**
     * Where the channel guide bar goes in a detail page's extra list (a DetailChannelGuideBar
     * PositionType's type: before or after the first advert); any other value, the default 0
     * included, leaves the bar out.
     */
    public static int getChannelGuideBarPosition() {
        // Unlike the neighbouring getters, this reads the key with no redirector check, so its
        // value can change only through the sources getString consults.
        return getInt("detailChannelGuideBarPosition", 0);
    }

    /**
     * Empty-string default: an empty result means no source held a non-empty value, and the night
     * and day keys are read separately.
     */
    public static String getDetailEventBgNightUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 220);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 220);
        }
        return getString("detail_event_bg_night_url", "");
    }

    /**
     * Day counterpart of getDetailEventBgNightUrl, also defaulting to an empty string.
     */
    public static String getDetailEventBgUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 219);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 219);
        }
        return getString("detail_event_bg_url", "");
    }

    /**
     * One of four hot-push texts: a message and an action label for the comment variant here, and
     * another pair for the plain tip below.
     */
    public static String getDetailHotPushCommentTipsActionText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 127);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 127);
        }
        return getString("detail_hot_push_comment_tips_action_text", "写个评论说两句");
    }

    /**
     * Message half of the comment-variant pair whose action text comes from
     * getDetailHotPushCommentTipsActionText.
     */
    public static String getDetailHotPushCommentTipsMsgText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 126);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 126);
        }
        return getString("detail_hot_push_comment_tips_msg_text", "感谢推荐");
    }

    /**
     * Action label for the plain hot-push tip; its message comes from getDetailHotPushTipsMsgText.
     */
    public static String getDetailHotPushTipsActionText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 125);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 125);
        }
        return getString("detail_hot_push_tips_action_text", "转发写下你的想法");
    }

    /**
     * Message text for the plain hot-push tip, defaulting to a fixed sentence when no source sets
     * the key.
     */
    public static String getDetailHotPushTipsMsgText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 124);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 124);
        }
        return getString("detail_hot_push_tips_msg_text", "已推荐给更多人");
    }

    /**
     * The key carries a _v2 suffix, so a value stored under the unsuffixed name is not read. Only
     * "1" disables preload.
     */
    public static boolean isSchemeVerticalVideoPreloadDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 72);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 72)).booleanValue();
        }
        return getInt("disable_scheme_vertical_video_preload_v2", 0) == 1;
    }

    /**
     * Returns the raw int rather than a boolean; isShareToSinaWeiboDisabled compares it with 1, so
     * a value of 2 reads as not disabled there.
     */
    public static int getDisableShareToSinaWeibo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 17);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 17)).intValue();
        }
        return getInt("disableShareToSinaWeibo", 0);
    }

    /**
     * Default 10; text that does not parse as an int, such as "10.0", also gives 10.
     */
    public static int getDoubleRowCommentLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 192);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 192)).intValue();
        }
        return getInt("double_row_comment_limit", 10);
    }

    /**
     * Integer.MAX_VALUE is the default, so an unset key means no cap. It travels through getString
     * as "2147483647" and parses back unchanged, while a remote "3000000000" overflows parseInt
     * and also falls back to MAX_VALUE.
     */
    public static int getFocusMaxCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 44);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 44)).intValue();
        }
        return getInt("focus_max_count", Integer.MAX_VALUE);
    }

    /**
     * Default 3; negative values are not rejected here and are returned as parsed.
     */
    public static int getMaxFloatingFollowGuidePerDay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 137);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 137)).intValue();
        }
        return getInt("max_of_floating_follow_guide_per_day", 3);
    }

    /**
     * Default 24, returned as parsed with no range check.
     */
    public static int getHomeRecommendHeaderEntryUpdateThreshold() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 90);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 90)).intValue();
        }
        return getInt("homeRecommendHeaderEntryUpdateThreshold", 24);
    }

    /**
     * Defaults to 1, so the entrance shows unless a source sets another value: "0" hides it, while
     * "abc" fails to parse, falls back to 1 and keeps it shown.
     */
    public static boolean shouldShowDetailWriteEntrance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 122);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 122)).booleanValue();
        }
        return getInt("detail_should_show_write_entrance", 1) == 1;
    }

    /**
     * Default 600, read independently of getHotEventsLoopDuration's 2500.
     */
    public static int getHotEventsAnimDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 15);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 15)).intValue();
        }
        return getInt("hotEventsAnimDuration", 600);
    }

    /**
     * The default becomes text and is passed to getString as its fallback, so an unset key yields
     * "600" and parses back to 600. Any throwable is caught and the default returned: "12" gives
     * 12, but " 12", "1.5", "abc" and "3000000000" past the int range all give the default.
     * Catching Throwable also covers anything thrown inside getString.
     */
    public static int getInt(String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 3);
        if (iPatchRedirector != null) {
            // The key and the default are forwarded, so a redirector sees the same inputs this
            // method would have used.
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) str, i)).intValue();
        }
        try {
            return Integer.parseInt(getString(str, String.valueOf(i)));
        } catch (Throwable th) {
            return i;
        }
    }

    /**
     * Default 2500, read separately from the animation duration.
     */
    public static int getHotEventsLoopDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 14);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 14)).intValue();
        }
        return getInt("hotEventsLoopDuration", 2500);
    }

    /**
     * The first of two timeline-cell thresholds, 3000 and 100000 by default; nothing here checks
     * that the first stays below the second.
     */
    public static int getTimeLineCellHotTuiLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 84);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 84)).intValue();
        }
        return getInt("timeLineCellHotTuiLimit", 3000);
    }

    /**
     * Second timeline-cell threshold, default 100000.
     */
    public static int getTimeLineCellHotHotTuiLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 85);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 85)).intValue();
        }
        return getInt("timeLineCellHotHotTuiLimit", 100000);
    }

    /**
     * One of four hotValue keys, with defaults of share 100, comment 200, play 1 and collect 100;
     * each is read on its own call.
     */
    public static int getHotValueCollect() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 51);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 51)).intValue();
        }
        return getInt("hotValueCollect", 100);
    }

    /**
     * Default 200, double the share and collect defaults.
     */
    public static int getHotValueComment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 49);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 49)).intValue();
        }
        return getInt("hotValueComment", 200);
    }

    /**
     * Default 1, far below the other hotValue defaults.
     */
    public static int getHotValuePlay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 50);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 50)).intValue();
        }
        return getInt("hotValuePlay", 1);
    }

    /**
     * Default 100, the same as getHotValueCollect.
     */
    public static int getHotValueShare() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 48);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 48)).intValue();
        }
        return getInt("hotValueShare", 100);
    }

    /**
     * Default 60, parsed with getInt, so a decimal value falls back to 60.
     */
    public static int getHotPushLottieMaxDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 58);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 58)).intValue();
        }
        return getInt("hot_push_lottie_max_duration", 60);
    }

    /**
     * Defaults to 1, so GIFs autoplay unless a source sets the key to something other than 1.
     */
    public static boolean isCommentGifAutoPlay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 30);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 30)).booleanValue();
        }
        return getInt("comment_gif_auto_play", 1) == 1;
    }

    /**
     * getInt's int result widens to the long return type. The redirect branch must supply a Long,
     * since an Integer would fail the cast.
     */
    public static long getLastReadMaxIntervalHour() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 233);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 233)).longValue();
        }
        return getInt("last_read_max_interval_hour", 6);
    }

    /**
     * The annotation repeats the key and the default "15" used below and lists 15 and 60 as
     * candidate values. getInt's int is widened to long, and the redirect branch must return a
     * Long.
     */
    @DebugExp(defValue = "15", key = "last_read_tip_show_duration", name = "上次阅读小条N秒后消失", values = {"15", "60"})
    public static long getLastReadTipShowDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 236);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 236)).longValue();
        }
        return getInt("last_read_tip_show_duration", 15);
    }

    /**
     * Paired with getLastRecordVideoMinProgress. getDouble parses any decimal text, so "0.9" gives
     * 0.9, while "90%" fails to parse and returns the default.
     */
    public static double getLastRecordVideoMaxProgress() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 235);
        if (iPatchRedirector != null) {
            return ((Double) iPatchRedirector.redirect((short) 235)).doubleValue();
        }
        return getDouble("last_record_video_max_progress", 0.95f);
    }

    /**
     * Lower bound of the pair; nothing here checks that it stays below
     * getLastRecordVideoMaxProgress.
     */
    public static double getLastRecordVideoMinProgress() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 234);
        if (iPatchRedirector != null) {
            return ((Double) iPatchRedirector.redirect((short) 234)).doubleValue();
        }
        return getDouble("last_record_video_min_progress", 0.3f);
    }

    /**
     * Plain text default, replaced whole by any non-empty remote value.
     */
    public static String getListenToMeTagPubTxt() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 188);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 188);
        }
        return getString("listen_to_me_tag_pub_txt", "我有故事，我要说");
    }

    /**
     * Default 5, as with getVerticalVideoShakeNoScrollCount; the two keys are independent.
     */
    public static int getVerticalVideoShakeMaxCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 130);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 130)).intValue();
        }
        return getInt("vertical_video_shake_max_count", 5);
    }

    /**
     * Default 5, read separately from getVerticalVideoShakeMaxCount.
     */
    public static int getVerticalVideoShakeNoScrollCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 131);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 131)).intValue();
        }
        return getInt("vertical_video_shake_no_scroll_count", 5);
    }

    /**
     * Fixed default text with no app-name insertion, unlike getChangeLocalLocationTips, which
     * builds its default from AppInfo2.getAppName().
     */
    public static String getLocalChannelLocationTips() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 165);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 165);
        }
        return getString("local_channel_location_tips", "为了提供更贴近您兴趣的本地资讯及您所在地区的信息服务。我们需要获得您设备的所在地区信息（仅获取您所在地县级及以上行政区划的信息）。您还可以通过“设置-隐私设置”查看更多的权限说明和进行相应设置。不授权该权限不影响您使用App。");
    }

    /**
     * Logged-in audio history count, default 30; the logged-out counterpart defaults to 10.
     */
    public static int getLoginAudioHistoryCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10)).intValue();
        }
        return getInt("loginAudioHistoryCount", 30);
    }

    /**
     * Logged-in history count, default 50; the logged-out counterpart defaults to 20.
     */
    public static int getLoginHistoryCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 12);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 12)).intValue();
        }
        return getInt("loginHistoryCount", 50);
    }

    /**
     * Empty-string default, so an empty result means no source configured the address.
     */
    public static String getLogoutInstructionUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 41);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 41);
        }
        return getString("logout_instruction_url", "");
    }

    /**
     * The annotation mirrors the key and the default "1" used below; only the value 1 selects the
     * new gallery.
     */
    @DebugExp(defValue = "1", key = "comment_preview_use_new_gallery", name = "发评论选图片用新的相册选择页", values = {"0", "1"})
    public static boolean isCommentPreviewUseNewGallery() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 222);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 222)).booleanValue();
        }
        return getInt("comment_preview_use_new_gallery", 1) == 1;
    }

    /**
     * Default creator-home address, returned unchanged when no source overrides it.
     */
    public static String getPublishCreatorHomeUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 226);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 226);
        }
        return getString("publish_creator_home_url", "https://creator.example/auth/creatorHome");
    }

    /**
     * The default is TimeUnit.MINUTES.toMillis(20) = 1,200,000 (milliseconds). A remote value is
     * returned as parsed, in the same unit, with no conversion.
     */
    public static long getLongVideoPublishClipMaxDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 145);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 145)).longValue();
        }
        return getLong("long_video_publish_clip_max_duration", TimeUnit.MINUTES.toMillis(20L));
    }

    /**
     * Same shape as getInt: the default becomes text, getString's answer is parsed, and any
     * throwable returns the default. Double.parseDouble also accepts "NaN", "Infinity" and
     * exponent forms such as "1e-1", and these are returned as parsed rather than replaced.
     */
    public static double getDouble(String str, double d) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 5);
        if (iPatchRedirector != null) {
            // Key and boxed default go to the redirector in one Object array, unlike getInt and
            // getLong, which pass them as separate arguments.
            return ((Double) iPatchRedirector.redirect((short) 5, new Object[]{str, Double.valueOf(d)})).doubleValue();
        }
        try {
            return Double.parseDouble(getString(str, String.valueOf(d)));
        } catch (Throwable th) {
            return d;
        }
    }

    /**
     * Default -1; this class gives -1 no special meaning and returns it like any other value.
     */
    public static int getMaxShowTimes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 212);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 212)).intValue();
        }
        return getInt("max_show_times", -1);
    }

    /**
     * Empty default: an empty result means no source set the address.
     */
    public static String getMinePageAuthH5Url() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 148);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 148);
        }
        return getString("mine_page_auth_h5_url", "");
    }

    /**
     * Default -1, passed through to callers like any parsed value.
     */
    public static int getNewsDetailRelateAdMaxShowCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 35);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 35)).intValue();
        }
        return getInt("newsDetailRelateAdMaxShowCount", -1);
    }

    /**
     * Default 2, returned as parsed.
     */
    public static int getNewsDetailRelateFoldLastNum() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 40);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 40)).intValue();
        }
        return getInt("news_detail_relate_fold_last_num", 2);
    }

    /**
     * Returns the comma-separated id list as one raw string; splitting, order and duplicate
     * handling are left to the caller. A remote value replaces the whole list rather than merging
     * with it.
     */
    public static String getSortedDetailComponentIds() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 102);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 102);
        }
        return getString("sorted_detail_component_ids", "390,400,410,1002,420,430,440,1001,490,950,980,455,540,530,510,520,940,700,800,999,850");
    }

    /**
     * Default 5, with no range check.
     */
    public static int getNewsNotEnoughSlop() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 7);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 7)).intValue();
        }
        return getInt("newsNotEnoughSlop", 5);
    }

    /**
     * Default 7, returned as parsed.
     */
    public static int getUserInterestPopupShowInterval() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 227);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 227)).intValue();
        }
        return getInt("user_interest_popup_show_interval", 7);
    }

    /**
     * Empty default, so copy exists only when a source supplies it.
     */
    public static String getNotificationPopupCopywriting() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 213);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 213);
        }
        return getString("notification_popup_copywriting", "");
    }

    /**
     * Default -1, returned unchanged like any other parsed value.
     */
    public static int getNotificationPopupMoment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 214);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 214)).intValue();
        }
        return getInt("notification_popup_moment", -1);
    }

    /**
     * The bundled page address is the default; a non-empty remote value replaces it whole.
     */
    public static String getOlympic2021EmissionUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 177);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 177);
        }
        return getString("olympic2021_emission_url", "https://portal.example/design/20210712_ribbon/index.html");
    }

    /**
     * Reads through the OLYMPIC_GAMES_POSTER_BG_URL key constant and falls back to the bundled
     * poster image.
     */
    public static String getOlympicGamesPosterBgUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 175);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 175);
        }
        return getString(OLYMPIC_GAMES_POSTER_BG_URL, "https://static.example/app/images/6.5.60/poster.png");
    }

    /**
     * Default 5, read with getInt.
     */
    public static int getShowOlympicPosterTimes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 182);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 182)).intValue();
        }
        return getInt("show_olympic_poster_times", 5);
    }

    /**
     * Reads through the OLYMPIC_GAMES_RED_POCKET_BG_URL key constant, with its own bundled default
     * image.
     */
    public static String getOlympicGamesRedPocketBgUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 176);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 176);
        }
        return getString(OLYMPIC_GAMES_RED_POCKET_BG_URL, "https://static.example/app/images/6.5.60/red_pocket_bg.png");
    }

    /**
     * Default 2, returned as parsed.
     */
    public static int getPassiveLocationPermissionRequestCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 171);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 171)).intValue();
        }
        return getInt("passive_location_permission_request_count", 2);
    }

    /**
     * Fixed text default, replaced whole by any non-empty remote value.
     */
    public static String getExclusivePastContentTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 21);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 21);
        }
        return getString("exclusive_past_content_title", "往期内容");
    }

    /**
     * Default 2, with no range check.
     */
    public static int getPersonalizedRefreshTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 103);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 103)).intValue();
        }
        return getInt("personalized_refresh_time", 2);
    }

    /**
     * Empty default; paired with getPlaceholderNoComment under a separate key.
     */
    public static String getPlaceholderHasComment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 88);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 88);
        }
        return getString("placeholder_has_comment", "");
    }

    /**
     * Empty default, independent of getPlaceholderHasComment.
     */
    public static String getPlaceholderNoComment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 89);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 89);
        }
        return getString("placeholder_no_comment", "");
    }

    /**
     * Fixed default text with no app-name insertion.
     */
    public static String getEventWeatherLocationTips() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 170);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 170);
        }
        return getString("event_weather_location_tips", "为了提供更精准的本地天气服务，我们需要获取您的设备位置权限。您还可以通过“设置-隐私设置”查看更多的权限说明和进行相应设置。不授权该权限不影响您使用App");
    }

    /**
     * The annotation mirrors the key and the default "1"; only 1 turns the new gallery on.
     */
    @DebugExp(defValue = "1", key = "comment_use_new_gallery", name = "发评论选图片用新的相册选择页", values = {"0", "1"})
    public static boolean isCommentUseNewGallery() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 221);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 221)).booleanValue();
        }
        return getInt("comment_use_new_gallery", 1) == 1;
    }

    /**
     * The default embeds AppInfo2.getAppName() at call time; a remote value replaces the whole
     * text.
     */
    public static String getPubCommentLocationTips() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 167);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 167);
        }
        return getString("pub_comment_location_tips", "若您在发布评论时需显示您所在的位置信息，则我们需要获取您的设备位置权限。若您”不允许“，您将无法在" + AppInfo2.getAppName() + "客户端中发送带有位置信息的评论功能。");
    }

    /**
     * Same construction as getPubCommentLocationTips, under its own key.
     */
    public static String getPubWeiboLocationTips() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 168);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 168);
        }
        return getString("pub_weibo_location_tips", "若您在发布动态时需显示您所在的位置信息，则我们需要获得您得设备位置权限。若“不允许”，您将无法再" + AppInfo2.getAppName() + "客户端中发送带有位置信息的动态功能");
    }

    /**
     * Empty default, so callers receive "" when nothing is configured.
     */
    public static String getPushFeedbackUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 42);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 42);
        }
        return getString("push_feedback_url", "");
    }

    /**
     * Sources are tried in order, and the first non-empty value that is not the
     * "_invalid_common_value" marker wins. Example: if key "x" is absent from the holder and maps
     * to the marker in the config manager, the lookup moves on to InitConfigOptimizer; if that
     * also yields "", the caller's default comes back.
     */
    public static String getString(final String str, final String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) str, (Object) str2);
        }
        // A non-empty value from the remote value holder is returned at once, and no other source
        // is consulted.
        String value = RemoteValueHolder.INSTANCE.getValue(str);
        if (!StringUtil.isEmpty(value)) {
            return value;
        }
        // Second source: the config manager's map for WuWeiCommonValuesConfig, looked up by the
        // same key.
        String commonValueByClass = AppEnv.getConfig().getConfigManager().getMapValue(WuWeiCommonValuesConfig.class, str);
        if (StringUtil.isEmpty(commonValueByClass) || "_invalid_common_value".equals(commonValueByClass)) {
            // The supplier calls getCommonValueFromMap with the default first and the key second,
            // matching that method's parameter order. Whatever InitConfigOptimizer returns is
            // checked again on the next line.
            commonValueByClass = InitConfigOptimizer.getString(str, () -> getCommonValueFromMap(str2, str));
        }
        // Final guard: if every source came up empty or marked invalid, the caller's default is
        // returned. An empty default such as getLogoutInstructionUrl's "" therefore still yields
        // "".
        return (StringUtil.isEmpty(commonValueByClass) || "_invalid_common_value".equals(commonValueByClass)) ? str2 : commonValueByClass;
    }

    public static int getPushGuideAppActiveTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 204);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 204)).intValue();
        }
        // In debug mode, with the boolean sp_push_guide_no_limit_debug set in the sp_config
        // preferences, the remote key is skipped and 7 is returned. Outside debug mode, or without
        // that flag, push_guide_app_active_time is read with a default of 30.
        if (!AppUtil.isDebugMode() || !AppUtil.getSharedPreferences("sp_config", 0).getBoolean("sp_push_guide_no_limit_debug", false)) {
            return getInt("push_guide_app_active_time", 30);
        }
        return 7;
    }

    /**
     * Default 4, read with getInt.
     */
    public static int getPushGuideContinuousRefuse() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 202);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 202)).intValue();
        }
        return getInt("push_guide_continuous_refuse", 4);
    }

    /**
     * Default 30, the same as the active-time default but under a separate key.
     */
    public static int getPushGuideFreezeDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 203);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 203)).intValue();
        }
        return getInt("push_guide_freeze_duration", 30);
    }

    /**
     * Default 3, returned as parsed.
     */
    public static int getPushGuideShowInterval() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 201);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 201)).intValue();
        }
        return getInt("push_guide_show_interval", 3);
    }

    /**
     * Default 20, with no range check.
     */
    public static int getPushGuideShowMaxTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 205);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 205)).intValue();
        }
        return getInt("push_guide_show_max_time", 20);
    }

    /**
     * Empty default, so "" means unconfigured.
     */
    public static String getPushInterestManageUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 43);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 43);
        }
        return getString("push_interest_manage_url", "");
    }

    /**
     * Default description text; the title comes separately from getPushTipTitle.
     */
    public static String getPushTipDesc() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 117);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 117);
        }
        return getString("push_tip_desc", "我们只会推送最重要的新闻");
    }

    /**
     * Default title text, read independently of the description.
     */
    public static String getPushTipTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 116);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 116);
        }
        return getString("push_tip_title", "开启推送，热点资讯早知道");
    }

    /**
     * nullToEmpty keeps the result non-null even if getString's answer is null, so callers can use
     * it without a null check.
     */
    public static String getQcloudTtsId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 93);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 93);
        }
        return StringUtil.nullToEmpty(getString("qcloud_tts_id", ""));
    }

    /**
     * Wrapped in nullToEmpty like getQcloudTtsId, so a null from getString becomes "".
     */
    public static String getQcloudTtsKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 92);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 92);
        }
        return StringUtil.nullToEmpty(getString("qcloud_tts_key", ""));
    }

    /**
     * Default 3, read with getInt.
     */
    public static int getQqKCardGuideFlowShowNum() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 135);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 135)).intValue();
        }
        return getInt("qqKCardGuideFlowShowNum", 3);
    }

    /**
     * Empty default, independent of the panel address key.
     */
    public static String getQqKingCardGuideFlowUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 133);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 133);
        }
        return getString("qqKingCardGuideFlowUrl", "");
    }

    /**
     * Fixed text default, replaced whole by any non-empty remote value.
     */
    public static String getQqKingCardGuideTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 134);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 134);
        }
        return getString("qqKingCardGuideTitle", "申请免流领视频VIP");
    }

    /**
     * Empty default, so "" means no panel address is configured.
     */
    public static String getQqKingCardGuidePanelUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 132);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 132);
        }
        return getString("qqKingCardGuidePanelUrl", "");
    }

    /**
     * Returned raw; the default holds a single %s placeholder, and formatting it is left to the
     * caller.
     */
    public static String getExclusiveQishuFormatStr() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 20);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 20);
        }
        return getString("exclusive_qishu_format_str", "%s期");
    }

    /**
     * Default 1000; the report count below defaults to 100.
     */
    public static int getAndroidReuseMaxCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 24);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 24)).intValue();
        }
        return getInt("android_reuse_max_count", 1000);
    }

    /**
     * Default 100, read independently of getAndroidReuseMaxCount.
     */
    public static int getAndroidReuseReportCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 25);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 25)).intValue();
        }
        return getInt("android_reuse_report_count", 100);
    }

    /**
     * Default TimeUnit.MINUTES.toMillis(5) = 300,000, the same as getShortVideoPublishMaxDuration
     * but under a separate key.
     */
    public static long getShortVideoPublishClipMaxDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 147);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 147)).longValue();
        }
        return getLong("short_video_publish_clip_max_duration", TimeUnit.MINUTES.toMillis(5L));
    }

    /**
     * Only "1" disables emoji; the default 0 and unparsable text leave it on.
     */
    public static boolean isCommentPubEmojiDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 211);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 211)).booleanValue();
        }
        return getInt("disable_comment_pub_emoji", 0) == 1;
    }

    /**
     * Default 300,000 (5 minutes in milliseconds), parsed with getLong, so "1.5" falls back to it.
     */
    public static long getShortVideoPublishMaxDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 146);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 146)).longValue();
        }
        return getLong("short_video_publish_max_duration", TimeUnit.MINUTES.toMillis(5L));
    }

    /**
     * Default -1, returned like any other value.
     */
    public static int getShowInterval() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 215);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 215)).intValue();
        }
        return getInt("show_interval", -1);
    }

    /**
     * getInt's int widens to long; the redirect branch must return a Long.
     */
    public static long getShowLocationPermissionDelay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 163);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 163)).longValue();
        }
        return getInt("show_location_permission_delay", 20);
    }

    /**
     * Default 3, with no range check.
     */
    public static int getShowLoginHotPushCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 71);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 71)).intValue();
        }
        return getInt("show_login_hot_push_count", 3);
    }

    /**
     * Long.parseLong rejects decimals, so "1.5" returns the default. Values up to Long.MAX_VALUE
     * fit, so "3000000000", which overflows getInt, parses here.
     */
    public static long getLong(String str, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 4);
        if (iPatchRedirector != null) {
            // Key and default are forwarded so a redirector sees the same inputs.
            return ((Long) iPatchRedirector.redirect((short) 4, (Object) str, j)).longValue();
        }
        try {
            return Long.parseLong(getString(str, String.valueOf(j)));
        } catch (Throwable th) {
            return j;
        }
    }

    /**
     * The annotation offers "" and "4". Because getString replaces an empty value with the
     * default, a remote "" still yields "4".
     */
    @DebugExp(defValue = "4", key = "defaultCategoryId", name = "体育频道关注更多默认类别id", values = {"", "4"})
    public static String getDefaultCategoryId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 206);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 206);
        }
        return getString("defaultCategoryId", "4");
    }

    /**
     * Fixed text default, replaced whole by any non-empty remote value.
     */
    public static String getLongVideoCopyright() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 162);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 162);
        }
        return getString("longVideoCopyright", "本内容来自星河视频");
    }

    /**
     * Default channel id string, returned as-is.
     */
    public static String getThirdTabSelectedChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 55);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 55);
        }
        return getString("third_tab_selected_channel", "news_recommend_main");
    }

    /**
     * The annotation lists 0 and 5000; 5000 is also the default passed to getInt.
     */
    @DebugExp(defValue = "5000", key = "timeLineArticleHotDiscussLimit", values = {"0", "5000"})
    public static int getTimeLineArticleHotDiscussLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 62);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 62)).intValue();
        }
        return getInt("timeLineArticleHotDiscussLimit", 5000);
    }

    /**
     * The annotation lists 0 and 10000, matching the getInt default.
     */
    @DebugExp(defValue = "10000", key = "timeLineArticleHotHotDiscussLimit", values = {"0", "10000"})
    public static int getTimeLineArticleHotHotDiscussLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 66);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 66)).intValue();
        }
        return getInt("timeLineArticleHotHotDiscussLimit", 10000);
    }

    /**
     * Fixed text default, replaced whole by any non-empty remote value.
     */
    public static String getTopicNoUpdateWording() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 52);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 52);
        }
        return getString("topicNoUpdateWording", "暂时没有更新");
    }

    /**
     * Default 6, returned as parsed.
     */
    public static int getTopicSelectUpdateLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 91);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 91)).intValue();
        }
        return getInt("topic_select_update_limit", 6);
    }

    /**
     * Default 2, returned as parsed.
     */
    public static int getTrendDotShowFre() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 8);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 8)).intValue();
        }
        return getInt("trend_dot_show_fre", 2);
    }

    /**
     * Logged-out counterpart of getLoginAudioHistoryCount, default 10.
     */
    public static int getUnloginAudioHistoryCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 11);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 11)).intValue();
        }
        return getInt("unloginAudioHistoryCount", 10);
    }

    /**
     * Logged-out counterpart of getLoginHistoryCount, default 20.
     */
    public static int getUnloginHistoryCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 13);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 13)).intValue();
        }
        return getInt("unloginHistoryCount", 20);
    }

    public static int getVerticalVideoGuideProgressRecommend() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 154);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 154)).intValue();
        }
        // The fraction is scaled to a whole percentage and truncated by the int cast: the default
        // 0.1 gives 10, and a remote 0.256 gives 25, not 26.
        return (int) (getDouble("vertical_video_guide_progress_recommend", 0.1d) * 100.0d);
    }

    public static int getVerticalVideoShakeMaxCountRecommend() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 153);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 153)).intValue();
        }
        // Default 1, read independently of getVerticalVideoShakeMaxCount.
        return getInt("vertical_video_shake_max_count_recommend", 1);
    }

    /**
     * Default 1000; the hot-hot threshold below defaults to 3000.
     */
    public static int getVideoArticleHotDiscussLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 63);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 63)).intValue();
        }
        return getInt("videoArticleHotDiscussLimit", 1000);
    }

    /**
     * Default 3000, read separately from getVideoArticleHotDiscussLimit.
     */
    public static int getVideoArticleHotHotDiscussLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 67);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 67)).intValue();
        }
        return getInt("videoArticleHotHotDiscussLimit", 3000);
    }

    /**
     * Default 24, returned as parsed.
     */
    public static int getVideoDanmuLengthMax() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 159);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 159)).intValue();
        }
        return getInt("videoDanmuLengthMax", 24);
    }

    /**
     * Default 1, with no range check.
     */
    public static int getVideoFocusGuideCpLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 241);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 241)).intValue();
        }
        return getInt("video_focus_guide_cp_limit", 1);
    }

    /**
     * Default 80, returned as parsed.
     */
    public static int getVideoWeiboMaxContentLength() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 156);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 156)).intValue();
        }
        return getInt("video_weibo_max_content_length", 80);
    }

    /**
     * Only "1" disables the input; anything else, including text that does not parse, leaves it
     * enabled.
     */
    public static boolean isCommentPubInputDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 210);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 210)).booleanValue();
        }
        return getInt("disable_comment_pub_input", 0) == 1;
    }

    /**
     * Remote switch that turns the comment dialog's voice input off.
     */
    public static boolean isVoiceInputDisabled() {
        // No redirector check here; only the exact value 1 turns voice input off, and unparsable
        // text falls back to the default 0.
        return getInt("disable_voice_input", 0) == 1;
    }

    /**
     * Remote switch that stops the hot-push button from sending a logged-out user to login.
     */
    public static boolean disableHotPushLoginGuide() {
        // Read straight through getInt with no redirector check; the default 0 keeps the login
        // guide active.
        return getInt("disable_hot_push_login_guide", 0) == 1;
    }

    /**
     * Fixed text default, replaced whole by any non-empty remote value.
     */
    public static String getViewpointPubEntryTips() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 185);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 185);
        }
        return getString("viewpoint_pub_entry_tips", "发布观点帮星河新闻网友解读");
    }

    /**
     * Fixed text default, replaced whole by any non-empty remote value.
     */
    public static String getContentWechatCoverTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 231);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 231);
        }
        return getString("content_wechat_cover_title", "好的封面更容易让作品通过微信星河新闻推送给读者");
    }

    /**
     * Default 1000; the "more" threshold below defaults to 3000.
     */
    public static int getWeiBoHotCommentLimitValue() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 65);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 65)).intValue();
        }
        return getInt("weiBoHotCommentLimitValue", 1000);
    }

    /**
     * Default 3000, read independently of getWeiBoHotCommentLimitValue.
     */
    public static int getWeiBoHotCommentMoreLimitValue() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 69);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 69)).intValue();
        }
        return getInt("weiBoHotCommentMoreLimitValue", 3000);
    }

    /**
     * Default 500; the hot-hot counterpart defaults to 2000.
     */
    public static int getWeiboArticleHotDiscussLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 64);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 64)).intValue();
        }
        return getInt("weiboArticleHotDiscussLimit", 500);
    }

    /**
     * Default 60, returned as parsed with no range check.
     */
    public static int get724TagPollingPeriod() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 187);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 187)).intValue();
        }
        return getInt("724_tag_polling_period", 60);
    }

    /**
     * Default 2000, read independently of getWeiboArticleHotDiscussLimit.
     */
    public static int getWeiboArticleHotHotDiscussLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 68);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 68)).intValue();
        }
        return getInt("weiboArticleHotHotDiscussLimit", 2000);
    }

    /**
     * Only "1" closes the subscription entry; the default 0 leaves it open.
     */
    public static boolean isHotTraceHeaderCloseSubscription() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 245);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 245)).booleanValue();
        }
        return getInt("hot_trace_header_close_subscription", 0) == 1;
    }

    /**
     * Default 1 shows the float view; any other parsed value hides it.
     */
    public static boolean shouldShowDetailFloatView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 123);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 123)).booleanValue();
        }
        return getInt("detail_should_show_float_view", 1) == 1;
    }

    /**
     * Only "1" disables the topic bar.
     */
    public static boolean isNewsDetailTopicBarDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 57);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 57)).booleanValue();
        }
        return getInt("disable_news_detail_topic_bar", 0) == 1;
    }

    /**
     * Only "1" disables the combine behaviour; the default is 0.
     */
    public static boolean isNoLoginCombineDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 80);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 80)).booleanValue();
        }
        return getInt("disable_no_login_combine", 0) == 1;
    }

    /**
     * Goes through getDisableShareToSinaWeibo, so when this getter has no redirector, a redirector
     * on that getter still decides the result.
     */
    public static boolean isShareToSinaWeiboDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 18);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 18)).booleanValue();
        }
        return getDisableShareToSinaWeibo() == 1;
    }

    /**
     * Only "1" disables profile editing.
     */
    public static boolean isEditUserProfileDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 56);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 56)).booleanValue();
        }
        return getInt("disable_edit_user_profile", 0) == 1;
    }

    /**
     * Only "1" applies this switch; the default 0 leaves it off.
     */
    public static boolean isNoLoginCanFocusDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 78);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 78)).booleanValue();
        }
        return getInt("disable_no_login_can_focus", 0) == 1;
    }

    /**
     * The key name starts with isEnable while the method reads "enabled"; only "1" turns it on.
     */
    public static boolean isAdjustHorVideoPosEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 152);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 152)).booleanValue();
        }
        return getInt("isEnableAdjustHorVideoPos", 0) == 1;
    }

    /**
     * Default 0, so sharing stays off unless a source sets "1".
     */
    public static boolean isCommentShareSwitchOn() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 54);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 54)).booleanValue();
        }
        return getInt("commentShareSwitch", 0) == 1;
    }

    /**
     * Default 1, so cancelling a thumb-up is allowed unless a source sets another value.
     */
    public static boolean isCommentThumbUpCancelEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 53);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 53)).booleanValue();
        }
        return getInt("enableCommentThumbUpCancel", 1) == 1;
    }

    /**
     * Default 0; only "1" enables the new audio share.
     */
    public static boolean isNewAudioShareEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 129);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 129)).booleanValue();
        }
        return getInt("enable_new_audio_share", 0) == 1;
    }

    /**
     * The annotation mirrors the key and the default "0"; only "1" turns this on.
     */
    @DebugExp(defValue = "0", key = "enableSougouVoiceMorningPost", name = "早报使用搜狗音频", values = {"0", "1"})
    public static boolean isSougouVoiceMorningPostEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 195);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 195)).booleanValue();
        }
        return getInt("enableSougouVoiceMorningPost", 0) == 1;
    }

    /**
     * The annotation lists 0 and 1, matching the default 0 below.
     */
    @DebugExp(defValue = "0", key = "isEnableHotPushSkinAnimation", values = {"0", "1"})
    public static boolean isHotPushSkinAnimationEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 158);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 158)).booleanValue();
        }
        return getInt("isEnableHotPushSkinAnimation", 0) == 1;
    }

    /**
     * Only "1" turns skins on; the default is 0.
     */
    public static boolean isSkinSwitchOn() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 128);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 128)).booleanValue();
        }
        return getInt("skin_switch", 0) == 1;
    }

    public static boolean isFloatingLayerForCommercialCardDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 105);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 105)).booleanValue();
        }
        // The default "1" makes an unset key read as disabled. This compares text rather than
        // parsing an int, so "01" does not match, although getInt would read it as 1.
        return StringUtil.isEqualNonEmpty("1", getString("disable_floating_layer_for_commercial_card", "1"));
    }

    public static boolean isIpVideoHotsumShowEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 240);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 240)).booleanValue();
        }
        // Default 1 keeps the display on unless a source sets another value.
        return getInt("enable_ip_video_hotsum_show", 1) == 1;
    }

    public static boolean isWeixinGlanceShowEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 73);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 73)).booleanValue();
        }
        // Default 0; only "1" enables it.
        return getInt("show_weixin_glance_enable", 0) == 1;
    }

    public static boolean isShareToMiniProgramSupported() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 33);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 33)).booleanValue();
        }
        // The test override short-circuits before any config source is read, so when it is true
        // the key is ignored completely.
        boolean z = sTestOverride;
        if (z) {
            return true;
        }
        return getInt("supportShareToMiniProgram", 0) == 1;
    }

    public static boolean isPushGuideOptimised() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 32);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 32)).booleanValue();
        }
        // Default 1, so this returns true unless a source sets another value.
        return getInt("pushGuideOptimised", 1) == 1;
    }

    /**
     * str is the default and str2 the key. The default is returned when the common-values map is
     * null, lacks the key, or maps it to an empty string or the marker. Example: map {k: "5"} with
     * key k gives "5"; {k: "_invalid_common_value"} gives the default.
     */
    public static String getCommonValueFromMap(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 246);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 246, (Object) str, (Object) str2);
        }
        Map<String, String> commonValues = AppEnv.getConfig().getCommonValues();
        String str3 = (commonValues == null || !commonValues.containsKey(str2)) ? str : commonValues.get(str2);
        return (StringUtil.isEmpty(str3) || "_invalid_common_value".equals(str3)) ? str : str3;
    }

    public static boolean shouldDetailVideoAutoPlay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 178);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 178)).booleanValue();
        }
        // Default 1, so autoplay is on unless a source sets another value.
        return getInt("shouldDetailVideoAutoPlay", 1) == 1;
    }

    public static String getAlbumGuideSchema() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 115);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 115);
        }
        // The default scheme string is returned unchanged; a remote value replaces it whole.
        return getString("album_guide_schema", "newsapp://article_9528?act=tingting");
    }

    public static boolean isPublishButtonEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 174);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 174)).booleanValue();
        }
        // Default 0; only "1" enables the button.
        return getInt("enable_publish_button", 0) == 1;
    }

    /**
     * The annotation mirrors the key and the default "0" used below.
     */
    @DebugExp(defValue = "0", key = "show_hot_clue_in_publish", values = {"0", "1"})
    public static boolean isHotClueInPublishShown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 181);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 181)).booleanValue();
        }
        return getInt("show_hot_clue_in_publish", 0) == 1;
    }

    /**
     * The annotation lists 0 and 1; the default 0 keeps this off.
     */
    @DebugExp(defValue = "0", key = "should_use_long_content_edit", values = {"0", "1"})
    public static boolean shouldUseLongContentEdit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 180);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 180)).booleanValue();
        }
        return getInt("should_use_long_content_edit", 0) == 1;
    }

    /**
     * Default 1, so this returns true unless a source sets another value.
     */
    public static boolean shouldUseVideoThumbInNewsDetail() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 179);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 179)).booleanValue();
        }
        return getInt("shouldUseVideoThumbInNewsDetail", 1) == 1;
    }

    /**
     * One of three watermark switches (27, 28, 29); this one and 28 default to 0.
     */
    @DebugExp(defValue = "0", key = "show_watermark_27", name = "27水印样式显示", values = {"0", "1"})
    public static boolean isWatermark27Shown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 197);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 197)).booleanValue();
        }
        return getInt("show_watermark_27", 0) == 1;
    }

    /**
     * Defaults to 0, like the 27 switch.
     */
    @DebugExp(defValue = "0", key = "show_watermark_28", name = "28水印样式显示", values = {"0", "1"})
    public static boolean isWatermark28Shown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 198);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 198)).booleanValue();
        }
        return getInt("show_watermark_28", 0) == 1;
    }

    /**
     * The only watermark switch among the three whose default is 1.
     */
    @DebugExp(defValue = "1", key = "show_watermark_29", name = "29水印样式显示", values = {"0", "1"})
    public static boolean isWatermark29Shown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 199);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 199)).booleanValue();
        }
        return getInt("show_watermark_29", 1) == 1;
    }

    public static boolean shouldPerformAnimation() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 22);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 22)).booleanValue();
        }
        // Default 1; a remote "0" turns animation off.
        return getInt("shouldPerformAnimation", 1) == 1;
    }

    /**
     * The default 0 is among the annotation's values 0, 5 and 10; any parsed int is returned.
     */
    @DebugExp(defValue = "0", key = "weibo_content_max_topic", values = {"0", "5", "10"})
    public static int getWeiboContentMaxTopic() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 160);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 160)).intValue();
        }
        return getInt("weibo_content_max_topic", 0);
    }

    /**
     * The annotation mirrors the key and the default "1"; only 1 selects the new gallery.
     */
    @DebugExp(defValue = "1", key = "weibo_preview_use_new_gallery", name = "发评论选图片用新的相册选择页", values = {"0", "1"})
    public static boolean isWeiboPreviewUseNewGallery() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 223);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 223)).booleanValue();
        }
        return getInt("weibo_preview_use_new_gallery", 1) == 1;
    }

    public static boolean isQinmiCpFocusGuideDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 244);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 244)).booleanValue();
        }
        // Compares text with a "" default, so an unset key is false and only the exact string "1"
        // disables the guide.
        return "1".equals(getString("disable_qinmi_cp_focus_guide", ""));
    }

    public static String getAlbumGuideDesc() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 114);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 114);
        }
        // Fixed text default, paired with the schema from getAlbumGuideSchema.
        return getString("album_guide_desc", "到首页收听");
    }

    public static boolean isSpecialTimelineShareDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 59);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 59)).booleanValue();
        }
        // Only "1" disables the share.
        return getInt("disable_special_timeline_share", 0) == 1;
    }

    public static String getAudioPlayNextItemTipSoundUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 191);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 191);
        }
        // Falls back to the AUDIO_PLAY_NEXT_ITEM_TIP_SOUND_URL constant when no source holds a
        // non-empty value.
        return getString("audio_play_next_item_tip_sound_url", AUDIO_PLAY_NEXT_ITEM_TIP_SOUND_URL);
    }

    public static boolean isVideoFocusGuideDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 243);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 243)).booleanValue();
        }
        // Text comparison with a "" default: only the exact string "1" disables the guide.
        return "1".equals(getString("disable_video_focus_guide", ""));
    }

    /**
     * Returns the raw configured string, "" by default; splitting it into app entries is left to
     * the caller.
     */
    public static String getAllowedOpenApps() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 81);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 81);
        }
        return getString("allowed_open_apps", "");
    }

    public static boolean isAutoChangeLocalChannelEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 98);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 98)).booleanValue();
        }
        // Default 1 keeps automatic switching on unless a source sets another value.
        return getInt("enableAutoChangeLocalChannel", 1) == 1;
    }

    /**
     * The annotation lists 1, 3 and 5; the default is 3.
     */
    @DebugExp(defValue = "3", key = "authorTagStickTopMaxCount", values = {"1", "3", "5"})
    public static int getAuthorTagStickTopMaxCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 239);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 239)).intValue();
        }
        return getInt("authorTagStickTopMaxCount", 3);
    }

    public static boolean isCancellationEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 95);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 95)).booleanValue();
        }
        // Default 1, so this returns true unless a source sets another value.
        return getInt("enableCancellation", 1) == 1;
    }

    /**
     * The annotation lists 1, 3 and 5; the default is 5.
     */
    @DebugExp(defValue = "5", key = "authorTagLikeMaxCount", values = {"1", "3", "5"})
    public static int getAuthorTagLikeMaxCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 238);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 238)).intValue();
        }
        return getInt("authorTagLikeMaxCount", 5);
    }

    /**
     * The annotation mirrors the key and the default "1"; only 1 enables the wider drag area.
     */
    @DebugExp(defValue = "1", key = "enable_care_seekbar_expand", name = "tab2的seekbar允许扩大拖动区域", values = {"0", "1"})
    public static boolean isCareSeekbarExpandEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 224);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 224)).booleanValue();
        }
        return getInt("enable_care_seekbar_expand", 1) == 1;
    }

    public static int getBigVTuiInsertPos() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 97);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 97)).intValue();
        }
        // Subtracts one and clamps at zero: the default 13 gives 12, "1" gives 0, and "0" gives
        // max(-1, 0) = 0, so the result is never negative.
        return Math.max(getInt("big_v_tui_insert_pos", 13) - 1, 0);
    }

    public static boolean isFakeCommentShareEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 110);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 110)).booleanValue();
        }
        // Text comparison with a "1" default, so an unset key is true, while "01" or " 1" are
        // false.
        return "1".equals(getString("enableFakeCommentShare", "1"));
    }

    public static int getYwTVLiveDuration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 26);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 26)).intValue();
        }
        // Default 60, returned as parsed.
        return getInt("ywTVLiveDuration", 60);
    }

    /**
     * The annotation mirrors the key and the default "1"; only 1 selects the custom watermark.
     */
    @DebugExp(defValue = "1", key = "use_custom_watermark", name = "使用新水印样式", values = {"0", "1"})
    public static boolean isCustomWatermarkUsed() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 196);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 196)).booleanValue();
        }
        return getInt("use_custom_watermark", 1) == 1;
    }

    public static int get724CommentMaxline() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 242);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 242)).intValue();
        }
        // Reads through the KEY_724_COMMENT_MAXLINE constant with a default of 3.
        return getInt(KEY_724_COMMENT_MAXLINE, 3);
    }

    public static boolean isReRequestRelateModuleEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 104);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 104)).booleanValue();
        }
        // String comparison with a "1" default, so re-requesting is on unless a source sets
        // different text.
        return "1".equals(getString("enableReRequestRelateModule", "1"));
    }

    public static boolean isSecureQttsEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 94);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 94)).booleanValue();
        }
        // Default 1, so this returns true unless a source sets another value.
        return getInt("enable_secure_qtts", 1) == 1;
    }

    /**
     * The annotation mirrors the key and the default "0"; only "1" enables preload.
     */
    @DebugExp(defValue = "0", key = "enable_user_tab_preload", name = "是否开启tab4预加载", values = {"0", "1"})
    public static boolean isUserTabPreloadEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 225);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 225)).booleanValue();
        }
        return getInt("enable_user_tab_preload", 0) == 1;
    }

    /**
     * The annotation mirrors the key and the default "1"; only 1 enables the gesture.
     */
    @DebugExp(defValue = "1", key = "enable_video_fast_forward", name = "视频增加长按快进手势", values = {"0", "1"})
    public static boolean isVideoFastForwardEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 200);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 200)).booleanValue();
        }
        return getInt("enable_video_fast_forward", 1) == 1;
    }

    public static String getBriefDetailNormalNewsBgImageUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 217);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 217);
        }
        // Empty default; the night variant is read from a separate key.
        return getString("brief_detail_normal_news_bg_image_url", "");
    }

    public static long getBigVideoAutoPlayDelay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 193);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 193)).longValue();
        }
        // getInt's int result is widened to long; default 4000.
        return getInt("big_video_auto_play_delay", 4000);
    }

    public static String getBriefDetailNormalNewsBgNightImageUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37024, (short) 218);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 218);
        }
        // Empty default, independent of the day image key.
        return getString("brief_detail_normal_news_bg_night_image_url", "");
    }

    /** Whether the article end shows no bottom entry (special entry, vote, share row) at all. */
    public static boolean disableArticleBottomEntry() {
        // Read with no redirector check; only the exact value 1 removes the entries.
        return getInt("disable_article_bottom_entry", 0) == 1;
    }

    /** Whether the article end shows no share / push feedback / like row. */
    public static boolean disableArticleBottomShareEntry() {
        // Separate key from disable_article_bottom_entry with no redirector check, so either
        // switch can be set without the other.
        return getInt("disable_article_bottom_share_entry", 0) == 1;
    }
}
