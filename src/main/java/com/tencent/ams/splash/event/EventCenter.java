/*
 * Fans out splash-ad lifecycle, loss, download, interaction and error events from one process-wide
 * instance to every registered SplashEventHandler. Callers get the instance through getInstance,
 * register handlers with addEventHandler, and then call the fire methods. Each fire method writes
 * an SLog line and then calls one handler callback on every handler, synchronously, in
 * registration order, on the calling thread. The handler list is the only shared state, and events
 * fired before a handler is registered are neither stored nor replayed. Most fire methods pass
 * their arguments through unchanged; firePreloadOrderSuccess instead turns its channel map into a
 * JSON string, and several overloads fill in fixed defaults before delegating.
 */
package com.tencent.ams.splash.event;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadLocItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.report.ClickLinkReportHelper;
import com.tencent.ams.splash.utility.TadUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration and every fire method share the single handlers list. No method of this class
 * removes a handler, so a handler once added stays registered for the life of the instance unless
 * outside code edits the public list directly.
 */
public class EventCenter {
    /**
     * Each for-each loop below iterates the snapshot this copy-on-write list holds when the loop
     * starts. A handler added during dispatch is therefore not called for the event in flight, and
     * no ConcurrentModificationException can arise. Every add copies the backing array, which
     * suits rare registration and frequent firing. The field is public and not final, which is why
     * every method tests it for null first.
     */
    public List<SplashEventHandler> handlers = new CopyOnWriteArrayList<>();

    /**
     * The constructor is private, so the only instance is the one EventCenterHolder creates, and
     * all callers share one handler list.
     */
    private EventCenter() {
    }

    /**
     * The JVM initializes this holder, and so creates the EventCenter, the first time one of its
     * members is touched. That makes creation lazy and, under the class-initialization rules,
     * thread-safe without explicit locking.
     */
    public static class EventCenterHolder {
        /**
         * Assigned once during holder class initialization. Every getInstance call returns this
         * field as it currently stands.
         */
        public static EventCenter instance = new EventCenter();

        public static EventCenter getInstance() {
            return instance;
        }
    }

    /**
     * Delegates to the holder, so the singleton is built on first use rather than when EventCenter
     * itself loads.
     */
    public static EventCenter getInstance() {
        return EventCenterHolder.getInstance();
    }

    /**
     * 添加事件监听者
     */
    public void addEventHandler(SplashEventHandler handler) {
        // The log line is written before any check, so a null or duplicate handler still appears
        // in the log even though it is not added.
        SLog.i("EventCenter", "addEventHandler, handler: " + handler);
        if (handlers != null) {
            // Null handlers are dropped. contains relies on the handler's equals, so registering
            // the same or an equal object twice leaves a single entry that receives each event
            // once. Registration order is also dispatch order.
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    /**
     * 报空上报
     *
     * @param emptyItem 需要上报的报空数据
     */
    public void fireEmptyReport(TadEmptyItem emptyItem) {
        // Every fire method uses the same pattern: log, then loop. A handler that throws ends the
        // loop, so later handlers miss the event and the exception propagates to the caller. The
        // emptyItem is passed through to onEmptyReport even when it is null.
        SLog.i("EventCenter", "fireEmptyReport, emptyItem: " + emptyItem);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onEmptyReport(emptyItem);
            }
        }
    }

