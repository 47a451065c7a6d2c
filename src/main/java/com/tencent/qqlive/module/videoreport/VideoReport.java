package com.tencent.qqlive.module.videoreport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import com.tencent.qqlive.module.videoreport.common.EventData;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.VideoHeartbeatPolicy;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.dtreport.api.DTConfig;
import com.tencent.qqlive.module.videoreport.dtreport.audio.data.AudioEntity;
import com.tencent.qqlive.module.videoreport.dtreport.video.data.VideoEntity;
import com.tencent.qqlive.module.videoreport.page.IPageEventListener;
import com.tencent.qqlive.module.videoreport.page.IScrollReader;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.PageManager;
import com.tencent.qqlive.module.videoreport.report.AppEventReporter;
import com.tencent.rdelivery.FetchTask;
import com.tencent.rdelivery.listener.RDeliveryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The report facade: what the app marks on its views, dialogs and activities (element ids and
 * params, exposure and click policies, page ids and params, page bodies, logic parents) is kept
 * here per object and read back by the page lookups. Events given to reportEvent go to the
 * reporter of the started component and to the added reporters; collecting them from views (clicks,
 * exposure, traversal) is the report service's work, which does not run in this build.
 */
public class VideoReport {

    /** Params computed when an event of an element or page is reported. */
    public interface IDynamicParams {

        Map<String, ?> getDynamicParams(String eventKey);
    }

    /** What is marked on one element or page object. */
    static final class Marks {
        String elementId;
        final Map<String, Object> elementParams = new HashMap<>();
        String reuseIdentifier;
        boolean reportBeforeClick;
        long clickReportInterval = -1;
        ClickPolicy clickPolicy;
        ExposurePolicy exposePolicy;
        EndExposurePolicy endExposePolicy;
        double exposureMinRate;
        boolean exposureAreaLimit = true;
        IDynamicParams dynamicParams;
        final List<Object[]> virtualParents = new ArrayList<>();
        boolean pageLinkEnable = true;
        View logicParent;
        String pageId;
        PageParams pageParams;
        String pageContentId;
        int pageSearchMode;
        boolean ignorePageInOut;
        IScrollReader bodyScrollReader;
        int bodyTop;
        int bodyBottom;
        IPageEventListener pageEventListener;
        boolean pageListensItself;
        VideoEntity videoEntity;
        AudioEntity audioEntity;
    }

    private static final Map<Object, Marks> MARKS = new WeakHashMap<>();

    private static Marks marks(Object object) {
        synchronized (MARKS) {
            Marks marks = MARKS.get(object);
            if (marks == null) {
                marks = new Marks();
                MARKS.put(object, marks);
            }
            return marks;
        }
    }

    private static Marks peek(Object object) {
        synchronized (MARKS) {
            return object == null ? null : MARKS.get(object);
        }
    }

    public static void setElementId(Object element, String elementId) {
        if (element != null) {
            marks(element).elementId = elementId;
        }
    }

    public static void setElementParams(Object element, Map<String, ?> params) {
        if (element != null && params != null) {
            marks(element).elementParams.putAll(params);
        }
    }

    public static void resetElementParams(Object element) {
        Marks marks = peek(element);
        if (marks != null) {
            marks.elementParams.clear();
        }
    }

    public static void setElementReuseIdentifier(Object element, String identifier) {
        if (element != null) {
            marks(element).reuseIdentifier = identifier;
        }
    }

    public static void setElementReportBeforeClick(Object element, boolean beforeClick) {
        if (element != null) {
            marks(element).reportBeforeClick = beforeClick;
        }
    }

    /** The shortest time (ms) between two reported clicks of the element; 0 reports every click. */
    public static void setClickReportInterval(Object element, long intervalMs) {
        if (element != null) {
            marks(element).clickReportInterval = intervalMs;
        }
    }

    public static void setElementClickPolicy(Object element, ClickPolicy policy) {
        if (element != null) {
            marks(element).clickPolicy = policy;
        }
    }

    public static void setElementExposePolicy(Object element, ExposurePolicy policy) {
        if (element != null) {
            marks(element).exposePolicy = policy;
        }
    }

    public static void setElementEndExposePolicy(Object element, EndExposurePolicy policy) {
        if (element != null) {
            marks(element).endExposePolicy = policy;
        }
    }

    public static void setElementExposureMinRate(Object element, double rate) {
        if (element != null) {
            marks(element).exposureMinRate = rate;
        }
    }

    public static void setElementExposureAreaLimit(Object element, boolean limit) {
        if (element != null) {
            marks(element).exposureAreaLimit = limit;
        }
    }

    public static void setEventDynamicParams(Object object, IDynamicParams dynamicParams) {
        if (object != null) {
            marks(object).dynamicParams = dynamicParams;
        }
    }

