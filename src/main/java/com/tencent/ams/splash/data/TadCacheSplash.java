/*
 * Keeps the stored splash ad cache (a map from ad slots to rotation entries plus a map of orders
 * keyed by uoid) as one lazily loaded shared instance, and turns it into the id lists sent with a
 * real-time ad request. get() first restores the instance from a Parcel and checks it against MD5
 * digests of both maps taken by encodeSelf. When that copy is missing or fails the check, it falls
 * back to the Serializable copy, or to an empty instance. The two request builders walk a slot's
 * rotation entries and keep orders whose image, video, H5 or icon resources are already cached;
 * they store the lists they build in fields that the matching getters return later.
 * removeExpiredOrder drops orders that no slot references any more.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.cache.SplashCache2;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadH5Manager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 存储params和order的集合类
 */

public class TadCacheSplash extends SplashCache {

    private static final long serialVersionUID = -7891271544087833221L;

    private static final String TAG = "TadCacheSplash";
    /**
     * Shared instance, set only inside get() and its Serializable fallback and cleared by reset();
     * get() runs under the class lock.
     */
    private static TadCacheSplash sINSTANCE;
    /**
     * Rebuilds an instance through the Parcel constructor, which must read values in the same
     * order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<TadCacheSplash> CREATOR =
            new Parcelable.Creator<TadCacheSplash>() {

                @Override
                public TadCacheSplash createFromParcel(Parcel source) {
                    return new TadCacheSplash(source);
                }

                @Override
                public TadCacheSplash[] newArray(int size) {
                    return new TadCacheSplash[size];
                }
            };

    /**
     * Result of the last brand build that found rotation entries: keys "uoids" and "oids" hold
     * lists of equal length, where index i in both names the same order or the same placeholder
     * pair; null until such a build runs.
     */
    private Map<String, ArrayList<String>> cachedBrandOrderList;   // 本地的order广告List
    /**
     * Result of the last effect build: keys "aids", "cids", "aidtss" and "adContexts" hold four
     * lists of equal length, one entry per order that passed the resource checks.
     */
    private Map<String, ArrayList<String>> cachedEffectOrderList;  // 本地可用效果Order广告List

    /**
     * Digests of indexMap and orderMap, written by encodeSelf, carried through the Parcel and
     * compared by validateSelf; a stored empty string never passes that comparison.
     */
    private String splashAdMapMd5 = "";
    private String orderMapMd5 = "";

    // 版本号
    private long parcelVersionId = -20200417L;

    /**
     * Empty cache, also used by the Serializable fallback when neither stored copy can be loaded.
     */
    public TadCacheSplash() {
        super();
    }

    /**
     * Loads on the first call and returns the same instance afterwards; the result is never null
     * because every failed path ends in readSplashCacheWithSerializable, which creates an empty
     * cache as a last resort. Trace: a Parcel copy whose digests no longer match its maps is
     * discarded, the Serializable copy replaces it, and debug event 49 is fired.
     */
    public static synchronized TadCacheSplash get() {
        if (sINSTANCE == null) {
            sINSTANCE = SplashCache2.readSplashFromParcel();
            if (sINSTANCE == null) {
                SLog.d(TAG, "sINSTANCE == null");
                // No Parcel copy, so the Serializable copy is the next source.
                readSplashCacheWithSerializable(false);
            } else {
                long start = CostAnalysis.getCurrentTime();
                boolean isValidate = sINSTANCE.validateSelf();
                CostAnalysis.logCost("[TadCacheSplash.get] validateSelf",
                        CostAnalysis.getCurrentTime() - start);
                SLog.d(TAG, "validateSelf, isValid: " + isValidate);

                // A failed check replaces the Parcel instance entirely; sINSTANCE is overwritten
                // inside the fallback before event 49 is fired.
                if (!isValidate) {
                    // 校验失败的话需要再尝试用Serializable读取一次缓存
                    readSplashCacheWithSerializable(true);
                    EventCenter.getInstance().fireDebugEvent(49,
                            "Parcelable success but md5 check failed.", null);
                }
            }
        }
        return sINSTANCE;
    }

