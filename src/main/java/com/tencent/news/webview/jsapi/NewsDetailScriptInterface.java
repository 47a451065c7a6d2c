/*
 * Connects the JavaScript of a news detail page's WebView to native code. The page calls the
 * @JavascriptInterface methods to open image galleries, log in, play audio and video, scroll the
 * page for text-to-speech highlights and show or hide native cards drawn over the web content.
 * Native cards come from a view pool and are kept in mFloatViewMap by location id. They sit in one
 * container that is sized to the WebView content height and scrolled in step with it, so each card
 * follows its anchor in the page. Height changes from the WebView or from the page schedule a
 * resize of the container, then ask the page to resend card positions through
 * updateFloatViewPosition. The data provider and render callback setters should run before the
 * page asks for cards, and destroy() removes the queued runnables and the RxBus subscription.
 */
package com.tencent.news.webview.jsapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.news.api.HtmlParserRegistry;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.directory.DirectoryHost;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.audio.AudioPlayController;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.HeadContainerHost;
import com.tencent.news.module.webdetails.toolbar.ToolBarManager;
import com.tencent.news.module.webdetails.webpage.viewmanager.MidArticleAds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.newsdetail.render.NewsDetailRenderView;
import com.tencent.news.newsdetail.render.RenderTextSource;
import com.tencent.news.newsdetail.render.content.nativ.FloatCardStatReporter;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeCardSizeListener;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardChecker;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardHelper;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocationParser;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatPlayer;
import com.tencent.news.newsdetail.utils.NewsDetailLogKt;
import com.tencent.news.newsdetail.view.DetailModel;
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.shareprefrence.DataStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.BaseNewsDetailActivity;
import com.tencent.news.ui.view.player.FullPlayVideoActivity;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.IntUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.DetailFloatCardViewPool;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.WebViewSizeChangeListener;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.news.webview.floatview.GifPlayerViewController;
import com.tencent.news.webview.selection.TextSelectionSupport;
import com.tencent.news.webview.utils.IFloatCardViewPool;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.news.webview.webviewclient.NewsWebViewConstant;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Besides serving as the JS bridge, it receives HTTP results and card size changes, and it is the
 * operation handler that cards call for video playback, autoplay checks and image preview.
 */
public class NewsDetailScriptInterface extends H5JsApiScriptInterface implements HttpRecvListener, NativeCardSizeListener, NativeFloatCardOperationHandler {
    /**
     * Detail model handed to each card in doShowFloatView, and used to preload cards and to find
     * the mid-article ad. It is set from outside through setWebDetailDataProvider.
     */
    public DetailModel mDetailDataProvider;
    private boolean isWaitVideoCallBack;
    /**
     * Last content height read from the WebView, before conversion to pixels. A value of 0 stops
     * the position-update callback from running.
     */
    public int mWebViewHeight;
    public NewsDetailRenderView mWebPageScriptCallback;
    public RenderTextSource mToolBarScriptCallback;
    public static final int NAV_HEIGHT = DimenUtils.dpToPx(54);
    public WebDetailParams mPageParams;
    AbsNewsActivity mContext;
    NewsWebView mWebView;
    private IFloatCardViewPool mFloatViewPool;
    private TextSelectionSupport mTextSelectionSupport;
    private AdViewProvider.AdViewCallback mAdvertMgr;
    private Subscription mListEventReceiver;
    private static final String TAG = "NewsDetailScriptInterface";
    private int screenHeight = ScreenUtils.getUsableHeight();
    private ViewGroup mFloatViewLayout;
    private Runnable mFloatViewChangeCallBack;
    private Runnable adjustFloatContainerHeight;
    /**
     * Nothing in this class reads or writes this field.
     */
    private Boolean oldNeedShow = null;
    /**
     * Pixel height last given to the float container; 0 means the content height has not been
     * measured yet.
     */
    private int mFloatViewContainerHeight;
    /**
     * Counts failed container resizes in a row; see the retry rule in the constructor.
     */
    private int mAdjustFloatContainerHeightRetryCount = 0;

    /**
     * Last vertical scroll offset the page reported. It starts at the value saved for this article
     * (see loadPos) and is compared with each new offset to tell the scroll direction.
     */
    private int lastScrollYInt;
    public boolean mAddFloatView = false;
    /**
     * Cards now shown, keyed by the location id the page sent. Finding an id here lets a repeated
     * show request reuse the same card instead of taking another one from the pool.
     */
    public Map<String, NativeFloatCardView<? extends View>> mFloatViewMap = new HashMap<>();
    private NewsDetailFloatCardContainerView mFloatViewContainer;
    private Dialog mNetStatusDialog;
    /**
     * Set by onScrollChanged and read by canAutoPlay, which uses it to choose the edge of a video
     * card it tests against the screen.
     */
    private boolean isScrollingUp = false;

    /**
     * Created lazily once the first card is shown; it sends the ids of the cards now on screen
     * back to the page.
     */
    private WebViewSizeChangeListener mUpdateFloatViewPositionCallback;

    //webview高度变化回调
    private WebViewSizeChangeListener onWebViewSizeChangedCallback = new WebViewSizeChangeListener() {
        @Override
        public void onHeightChanged() {//如果高度有变化, 主动去触发详情页自适应高度
            // The resize is removed before it is posted again, so a burst of height changes leads
            // to a single resize run.
            if (mAddFloatView) {
                TaskBridge.getDispatcher().removeCallbacks(adjustFloatContainerHeight);
                TaskBridge.getDispatcher().post(adjustFloatContainerHeight);
            }
            if (mUpdateFloatViewPositionCallback != null) {
                log("onWebViewSizeChangedCallback", "update float container height");
                mUpdateFloatViewPositionCallback.onHeightChanged();
            } else {
                log("onWebViewSizeChangedCallback", "update callback is null");
            }
        }
    };

    // 将滚动状态分发给各浮层
    @SuppressLint("VisibleForTests")
    public NestedHeaderScrollView.NestedScrollListener onNestedScrollListener = new AnimGeometry(this);

