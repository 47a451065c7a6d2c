/*
 * Builds POST multipart requests to the reportInterest endpoint and, for the trace and follow
 * toggles, sends them and updates local state when they succeed. createBaseRequest is the common
 * base. Each builder layers its own body params on top of it through getParams:
 * buildInterestRequest adds type, undo and context, reportInterest adds extras and a beacon
 * report, and buildDislikeRequest adds dislike fields on top of that. reportTrace and reportFollow
 * pick the request direction from the FocusInfo state. In their success callbacks they update
 * caches, persisted counts and bus events.
 */
package com.tencent.news.boss;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.cache.CacheHolder;
import com.tencent.news.cache.HotTraceFocusCache;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.command.NewsCommandCallback;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.focus.PushTipApi;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.SpHotTrace;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.ui.hottrace.helper.FocusInfo;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.module.event.FlaggedEventRecord;
import com.tencent.news.ui.module.event.FlaggedEventTrace;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.constants.UrlConstants;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * 兴趣上报（reportInterest接口）请求的构造与发送
 */

public class InterestReporter implements BehaviorMarker {

    /**
     * Write-host prefix shared by every request built here; createBaseRequest appends
     * "reportInterest" to it, so all builders hit the same endpoint and differ only in their
     * params.
     */
    public static final String baseUrl;

    static {
        baseUrl = UrlConstants.writeHostUrl;
    }

    // 取请求的body参数，为空时新建并写回请求
    @NonNull
    public static Map<String, String> getParams(@NonNull MultipartUploadCommand request) {
        // Setting the map back on the request matters when a new map was created here: without it,
        // entries written by callers would go into a map the request never sees.
        Map<String, String> params = request.getBodyParams();
        if (params == null) params = new HashMap<>();

        request.setBodyParams(params);
        return params;
    }

    /**
     * Only a debug-build reminder, not a gate. The toast appears only when a ThumbUpInterceptor
     * exists and requires login, the type is exactly "like", and the main account is unavailable.
     * A missing interceptor counts as login not required, and the request is built either way.
     */
    public static void checkLikeLogin(String type) {
        final ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
        final boolean loginRequired = thumbUpInterceptor != null ? thumbUpInterceptor.isLoginRequired() : false;
        if (AppUtil.isDebugMode() && loginRequired) {
            if (StringUtil.isEqualNonEmpty("like", type) && !UserInfoManager.getUserInfo().isMainAvailable()) {
                ToastHelper2.getInstance().showWithDuration("点赞要求登录才能操作，请确认是否遗漏！", 1);
            }
        }
    }

    /**
     * Item and channel may both be null: a null channel is sent as an empty "chlid", and a missing
     * guest gives empty "coral_uin" and suid values. The item's report params are copied first, so
     * the fixed keys written after them win on any name clash. In debug builds, params parsed for
     * the channel are added last.
     */
    @NonNull
    public static MultipartUploadCommand createBaseRequest(@Nullable Item item, @Nullable String channel) {
        MultipartUploadCommand request = new MultipartUploadCommand();
        request.setImageRequest(true);
        request.setMethod("POST");
        request.setAllowLongBack(true);
        request.setBody(HttpTagDispatch.HttpTag.REPORT_INTEREST);
        request.setUrl(baseUrl + "reportInterest");

        getParams(request).putAll(ListItemReportUtil.getReportParams(item));
        getParams(request).put("format", "json");
        getParams(request).put("chlid", StringUtil.nullToEmpty(channel));

        final GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        getParams(request).put("coral_uin", guestInfo == null ? "" : guestInfo.getUin()); // 如果搜不到uin，就传空
        getParams(request).put(GuestConstants.guestSuidKey, guestInfo == null ? "" : guestInfo.getSuid());

        if (AppUtil.isDebugMode()) {
            request.addBodyParams(
                    Services.getMayNull(ParamParser.class,
                            parser -> getDebugParams(channel, parser)));
        }

        return request;
    }

    /**
     * Delegates directly to the parser, keyed by channel; used only by createBaseRequest in debug
     * builds.
     */
    public static Map getDebugParams(String channel, ParamParser parser) {
        return parser.parseParams(channel);
    }