    /**
     * Sets sINSTANCE to the Serializable copy, or to a new empty cache when that is missing as
     * well; the flag only picks the debug event that reports a successful fallback (5 after a
     * failed digest check, 4 after a missing Parcel copy).
     */
    private static void readSplashCacheWithSerializable(boolean fromParcelValidateErr) {
        sINSTANCE = SplashCache2.readSplashCache();
        SLog.e(TAG, "readSplashCache with Serializable, TadCacheSplash: " + sINSTANCE);
        if (sINSTANCE == null) {
            sINSTANCE = new TadCacheSplash();
            EventCenter.getInstance().fireDebugEvent(45
                    , "Parcelable and Serializable all failed.", null);
        } else {
            if (fromParcelValidateErr) {
                EventCenter.getInstance().fireDebugEvent(
                        5,
                        "cache order with Parcelable validate error but Seializable success.",
                        null);
            } else {
                EventCenter.getInstance().fireDebugEvent(
                        4,
                        "cache order with Parcelable error but Seializable success.",
                        null);
            }
        }
    }

    /**
     * 获取本地缓存中指定loc下的品牌Order，
     * 资源已经缓存好的order加入列表，否则按规则放入模拟竞价订单或占位ID。
     */
    public Map<String, ArrayList<String>> getCachedBrandOrderForRealTimeRequest(String loc, boolean
            needReportRealTimeValidError) {
        // Returns null when either map is empty, loc is empty, or the slot is unknown or has no
        // rotation entries; otherwise it rebuilds cachedBrandOrderList and returns it. Each
        // rotation entry adds at most one pair. Example: rotation [A, B, C], where A is absent
        // from orderMap, B has a cached image and no special style, and C is a video whose file is
        // not ready, with priceMode 1 and parallel selection enabled, gives uoids [placeholder,
        // B.uoid, C.uoid].
        SLog.d(TAG, "getCachedBrandOrderForRealTimeRequest:" + loc);
        if (AdCoreUtils.isEmpty(indexMap) || AdCoreUtils.isEmpty(orderMap)) {
            return null;
        }
        if (TextUtils.isEmpty(loc)) {
            return null;
        }

        TadLocItem item = indexMap.get(loc);
        SLog.d(TAG, "getCachedOrder: " + item);
        if (item != null && !AdCoreUtils.isEmpty(item.getRotInfos())) {

            // 把这些order轮训，把cache ok的加入列表

            RotInfo[] rotInfos = item.getRotInfos();
            ArrayList<String> uoids = new ArrayList<>();
            ArrayList<String> oids = new ArrayList<>();
            // A new map is built on every call that gets this far, so the previous result is
            // replaced, not appended to.
            cachedBrandOrderList = new HashMap<>();
            cachedBrandOrderList.put("uoids", uoids);
            cachedBrandOrderList.put("oids", oids);

            for (RotInfo order : rotInfos) {
                // Entries with no uoid add nothing.
                if (order != null && !TextUtils.isEmpty(order.getUoid())) {
                    TadOrder tadOrder = orderMap.get(order.getUoid());
                    // A rotation entry whose order is missing from orderMap still takes a position
                    // in both lists, as the fixed placeholder pair.
                    if (tadOrder == null) {
                        uoids.add("NwAAAAAAAAA=");
                        oids.add("55");
                        continue;
                    }

                    // Orders that fail this check or the red-envelope check are dropped and add no
                    // entry, unlike orders with missing main resources, which still get a
                    // placeholder or their bid ids.
                    if (!TadUtil.isBrokenOneShotReady(tadOrder)) {
                        SLog.i(TAG, "broken oneshot resource not exits.");
                        continue;
                    }

                    if (TadUtil.isCny7WithImageList(tadOrder)) {
                        // 检查红包卡片资源
                        if (!TadUtil.isRedEnvelopeImagesReady(tadOrder)) {
                            SLog.i(TAG, "red envelope image not exits.");
                            continue;
                        }
                    }

                    // loid is reset on the cached order object itself, before any resource check,
                    // so this also happens to orders that later get the placeholder pair.
                    tadOrder.loid = 0;
                    // Either of the two image cache kinds is enough; when neither has the image,
                    // checkOlympic2024ResExist can still accept the order from its creative
                    // elements.
                    boolean isImgResExist = TadImageManager.getInstance().isImageCached(tadOrder.resourceUrl0, 2)
                            || TadImageManager.getInstance().isImageCached(tadOrder.resourceUrl0, 1);

                    // 奥运会样式
                    if (!isImgResExist) {
                        isImgResExist = checkOlympic2024ResExist(tadOrder, needReportRealTimeValidError);
                    }

                    // With the image ready, style checks run in the order follow icon, Cny5, Cny9,
                    // Cny11, so an order matching several styles is judged only by the first
                    // match. The trailing continue keeps image orders out of the video and H5
                    // checks below.
                    if (isImgResExist) {
                        if (TadUtil.hasFollowIcon(tadOrder)) {
                            boolean isFollowUIconExist = TadImageManager.getInstance().isImageCached(tadOrder.followUIcon, 2);
                            SLog.d(TAG, "getCachedBrandOrderForRealTimeRequest, follow u, isFollowUIconExist: " + isFollowUIconExist);
                            if (isFollowUIconExist) {
                                uoids.add(tadOrder.uoid);
                                oids.add(tadOrder.oid);
                            } else {
                                addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                                if (needReportRealTimeValidError) {
                                    EventCenter.getInstance().fireCustomEvent(1655, "Follow u material not exist.", tadOrder, isFollowUIconExist ? "1" : "0");
                                }
                            }
                        } else if (TadUtil.isCny5Enabled(tadOrder)) {
                            handleShakeAndClickOrder(tadOrder, uoids, oids, needReportRealTimeValidError);
                        } else if (TadUtil.isCny9Enabled(tadOrder)) {
                            if (TadUtil.isFodderReady(TadUtil.getGestureIconUrl(tadOrder))) {
                                uoids.add(tadOrder.uoid);
                                oids.add(tadOrder.oid);
                            } else {
                                addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                                if (needReportRealTimeValidError) {
                                    EventCenter.getInstance().fireCustomEvent(1655, "Follow u material not exist.", tadOrder, "0");
                                }
                            }
                        } else if (TadUtil.isCny11Enabled(tadOrder)) {
                            if (TadUtil.isFodderReady(TadUtil.getGestureIconUrl(tadOrder)) && TadUtil.isFodderReady(TadUtil.getEasterEggImageUrl(tadOrder))) {
                                uoids.add(tadOrder.uoid);
                                oids.add(tadOrder.oid);
                            } else {
                                addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                                if (needReportRealTimeValidError) {
                                    EventCenter.getInstance().fireCustomEvent(1655, "Follow u material not exist.", tadOrder, "0");
                                }
                            }
                        } else {
                            uoids.add(tadOrder.uoid);
                            oids.add(tadOrder.oid);
                        }
                        continue;
                    }

                    // Reached only when no image resource was found; only subType 2 (H5) and 1
                    // (video) can add the real ids here, and both drop to the final fallback call
                    // when their player is unsupported.
                    boolean isVideoFileExist;
                    if (tadOrder.subType == 2) {
                        if (TadH5Manager.getInstance().isSdkSupported()) {
                            boolean isOthersH5Exist = TadH5Manager.getInstance().isCached(tadOrder.resourceUrl1);
                            if (isOthersH5Exist) {
                                uoids.add(tadOrder.uoid);
                                oids.add(tadOrder.oid);
                                continue;
                            }
                        }
                    } else if (tadOrder.subType == 1) {
                        // A video order with a follow icon needs three cached items: the video
                        // file, the follow icon and the last-frame image; any missing one sends
                        // the order to addOrReplaceOrderIdToRealTimeParam.
                        if (SplashVideoManager.getInstance().canPlayVideo()) {
                            if (TadUtil.hasFollowIcon(tadOrder)) {
                                boolean isVideoLastFrameImgExist = TadImageManager.getInstance().isImageCached(tadOrder.videoLastFrameImg, 2);
                                boolean isFollowUIconExist = TadImageManager.getInstance().isImageCached(tadOrder.followUIcon, 2);
                                isVideoFileExist = SplashVideoManager.getInstance().isVideoFileReady(tadOrder);
                                SLog.d(TAG, "getCachedBrandOrderForRealTimeRequest, follow u, isVideoLastFrameImgExist: " + isVideoLastFrameImgExist + ", isFollowUIconExist: " + isFollowUIconExist + ", isVideoExist: " + isVideoFileExist);
                                if (isVideoFileExist && isFollowUIconExist && isVideoLastFrameImgExist) {
                                    uoids.add(tadOrder.uoid);
                                    oids.add(tadOrder.oid);
                                } else {
                                    addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                                    if (needReportRealTimeValidError) {
                                        EventCenter.getInstance().fireCustomEvent(1655, "Follow u material not exist.", tadOrder, isFollowUIconExist ? "1" : "0");
                                    }
                                }
                            } else if (TadUtil.isCny5Enabled(tadOrder)) {
                                handleShakeAndClickOrder(tadOrder, uoids, oids, needReportRealTimeValidError);
                            } else if (TadUtil.isCny9Enabled(tadOrder)) {
                                if (TadUtil.isFodderReady(TadUtil.getGestureIconUrl(tadOrder))) {
                                    uoids.add(tadOrder.uoid);
                                    oids.add(tadOrder.oid);
                                } else {
                                    addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                                    if (needReportRealTimeValidError) {
                                        EventCenter.getInstance().fireCustomEvent(1655, "Follow u material not exist.", tadOrder, "0");
                                    }
                                }
                            } else if (TadUtil.isCny11Enabled(tadOrder)) {
                                if (TadUtil.isFodderReady(TadUtil.getGestureIconUrl(tadOrder)) && TadUtil.isFodderReady(TadUtil.getEasterEggImageUrl(tadOrder))) {
                                    uoids.add(tadOrder.uoid);
                                    oids.add(tadOrder.oid);
                                } else {
                                    addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                                    if (needReportRealTimeValidError) {
                                        EventCenter.getInstance().fireCustomEvent(1655, "Follow u material not exist.", tadOrder, "0");
                                    }
                                }
                            } else if (SplashVideoManager.getInstance().isVideoFileReady(tadOrder)) {
                                uoids.add(tadOrder.uoid);
                                oids.add(tadOrder.oid);
                            } else {
                                addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                            }
                            // Skips the trailing fallback call so the order is not added a second
                            // time.
                            continue;
                        }
                    }

                    // 视频和H5均不存在，则请求时放个假ID
                    addOrReplaceOrderIdToRealTimeParam(tadOrder, uoids, oids);
                }
            }
            // Can hold entries even when no order had its resources ready, because placeholder and
            // bid pairs are still added.
            return cachedBrandOrderList;
        }
        return null;
    }

