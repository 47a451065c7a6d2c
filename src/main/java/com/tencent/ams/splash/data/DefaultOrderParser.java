/*
 * Turns ad-server JSON into splash-ad model objects: single orders, the preload cache of orders
 * plus per-channel index items, and a one-entry result for real-time responses. parseOrder walks
 * each key of an order object and fills the matching TadOrder field, handing nested objects and
 * arrays to the helper methods below. parsePreload and parseRealTime both check "ret" and "index",
 * then build TadLocItem entries whose RotInfo arrays come from comma-separated strings.
 * parseOrderArray also pairs one-shot orders with separately delivered stream entries, using two
 * maps that live for one call. parseRealTime does not read orders from its own response:
 * findOrderByRotInfo looks them up in the cache that TadCacheSplash.get() returns.
 */
package com.tencent.ams.splash.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.data.AdPoint;
import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.data.ImageAnimation;
import com.tencent.ams.adcore.data.ImageAnimationProperty;
import com.tencent.ams.adcore.data.ImageListAnimation;
import com.tencent.ams.adcore.data.PhysicalProperty;
import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.data.SpaParams;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.ComponentPositionInfo;
import com.tencent.ams.adcore.gesture.FlipCardInfo;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.report.VideoReportItem;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless parser: it has no fields, so each call works only on its arguments and on the shared
 * splash cache and config singletons it reads.
 */
public class DefaultOrderParser implements OrderParser {

    /**
     * Always parses into a fresh TadOrder, so no fields carry over from an earlier order. It
     * returns null when parseOrder fails.
     */
    public TadOrder parseTadOrder(JSONObject dataObj, boolean isSplashOrder) {
        return parseOrder(new TadOrder(), dataObj, isSplashOrder);
    }

