/*
 * Bridges player-side data into the ad layer's types. Static converters turn TVKUserInfo and
 * TVKPlayerVideoInfo into QAdUserInfo and QAdVideoInfo, and remap integer codes for player type,
 * ad type, ad state, error type and events into the ad layer's numbering. Nested classes carry
 * request parameters and API results; their reset methods restore the constructor defaults, while
 * AdStateHolder and PlayerStates label and track states. Every constructor, method and the static
 * initializer first asks PatchRedirectCenter for a redirector under a numeric id; when one is
 * returned, the call is handed to it and its result is used instead of the body below.
 */
package com.tencent.ads.tvkbridge.logic;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdErrorInfo;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.ams.adcore.utility.AdCoreVcSystemInfo;

import java.util.LinkedList;

public class TVKQAdCommons {
    private static final String TAG = "TVKPlayer-AD[TVKAdManager.java]";
    /**
     * Process-wide static value. The static initializer sets it to null, and in the shown code
     * only getMid reads it.
     */
    private static String mid;

    static {
        // When a redirector exists for this id, it runs instead of the assignment, so mid keeps
        // the JVM default of null either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        } else {
            mid = null;
        }
    }

    public TVKQAdCommons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Passes 1 to 4 through unchanged and maps every other value to 1, so an unknown or zero play
     * type is treated as type 1. For example, 0 gives 1 and 3 gives 3.
     */
    public static int convertPlayerType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, new Object[]{Integer.valueOf(type)});
        }
        int playerType;
        switch (type) {
            case 1:
                playerType = 1;
                break;
            case 2:
                playerType = 2;
                break;
            case 3:
                playerType = 3;
                break;
            case 4:
                playerType = 4;
                break;
            default:
                playerType = 1;
        }
        return playerType;
    }

    /**
     * Builds a flat error label from the error type, code and detail. Type 1 and type 3 get their
     * own prefixes, matching the values that convertAdErrType produces; any other type falls back
     * to the ERR_TYPE prefix. For example, (3, 101, "timeout") gives "ad_play_error_101_timeout".
     * A null detail is concatenated as the text "null".
     */
    public static String adErrString(int errType, int what, String detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, new Object[]{Integer.valueOf(errType), Integer.valueOf(what), detail});
        }
        if (errType == 1) {
            return "ad_request_error_" + what + "_" + detail;
        } else if (errType == 3) {
            return "ad_play_error_" + what + "_" + detail;
        }
        return "ERR_TYPE_" + what + "_" + detail;
    }

    /**
     * Copies login, VIP and OAuth fields one by one into a new QAdUserInfo, with the VIP enum
     * remapped through convertVipType.
     */
    public static QAdUserInfo convertUserInfo(TVKUserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 2);
        if (redirector != null) {
            return (QAdUserInfo) redirector.redirect((short) 2, userInfo);
        }
        QAdUserInfo adUserInfo = new QAdUserInfo();
        // A null input still yields a non-null, empty QAdUserInfo, so callers never receive null
        // from the non-redirected path.
        if (userInfo == null) {
            return adUserInfo;
        }
        adUserInfo.setUin(userInfo.getUin());
        adUserInfo.setLoginCookie(userInfo.getLoginCookie());
        adUserInfo.setVip(userInfo.isVip());
        adUserInfo.setVipType(convertVipType(userInfo.getVipType()));
        adUserInfo.setAccessToken(userInfo.getAccessToken());
        adUserInfo.setOAuthConsumerKey(userInfo.getOauthConsumeKey());
        adUserInfo.setOpenId(userInfo.getOpenId());
        adUserInfo.setPf(userInfo.getPf());
        return adUserInfo;
    }

    /**
     * 将{@link TVKPlayerVideoInfo} 对象转换为 {@link QAdVideoInfo}对象。
     */
    public static QAdVideoInfo convertVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 4);
        if (redirector != null) {
            return (QAdVideoInfo) redirector.redirect((short) 4, playerVideoInfo);
        }
        // As with convertUserInfo, a null player info returns an empty QAdVideoInfo rather than
        // null.
        QAdVideoInfo adVideoInfo = new QAdVideoInfo();
        if (playerVideoInfo == null) {
            return adVideoInfo;
        }
        // flowId starts as the empty string and is overwritten only if the extra-parameter lookup
        // succeeds; any exception from that lookup is swallowed, so the value set later is "" in
        // that case.
        String flowId="";
        try {
            flowId = playerVideoInfo.getExtraRequestParamValue("flowid","");
        }catch (Exception e){

        }
        // The vid, cid and second-play vid are obtained through TVKAdManagerExKt helpers, not read
        // directly from the player info.
        adVideoInfo.setVid(TVKAdManagerExKt.getVid(playerVideoInfo));
        adVideoInfo.setCid(TVKAdManagerExKt.getCid(playerVideoInfo));
        // The play type is normalised through convertPlayerType, so values outside 1 to 4 reach
        // the ad layer as 1.
        adVideoInfo.setPlayType(convertPlayerType(playerVideoInfo.getPlayType()));
        adVideoInfo.setVideoDuration(playerVideoInfo.getVideoDuration());
        // The ad parameter, report and request maps are passed by reference from the player info.
        adVideoInfo.setAdParamsMap(playerVideoInfo.getAdParamsMap());
        adVideoInfo.setAdReportInfoMap(playerVideoInfo.getAdReportInfoMap());
        adVideoInfo.setAdRequestParamMap(playerVideoInfo.getAdRequestParamMap());
        // The next vid, next cid and play mode come from the config map, with "" when a key is
        // absent.
        adVideoInfo.setNextVid(playerVideoInfo.getConfigMapValue("next_vid", ""));
        adVideoInfo.setNextCid(playerVideoInfo.getConfigMapValue("next_cid", ""));
        adVideoInfo.setPlayMode(playerVideoInfo.getConfigMapValue("playmode", ""));
        // The flag is true only when the config value equals "isAdvert" exactly. TextUtils.equals
        // tolerates null, and a missing key defaults to "", which gives false.
        adVideoInfo.setIsNextVideoAdvert(TextUtils.equals("isAdvert",
                playerVideoInfo.getConfigMapValue("is_next_video_ad_cell", "")));
        adVideoInfo.setSecondPlayVid(TVKAdManagerExKt.getPreVid(playerVideoInfo, ""));
        adVideoInfo.setFlowId(flowId);
        return adVideoInfo;
    }

    /**
     * Maps VIP to 1, SUPPLEMENT_CARD to 2, and anything else to 0. This includes null, since the
     * reference comparisons with == do not dereference the argument.
     */
    public static int convertVipType(TVKUserInfo.VipType vipType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, vipType);
        }
        if (vipType == TVKUserInfo.VipType.VIP) {
            return 1;
        }
        if (vipType == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
            return 2;
        }
        return 0;
    }

    /**
     * The first four setters are called on the QAdCommonInfo class itself, so platform, sdtfrom,
     * player level and the free-flow map are shared by all instances. Only the sta guid is stored
     * on the returned object, and each call refreshes the shared values as well.
     */
    public static QAdCommonInfo makeQAdCommonInfo(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 5);
        if (redirector != null) {
            return (QAdCommonInfo) redirector.redirect((short) 5, ctx);
        }
        QAdCommonInfo.setPlatform(SdkInfo.getPlatform());
        QAdCommonInfo.setSdtfrom(SdkInfo.getSdtfrom());
        QAdCommonInfo.setPlayerLevel(AdCoreVcSystemInfo.getPlayerLevel());
        QAdCommonInfo.setFreeNetFlowRequestMap(TVKCommParams.getFreeNetFlowRequestMap());
        QAdCommonInfo commInfo = new QAdCommonInfo();
        commInfo.setStaGuid(TVKCommParams.getStaGuid());
        return commInfo;
    }

    /**
     * Returns the static mid, which the static initializer leaves null unless it is set elsewhere;
     * both branches return the same field.
     */
    private static String getMid(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, ctx);
        }
        if (!TextUtils.isEmpty(mid)) {
            return mid;
        }
        return mid;
    }

    /**
     * Pairs an ad type with an ad state, both in the numbering that typeString and stateString
     * label: 1 to 6 for types and 1 to 8 for states.
     */
    public static class AdStateHolder {
        public int mAdType;
        public int mAdState;

        public AdStateHolder(int adType, int adState) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(adType), Integer.valueOf(adState)});
                return;
            }
            mAdType = adType;
            mAdState = adState;
        }

        /**
         * True for states 2 through 7, that is, every labelled state except 1 ("none") and 8
         * ("done"). For example, convertAdState(4) gives 5, which is active, and convertAdState(7)
         * gives 8, which is not.
         */
        public boolean isActive() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this);
            }
            return (mAdState > 1
                    && mAdState < 8);
        }

        /**
         * Ready means exactly state 5 ("prepared"); running (6) does not count as ready.
         */
        public boolean isReady() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, this);
            }
            return (mAdState == 5);
        }

        /**
         * Playing means exactly state 6 ("running"), so a paused ad (7) is active but not playing.
         */
        public boolean isPlaying() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, this);
            }
            return (mAdState == 6);
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            // Produces the form "type : state". For example, type 1 with state 6 prints "pre_ad :
            // running".
            return typeString(mAdType) + " : " + stateString(mAdState);
        }

        /**
         * Labels the states 1 to 8 in order; any other value, including 0, gives "unknown".
         */
        public static String stateString(int state) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, new Object[]{Integer.valueOf(state)});
            }
            if (state == 1) {
                return "none";
            }
            if (state == 2) {
                return "cging";
            }
            if (state == 3) {
                return "cgied";
            }
            if (state == 4) {
                return "preparing";
            }
            if (state == 5) {
                return "prepared";
            }
            if (state == 6) {
                return "running";
            }
            if (state == 7) {
                return "paused";
            }
            if (state == 8) {
                return "done";
            }
            return "unknown";
        }
        /**
         * Labels the types 1 to 6. The value 7, which convertAdType can return for input 18, has
         * no label here and gives "unknown_ad", as does -1.
         */
        public static String typeString(int type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22235, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(type)});
            }
            if (type == 1) {
                return "pre_ad";
            }
            if (type == 2) {
                return "mid_ad";
            }
            if (type == 3) {
                return "pos_ad";
            }
            if (type == 4) {
                return "ivb_ad";
            }
            if (type == 5) {
                return "super_ivb_ad";
            }
            if (type == 6) {
                return "pause_ad";
            }
            return "unknown_ad";
        }
    }

    /**
     * Collects what an ad request needs: the player video info, the user info, the requested
     * definition, a skip-end offset, a duration and a flow id.
     */
    public static class AdParams {
        /** 视频信息 */
        public TVKPlayerVideoInfo videoInfo;
        /** 用户信息 */
        public TVKUserInfo userInfo;
        /** 当前请求的视频的清晰度 */
        public String definition;
        public long skipEndMilsec;
        public long duration;
        public String flowId;

        public AdParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22233, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Nulls the two info objects and zeroes the numeric fields. definition becomes "" rather
         * than null, and flowId is left as it was, so a reused instance keeps its previous flow
         * id.
         */
        public void clean() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22233, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            videoInfo = null;
            userInfo = null;
            definition = "";
            skipEndMilsec = 0;
            duration = 0;
        }
    }

    /**
     * Carries the ad type and a request id for one request; both keep the Java defaults (0 and
     * null) until a caller assigns them.
     */
    public static class AdRequestParam {
        /** 广告点播类型 */
        public int qAdType;
        public String requestId;

        public AdRequestParam() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22234, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Carries an ad error: the ad type, an error type and code, and a QAdErrorInfo. No defaults
     * are set beyond the Java ones.
     */
    public static class AdErrorParams {
        public int qAdType;
        public int errType;
        public int errCode;
        public QAdErrorInfo errInfo;

        public AdErrorParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22231, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class AdClickSkipParams {
        public int qAdType;
        public boolean skipDirect;
        public int playTime;
        public boolean isCopyRightForWarner;

        public AdClickSkipParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22230, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Generic event message with two int arguments, an object and a string; convertEvent remaps
     * event codes of the kind that may travel in msg.
     */
    public static class AdEventParams {
        public int msg;
        public int arg1;
        public int arg2;
        public Object obj;
        public String arg3;

        public AdEventParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22232, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Carries the ad type, an index, and the item and linkage view of a scrollable ad switch,
     * typed as Object so that no view classes are needed here.
     */
    public static class AdSwitchScrollAdParams {
        public int qAdType;
        public int index;
        public Object item;
        public Object linkageView;

        public AdSwitchScrollAdParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22236, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Holds the ad type with a count-down and a duration, both long values whose units are not
     * fixed by this class.
     */
    public static class MidAdCountParams {
        public int qAdType;
        public long countDown;
        public long duration;

        public MidAdCountParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22245, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Same message shape as AdEventParams, kept as a separate type for events coming from the
     * player side.
     */
    public static class PlayerEventParams {
        public int msg;
        public int arg1;
        public int arg2;
        public Object obj;
        public String arg3;

        public PlayerEventParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22246, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Result holder for starting an ad. adType -1 marks "no type", which is also what
     * convertAdType returns for unmapped input.
     */
    public static class ApiStartAdResult {
        public int adType;
        public boolean success;

        public ApiStartAdResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22244, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            adType = -1;
        }

        /**
         * Restores the constructor state. success is also cleared explicitly here, while the
         * constructor relies on the Java default of false.
         */
        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22244, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            adType = -1;
            success = false;
        }
    }

    /**
     * Result holder for a skip request. Unlike the other flags, it defaults to true both on
     * construction and on reset.
     */
    public static class ApiSkipAdResult {
        public boolean skipped;

        public ApiSkipAdResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22243, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            skipped = true;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22243, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            skipped = true;
        }
    }

    /**
     * Remaining-time result, starting at 0 and reset to 0.
     */
    public static class ApiGetRemainTimeResult {
        public long remianTime;

        public ApiGetRemainTimeResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22242, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            remianTime = 0;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22242, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            remianTime = 0;
        }
    }

    /**
     * Ad state result. The default of 1 is the "none" state in stateString and the fallback of
     * convertAdState.
     */
    public static class ApiAdStateResult {
        public int state;

        public ApiAdStateResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22240, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            state = 1;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22240, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            state = 1;
        }
    }

    /**
     * Pause result, false until a caller sets it and again after reset.
     */
    public static class ApiAdPauseResult {
        public boolean paused;

        public ApiAdPauseResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22237, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            paused = false;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22237, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            paused = false;
        }
    }

    /**
     * Playing result, false by default and after reset.
     */
    public static class ApiAdPlayingResult {
        public boolean playing;

        public ApiAdPlayingResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22238, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            playing = false;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22238, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            playing = false;
        }
    }

    /**
     * Running result, false by default and after reset.
     */
    public static class ApiAdRunningResult {
        public boolean running;

        public ApiAdRunningResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22239, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            running = false;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22239, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            running = false;
        }
    }

    /**
     * Ad type result, using -1 for "no type", consistent with ApiStartAdResult and the fallback of
     * convertAdType.
     */
    public static class ApiAdTypeResult {
        public int adType;

        public ApiAdTypeResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22241, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            adType = -1;
        }

        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22241, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            adType = -1;
        }
    }

    /**
     * 视频播放状态
     */
    public static class PlayerStates {
        /**
         * Last position passed to record(long); it is only stored and returned.
         */
        private long mPosition;
        /**
         * While true, record(int) drops states 1 to 7.
         */
        private boolean mIsDefiSwitch;
        /**
         * Capacity of the state history. Once it is full, the oldest entry is evicted before a new
         * one is appended.
         */
        private static final int MAX_STATE_TRACK = 10;
        /**
         * State history with the oldest entry at the head and the newest at the tail.
         */
        private LinkedList<Integer> mStates;

        public PlayerStates() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            mPosition = 0;
            mIsDefiSwitch = false;
            mStates = new LinkedList<>();
            // Seeds the history with state 0 ("idel"), so currentState starts at 0 and a first
            // record(0) is ignored as a repeat.
            mStates.offer(0);
        }

        public void clean() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this);
                return;
            }
            mPosition = 0;
            mIsDefiSwitch = false;
            // Empties the history without re-seeding 0. currentState still returns 0 through its
            // empty check, so the two starting points behave the same for record.
            mStates.clear();
        }

        public long currentPosition() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 7);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 7, this);
            }
            return mPosition;
        }

        /**
         * Returns the newest entry, or 0 when the history is empty, which can happen after clean.
         */
        public int currentState() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            if (mStates.isEmpty()) {
                return 0;
            }
            return mStates.getLast();
        }

        /**
         * Index 0 is the oldest retained state. An index outside 0 to size-1 throws
         * IndexOutOfBoundsException from LinkedList.get.
         */
        public int getState(int index) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 8);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 8, this, index);
            }
            return mStates.get(index);
        }

        public boolean isSwitchDefinition() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 9);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 9, this);
            }
            return mIsDefiSwitch;
        }

        /**
         * Walks the history from newest to oldest and computes each label through playerStateStr.
         * Nothing is returned or stored.
         */
        public void print() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this);
                return;
            }
            if (mStates.isEmpty()) {
                return;
            }
            int size = mStates.size();
            for (int i = size - 1; i >= 0; i--) {
                playerStateStr(mStates.get(i));
            }
        }

        /**
         * Appends a state change to the bounded history. Repeats of the current state and, during
         * a definition switch, states 1 to 7 are skipped.
         */
        public void record(int state) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, state);
                return;
            }
            int last = currentState();
            // Consecutive duplicates are collapsed: recording 6 twice leaves a single 6 at the
            // tail.
            if (last == state) {
                return;
            }
            boolean isValidState = false;
            boolean removeLatest = false;
            // while switching definition, states 1..7 are not recorded
            isValidState = state == 1
                    || state == 2
                    || state == 3
                    || state == 4
                    || state == 5
                    || state == 6
                    || state == 7;
            // The state 0 and values from 8 upward pass even during a switch, because isValidState
            // is false for them.
            if (mIsDefiSwitch) {
                removeLatest = isValidState;
            }
            if (removeLatest) {
                print();
                return;
            }

            // FIFO eviction keeps the size at most 10. For example, with a full history
            // [0,1,...,6,5,6,7], recording 4 removes the head 0 and appends 4, and the size stays
            // 10.
            if (mStates.size() >= MAX_STATE_TRACK) {
                mStates.remove();
            }
            mStates.add(state);
            print();
        }

        /**
         * Overload picked for long arguments; it only stores the position and has no effect on the
         * state history.
         */
        public void record(long pos) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, pos);
                return;
            }
            mPosition = pos;
        }

        /**
         * Overload picked for boolean arguments. It sets the definition-switch flag that
         * record(int) consults, so it must be called before the state changes it should suppress.
         */
        public void record(boolean isDefiSwitch) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, isDefiSwitch);
                return;
            }
            mIsDefiSwitch = isDefiSwitch;
        }

        /**
         * Labels the states 0 to 7 in the PlayerStates numbering. This scale differs from
         * AdStateHolder's: here 7 is "complete" and 0 is valid, and every unknown value falls back
         * to "idel", the same label as 0.
         */
        public static String playerStateStr(int state) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22247, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(state)});
            }
            if (state == 0) {
                return "idel";
            }
            if (state == 1) {
                return "open";
            }
            if (state == 2) {
                return "cgiing";
            }
            if (state == 3) {
                return "cgied";
            }
            if (state == 4) {
                return "preparing";
            }
            if (state == 5) {
                return "prepared";
            }
            if (state == 6) {
                return "running";
            }
            if (state == 7) {
                return "complete";
            }
            return "idel";
        }
    }

    public static class QAdStrUtils {
        public QAdStrUtils() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22248, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Labels ad types in the input numbering of convertAdType (1 pre, 4 middle, 3 back, 2
         * pause), not in AdStateHolder's numbering. For example, 2 gives "qadType_Pause" here,
         * whereas convertAdType maps 2 to 6, which typeString labels "pause_ad".
         */
        public static String qAdTypeString(int adType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22248, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(adType)});
            }
            switch (adType) {
                case 1: return "qadType_Pre";
                case 4: return "qadType_Middle";
                case 3: return "qadType_Bac";
                case 2: return "qadType_Pause";
                default: return "unknown";
            }
        }
    }

    /**
     * Translates the input ad type numbering into the AdStateHolder type numbering. For example, 4
     * gives 2 ("mid_ad"), 5 gives 4 ("ivb_ad"), 9 gives 5 ("super_ivb_ad") and 18 gives 7. Every
     * other input gives -1, the same "no type" value that the result holders use.
     */
    public static int convertAdType(int adType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, new Object[]{Integer.valueOf(adType)});
        }
        if (adType == 1) {
            return 1;
        }
        if (adType == 4) {
            return 2;
        }
        if (adType == 3) {
            return 3;
        }
        if (adType == 2) {
            return 6;
        }
        if (adType == 5) {
            return 4;
        }
        if (adType == 9) {
            return 5;
        }
        if (adType == 18) {
            return 7;
        }
        return -1;
    }

    /**
     * Shifts the input states 0 to 7 up by one into the 1 to 8 scale of AdStateHolder. For
     * example, 5 gives 6, for which isPlaying is true. Any other input gives 1 ("none"), so
     * out-of-range values read as inactive rather than unknown.
     */
    public static int convertAdState(int adState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, new Object[]{Integer.valueOf(adState)});
        }
        if (adState == 0) {
            return 1;
        }
        if (adState == 1) {
            return 2;
        }
        if (adState == 2) {
            return 3;
        }
        if (adState == 3) {
            return 4;
        }
        if (adState == 4) {
            return 5;
        }
        if (adState == 5) {
            return 6;
        }
        if (adState == 6) {
            return 7;
        }
        if (adState == 7) {
            return 8;
        }
        return 1;
    }

    /**
     * Collapses input types 0 and 1 into 1 and maps 2 to 3, which are the two types adErrString
     * gives specific prefixes; every other input gives 0. For example, 2 gives 3, which
     * adErrString labels as a play error.
     */
    public static int convertAdErrType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, new Object[]{Integer.valueOf(type)});
        }
        if (type == 0) {
            return 1;
        }
        if (type == 1) {
            return 1;
        }
        if (type == 2) {
            return 3;
        }
        return 0;
    }

    /**
     * A lookup from the listed event codes to small output codes. For example, 10103 gives 1 and
     * 16100 gives 10. Every code not listed gives 0, so callers can treat 0 as "no mapping".
     */
    public static int convertEvent(int adEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, new Object[]{Integer.valueOf(adEvent)});
        }
        switch (adEvent) {
            case 10006: return 13;
            case 10007: return 11;
            case 10103: return 1;
            case 10104: return 2;
            case 10900: return 16;
            case 10901: return 17;
            case 15305: return 19;
            case 15306: return 18;
            case 16000: return 12;
            case 16100: return 10;
            case 10107: return 4;
            case 10108: return 6;
            case 10109: return 7;
            case 10110: return 15;
            case 10111: return 8;
            case 10112: return 14;
            case 10113: return 5;
        }
        return 0;
    }

    /**
     * On the non-redirected path, every reason maps to 1 regardless of the argument.
     */
    public static int convertCloseReason(int reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, new Object[]{Integer.valueOf(reason)});
        }
        return 1;
    }

    /**
     * Like convertCloseReason, every input yields 1 unless a redirector supplies another value.
     */
    public static int convertSkipReason(int resaon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22249, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, new Object[]{Integer.valueOf(resaon)});
        }
        return 1;
    }
}