    /**
     * 奥运会样式图片检查
     * 检查背景图和分组列表中的图片，遍历检查资源是否存在
     */
    private boolean checkOlympic2024ResExist(@NonNull TadOrder order, boolean needReportRealTimeValidError) {
        // Returns true only for Cny16Or17 orders whose background and every non-null group image
        // are cached under the elements' encryption type. When the flag is set, event 1657 reports
        // "0" for a missing background and "1" for the first missing group image; a missing style,
        // null elements or an empty group list return false without an event.
        if (!TadUtil.isCny16Or17(order)) {
            return false;
        }

        SafetyCreativeElements safetyCreativeElements = order.safetyCreativeElements;
        if (safetyCreativeElements == null) {
            SLog.w(TAG, "olympic2024 safety creative elements data null.");
            return false;
        }

        boolean isBgResExist = checkSafeCreativeResExist(safetyCreativeElements.bgImage, order.safetyCreativeElements.encryptionType);
        if (!isBgResExist) {
            SLog.w(TAG, "olympic2024 bg image resource not exits.");
            if (needReportRealTimeValidError) {
                EventCenter.getInstance().fireCustomEvent(1657, "Olympic2024 res not exist.", order, "0");
            }
            return false;
        }

        SafetyCreativeElements.GroupListItem[] groupListItems = order.safetyCreativeElements.groupList;
        if (groupListItems == null || groupListItems.length == 0) {
            SLog.w(TAG, "olympic2024 group list is empty.");
            return false;
        }

        // 遍历图片，只要有一个资源不存在，就不满足
        boolean isImgExist = true;
        // Null items are skipped, so a group list of only nulls passes once the background is
        // cached; the loop stops at the first missing image, so at most one group event is fired.
        for (SafetyCreativeElements.GroupListItem item : groupListItems) {
            if (item == null) {
                continue;
            }
            if (!checkSafeCreativeResExist(item.image, order.safetyCreativeElements.encryptionType)) {
                isImgExist = false;
                SLog.w(TAG, "olympic2024 group list item image resource not exits.");
                if (needReportRealTimeValidError) {
                    EventCenter.getInstance().fireCustomEvent(1657, "Olympic2024 res not exist.", order, "1");
                }
                break;
            }
        }
        return isImgExist;
    }

