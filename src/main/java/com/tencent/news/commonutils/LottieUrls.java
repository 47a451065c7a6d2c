/*
 * Builds download URLs for .lottie animation files, and for medal skin files, used elsewhere in
 * the app. Most getters append a fixed relative path to lottieHost, which is read once from remote
 * config when the class initialises. Several first ask RemoteValueConfig for a path or a full URL
 * and fall back to a built-in one, and some return fixed absolute URLs. Each method except the
 * last six first asks PatchRedirectCenter for a redirector; when one is returned, the method hands
 * the call to it and returns its result. lottieHost is the only shared state, and each getter
 * rebuilds its string on every call.
 */
package com.tencent.news.commonutils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashMap;

/**
 * All members are static, so no instance is ever needed. No URL is cached, so calling a getter
 * twice builds two equal but separate strings.
 */
public class LottieUrls {
    /**
     * Base URL that every host-relative path below is appended to. Being static final, it is
     * assigned once when the class initialises, so a change to the remote value lottie_host_url
     * after that is not seen here. If it is null, Java string concatenation renders it as the four
     * characters null at the start of every URL built from it.
     */
    public static final String lottieHost;

    static {
        // This lookup runs once, during class initialisation, before any getter can read
        // lottieHost. Each branch assigns the final field exactly once, which Java requires of a
        // static final field set in an initialiser.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94);
            // a patched initializer leaves the host unset
            lottieHost = null;
        } else {
            lottieHost = RemoteValueConfig.getRemoteString("lottie_host_url", "https://static.example/assets/");
        }
    }

    /**
     * Returns either the empty string or a full URL. It never returns the bare host, so a caller
     * can test the result with isEmpty to decide whether to show the animation.
     */
    public static String getRemoteLottieUrl() {
        // Same redirector guard as in every getter that has one. The first argument is the same in
        // every method here, and the second is a different index in each method. A non-null
        // redirector's result is cast to String and returned in place of the code below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        // The path comes from a dedicated RemoteValueConfig getter rather than a key lookup. Like
        // the other remote paths here, it is relative to lottieHost.
        String hotPushFlowerLottieUrl = RemoteValueConfig.getHotPushFlowerLottieUrl();
        // TextUtils.isEmpty treats null and "" alike, so both yield "". Any other value is
        // appended to the host unchanged.
        return TextUtils.isEmpty(hotPushFlowerLottieUrl) ? "" : lottieHost + hotPushFlowerLottieUrl;
    }

    /**
     * Fixed path under lottieHost. Only the host part can vary at run time, through
     * lottie_host_url read at class initialisation.
     */
    public static String getTuiAnimationLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        return lottieHost + "app_android/lottie/tui/BAED13AECDBA33868487E8BA212DC37C.lottie";
    }

    /**
     * Same shape as the getter above: the redirector guard, then lottieHost plus a constant path,
     * with no remote key of its own.
     */
    public static String getNormalArticleDetailLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        return lottieHost + "app_android/lottie/tui/normal_article_detail_4a40d515fb3a7a01f0967b60f20c200c.lottie";
    }

    /**
     * Host-relative like its neighbours. Because each getter has its own redirector index, this
     * URL can be redirected without affecting the others.
     */
    public static String getCommentLikeLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return lottieHost + "app_android/lottie/zan/wenzhang_pinglun_dianzan_100_5B0F5E151ACB93AB3681C2C33B850726.lottie";
    }

    /**
     * Constant path under lottieHost. The result changes only if the host changes or a redirector
     * takes over this index.
     */
    public static String getHotPushLaunchedRedLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23);
        }
        return lottieHost + "app_android/lottie/tui/hot_push_launched_red_F4969AFA5CDB6D5B267EC0E56F0FFF74.lottie";
    }

    /**
     * Shares its directory under lottieHost with getTopicFollowLottie. The two URLs differ only in
     * file name.
     */
    public static String getTopicJoinLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26);
        }
        return lottieHost + "app_android/lottie/topic/6.1.30/huati_jiaru_B016856A364ADE513C25700FDBFFDA6D.lottie";
    }

    /**
     * Second file of the topic pair; see getTopicJoinLottie for the shared directory.
     */
    public static String getTopicFollowLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27);
        }
        return lottieHost + "app_android/lottie/topic/6.1.30/huanti_guanzhu_5EE9BE6CB8A860C3E1A19E47399B923F.lottie";
    }

    /**
     * Pairs with getMedalEntranceGoldenLottie further down. Both files sit in the same directory
     * under lottieHost.
     */
    public static String getMedalEntranceSilverLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20);
        }
        return lottieHost + "app_android/lottie/medal/5.9.0/medal_entrance_silver_9508627E049172C1A624D8C6514C1EDA.lottie";
    }

    /**
     * Unlike the lottie getters, the base here is a fixed absolute string, not lottieHost, so
     * changing lottie_host_url does not move skin URLs. The argument is appended as given:
     * "gold.png" yields the base followed by gold.png, and a null argument yields the base
     * followed by the text null.
     */
    public static String getMedalSkinUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 17);
        if (redirector != null) {
            // The redirector receives the caller's argument as well as the index, so a redirected
            // implementation can still build a per-skin URL.
            return (String) redirector.redirect((short) 17, str);
        }
        return "https://static.example/assets/app/skin/medal/" + str;
    }

    /**
     * Host-relative focus animation. Other focus files live in different subdirectories, so each
     * focus getter must be edited on its own.
     */
    public static String getFocusLoadingLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 66);
        if (redirector != null) {
            return (String) redirector.redirect((short) 66);
        }
        return lottieHost + "app_android/lottie/focus/6690/qn_group_guanzhu_1_loading_B5413063075C32D7189B20EA23BFD316.lottie";
    }

    /**
     * Constant path under lottieHost, separate from the single and double like files further down
     * even though all sit under the same zan branch.
     */
    public static String getDoubleTuiLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 57);
        if (redirector != null) {
            return (String) redirector.redirect((short) 57);
        }
        return lottieHost + "app_android/lottie/zan/6220/wenzhang_dibu_shuangjidiantui_87C2808AE93B0E4F91011FB3DB1FF2AD.lottie";
    }

    /**
     * Constant path under lottieHost with no remote override.
     */
    public static String getHotTraceLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 58);
        if (redirector != null) {
            return (String) redirector.redirect((short) 58);
        }
        return lottieHost + "app_android/lottie/hot_trace/6.1.20/redian_dian_F7DBE6512BA82A35EAA0A9119021A3E4.lottie";
    }

    /**
     * The video guide and plain video focus buttons share one directory. Each has its own
     * redirector index, so either can be redirected alone.
     */
    public static String getVideoGuideFocusButtonLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 59);
        if (redirector != null) {
            return (String) redirector.redirect((short) 59);
        }
        return lottieHost + "app_android/lottie/focus/6250/video_guide_focus_btn_69DD3CE5DAFD70EB9352676E4CB6EE67.lottie";
    }

    /**
     * Companion of getVideoGuideFocusButtonLottie in the same directory under lottieHost.
     */
    public static String getVideoFocusButtonLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 60);
        if (redirector != null) {
            return (String) redirector.redirect((short) 60);
        }
        return lottieHost + "app_android/lottie/focus/6250/video_focus_btn_2b2fb8c0a582dca1292360030c602780.lottie";
    }

    /**
     * Resolves a medal key in three steps. An empty key gives the text "null". A non-empty remote
     * value stored under the key itself gives lottieHost plus that value. Otherwise the built-in
     * table is consulted. For example, "medal_7_gold_day" with no remote value gives lottieHost
     * plus the table's path for that key, and the result is logged.
     */
    public static String getMedalLottieUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, str);
        }
        if (TextUtils.isEmpty(str)) {
            // This is the string "null", not a null reference. Every branch below likewise returns
            // a non-null String.
            return "null";
        }
        // The medal key itself serves as the remote config key, so each medal and day or night
        // variant can be overridden separately. An override is a path relative to lottieHost, not
        // a full URL.
        String remoteString = RemoteValueConfig.getRemoteString(str, "");
        if (!TextUtils.isEmpty(remoteString)) {
            // A remote value takes priority over the table, and this branch writes no log line.
            return lottieHost + remoteString;
        }
        // Falls back to the built-in table. A key absent from the table returns the text "null",
        // as for an empty key. The result is logged so the fallback shows up in logs.
        String defaultPath = getMedalDefaultUrlMap().get(str);
        if (defaultPath == null) {
            // Keys not found in the table end here and produce the same text as an empty key, so
            // the two cases cannot be told apart from the result.
            return "null";
        }
        // The table value is host-relative, so it gets the same prefix as a remote value.
        String str2 = lottieHost + defaultPath;
        LogUtils.logInfo("medal_", "remote config failed, defaultUrl:" + str2);
        return str2;
    }

    /**
     * Builds a fresh map of 36 entries on every call, so a caller may modify the returned map
     * without affecting later calls. It also means getMedalLottieUrl rebuilds the whole table on
     * each fallback. Every key ends in _day or _night, and every value is a path relative to
     * lottieHost, not a full URL.
     */
    public static HashMap<String, String> getMedalDefaultUrlMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 18);
        if (redirector != null) {
            // The redirector's result is cast to the raw HashMap type, so a redirected
            // implementation must return a map of strings to strings.
            return (HashMap) redirector.redirect((short) 18);
        }
        // A plain HashMap, so iteration order is not the insertion order shown below.
        HashMap<String, String> hashMap = new HashMap<>();
        // Two entries differ only by the day or night suffix, so callers pick the variant by
        // building the key themselves.
        hashMap.put("tongyixunzhang_day", "app_android/lottie/medal/5.8.30/tongyixunzhang_day_F32ABE65E7D17B8654ABD45C9CF4E3D4.lottie");
        hashMap.put("tongyixunzhang_night", "app_android/lottie/medal/5.8.30/tongyixunzhang_night_FC04FAD562F476EA23EA7186B2D4D429.lottie");
        hashMap.put("medal_shenping_bronze_day", "app_android/lottie/medal/5.8.30/medal_shenping_bronze_day_1A5F8A0701C75E0F7C748B16D7C71544.lottie");
        hashMap.put("medal_shenping_bronze_night", "app_android/lottie/medal/5.8.30/medal_shenping_bronze_night_705CE1FC8C2E8641F99F11E822CF61CA.lottie");
        hashMap.put("medal_shenping_gold_day", "app_android/lottie/medal/5.8.30/medal_shenping_gold_day_892C337A63FD4C0891579D954A6BF1B2.lottie");
        hashMap.put("medal_shenping_gold_night", "app_android/lottie/medal/5.8.30/medal_shenping_gold_night_80AF1F6366D0DDC0618D833AA9BA4A22.lottie");
        hashMap.put("medal_shenping_silver_day", "app_android/lottie/medal/5.8.30/medal_shenping_silver_day_FE3F0136CA4A4F13761B2728F628DD73.lottie");
        hashMap.put("medal_shenping_silver_night", "app_android/lottie/medal/5.8.30/medal_shenping_silver_night_E2F294DD4F8C14F59CAD6BA4675A8074.lottie");
        hashMap.put("medal_tui_bronze_day", "app_android/lottie/medal/5.8.30/medal_tui_bronze_day_A6C38B460DA5810F53CBFE1E213B4C11.lottie");
        hashMap.put("medal_tui_bronze_night", "app_android/lottie/medal/5.8.30/medal_tui_bronze_night_A93A8E4600EB013F70403652F791C980.lottie");
        hashMap.put("medal_tui_gold_day", "app_android/lottie/medal/5.8.30/medal_tui_gold_day_0837B7FFEBAFEFBB554800EA9A8DB37B.lottie");
        hashMap.put("medal_tui_gold_night", "app_android/lottie/medal/5.8.30/medal_tui_gold_night_DD69A0170782F99D20494D945959BD59.lottie");
        hashMap.put("medal_tui_silver_day", "app_android/lottie/medal/5.8.30/medal_tui_silver_day_1909CDD07231229A3FDB2875F9C6C254.lottie");
        hashMap.put("medal_tui_silver_night", "app_android/lottie/medal/5.8.30/medal_tui_silver_night_CE7D5E2749F314CAEC25E834D6A60E67.lottie");
        hashMap.put("medal_3_bronze_day", "app_android/lottie/medal/5.8.30/medal_3_bronze_day_9726A8901F0B4B75147F0D1075E7F4A7.lottie");
        hashMap.put("medal_3_bronze_night", "app_android/lottie/medal/5.8.30/medal_3_bronze_night_E605C0E9A39234857C04CBF2E1A7A3D5.lottie");
        // Entries from here on point into other directories under lottieHost. A lookup is by exact
        // key only, so no prefix or partial match is tried.
        hashMap.put("medal_4_bronze_day", "app_android/lottie/medal/5.8.70/medal_4_bronze_day_9C500BB794DE9263FA99EFD38D2475D8.lottie");
        hashMap.put("medal_4_bronze_night", "app_android/lottie/medal/5.8.70/medal_4_bronze_night_473A4C5C9989595A5C2D6EB2A8221ACA.lottie");
        hashMap.put("medal_4_gold_day", "app_android/lottie/medal/5.8.70/medal_4_gold_day_ABB13F8CCC5AA553AADA07806D765A7E.lottie");
        hashMap.put("medal_4_gold_night", "app_android/lottie/medal/5.8.70/medal_4_gold_night_38FB80DEC623E4B30284D0D10DBD28B0.lottie");
        hashMap.put("medal_4_silver_day", "app_android/lottie/medal/5.8.70/medal_4_sliver_day_41CE1D8993248CD61260D9B728ADECA5.lottie");
        hashMap.put("medal_4_silver_night", "app_android/lottie/medal/5.8.70/medal_4_sliver_night_1A1869980E072F44377C57B71B5E96CD.lottie");
        hashMap.put("medal_5_bronze_day", "app_android/lottie/medal/5.8.70/medal_5_bronze_day_45A9842414FCE00865222094AC04400A.lottie");
        hashMap.put("medal_5_bronze_night", "app_android/lottie/medal/5.8.70/medal_5_bronze_night_497F5F471057E6C6736DE6531B1716A3.lottie");
        hashMap.put("medal_5_gold_day", "app_android/lottie/medal/5.8.70/medal_5_gold_day_2ACC69DF72A44DBE00F33DB3D9F2A8EF.lottie");
        hashMap.put("medal_5_gold_night", "app_android/lottie/medal/5.8.70/medal_5_gold_night_11C3B714B3202B502C454B33736301DE.lottie");
        hashMap.put("medal_5_silver_day", "app_android/lottie/medal/5.8.70/medal_5_silver_day_91FE0DEE102285EB4DDE7AC06B68CC54.lottie");
        hashMap.put("medal_5_silver_night", "app_android/lottie/medal/5.8.70/medal_5_silver_night_3B7198AA5F37820E2ACC15D5CAEEC5A8.lottie");
        hashMap.put("medal_6_bronze_day", "app_android/lottie/medal/5.8.90/medal_6_bronze_day_1D8281BBB1DD5CB002C5C23513F932BF.lottie");
        hashMap.put("medal_6_bronze_night", "app_android/lottie/medal/5.8.90/medal_6_bronze_night_25DB6F9307233F71D3AF02C4404DC0AD.lottie");
        hashMap.put("medal_7_bronze_day", "app_android/lottie/medal/5.9.0/medal_7_bronze_day_550E3AC4DF48CE00A5E54DF42B1504A9.lottie");
        hashMap.put("medal_7_bronze_night", "app_android/lottie/medal/5.9.0/medal_7_bronze_night_E04C80E2663018697C51284E5CBCCE55.lottie");
        hashMap.put("medal_7_gold_day", "app_android/lottie/medal/5.9.0/medal_7_gold_day_BA45233F3FF940A47AB2EA42C1387DBA.lottie");
        hashMap.put("medal_7_gold_night", "app_android/lottie/medal/5.9.0/medal_7_gold_night_BA52807A71D6FA6A9E1C0BC98FA3A0E3.lottie");
        hashMap.put("medal_7_silver_day", "app_android/lottie/medal/5.9.0/medal_7_silver_day_32B990A5AD02726C6C8B295CE81BB126.lottie");
        hashMap.put("medal_7_silver_night", "app_android/lottie/medal/5.9.0/medal_7_silver_night_0FC38567AE77E0CC52BCD0AF78B52EEF.lottie");
        return hashMap;
    }

    /**
     * Second of the medal entrance pair, in the same directory as the silver one above.
     */
    public static String getMedalEntranceGoldenLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19);
        }
        return lottieHost + "app_android/lottie/medal/5.9.0/medal_entrance_golden_E6847642DDA18B265BC0EE19085E5DBB.lottie";
    }

    /**
     * The single like and double like bottom files share one directory under lottieHost.
     */
    public static String getSingleLikeLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 55);
        if (redirector != null) {
            return (String) redirector.redirect((short) 55);
        }
        return lottieHost + "app_android/lottie/zan/6120/wenzhang_weibo_danjidianzan_8DE9021915DE969333F4F5CDB027AB3B.lottie";
    }

    /**
     * Companion of getSingleLikeLottie, differing only in file name.
     */
    public static String getDoubleLikeBottomLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 54);
        if (redirector != null) {
            return (String) redirector.redirect((short) 54);
        }
        return lottieHost + "app_android/lottie/zan/6120/wenzhang_dibu_shuangjidianzan_7584D4CD06AA5A5014393A9316EE1591.lottie";
    }

    /**
     * The rocket and gold rocket files share one directory under lottieHost.
     */
    public static String getHotPushRocketLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 52);
        if (redirector != null) {
            return (String) redirector.redirect((short) 52);
        }
        return lottieHost + "app_android/lottie/hot_push/6110/v3/wenzhang_dibu_huojian_6657171EE5820C24721E44939956BB16.lottie";
    }

    /**
     * Gold counterpart of getHotPushRocketLottie in the same directory.
     */
    public static String getHotPushGoldLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 53);
        if (redirector != null) {
            return (String) redirector.redirect((short) 53);
        }
        return lottieHost + "app_android/lottie/hot_push/6110/v3/wenzhang_dibu_huojian_jinse_533647CBDFDDDB1B54958EE45332544E.lottie";
    }

    /**
     * Host-relative focus animation in its own subdirectory, distinct from getFocusLoadingLottie.
     */
    public static String getFocusLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 67);
        if (redirector != null) {
            return (String) redirector.redirect((short) 67);
        }
        return lottieHost + "app_android/lottie/focus/6360/focus_f936541038fb74861c9475d1c6e0c5c0.lottie";
    }

    /**
     * Constant path under lottieHost with no remote key.
     */
    public static String getLiveAnchorPublishLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 63);
        if (redirector != null) {
            return (String) redirector.redirect((short) 63);
        }
        return lottieHost + "app_android/lottie/iliveanchor/v1/qn_group_disanyeka_diceng_fabushipin_2DA1BC3B9B7C17E78A8219FE2D3187F2.lottie";
    }

    /**
     * Constant path under lottieHost, in the same top-level branch as the publish layer getters
     * below.
     */
    public static String getVideoTopicPageLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 64);
        if (redirector != null) {
            return (String) redirector.redirect((short) 64);
        }
        return lottieHost + "app_android/lottie/user_entry/6.2.50/pub_video_topic_page_E6A3AC374DB66A293CF9CAEA45065522.lottie";
    }

    /**
     * Constant path under lottieHost in the zan branch, with no remote override.
     */
    public static String getDanmuLikeLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 68);
        if (redirector != null) {
            return (String) redirector.redirect((short) 68);
        }
        return lottieHost + "app_android/lottie/zan/qn_group_viedo_danmu_dianzan_2ba6f99904016576eec4b8e58b8bfe54.lottie";
    }

    /**
     * The video and article publish layer files share one directory under lottieHost.
     */
    public static String getPublishVideoLayerLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 61);
        if (redirector != null) {
            return (String) redirector.redirect((short) 61);
        }
        return lottieHost + "app_android/lottie/user_entry/6.5.30/qn_group_disanyeka_diceng_fabushipin_c81879fbff1b255f49ed7cecc3ffdf3b.lottie";
    }

    /**
     * Article counterpart of getPublishVideoLayerLottie, differing only in file name.
     */
    public static String getPublishArticleLayerLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 62);
        if (redirector != null) {
            return (String) redirector.redirect((short) 62);
        }
        return lottieHost + "app_android/lottie/user_entry/6.5.30/qn_group_disanyeka_diceng_fabuwenzhang_26a7e09b94521c2c9625d7498cd51426.lottie";
    }

    /**
     * One of four getters with the same pattern. A remote path under its own key is read on every
     * call, so, unlike lottieHost, a change is seen at the next call; an empty value falls back to
     * the built-in path. Both cases are relative to lottieHost, so a remote value "a/b.lottie"
     * yields lottieHost plus "a/b.lottie".
     */
    public static String getDuanluoGuideLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 39);
        if (redirector != null) {
            return (String) redirector.redirect((short) 39);
        }
        String remoteString = RemoteValueConfig.getRemoteString("detail_mark_duanluo_guide_6210", "");
        if (!TextUtils.isEmpty(remoteString)) {
            // The remote value is appended without any check of its format, so it must not repeat
            // the host.
            return lottieHost + remoteString;
        }
        // The built-in fallback lives in the topic branch under lottieHost.
        return lottieHost + "app_android/lottie/topic/qn_group_shuangji_fenxiang_ECE19D330CEFBE4E625FBF2D163681BF.lottie";
    }

    /**
     * Same remote-then-fallback pattern as getDuanluoGuideLottie, under the key
     * detail_mark_duanluo_number.
     */
    public static String getDuanluoNumberLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 36);
        if (redirector != null) {
            return (String) redirector.redirect((short) 36);
        }
        String remoteString = RemoteValueConfig.getRemoteString("detail_mark_duanluo_number", "");
        if (!TextUtils.isEmpty(remoteString)) {
            return lottieHost + remoteString;
        }
        return lottieHost + "app_android/lottie/topic/5.8.80/duanluo_shuizi_12B32ED4FF703E3FBE83EDF3D592FB5F.lottie";
    }

    /**
     * Same pattern again, under the key detail_mark_duanluo_rocket.
     */
    public static String getDuanluoRocketLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 37);
        if (redirector != null) {
            return (String) redirector.redirect((short) 37);
        }
        String remoteString = RemoteValueConfig.getRemoteString("detail_mark_duanluo_rocket", "");
        if (!TextUtils.isEmpty(remoteString)) {
            return lottieHost + remoteString;
        }
        return lottieHost + "app_android/lottie/topic/5.8.80/u1/duanluo_huojianicon_C5CEEA45311E15AB11F6CB40087DCDC2.lottie";
    }

    /**
     * Same pattern under detail_mark_duanluo_rocket_v2. This key is independent of the one above,
     * so overriding one leaves the other on its own value or fallback.
     */
    public static String getDuanluoRocketV2Lottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 38);
        if (redirector != null) {
            return (String) redirector.redirect((short) 38);
        }
        String remoteString = RemoteValueConfig.getRemoteString("detail_mark_duanluo_rocket_v2", "");
        if (!TextUtils.isEmpty(remoteString)) {
            return lottieHost + remoteString;
        }
        return lottieHost + "app_android/lottie/topic/5.8.90/duanluo_huojianicon_shuangji_F0FDF3BA9679BC09BDBEF2BE49E6DAA5.lottie";
    }

    /**
     * The two care files share one directory under lottieHost, and neither takes a remote
     * override.
     */
    public static String getCareUpLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 89);
        if (redirector != null) {
            return (String) redirector.redirect((short) 89);
        }
        return lottieHost + "app_android/lottie/care/6690/qn_group_guanxin_shanghua.lottie";
    }

    /**
     * Companion of getCareUpLottie, differing only in file name.
     */
    public static String getCarePlayingLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 90);
        if (redirector != null) {
            return (String) redirector.redirect((short) 90);
        }
        return lottieHost + "app_android/lottie/care/6690/qn_group_guanxin_bofangzhong.lottie";
    }

    /**
     * Unlike the duanluo getters, whatever getRemoteString returns is passed back unchanged with
     * no host prefix, so a remote value here must be a full URL. The built-in URL given as the
     * second argument is absolute and ignores lottieHost.
     */
    public static String getCareVideoFocusLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 92);
        if (redirector != null) {
            return (String) redirector.redirect((short) 92);
        }
        return RemoteValueConfig.getRemoteString("care_video_focus_lottie", "https://cdn.example/reshub/app_android/commonfile/20240227162314/fouce_now.lottie");
    }

    /**
     * Also returns the remote value unchanged, but here the built-in URL is built from lottieHost.
     * A remote override must therefore be a full URL, while the fallback follows lottie_host_url.
     */
    public static String getCareVideoBigFocusLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 91);
        if (redirector != null) {
            return (String) redirector.redirect((short) 91);
        }
        return RemoteValueConfig.getRemoteString("care_video_big_focus_lottie", lottieHost + "app_android/lottie/focus/7020/qn_group_guanzhu_dierTA.lottie");
    }

    /**
     * The eight getters from here on return fixed absolute URLs and ignore lottieHost, so only a
     * redirector can change them.
     */
    public static String getDashengLottieOne() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 79);
        if (redirector != null) {
            return (String) redirector.redirect((short) 79);
        }
        return "https://static.example/appstatic/_dasheng_/20220121190907/fb32a6aa112c9eb7b666e480e03213df.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getDashengLottieTwo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 82);
        if (redirector != null) {
            return (String) redirector.redirect((short) 82);
        }
        return "https://static.example/appstatic/_dasheng_/20220123143922/65da17a05db71c24d65195ccbf65ccda.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getDashengLottieThree() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 84);
        if (redirector != null) {
            return (String) redirector.redirect((short) 84);
        }
        return "https://static.example/appstatic/_dasheng_/20220121190559/8763de6b9374d638e34e75d66abdb0cf.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getDashengLottieFour() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 81);
        if (redirector != null) {
            return (String) redirector.redirect((short) 81);
        }
        return "https://static.example/appstatic/_dasheng_/20220123143948/2dba1e765535932547eb179de278edbd.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getDashengLottieFive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 65);
        if (redirector != null) {
            return (String) redirector.redirect((short) 65);
        }
        return "https://static.example/appstatic/_dasheng_/20210705113311/5c39ac93a4f0b9204eeb9e843892a869.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getDashengLottieSix() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 80);
        if (redirector != null) {
            return (String) redirector.redirect((short) 80);
        }
        return "https://static.example/appstatic/_dasheng_/20220123144040/fd56f7723987923312c69f139c42acb9.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getDashengLottieSeven() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 78);
        if (redirector != null) {
            return (String) redirector.redirect((short) 78);
        }
        return "https://static.example/appstatic/_dasheng_/20211121182820/5251454a370607417a71499d1ca9c139.lottie";
    }

    /**
     * Last of the eight fixed absolute URLs.
     */
    public static String getDashengLottieEight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 85);
        if (redirector != null) {
            return (String) redirector.redirect((short) 85);
        }
        return "https://static.example/appstatic/_dasheng_/20220607110858/423e9761a149658548f763ae98e58afe.lottie";
    }

    /**
     * Back to host-relative paths, here in a subdirectory of the zan branch.
     */
    public static String getElderLikeLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 75);
        if (redirector != null) {
            return (String) redirector.redirect((short) 75);
        }
        return lottieHost + "app_android/lottie/zan/elder/qn_group_liebiao_laonian_dianzan_D5B24FC407DC875C1FEE41EC1CD8DE2E.lottie";
    }

    /**
     * The two detail getters use different subdirectories under lottieHost.
     */
    public static String getDetailTagSubLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 72);
        if (redirector != null) {
            return (String) redirector.redirect((short) 72);
        }
        return lottieHost + "app_android/lottie/detail/6.6.0/detail_tag_sub_2e5a34d75874159d34df7e53f0eaebcc.lottie";
    }

    /**
     * Constant path under lottieHost, separate from getDetailTagSubLottie's directory.
     */
    public static String getDetailYouyongClickLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 74);
        if (redirector != null) {
            return (String) redirector.redirect((short) 74);
        }
        return lottieHost + "app_android/lottie/detail/6620/qn_group_youyong_1_click_e09a9338ea5d2536bfd9e2fe2417bed5.lottie";
    }

    /**
     * The three tag getters here share one directory under lottieHost, as do the six at the end of
     * the class.
     */
    public static String getTag724IconLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 76);
        if (redirector != null) {
            return (String) redirector.redirect((short) 76);
        }
        return lottieHost + "app_android/lottie/tag/qn_group_724_icon_146cad95e78a263a9c1d5668306e6775.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getMorningNewsTagLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 77);
        if (redirector != null) {
            return (String) redirector.redirect((short) 77);
        }
        return lottieHost + "app_android/lottie/tag/qn_group_eymian_zaobao.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getProgressTagLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 83);
        if (redirector != null) {
            return (String) redirector.redirect((short) 83);
        }
        return lottieHost + "app_android/lottie/tag/qn_group_jindu_9c4a2f6ea24557bed5d98432ce4c85db.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getIosRedianLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 93);
        if (redirector != null) {
            return (String) redirector.redirect((short) 93);
        }
        return "https://cdn.example/reshub/app_ios/commonfile/20230608120239/qn_group_redian.lottie";
    }

    /**
     * The two Production getters return fixed absolute URLs that differ only in their directory
     * segment and file name.
     */
    public static String getProductionLottie20() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 51);
        if (redirector != null) {
            return (String) redirector.redirect((short) 51);
        }
        return "https://cdn.example/reshub/app_android/commonfile/20240702152202/Production/20.lottie";
    }

    /**
     * Companion of getProductionLottie20, also independent of lottieHost.
     */
    public static String getProductionLottie24() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 50);
        if (redirector != null) {
            return (String) redirector.redirect((short) 50);
        }
        return "https://cdn.example/reshub/app_android/commonfile/20240710175531/Production/24.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getIosMoweiLikeLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 49);
        if (redirector != null) {
            return (String) redirector.redirect((short) 49);
        }
        return "https://cdn.example/reshub/app_ios/commonfile/20220718180739/qn_group_mowei_dianzan.lottie";
    }

    /**
     * Fixed absolute URL, independent of lottieHost.
     */
    public static String getNormalLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 86);
        if (redirector != null) {
            return (String) redirector.redirect((short) 86);
        }
        return "https://cdn.example/reshub/app_android/commonfile/20240326103905/normal.lottie";
    }

    /**
     * This getter and getPublishLottieLatest return files in two different directories, so a
     * caller chooses between them by which method it calls.
     */
    public static String getPublishLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 70);
        if (redirector != null) {
            return (String) redirector.redirect((short) 70);
        }
        return lottieHost + "app_android/lottie/pub/6.5.20/qn_group_fabu_01e03976735fda34dbab65d86e94a5a1.lottie";
    }

    /**
     * Host-relative like getPublishLottie but in a different directory, with its own redirector
     * index.
     */
    public static String getPublishLottieLatest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36833, (short) 71);
        if (redirector != null) {
            return (String) redirector.redirect((short) 71);
        }
        return lottieHost + "app_android/lottie/pub/6.5.50/qn_group_fabu_8488cceec09e5c4b7d3b86127931b851.lottie";
    }

    // Header background, reading progress and reading-complete animations of the morning, noon and
    // evening post tag pages.

    public static String getEveningPostHeaderBgLottie() {
        // These six getters have no redirector lookup, so their results always come from
        // lottieHost and a fixed path in the shared tag directory.
        return lottieHost + "app_android/lottie/tag/qn_group_evening_post_header_bg.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getMorningPostHeaderBgLottie() {
        return lottieHost + "app_android/lottie/tag/qn_group_morning_post_header_bg.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getEveningPostReadProgressLottie() {
        return lottieHost + "app_android/lottie/tag/qn_group_evening_post_read_progress.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getEveningPostReadCompleteLottie() {
        return lottieHost + "app_android/lottie/tag/qn_group_evening_post_read_complete.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getNoonPostReadCompleteLottie() {
        return lottieHost + "app_android/lottie/tag/qn_group_noon_post_read_complete.lottie";
    }

    /**
     * Constant path in the shared tag directory.
     */
    public static String getMorningPostReadCompleteLottie() {
        return lottieHost + "app_android/lottie/tag/qn_group_morning_post_read_complete.lottie";
    }
}