    /**
     * Hands one scroll state to every card in mFloatViewMap and skips null entries.
     */
    static void forwardScrollState(NewsDetailScriptInterface scriptInterface, int scrollState) {
        for (String viewFloatType : scriptInterface.mFloatViewMap.keySet()) {
            final NativeFloatCardView<? extends View> floatView = scriptInterface.mFloatViewMap.get(viewFloatType);
            if (floatView != null) {
                floatView.dispatchScrollStateChanged(scrollState);
            }
        }
    }

    /**
     * Location ids of videos that have already started. canAutoPlay refuses any id in this list,
     * so each location plays on its own at most once per page.
     */
    private List<String> playedVideoLocations = new ArrayList<>();

    /**
     * The casts need an AbsNewsActivity and a NewsWebView and throw ClassCastException for other
     * types. mPageParams has to be set before loadPos, which builds the article key from it.
     */
    public NewsDetailScriptInterface(Activity context, BaseWebView webView, WebDetailParams pageParams) {
        super(context, new WebViewBridge(webView));
        mContext = (AbsNewsActivity) context;
        mWebView = (NewsWebView) webView;
        this.mPageParams = pageParams;
        // Turns the listener into a Runnable that is stored once, so removeCallbacks in
        // setWebViewContentHeight and destroy can find the same object that was posted.
        mFloatViewChangeCallBack = onWebViewSizeChangedCallback::onHeightChanged;
        // Sizes the float container to the web content height. On failure it reports the state and
        // posts itself again after the 300 ms delay used by adjustFloatContainer. The counter goes
        // up on each failure, so three failed runs in a row stop the retries and set the counter
        // back to 0.
        adjustFloatContainerHeight = new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) {
                    return;
                }
                log("adjustFloatContainerHeight:", ""+mFloatViewContainerHeight);
                // A true result means a non-zero height was applied, so no retry is needed.
                if (setFloatContainerHeight()) {
                    return;
                }
                reportIllegalState();
                mAdjustFloatContainerHeightRetryCount++;
                if (mAdjustFloatContainerHeightRetryCount < 3) {
                    adjustFloatContainer();
                } else {
                    mAdjustFloatContainerHeightRetryCount = 0;
                }
            }
        };
        registerEvent();
        loadPos();
    }

    private void log(String tag, String msg) {
        LogFacade.i(TAG, tag + "     " + msg);
    }

    /**
     * Sends a beacon event with the retry count and both heights, so failed resizes can be
     * studied. The real height is "-1" when the WebView is gone.
     */
    private void reportIllegalState() {
        LogFacade.e(TAG, "adjustFloatContainerHeight error, retry count = " + mAdjustFloatContainerHeightRetryCount);

        new BeaconEventBuilder("news_float_container_error")
                .put2("retry_count", mAdjustFloatContainerHeightRetryCount)
                .put2("webView_height", mWebViewHeight)
                .put2("webView_real_height", mWebView != null ? mWebView.getContentHeight() : "-1")
                .report();
    }

    /**
     * Chooses between the WebView's own content height and the height stored by
     * setWebViewContentHeight, using IntUtils.firstNonZero.
     */
    private int getWebViewContentHeight() {
        return IntUtils.firstNonZero(mWebView.getContentHeight(), mWebView.getContentHeightEx());
    }

    /**
     * Reads the content height, converts it with ScreenUtils.dpToPx and rounds it up. It then
     * writes that height into the container's layout params, creating match-parent params if there
     * are none. For example, a fractional result of 2999.4 becomes 3000. Returns false when the
     * height is 0, which happens while the page is not yet measured; the caller treats that as a
     * reason to retry.
     */
    private boolean setFloatContainerHeight() {
        mWebViewHeight = getWebViewContentHeight();
        mFloatViewContainerHeight = (int) Math.ceil(ScreenUtils.dpToPx(mWebViewHeight));

        log("setFloatContainerHeight:", "" + mFloatViewContainerHeight);
        ViewGroup.LayoutParams containerParams = mFloatViewContainer.getLayoutParams();
        if (containerParams == null) {
            containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFloatViewContainerHeight);
        } else {
            containerParams.height = mFloatViewContainerHeight;
        }

        mFloatViewContainer.setLayoutParams(containerParams);
        return mFloatViewContainerHeight != 0;
    }

    /**
     * Creates the shared container on first use. It is given a fixed id and is not clickable, so
     * touches fall through to the WebView. It is sized before it is attached.
     */
    private void ensureFloatViewContainer() {
        if (mFloatViewContainer == null) {
            mFloatViewContainer = new NewsDetailFloatCardContainerView(mContext);
            mFloatViewContainer.setId(ResIds.float_card_container);
            mFloatViewContainer.setClickable(false);
            setFloatContainerHeight();
            addFloatContainer(mFloatViewContainer);
        }
    }

    /**
     * Finds the host layout in the activity once and keeps it. Removing the view before adding it
     * again keeps addView from throwing when the container is already a child of that layout.
     */
    private void addFloatContainer(ViewGroup viewGroup) {
        if (mContext != null && mFloatViewLayout == null) {
            mFloatViewLayout = mContext.findViewById(DetailViewIds.floatCardContainer);
        }

        if (mFloatViewLayout != null) {
            mFloatViewLayout.removeView(viewGroup);
            mFloatViewLayout.addView(viewGroup);
        }
    }

    /**
     * Returns the card for a location. An id that is already shown gives back the existing card. A
     * new id takes a view of the location's float type from the pool, records it under the id,
     * makes sure the container exists and adds the card to it. Returns null when the pool has no
     * view for that type, and then nothing is recorded.
     */
    private NativeFloatCardView<? extends View> addFloatCardView(NativeFloatCardLocation location) {
        String floatType = location.getFloatType();
        int width = location.getWidthPx();
        int height = location.getHeightPx();
        int x = location.getXPx();
        int y = location.getYPx();

        NativeFloatCardView<? extends View> cardView = null;
        if (mFloatViewMap.containsKey(location.getId())) {
            cardView = mFloatViewMap.get(location.getId());
        } else {
            cardView = mFloatViewPool.getView(floatType);
            //如果没找到对应的view对象, 直接停止操作
            if (cardView == null) {
                return null;
            }
            mFloatViewMap.put(location.getId(), cardView);
            ensureFloatViewContainer();
            mFloatViewContainer.addView(cardView.getNativeFloatCard());
        }
        return cardView;
    }

    /**
     * Cancels any queued resize and queues a new one 300 ms later, so card size changes that
     * arrive close together lead to one resize.
     */
    private void adjustFloatContainer() {

        log("containerHeight:", "" + mFloatViewContainerHeight);
        TaskBridge.getDispatcher().removeCallbacks(adjustFloatContainerHeight);
        TaskBridge.getDispatcher().postDelayed(adjustFloatContainerHeight, 300);
    }

    /**
     * The pool is built lazily on the first show request and destroyed in destroyFloat.
     */
    private void createFloatViewManager() {
        if (mFloatViewPool == null) {
            mFloatViewPool = new DetailFloatCardViewPool(mContext);
        }
    }

    /**
     * 销毁浮层
     */
    private void destroyFloat() {
        // Clearing the map first stops later write-back events and scroll states from reaching
        // cards that are being torn down.
        mFloatViewMap.clear();
        if (mFloatViewContainer != null) {
            mFloatViewContainer.removeAllViews();
        }

        if (mFloatViewPool != null) {
            mFloatViewPool.destroy();
        }
    }

    /**
     * 在主线程调用页面中名为 functionName 的无参 js 函数
     */
    @JavascriptInterface
    private void callJsFunction(final String functionName) {
        // WebView.loadUrl has to run on the thread that owns the WebView, while bridge calls from
        // JavaScript arrive on another thread, so the call is posted through mHandler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + functionName + "()");
                }
            }
        });
    }

    /**
     * Builds the position-update callback only once. It does nothing until the WebView, the
     * container and a non-zero content height all exist. It sends the ids of all cards that are
     * not GifPlayerViewController instances to the page's updateFloatViewPosition as one
     * comma-separated string; for example, cards "a" and "b" become 'a,b'. The zero scroll
     * afterwards makes the WebView process a scroll without moving.
     */
    private void lazyInitFloatViewSizeChangeCallback() {
        if (mUpdateFloatViewPositionCallback == null) {
            mUpdateFloatViewPositionCallback = () -> {
                if (mWebView == null || mFloatViewContainer == null || mWebViewHeight == 0) {
                    return;
                }
                Iterator<String> iterator = mFloatViewMap.keySet().iterator();
                StringBuilder builder = new StringBuilder();
                while (iterator.hasNext()) {
                    String locationId = iterator.next();
                    NativeFloatCardView<? extends View> cardView = mFloatViewMap.get(locationId);
                    if (!(cardView instanceof GifPlayerViewController)) {
                        builder.append(locationId);
                        if (iterator.hasNext()) {
                            builder.append(",");
                        }
                    }
                }
                mWebView.loadUrl("javascript:updateFloatViewPosition('" + builder + "')");
                mWebView.scrollBy(0, 0);
            };
        }
    }

    @JavascriptInterface
    public String getQQUserInfo() {
        Gson gson = new Gson();
        if (UserInfoManager.getUserInfo() != null) {
            String oAuth = gson.toJson(UserInfoManager.getUserInfo());
            return oAuth;
        }
        return "";
    }

    @Override
    @JavascriptInterface
    public String getWeixinUserInfo() {
        // Returns the WeChat OAuth data as JSON only while it reports itself available; otherwise
        // returns an empty string.
        Gson gson = new Gson();
        if (WeixinSpHelper.getOAuth().isAvailable()) {
            String oAuth = gson.toJson(WeixinSpHelper.getOAuth());
            return oAuth;
        }
        return "";
    }

    @Override
    @JavascriptInterface
    public void showNativeLogin(String callbackName) {
        // The callback name is stored on the activity before login starts, so the activity can
        // still find it when the login result comes back to MyLoginSubscriber.
        mContext.setJsLoginCallBack(callbackName);
        LoginHelper.loginWithType(11, new MyLoginSubscriber());
    }

    @JavascriptInterface
    public void needLoginCallback(String needLogin, String callbackName) {
        if ("1".equals(needLogin)) {
            if (isLogin()) {
                callJsFunction(callbackName);
            } else {
                showNativeLogin(callbackName);
            }
        } else {
            callJsFunction(callbackName);
        }
    }

    @JavascriptInterface
    public void setScrollableAndGesture(String quit) {
        mContext.setScrollableAndGesture(quit);
    }

    @Override
    @JavascriptInterface
    public void seekAudio(final String process, final String total) {
        // The seek is posted through the task dispatcher rather than run on the bridge thread.
        // Both values are passed on as the strings the page sent.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                AudioPlayController.seekByPercent(process, total);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void zoomImageSrc(String src) {
        // Taps on the bundled placeholder image do not open the gallery.
        if (src.equals("file:///android_asset/default_img.png")) return;
        ArrayList<String> list = new ArrayList<String>(1);
        list.add(src);
        Intent intent = new Intent();
        // Opens the gallery with just the tapped image, using the same URL as the compressed and
        // the original image, and passes along the article item and its source channel.
        ArrayList<ImgTxtLiveImage> items = new ArrayList<ImgTxtLiveImage>();
        for (int i = 0; i < list.size(); i++) {
            items.add(new ImgTxtLiveImage("", list.get(i), "", "", ""));
        }
        intent.putExtra("com.tencent.news.view_image", items);
        intent.putStringArrayListExtra("com.tencent.news.view_compress_image",
                list);
        intent.putStringArrayListExtra("com.tencent.news.view_orig_image", list);
        intent.putStringArrayListExtra("com.tencent.news.view_gif_image", null);
        intent.putExtra("com.tencent.news.detail", (Parcelable) mPageParams.getItem());
        intent.putExtra("com.tencent_news_detail_chlid", mPageParams.getSource());
        intent.putExtra("com.tencent.news.view_image_index", "1");
        RouterFacade.build(mContext, "/newsdetail/image/gallery/preview")
                .withBundle(intent.getExtras())
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate();
    }

    @JavascriptInterface
    public void zoomImageSrcForComment(String src, String originSrc) {
        // Opens the gallery with one comment image, giving the original URL and the displayed URL,
        // starting at index 0. Taps on the placeholder image are ignored.
        if (src.equals("file:///android_asset/default_img.png")) return;
        ArrayList<ImgTxtLiveImage> allImageData = new ArrayList<ImgTxtLiveImage>();
        allImageData.add(new ImgTxtLiveImage("", originSrc, src, "", "",""));
        if (allImageData.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("com.tencent.news.view_image", allImageData);
            intent.putExtra("com.tencent.news.view_image_index", 0);
            RouterFacade.build(mContext, "/newsdetail/image/gallery/preview")
                    .withBundle(intent.getExtras())
                    .navigate();
        }
    }

    @JavascriptInterface
    public void addWeiboclick() {
        mContext.setIsLongClick(true);
    }

    @JavascriptInterface
    public void removeWeiboclick() {
        mContext.setIsLongClick(false);
    }

    @JavascriptInterface
    public void upComment(String coral_Uin, String mCommentId, String newsId, String hasOrigUrlImg) {
        if (hasOrigUrlImg == null || hasOrigUrlImg.trim().equals("")) return;
        List<Comment> list = (List<Comment>) mDataProvider.getExtraAttrs().get(hasOrigUrlImg);
        if (list != null) {
            Comment c = getFakeComment(list.get(0), newsId);
            NetworkCommandHelper.executeCommand(CommentRequestFactory.upComment(coral_Uin, mCommentId, c, null), mContext);
            CommentUpDownStore.saveUp(mCommentId, newsId);
        }
    }

    /**
     * 只带用户标识和回复 id 的评论副本
     */
    @NotNull
    private Comment getFakeComment(Comment comment, String hasOrigUrlImg) {
        Comment commentClone = new Comment();
        commentClone.setSuid(comment.getSuid());
        commentClone.setUin(comment.getUin());
        commentClone.setCoral_uid(comment.getCoral_uid());
        commentClone.setReplyId(hasOrigUrlImg);
        return commentClone;
    }

    @Override
    @JavascriptInterface
    public void handleImgError(String originSrc) {
        try {
            if (!StringUtil.isEmpty(originSrc)) {
                if (originSrc.contains(NewsWebViewConstant.GET_IMAGE_SCHEME)) {
                    int index = originSrc.indexOf(NewsWebViewConstant.GET_IMAGE_SCHEME) - 1;
                    if (index > 0) {
                        originSrc = originSrc.substring(0, index);
                    }
                }
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(originSrc)).build();
                Fresco.getImagePipeline().fetchHandleFailDecodedImage(imageRequest, null);
            }
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    @JavascriptInterface
    public void doPauseAndPlay(String id) {
        if (mWebPageScriptCallback != null) {
            mWebPageScriptCallback.onPauseAndPlay(id);
        }
    }

    @JavascriptInterface
    public void startDownload(String commentId) {
        if (mWebPageScriptCallback != null) {
            mWebPageScriptCallback.setTitle(commentId);
        }
    }

    @JavascriptInterface
    public void updatePlayState() {
        if (mWebPageScriptCallback != null) {
            mWebPageScriptCallback.showLoading();
        }
    }

    /**
     * Calls the page's audio template with the article id and availability, each placed inside
     * single quotes.
     */
    public void updateDownloadState(String articleId, String available) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:audioTpl.updateDownload('" + articleId + "','" + available + "');");
        }
    }

    /**
     * Sends playback progress to the page's audio template as five quoted string arguments.
     * Exceptions thrown by loadUrl are logged.
     */
    public void updateProgress(String articleId, String process, String current, String total, String playVip) {
        if (mWebView != null) {
            try {
                mWebView.loadUrl("javascript:audioTpl.updateProgress('" + articleId + "','" + process + "','" + current + "','" + total + "','" + playVip + "')");
            } catch (Exception e) {
                SLog.e(e);
            }
        }
    }

    public void stopAudio() {
        if (mWebPageScriptCallback != null) {
            mWebPageScriptCallback.hideLoading();
        }
    }

    @JavascriptInterface
    public void showCommentBar(String source, String ele, String coral_uin) {
        // Does nothing while the comment popup is already showing; otherwise the popup is built on
        // the UI thread from the given user and element.
        if (mContext.getPopCommentWindow() != null && mContext.getPopCommentWindow().isShowing()) return;
        mContext.runOnUiThread(new ShowCommentPopupRunnable(this, coral_uin, ele));
    }

    @Override
    @JavascriptInterface
    public Boolean isLogin() {
        // Reflects whether the main account of the current user is available.
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    @Override
    @JavascriptInterface
    public void setFristRssMedia() {
        PrefsHelper.saveRssFirstRssMedia(true);
    }


    @JavascriptInterface
    public void exposureAdUnderlineLink(String originSrc) {
        // Looks up an ad object under the given key in the data provider's extra attributes. When
        // one exists, it is set under the same key on every registered HTML parser.
        final Object ad = mDataProvider.getExtraAttrs().get(originSrc);
        if (null != ad) {
            String key = originSrc;
            HtmlParserRegistry.INSTANCE.dispatchAll(e -> {
                e.setAttribute(key, ad);
                return null;
            });
        }
    }

    @JavascriptInterface
    public void exposureBottomContainer(boolean needShow) {
    }


    @JavascriptInterface
    public void onScrollChanged(int l, int newScrollY) {
        AppUtil.runOnMainThread(() -> {
        if (newScrollY > lastScrollYInt) {
            isScrollingUp = false;
        } else {
            isScrollingUp = true;
        }

        lastScrollYInt = newScrollY;
        if (mFloatViewContainer != null) {
            mFloatViewContainer.scrollTo(l, offsetScrollYForWebView(newScrollY));
            mFloatViewContainer.invalidate();
        }
        });
    }

    @JavascriptInterface
    public void onJsNotDie() {
        // Forwards the page's signal to the render view's showError, if a render view is set.
        if (mWebPageScriptCallback != null) {
            mWebPageScriptCallback.showError();
        }
    }

    /**
     * All of these must hold for autoplay. The remote switch and the user setting allow it,
     * picture-in-picture is not active, the location is not null, nothing is already playing, and
     * this location has not played before. The card must also pass
     * NativeFloatCardHelper.isInScreen. The edge tested is the card's top while scrolling up and
     * its bottom, y + h, otherwise, against bounds built from lastScrollYInt and webScrollY.
     */
    @Override
    public boolean canAutoPlay(@Nullable NativeFloatCardLocation location, int webScrollY) {
        final boolean isInPIPActive = VideoPipManager.isPipActive();
        final boolean shouldVideoAutoPlay = RemoteConfigValues.shouldDetailVideoAutoPlay();
        return shouldVideoAutoPlay && !isInPIPActive
                && VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()
                && (location != null)
                && !isInPlayState()
                && !CollectionUtils.containsNonNull(playedVideoLocations, location.getId())
                && NativeFloatCardHelper.isInScreen(
                location.getY() + (isScrollingUp ? 0f : location.getH()),
                lastScrollYInt + DimenUtils.dpToPx(180),
                webScrollY - 180);
    }

    @Override
    public void playVideo(@NotNull VideoInfo info, boolean autoPlay, @NotNull String vid, @Nullable String title, @Nullable NativeFloatCardLocation location, View container) {
        savePlayedVideoId(location);
        mContext.showFloatVideo(info, vid, autoPlay, title, 0L);
    }

    @Override
    public boolean isFloatVideoPlaying(@NotNull String id) {
        // True only while a float video is shown and its playing vid equals the given id.
        return mContext.hasVideoShowing() && StringUtil.isEqual(mContext.getPlayingVid(), id);
    }

    @Override
    public boolean isFloatVideoVisible(@NotNull String id) {
        // Like isFloatVideoPlaying, but compares the vid attached to the float player, which is
        // not necessarily the one playing.
        return mContext.hasVideoShowing() && StringUtil.isEqual(mContext.getAttachedVid(), id);
    }

    @Nullable
    @Override
    public NativeFloatPlayer createVideoPlayer() {
        return null;
    }

    @Override
    public void updateVideoPlayerLocation(@NotNull NativeFloatCardLocation location) {
        float y = 0;

        if (mContext instanceof BaseNewsDetailActivity) {
            y = ((BaseNewsDetailActivity) mContext).getNestedScrollWebTranslationY();
        }
        mContext.updateVideoPositionAndSize(location.getXPx(), location.getYPx(), location.getWidthPx(), location.getHeightPx(), y);
    }

    @Override
    public void playUnauthorizedVideo(@NotNull VideoInfo info, boolean uiActive, @Nullable NativeFloatCardLocation location, View container) {
        savePlayedVideoId(location);
        doPlayVideo(info.getVid(), uiActive, info.getPlayUrl());
    }

    private void savePlayedVideoId(@Nullable NativeFloatCardLocation location) {
        if (location != null) {
            playedVideoLocations.add(location.getId());
        }
    }

    /**
     * Restores the saved scroll offset for this article, so direction and autoplay checks start
     * from where the reader left off. Missing or non-numeric data gives 0 through parseIntOrZero,
     * and any exception also leaves 0.
     */
    private void loadPos() {
        try {
            String articleKey = this.mPageParams.buildArticleKey();
            String pos = DataStore.getData(articleKey);
            int scrollY = StringUtil.parseIntOrZero(pos);
            lastScrollYInt = scrollY;
        } catch (Exception e) {
            lastScrollYInt = 0;
        }
    }

    /**
     * 监听事件
     */
    public void registerEvent() {
        // The null check means repeated calls keep a single RxBus subscription; unregisterEvent
        // sets it back to null so a later call can subscribe again.
        if (mListEventReceiver == null) {
            mListEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent.class)
                    .subscribe(event -> onReceiveWriteBackEvent(event));
        }
    }

    /**
     * 接收list的写回事件
     */
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        if (event == null) {
            return;
        }

        if (mFloatViewMap.size() == 0) {
            return;
        }
        for (NativeFloatCardView<? extends View> cardView : mFloatViewMap.values()) {
            cardView.onReceiveWriteBackEvent(event);
        }
    }

    public View getFloatContainer() {
        return mFloatViewContainer;
    }

    @JavascriptInterface
    public void resetWebviewScroll() {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    try {
                        mWebView.scrollTo(mWebView.getWebScrollX(), mWebView.getWebScrollY() + 1);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void setWebViewContentHeight(final int viewHeight, final int offset) {
        log("NestedHeaderScrollView scriptInterface", "setWebViewContentHeight: " + viewHeight);
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof BaseNewsDetailActivity) {
                    log("NestedHeaderScrollView", "setWebViewContentHeight:" + viewHeight);
                    mWebView.setContentHeightEx(viewHeight);
                    mWebView.setCollapsePos(offset);
                    ((BaseNewsDetailActivity) mContext).adjustWebViewContentHeight();
                    if (mWebPageScriptCallback != null) {
                        mWebPageScriptCallback.setTextSize(viewHeight);
                    }
                    log("setWebViewContentHeight", "reset float container height");
                    TaskBridge.getDispatcher().removeCallbacks(mFloatViewChangeCallBack);
                    TaskBridge.getDispatcher().postDelayed(mFloatViewChangeCallBack, 50);
                }
            }
        });
    }

    @JavascriptInterface
    public void onMeasureDirectoryTag(@Nullable String tag) {
        LogFacade.i(TAG, "onMeasureDirectoryTag:" + tag);
        AppUtil.runOnMainThread(() -> {
            if (mContext instanceof DirectoryHost) {
                ((DirectoryHost) mContext).onMeasureDirectoryTag(StringUtil.nullToEmpty(tag));
            }
        });
    }

    @JavascriptInterface
    public void onScriptLoad() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null) {
                        mContext.onScriptLoad();
                    }
                }
            });
        }
    }

    private void sendJumpBossReport(String url) {
        // Returns early for an empty URL or a host without the fixed substring, and swallows any
        // parse error.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host) || host.indexOf("zhihu") <= -1) {
                return;
            }
            properties.put("url", url);
            if (mContext != null && mPageParams.getItem() != null) {
                properties.put("newsId", mPageParams.getItem().getId());
                properties.put("channel", ((AbsDetailActivity) mContext).mChlid);
            }
        } catch (Throwable e) {
        }
    }

    @JavascriptInterface
    public void gotoH5(String url, String title, String schemeFrom) {
        WebBrowserIntent intent = new WebBrowserIntent.Builder(mContext)
                .url(url)
                .shareSupported(false)
                .titleBarTitle("")
                .schemeFrom("")
                .isBackToMain(false)
                .build();
        mContext.startActivity(intent);
    }


    @JavascriptInterface
    public void gotoCp(String cpId, String cpName) {
        JumpHelper.jumpToMediaAccount(mContext, cpId);
    }

    @JavascriptInterface
    public void jumpOuterLink(String url, String title) {
        Item item = new Item();
        item.setUrl(url);
        item.setArticletype("16");
        Intent intent = new WebBrowserIntent.Builder(mContext)
                .item(item)
                .shareSupported(false)
                .needRefresh(false)
                .titleBarTitle(title)
                .build();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        sendJumpBossReport(url);
    }

    @Override
    @JavascriptInterface
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void onGetFoldPosition(String fold) {
        if (mWebPageScriptCallback != null) {
            mWebPageScriptCallback.setSubtitle(fold);
        }
    }

    @JavascriptInterface
    public void doShowFloatView(final String location) {
        if (mWebView == null) return;

        mPageParams.getExtras().checkState();
        if (ItemStaticMethod.isNormalAudioArticle(mPageParams.getItem())) {
            return;
        }

        AppUtil.runOnMainThread(() -> {
            try {
                //添加view
                NativeFloatCardLocation location1 = NativeFloatCardLocationParser.parseLocation(location);

                String viewFloatType = location1.getFloatType();
                log("doShowFloatView: ", location);
                createFloatViewManager();

                NativeFloatCardView<? extends View> cardView = addFloatCardView(location1);
                // A null card means the pool has no view for this float type; no listener is added
                // and no state changes.
                if (cardView == null) {
                    return;
                }
                lazyInitFloatViewSizeChangeCallback(); //添加浮层监听

                mWebView.addOnSizeChangedListener(onWebViewSizeChangedCallback);
                mAddFloatView = true;

                cardView.setWebPageScriptCallback(mWebPageScriptCallback);
                cardView.setOperationHandler(NewsDetailScriptInterface.this);
                cardView.setData(mDetailDataProvider,  location1);
                cardView.registerSizeChangeListener(NewsDetailScriptInterface.this);
                cardView.onShow();

                NewsDetailLogKt.logNewsDetail("jsapi doShowFloatView y:%s", offsetScrollYForWebView(mWebView.getWebScrollY()));
                mFloatViewContainer.scrollTo(0, offsetScrollYForWebView(mWebView.getWebScrollY()));

                // The first card can arrive before the content height is known, so a delayed
                // resize is queued to retry.
                if (mFloatViewContainerHeight == 0) {
                    adjustFloatContainer();
                }

                NewsDetailScriptInterfaceForPreRenderKt.saveLocation(mPageGenerator, location1);
            } catch (Exception e) {
                SLog.e(e);
            }
        });
    }

    /**
     * Converts a WebView scroll offset with adaptForWebViewScrollY; the float container is always
     * scrolled by the converted value.
     */
    private int offsetScrollYForWebView(int webScrollY) {
        return WebViewExKt.adaptForWebViewScrollY(mWebView, webScrollY);
    }

    @JavascriptInterface
    public void doHideFloatView(final String viewId, final String viewFloatType) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) {
                    return;
                }
                if (StringUtil.isEmpty(viewFloatType)) {
                    return;
                }

                final NativeFloatCardView<? extends View> cardView = mFloatViewMap.get(viewId);
                if (cardView != null && mFloatViewPool != null) {
                    mFloatViewMap.remove(viewId);
                    mFloatViewContainer.removeView(cardView.getNativeFloatCard());
                    mFloatViewPool.recycle(cardView, viewFloatType);
                    cardView.onHide();

                    log("doHideFloatView", " viewId: " + viewId + " viewFloatType:" + viewFloatType);
                }
            }
        });
    }

    @JavascriptInterface
    public void doExposureFloatView(String viewId, String viewFloatType) {
        if (mFloatViewPool != null && !StringUtil.isEmpty(viewId) && !StringUtil.isEmpty(viewFloatType)) {
            mFloatViewPool.doExposure(viewId, viewFloatType);
        }
    }

    @JavascriptInterface
    public void preloadNativeCard(final String location) {
        if (mWebView == null) return;
        TaskBridge.getDispatcher().post(() -> NativeFloatCardChecker.canPreloadCard(NativeFloatCardLocationParser.parseLocation(location), mDetailDataProvider));
    }

    @Override
    public void destroy() {
        if (!RDConfig.getSwitch("disable_news_detail_js_destroy")) {
            super.destroy();
        }
        TaskBridge.getDispatcher().removeCallbacks(adjustFloatContainerHeight);
        TaskBridge.getDispatcher().removeCallbacks(mFloatViewChangeCallBack);
        unregisterEvent();
        destroyFloat();
        playedVideoLocations.clear();
        mAdvertMgr = null;
    }

    /**
     * 取消注册事件
     */
    public void unregisterEvent() {
        if (mListEventReceiver != null) {
            mListEventReceiver.unsubscribe();
            mListEventReceiver = null;
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheRequest) {

    }

    @Override
    @JavascriptInterface
    public void onHttpRecvError(CacheHttpRequest cacheRequest, final HttpCode errCode, final String errMsg) {
        // Shows the error message as a toast on the UI thread; the HTTP code is not used.
        mContext.runOnUiThread(new ToastTask(this, errMsg));
    }

    @JavascriptInterface
    public void scrollToInvisiblePosition(
            int visibleTop, int visibleHeight,
            int lastHighLightTop, int lastHighLightHeight) {
        if (mContext == null) {
            return;
        }
        TtsTextSplitter.logDebug("TtsHighlightImpl", "enter scrollToInvisiblePosition");
        // 0 为静止状态
        if (mContext.getScrollState() != 0) {
            TtsTextSplitter.logDebug("TtsHighlightImpl", "!SCROLL_STATE_IDLE return");
            return;
        }
        final int visibleTopPx = DimenUtils.dp2px(visibleTop);
        final int visibleHeightPx = DimenUtils.dp2px(visibleHeight);
        final int lastHighLightTopPx = DimenUtils.dp2px(lastHighLightTop);
        final int lastHighLightHeightPx = DimenUtils.dp2px(lastHighLightHeight);

        final HeadContainerHost pageHeader = mContext.getPageHeader();
        final int containerHeight = pageHeader == null ? 0 : pageHeader.getHeaderHeight();
        final int scrollY = pageHeader == null ? 0 : pageHeader.getHeaderScrollY();

        int topBarAddInviewHeight = (containerHeight - scrollY);
        final ToolBarManager toolbarManger = mContext.getToolBarManager();
        final int maxShowPos = toolbarManger == null ? 0 : ViewUtils.getScreenY(toolbarManger.bottomBar);
        int webViewScroll = mWebView == null? 0 : mWebView.getWebScrollY();
        final int destPos = topBarAddInviewHeight + visibleTopPx - webViewScroll;
        // The subtraction cancels visibleTopPx, so this is header part + visibleHeightPx − web
        // scroll, which places visibleHeight as the bottom edge in page coordinates.
        final int foreseeBottom = destPos + visibleHeightPx - visibleTopPx;

        int preDestPos = -1;
        int preForeseeBottom = -1;
        if (lastHighLightTop != -1) {
            preDestPos = topBarAddInviewHeight + lastHighLightTopPx - webViewScroll;
        }
        if (lastHighLightHeight != -1) {
            preForeseeBottom = preDestPos + lastHighLightHeightPx - lastHighLightTopPx;
        }

        TtsTextSplitter.logDebug("TtsHighlightImpl", " maxShowPos " + maxShowPos + ", destPos " + destPos + ", destPosBottom " + foreseeBottom
                + " preDestPos " + preDestPos  + ", preDestPosBottom " + preForeseeBottom);
        int titleBarHeight = toolbarManger == null ? 0 : toolbarManger.getTitleBarHeight();

        // A visible highlight needs no scroll. A hidden one scrolls only if both edges of the
        // previous highlight are on screen, so the page follows reading but does not pull away a
        // reader who scrolled elsewhere. A previous value of -1 is always below the title bar
        // height, so it counts as off screen.
        if (isTextShowOnScreen(foreseeBottom, titleBarHeight, maxShowPos)) {
            TtsTextSplitter.logDebug("TtsHighlightImpl", "当前可见" + foreseeBottom);
        } else {
            if (!isTextShowOnScreen(preForeseeBottom, titleBarHeight, maxShowPos) || !isTextShowOnScreen(preDestPos, titleBarHeight, maxShowPos)) {
                TtsTextSplitter.logDebug("TtsHighlightImpl", "当前不可见且前一个高亮不再屏幕内，不做处理");
                return ;
            } else {
                final int titleBarHeightFinal = titleBarHeight;
                TaskBridge.getDispatcher().post(() -> {
                    TtsTextSplitter.logDebug("TtsHighlightImpl", "当前不可见，滚动" + destPos);
                    // Scrolls so the highlight top lands just below the title bar, with a 5 dp
                    // gap.
                    mContext.globalScrollBy(destPos - titleBarHeightFinal - DimenUtils.dpToPx(5));
                });
            }
        }
    }

    /**
     * True when the value lies between the lower bound and maxShowPos, both included. For example,
     * with bounds 150 and 2000, 1200 is true, and 120 or 2100 is false.
     */
    private boolean isTextShowOnScreen(int foreseeBottom, int containerHeight, int maxShowPos) {
        return !(foreseeBottom < containerHeight || foreseeBottom > maxShowPos);
    }

    @JavascriptInterface
    public void globalScrollTo(final int y) {
        TtsTextSplitter.logDebug("TtsHighlightImpl", "globalScrollTo：" + y);
        final HeadContainerHost pageHeader = mContext.getPageHeader();
        final int containerHeight = pageHeader == null ? 0 : pageHeader.getHeaderHeight();
        final int height = mWebView == null ? 0 : mWebView.getHeight();
        final int offset = (int) (height * 0.3f);
        final int dest = containerHeight + DimenUtils.dpToPx(y) - offset;
        TaskBridge.getDispatcher().post(() -> {
            if (mContext == null) return;
            mContext.globalScrollBy(Math.max(dest, 0));
        });
    }

    @JavascriptInterface
    public void onImageLoaded(String cost) {
        // The cost string is parsed to an int, with 0 for bad input, and reported as image-card
        // performance.
        AppUtil.runOnMainThread(() -> new FloatCardStatReporter(mPageParams.getExtras(), 0, NativeFloatCard.IMAGE.getType()).reportPerformance(StringUtil.parseIntOrZero(cost)));
    }

    @JavascriptInterface
    public void reportTruthPlusCollapseClick() {
    }

    @JavascriptInterface
    public void onFloatViewResultCallback(String viewId, String result) {
        if (TextUtils.isEmpty(viewId)) return;
        JSONObject json = toJSONObjet(result);
        if ("ARTICLE_AD_0".equals(viewId)) {
            IAdvert ad = MidArticleAds.INSTANCE.getMidArticleAd(mDetailDataProvider.getSimpleNews());
            if (ad != null) {
                MidArticleAds.INSTANCE.onInsertResult(ad, json);
            }
        }
    }
    @Nullable
    private JSONObject toJSONObjet(@Nullable String result) {
        if (TextUtils.isEmpty(result)) return null;
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (Exception ignore) {
            SLog.e(ignore);
        }
        return json;
    }

    public void setTextSelectionSupport(TextSelectionSupport toolsDialogCallback) {
        this.mTextSelectionSupport = toolsDialogCallback;
    }

    public void setAdvertMgr(AdViewProvider.AdViewCallback mAdvertMgr) {
        this.mAdvertMgr = mAdvertMgr;
    }

    public void setToolScriptCallback(RenderTextSource toolScriptCallback) {
        this.mToolBarScriptCallback = toolScriptCallback;
    }

    @Override
    @JavascriptInterface
    public boolean getGestureQuit() {
        return false;
    }

    @Override
    @JavascriptInterface
    public void setGestureQuit(boolean quit) {
    }

    @JavascriptInterface
    public void addChannel(String channelId, String channelName) {
    }

    @JavascriptInterface
    public void startHSABannerActivity() {
    }

    @JavascriptInterface
    public void HSAdvertNeedsPrepare(String id) {
    }

    @JavascriptInterface
    public void setStartTime(long startTime) {
    }

    @JavascriptInterface
    public void submitVoteData(String result) {
        try {
            NetworkCommandHelper.executeCommand(VoteSubmitHelper.buildSubmitCommand(result), mContext);
        } catch (JSONException e) {
            SLog.e(e);
        }
    }

    @Override
    public void showSaveImageDialog(@NotNull String imageUrl) {
        if (this.mTextSelectionSupport != null) {
            mTextSelectionSupport.showPopUpDialog(imageUrl);
        }
    }

    @Override
    public void startPreviewImage(@NotNull final String url, final int position, @Nullable GalleryPhotoPositon photoPositon, final boolean isShowShare) {
        Intent viewImageIntent = new Intent();
        if (photoPositon != null) {
            viewImageIntent.putExtra("com.tencent.news.position_image", photoPositon);
        }
        ArrayList<ImgTxtLiveImage> allImageData = new ArrayList<>();
        for (int i = 0; i < mDataProvider.getImageUrls().size(); i++) {
            String originUrl = mDataProvider.getKeywordList() != null && i < mDataProvider.getKeywordList().size() ? mDataProvider.getKeywordList().get(i) : "";
            allImageData.add(new ImgTxtLiveImage("", mDataProvider.getImageUrls().get(i), originUrl,"", ""));
        }

        int realIndex = getIndex(position, url);
        viewImageIntent.putExtra("com.tencent.news.view_image_cut_type", 2);
        viewImageIntent.putExtra("com.tencent.news.view_image", allImageData);
        viewImageIntent.putStringArrayListExtra("com.tencent.news.view_compress_image",
                mDataProvider.getThumbnailUrls());
        viewImageIntent.putStringArrayListExtra("com.tencent.news.view_orig_image",
                mDataProvider.getExtraUrls());
        viewImageIntent.putIntegerArrayListExtra("com.tencent.news.view_orig_image_size",
                mDataProvider.getIndexList());
        viewImageIntent.putStringArrayListExtra("com.tencent.news.view_gif_image",
                mDataProvider.getTitleList());
        viewImageIntent.putExtra("com.tencent.news.detail", (Parcelable) mPageParams.getItem());
        viewImageIntent.putExtra("show_share_options_when_long_click_pic", isShowShare);
        viewImageIntent.putExtra("com.tencent_news_detail_chlid", mPageParams.getSource());
        viewImageIntent.putExtra("primary_position", realIndex);
        viewImageIntent.putExtra("com.tencent.news.view_image_index", realIndex);
        viewImageIntent.putExtras(new Bundle());
        RouterFacade.build(mContext, "/newsdetail/image/gallery/preview")
                .withBundle(viewImageIntent.getExtras())
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withRequestCode(1024)
                .navigate();
    }

    /**
     * Chooses the start image. An index of the URL in the image list that is below position wins.
     * Failing that, an index in the thumbnail list below a non-negative position is used.
     * Otherwise position itself is returned. For example, with images [a, b, c] and position 2,
     * "b" gives 1, while "c" finds 2, which is not below 2, so 2 is returned.
     */
    private int getIndex(int position, String currentImg) {
        int index = mDataProvider.getImageUrls().indexOf(currentImg);
        if (index >= 0 && index < position) {
            return index;
        }
        index = mDataProvider.getThumbnailUrls().indexOf(currentImg);
        if (index >= 0 && position >= 0 && index < position) {
            return index;
        }
        return position;
    }

    public void setWebPageScriptCallback(NewsDetailRenderView webPageScriptCallback) {
        this.mWebPageScriptCallback = webPageScriptCallback;
    }

    public void setWebDetailDataProvider(DetailModel mDataProvider) {
        this.mDetailDataProvider = mDataProvider;
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * False when there is no activity; otherwise the activity decides.
     */
    private boolean isInPlayState() {
        return mContext != null && mContext.isInPlayState();
    }

    private String getRealUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("?");
            if (index > 0) {
                url = url.substring(0, index);
            }
        }
        return url;
    }

    @Override
    public void onNativeFloatCardSizeChanged(@NotNull String id, int width, int height) {
        adjustFloatContainer();
    }

    /**
     * When uiActive is false, the router opens the web video detail page with the id and play URL.
     * When it is true, FullPlayVideoActivity opens and gets the video id only if mPageGenerator is
     * set. Both paths pass the article item and source channel, and nothing happens without an
     * activity.
     */
    private void doPlayVideo(String videoId, boolean uiActive, String playUrl) {
        if (mContext == null) return;
        if (!uiActive) {
            Intent intent = new Intent();
            intent.putExtra("is_play_live", false);
            intent.putExtra("com.tencent.news.play.video.copyright", true);
            intent.putExtra("com.tencent.news.play_video", videoId);
            intent.putExtra("com.tencent.news.detail", (Parcelable) mPageParams.getItem());
            intent.putExtra("com.tencent_news_detail_chlid", mPageParams.getSource());
            intent.putExtra("com.tencent.play_video_url", playUrl);
            RouterFacade.build(mContext, "/newsdetail/web/video/detail")
                    .withBundle(intent.getExtras())
                    .navigate();
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, FullPlayVideoActivity.class);
            intent.putExtra("com.tencent.news.play.video.copyright", true);
            intent.putExtra("is_play_live", true);
            intent.putExtra("com.tencent.news.detail", (Parcelable) mPageParams.getItem());
            if (mPageGenerator != null) {
                intent.putExtra("com.tencent.news.play_video", videoId);
            }
            intent.putExtra("com.tencent_news_detail_chlid", mPageParams.getSource());
            mContext.startActivity(intent);
        }
    }
}