    /**
     * Pair added for an order whose resources are not ready: priceMode 1 with parallel order
     * selection enabled keeps the order's own ids; any other case adds "NwAAAAAAAAA=" and "55". A
     * null argument adds nothing, which leaves the order without an entry.
     */
    private void addOrReplaceOrderIdToRealTimeParam(TadOrder order, ArrayList<String> uoids, ArrayList<String> oids) {
        if (order != null && uoids != null && oids != null) {
            // 这里放的是 先看 模拟竞价订单， 如果支持并行选单，就放模拟竞价订单，否则放空ID
            if (order.priceMode == 1 && SplashConfig.getInstance().isEnableParallelSelectOrder()) {
                uoids.add(order.uoid);
                oids.add(order.oid);
            } else {
                uoids.add("NwAAAAAAAAA=");
                oids.add("55");
            }
        }
    }

    /**
     * 检查安全创意单素材是否已经缓存
     * @param element SafetyCreativeElement
     * @param encryptionType encryptionType, 0 - 不加密（检查fileUrl）；1、2 - 加密（检查encryptedContentFileUrl）
     * @return true - 已缓存；false - 未缓存；
     */
    private boolean checkSafeCreativeResExist(SafetyCreativeElements.SafetyCreativeElement element,
                                              int encryptionType) {
        // A null element counts as not cached; any encryptionType other than 1 or 2, not only 0,
        // is checked through fileUrl.
        if (element == null) {
            return false;
        }
        if (encryptionType == 1) {
            return TadImageManager.getInstance().isImageCached(element.encryptedContentFileUrl, 3);
        } else if (encryptionType == 2) {
            return TadImageManager.getInstance().isImageCached(element.encryptedContentFileUrl, 4);
        }

        return TadImageManager.getInstance().isImageCached(element.fileUrl, 2);
    }