    /**
     * 解析order节点
     */
    @Override
    public TadOrder parseOrder(TadOrder order, JSONObject dataObj, boolean isSplashOrder) {
        // Fills the given order in place, so any field whose key is missing from dataObj keeps the
        // value it already had. Flags such as hideSplashLogo are only ever set to true here, never
        // reset. Returns null when dataObj is null or when anything inside the loop throws; an
        // order that was already partly filled is then dropped, not returned.
        TadOrder orderObj = order;
        if (dataObj == null) {
            return null;
        }

        if (orderObj == null) {
            orderObj = new TadOrder();
        }

        if (isSplashOrder) {
            // Splash orders get a fixed default icon text before the loop. A non-empty "icon" key
            // later in the same object replaces it, and an empty one leaves the default in place.
            orderObj.icon = "跳过广告";
        }
        // 设置cid
        String cid = null;
        // The key iterator is taken before the try block. Each key is then matched against the
        // known names by string equality, and unknown keys fall through all branches and are
        // ignored.
        Iterator<?> iterator = dataObj.keys();

        try {
            // The cid is read before the key loop so that the "creative_click_map" branch can use
            // it whatever order the keys come in. getString throws if "cid" holds JSON null, and
            // the catch then makes the whole order null.
            if (dataObj.has("cid")) {
                cid = dataObj.getString("cid");
                orderObj.cid = cid;
            }
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                // get() throws for a missing key, but every key comes from the object's own
                // iterator, so the lookup always finds a mapping.
                Object value = dataObj.get(key);
                if (value == null) {
                    continue;
                }

                if (key.equals("oid")) {
                    orderObj.oid = String.valueOf(value);
                } else if (key.equals("uoid")) {
                    orderObj.uoid = String.valueOf(value);
                } else if (key.equals("soid")) {
                    orderObj.soid = String.valueOf(value);
                } else if (key.equals("loc")) {
                    orderObj.loc = String.valueOf(value);
                } else if (key.equals("timelife")) {
                    // Each numeric field is parsed only when AdCoreUtils.isNumeric accepts the
                    // text; otherwise the field keeps its prior value. If isNumeric accepts text
                    // outside int range, Integer.parseInt throws and the catch below makes the
                    // whole order null.
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.timelife = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("ping_data")) {
                    orderObj.pingData = String.valueOf(value);
                } else if (key.equals("click_data")) {
                    orderObj.clickData = String.valueOf(value);
                } else if (key.equals("seq")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.seq = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("beginDate")) {
                    orderObj.beginDate = String.valueOf(value);
                } else if (key.equals("endDate")) {
                    orderObj.endDate = String.valueOf(value);
                } else if (key.equals("price_mode")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.priceMode = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("monitorUrl")) {
                    orderObj.monitorUrl = String.valueOf(value);
                } else if (key.equals("resource_url0")) {
                    orderObj.resourceUrl0 = String.valueOf(value);
                } else if (key.equals("resource_h5") || key.equals("resource_url1")) {
                    orderObj.resourceUrl1 = String.valueOf(value);
                } else if (key.equals("url")) {
                    orderObj.url = String.valueOf(value);
                } else if (key.equals("sub_type")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.subType = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("imagew")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.fodderWidth = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("imageh")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.fodderHeight = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("url_type")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.openUrlType = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("text")) {
                    orderObj.text = String.valueOf(value);
                } else if (key.equals("title")) {
                    orderObj.title = String.valueOf(value);
                } else if (key.equals("navTitle")) {
                    orderObj.navTitle = String.valueOf(value);
                } else if (key.equals("guideTitle")) {
                    orderObj.guideTitle = String.valueOf(value);
                } else if (key.equals("abstract")) {
                    orderObj.abstractStr = String.valueOf(value);
                } else if (key.equals("shareTitle")) {
                    // An empty share title is skipped, so an earlier value (or null on a fresh
                    // order) is kept. The icon, dsp_name and trace_id branches use the same rule.
                    if (!TextUtils.isEmpty(String.valueOf(value))) {
                        orderObj.shareTitle = String.valueOf(value);
                    }
                } else if (key.equals("thumbnails")) {
                    orderObj.thumbnails = String.valueOf(value);
                } else if (key.equals("icon")) {
                    if (!TextUtils.isEmpty(String.valueOf(value))) {
                        orderObj.icon = String.valueOf(value);
                    }
                } else if (key.equals("volume")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        int volume = Integer.parseInt(String.valueOf(value));

                        // Only values from 0 to 100 inclusive are stored. For example, 150 or -5
                        // leaves volume unchanged.
                        if (volume >= 0 && volume <= 100) {
                            orderObj.volume = volume;
                        }
                    }
                } else if (key.equals("sound_on")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        // Only the number 1 counts as on. 0, 2 or any other numeric value gives
                        // false, and non-numeric text leaves the flag untouched.
                        orderObj.soundOn = Integer.parseInt(String.valueOf(value)) == 1;
                    }
                } else if (key.equals("video")) {
                    orderObj.playVid = String.valueOf(value);
                } else if (key.equals("video_timelife")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.videoTimeLife = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("h5_timelife")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.h5TimeLife = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("pvLimit")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.pvLimit = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("pvFcs")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.pvFcs = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("offlinestopflag")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.offlineStopFlag = Integer.parseInt(String.valueOf(value)) == 1;
                    }
                } else if (key.equals("pv_type")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.setPvType(Integer.parseInt(String.valueOf(value)));
                    }
                } else if (key.equals("reportUrlOther")) {
                    // Both report-URL lists are replaced by parseHttpUrlList, which returns null
                    // for an empty array and otherwise a list of only the http entries.
                    if (value instanceof JSONArray) {
                        orderObj.mmaExpApiList = parseHttpUrlList((JSONArray) value);
                    }
                } else if (key.equals("reportUrlSdk")) {
                    if (value instanceof JSONArray) {
                        orderObj.mmaExpSdkList = parseHttpUrlList((JSONArray) value);
                    }
                } else if (key.equals("clickReportUrlOther")) {
                    if (value instanceof JSONArray) {
                        // Click reports are split by reporttype into the API and SDK lists inside
                        // parseMmaClickReports, which writes both fields itself.
                        parseMmaClickReports((JSONArray) value, orderObj);
                    }
                } else if (key.equals("share_landing_page")) {
                    if (value instanceof JSONObject) {
                        parseShareInfo(orderObj, (JSONObject) value);
                    }
                } else if (key.equals("creative_click_map")) {
                    // Skipped when the order has no cid, because the click map is looked up by
                    // cid.
                    if (!TextUtils.isEmpty(cid)) {
                        parseCreativeClickMap(orderObj, cid, value);
                    }
                } else if (key.equals("webp")) {
                    if (value instanceof JSONArray) {
                        // The swap compares against whatever resourceUrl0 holds at the moment this
                        // key is reached.
                        replaceWebpFodder((JSONArray) value, orderObj);
                    }
                } else if (key.equals("advertiser")) {
                    if (value instanceof JSONObject) {
                        parseAdvertiserInfo(orderObj, (JSONObject) value);
                    }
                } else if (key.equals("reportUrlSpec")) {
                    if (value instanceof JSONArray) {
                        parseSpecReports((JSONArray) value, orderObj);
                    }
                } else if (key.equals("hidelogo")) {
                    // Only the exact string "1" hides the logo. Numeric 1 also passes, because
                    // String.valueOf gives "1".
                    if ("1".equals(String.valueOf(value))) {
                        orderObj.hideSplashLogo = true;
                    }
                } else if (key.equals("full_screen_click")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.fullScreenClick = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("margin")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.splashMargin = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("dsp_name")) {
                    if (!TextUtils.isEmpty(String.valueOf(value))) {
                        orderObj.dspName = String.valueOf(value);
                    }
                } else if (key.equals("open_app")) {
                    if (value instanceof JSONObject) {
                        JSONObject dataJson = (JSONObject) value;
                        // optInt and optString return 0 and an empty string for missing keys. A
                        // partial open_app object therefore still overwrites all four fields, with
                        // blanks for the missing ones.
                        orderObj.openAppEnable = dataJson.optInt("enable") == 1;
                        orderObj.openAppScheme = dataJson.optString("scheme");
                        orderObj.openAppPackage = dataJson.optString("pkg");
                        orderObj.openAppName = dataJson.optString("app_name");
                    }
                } else if (key.equals("adIcon")) {
                    if (!TextUtils.isEmpty(String.valueOf(value))) {
                        orderObj.adIcon = String.valueOf(value);
                    } else {
                        // Unlike the other string fields, an empty adIcon is stored as an empty
                        // string, so it clears any earlier value.
                        orderObj.adIcon = "";
                    }
                } else if (key.equals("logoHeight")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.logoHeight = Integer.parseInt(String.valueOf(value));
                    }
                } else if (key.equals("pass_through_params")) {
                    if (value instanceof JSONObject) {
                        final JSONObject passThroughParams = (JSONObject) value;
                        // Both canvas links are overwritten, with empty strings when the nested
                        // keys are missing.
                        orderObj.canvasHorizontalUrl = passThroughParams.optString("horizontal_native_link");
                        orderObj.canvasVerticalUrl = passThroughParams.optString("vertical_native_link");
                    }
                } else if (key.equals("hide_skip_btn")) {
                    if ("1".equals(String.valueOf(value))) {
                        orderObj.hideSplashSkip = true;
                    }
                } else if (key.equals("hide_complaint_btn")) {
                    if ("1".equals(String.valueOf(value))) {
                        orderObj.hideComplaint = true;
                    }
                } else if (key.equals("open_mini_program")) {
                    if (value instanceof JSONObject) {
                        final JSONObject dataJson = (JSONObject) value;
                        orderObj.miniProgramUsername = dataJson.optString("user_name");
                        orderObj.miniProgramPath = dataJson.optString("path");
                        orderObj.miniProgramEnv = dataJson.optInt("env");
                        orderObj.miniProgramToken = dataJson.optString("token");
                        orderObj.miniProgramAdTraceData = dataJson.optString("ad_trace_data");
                    }
                } else if (key.equals("app_params")) {
                    if (value instanceof JSONObject) {
                        // The object is kept as its JSON text, not parsed further.
                        orderObj.appParams = value.toString();
                    }
                } else if (key.equals("spa_params")) {
                    if (value instanceof JSONObject) {
                        final JSONObject jsonObject = (JSONObject) value;
                        // A new SpaParams replaces any earlier one. Missing keys give 0 or an
                        // empty string.
                        final SpaParams spaParams = new SpaParams();
                        spaParams.spaType = jsonObject.optInt("spa_type");
                        spaParams.spaEffectUrl = jsonObject.optString("effect_url");
                        spaParams.spaAid = jsonObject.optString("aid");
                        spaParams.spaPosId = jsonObject.optString("pos_id");
                        orderObj.spaParams = spaParams;
                    }
                } else if (key.equals("AdGestureItem")) {
                    if (value instanceof JSONObject) {
                        JSONObject gestureItemObject = (JSONObject) value;
                        // Gestures are on unless "enableGesture" is present and false.
                        orderObj.enableGesture = gestureItemObject.optBoolean("enableGesture", true);
                        // 解析交互信息
                        JSONObject interactObject = gestureItemObject.optJSONObject("AdGestureInfo");
                        if (interactObject != null) {
                            AdGestureInfo gestureInfo = new AdGestureInfo();
                            // 开始时间
                            gestureInfo.startTime = interactObject.optInt("startTime");
                            // 结束时间
                            gestureInfo.endTime = interactObject.optInt("endTime");
                            // 颜色
                            gestureInfo.color = interactObject.optString("color");
                            // 动画移动的距离
                            gestureInfo.distance = interactObject.optDouble("distance");
                            // 手势移动轨迹的关键点集合
                            gestureInfo.points = interactObject.optString("points");
                            // 手势动画的方向
                            gestureInfo.direction = interactObject.optInt("direction");
                            // 交互点击按钮的提示标题
                            gestureInfo.title = interactObject.optString("title");
                            // 交互点击按钮的提示浮层的描述
                            gestureInfo.description = interactObject.optString("description");
                            // 摇一摇灵敏度
                            gestureInfo.shakeSensitiveness = (float) interactObject.optDouble("shakeSensitiveness");
                            // 进度条和icon背景色
                            gestureInfo.iconBgColor = interactObject.optString("iconBgColor");
                            // 扭一扭加速度
                            gestureInfo.shakeAcc = interactObject.optInt("shakeAcc");
                            // 长按时长
                            gestureInfo.longPressTime = interactObject.optInt("longPressTime");
                            // 扭一扭次数
                            gestureInfo.shakeTimes = interactObject.optInt("shakeTimes");
                            // 动效icon地址
                            gestureInfo.iconUrl = interactObject.optString("iconUrl");
                            // 动效icon缩放比例
                            gestureInfo.iconScaleRatio = interactObject.optDouble("componentScaleRatio");
                            // 摇一摇动效icon摇动
                            gestureInfo.iconShakeEnable = interactObject.optInt("isIconShake") == 1;
                            // 交互动效类型
                            gestureInfo.interactiveType = interactObject.optInt("type");
                            // icon动画类型
                            gestureInfo.iconAnimationType = interactObject.optInt("iconAnimationType");
                            // 滑动敏感度
                            gestureInfo.slideSensitiveness = interactObject.optInt("slideSensitiveness");
                            // 是否隐藏动效轨迹，1代表隐藏
                            gestureInfo.isHideTrack = interactObject.optInt("hideTrack") == 1;
                            // 开屏滑动动效icon形状
                            gestureInfo.slideIconShape = interactObject.optInt("slideIconShape");
                            // 动效条长度
                            gestureInfo.trackWidth = interactObject.optInt("trackWidth");
                            // 纵向滚动视图触发夹角
                            gestureInfo.scrollTriggerAngle = interactObject.optInt("scrollTriggerAngle");
                            // 摇一摇X轴方向加速度系数
                            gestureInfo.shakeAccelerationFactorX = interactObject.optInt("shakeAccelerationFactorX", 9999);
                            // 摇一摇Y轴方向加速度系数
                            gestureInfo.shakeAccelerationFactorY = interactObject.optInt("shakeAccelerationFactorY", 9999);
                            // 摇一摇Z轴方向加速度系数
                            gestureInfo.shakeAccelerationFactorZ = interactObject.optInt("shakeAccelerationFactorZ", 9999);
                            // 摇动触发后是否不需要震动，true为不需要
                            gestureInfo.forbidVibrate = interactObject.optInt("forbidVibrate") == 1;
                            // 扭一扭动效动画向后倾斜角度
                            gestureInfo.tiltBackAngle = interactObject.optInt("tiltBackAngle");
                            // 扭一扭动效动画向前倾斜角度
                            gestureInfo.tiltForwardAngle = interactObject.optInt("tiltForwardAngle");

                            // An array of length n is copied into an int array of n values, with
                            // non-numeric entries read as 0. A missing or empty array gives {0},
                            // so shakeDirectCombine is never null once gesture info is parsed.
                            final JSONArray shakeDirectCombine = interactObject.optJSONArray("shakeDirectCombine");
                            if (shakeDirectCombine != null && shakeDirectCombine.length() > 0) {
                                int[] directCombine = new int[shakeDirectCombine.length()];
                                for (int tmp = 0; tmp < shakeDirectCombine.length(); tmp++) {
                                    directCombine[tmp] = shakeDirectCombine.optInt(tmp);
                                }
                                gestureInfo.shakeDirectCombine = directCombine;
                            } else {
                                gestureInfo.shakeDirectCombine = new int[]{0};
                            }

                            gestureInfo.shakeSampleRate = interactObject.optInt("shakeSampleRate");
                            gestureInfo.shakeInterval = interactObject.optInt("shakeInterval");

                            // Both flip angles default to 0 when missing. The optDouble calls
                            // above without a default yield NaN for a missing key, which the float
                            // cast keeps.
                            gestureInfo.flipTriggerAngle = (float) interactObject.optDouble("flipTriggerAngle", 0);
                            gestureInfo.flipTriggerBackAngle = (float) interactObject.optDouble("flipTriggerBackAngle", 0);

                            JSONArray interactiveModeArray = interactObject.optJSONArray("interactiveModeList");
                            // When interactiveModeList is missing the field is not assigned.
                            // Present entries that are not numbers become 0.
                            if (interactiveModeArray != null) {
                                int[] tmp = new int[interactiveModeArray.length()];
                                for (int i = 0; i < tmp.length; i++) {
                                    tmp[i] = interactiveModeArray.optInt(i, 0);
                                }
                                gestureInfo.interactiveModeList = tmp;
                            }

                            gestureInfo.iconZipUrl = interactObject.optString("iconZipUrl");
                            gestureInfo.collisionAnimationUrl = interactObject.optString("collisionAnimationUrl");
                            // The gesture info is attached only when "AdGestureInfo" is an object;
                            // otherwise any earlier gestureInfo stays.
                            orderObj.gestureInfo = gestureInfo;
                        }
                        // 是否开启彩蛋页面
                        JSONObject easterEggObject = gestureItemObject.optJSONObject("AdEasterEgginfo");
                        if (easterEggObject != null) {
                            AdEasterEggInfo easterEggInfo = new AdEasterEggInfo();
                            // Booleans default to false when missing. autoOpenLandingPageTime
                            // defaults to 3000 milliseconds.
                            easterEggInfo.enableEasterEggPage = easterEggObject.optBoolean("enableEasterEggPage");
                            // 是否显示行动按钮
                            easterEggInfo.showActionButton = easterEggObject.optBoolean("showActionButton");
                            // 行动按钮-文案
                            easterEggInfo.actionButtonText = easterEggObject.optString("actionButtonText");
                            // 行动按钮-字体颜色
                            easterEggInfo.actionButtonColor = easterEggObject.optString("actionButtonColor");
                            // 行动按钮-背景色
                            easterEggInfo.actionButtonBackgroundColor = easterEggObject.optString("actionButtonBackgroundColor");
                            // 彩蛋信息-音量
                            easterEggInfo.volumn = easterEggObject.optInt("volumn");
                            // 彩蛋信息-是否静音
                            easterEggInfo.muted = easterEggObject.optBoolean("muted");
                            // 彩蛋信息-vid
                            easterEggInfo.vid = easterEggObject.optString("vid");
                            // 彩蛋信息-彩蛋页面地址
                            easterEggInfo.zipUrl = easterEggObject.optString("zipUrl");
                            // 彩蛋信息-文案
                            easterEggInfo.text = easterEggObject.optString("text");
                            // 彩蛋信息-图片
                            easterEggInfo.imageUrl = easterEggObject.optString("imageUrl");
                            // 落地页打开方式
                            easterEggInfo.landingPageOpenType = easterEggObject.optInt("landingPageOpenType");
                            // 倒计时结束打开落地页时间/毫秒
                            easterEggInfo.autoOpenLandingPageTime = easterEggObject.optInt("autoOpenLandingPageTime", 3000);
                            // 背景图 图片
                            easterEggInfo.bgImageUrl = easterEggObject.optString("bgImageUrl");
                            orderObj.easterEggInfo = easterEggInfo;
                        }
                        // displayType is read even when neither the gesture nor the easter-egg
                        // object is present, so it then becomes 0.
                        orderObj.cnyDisplayType = gestureItemObject.optInt("displayType");
                    }
                } else if (key.equals("trace_id")) {
                    if (!TextUtils.isEmpty(String.valueOf(value))) {
                        orderObj.traceId = String.valueOf(value);
                    }
                } else if (key.equals("oneshot")) {
                    if (value instanceof JSONObject) {
                        JSONObject dataJson = (JSONObject) value;
                        // oneshot_splash must be exactly 1 for isOneshotSplash. The stream fields
                        // of this OneShotInfo are filled later by fillOneShotInfo when a matching
                        // stream entry is found.
                        OneShotInfo oneShotInfo = new OneShotInfo();
                        oneShotInfo.oneshotStreamOid = dataJson.optString("oneshot_stream_oid");
                        oneShotInfo.isOneshotSplash = dataJson.optInt("oneshot_splash", 0) == 1;
                        orderObj.oneShotInfo = oneShotInfo;
                    }
                } else if (key.equals("rotate_items")) {
                    if (value instanceof JSONArray) {
                        // rotateItems becomes null for an empty array.
                        orderObj.rotateItems = parseRotateItems((JSONArray) value);
                    }
                } else if (key.equals("wechat_extinfo")) {
                    orderObj.wechatExtInfo = String.valueOf(value);
                } else if (key.equals("conv_view_id")) {
                    orderObj.convViewId = String.valueOf(value);
                } else if (key.equals("enable_show_reconfirm_dialog")) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.enableShowReconfirmDialog = Integer.parseInt(String.valueOf(value)) == 1;
                    }
                } else if (key.equals("splash_slide_rect")) {
                    if (value instanceof JSONObject) {
                        JSONObject rectObj = (JSONObject) value;
                        SlideHotRect slideHotRect = new SlideHotRect();
                        // Each missing rect value becomes -1, which keeps an absent value distinct
                        // from a real 0.
                        slideHotRect.setBottomPadding(rectObj.optInt("bottom_padding", -1));
                        slideHotRect.setHeight(rectObj.optInt("height", -1));
                        slideHotRect.setEdgePadding(rectObj.optInt("edge_padding", -1));
                        orderObj.slideRect = slideHotRect;
                    }
                } else if (key.equals("landing_page_info")) {
                    if (value instanceof JSONObject) {
                        parseLandingPageInfo((JSONObject) value, orderObj);
                    }
                } else if (key.equals("quick_jump_info")) {
                    if (value instanceof JSONObject) {
                        parseQuickAppInfo((JSONObject) value, orderObj);
                    }
                } else if (key.equals("image_list_animation")) {
                    if (value instanceof JSONObject) {
                        applyImageListAnimation((JSONObject) value, orderObj);
                    }
                } else if (key.equals("dynamic_template_info")) {
                    if (value instanceof JSONObject) {
                        // A new DynamicTemplateInfo is built from four keys. style_id defaults to
                        // 0 and the string ids to empty strings.
                        final DynamicTemplateInfo dynamicTemplateInfo = new DynamicTemplateInfo();
                        dynamicTemplateInfo.templateId = ((JSONObject) value).optString("template_id");
                        dynamicTemplateInfo.moduleId = ((JSONObject) value).optString("module_id");
                        dynamicTemplateInfo.moduleVersion = ((JSONObject) value).optString("module_version");
                        dynamicTemplateInfo.styleId = ((JSONObject) value).optInt("style_id");
                        orderObj.dynamicTemplateInfo = dynamicTemplateInfo;
                    }
                } else if (key.equals("sdtfrom")) {
                    orderObj.sdtfrom = String.valueOf(value);
                } else if ("use_realtime_order".equals(key)) {
                    // Only a parsed value of 1 enables real-time use. Anything else, including
                    // text TadUtil.parseInt cannot parse, is turned into the fallback 0 and so
                    // disables it.
                    orderObj.enableUseRealtimeOrder = TadUtil.parseInt(String.valueOf(value), 0) == 1;
                } else if ("jump_actions".equals(key)) {
                    if (value instanceof JSONArray) {
                        // The whole jump_actions array becomes one linked chain stored in
                        // mJumpAbility.
                        applyJumpAbilities(orderObj, (JSONArray) value);
                    }
                } else if ("enable_async_click".equals(key)) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.enableAsyncClick = Integer.parseInt(String.valueOf(value)) == 1;
                    }
                } else if ("click_id".equals(key)) {
                    orderObj.clickId = String.valueOf(value);
                } else if ("dest_url".equals(key)) {
                    orderObj.destUrl = String.valueOf(value);
                } else if ("extra_card_info".equals(key)) {
                    if (value instanceof JSONObject) {
                        JSONObject cardObj = (JSONObject) value;
                        // The card info and two layout values come from the same object.
                        // vertical_offset_ratio defaults to Integer.MIN_VALUE, so an absent value
                        // can be told apart from 0.
                        orderObj.flipCardInfo = parseFlipCardInfo(cardObj);
                        orderObj.cardAnimationType = cardObj.optInt("animation_type");
                        orderObj.verticalOffsetRatio = cardObj.optInt("vertical_offset_ratio", Integer.MIN_VALUE);
                    }
                } else if ("firstplay".equals(key)) {
                    // JSON booleans are used directly. Anything else goes through Boolean.valueOf,
                    // so only the text "true" in any letter case gives true; "1" gives false.
                    if (value instanceof Boolean) {
                        orderObj.isFirstPlaySplash = ((Boolean) value).booleanValue();
                    } else {
                        orderObj.isFirstPlaySplash = Boolean.valueOf(String.valueOf(value)).booleanValue();
                    }
                } else if ("uxinfo".equals(key)) {
                    orderObj.uxinfo = String.valueOf(value);
                } else if ("safety_sensitive_creative_elements".equals(key)) {
                    if (value instanceof JSONObject) {
                        orderObj.safetyCreativeElements = parseSafetyCreativeElements((JSONObject) value);
                    }
                } else if ("component_position_info".equals(key)) {
                    if (value instanceof JSONObject) {
                        orderObj.componentPositionInfo = parseComponentPositionInfo((JSONObject) value);
                    }
                } else if ("component_begin_time".equals(key)) {
                    if (AdCoreUtils.isNumeric(String.valueOf(value))) {
                        orderObj.componentBeginTime = Integer.parseInt(String.valueOf(value));
                    }
                }
            }
        } catch (Throwable e) {
            // Any error while reading keys, including JSONException from getString, is logged and
            // discards the order.
            SLog.e("parseOrder: " + e);
            return null;
        }

        // originalData is written only after the loop succeeds, as the full JSON text of the
        // input.
        orderObj.originalData = dataObj.toString();

        return orderObj;
    }

    @Override
    public SplashCache parsePreload(String requestId, String broadcastJsonStr) {
        // Parses a preload response into a SplashCache. It returns null for empty input, a
        // non-zero "ret", a missing "index", or any exception; exceptions are also reported
        // through EventCenter.
        SLog.d("DefaultOrderParser", "parse:" + broadcastJsonStr);
        if (TextUtils.isEmpty(broadcastJsonStr)) {
            return null;
        }

        try {
            JSONObject broadcastObj = new JSONObject(broadcastJsonStr);

            // getInt throws when "ret" is missing, so a response without it ends in the catch and
            // returns null.
            int ret = broadcastObj.getInt("ret");
            if (ret != 0) {
                return null;
            }

            if (!broadcastObj.has("index")) {
                return null;
            }

            HashMap<String, TadOrder> orderMap = new HashMap<String, TadOrder>();
            if (broadcastObj.has("order")) {
                // Orders are parsed before the index, and parseOrderArray keys them by uoid so
                // RotInfo uoids can find them later.
                parseOrderArray(orderMap, broadcastObj, true);
            }
            SplashCache cache = new SplashCache();
            cache.setOrderMap(orderMap);
            JSONArray indexArray = null;
            HashMap<String, TadLocItem> indexMap = null;

            indexArray = broadcastObj.getJSONArray("index");
            indexMap = new HashMap<String, TadLocItem>();
            int count = indexArray.length();
            for (int i = 0; i < count; i++) {
                // Null entries in the index array are skipped. Each other entry is keyed by its
                // "channel" string, with its nested "splash" object parsed into a TadLocItem; a
                // later entry with the same channel replaces an earlier one.
                if (!indexArray.isNull(i)) {
                    // getJSONObject and getString throw when an entry is not an object or has no
                    // channel, which discards the whole cache.
                    JSONObject jsonObj = indexArray.getJSONObject(i);
                    indexMap.put(jsonObj.getString("channel"),
                            parseTadLocItem("splash", jsonObj, requestId));
                }
            }
            cache.setIndexMap(indexMap);
            // optString gives an empty string when "ip_ping_url" is missing.
            cache.setIpv4PingUrl(broadcastObj.optString("ip_ping_url"));

            return cache;
        } catch (Throwable e) {
            SLog.e("DefaultOrderParser", "parseAdJson error.", e);
            EventCenter.getInstance().fireReportException(e, "<--wrong_news_ad_json");
        }
        return null;
    }

    @Override
    public TadOrderBean parseRealTime(String requestId, String broadcastJsonStr) {
        if (TextUtils.isEmpty(broadcastJsonStr)) {
            return null;
        }
        HashMap<String, TadLocItem> indexMap = null;
        String sdkToadhocIpPingUrl = null;
        // A parse error inside this block is logged and reported, but execution continues. The
        // emptiness check below then decides, so entries added before the error can still be used.
        try {
            JSONObject broadcastObj = new JSONObject(broadcastJsonStr);
            int ret = broadcastObj.getInt("ret");
            if (ret != 0) {
                return null;
            }

            if (!broadcastObj.has("index")) {
                return null;
            }

            JSONArray indexArray = broadcastObj.getJSONArray("index");
            indexMap = new HashMap<String, TadLocItem>();
            int count = indexArray.length();
            for (int i = 0; i < count; i++) {
                if (!indexArray.isNull(i)) {
                    JSONObject jsonObj = indexArray.getJSONObject(i);
                    // Real-time loc items get a null request id, unlike those built in
                    // parsePreload.
                    indexMap.put(jsonObj.getString("channel"),
                            parseTadLocItem("splash", jsonObj, null));
                }
            }
            sdkToadhocIpPingUrl = broadcastObj.optString("ip_ping_url");
        } catch (Throwable e) {
            SLog.e("DefaultOrderParser", "parseRealTime, parseAdJson error.", e);
            EventCenter.getInstance().fireReportException(e, "<--wrong_news_ad_json");
        }

        if (AdCoreUtils.isEmpty(indexMap)) {
            SLog.d("DefaultOrderParser", "parseRealTime, indexMap is empty.");
            return null;
        }

        // Channels are keyed by date strings here: only the entry whose channel equals
        // TadUtil.getTodayDate() is used.
        TadLocItem today = indexMap.get(TadUtil.getTodayDate());
        if (today == null) {
            SLog.d("DefaultOrderParser", "parseRealTime, today is null.");
            return null;
        }
        RotInfo[] todayRotInfo = today.getRotInfos();
        if (AdCoreUtils.isEmpty(todayRotInfo)) {
            SLog.d("DefaultOrderParser", "parseRealTime, rotInfos is empty.");
            return null;
        }

        // Only the first RotInfo of today is used. If that slot is null (an empty item in the rot
        // list), findOrderByRotInfo returns null and so does this method.
        TadPojo tadPojo = findOrderByRotInfo(todayRotInfo[0], today);
        if (tadPojo != null) {
            TadOrderBean tadOrderBean = new TadOrderBean();
            tadOrderBean.tadOrderList.add(tadPojo);
            tadOrderBean.setIpv4PingUrl(sdkToadhocIpPingUrl);
            return tadOrderBean;
        }
        return null;
    }

    /**
     * Reads one jump step. The four nested data objects are passed to their own createFromJson
     * factories, which receive null when a key is missing.
     */
    public final JumpAbility parseJumpAbility(JSONObject object) {
        if (object == null) {
            return null;
        }
        JumpAbility jumpAbility = new JumpAbility();
        jumpAbility.setJumpAbilityId(object.optInt("jump_ability_id"));
        jumpAbility.setActionType(object.optInt("action_type"));
        jumpAbility.setOperate(object.optInt("next"));
        jumpAbility.setWebData(WebData.createFromJson(object.optJSONObject("web_data")));
        jumpAbility.setDownloadData(DownloadData.createFromJson(object.optJSONObject("download_data")));
        jumpAbility.setDeepLinkData(DeepLinkData.createFromJson(object.optJSONObject("deep_link_data")));
        jumpAbility.setWxLinkData(WXLinkData.createFromJson(object.optJSONObject("wx_link_data")));
        return jumpAbility;
    }

    /**
     * Links the parsed steps into a singly linked list through setNext, in array order, and
     * returns its head. Non-object entries are skipped without breaking the chain: for [A, 5, B]
     * the result is A then B. An empty array or one with no objects gives null.
     */
    public final JumpAbility parseJumpAbilityChain(JSONArray jumpAbilitiesChainJSONArray) {
        if (jumpAbilitiesChainJSONArray == null) {
            return null;
        }
        JumpAbility jumpAbilityRoot = null;
        JumpAbility jumpAbilityCurrent = null;
        int jumpAbilityCount = jumpAbilitiesChainJSONArray.length();
        if (jumpAbilityCount > 0) {
            for (int i = 0; i < jumpAbilityCount; i++) {
                JSONObject jumpAbilityJSONObject = jumpAbilitiesChainJSONArray.optJSONObject(i);
                if (jumpAbilityJSONObject != null) {
                    JumpAbility tempJumpAbility = parseJumpAbility(jumpAbilityJSONObject);
                    if (tempJumpAbility != null) {
                        if (jumpAbilityRoot == null) {
                            jumpAbilityRoot = tempJumpAbility;
                        }
                        if (jumpAbilityCurrent != null) {
                            jumpAbilityCurrent.setNext(tempJumpAbility);
                        }
                        jumpAbilityCurrent = tempJumpAbility;
                    }
                }
            }
        }
        return jumpAbilityRoot;
    }

    /**
     * Builds a TadLocItem from the object stored under channelKey inside indexObj. It returns null
     * when the key is empty, missing or not an object.
     */
    public final TadLocItem parseTadLocItem(String channelKey, JSONObject indexObj, String requestId) {
        if (TextUtils.isEmpty(channelKey) || indexObj == null || !indexObj.has(channelKey)) {
            return null;
        }
        JSONObject todayObj = indexObj.optJSONObject(channelKey);
        if (todayObj == null) {
            return null;
        }

        String firstPlayUoid = todayObj.optString("firstplayuoid");
        String firstPlayServerData = todayObj.optString("firstplaysdata");
        RotInfo firstPlayRotInfo = null;
        // A first-play RotInfo exists only when "firstplayuoid" is non-empty. That uoid is given
        // both to the constructor and to setUoid, and "firstplaysdata" becomes its server data.
        if (!TextUtils.isEmpty(firstPlayUoid)) {
            firstPlayRotInfo = new RotInfo(firstPlayUoid);
            firstPlayRotInfo.setUoid(firstPlayUoid);
            firstPlayRotInfo.setServerData(firstPlayServerData);
        }

        RotInfo[] rotInfos = parseRotInfos(todayObj);
        // The third constructor argument is always null here, and the request id may be null as
        // well when called from parseRealTime.
        TadLocItem locItem = new TadLocItem(rotInfos, firstPlayRotInfo, null);
        locItem.setLoc(todayObj.optString("loc"));
        locItem.setReqId(requestId);
        return locItem;
    }

    /**
     * Splits the parallel "rot", "uoid", "server_data" and "effecttime" strings into one RotInfo
     * per rot entry. It returns null when "rot" is empty.
     */
    public final RotInfo[] parseRotInfos(JSONObject todayObj) {
        if (todayObj == null) {
            return null;
        }

        String rotStr = todayObj.optString("rot");
        String uoidStr = todayObj.optString("uoid");
        String serverDataStr = todayObj.optString("server_data");
        String effectTimeStr = todayObj.optString("effecttime");

        if (TextUtils.isEmpty(rotStr)) {
            return null;
        }

        // split(",") drops trailing empty items, so "a,b," gives two rots. The effect times are
        // split with limit -1, which keeps trailing empties: "x;;" gives three items, so counts
        // can still match the rot list.
        String[] rots = rotStr.split(",");
        String[] uoids = null;
        String[] serverDatas = null;
        String[] effectTimes = null;
        if (!TextUtils.isEmpty(uoidStr)) {
            uoids = uoidStr.split(",");
        }

        if (!TextUtils.isEmpty(serverDataStr)) {
            serverDatas = serverDataStr.split(",");
        }

        if (!TextUtils.isEmpty(effectTimeStr)) {
            effectTimes = effectTimeStr.split(";", -1);
        }

        JSONArray rotInfoArray = todayObj.optJSONArray("rotinfo");

        RotInfo[] rotInfos = null;
        if (!AdCoreUtils.isEmpty(rots)) {
            int len = rots.length;
            rotInfos = new RotInfo[len];
            for (int i = 0; i < len; i++) {
                String rot = rots[i];
                if (!TextUtils.isEmpty(rot)) {
                    RotInfo rotInfo = new RotInfo(rot);
                    JSONObject rotInfoObj = null;
                    // Each side list is applied only when its length equals the rot count. For rot
                    // "a,b,c" with uoid "u1,u2" no uoid is set at all; with "u1,u2,u3" rot b gets
                    // u2. The "rotinfo" array is matched by position the same way, and only
                    // ping_data is taken from its entries.
                    if (rotInfoArray != null && len == rotInfoArray.length()) {
                        rotInfoObj = rotInfoArray.optJSONObject(i);
                    }
                    if (uoids != null && uoids.length == len) {
                        rotInfo.setUoid(uoids[i]);
                    }
                    if (serverDatas != null && serverDatas.length == len) {
                        rotInfo.setServerData(serverDatas[i]);
                    }
                    if (effectTimes != null && effectTimes.length == len) {
                        rotInfo.setEffectTimes(effectTimes[i]);
                    }
                    if (rotInfoObj != null) {
                        rotInfo.setPingData(rotInfoObj.optString("ping_data"));
                    }
                    // Empty rot items leave a null slot, so "a,,b" gives an array of length 3 with
                    // index 1 null. Callers must handle null entries.
                    rotInfos[i] = rotInfo;
                }
            }
        }

        return rotInfos;
    }

    /**
     * Adds every non-stream order from contractObj's "order" array to orderMap under its uoid; a
     * later order with the same uoid replaces an earlier one. Stream entries (oneshot_stream = 1)
     * are never added as orders. They only supply stream data to one-shot orders through two maps
     * that exist only for this call, so anything still unmatched at the end is dropped.
     */
    public final void parseOrderArray(HashMap<String, TadOrder> orderMap, JSONObject contractObj, boolean isSplashOrder)
            throws JSONException {
        if (orderMap == null || contractObj == null) {
            return;
        }
        if (contractObj.has("order")) {
            JSONArray orderArray = contractObj.optJSONArray("order");
            HashMap<String, TadOrder> oneShotOrderMap = new HashMap<>();
            HashMap<String, JSONObject> oneShotOrderJsonMap = new HashMap<>();

            // Parse the orders.
            int count = orderArray.length();
            for (int i = 0; i < count; i++) {
                // getJSONObject throws JSONException for a non-object entry. The exception leaves
                // this method, which declares it, and stops parsing the remaining orders.
                final JSONObject orderJson = orderArray.getJSONObject(i);
                if (orderJson == null) {
                    continue;
                }

                if (isOneShotStream(orderJson)) {
                    // 处理流下发对应的broadcast结果。
                    cacheOneShotJson(orderJson, oneShotOrderMap, oneShotOrderJsonMap);
                } else {
                    // 处理单个order。
                    TadOrder tadOrder = parseTadOrder(orderJson, isSplashOrder);

                    if (tadOrder != null) {
                        // 处理一闪而过下发的order，与流下发的broadcast结果互相匹配
                        if (TadUtil.isOneShotSplash(tadOrder)) {
                            // The one-shot order is still added to orderMap below. Since the same
                            // TadOrder instance may also wait in oneShotOrderMap, a stream entry
                            // that arrives later fills its OneShotInfo in place, and the change
                            // shows through orderMap too.
                            handleOneShotOrder(tadOrder, oneShotOrderMap, oneShotOrderJsonMap);
                        }
                        // Set uoid if it doesn't exist
                        if (TextUtils.isEmpty(tadOrder.uoid)) {
                            // Orders without a uoid get one built from oid and cid, e.g. oid "123"
                            // and cid "45" give "123_45". String concatenation turns null parts
                            // into "null".
                            tadOrder.uoid = tadOrder.oid + "_" + tadOrder.cid;
                        }
                        // Add the order.
                        String uoid = tadOrder.uoid;
                        if (uoid != null) {
                            orderMap.put(uoid, tadOrder);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a numeric 1 under "oneshot_stream" marks a stream entry; a missing key counts as 0.
     */
    public boolean isOneShotStream(JSONObject orderJson) {
        return orderJson != null && orderJson.optInt("oneshot_stream", 0) == 1;
    }

    /**
     * 尝试将当前流对应的broadcast结果应用到之前到达的一闪而过order上。
     *
     * @param orderJson           流对应的broadcast结果
     * @param orderMap            {@link TadOrder} 的映射集合
     *
     * @return true则说明流对应的broadcast结果已经被应用，不用再应用到之后缓存的一闪而过order上。<br>
     * false则表示当前流对应的broadcast结果还没有被应用，需要存起来到之后的一闪而过order上去应用。
     */
    public final boolean tryApplyOneShotJson(JSONObject orderJson, Map<String, TadOrder> orderMap) {
        if (!isOneShotStream(orderJson)) {
            // 非流的broadcast结果，如一闪而过、开屏，不需要缓存。
            return true;
        }

        if (orderMap == null || orderMap.isEmpty()) {
            // 尚未收到任何order，需要缓存结果，等order到达后再填充。
            return false;
        }

        // 注意这里使用的是 oid 字段，而非 uoid
        String oid = orderJson.optString("oid");
        if (TextUtils.isEmpty(oid)) {
            // 非法数据，不需要缓存。
            return true;
        }

        // remove, not get, so each waiting order is filled at most once. The order is removed even
        // when its OneShotInfo is null and false is returned.
        TadOrder anchorOrder = orderMap.remove(oid);
        if (anchorOrder == null) {
            // 尚未收到流锚点对应的order，等order到达后再填充流信息。
            return false;
        }

        OneShotInfo info = anchorOrder.oneShotInfo;
        if (info == null) {
            // 锚点order未下发 oneshot 信息。
            return false;
        }
        // 填充OneShotInfo，不需要缓存
        fillOneShotInfo(info, orderJson);
        return true;
    }

    /**
     * Copies the stream entry into the one-shot info. streamOrderInfo keeps the whole JSON text,
     * and oneShotType defaults to 1 when missing.
     */
    public void fillOneShotInfo(OneShotInfo info, JSONObject orderJson) {
        if (info == null || orderJson == null) {
            return;
        }
        // 设置 oneShotInfo 中各个字段
        info.streamOrderInfo = orderJson.toString();
        info.playVid = orderJson.optString("video");
        info.brokenVideo = orderJson.optString("broken_oneshot_video");
        info.oneShotType = orderJson.optInt("oneshot_type", 1);
    }

    /**
     * 尝试将当前流对应的一闪而过order应用到之前到达的流broadcast结果上。
     *
     * @param orderObj 一闪而过
     * @param orderJsonMap 之前到达的流broadcast结果映射
     * @return true则说明流对应的order已经被应用，不用再缓存到相应的流broadcast上。<br>
     *         false则表示当前流对应的order还没有被应用，需要存起来到到达的流broadcast上去应用。
     */
    public final boolean tryApplyOneShotOrder(TadOrder orderObj, Map<String, JSONObject> orderJsonMap) {
        if (!TadUtil.isOneShotSplash(orderObj)) {
            // 非一闪而过order.
            return true;
        }

        if (orderJsonMap == null || orderJsonMap.isEmpty()) {
            // 无任何流broadcast，需要缓存order，待流对应的broadcast到达时再应用。
            return false;
        }

        OneShotInfo oneShotInfo = orderObj.oneShotInfo;
        // Reads oneShotInfo without a null check, relying on TadUtil.isOneShotSplash having
        // accepted this order.
        String oneShotStreamOid = oneShotInfo.oneshotStreamOid;
        if (TextUtils.isEmpty(oneShotStreamOid)) {
            // 未设置oneshot_stream_oid.
            return true;
        }

        // 一闪而过可能在流下发之前请求返回。
        JSONObject orderJson = orderJsonMap.remove(oneShotStreamOid);
        if (orderJson == null) {
            // 流对应的broadcast还未到达，先缓存order.
            return false;
        }

        // 应用流对应的broadcast结果。
        fillOneShotInfo(oneShotInfo, orderJson);
        return true;
    }

    /**
     * 尝试将之前到达的流broadcast结果应用到当前的一闪而过广告order上，未能应用时缓存该order。
     *
     * @param orderObj 一闪而过广告order
     * @param orderMap 等待流broadcast结果的 {@link TadOrder} 映射
     * @param orderJsonMap 之前到达的流broadcast结果映射
     */
    public void handleOneShotOrder(
            @NonNull TadOrder orderObj,
            @NonNull Map<String, TadOrder> orderMap,
            @NonNull Map<String, JSONObject> orderJsonMap) {
        // A waiting order is cached under its stream oid. A second unmatched order with the same
        // oid replaces the first in the cache, and an empty oid means the order is never matched.
        if (!tryApplyOneShotOrder(orderObj, orderJsonMap)) {
            // 因未收到流broadcast需要缓存流信息的order
            final OneShotInfo oneShotInfo = orderObj.oneShotInfo;
            final String oneshotStreamOid = oneShotInfo.oneshotStreamOid;
            if (!TextUtils.isEmpty(oneshotStreamOid)) {
                orderMap.put(oneshotStreamOid, orderObj);
            }
        }
    }

    /**
     * 尝试将当前到达的流broadcast结果应用到对应的order上，未能应用时缓存该结果。
     *
     * @param orderJson 流broadcast结果。
     * @param orderMap  {@link TadOrder} 的映射，这里如果有对应的流一闪而过的order，直接填充。
     * @param orderJsonMap 待应用的流broadcast结果映射
     */
    public void cacheOneShotJson(
            @NonNull JSONObject orderJson,
            @NonNull Map<String, TadOrder> orderMap,
            @NonNull Map<String, JSONObject> orderJsonMap) {
        // Mirror of handleOneShotOrder. A stream entry that finds no waiting order is cached under
        // its "oid", replacing any earlier entry with that oid, and entries with an empty oid are
        // dropped.
        if (!tryApplyOneShotJson(orderJson, orderMap)) {
            // 因未收到order需要缓存流信息。
            final String oid = orderJson.optString("oid");
            if (!TextUtils.isEmpty(oid)) {
                orderJsonMap.put(oid, orderJson);
            }
        }
    }

    /**
     * 根据解析到的rotInfo信息获取对应的广告
     *
     * @param rotInfo 解析到的rotInfo信息
     * @param today   当天的位置信息
     * @return 广告内容
     */
    public TadPojo findOrderByRotInfo(RotInfo rotInfo, TadLocItem today) {
        if (rotInfo == null) {
            SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, rotInfo == null.");
            return null;
        }

        if (today == null) {
            SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, today == null.");
            return null;
        }

        // The lookup uses the globally cached order map, so results depend on what the last
        // preload stored. With no cache or an empty map the method returns null even for an
        // empty-order RotInfo.
        HashMap<String, TadOrder> cachedOrderMap = getCachedOrderMap();
        SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, cachedOrderMap: " + cachedOrderMap);
        if (AdCoreUtils.isEmpty(cachedOrderMap)) {
            SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, mCacheData.getOrderMap() is empty.");
            return null;
        } else {
            String uoid = rotInfo.getUoid();
            boolean isEmptyOrder = rotInfo.isEmptyOrder();
            SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, uoid: " + uoid + ", isEmptyOrder: " + isEmptyOrder);

            TadOrder original = null;
            if (!TextUtils.isEmpty(uoid)) {
                // An empty uoid skips the lookup. The rot can then still be resolved only as an
                // empty order.
                original = cachedOrderMap.get(uoid);
            }
            SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, original: " + original);
            if (original != null) {
                // Returns the cached instance itself, not a copy: loc and rotInfo are overwritten
                // on the object shared with the cache.
                original.loc = today.getLoc();
                original.rotInfo = rotInfo;
                return original;
            }

            // Matching the fixed uoid string is case-insensitive and is tried only after a normal
            // lookup fails. Either that match or the RotInfo's own empty flag produces a
            // placeholder item.
            if ("NwAAAAAAAAA=".equalsIgnoreCase(uoid) || isEmptyOrder) {
                SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, empty order.");
                return createEmptyOrder(rotInfo, today);
            }

            SLog.d("DefaultOrderParser", "findBrandOrderByRotInfo, no order found.");
        }
        return null;
    }

    /**
     * Returns null when TadCacheSplash has no cache yet.
     */
    public HashMap<String, TadOrder> getCachedOrderMap() {
        SplashCache cacheData = TadCacheSplash.get();
        return cacheData == null ? null : cacheData.getOrderMap();
    }

    /**
     * 生成一个空广告，用于填坑
     * @param rotInfo rotInfo
     * @param today today
     * @return 空广告
     */
    @NonNull
    public TadEmptyItem createEmptyOrder(RotInfo rotInfo, TadLocItem today) {
        // Builds the placeholder with a fixed oid and the same fixed uoid string that
        // findOrderByRotInfo checks. serverData and loc fall back to empty strings when rotInfo or
        // today is null.
        TadEmptyItem emptyOrder = new TadEmptyItem();
        emptyOrder.oid = "55";
        emptyOrder.uoid = "NwAAAAAAAAA=";
        emptyOrder.serverData = rotInfo == null ? "" : rotInfo.getServerData();
        emptyOrder.loc = today != null ? today.getLoc() : "";
        emptyOrder.rotInfo = rotInfo;
        return emptyOrder;
    }

    /**
     * Returns null for a null or empty array but an empty list when entries exist and none pass,
     * so callers can see both. Non-object entries and URLs that AdCoreUtils.isHttpUrl rejects are
     * dropped.
     */
    public ArrayList<String> parseHttpUrlList(JSONArray reportUrlOther) {
        if (reportUrlOther == null || reportUrlOther.length() == 0) {
            return null;
        }
        ArrayList<String> resultList = new ArrayList<String>();
        try {
            for (int tmp = 0; tmp < reportUrlOther.length(); tmp++) {
                if (!(reportUrlOther.opt(tmp) instanceof JSONObject)) {
                    continue;
                }
                String url = reportUrlOther.getJSONObject(tmp).optString(
                        "url");
                if (AdCoreUtils.isHttpUrl(url)) {
                    resultList.add(url);
                }

            }
        } catch (JSONException e1) {
            SLog.e("parseHttpUrlList: " + e1);
        }
        return resultList;
    }

    /**
     * Splits click-report URLs into two lists by "reporttype": 1 goes to the API list and any
     * other number to the SDK list. Entries lacking either key are skipped. A null or empty array
     * returns early and leaves both order fields untouched.
     */
    public void parseMmaClickReports(JSONArray array, TadOrder orderObj) {
        if (array == null || orderObj == null) {
            return;
        }
        if (array.length() == 0) {
            return;
        }
        ArrayList<String> mmaClkApiList = new ArrayList<String>();
        ArrayList<String> mmaClkSdkList = new ArrayList<String>();
        try {
            int len = array.length();
            String url = null;
            int reportType = -1;
            JSONObject temp = null;
            for (int tmp = 0; tmp < len; tmp++) {
                temp = array.optJSONObject(tmp);
                if (temp == null || !temp.has("url") || !temp.has("reporttype")) {
                    SLog.e("parseMmaClickReports: skip entry without url or reporttype");
                    continue;
                }
                url = temp.getString("url");
                // getInt throws when reporttype is not numeric. The catch ends the loop, and the
                // lists are still stored with the entries gathered before it.
                reportType = temp.getInt("reporttype");
                if (AdCoreUtils.isHttpUrl(url)) {
                    if (reportType == 1) {
                        mmaClkApiList.add(url);
                    } else {
                        mmaClkSdkList.add(url);
                    }
                }
            }
        } catch (JSONException e) {
            SLog.e("parseMmaClickReports: " + e);
        }
        orderObj.mmaClkApiList = mmaClkApiList;
        orderObj.mmaClkSdkList = mmaClkSdkList;
    }

    public void parseShareInfo(TadOrder orderObj, JSONObject shareInfoObj) {
        if (shareInfoObj == null) {
            return;
        }
        String isCustomStr = shareInfoObj.optString("is_custom");
        // Only the exact, case-sensitive "Y" builds share info. Any other value leaves
        // orderObj.shareInfo as it was.
        if ("Y".equals(isCustomStr)) {
            String logo = shareInfoObj.optString("logo");
            String title = shareInfoObj.optString("title");
            String abstractStr = shareInfoObj.optString("abstract");
            String url = shareInfoObj.optString("url");
            orderObj.shareInfo = new AdShareInfo(logo, title, abstractStr, url);
        }
    }

    /**
     * Needs a nested "landing" object. The hippy and market parts come from inside it, while
     * template_id and dest_url_reflection_id are read from the outer object.
     */
    public void parseLandingPageInfo(JSONObject landingPageObj, TadOrder order) {
        if (landingPageObj == null || order == null) {
            return;
        }
        JSONObject landingObj = landingPageObj.optJSONObject("landing");
        if (landingObj == null) {
            return;
        }

        parseHippyLandingPage(landingObj.optJSONObject("hippy"), order);
        // 存储市场信息
        parseMarketInfo(landingObj.optJSONObject("jump_android_market"), order);
        String mosaicTemplateId = landingPageObj.optString("template_id");
        String mosaicDestUrlReflectId = landingPageObj.optString("dest_url_reflection_id");
        // Mosaic info is attached when either id is non-empty; the other may stay empty.
        if (!TextUtils.isEmpty(mosaicTemplateId) || !TextUtils.isEmpty(mosaicDestUrlReflectId)) {
            MosaicLandingPageInfo mosaicLandingPageInfo = new MosaicLandingPageInfo();
            mosaicLandingPageInfo.templateId = mosaicTemplateId;
            mosaicLandingPageInfo.destUrlReflectionId = mosaicDestUrlReflectId;
            order.mosaicLandingPageInfo = mosaicLandingPageInfo;
        }
    }

    public void parseHippyLandingPage(JSONObject hippyObj, TadOrder order) {
        if (hippyObj == null || order == null) {
            return;
        }
        // "content" holds JSON as a string, so it is parsed a second time below. Empty content,
        // bad JSON or an empty module_id leaves hippyLandingPageInfo unchanged.
        String contentStr = hippyObj.optString("content");
        if (TextUtils.isEmpty(contentStr)) {
            return;
        }
        try {
            JSONObject contentJsonObject = new JSONObject(contentStr);
            String moduleId = contentJsonObject.optString("module_id");
            if (TextUtils.isEmpty(moduleId)) {
                return;
            }
            String destUrl = contentJsonObject.optString("dest_url");
            String pageID = contentJsonObject.optString("dest_url_reflection_id");
            String productID = contentJsonObject.optString("product_id");
            String subordinateProductID = contentJsonObject.optString("subordinate_product_id");
            // Empty ids are replaced with "0" so later consumers always get a value.
            if (TextUtils.isEmpty(pageID)) {
                pageID = "0";
            }
            if (TextUtils.isEmpty(productID)) {
                productID = "0";
            }
            if (TextUtils.isEmpty(subordinateProductID)) {
                subordinateProductID = "0";
            }
            // The enable flags are read from the outer hippy object, not from the parsed content,
            // and are on only for 1.
            boolean enable = hippyObj.optInt("enable", 0) == 1;
            boolean enablePreload = hippyObj.optInt("enablepreload", 0) == 1;

            HippyLandingPageInfo hippyObject = new HippyLandingPageInfo();
            hippyObject.enable = enable;
            hippyObject.enablePreload = enablePreload;
            hippyObject.moduleId = moduleId;
            hippyObject.destUrl = destUrl;
            hippyObject.pageId = pageID;
            hippyObject.productId = productID;
            hippyObject.subordinateProductId = subordinateProductID;
            order.hippyLandingPageInfo = hippyObject;
        } catch (Throwable throwable) {
            SLog.e("DefaultOrderParser", "parseLandingPageInfo error.", throwable);
        }
    }

    /**
     * A new MarketInfo always replaces the order's one. The package-name list is set only when the
     * array exists, and empty names are dropped from it.
     */
    public void parseMarketInfo(JSONObject marketObj, TadOrder order) {
        if (marketObj == null || order == null) {
            return;
        }
        MarketInfo marketInfo = new MarketInfo();
        marketInfo.setMarketDeepLink(marketObj.optString("market_deep_link"));
        JSONArray packageNameArray = marketObj.optJSONArray("market_package_name");
        if (packageNameArray != null) {
            List<String> marketPackageNames = new ArrayList<>();
            int count = packageNameArray.length();
            for (int i = 0; i < count; i++) {
                String packageName = packageNameArray.optString(i);
                if (!TextUtils.isEmpty(packageName)) {
                    marketPackageNames.add(packageName);
                }
            }
            marketInfo.setMarketPackageNames(marketPackageNames);
        }
        marketInfo.setMarketJumpType(marketObj.optInt("market_jump_type"));
        order.marketInfo = marketInfo;
    }

    public void parseSpecReports(JSONArray array, TadOrder orderObj) {
        if (array == null || orderObj == null) {
            return;
        }
        ArrayList<VideoReportItem> videoReportItemList = new ArrayList<VideoReportItem>();
        try {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    String url = jsonObject.optString("url");
                    if (AdCoreUtils.isHttpUrl(url)) {
                        int type = jsonObject.optInt("type");
                        if (type == 1 || type == 2) {
                            String reportParams = jsonObject.optString("report_param");
                            if (AdCoreUtils.isNumeric(reportParams)) {
                                VideoReportItem reportItem = new VideoReportItem();
                                reportItem.url = url;
                                reportItem.pro = TadUtil.parseInt(reportParams, 0);
                                reportItem.type = type;
                                videoReportItemList.add(reportItem);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        orderObj.specReportList = videoReportItemList;
    }

    /**
     * The click map is keyed by the order's cid. open_type is stored whenever present; for types 1
     * and 2 the "params" string also becomes videoVid. A missing params throws, and the silent
     * catch leaves only openSchemeType set.
     */
    public void parseCreativeClickMap(TadOrder orderObj, String cid, Object j) {
        if (j != null && (j instanceof JSONObject)) {
            JSONObject creativeObj = (JSONObject) j;
            if (!creativeObj.has(cid)) {
                return;
            }
            try {
                JSONObject reportObj = creativeObj.getJSONObject(cid);
                int openSchemeType = -1;
                if (reportObj.has("open_type")) {
                    openSchemeType = reportObj.getInt("open_type");
                    orderObj.openSchemeType = openSchemeType;
                }
                if (openSchemeType == 2 || openSchemeType == 1) {
                    orderObj.videoVid = reportObj.getString("params");
                }
            } catch (Throwable e) {
            }
        }
    }

    public void replaceWebpFodder(JSONArray array, TadOrder orderObj) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Runs only on API level 14 or higher with preload enabled; otherwise resourceUrl0 keeps
        // its value.
        if (sdkInt >= 14 && SplashAdConfig.getInstance().isPreloadEnabled()) {
            SLog.d("useWebpFodder");
        } else {
            SLog.d("NOT useWebpFodder");
            return;
        }

        String resourceUrl0 = orderObj.resourceUrl0;

        if (resourceUrl0 != null && resourceUrl0.contains("?")) {
            int index = resourceUrl0.indexOf("?");
            resourceUrl0 = resourceUrl0.substring(0, index);
        }

        int size = array.length();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject;
            try {
                jsonObject = array.getJSONObject(i);
                String name = jsonObject.getString("name");
                String webPUrl = jsonObject.getString("url");
                if (resourceUrl0 != null && resourceUrl0.endsWith(name)
                        && webPUrl != null && webPUrl.contains(name)) {
                    SLog.d("useWebpFodder replace:" + webPUrl);
                    orderObj.resourceUrl0 = webPUrl;
                } else {
                    SLog.i("useWebpFodder Not replace:" + name + "," + webPUrl
                            + "," + resourceUrl0);
                }
            } catch (JSONException e) {
                SLog.e(e.getMessage());
            }
        }
    }

    /**
     * Builds the element tree with background image and group list. Non-object groups are skipped,
     * so the array may be shorter than the JSON list. groupList stays unassigned when the key is
     * missing.
     */
    public SafetyCreativeElements parseSafetyCreativeElements(JSONObject securityAdObject) {
        if (securityAdObject == null) {
            return null;
        }
        SafetyCreativeElements element = new SafetyCreativeElements();
        element.encryptionType =
                securityAdObject.optInt("encryption_type");
        element.bgImage = parseSafetyCreativeElement(securityAdObject.optJSONObject("background_image"));

        JSONArray groupList = securityAdObject.optJSONArray("group_list");
        if (groupList != null) {
            List<SafetyCreativeElements.GroupListItem> groupItems = new ArrayList<>();
            for (int i = 0; i < groupList.length(); i++) {
                JSONObject groupObj = groupList.optJSONObject(i);
                if (groupObj != null) {
                    SafetyCreativeElements.GroupListItem item = parseGroupListItem(groupObj);
                    if (item != null){
                        groupItems.add(item);
                    }
                }
            }
            element.groupList = groupItems.toArray(new SafetyCreativeElements.GroupListItem[0]);
        }
        return element;
    }

    /**
     * Image, video and interactive URL are always set. Broken infos are read only from "config"
     * then "broken_infos", and are left unassigned when either is missing.
     */
    public SafetyCreativeElements.GroupListItem parseGroupListItem(JSONObject groupItem) {
        if (groupItem == null) {
            return null;
        }
        SafetyCreativeElements.GroupListItem item = new SafetyCreativeElements.GroupListItem();
        item.image = parseSafetyCreativeElement(groupItem.optJSONObject("image"));
        item.video = parseSafetyCreativeElement(groupItem.optJSONObject("video"));
        item.interactiveUrl = groupItem.optString("interactive_url");

        JSONObject file = groupItem.optJSONObject("config");
        if (file == null) {
            return item;
        }
        JSONArray broken_info = file.optJSONArray("broken_infos");
        if (broken_info == null) {
            return item;
        }
        List<SafetyCreativeElements.BrokenInfo> brokenInfos = new ArrayList<>();
        for (int i = 0; i < broken_info.length(); i++) {
            JSONObject groupObj = broken_info.optJSONObject(i);
            if (groupObj != null) {
                SafetyCreativeElements.BrokenInfo brokenInfo = new SafetyCreativeElements.BrokenInfo();
                brokenInfo.imageUrl = groupObj.optString("image_url");
                brokenInfo.positionType = groupObj.optInt("position_type");
                brokenInfos.add(brokenInfo);
            }
        }
        item.brokenInfos = brokenInfos.toArray(new SafetyCreativeElements.BrokenInfo[0]);
        return item;
    }

    /**
     * Copies three URL strings; missing keys become empty strings.
     */
    public SafetyCreativeElements.SafetyCreativeElement parseSafetyCreativeElement(JSONObject element) {
        if (element == null) {
            return null;
        }
        SafetyCreativeElements.SafetyCreativeElement item = new SafetyCreativeElements.SafetyCreativeElement();
        item.fileUrl = element.optString("file_url");
        item.fileUrlEncrypted = element.optString("file_url_encrypted");
        item.encryptedContentFileUrl = element.optString("encrypted_content_file_url");
        return item;
    }

    public void applyJumpAbilities(
            TadOrder orderObj, JSONArray jumpAbilitiesChainJSONArray) {
        // Replaces any earlier chain; an array with no objects sets mJumpAbility to null.
        if (orderObj != null && jumpAbilitiesChainJSONArray != null) {
            orderObj.mJumpAbility = parseJumpAbilityChain(jumpAbilitiesChainJSONArray);
        }
    }

    /**
     * cardObj must be non-null, since it is read without a check. The caller only passes a
     * JSONObject. Missing values become 0 or an empty string.
     */
    public FlipCardInfo parseFlipCardInfo(JSONObject cardObj) {
        FlipCardInfo flipCardInfo = new FlipCardInfo();
        flipCardInfo.cardStyle = cardObj.optInt("card_style", 0);
        flipCardInfo.activityStartTime = cardObj.optLong("activity_start_time", 0);
        flipCardInfo.countDownText = cardObj.optString("count_down_text");
        flipCardInfo.activityText = cardObj.optString("activity_text");
        flipCardInfo.themeColor = cardObj.optString("theme_color");
        flipCardInfo.logoUrl = cardObj.optString("logo_url");
        flipCardInfo.imageUrl = cardObj.optString("image_url");
        flipCardInfo.productFeaturesText = cardObj.optString("product_features_text");
        flipCardInfo.title = cardObj.optString("title");
        return flipCardInfo;
    }


    /**
     * Empty or missing name and logo keep the order's earlier values. The log line runs even when
     * advertiserInfoObj is null.
     */
    public void parseAdvertiserInfo(TadOrder orderObj, JSONObject advertiserInfoObj) {
        if (advertiserInfoObj != null) {
            String name = advertiserInfoObj.optString("name");
            String logo = advertiserInfoObj.optString("logo");

            if (!TextUtils.isEmpty(name)) {
                orderObj.advertiserName = name;
            }

            if (!TextUtils.isEmpty(logo)) {
                orderObj.advertiserLogo = logo;
            }
        }
        SLog.v("TadParser", "parseAdvertiserInfo: name: " + orderObj.advertiserName + " logo: " + orderObj.advertiserLogo);
    }

    public ComponentPositionInfo parseComponentPositionInfo(JSONObject positionObj) {
        if (positionObj == null) {
            return null;
        }
        final ComponentPositionInfo componentPositionInfo = new ComponentPositionInfo();
        // All four values default to Integer.MIN_VALUE, so an absent value can be told apart from
        // a real 0.
        componentPositionInfo.innerCircleRadius = positionObj.optInt("touch_ball_radius", Integer.MIN_VALUE);
        componentPositionInfo.innerCircleCenterMarginBottom = positionObj.optInt("touch_ball_center_margin_bottom",
                Integer.MIN_VALUE);
        componentPositionInfo.outerCircleRadius = positionObj.optInt("half_circle_radius", Integer.MIN_VALUE);
        componentPositionInfo.outerCircleCenterMarginBottom = positionObj.optInt("half_circle_center_margin_bottom",
                Integer.MIN_VALUE);
        return componentPositionInfo;
    }

    public void applyImageListAnimation(JSONObject imageListAnimationObj, TadOrder order) {
        if (order == null) {
            return;
        }
        // Assigns even a null result, so a null object clears any earlier animation.
        order.imageListAnimation = parseImageListAnimation(imageListAnimationObj);
    }

    public static ImageListAnimation parseImageListAnimation(JSONObject imageListAnimationObj) {
        if (imageListAnimationObj == null) {
            return null;
        }
        ImageListAnimation imageListAnimation = new ImageListAnimation();
        // The action button is hidden by default, and any non-zero value also hides it; only an
        // explicit 0 shows it.
        imageListAnimation.isHiddenActionButton = imageListAnimationObj.optInt("is_hidden_action_button", 1) != 0;
        imageListAnimation.appearTime = imageListAnimationObj.optInt("appear_time");
        imageListAnimation.animationType = imageListAnimationObj.optInt("animation_type");
        imageListAnimation.physicalProperty =
                parsePhysicalProperty(imageListAnimationObj.optJSONObject("physical_property"));
        imageListAnimation.imageList =
                parseStringList(imageListAnimationObj.optJSONArray("image_list"));
        imageListAnimation.imageAnimationSet =
                parseImageAnimationList(imageListAnimationObj.optJSONArray("image_animation_set"));
        return imageListAnimation;
    }

    public static PhysicalProperty parsePhysicalProperty(JSONObject physicalPropertyObj) {
        if (physicalPropertyObj == null) {
            return null;
        }
        Iterator<?> iterator = physicalPropertyObj.keys();
        // An empty object is treated like a missing one and yields null.
        if (!iterator.hasNext()) {
            return null;
        }
        PhysicalProperty physicalProperty = new PhysicalProperty();
        physicalProperty.interval = physicalPropertyObj.optLong("interval");
        physicalProperty.friction = (float) physicalPropertyObj.optDouble("friction");
        physicalProperty.elasticity = (float) physicalPropertyObj.optDouble("elasticity");
        physicalProperty.isElastic = physicalPropertyObj.optInt("is_elastic") == 1;
        physicalProperty.gravityMagnitude = (float) physicalPropertyObj.optDouble("gravity_magnitude");
        physicalProperty.gravityDirection = (float) physicalPropertyObj.optDouble("gravity_direction");
        physicalProperty.enableRotate = physicalPropertyObj.optInt("enable_rotate") == 1;
        return physicalProperty;
    }

    public static ImageAnimation parseImageAnimation(JSONObject imageAnimationObj) {
        if (imageAnimationObj == null) {
            return null;
        }
        ImageAnimation imageAnimation = new ImageAnimation();
        // image_index defaults to -1 when missing.
        imageAnimation.imageIndex = imageAnimationObj.optInt("image_index", -1);
        imageAnimation.enableClick = imageAnimationObj.optInt("enable_click") == 1;
        imageAnimation.imageAnimationPropertyList =
                parseImageAnimationProperties(imageAnimationObj.optJSONArray("image_animation"));
        return imageAnimation;
    }

    public static List<ImageAnimation> parseImageAnimationList(JSONArray imageAnimationArray) {
        if (imageAnimationArray == null) {
            return null;
        }
        List<ImageAnimation> imageAnimationList = new ArrayList<>();
        int size = imageAnimationArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject imageAnimation = imageAnimationArray.optJSONObject(i);
            // Non-object entries become null elements rather than being skipped, so the list
            // length and positions match the JSON array. parseImageAnimationProperties does the
            // same.
            imageAnimationList.add(parseImageAnimation(imageAnimation));
        }
        return imageAnimationList;
    }

    public static List<ImageAnimationProperty> parseImageAnimationProperties(JSONArray imageAnimationPropertyArray) {
        if (imageAnimationPropertyArray == null) {
            return null;
        }
        int size = imageAnimationPropertyArray.length();
        List<ImageAnimationProperty> imageAnimationPropertyList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            imageAnimationPropertyList.add(
                    parseImageAnimationProperty(imageAnimationPropertyArray.optJSONObject(i)));
        }
        return imageAnimationPropertyList;
    }

    public static ImageAnimationProperty parseImageAnimationProperty(JSONObject imageAnimationPropertyObj) {
        if (imageAnimationPropertyObj == null) {
            return null;
        }
        ImageAnimationProperty imageAnimationProperty = new ImageAnimationProperty();
        imageAnimationProperty.duration = imageAnimationPropertyObj.optInt("duration");
        imageAnimationProperty.point =
                parseAdPoint(imageAnimationPropertyObj.optJSONObject("point"));
        // Missing scale, rotate or alpha come out as NaN from optDouble. Callers must handle that,
        // not assume a 0 or 1 default.
        imageAnimationProperty.scale = (float) imageAnimationPropertyObj.optDouble("scale");
        imageAnimationProperty.rotate = (float) imageAnimationPropertyObj.optDouble("rotate");
        imageAnimationProperty.alpha = (float) imageAnimationPropertyObj.optDouble("alpha");
        imageAnimationProperty.enableBezier = imageAnimationPropertyObj.optInt("need_bezier") == 1;
        imageAnimationProperty.bezierC1 =
                parseAdPoint(imageAnimationPropertyObj.optJSONObject("bezier_c1"));
        imageAnimationProperty.bezierC2 =
                parseAdPoint(imageAnimationPropertyObj.optJSONObject("bezier_c2"));
        return imageAnimationProperty;
    }

    public static AdPoint parseAdPoint(JSONObject pointObj) {
        if (pointObj == null) {
            return null;
        }
        // Missing coordinates also become NaN.
        return new AdPoint((float) pointObj.optDouble("x"), (float) pointObj.optDouble("y"));
    }

    public static List<String> parseStringList(JSONArray stringArray) {
        if (stringArray == null) {
            return null;
        }
        List<String> stringList = new ArrayList<>();
        int size = stringArray.length();
        for (int i = 0; i < size; i++) {
            // Every position is kept: optString gives an empty string for a missing or null item
            // and the text form of a non-string value.
            stringList.add(stringArray.optString(i));
        }
        return stringList;
    }

    public void parseQuickAppInfo(JSONObject quickAppInfoObj, TadOrder order) {
        if (quickAppInfoObj == null || order == null) {
            return;
        }
        QuickAppInfo quickAppInfo = new QuickAppInfo();
        quickAppInfo.hapAppPkgName = quickAppInfoObj.optString("hap_package_name");
        quickAppInfo.hapAppScheme = quickAppInfoObj.optString("hap_jump_scheme");
        quickAppInfo.hapAppName = quickAppInfoObj.optString("hap_name");
        // Only 1 marks the quick app as blacklisted.
        quickAppInfo.isInBlackList = quickAppInfoObj.optInt("is_in_hap_black_list") == 1;
        order.quickAppInfo = quickAppInfo;
    }

    public List<RotateItemInfo> parseRotateItems(JSONArray rotateItemsArray) {
        if (rotateItemsArray == null || rotateItemsArray.length() == 0) {
            return null;
        }
        // Non-object entries are skipped, so list positions may not match the JSON array. Null or
        // empty input gives null.
        List<RotateItemInfo> rotateItemInfoList = new ArrayList<>();
        for (int i = 0; i < rotateItemsArray.length(); i++) {
            JSONObject rotateItemObj = rotateItemsArray.optJSONObject(i);
            if (rotateItemObj != null) {
                RotateItemInfo rotateItemInfo = new RotateItemInfo();
                rotateItemInfo.resourceUrl0 = rotateItemObj.optString("resource_url0");
                rotateItemInfo.video = rotateItemObj.optString("video");
                rotateItemInfoList.add(rotateItemInfo);
            }
        }
        return rotateItemInfoList;
    }

    public boolean enableContractUseRealtimeOrder(JSONObject contractObj, RotInfo rotInfo) {
        // 开关关闭时不使用实时数据
        if (!SplashConfig.getInstance().isEnableRealTimeUseBackendData()) {
            return false;
        }
        JSONArray broadcastArray = contractObj.optJSONArray("order");
        if (broadcastArray == null || broadcastArray.length() < 1) {
            return false;
        }
        // Only the first entry of the "order" array decides, and only a value of 1 for
        // use_realtime_order enables real-time use.
        JSONObject broadcastItem = broadcastArray.optJSONObject(0);
        if (broadcastItem == null) {
            return false;
        }
        int useRealTime = broadcastItem.optInt("use_realtime_order");
        return useRealTime == 1;
    }
}