    /** One virtual parent level of an element: its level, element id and params. */
    public static void setElementVirtualParentParams(Object element, int level, String elementId,
            Map<String, ?> params) {
        if (element != null) {
            marks(element).virtualParents.add(new Object[]{level, elementId, params});
        }
    }

    public static void setPageLinkEnable(Object object, boolean enable) {
        if (object != null) {
            marks(object).pageLinkEnable = enable;
        }
    }

    public static void setLogicParent(View view, View parent) {
        if (view != null) {
            marks(view).logicParent = parent;
        }
    }

    public static void setPageId(Object page, String pageId) {
        if (page != null) {
            marks(page).pageId = pageId;
        }
    }

    public static void setPageParams(Object page, PageParams params) {
        if (page != null) {
            marks(page).pageParams = params;
        }
    }

    public static void resetPageParams(Object page) {
        Marks marks = peek(page);
        if (marks != null) {
            marks.pageParams = null;
        }
    }

    public static void setPageContentId(Object page, String contentId) {
        if (page != null) {
            marks(page).pageContentId = contentId;
        }
    }

    public static void setPageSearchMode(Object page, int mode) {
        if (page != null) {
            marks(page).pageSearchMode = mode;
        }
    }

    public static void ignorePageInOutEvent(Object page, boolean ignore) {
        if (page != null) {
            marks(page).ignorePageInOut = ignore;
        }
    }

    public static void markAsPageBodyView(View view, IScrollReader reader) {
        if (view != null) {
            marks(view).bodyScrollReader = reader;
        }
    }

    public static void setPageBodyContentRange(View view, int top, int bottom) {
        if (view != null) {
            Marks marks = marks(view);
            marks.bodyTop = top;
            marks.bodyBottom = bottom;
        }
    }

    /** Forgets what was marked on a page that is logically gone. */
    public static void pageLogicDestroy(Object page) {
        synchronized (MARKS) {
            MARKS.remove(page);
        }
        PageManager.getInstance().onPageDestroy(page);
    }

    /**
     * The page the view is in: the nearest of the view and its parents (logic parents first) that
     * has a page id, else the view's activity when that has one; null when there is none.
     */
    public static PageInfo getPageInfo(View view) {
        View current = view;
        while (current != null) {
            Marks marks = peek(current);
            if (marks != null && marks.pageId != null) {
                return pageInfo(current, current, marks);
            }
            View next = marks != null ? marks.logicParent : null;
            if (next == null) {
                ViewParent parent = current.getParent();
                next = parent instanceof View ? (View) parent : null;
            }
            current = next;
        }
        Activity activity = view == null ? null : activityOf(view.getContext());
        Marks marks = peek(activity);
        if (marks != null && marks.pageId != null) {
            return pageInfo(activity, activity.getWindow() == null ? null : activity.getWindow().getDecorView(), marks);
        }
        return null;
    }

