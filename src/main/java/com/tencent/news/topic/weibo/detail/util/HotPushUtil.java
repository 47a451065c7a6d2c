/*
 * Decides which hot-push tip, Lottie animation and texts to show, based on the remote
 * VipLottieConfig and the current user's VIP type. The chain starts with getDiffuseLimitConf2,
 * which reads the first row of the config table. isHotPushEnabled then checks the switch,
 * getMasterVipType gets the user type (or a debug mock), getLimitForVipType turns it into a level
 * index, and getGuestConfig gives that level's animation URLs and frame limits. Callers such as
 * createHotPushView and applyAnimation rerun this chain on each call; only lastVipType is kept
 * between calls, for logging type changes. Every method hands the call to a PatchRedirectCenter
 * redirector when one is registered.
 */
package com.tencent.news.topic.weibo.detail.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TaggedTextDelegate;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.viptype.DiffuseLimitConf;
import com.tencent.news.module.viptype.HotPushGuestConfig;
import com.tencent.news.module.viptype.VipLottieConfig;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.view.TuiTipView;
import com.tencent.news.ui.view.LaunchAnimationConfig;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.TextTipView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HotPushUtil {

    /**
     * Last VIP type seen by getMasterVipType; it is only compared and logged so that a change of
     * type is written once, and the static initializer resets it to null.
     */
    public static Integer lastVipType = null;

    /**
     * Builds the tap-dismissable hot-push tip; context must be an Activity, since it is cast
     * directly. With hot push enabled and a background URL for the user's level, for example vip
     * type 5 mapped to "2", it uses level 2's guest background and frame limits; otherwise it uses
     * the level 0 launch animation with the normal article Lottie.
     */
    public static TuiTipView createHotPushView(View viewContainer, Context context, @IHotPushUtil.From int from, int subTitleResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 6);
        if (redirector != null) {
            return (TuiTipView) redirector.redirect((short) 6, viewContainer, context, from, subTitleResId);
        }
        int levelIndex = getLimitForVipType(getMasterVipType(), getVipTypeToConf());
        HotPushGuestConfig guestConfig = getGuestConfig(levelIndex);

        // Defaults kept by the fallback branch; the guest branch overwrites both.
        int maxFrames = 100;
        int minFrames = 1;

        TuiTipView tip;
        if (isHotPushEnabled() && guestConfig != null && HotPushLottieUtil.hasBackgroundUrl(guestConfig.background, from)) {
            // The holiday-skin scale applies only to weibo origins with the skin switch on; every
            // other case uses scale 1.
            float animScale = isWeiboOrigin(from) ? RemoteValueConfig.getHotPushHolidaySkinAnimScale() : 1;
            tip = new TuiTipView(viewContainer, subTitleResId, (Activity) context, HotPushUtil.createLaunchAnimation(levelIndex, from), animScale);
            tip.setUrl(HotPushLottieUtil.getBackgroundUrl(guestConfig.background, from));
            // Frame limits come from the config strings maxDiffuse and playWeight, parsed with
            // parseIntOrZero, and replace the defaults of 100 and 1 whatever the parsed result is.
            maxFrames = StringUtil.parseIntOrZero(guestConfig.maxDiffuse);
            minFrames = StringUtil.parseIntOrZero(guestConfig.playWeight);
        } else {
            float animScale = isWeiboOrigin(from) ? RemoteValueConfig.getHotPushHolidaySkinAnimScale() : 1;
            // Passing level 0 here picks the red bundled launch animation for non-weibo origins,
            // whatever the user's actual level is.
            tip = new TuiTipView(viewContainer, subTitleResId, (Activity) context, HotPushUtil.createLaunchAnimation(0, from), animScale);
            tip.setUrl(LottieUrls.getNormalArticleDetailLottie());
        }

        tip.setDismissOnTap(true);
        tip.setMaxFrames(maxFrames);
        tip.setMinFrames(minFrames);
        return tip;
    }

    @NotNull
    public static LaunchAnimationConfig createLaunchAnimation(int levelIndex, @IHotPushUtil.From int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 7);
        if (redirector != null) {
            return (LaunchAnimationConfig) redirector.redirect((short) 7, levelIndex, from);
        }
        if (HotPushUtil.isWeiboOrigin(from)) {
            return LaunchAnimationConfig.createWithFallback(LottieUrls.getRemoteLottieUrl());
        }
        return LaunchAnimationConfig.createFromPath(levelIndex == 0 ? "animation/hot_push_launching_red.json" : "animation/hot_push_launching_golden.json");
    }

    //判断当前是否开启全员推送
    public static boolean isHotPushEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        // Hot push counts as enabled only when the diffuse-limit config exists, is valid and has
        // its switch at 1, or when a debug mock user type is active.
        return isDiffuseLimitEnabled(getDiffuseLimitConf2());
    }

    public static boolean isDiffuseLimitEnabled(DiffuseLimitConf conf) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, conf);
        }
        // 调试模拟用户类型时视为开启
        int limitSwitch = conf != null && conf.isValid() ? (isMasterVip() ? 1 : conf.differentLimitSwitch) : 0;
        // A null or invalid config gives 0, and any switch value other than 1, such as 2, counts
        // as off.
        return limitSwitch == 1;
    }

    /**
     * Maps a VIP type to a level index through string keys: with {"3":"1"}, type 3 gives 1 and
     * type 4 gives 0. A null or empty map and an unmapped type both give 0; mapped values are
     * parsed with parseIntOrZero.
     */
    public static int getLimitForVipType(int vipType, HashMap<String, String> vipTypeToConf) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, vipType, vipTypeToConf);
        }
        if (CollectionUtils.isEmptyMap(vipTypeToConf)) {
            return 0;
        }

        String key = String.valueOf(vipType);
        int level;
        if (vipTypeToConf.containsKey(key)) {
            level = StringUtil.parseIntOrZero(vipTypeToConf.get(key));
        } else {
            level = 0;
        }
        return level;
    }

    public static HashMap<String, String> getVipTypeToConf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 10);
        if (redirector != null) {
            return (HashMap<String, String>) redirector.redirect((short) 10);
        }
        // getDiffuseLimitConf2 is called twice here and rereads the config each time. A null
        // config yields a null map, which getLimitForVipType treats as level 0.
        if (HotPushUtil.getDiffuseLimitConf2() != null) {
            return HotPushUtil.getDiffuseLimitConf2().vipTypeToConf;
        }
        return null;
    }

    /**
     * Values stored as an Integer tag on a TaggedTextDelegate to choose which group of three
     * Lottie text layers updateLottieTexts fills.
     */
    public @interface TextKey {
        int USE_123 = 1;
        int USE_456 = 2;
    }

    /**
     * Sets the animation for the push button, ignoring a null view. With hot push disabled,
     * origins 1 and 3 use levelUrl1, or the rocket Lottie when it is empty, and other origins use
     * the launched-red Lottie. With hot push enabled, applyGuestAnimation chooses by level.
     */
    public static void applyAnimation(LottieAnimationView pushLottieAnimView, @IHotPushUtil.From int from, String levelUrl1, String levelUrl2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, pushLottieAnimView, from, levelUrl1, levelUrl2);
            return;
        }
        if (pushLottieAnimView == null) {
            return;
        }

        if (isHotPushEnabled()) {
            applyGuestAnimation(pushLottieAnimView, from, levelUrl1, levelUrl2);
        } else {
            if (from == 1 || from == 3) {
                String url = StringUtil.isEmpty(levelUrl1) ? LottieUrls.getHotPushRocketLottie() : levelUrl1;
                pushLottieAnimView.setAnimationFromUrl(url);
            } else {
                pushLottieAnimView.setAnimationFromUrl(LottieUrls.getHotPushLaunchedRedLottie());
            }
        }
    }

    public static void applyGuestAnimation(LottieAnimationView pushLottieAnimView, @IHotPushUtil.From int from, String levelUrl1, String levelUrl2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, pushLottieAnimView, from, levelUrl1, levelUrl2);
            return;
        }
        // The level is resolved again here rather than passed in from applyAnimation.
        int levelIndex = getLimitForVipType(getMasterVipType(), getVipTypeToConf());
        // Origins 1 and 3 get the level-based master animation; other origins try the level's
        // finish animation.
        if (from == 1 || from == 3) {
            applyMasterAnimation(pushLottieAnimView, levelUrl1, levelUrl2, levelIndex);
        } else {
            HotPushGuestConfig guestConfig = getGuestConfig(levelIndex);
            // hasFinishUrl is true only for origin 2, so any other origin reaching this branch
            // gets the launched-red Lottie even when a finish URL is configured.
            if (guestConfig != null && HotPushLottieUtil.hasFinishUrl(guestConfig.finish, from)) {
                pushLottieAnimView.setAnimationFromUrl(HotPushLottieUtil.getFinishUrl(guestConfig.finish, from));
            } else {
                pushLottieAnimView.setAnimationFromUrl(LottieUrls.getHotPushLaunchedRedLottie());
            }
        }
    }

    public static void applyMasterAnimation(LottieAnimationView pushLottieAnimView, String levelUrl1, String levelUrl2, int levelIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, pushLottieAnimView, levelUrl1, levelUrl2, levelIndex);
            return;
        }
        String url;
        // Level 0 uses levelUrl1 or the rocket Lottie. Any other level, including 1 and 2, uses
        // levelUrl2 or the gold Lottie. Empty caller URLs fall back to these defaults.
        if (levelIndex == 0) {
            url = StringUtil.isEmpty(levelUrl1) ? LottieUrls.getHotPushRocketLottie() : levelUrl1;
        } else {
            url = StringUtil.isEmpty(levelUrl2) ? LottieUrls.getHotPushGoldLottie() : levelUrl2;
        }
        pushLottieAnimView.setAnimationFromUrl(url);
    }

    public static HotPushGuestConfig getGuestConfig(int levelIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 16);
        if (redirector != null) {
            return (HotPushGuestConfig) redirector.redirect((short) 16, levelIndex);
        }
        // Returns null when the config or its conf collection is missing; otherwise conf is looked
        // up by the level index itself, for example conf.get(2) for level 2.
        DiffuseLimitConf diffuseLimitConf = getDiffuseLimitConf2();
        if (diffuseLimitConf != null && diffuseLimitConf.conf != null) {
            return diffuseLimitConf.conf.get(levelIndex);
        }
        return null;
    }

    public static DiffuseLimitConf getDiffuseLimitConf2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 11);
        if (redirector != null) {
            return (DiffuseLimitConf) redirector.redirect((short) 11);
        }
        // Only the first row of the VipLottieConfig table is read; a missing config or an empty
        // table yields null.
        BaseWuWeiConfig config = (VipLottieConfig) AppEnv.getConfig().getConfigManager().getConfig(VipLottieConfig.class);
        if (config != null) {
            List configTable = config.getConfigTable();
            if (configTable != null && configTable.size() > 0) {
                return ((VipLottieConfig.Data) configTable.get(0)).getDiffuseLimitConf();
            }
        }
        return null;
    }

    /**
     * Returns the VIP type used for level lookups. In debug mock mode it is the stored mock type,
     * or 0 when that is -1. Otherwise it is the guest's vip_type, or 0 with a warning when there
     * is no guest info.
     */
    public static int getMasterVipType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12);
        }
        int vipType = 0;
        if (isMasterVip()) {
            //调试模式下使用模拟的用户类型
            int mockType = PrefsHelper.getMockUserTypeInDetailPage();
            if (mockType != -1) {
                vipType = mockType;
            }
        } else {
            if (UserInfoManager.getGuestInfo() == null) {
                vipType = 0;
                LogFacade.warnMessage("hot_push", "getMasterVipType: " + vipType + ": not login");
            } else {
                vipType = UserInfoManager.getGuestInfo().vip_type;
            }
        }

        // Logs only on the first call or when the type changes, so repeated calls with the same
        // type stay quiet.
        if (lastVipType == null || lastVipType != vipType) {
            LogFacade.warnMessage("hot_push", "getMasterVipType: mLastVipType:" + lastVipType + " masterVipType:" + vipType);
            lastVipType = vipType;
        }

        return vipType;
    }

    //调试模式下是否模拟用户类型
    public static boolean isMasterVip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // True only in a debug build with the detail-page mock switch on. It both forces hot push
        // enabled and substitutes the mock type.
        return AppUtil.isDebugMode() && PrefsHelper.isMockUserTypeInDetailPage();
    }

    public static void updateLottieTexts(TaggedTextDelegate dynamicProperties, String text1, String text2, String text3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, dynamicProperties, text1, text2, text3);
            return;
        }
        if (dynamicProperties == null) {
            return;
        }
        // A tag that is not an Integer defaults to slots TEXT01-03, while an Integer other than 1
        // or 2 leaves all texts unchanged. text1, text2 and text3 always go to the first, second
        // and third slot of the chosen group.
        Object tag = dynamicProperties.getTag();
        int textPosition;
        if (tag instanceof Integer) {
            textPosition = (Integer) tag;
        } else {
            textPosition = TextKey.USE_123;
        }

        if (textPosition == TextKey.USE_123) {
            dynamicProperties.setText("TEXT01", text1);
            dynamicProperties.setText("TEXT02", text2);
            dynamicProperties.setText("TEXT03", text3);
        } else if (textPosition == TextKey.USE_456) {
            dynamicProperties.setText("TEXT04", text1);
            dynamicProperties.setText("TEXT05", text2);
            dynamicProperties.setText("TEXT06", text3);
        }
    }

    /**
     * Color strings keyed by Lottie layer or text name. The red maps use TEXT01-03 and the gold
     * maps TEXT04-06, matching the two TextKey groups.
     */
    public static final Map<String, String> redPrimaryColors = new HashMap<>();
    public static final Map<String, String> redSecondaryColors = new HashMap<>();
    public static final Map<String, String> goldPrimaryColors = new HashMap<>();
    public static final Map<String, String> goldSecondaryColors = new HashMap<>();
    // 灰色 #666666 ; 红色 #FF4C4C
    //灰色 #666666 ; 黄色 #DDA540
    static {
        // When a redirector takes over at class load, this block neither fills the maps nor resets
        // lastVipType.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26);
        } else {
            redPrimaryColors.put("huojian01", "666666");
            redPrimaryColors.put("huojian02", "ff4c4c");
            redPrimaryColors.put("huojian03", "666666_ff4c4c");
            redPrimaryColors.put("TEXT01", "666666");
            redPrimaryColors.put("TEXT02", "ff4c4c");
            redPrimaryColors.put("TEXT03", "ff4c4c");
            // 红色用户色板 2
            redSecondaryColors.put("huojian01", "999999");
            redSecondaryColors.put("huojian02", "d94141");
            redSecondaryColors.put("huojian03", "999999_d94141");
            redSecondaryColors.put("TEXT01", "999999");
            redSecondaryColors.put("TEXT02", "d94141");
            redSecondaryColors.put("TEXT03", "d94141");

            // 金色用户色板 3
            goldPrimaryColors.put("huojian01", "666666");
            goldPrimaryColors.put("huojian02", "DDA540");
            goldPrimaryColors.put("huojian03", "666666_DDA540");
            goldPrimaryColors.put("TEXT04", "666666");
            goldPrimaryColors.put("TEXT05", "DDA540");
            goldPrimaryColors.put("TEXT06", "DDA540");
            // 金色用户色板 4
            goldSecondaryColors.put("huojian01", "999999");
            goldSecondaryColors.put("huojian02", "C79842");
            goldSecondaryColors.put("huojian03", "999999_C79842");
            goldSecondaryColors.put("TEXT04", "999999");
            goldSecondaryColors.put("TEXT05", "C79842");
            goldSecondaryColors.put("TEXT06", "C79842");
            lastVipType = null;
        }
    }

    public static CharSequence getFallbackText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 22);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 22);
        }
        // Each of the four hint getters returns a remote-configured text as is, with no local
        // default.
        return RemoteConfigValues.getDetailHotPushTipsMsgText();
    }

    public static CharSequence getPrimaryHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 24);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 24);
        }
        return RemoteConfigValues.getDetailHotPushTipsActionText();
    }

    public static CharSequence getSecondaryHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 23);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 23);
        }
        return RemoteConfigValues.getDetailHotPushCommentTipsActionText();
    }

    public static CharSequence getTertiaryHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 21);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 21);
        }
        return RemoteConfigValues.getDetailHotPushCommentTipsMsgText();
    }

    /**
     * 获取按钮的文案
     */
    public static String getHotPushButtonText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20);
        }
        // The default text applies to level 0, to -1 (hot push off) and to any level above 2; only
        // levels 1 and 2 get the long-press texts.
        String hintText = "推TA上热门";
        switch (getHotPushLevel()) {
            case 1:
                hintText = "认证用户金火箭特权，长按可推500";
                break;
            case 2:
                hintText = "认证用户金火箭特权，长按可推1000";
                break;
        }
        return hintText;
    }

    /**
     * 是否开启全员推送的入口
     */
    public static boolean isHotPushActive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19);
        }
        // Returns false when hot push is off or when the user's type maps to level 0, which
        // includes unmapped types.
        return isHotPushEnabled() && getLimitForVipType(HotPushUtil.getMasterVipType(),
                HotPushUtil.getVipTypeToConf()) != 0;
    }

    public static int getHotPushLevel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18);
        }
        // -1 marks hot push as off, distinct from the level 0 an enabled config gives for unmapped
        // types.
        int levelIndex;
        if (isHotPushEnabled()) {
            levelIndex = getLimitForVipType(HotPushUtil.getMasterVipType(),
                    HotPushUtil.getVipTypeToConf());
        } else {
            levelIndex = -1;
        }
        return levelIndex;
    }

    public static boolean isWeiboOrigin(@IHotPushUtil.From int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, from);
        }
        // Weibo origins are 2 and 3, and only while the remote skin-animation switch is on; origin
        // 1 never counts.
        return RemoteConfigValues.isHotPushSkinAnimationEnabled() && (from == 3 ||
                from == 2);
    }

    /**
     * Shows the thank-you toast at most once, as tracked by PrefsHelper. If it was already shown,
     * it returns false without showing; otherwise it shows the toast for 5000 ms, marks it shown
     * and returns true.
     */
    public static boolean showRecommendTip(Context context, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5490, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, context, id);
        }
        if (PrefsHelper.hasShownDetailHotPushToast()) return false;

        TextTipView tip = new TextTipView(context).setTitle("感谢您的推荐", ResourceIdTable.icon_hotpush_toast)
                .setSubtitle("这篇内容将推给更多人看到");
        // The action that opens the user's pushed list is added only when the main account is
        // available.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            tip.setAction("查看我的已推", new View.OnClickListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5488, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, id);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5488, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    // The click is reported to EventCollector before and after opening, so the
                    // navigation is bracketed by both events.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    openDiffused(id);
                    EventCollector.getInstance().onViewClicked(v);
                }

                public final void openDiffused(String id) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5488, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, id);
                        return;
                    }
                    // The helper service is obtained through Services.callMayNull, and the space
                    // is opened only from the lambda that receives that helper.
                    Services.callMayNull(UserMediaHelper.class, helper -> openDiffusedSpace(id, helper));
                }

                public void openDiffusedSpace(String id, UserMediaHelper helper) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5488, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, id, helper);
                        return;
                    }
                    // Opens the current guest's space for this item id with the "diffused"
                    // argument, using the application context rather than the tip's context.
                    helper.openGuestSpaceAlt(AppUtil.getGlobalApplication(),
                            UserInfoManager.getGuestInfo(), id, "diffused", null);
                }
            });
        }
        tip.show(5000L);
        // If building or showing the tip throws, this flag stays unset and the toast can appear
        // again later.
        PrefsHelper.markDetailHotPushToastShown();
        return true;
    }
}