    // 摇一摇、热区创意：icon已缓存则加入uoid、oid
    private void handleShakeAndClickOrder(TadOrder order, ArrayList<String> uoids, ArrayList<String> oids, boolean needReportRealTimeValidError) {
        // The icon is checked through TadUtil.isIconReady; a missing icon gets the same fallback
        // pair as the other styles, plus event 1656 when the flag is set.
        SLog.i(TAG, "handleShakeAndClickOrder");
        if (order != null && uoids != null && oids != null) {
            if (TadUtil.isIconReady(order)) {
                uoids.add(order.uoid);
                oids.add(order.oid);
            } else {
                SLog.w(TAG, "shake and click order's icon not exits.");
                addOrReplaceOrderIdToRealTimeParam(order, uoids, oids);
                if (needReportRealTimeValidError) {
                    EventCenter.getInstance().fireCustomEvent(
                            1656,
                            "ShakeAndClick icon not exist.", order, null);
                }
            }
        }
    }

    /** The pass-through trace id that the cached orders carry (the first non-empty one), or null. */
    public String getAmsTraceId() {
        // The local map hides the field and is read through getOrderMap(); since it is a HashMap,
        // which trace id is returned when orders carry different ones depends on its iteration
        // order.
        HashMap<String, TadOrder> orderMap = getOrderMap();
        if (orderMap != null) {
            for (TadOrder order : orderMap.values()) {
                if (order != null && !TextUtils.isEmpty(order.amsTraceId)) {
                    return order.amsTraceId;
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored result without rebuilding it: null before any brand build found rotation
     * entries, and unchanged by later calls that returned null early.
     */
    public Map<String, ArrayList<String>> getCachedBrandOrderList() {
        return cachedBrandOrderList;
    }

    /**
     * Builds the lists for the fixed slot key "effect". Unlike the brand build, orders missing
     * from orderMap or without ready resources are skipped rather than replaced, so the lists can
     * be shorter than the rotation, and no error events are fired. Example: one accepted order
     * with oid "a", cid "c", aidTs 0 and a null adContext gives aids ["a"], cids ["c"], aidtss
     * [""], adContexts [""].
     */
    public Map<String, ArrayList<String>> getCachedEffectOrderForRealTimeRequest() {
        SLog.d(TAG, "getCachedEffectOrderForRealTimeRequest");
        if (AdCoreUtils.isEmpty(indexMap) || AdCoreUtils.isEmpty(orderMap)) {
            return null;
        }

        TadLocItem item = indexMap.get("effect");
        SLog.d(TAG, "getCachedEffectOrderForRealTimeRequest: " + item);
        if (item != null && !AdCoreUtils.isEmpty(item.getRotInfos())) {

            RotInfo[] rotInfos = item.getRotInfos();
            ArrayList<String> aids = new ArrayList<>();
            ArrayList<String> cids = new ArrayList<>();
            ArrayList<String> aidtss = new ArrayList<>();
            ArrayList<String> adContexts = new ArrayList<>();
            // Replaced on every call that gets this far; early returns leave the previous result
            // in place.
            this.cachedEffectOrderList = new HashMap<>();
            cachedEffectOrderList.put("aids", aids);
            cachedEffectOrderList.put("cids", cids);
            cachedEffectOrderList.put("aidtss", aidtss);
            cachedEffectOrderList.put("adContexts", adContexts);

            for (RotInfo rotInfo : rotInfos) {
                if (rotInfo != null && !TextUtils.isEmpty(rotInfo.getUoid())) {
                    TadOrder order = orderMap.get(rotInfo.getUoid());

                    if (order != null) {
                        if (!TadUtil.isBrokenOneShotReady(order)) {
                            SLog.i(TAG, "broken oneshot resource not exits.");
                            continue;
                        }

                        if (TadUtil.isCny7WithImageList(order)) {
                            // 检查红包卡片资源
                            if (!TadUtil.isRedEnvelopeImagesReady(order)) {
                                SLog.i(TAG, "red envelope image not exits.");
                                continue;
                            }
                        }

                        // Only the image path, followed by the Cny16Or17 creative check, can
                        // accept an order here; video and H5 orders with no image are never added.
                        boolean isImgOk = TadImageManager.getInstance().isImageCached(order.resourceUrl0, 2);
                        if (!isImgOk) {
                            isImgOk = TadImageManager.getInstance().isImageCached(order.resourceUrl0, 1);
                        }

                        // 奥运会样式
                        if (!isImgOk) {
                            isImgOk = checkOlympic2024ResExist(order, false);
                        }

                        if (isImgOk) {
                            // 摇一摇样式检测摇一摇图标资源
                            if (TadUtil.isCny5Enabled(order) && !TadUtil.isIconReady(order)) {
                                SLog.w(TAG, "order's icon not exits.");
                                continue;
                            }
                            if (TadUtil.isCny9Enabled(order) && !TadUtil.isFodderReady(TadUtil.getGestureIconUrl(order))) {
                                SLog.w(TAG, "order's icon not exits.");
                                continue;
                            }
                            if (TadUtil.isCny11Enabled(order) && (!TadUtil.isFodderReady(TadUtil.getGestureIconUrl(order)) || !TadUtil.isFodderReady(TadUtil.getEasterEggImageUrl(order)))) {
                                SLog.w(TAG, "order's icon not exits.");
                                continue;
                            }
                            aids.add(order.oid);
                            cids.add(order.cid);
                            // A timestamp that is not positive and a null context are both sent as
                            // empty strings, so each accepted order adds exactly one entry to
                            // every list.
                            if (order.aidTs > 0) {
                                aidtss.add(String.valueOf(order.aidTs));
                            } else {
                                aidtss.add("");
                            }
                            adContexts.add(order.adContext != null ? order.adContext : "");
                        }
                    }
                }
            }

            return cachedEffectOrderList;
        }
        return null;
    }

    /**
     * Returns the stored effect result; null before any effect build found rotation entries.
     */
    public Map<String, ArrayList<String>> getCachedEffectOrderList() {
        return cachedEffectOrderList;
    }

    // 移除没有用到的缓存order
    public void removeExpiredOrder() {
        // Removes entries through the iterator so orderMap can change while it is walked. Null
        // orders and orders whose uoid no slot references are dropped; only order.uoid is checked,
        // not the entry key. With an empty indexMap every order is removed.
        if (AdCoreUtils.isEmpty(this.orderMap)) {
            return;
        }

        Set<Map.Entry<String, TadOrder>> entrySet = orderMap.entrySet();
        Iterator<Map.Entry<String, TadOrder>> iterator = entrySet.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, TadOrder> entry = iterator.next();
            TadOrder order = entry.getValue();

            if (order == null) {
                iterator.remove();
                continue;
            }
            if (!isValidOrder(order.uoid)) {
                iterator.remove();
            }
        }
    }

    // 判断是不是一个有效的order，只要indexMap中有它的身影，就认为它是有效的
    private boolean isValidOrder(String uoid) {
        // Looks in each slot's first-play entry, preview entry and rotation list. The first two
        // are matched ignoring case, the rotation list with exact case-sensitive equals. A null
        // uoid matches nothing, so such an order is removed.
        if (AdCoreUtils.isEmpty(this.indexMap)) {
            return false;
        }

        Set<Map.Entry<String, TadLocItem>> entrySet = indexMap.entrySet();
        for (Map.Entry<String, TadLocItem> entry : entrySet) {
            if (entry == null) {
                continue;
            }

            TadLocItem pos = entry.getValue();
            if (pos == null) {
                continue;
            }

            RotInfo rotInfo = pos.getFirstPlayRotInfo();
            if (rotInfo != null && !TextUtils.isEmpty(rotInfo.getUoid())) {
                if (rotInfo.getUoid().equalsIgnoreCase(uoid)) {
                    return true;
                }
            }

            rotInfo = pos.getPreviewRotInfo();
            if (rotInfo != null && !TextUtils.isEmpty(rotInfo.getUoid())) {
                if (rotInfo.getUoid().equalsIgnoreCase(uoid)) {
                    return true;
                }
            }

            RotInfo[] rotInfoArray = pos.getRotInfos();
            if (AdCoreUtils.isEmpty(rotInfoArray)) {
                continue;
            }
            for (RotInfo rotInfo2 : rotInfoArray) {
                if (rotInfo2 != null && !TextUtils.isEmpty(rotInfo2.getUoid())) {
                    if (rotInfo2.getUoid().equals(uoid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies the four references from another cache; a null argument changes nothing. The digests
     * and the built lists stay as they were, so validateSelf compares against the old digests
     * until encodeSelf runs again.
     */
    public void setSplashCache(SplashCache splashCache) {
        if (splashCache != null) {
            this.orderMap = splashCache.getOrderMap();
            this.indexMap = splashCache.getIndexMap();
            this.amsABTest = splashCache.getAmsABTest();
            this.ipv4PingUrl = splashCache.getIpv4PingUrl();
        }
    }

    /**
     * Clears the static shared instance even though it is called on an instance, so the next get()
     * loads again from storage.
     */
    public void reset() {
        sINSTANCE = null;
    }

    /**
     * Does nothing when validation is disabled and keeps the previous digests. Otherwise the maps
     * must not change between this call and writeToParcel, or the restored copy fails
     * validateSelf.
     */
    public void encodeSelf() {
        SplashConfig config = SplashConfig.getInstance();
        if (!config.isEnableValidateSplashOrderCache()) {
            return;
        }

        splashAdMapMd5 = getMapMd5(indexMap);
        SLog.d(TAG, "encodeSelf splashAdMapMd5: " + splashAdMapMd5);
        orderMapMd5 = getMapMd5(orderMap);
        SLog.d(TAG, "encodeSelf orderMapMd5: " + orderMapMd5);
    }

    /**
     * Returns true without checking when validation is disabled. Otherwise both recomputed digests
     * must be non-empty and equal, ignoring case, to the stored ones. A null map yields "" and
     * fails, and so does a stored "" left by a Parcel read that threw.
     */
    public boolean validateSelf() {
        SplashConfig config = SplashConfig.getInstance();
        if (!config.isEnableValidateSplashOrderCache()) {
            return true;
        }

        String sMd5 = getMapMd5(indexMap);
        SLog.d(TAG, "sMd5: " + sMd5 + ", splashAdMapMd5: " + splashAdMapMd5);
        if (TextUtils.isEmpty(sMd5) || !sMd5.equalsIgnoreCase(splashAdMapMd5)) {
            return false;
        }

        String oMd5 = getMapMd5(orderMap);
        SLog.d(TAG, "oMd5: " + oMd5 + ", orderMapMd5: " + orderMapMd5);
        if (TextUtils.isEmpty(oMd5) || !oMd5.equalsIgnoreCase(orderMapMd5)) {
            return false;
        }
        return true;
    }

    /**
     * Copying into a TreeMap sorts entries by key, so the text, and with it the digest, does not
     * depend on HashMap iteration order; the digest covers whatever the values' toString prints. A
     * null key makes the natural-order TreeMap throw; the exception is caught and "" is returned,
     * just as for a null map.
     */
    private <T> String getMapMd5(Map<String, T> map) {
        String md5 = "";
        if (map != null) {
            try {
                Map<String, T> treeMap = new TreeMap<>(map);
                String objStr = treeMap.toString();
                md5 = AdCoreUtils.toMd5(objStr);
            } catch (Exception e) {
                SLog.e(TAG, "map to md5 error.", e);
            }
        }
        return md5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data first, then the version, then the two digests; the Parcel constructor
        // reads them in exactly this order, so both methods must change together.
        super.writeToParcel(dest, flags);
        // 版本号
        dest.writeLong(parcelVersionId);
        // 注意这些值的顺序和读取值的顺序要一样
        dest.writeString(splashAdMapMd5);
        dest.writeString(orderMapMd5);
    }

    /**
     * Field initializers, including the version constant and the empty digests, run after
     * super(in) and before this body, so the comparison is always against the constant. A version
     * mismatch or read failure is logged and swallowed, and the object keeps empty digests. When
     * validation is enabled, validateSelf then rejects it and get() falls back to the Serializable
     * copy.
     */
    public TadCacheSplash(Parcel in) {
        super(in);
        try {
            long lastParcelVersionId = in.readLong();
            SLog.d(TAG, "TadCacheSplash" + ", parcelVersionId: "
                    + parcelVersionId + ", lastParcelVersionId: " + lastParcelVersionId);
            if (lastParcelVersionId != parcelVersionId) {
                // 版本号不同，抛出异常
                throw new RuntimeException("TadCacheSplash" + " parcelVersionId error.");
            }
            splashAdMapMd5 = in.readString();
            orderMapMd5 = in.readString();
        } catch (Throwable t) {
            SLog.e(TAG, "TadCacheSplash" + " Parcelable error.", t);
        }
    }
}