    /**
     * Item must be non-null here, because its extras are read directly. A "photoFrom" extra is
     * cast to String, so a value of another type would throw ClassCastException. Context info is
     * merged after the base params and can therefore replace them. "focusedUserType" comes from
     * the current user's guest info, not from the item.
     */
    public static MultipartUploadCommand buildInterestRequest(@ReportInterestType String type, Item item, String channel,
                                                       boolean undo, IContextInfoProvider contextInfoProvider) {
        final MultipartUploadCommand request = createBaseRequest(item, channel);
        Map<String, String> params = getParams(request);

        params.put("type", type);
        if (item.getExtraData("photoFrom") != null) {
            params.put("photoFrom", (String) item.getExtraData("photoFrom"));
        }
        params.put("undo", undo ? "1" : "0");

        //添加上报的contextInfo
        if (contextInfoProvider != null){
            params.putAll(ContextInfoHolder.getChangeContextInfo(contextInfoProvider.getContextInfo()));
        }

        final GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo != null) {
            params.put("focusedUserType", String.valueOf(guestInfo.vip_type));
        }
        return request;
    }


    /**
     * like/unlike(type有变化)
     *
     * @param item 这里的文章不能为null
     */
    public static MultipartUploadCommand reportInterest(@ReportInterestType String type,
                                                 Item item,
                                                 String channel,
                                                 boolean undo,
                                                 HashMap<String, String> extraParams) {

        // No context provider is passed, so no context info is added on this path.
        final MultipartUploadCommand request = buildInterestRequest(type, item, channel, undo, null);

        // boss参数
        PropertiesSafeWrapper personalProp = new PropertiesSafeWrapper();
        // These properties feed only the beacon report, not the HTTP body.
        personalProp.put("type", type);

        // Extra params go both to the beacon properties and into the body; because they are put
        // last, a key such as "type" or "undo" in extraParams replaces the value set above.
        if (!CollectionUtils.isEmptyMap(extraParams)) {
            personalProp.putAll(extraParams);
            request.getBodyParams().putAll(extraParams);
        }

        // 检测是否登录状态
        checkLikeLogin(type);
        // The beacon report fires while the request is built, before and regardless of sending, so
        // building without sending still counts as a report.
        BeaconInteractReport.reportPraiseContent(type, item, channel, undo, personalProp);
        return request;
    }

    /**
     * Item may be null here. The dislike reason is serialized to JSON and added only when the item
     * has at least one selected dislike option.
     */
    public static MultipartUploadCommand buildDeleteRequest(Item item, String channel) {
        final MultipartUploadCommand request = createBaseRequest(item, channel);
        getParams(request).put("type", "delete");
        if (item != null && !CollectionUtils.isEmpty(item.getSelectedDislikeOption())) {
            getParams(request).put("dislikeReason", GsonProvider.getGsonInstance().toJson(item.getSelectedDislikeOption()));
        }
        return request;
    }


    /**
     * Goes through reportInterest, so it inherits that path's login check and beacon report.
     */
    public static MultipartUploadCommand buildDislikeRequest(@ReportInterestType String action, Item item, String channel,
                                                      boolean undo, String comment, String reasonid, String tagname) {

        // 这一步，会校验参数，上报相关数据
        final MultipartUploadCommand request = reportInterest(action, item, channel, undo, null);

        final Map<String, String> urlParams = getParams(request);
        // Null reason, tag name and comment are all sent as empty strings; the comment travels
        // under the key "option".
        urlParams.put("stick", item != null ? item.getStick() : "0");

        urlParams.put("reasonid", StringUtil.nullToEmpty(reasonid));
        urlParams.put("tagname", StringUtil.nullToEmpty(tagname));
        urlParams.put("option", StringUtil.nullToEmpty(comment));
        return request;
    }

    /**
     * Uses no item and an empty channel; type and id are added as URL params, while the base
     * fields stay in the body.
     */
    public static CacheHttpRequest buildSimpleRequest(String type, String targetId) {
        final MultipartUploadCommand request = createBaseRequest(null, "");
        request.addUrlParam("type", type);
        request.addUrlParam("id", targetId);
        return request;
    }

    /**
     * The request direction is the inverse of isEnabled: a disabled FocusInfo sends "traceZT", an
     * enabled one sends "untraceZT". "inApp" is the inverse of isHighlighted. The item must be
     * non-null.
     */
    public static void reportTrace(FocusInfo focusInfo) {
        Item item = focusInfo.getItem();
        MultipartUploadCommand request = createBaseRequest(item, focusInfo.getTag());

        final Map<String, String> params = getParams(request);
        boolean trace = !focusInfo.isEnabled();
        params.put("type", trace ? "traceZT" : "untraceZT");
        params.put("newsID", item.getId());
        params.put("isAutotrace", focusInfo.isVisible() ? "1" : "0");
        params.put("inApp", focusInfo.isHighlighted() ? "0" : "1");

        if(!StringUtil.isEmpty(focusInfo.getPageArea())) {
            params.put("pageArea", focusInfo.getPageArea());
        }

        NetworkCommandHelper.executeCommand(request, new NewsCommandCallback() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object payload) {
                super.onHttpRecvOK(request, payload);
                if (trace) {
                    HotTraceFocusCache.getInstance().addItem(item);
                    // 热点停留位置入口需要把下标+1
                    if (TextUtils.equals("trace_from_special", focusInfo.getSchemeUrl())) {
                        SpHotTrace.setHotTraceCount(item.getId(), item.getTraceCount() + 1);
                    } else {
                        SpHotTrace.setHotTraceCount(item.getId(), SpHotTrace.getHotTraceCount(item) + 1);
                    }
                    // The push tip is shown only when tracing, not when untracing.
                    Services.call(PushTipApi.class).showTip(focusInfo.getContext(), item);

                } else {
                    HotTraceFocusCache.getInstance().removeItem(item);
                    // 热点停留位置入口需要把下标-1
                    if (TextUtils.equals("trace_from_special", focusInfo.getSchemeUrl())) {
                        SpHotTrace.setHotTraceCount(item.getId(), item.getTraceCount() - 1);
                    } else {
                        SpHotTrace.setHotTraceCount(item.getId(), SpHotTrace.getHotTraceCount(item) - 1);
                    }
                }
                // The trace state is persisted and then broadcast twice: once as a bus event and
                // once as a list write-back keyed by item id.
                SpHotTrace.setHotTraceState(item.getId(), trace);
                RxBus.getDefault().publish(new FlaggedEventRecord(item.getId(), trace));
                ListWriteBackEvent.create(39)
                        .putBoolean(item.getId(), trace)
                        .post();
            }
        });
    }

    /**
     * Follow is the inverse of isEnabled, as in reportTrace.
     */
    public static void reportFollow(FocusInfo focusInfo) {
        Item item = focusInfo.getItem();
        String tag = focusInfo.getTag();

        final boolean follow = !focusInfo.isEnabled();
        String pageArea = focusInfo.getPageArea();
        String traceId = focusInfo.getTraceId();
        MultipartUploadCommand request = createBaseRequest(item, tag);

        final Map<String, String> params = getParams(request);
        params.put("type", follow ? "followZT" : "unfollowZT");
        if (!StringUtil.isEmpty(pageArea)) {
            params.put("pageArea", pageArea);
        }

        // The special-area focus event is reported before the request is sent, so it is recorded
        // even if the request later fails.
        reportSpecialArea(item, tag, follow, traceId, pageArea);

        NetworkCommandHelper.executeCommand(request, new NewsCommandCallback() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object payload) {
                // Cache membership and the FlaggedEventTrace event change only on a successful
                // response.
                super.onHttpRecvOK(request, payload);
                if (follow) {
                    CacheHolder.getInstance().addItem(item);
                } else {
                    CacheHolder.getInstance().removeItem(item);
                }
                RxBus.getDefault().publish(new FlaggedEventTrace(item.getId(), follow));

            }
        });
    }

    /**
     * Wraps pageArea into properties and reports a focus event with the fixed source "special".
     */
    public static void reportSpecialArea(Item item, String tag, Boolean follow, String traceId, String pageArea) {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("pageArea", pageArea);
        BaseFocusBtnHandler.reportFocusEvent(item, tag, follow, "special", null, traceId, properties);
    }
}