    /**
     * 素材全部不存在的回调
     */
    public void fireMaterialAllNotExist(TadOrder order, String callId) {
        SLog.i("EventCenter", "fireMaterialAllNotExist, order: " + order + ", selectId: " + callId);
        // Unlike most fire methods, a null order suppresses dispatch here, although the log line
        // above is still written. A non-null order goes with the callId to
        // onResourcePreCheckError.
        if (handlers != null && order != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onResourcePreCheckError(order, callId);
            }
        }
    }

    /**
     * 素材文件校验失败后的回调
     */
    public void fireMaterialCheckError(TadOrder order, String callId,
            @SplashEventHandler.MaterialType int materialType) {
        SLog.i("EventCenter", "fireMaterialCheckError, order: " + order + ", selectId: " + callId
                + ", materialType: " + materialType);
        // A null order is logged but not dispatched. materialType is meant to be one of the
        // SplashEventHandler.MaterialType values, but nothing in this method checks it before it
        // reaches onResourceCheckFailed.
        if (handlers != null && order != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onResourceCheckFailed(order, callId, materialType);
            }
        }
    }

    /**
     * 素材缓存文件不存在的回调
     */
    public void fireMaterialNotExist(TadOrder order, String callId, @SplashEventHandler.MaterialType int materialType) {
        SLog.i("EventCenter", "fireMaterialNotExist, order: " + order + ", selectId: " + callId + ", materialType: " + materialType);
        // Uses the same null-order guard as the other material checks. This variant reports a
        // missing cached file through onResourceCheckMissing.
        if (handlers != null && order != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onResourceCheckMissing(order, callId, materialType);
            }
        }
    }

    /**
     * 由于设备性能不足造成的素材播放失败的回调
     */
    public void fireMaterialPlayFailedDueToDeviceCapacityLow(TadOrder order, String callId,
            @SplashEventHandler.MaterialType int materialType) {
        SLog.i("EventCenter", "fireMaterialPlayFailedDueToDeviceCapacityLow, order: " + order + ", selectId: "
                + callId + ", materialType: " + materialType);
        // Also guarded against a null order. The device-capacity failure arrives as
        // onMaterialCheck, so handlers can tell it apart from the other material events only by
        // which callback fires.
        if (handlers != null && order != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialCheck(order, callId, materialType);
            }
        }
    }

    /**
     * 未满足后台播放间隔时不展示闪屏的回调
     */
    public void fireNotPassPlayBackgroundInterval(TadPojo item, String channelId) {
        SLog.i("EventCenter", "fireNotPassPlayBackgroundInterval, selectId: " + channelId);
        // item is not null-checked, so a null TadPojo reaches onLossCodeThree unchanged. The log
        // records only the channel id, under the label selectId.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLossCodeThree(item, channelId);
            }
        }
    }

    /**
     * 被DAP关闭时不展示闪屏回调
     */
    public void fireNotPassPlayByDapClose(TadPojo item, String channelId) {
        SLog.i("EventCenter", "fireNotPassPlayByDapClose, selectId: " + channelId);
        // As in fireNotPassPlayBackgroundInterval, only the channel id is logged. The item goes to
        // onLossCodeFive without a null check.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLossCodeFive(item, channelId);
            }
        }
    }

    /**
     * 未满足播放间隔时不展示闪屏的回调
     *
     * @param cause 触发原因
     */
    public void fireNotPassPlayInterval(String channelId, int cause) {
        // The NotPassPlayIntervalCause annotation at the end of this class declares DEFAULT 0 and
        // LIVE_PAGE 1. cause itself carries no annotation, so any int is forwarded unchanged to
        // onLossNoOrder. No order is passed to handlers for this event.
        SLog.i("EventCenter", "fireNotPassPlayInterval, selectId: " + channelId + ", cause:" + cause);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLossNoOrder(channelId, cause);
            }
        }
    }

    /**
     * 选单后再次检查播放间隔未通过的回调
     */
    public void fireNotPassPlayIntervalAfterOrderSelected(TadPojo item, String channelId) {
        // The item goes to onLossCodeSix without a null check, and the log shows only the channel
        // id.
        SLog.i("EventCenter", "fireNotPassPlayIntervalAfterOrderSelected, selectId: " + channelId);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLossCodeSix(item, channelId);
            }
        }
    }

    /**
     * 未通过播放策略的回调
     */
    public void fireNotPassPlayStrategy(String channelId, int processId, int causeType, int startFrom) {
        SLog.i("EventCenter", "fireNotPassPlayStrategy, selectId: " + channelId + ", startFrom: " + processId
                + ", errorType: " + causeType);
        // In the log, processId appears under the label startFrom and causeType under errorType,
        // while the startFrom argument is not logged at all. All four values reach onLossCodeOne
        // in signature order.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLossCodeOne(channelId, processId, causeType, startFrom);
            }
        }
    }

    /**
     * 奥运24互动上报
     *
     * @param urls            上报的链接
     * @param interactiveType 互动类型
     */
    public void fireOlympic24InteractiveReport(String urls, String interactiveType, String interactiveResult) {
        SLog.i("EventCenter", "fireOlympic24InteractiveReport, reportUrl: " + urls + ", interactiveType: "
                + interactiveType + ", index: " + interactiveResult);
        // The log labels urls as reportUrl and interactiveResult as index. All three strings are
        // forwarded untouched to onOldFileDeleted; this method does not parse urls.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOldFileDeleted(urls, interactiveType, interactiveResult);
            }
        }
    }

    /**
     * 奥运摇一摇互动View移除的回调
     */
    public void fireOlympicShakeInteractiveViewRemoved(TadOrder orderItem, int finishType) {
        SLog.i("EventCenter", "fireOlympicShakeInteractiveViewRemoved, order: " + orderItem
                + ", maxShakeAcceleration: " + finishType);
        // There is no null check on the order. finishType is logged under the label
        // maxShakeAcceleration and forwarded with the order to onInteractiveCancel.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveCancel(orderItem, finishType);
            }
        }
    }

    /**
     * 取消打开第三方 app
     */
    public void fireOpenAppCancel(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenAppCancel, appType: " + appType + ", order: " + order + ", localClickId: "
                + orderId + ", clickFrom: " + from);
        // Every open-app event here (Start, DialogCheck, NoDialog, Confirm, Cancel, DialogTimeout,
        // Fail, FailReport, H5, Finish) passes the order, appType and click id to its own handler
        // callback; this one uses onOpenAppCancel. The order may be null.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppCancel(order, appType, orderId, from);
            }
        }
    }

    /**
     * 确认打开第三方 app
     */
    public void fireOpenAppConfirm(TadOrder order, @SplashEventHandler.AppType int type, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenAppConfirm, appType: " + type + ", order: " + order + ", localClickId: "
                + orderId + ", clickFrom: " + from);
        // A confirmation reaches handlers as onOpenAppSuccess, not as a separate confirm callback.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppSuccess(order, type, orderId, from);
            }
        }
    }

    /**
     * 打开第三方 app 前的弹窗检查
     */
    public void fireOpenAppDialogCheck(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenAppDialogCheck, appType: " + appType + ", order: " + order + ", localClickId: "
                + orderId + ", clickFrom: " + from);
        // The dialog check reaches handlers as onOpenAppVisible, carrying the same four arguments
        // as the other dialog events.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppVisible(order, appType, orderId, from);
            }
        }
    }

    /**
     * 打开第三方 app 的弹窗超时
     */
    public void fireOpenAppDialogTimeout(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenAppDialogTimeout, appType: " + appType + ", order: " + order + ", clickFrom: "
                + from + "， localClickId: " + orderId);
        // The log prints clickFrom before localClickId, with a full-width comma between them. The
        // arguments still reach onOpenAppDialogTimeout in signature order.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppDialogTimeout(order, appType, orderId, from);
            }
        }
    }

    /**
     * 打开第三方 app 失败
     */
    public void fireOpenAppFail(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenAppFail, appType: " + appType + ", order: " + order + ", clickFrom: " + from);
        // orderId is forwarded to onOpenAppFailed but not written to the log.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppFailed(order, appType, orderId, from);
            }
        }
    }

    /**
     * Its log line uses the same fireOpenAppFail text as the method above, so the log alone cannot
     * tell the two apart. Handlers receive this event as onOpenAppNotInstalled. The click id is
     * forwarded but not logged.
     */
    public void fireOpenAppFailReport(TadOrder order, @SplashEventHandler.AppType int type, String localClickId, int from) {
        SLog.i("EventCenter", "fireOpenAppFail, appType: " + type + ", order: " + order + ", clickFrom: " + from);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppNotInstalled(order, type, localClickId, from);
            }
        }
    }

    /**
     * 打开第三方 app 结束
     */
    public void fireOpenAppFinish(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, boolean fromXiaoChengXu) {
        SLog.i("EventCenter", "fireOpenAppFinish, appType: " + appType + ", order: " + order + ", localClickId: "
                + orderId + ", result: " + fromXiaoChengXu);
        // The boolean is logged as result and forwarded as the last argument of onOpenAppResult.
        // Unlike the other open-app events, this one carries no click-source int.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppResult(order, appType, orderId, fromXiaoChengXu);
            }
        }
    }

    /**
     * 无需展示弹窗，直接打开第三方 app
     */
    public void fireOpenAppNoDialog(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenAppNoDialog, appType: " + appType + ", order: " + order + ", localClickId: "
                + orderId + ", clickFrom: " + from);
        // Handlers get onOpenAppJump with the same four arguments as the dialog variants, so they
        // can tell the two paths apart only by callback.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppJump(order, appType, orderId, from);
            }
        }
    }

    /**
     * 开始打开第三方 app
     */
    public void fireOpenAppStart(TadOrder order, @SplashEventHandler.AppType int appType, String orderId) {
        // This is the only open-app event without a from argument; it is forwarded as
        // onOpenAppStart.
        SLog.i("EventCenter", "fireOpenAppStart, appType: " + appType + ", order: " + order + ", localClickId: " + orderId);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppStart(order, appType, orderId);
            }
        }
    }

    /**
     * 打开 H5 页面
     */
    public void fireOpenH5(TadOrder order, @SplashEventHandler.AppType int appType, String orderId, int from) {
        SLog.i("EventCenter", "fireOpenH5, appType: " + appType + ", order: " + order + ", clickFrom: " + from);
        // Routed to onOpenAppLanding. orderId is forwarded but not logged.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenAppLanding(order, appType, orderId, from);
            }
        }
    }

    /**
     * 打开落地页
     */
    public void fireOpenLandingPage(TadOrder order) {
        SLog.i("EventCenter", "fireOpenLandingPage, order: " + order);
        // A null order is forwarded to onLandingPageOpen without a check.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLandingPageOpen(order);
            }
        }
    }

    /**
     * 增加播放轮次
     *
     * @param detailPlayQAndroid 是否为空单
     */
    public void fireAddPlayround(boolean detailPlayQAndroid) {
        SLog.i("EventCenter", "fireAddPlayround, isEmptyOrder: " + detailPlayQAndroid);
        // The flag is logged as isEmptyOrder and forwarded unchanged to onSplashVisibility. This
        // class keeps no play-round counter, so any counting happens in the handlers.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSplashVisibility(detailPlayQAndroid);
            }
        }
    }

    /**
     * 结束动画开始
     */
    public void fireEndAnimationStart(TadOrder order) {
        // Only the event name is logged, not the order. The order, possibly null, is forwarded to
        // onLocalSelectOrderHit.
        SLog.i("EventCenter", "fireEndAnimationStart");
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onLocalSelectOrderHit(order);
            }
        }
    }

    /**
     * 结束动画完成
     */
    public void fireEndAnimationFinish(TadOrder order) {
        // Again only the event name is logged; handlers receive onInteractiveEnd with the order.
        SLog.i("EventCenter", "fireEndAnimationFinish");
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveEnd(order);
            }
        }
    }

    /**
     * 结束动画完成后跳转
     *
     * @param curJumpAction 跳转类型
     * @param leftTtl       时长
     */
    public void fireEndAnimationFinishJump(TadOrder item, String curJumpAction, String leftTtl) {
        SLog.i("EventCenter", "fireEndAnimationFinishJump, jumpType: " + curJumpAction + ", duration: " + leftTtl);
        // Both jump values are strings and are forwarded untouched to onInteractiveMessage. The
        // log calls them jumpType and duration and leaves out the order.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveMessage(item, curJumpAction, leftTtl);
            }
        }
    }

    /**
     * 开放业务视图回调
     *
     * @param type appType
     * @param code errorCode
     */
    public void fireOpenBusinessViewCallback(TadOrder item, @SplashEventHandler.AppType int type,
            int code, int from) {
        // Only the error code is logged. The order, app type, code and source all go to
        // onOpenBusinessViewError.
        SLog.i("EventCenter", "fireOpenBusinessViewCallback, errorCode: " + code);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenBusinessViewError(item, type, code, from);
            }
        }
    }

    /**
     * 开放业务视图开始
     */
    public void fireOpenBusinessViewStart(TadOrder item, @SplashEventHandler.AppType int appType, int showOnly) {
        SLog.i("EventCenter", "fireOpenBusinessViewStart");
        // Nothing but the event name is logged. showOnly is an int, not a boolean, and is passed
        // as is to onOpenWechatStart.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenWechatStart(item, appType, showOnly);
            }
        }
    }

    /**
     * 开放业务视图结束
     *
     * @param item   order
     * @param result true表示成功，false表示失败
     */
    public void fireOpenBusinessViewFinish(TadOrder item, boolean result, int type) {
        SLog.i("EventCenter", "fireOpenBusinessViewFinish, result: " + result);
        // result and type both reach onOpenBusinessViewFinish, but type is not logged.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenBusinessViewFinish(item, result, type);
            }
        }
    }

    /**
     * 开放业务视图数据校验
     *
     * @param item   order
     * @param result true表示成功，false表示失败
     */
    public void fireOpenBusinessViewVerityData(TadOrder item, boolean result, int type) {
        SLog.i("EventCenter", "fireOpenBusinessViewVerityData, result: " + result);
        // Same shape as the finish event, routed to onOpenBusinessViewVerityData; type is again
        // unlogged.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenBusinessViewVerityData(item, result, type);
            }
        }
    }

    /**
     * 开放Sdk检查是否支持调用
     *
     * @param item    order
     * @param support true表示支持，false表示不支持
     */
    public void fireOpenBusinessViewVerityOpenSDK(TadOrder item, boolean support, int from) {
        // from is forwarded to onOpenBusinessViewVerityOpenSDKVersion but not logged.
        SLog.i("EventCenter", "fireOpenBusinessViewVerityOpenSDK, isSupport: " + support);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenBusinessViewVerityOpenSDKVersion(item, support, from);
            }
        }
    }

    /**
     * 开放Sdk检查微信版本是否支持调用
     *
     * @param item    order
     * @param support true表示支持，false表示不支持
     */
    public void fireOpenBusinessViewVerityWechatVersion(TadOrder item, boolean support, boolean visibility, int type) {
        SLog.i("EventCenter", "fireOpenBusinessViewVerityWechatVersion, isSupport: " + support);
        // visibility and type are forwarded to onOpenBusinessViewVerityWechatVersion without being
        // logged; only support appears in the log.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenBusinessViewVerityWechatVersion(item, support, visibility, type);
            }
        }
    }

    /**
     * 频控原因导致广告全部不能播放的回调
     */
    public void fireOrderAllCannotBePlayedByFrequencyLimit(String place, String channelId) {
        // place is logged under the label channel and the second id under selectId. Both strings
        // then go to onVideoLog.
        SLog.i("EventCenter", "fireOrderAllCannotBePlayedByFrequencyLimit, channel: " + place + ", selectId: " + channelId);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onVideoLog(place, channelId);
            }
        }
    }

    /**
     * 广告数据校验结果
     */
    public void fireOrderDataVerify(TadOrder item, @SplashEventHandler.AppType int appType,
            String orderId, int action, boolean result) {
        // The int action is logged as clickFrom. All five values go to onOpenSdkVerityData in
        // signature order.
        SLog.i("EventCenter", "fireOrderDataVerify, appType: " + appType + ", order: " + item
                + ", localClickId: " + orderId + ", clickFrom: " + action + ", result: " + result);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOpenSdkVerityData(item, appType, orderId, action, result);
            }
        }
    }

    /**
     * In the log, channelId appears under uoid, curUoid under selectId, and playWhenTimeout under
     * hasLowPriorityBrandOrder. Keep these label mappings in mind when matching log lines to
     * onVideo arguments, which follow the signature order.
     */
    public void fireOrderNotFoundByUoid(String place, boolean playWhenTimeout,
            String channelId, boolean firstTime, String curUoid) {
        SLog.i("EventCenter", "fireOrderNotFoundByUoid, channel: " + place + ", hasLowPriorityBrandOrder: "
                + playWhenTimeout + ", uoid: " + channelId
                + ", isFirstPlay: " + firstTime + ", selectId: " + curUoid);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onVideo(place, playWhenTimeout, channelId, firstTime, curUoid);
            }
        }
    }

    /**
     * 广告索引错误
     */
    public void fireOrderIndexError(String place, boolean playWhenTimeout, String custom) {
        // playWhenTimeout is logged as hasBrandOrder and custom as selectId; all three values go
        // to onVideoFlag.
        SLog.i("EventCenter", "fireOrderIndexError, channel: " + place + ", hasBrandOrder: "
                + playWhenTimeout + ", selectId: " + custom);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onVideoFlag(place, playWhenTimeout, custom);
            }
        }
    }

    /**
     * 未找到广告索引
     */
    public void fireOrderIndexNotFound(String requestId, String sid) {
        // requestId is logged under the label channel, and both strings go to onChannelRequest.
        SLog.i("EventCenter", "fireOrderIndexNotFound, channel: " + requestId + ", selectId: " + sid);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onChannelRequest(requestId, sid);
            }
        }
    }

    /**
     * 预加载拉单解析错误
     */
    public void firePreloadOrderParseError(String place, String callId) {
        // place and callId are logged as requestId and networkType, and onPreloadBody receives
        // them unchanged.
        SLog.i("EventCenter", "firePreloadOrderParseError, requestId: " + place + ", networkType: " + callId);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onPreloadBody(place, callId);
            }
        }
    }

    /**
     * 预加载素材下载错误
     */
    public void firePreloadMaterialError(TadOrder order, @SplashEventHandler.MaterialType int materialType,
            @SplashEventHandler.MaterialDownloadErrorType String msg) {
        // Supplies 0 as the trailing int, so callers without a special type share the full
        // dispatch path below.
        firePreloadMaterialErrorOfType(order, materialType, msg, 0);
    }

    /**
     * 预加载素材下载错误
     *
     * @param order        广告
     * @param materialType 素材类型
     * @param msg          错误原因
     */
    public void firePreloadMaterialErrorOfType(TadOrder order, @SplashEventHandler.MaterialType int materialType,
            @SplashEventHandler.MaterialDownloadErrorType String msg, int clickIndex) {
        // msg is meant to be a SplashEventHandler.MaterialDownloadErrorType string, but nothing
        // here checks it. clickIndex is logged as specialType and forwarded to
        // onMaterialDownloadError.
        SLog.i("EventCenter", "firePreloadMaterialError, order: " + order + ", materialType: "
                + materialType + ", errorType: " + msg + ", specialType: " + clickIndex);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialDownloadError(order, materialType, msg, clickIndex);
            }
        }
    }

    /**
     * Delegation is positional: duration lands in the third slot (logged as timeCost), msg in the
     * fourth (logged as networkType), and 0 in the last, the TadImageManager.SpecialImageType
     * slot. For example, duration 350 with msg "wifi" logs timeCost: 350, networkType: wifi,
     * enumerateCode: 0.
     */
    public void firePreloadMaterialSuccess(TadOrder order, @SplashEventHandler.MaterialType int materialType,
            long duration, String msg) {
        firePreloadMaterialSuccessOfType(order, materialType, duration, msg, 0);
    }

    /**
     * 预加载素材下载成功
     */
    public void firePreloadMaterialSuccessOfType(TadOrder order, @SplashEventHandler.MaterialType int materialType,
            long clickIndex, String callId, @TadImageManager.SpecialImageType int duration) {
        // Read the log labels rather than the parameter names: clickIndex is the long logged as
        // timeCost, callId is the string logged as networkType, and duration is the
        // SpecialImageType int logged as enumerateCode. onMaterialDownload receives them in
        // signature order.
        SLog.i("EventCenter", "firePreloadMaterialSuccess, materialType: " + materialType + ", order: " + order
                + ", timeCost: " + clickIndex + ", networkType: " + callId
                + ", enumerateCode: " + duration);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialDownload(order, materialType, clickIndex, callId, duration);
            }
        }
    }

    /**
     * 预加载 order 请求网络错误
     */
    public void firePreloadOrderNetworkError(String place, long requestCode, String preloadSelect) {
        // requestCode is a long logged as timeCost, and preloadSelect is logged as networkType.
        // onNetworkRequest receives all three.
        SLog.i("EventCenter", "firePreloadOrderNetworkError, requestId: " + place + ", timeCost: "
                + requestCode + ", networkType: " + preloadSelect);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onNetworkRequest(place, requestCode, preloadSelect);
            }
        }
    }

    /**
     * 预加载 order 请求成功
     */
    public void firePreloadOrderSuccess(String place, long timeCost, String preloadSelect, Map<String, TadLocItem> select) {
        // The raw map is logged through its toString before any conversion.
        SLog.i("EventCenter", "firePreloadOrderSuccess, requestId: " + place + ", timeCost: " + timeCost
                + ", networkType: " + preloadSelect + ", splashMap: " + select);
        // The JSON string is built only when the handler list is non-null. An empty list still
        // pays for the conversion even though nobody receives the result.
        if (handlers != null) {
            // hit stays an empty string when AdCoreUtils.isEmpty is true for the map, or when no
            // entry produced a JSON object. In both cases handlers receive "" rather than null.
            String hit = "";
            if (!AdCoreUtils.isEmpty(select)) {
                JSONArray array = new JSONArray();
                // Entries are visited in the map's own iteration order, which decides the order of
                // objects in the array.
                Iterator<Entry<String, TadLocItem>> iterator = select.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, TadLocItem> next = iterator.next();
                    JSONObject jsonObject = null;
                    try {
                        // Creates a fresh object for each entry and keys it by the channel name
                        // taken from the map key.
                        jsonObject = new JSONObject();
                        jsonObject.put("channel", next.getKey());
                        JSONObject splashObj = new JSONObject();
                        TadLocItem tadLocItem = next.getValue();
                        // continue jumps to the next entry before the add below, so a null
                        // TadLocItem contributes nothing to the array, not even its channel name.
                        if (tadLocItem == null) {
                            continue;
                        }
                        RotInfo[] rotInfos = tadLocItem.getRotInfos();
                        RotInfo firstPlayRotInfo = tadLocItem.getFirstPlayRotInfo();
                        String uoid = null;
                        // firstplayuoid comes from the item's first-play rotation info. It is left
                        // out of the JSON when that info is null or its uoid is empty.
                        if (firstPlayRotInfo != null) {
                            uoid = firstPlayRotInfo.getUoid();
                        }
                        // The same rotInfos array is joined twice with a comma separator, once
                        // with the flag false into "rot" and once with true into "uoid"; the flag
                        // is the only difference between the two calls.
                        splashObj.put("rot", TadUtil.joinOids(rotInfos, ",", false));
                        splashObj.put("uoid", TadUtil.joinOids(rotInfos, ",", true));
                        if (!TextUtils.isEmpty(uoid)) {
                            splashObj.put("firstplayuoid", uoid);
                        }
                        jsonObject.put("splash", splashObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        array.put(jsonObject);
                    }
                }
                // For example, a map of "a" to an item and "b" to null yields one element,
                // {"channel":"a","splash":{"rot":…,"uoid":…}}, and hit becomes that one-element
                // array as text. An array with no elements leaves hit empty.
                if (array.length() > 0) {
                    hit = array.toString();
                }
            }
            // The finished string is logged separately, so it can be compared with the raw map
            // from the first log line.
            SLog.i("EventCenter", "firePreloadOrderSuccess, indexJson: " + hit);

            // Handlers receive the JSON text, not the map, as the last argument of
            // onNetworkDetail.
            for (SplashEventHandler handler : handlers) {
                handler.onNetworkDetail(place, timeCost, preloadSelect, hit);
            }
        }
    }

    /**
     * 实时请求错误
     */
    public void fireRealTimeRequestError(String requestId, long timeCost, String networkType,
            String callId, int errorCode) {
        SLog.i("EventCenter", "fireRealTimeRequestError, requestId: " + requestId + ", timeCost: " + timeCost
                + ", networkType: " + networkType + ", selectId: " + callId);
        // errorCode is forwarded to onDownloadVideo but not logged.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onDownloadVideo(requestId, timeCost, networkType, callId, errorCode);
            }
        }
    }

    /**
     * 实时请求返回的 order 错误
     */
    public void fireRealTimeRequestOrderError(String requestId, long timeCost, String networkType,
            String callId, int errorCode) {
        SLog.i("EventCenter", "fireRealTimeRequestOrderError, requestId: " + requestId + ", timeCost: " + timeCost
                + ", networkType: " + networkType + ", selectId: " + callId);
        // Takes the same five arguments as fireRealTimeRequestError; only the callback,
        // onDownloadIndex, differs. errorCode is again left out of the log.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onDownloadIndex(requestId, timeCost, networkType, callId, errorCode);
            }
        }
    }

    /**
     * 实时请求未找到 order
     */
    public void fireRealTimeRequestOrderNotFound(String requestId, long timeCost, String networkType,
            String callId, int errorCode) {
        SLog.i("EventCenter", "fireRealTimeRequestOrderNotFound, requestId: " + requestId + ", timeCost: " + timeCost
                + ", networkType: " + networkType + ", selectId: " + callId);
        // Routed to onDownloadConfig. As with the other real-time request events, errorCode
        // reaches handlers but not the log.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onDownloadConfig(requestId, timeCost, networkType, callId, errorCode);
            }
        }
    }

    /**
     * 实时请求 返回空单
     */
    public void fireRealTimeRequestReturnEmptyOrder(TadPojo emptyItem, String requestId,
            long timeCost, String networkType, String callId, int errorCode) {
        SLog.i("EventCenter", "fireRealTimeRequestReturnEmptyOrder, requestId: " + requestId + ", timeCost: " + timeCost
                + ", networkType: " + networkType + ", selectId: " + callId);
        // The empty TadPojo is neither null-checked nor logged; it is the first argument of the
        // onDownloadJson call.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onDownloadJson(emptyItem, requestId, timeCost, networkType, callId, errorCode);
            }
        }
    }

    /**
     * 实时请求 返回真实广告
     */
    public void fireRealTimeRequestReturnRealOrder(TadOrder order, String requestId, long timeCost,
            String networkType, int pageType, String callId, int errorCode) {
        SLog.i("EventCenter", "fireRealTimeRequestReturnRealOrder, requestId: " + requestId + ", timeCost: " + timeCost
                + ", networkType: " + networkType + ", playround: " + pageType + ", selectId: " + callId);
        // pageType is logged as playround. The order, possibly null, goes first to
        // onMaterialRequest.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialRequest(order, requestId, timeCost, networkType, pageType, callId, errorCode);
            }
        }
    }

    /**
     * 奖励页开始
     */
    public void fireBonusPageStart(TadOrder order) {
        SLog.i("EventCenter", "fireBonusPageStart, order: " + order);
        // Forwarded to onInteractiveStart without a null check.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveStart(order);
            }
        }
    }

    /**
     * 奖励页关闭回调
     *
     * @param order 当前广告 {@link TadOrder}
     */
    public void fireBonusPageClosed(TadOrder order, int nonCompletedMsg, long totalRoundPlayRealDaration) {
        SLog.i("EventCenter", "fireBonusPageClosed, order: " + order + ", notFinishType:" + nonCompletedMsg);
        // The long duration is forwarded to onInteractiveDuration but left out of the log.
        // nonCompletedMsg is an int logged as notFinishType.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveDuration(order, nonCompletedMsg, totalRoundPlayRealDaration);
            }
        }
    }

    /**
     * 奖励页视频未播放完成回调
     *
     * @param order 当前广告 {@link TadOrder}
     */
    public void fireBonusPageVideoPlayUnfinished(TadOrder order, int errorMsg) {
        SLog.i("EventCenter", "fireBonusPageVideoPlayUnfinished, order: " + order + ", notFinishType:" + errorMsg);
        // errorMsg is an int, logged as notFinishType, and reaches onInteractiveFail.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveFail(order, errorMsg);
            }
        }
    }

    /**
     * 奖励页视频播放完成回调
     *
     * @param order 当前广告
     */
    public void fireBonusPageVideoPlayFinished(TadOrder order, int completeType) {
        SLog.i("EventCenter", "fireBonusPageVideoPlayFinished, order: " + order + ", finishType:" + completeType);
        // completeType is logged as finishType and goes to onInteractiveState.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveState(order, completeType);
            }
        }
    }

    /**
     * 奖励页视频开始播放回调
     *
     * @param order 当前广告
     */
    public void fireBonusPageVideoPlayStart(TadOrder order, boolean preloadVideoGoSuccess) {
        SLog.i("EventCenter", "fireBonusPageVideoPlayStart, order: " + order + ", preload:" + preloadVideoGoSuccess);
        // The boolean is logged as preload and delivered through onInteractiveResult.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveResult(order, preloadVideoGoSuccess);
            }
        }
    }

    /**
     * 实时闪屏上报
     *
     * @param order   order
     * @param seconds 错误码
     */
    public void fireRealTimeSplashReport(TadOrder order, int seconds, String[] oids,
            String[] sessionIds) {
        // seconds is logged as errorCode. The two arrays are neither logged nor copied; they are
        // passed by reference to onRealtimeSplashEvent, so a handler that changes an element
        // changes the caller's array.
        SLog.i("EventCenter", "fireRealTimeSplashReport errorCode: " + seconds + ", order: " + order);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onRealtimeSplashEvent(order, seconds, oids, sessionIds);
            }
        }
    }

    /**
     * 上报异常
     */
    public void fireReportException(Throwable e, String extra) {
        // The Throwable is logged only through its toString, with no stack trace. Handlers receive
        // the object itself through onException.
        SLog.i("EventCenter", "fireReportException, e: " + e + ", extra: " + extra);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onException(e, extra);
            }
        }
    }

    /**
     * 上报损耗
     */
    public void fireReportLoss(int lossCode) {
        SLog.i("EventCenter", "fireReportLoss, lossCode: " + lossCode);
        // The single int code is forwarded to onSplashLoss with no range check.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSplashLoss(lossCode);
            }
        }
    }

    /**
     * Neither the order nor the type string is checked for null before both reach
     * onResourceCheckError.
     */
    public void fireReportMind(TadOrder order, String type) {
        SLog.i("EventCenter", "fireReportMind, order: " + order + ", type: " + type);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onResourceCheckError(order, type);
            }
        }
    }

    /**
     * Overload resolution picks this version from the float arguments. It is routed to
     * onTouchPointClick, and the coordinates and extra string are not logged.
     */
    public void fireRewardedAdExposure(TadOrder order, float x, float y, String extra) {
        SLog.i("EventCenter", "fireRewardedAdExposure , order: " + order);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onTouchPointClick(order, x, y, extra);
            }
        }
    }

    /**
     * The boolean overload goes to onExposurePing instead. Both overloads share the
     * fireRewardedAdExposure log prefix, so the logged isExp field tells them apart.
     */
    public void fireRewardedAdExposure(TadOrder order, boolean isExp) {
        SLog.i("EventCenter", "fireRewardedAdExposure isExp: " + isExp + ", order: " + order);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onExposurePing(order, isExp);
            }
        }
    }

    /**
     * 富媒体View创建失败
     */
    public void fireRichMediaViewCreateError(TadOrder order) {
        SLog.i("EventCenter", "fireRichMediaViewCreateError, order: " + order);
        // Routed to onSplashCache with the order unchecked.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSplashCache(order);
            }
        }
    }

    /**
     * 奖励页后段页面点击
     *
     * @param order 当前广告
     */
    public void fireBonusPageActionClick(TadOrder order, int from) {
        // from is logged as type and forwarded to onInteractiveTrigger.
        SLog.i("EventCenter", "fireBonusPageActionClick, order: " + order + ", type:" + from);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveTrigger(order, from);
            }
        }
    }

    /**
     * 奖励页开始转场
     *
     * @param order 当前广告
     */
    public void fireBonusPageTransitStart(TadOrder order) {
        SLog.i("EventCenter", "fireBonusPageTransitStart, order: " + order);
        // Forwarded to onInteractiveReset with the order unchecked.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveReset(order);
            }
        }
    }

    /**
     * 奖励页静音点击
     *
     * @param order    当前广告
     * @param isSwitch 是否静音
     */
    public void fireBonusPageMuteClick(TadOrder order, boolean isSwitch) {
        // isSwitch is logged as isMute, and onInteractiveEnabled receives it unchanged.
        SLog.i("EventCenter", "fireBonusPageMuteClick, order: " + order + ", isMute:" + isSwitch);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveEnabled(order, isSwitch);
            }
        }
    }

    /**
     * 奖励页全屏点击
     *
     * @param order 当前广告
     */
    public void fireBonusPageFullScreenClick(TadOrder order) {
        SLog.i("EventCenter", "fireBonusPageFullScreenClick, order: " + order);
        // Forwarded to onInteractiveClick; unlike fireSplashClicked, no coordinates come with this
        // click.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveClick(order);
            }
        }
    }

    /**
     * 奖励页准备就绪回调
     *
     * @param order 当前广告
     */
    public void fireBonusPageReady(TadOrder order) {
        SLog.i("EventCenter", "fireBonusPageReady, order: " + order);
        // Forwarded to onInteractiveReady.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveReady(order);
            }
        }
    }

    /**
     * 缓存广告错误
     */
    public void fireCacheOrderError() {
        // Takes no arguments; handlers receive onSkipNotAllow.
        SLog.i("EventCenter", "fireCacheOrderError");
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSkipNotAllow();
            }
        }
    }

    /**
     * 回调给 App
     */
    public void fireCallbackApp(String selectId, String callId) {
        SLog.i("EventCenter", "fireCallbackApp, selectId: " + selectId + ", callId: " + callId);
        // Both ids go to onRequestStart in signature order.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onRequestStart(selectId, callId);
            }
        }
    }

    /**
     * Nothing is logged beyond the name and nothing is passed; each handler's onReset is called.
     */
    public void fireFirstStartAsyn() {
        SLog.i("EventCenter", "fireFirstStartAsyn");
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onReset();
            }
        }
    }

    /**
     * 开始选单
     */
    public void fireStartSelectOrder(String selectId) {
        SLog.i("EventCenter", "fireStartSelectOrder, selectId: " + selectId);
        // The select id is forwarded to onSplashStart.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSplashStart(selectId);
            }
        }
    }

    /**
     * 禁用本地选单
     */
    public void fireOnDisableLocalSelectOrder(String selectId) {
        SLog.i("EventCenter", "fireOnDisableLocalSelectOrder, selectId: " + selectId);
        // The select id is forwarded to onDisableLocalSelectOrder.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onDisableLocalSelectOrder(selectId);
            }
        }
    }

    /**
     * 调试事件
     */
    public void fireDebugEvent(int code, String msg, String selectId) {
        // Acts as a general debug channel: the code, message and select id reach onDebugEvent
        // unchanged.
        SLog.i("EventCenter", "fireDebugEvent, code: " + code + ", msg: " + msg + ", selectId: " + selectId);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onDebugEvent(code, msg, selectId);
            }
        }
    }

    /**
     * 选单完成回调
     */
    public void fireSelectOrderComplete(TadPojo item, String selectId) {
        // preload defaults to false. The null-item guard lives in fireSelectOrderCompleteWithFlag.
        fireSelectOrderCompleteWithFlag(item, selectId, false);
    }

    /**
     * 曝光回调
     */
    public void fireExposure(TadOrder item) {
        SLog.i("EventCenter", "fireExposure, order: " + item);
        // Forwarded to onExposure without a null check.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onExposure(item);
            }
        }
    }

    /**
     * 选单完成回调
     *
     * @param preload 是否为预选单
     */
    public void fireSelectOrderCompleteWithFlag(TadPojo item, String selectId, boolean preload) {
        // The log text reads fireSelectOrderComplete for every entry point of this family,
        // including the FromData variants.
        SLog.i("EventCenter", "fireSelectOrderComplete, order: " + item + ", selectId: " + selectId + ", preSelect: " + preload);
        // A null item is logged but not dispatched. This also covers a SelectResult whose pojo
        // field is null.
        if (handlers != null && item != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onPingEvent(item, selectId, preload);
            }
        }
    }

    /**
     * 选单完成回调
     *
     * @param preload 是否为预选单
     */
    public void fireSelectOrderCompleteFromDataWithFlag(TadManager.SelectResult item, String selectId, boolean preload) {
        // Unwraps the pojo from the select result. A null result is dropped without any log line,
        // while a non-null result with a null pojo is logged by the called method and then
        // dropped.
        if (item != null) {
            fireSelectOrderCompleteWithFlag(item.pojo, selectId, preload);
        }
    }

    /**
     * 选单完成回调
     */
    public void fireSelectOrderCompleteFromData(TadManager.SelectResult item, String selectId) {
        // preload defaults to false, and the call goes through the null-safe unwrapping above.
        fireSelectOrderCompleteFromDataWithFlag(item, selectId, false);
    }

    /**
     * 手势识别开始回调
     *
     * @param item 当前 order
     */
    public void fireGestureRecognizeStart(TadOrder item, int from, long image) {
        // from and the long image value are forwarded to onInteractiveCost without being logged.
        SLog.i("EventCenter", "fireGestureRecognizeStart, order: " + item);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveCost(item, from, image);
            }
        }
    }

    /**
     * 手势识别成功回调
     *
     * @param item 当前 order
     */
    public void fireGestureRecognizeSuccess(TadOrder item, int from) {
        // from reaches onInteractiveSuccess but not the log.
        SLog.i("EventCenter", "fireGestureRecognizeSuccess, order: " + item);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveSuccess(item, from);
            }
        }
    }

    /**
     * 落地页关闭回调
     *
     * @param item          order
     * @param startLoadTime 加载时长
     * @param jump          落地页停留时长
     */
    public void fireLandingPageClose(TadOrder item, long startLoadTime, long jump) {
        // Both durations are logged and then forwarded to onPlayFinish in signature order.
        SLog.i("EventCenter", "fireLandingPageClose, order: " + item + ", loadDuration: " + startLoadTime
                + ", stayDuration: " + jump);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onPlayFinish(item, startLoadTime, jump);
            }

        }
    }

    /**
     * 落地页加载完成回调
     *
     * @param order         order
     * @param startLoadTime 加载时长
     */
    public void fireLandingPageFinishedLoading(TadOrder order, long startLoadTime) {
        // The load duration goes to onExposureTime.
        SLog.i("EventCenter", "fireLandingPageFinishedLoading, order: " + order + ", loadDuration: " + startLoadTime);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onExposureTime(order, startLoadTime);
            }
        }
    }

    /**
     * 自定义事件回调通知
     *
     * @param type    事件类型
     * @param errMsg  错误信息
     * @param order   相关广告数据
     * @param extInfo 额外信息
     */
    public void fireCustomEvent(int type, String errMsg, TadOrder order, String extInfo) {
        // The order is third in the onCustomEvent call, matching this method's signature.
        SLog.i("EventCenter", "fireCustomEvent, code: " + type + ", msg: " + errMsg + ", custom: " + extInfo
                + ", order: " + order);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onCustomEvent(type, errMsg, order, extInfo);
            }
        }
    }

    /**
     * UI布局完成
     */
    public void fireFinishedLayoutUI(TadOrder order) {
        SLog.i("EventCenter", "fireFinishedLayoutUI, order: " + order);
        // Routed to onSelectOrderHit.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSelectOrderHit(order);
            }
        }
    }

    /**
     * 手势绘制View添加回调
     */
    public void fireDrawGestureViewAdded(TadOrder item) {
        SLog.i("EventCenter", "fireDrawGestureViewAdded, order: " + item);
        // Routed to onInteractiveShow.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveShow(item);
            }
        }
    }

    /**
     * 手势绘制View移除回调
     *
     * @param item order
     */
    public void fireDrawGestureViewRemoved(TadOrder item) {
        SLog.i("EventCenter", "fireDrawGestureViewRemoved, order: " + item);
        // Routed to onInteractiveHide.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveHide(item);
            }
        }
    }

    /**
     * 长按互动View移除回调
     *
     * @param item order
     */
    public void fireLongPressInteractiveViewRemoved(TadOrder item, int maxRealDuration) {
        // maxRealDuration is logged as longPressDuration, and onInteractiveTimeout receives it.
        SLog.i("EventCenter", "fireLongPressInteractiveViewRemoved, order: " + item
                + ", longPressDuration: " + maxRealDuration);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveTimeout(item, maxRealDuration);
            }
        }
    }

    /**
     * 跟随UI图标移除回调
     *
     * @param order     当前order
     * @param totalTime 图标总计显示时间
     */
    public void fireFollowUIconRemoved(TadOrder order, int reason, long totalTime) {
        // reason is logged as from and totalTime as iconTotalShowingTime. onFollowUIconRemoved
        // receives the order, reason and totalTime.
        SLog.i("EventCenter", "fireFollowUIconRemoved, from: " + reason + ", iconTotalShowingTime: " + totalTime
                + ", order: " + order);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onFollowUIconRemoved(order, reason, totalTime);
            }
        }
    }

    /**
     * 跟随UI图标曝光回调
     *
     * @param order 当前order
     */
    public void fireFollowUIconExposure(TadOrder order) {
        SLog.i("EventCenter", "fireFollowUIconExposure, order: " + order);
        // Routed to onFollowUIconExposure.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onFollowUIconExposure(order);
            }
        }
    }

    /**
     * 跟随UI图标点击
     *
     * @param order 当前order
     * @param uid   点击ID
     */
    public void fireFollowUIconClicked(TadOrder order, String uid) {
        // uid is logged as localClickId and passed to onFollowUIconClicked.
        SLog.i("EventCenter", "fireFollowUIconClicked, order: " + order + ", localClickId: " + uid);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onFollowUIconClicked(order, uid);
            }
        }
    }

    /**
     * 跟随UI图标出现
     *
     * @param order 当前order
     */
    public void fireFollowUIconComeOut(TadOrder order) {
        SLog.i("EventCenter", "fireFollowUIconComeOut, order: " + order);
        // Routed to onFollowUIconShow.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onFollowUIconShow(order);
            }
        }
    }

    /**
     * 手势识别失败回调
     *
     * @param item 当前广告
     */
    public void fireGestureRecognizeFail(TadOrder item, int bad, Map<String, String> image) {
        // Only the order is logged. The int and the map go to onInteractiveEvent, and the map may
        // be null, as fireGestureRecognizeFailDefault shows.
        SLog.i("EventCenter", "fireGestureRecognizeFail, order: " + item);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveEvent(item, bad, image);
            }
        }
    }

    /**
     * 手势识别失败回调, 提供默认值
     *
     * @param item 当前广告
     */
    public void fireGestureRecognizeFailDefault(TadOrder item) {
        // Passes the fixed int 5 and a null map, so onInteractiveEvent handlers must accept a null
        // map.
        fireGestureRecognizeFail(item, 5, null);
    }

    /**
     * 闪屏点击回调 默认来源
     *
     * @param item    当前广告
     * @param x       落点坐标x
     * @param y       落点坐标y
     * @param timeMs  距闪屏开始的点击时间
     * @param localId 本地点击ID
     */
    public void fireSplashClickedDefault(TadOrder item, float x, float y,
            long timeMs, String localId) {
        // Supplies clickFrom 11 and clickType 1 to the full method. Changing these literals
        // changes the default for every caller of this overload.
        fireSplashClicked(item, x, y, timeMs, localId, 11, 1);
    }

    /**
     * 闪屏点击回调
     *
     * @param item      当前广告
     * @param x         落点坐标x
     * @param y         落点坐标y
     * @param timeMs    距闪屏开始的点击时间
     * @param localId   本地点击ID
     * @param clickFrom 点击来源
     * @param clickType 点击类型
     */
    public void fireSplashClicked(TadOrder item, float x, float y, long timeMs, String localId,
            int clickFrom, @ClickLinkReportHelper.ClickActionType int clickType) {
        // clickFrom and clickType are forwarded but not logged. clickType is meant to be a
        // ClickLinkReportHelper.ClickActionType value, which nothing here checks.
        SLog.i("EventCenter", "fireSplashClicked, order: " + item + ", clickX: " + x
                + ", clickY: " + y
                + ", clickTimeFromSplashStart: " + timeMs + ", localClickId: " + localId);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSplashClicked(item, x, y, timeMs, localId, clickFrom, clickType);
            }
        }
    }

    /**
     * 闪屏关闭
     */
    public void fireSplashClose() {
        SLog.i("EventCenter", "fireSplashClose");
        // Forwarded as onClear with no arguments.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onClear();
            }
        }
    }

    /**
     * 闪屏倒计时大于4
     */
    public void fireSplashCountDownGreaterThan4(String selectId, String callId) {
        SLog.i("EventCenter", "fireSplashCountDownGreaterThan4, selectId: " + selectId + ", callId: " + callId);
        // Routed to onPreloadFinish with the two ids.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onPreloadFinish(selectId, callId);
            }
        }
    }

    /**
     * 闪屏播放完成
     */
    public void fireSplashPlayComplete(TadOrder order, long duration) {
        SLog.i("EventCenter", "fireSplashPlayComplete, order: " + order + ", duration: " + duration);
        // The duration is forwarded to onSkip.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSkip(order, duration);
            }
        }
    }

    /**
     * 闪屏播放结束
     */
    public void fireSplashPlayEnd(String selectId, String callId) {
        SLog.i("EventCenter", "fireSplashPlayEnd, selectId: " + selectId + ", callId: " + callId);
        // Routed to onPreloadReportNow with the two ids.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onPreloadReportNow(selectId, callId);
            }
        }
    }

    /**
     * 闪屏被跳过
     */
    public void fireSplashSkipped(TadOrder order, long duration, boolean flag) {
        // The log text spells the event fireSplashSkiped and leaves out flag. onCountdownEnd
        // receives the order, duration and flag.
        SLog.i("EventCenter", "fireSplashSkiped, order: " + order + ", duration: " + duration);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onCountdownEnd(order, duration, flag);
            }
        }
    }

    /**
     * 闪屏开始
     */
    public void fireSplashStart(long timePeriod) {
        SLog.i("EventCenter", "fireSplashStart, timePeriod: " + timePeriod);
        // timePeriod goes to onSplashLoadDuration.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSplashLoadDuration(timePeriod);
            }
        }
    }

    /**
     * 视频开始播放
     */
    public void fireVideoPlayStart(TadOrder order) {
        SLog.i("EventCenter", "fireVideoPlayStart, order: " + order);
        // Routed to onCustomPingExposure.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onCustomPingExposure(order);
            }
        }
    }

    /**
     * 视频解码错误回调
     *
     * @param item order
     */
    public void fireVideoDecodeError(TadOrder item) {
        SLog.i("EventCenter", "fireVideoDecodeError, order: " + item);
        // Routed to onMaterialExpired.
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialExpired(item);
            }
        }
    }

    /**
     * 特殊素材不存在回调
     *
     * @param item   order
     * @param bundle 特殊素材类型
     */
    public void fireSpecialMaterialNotExist(TadOrder item, String selectId, int bundle) {
        SLog.i("EventCenter", "fireSpecialMeterialNotExist, selectId: " + selectId + ", specialType: "
                + bundle + ", order: " + item);
        // A null item is logged but not dispatched. bundle is an int logged as specialType, and
        // onMaterialPreCheck receives the item, selectId and bundle.
        if (handlers != null && item != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialPreCheck(item, selectId, bundle);
            }
        }
    }

    /**
     * 安全素材不存在回调
     */
    public void fireSafetyMaterialNotExist(TadOrder order, String selectId, int specialType) {
        SLog.i("EventCenter", "fireSafetyMaterialNotExist, selectId: " + selectId + ", specialType: "
                + specialType + ", order: " + order);
        // A null order blocks dispatch; otherwise onResourceCheckSuccess receives the order,
        // select id and special type.
        if (handlers != null && order != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onResourceCheckSuccess(order, selectId, specialType);
            }
        }
    }

    /**
     * 摇一摇滚动进度回调
     *
     * @param item 当前广告
     */
    public void fireShakeScrollProcess(TadOrder item, int process) {
        // Only process is logged, under the label direction. The order and process go to
        // onInteractiveProgress.
        SLog.i("EventCenter", "fireShakeScrollProcess, direction: " + process);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveProgress(item, process);
            }
        }
    }

    /**
     * 摇一摇滚动扭转回调
     *
     * @param item 当前广告
     */
    public void fireShakeScrollTwist(TadOrder item, int img, String direction) {
        // The int img is logged under direction, while the string parameter named direction is not
        // logged. Both go to onInteractiveError after the order.
        SLog.i("EventCenter", "fireShakeScrollTwist, direction: " + img);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onInteractiveError(item, img, direction);
            }
        }
    }

    /**
     * 实时请求被SDK保护超时
     */
    public void fireRealTimeRequestTimeoutBySdkProtection(TadPojo item, String callId,
            String place, String chl, int errorCode) {
        // callId is logged as requestId, place as networkType and chl as selectId; errorCode and
        // item are not logged. onRequestFinish receives all five in signature order.
        SLog.i("EventCenter", "fireRealTimeRequestTimeoutBySdkProtection, requestId: " + callId + ", networkType: "
                + place + ", selectId: " + chl);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onRequestFinish(item, callId, place, chl, errorCode);
            }
        }
    }

    /**
     * vid 转 url 错误回调
     *
     * @param order order
     */
    public void fireVidToUrlError(TadOrder order) {
        SLog.i("EventCenter", "fireVidToUrlError, order: " + order);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onMaterialMissing(order);
            }
        }
    }

    /**
     * 安全素材解密失败回调
     *
     * @param url  素材的url
     * @param type 加密类型
     */
    public void fireSafeCreativeDecryptError(String url, int type,
            @ResType int selectId, long isUnknownHost) {
        // Only url and type are logged. The ResType value and the long are also passed to
        // onCustomTimeEvent.
        SLog.i("EventCenter", "fireSafeCreativeDecryptError, url: " + url
                + ", encryptionType: " + type);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onCustomTimeEvent(url, type, selectId, isUnknownHost);
            }
        }
    }

    /**
     * 安全素材解密开始回调
     *
     * @param url  素材的url
     * @param type 加密类型
     */
    public void fireSafeCreativeDecryptStart(String url, int type, @ResType int selectId) {
        // The ResType value is forwarded to onCustomTypeError but not logged.
        SLog.i("EventCenter", "fireSafeCreativeDecryptStart, url: " + url
                + ", encryptionType: " + type);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onCustomTypeError(url, type, selectId);
            }
        }
    }

    /**
     * 安全素材解密成功回调
     *
     * @param url  素材的url
     * @param type 加密类型
     */
    public void fireSafeCreativeDecryptSuccess(String url, int type, @ResType int resType, long cost) {
        // resType and cost reach onCustomTimeEventEnd, but cost is not logged.
        SLog.i("EventCenter", "fireSafeCreativeDecryptSuccess, url: " + url
                + ", encryptionType: " + type);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onCustomTimeEventEnd(url, type, resType, cost);
            }
        }
    }

    /**
     * SharpP 转 Jpeg 失败回调
     */
    public void fireSharpPConvertJpegError(TadOrder item) {
        SLog.i("EventCenter", "fireSharpPCovertJpegError, order: " + item);
        // A null item is logged but not dispatched; otherwise it goes to onOrderIgnored.
        if (handlers != null && item != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onOrderIgnored(item);
            }
        }
    }

    /**
     * SharpP 解码失败回调
     *
     * @param i 场景值
     */
    public void fireSharpPDecodeError(@SplashEventHandler.DecodeSharpPScenes int i) {
        // The scene value goes unchanged to onSharpPDecodeError.
        SLog.i("EventCenter", "fireSharpPDecodeError, scenes: " + i);
        if (handlers != null) {
            for (SplashEventHandler handler : handlers) {
                handler.onSharpPDecodeError(i);
            }
        }
    }

    public @interface ResType {
        int IMAGE = 1;
        int VIDEO = 2;
    }

    /**
     * With source retention the annotation is dropped at compile time. Its int constants, DEFAULT
     * 0 and LIVE_PAGE 1, remain usable as compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotPassPlayIntervalCause {
        int DEFAULT = 0;
        int LIVE_PAGE = 1;
    }
}
