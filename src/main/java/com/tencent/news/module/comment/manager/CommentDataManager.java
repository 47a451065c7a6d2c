package com.tencent.news.module.comment.manager;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentlist.CommentListPresenter;
import com.tencent.news.module.comment.commentlist.CommentListView2;
import com.tencent.news.module.comment.commentlist.CommentRequestManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.rx.RxBus;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在评论页打开前为一篇文章 (或一条回复) 预取评论列表, 缓存结果并转交给之后绑定的评论列表
 */
public class CommentDataManager implements HttpRecvListener {

    public static final String TAG = "CommentDataManager";

    /**
     * Trace ids of the comment requests that managers sent; a list presenter takes their results
     * whatever its own request tag.
     */
    public static final Set<String> MANAGER_TRACE_IDS = Collections.synchronizedSet(new HashSet<>());

    public final RxBus rxBus;

    public final CommentListPresenter presenter;

    public final EventHelper eventHelper;

    public boolean fetchTopPluginConfig;

    public CacheHttpRequest cachedRequest;

    public Object cachedData;

    public HttpRecvListener listener;

    public CommentListView2 boundView;

    public CommentDataManager(RxBus rxBus) {
        this.rxBus = rxBus;
        this.presenter = new CommentListPresenter(new CommentRequestManager());
        this.eventHelper = new EventHelper();
    }

    public static void log(String msg) {
        LogFacade.info(TAG, msg);
    }

    public static void logStep(String step) {
        log(step);
    }

    public static boolean isManagerRequest(CacheHttpRequest request) {
        return request != null && request.getTraceId() != null && MANAGER_TRACE_IDS.contains(request.getTraceId());
    }

    public void bindDetailParams(WebDetailParams wParams, boolean fetchTopPluginConfig) {
        presenter.setReplyComment(wParams.getComment());
        bindItem(wParams.getItem(), fetchTopPluginConfig);
    }

    public void bindItem(Item item, boolean fetchTopPluginConfig) {
        this.fetchTopPluginConfig = fetchTopPluginConfig;
        presenter.onItemAttached(item);
        reload();
    }

    /**
     * 清掉缓存并重新请求第一页评论; 结果交给已绑定的监听者
     */
    public boolean reload() {
        if (cachedRequest != null) {
            MANAGER_TRACE_IDS.remove(cachedRequest.getTraceId());
        }
        cachedRequest = null;
        cachedData = null;
        boolean result = presenter.loadData(this);
        if (presenter.requestTag != null) {
            MANAGER_TRACE_IDS.add(presenter.requestTag);
        }
        return result;
    }

    public Object getCachedData() {
        return cachedData;
    }

    /**
     * The top comment groups of the fetched first page (selected ones first), which the article
     * page shows; null before a comment list has arrived.
     */
    public List<Comment[]> getCommentGroups() {
        return cachedData instanceof CommentList ? ((CommentList) cachedData).getTopComments() : null;
    }

    /** The title of those top comments (selected or hot comments). */
    public String getSource() {
        return cachedData instanceof CommentList ? ((CommentList) cachedData).getTopCommentsTitle() : null;
    }

    /** Whether the article's detail was missing when its comments were rendered. */
    public boolean detailMissing;

    public void setDetailMissing(boolean detailMissing) {
        this.detailMissing = detailMissing;
    }

    public CommentListPresenter getPresenter() {
        return presenter;
    }

    public EventHelper getEventHelper() {
        return eventHelper;
    }

    /**
     * 绑定评论列表的回调; 已有缓存结果时立即交给它
     */
    public void bindListener(HttpRecvListener listener, CommentListView2 view, CommentListPresenter listPresenter) {
        this.listener = listener;
        this.boundView = view;
        if (listener != null && cachedData != null) {
            listener.onHttpRecvOK(cachedRequest, cachedData);
        }
    }

    /**
     * 丢掉缓存的结果和绑定的列表
     */
    public void reset() {
        if (cachedRequest != null) {
            MANAGER_TRACE_IDS.remove(cachedRequest.getTraceId());
        }
        cachedRequest = null;
        cachedData = null;
        listener = null;
        boundView = null;
    }

    public void release() {
        reset();
        GlobalCommentDataManager.getInstance().removeManager(null, this);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        cachedRequest = request;
        cachedData = result;
        if (listener != null) {
            listener.onHttpRecvOK(request, result);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {
        if (listener != null) {
            listener.onHttpRecvCancelled(request);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
        log("request failed: " + msg);
        if (listener != null) {
            listener.onHttpRecvError(request, code, msg);
        }
    }

    /**
     * 在管理器的总线上发出事件 (事件类须有无参构造)
     */
    public class EventHelper {

        public void notifyEvent(Class<?> eventClass) {
            try {
                rxBus.post(eventClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                log("cannot create event " + eventClass.getName());
            }
        }
    }
}