    private static PageInfo pageInfo(Object page, View pageView, Marks marks) {
        Map<String, Object> params = new HashMap<>();
        if (marks.pageParams != null) {
            params.putAll(marks.pageParams.getParams());
        }
        return new PageInfo(page, pageView, marks.pageId, params);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The page id ("pgid") and params of the view's page; empty when it is in none. */
    public static Map<String, Object> pageInfoForView(View view) {
        Map<String, Object> info = new HashMap<>();
        PageInfo pageInfo = getPageInfo(view);
        if (pageInfo != null) {
            info.putAll(pageInfo.getParams());
            info.put("pgid", pageInfo.getPageId());
        }
        return info;
    }

    private static DTReportComponent sComponent;
    private static DTConfig sVideoReportConfig;
    private static volatile boolean sDataCollectEnabled = true;
    private static boolean sWebViewReport;
    private static boolean sAudioReport;
    private static int sDetectionMode;
    private static List<Integer> sHeartBeatIntervals;
    private static VideoHeartbeatPolicy sHeartBeatPolicy;
    private static final List<IReporter> REPORTERS = new CopyOnWriteArrayList<>();

    /** Starts reporting with the app's component: events go to its reporter from now on. */
    public static void startWithComponent(Context context, DTReportComponent component) {
        sComponent = component;
    }

    public static void setVideoReportConfig(DTConfig config) {
        sVideoReportConfig = config;
    }

    /** The config set with setVideoReportConfig, or the default one when none was set. */
    public static DTConfig getConfiguration() {
        DTConfig config = sVideoReportConfig;
        return config != null ? config : new DTConfig.Builder().build();
    }

    /** While off, events are dropped. */
    public static void setDataCollectEnable(boolean enable) {
        sDataCollectEnabled = enable;
    }

    public static void supportWebViewReport(boolean support) {
        sWebViewReport = support;
    }

    public static void supportAudioReport(boolean support) {
        sAudioReport = support;
    }

    public static void setDetectionMode(int mode) {
        sDetectionMode = mode;
    }

    public static void videoHeartBeatWithIntervals(List<Integer> intervals, VideoHeartbeatPolicy policy) {
        sHeartBeatIntervals = intervals == null ? null : new ArrayList<>(intervals);
        sHeartBeatPolicy = policy;
    }

    /** Adds a reporter that also hears every event; a reporter is kept once. */
    public static void addReporter(IReporter reporter) {
        if (reporter != null && !REPORTERS.contains(reporter)) {
            REPORTERS.add(reporter);
        }
    }

    /**
     * The report service's own remote config pull (task and listener), to be started with the
     * app's: the service keeps no remote config in this build, so there is none (null).
     */
    public static Pair<FetchTask, RDeliveryListener> getDeliveryPullPair() {
        return null;
    }

    /**
     * Hands an event to the started component's reporter (params as strings) and to the added
     * reporters; nothing goes out while data collection is off.
     */
    public static void reportEvent(String eventId, Object element, Map<String, ?> params) {
        if (!sDataCollectEnabled || eventId == null) {
            return;
        }
        Map<String, String> stringParams = new HashMap<>();
        Map<String, Object> objectParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    stringParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                    objectParams.put(entry.getKey(), entry.getValue());
                }
            }
        }
        DTReportComponent component = sComponent;
        if (component != null && component.dtReport != null) {
            component.dtReport.dtEvent(element, eventId, stringParams, false);
        }
        for (IReporter reporter : REPORTERS) {
            reporter.report(element, eventId, objectParams);
        }
    }

    /** Hands a click in the current page to the report service, which does not run here. */
    public static void triggerClickInCurrentPage(Map<String, ?> params) {
    }

    /** Asks the report service for an exposure pass, which does not run here. */
    public static void traverseExposure() {
    }

    /**
     * Asks the report service for a pass over the page, which does not run here; the page the view
     * is in counts as come in (the page manager takes it as the current page), so its page event
     * listener is told.
     */
    public static void traversePage(View pageView) {
        PageInfo pageInfo = getPageInfo(pageView);
        PageManager.getInstance().onPageIn(pageInfo);
        Marks marks = pageInfo == null ? null : peek(pageInfo.getPage());
        IPageEventListener listener = marks == null ? null
                : marks.pageListensItself ? (IPageEventListener) pageInfo.getPage() : marks.pageEventListener;
        if (listener != null) {
            listener.afterPageIn(pageInfo.getPage());
        }
    }

    private static final List<ISessionChangeListener> SESSION_LISTENERS = new CopyOnWriteArrayList<>();

    /** Hands a built event (id, source object, params) on like reportEvent(id, source, params). */
    public static void reportEvent(EventData eventData) {
        if (eventData != null) {
            reportEvent(eventData.getId(), eventData.getSource(), eventData.getParams());
        }
    }

    /** Keeps what the app tells about a video player until it is unbound. */
    public static void bindVideoPlayerInfo(Object player, VideoEntity entity) {
        if (player != null && entity != null) {
            marks(player).videoEntity = entity;
        }
    }

    /** Keeps what the app tells about an audio player (or the view it plays for). */
    public static void bindAudioPlayerInfo(Object player, AudioEntity entity) {
        if (player != null && entity != null) {
            marks(player).audioEntity = entity;
        }
    }

    /** Replaces what is kept about a bound video player; an unbound player stays unbound. */
    public static void updateVideoPlayerInfo(Object player, VideoEntity entity) {
        Marks marks = peek(player);
        if (marks != null && marks.videoEntity != null && entity != null) {
            marks.videoEntity = entity;
        }
    }

    /** Forgets what was told about a video player. */
    public static void unbindVideoPlayerInfo(Object player) {
        Marks marks = peek(player);
        if (marks != null) {
            marks.videoEntity = null;
        }
    }

    /** Keeps the listener told when the page comes in; null removes it. */
    public static void setPageEventListener(Object page, IPageEventListener listener) {
        if (page != null) {
            Marks marks = marks(page);
            marks.pageListensItself = listener == page;
            marks.pageEventListener = marks.pageListensItself ? null : listener;
        }
    }

    /** Keeps a listener told of each session change; a listener is kept once. */
    public static void registerSessionChangeListener(ISessionChangeListener listener) {
        // Sessions are followed from the first registration on.
        AppEventReporter.getInstance();
        if (listener != null && !SESSION_LISTENERS.contains(listener)) {
            SESSION_LISTENERS.add(listener);
        }
    }

    /** Tells each session listener that a new session began, and why. */
    public static void notifySessionChange(SessionChangeReason reason) {
        for (ISessionChangeListener listener : SESSION_LISTENERS) {
            listener.changeSession(reason);
        }
    }
}
