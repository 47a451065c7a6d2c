/*
 * Connects a news detail WebView to its hosting activity, turning WebView callbacks and page JS
 * API calls into native actions. Navigation URLs are matched by prefix in shouldOverrideUrlLoading
 * and sent to the router, to helper screens or to an in-app browser. JS API calls move to the main
 * thread before they touch UI or start activities. Page data must be attached with attachPageData
 * before the data-dependent paths run, because many of them read it without a null check. The last
 * handled navigation time is kept between calls so that repeated taps are dropped, and onDestroy
 * sets a volatile flag that shouldInterceptRequest reads.
 */
package com.tencent.news.webview.webviewclient;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.l3.privacy.PrivacyStringRes;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TagLinkInfo;
import com.tencent.news.model.pojo.Voice;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager;
import com.tencent.news.newsdetail.jsapi.NewsDetailJsApi;
import com.tencent.news.newsdetail.jsapi.NewsDetailJumpHelper;
import com.tencent.news.newsdetail.jsapi.NewsDetailSchemaJsApiHandlerKt;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.view.player.AudioPlayer;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.video.api.VideoStringResIds;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.NewsDetailResourceInterceptor;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.jsapi.JsapiUtil;
import com.tencent.news.webview.jsbridge.JsBridgeWebViewClient;
import com.tencent.news.webview.utils.HtmlHelper;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.utils.CookieFilter;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 负责新闻详情页的数据逻辑处理
 * 操作 Activity 中的 UI
 */
public class NewsDetailWebViewClient extends JsBridgeWebViewClient implements NewsDetailJsApi {
    /**
     * Page data supplied by attachPageData; null until then, and getH5Tag, findVoice,
     * startNewGuestActivity and several URL branches dereference it directly.
     */
    private WebDetailData mPageDataProvider;
    private static final String TAG = "AbsNewsActivityWebViewClient";
    /**
     * Window in milliseconds: a navigation that arrives within this time of the last handled one
     * is swallowed. It is public, static and mutable, so every instance shares it.
     */
    public static int CLICK_TIME = 500;

    /**
     * Written only at the end of shouldOverrideUrlLoading, after a prefix branch has run. It
     * starts at 0, so the first navigation is never throttled, since the gap to the current time
     * far exceeds CLICK_TIME.
     */
    public long loadUrlTime;//当前加载Url的时间
    private NewsWebView mWebView;
    private WebPageViewManager mWebPageViewManager;
    private WebDetailParams mPageParams;
    /**
     * Volatile because onDestroy writes it and shouldInterceptRequest reads it, which the WebView
     * may call off the UI thread.
     */
    private volatile boolean mIsDestroy;
    /**
     * Built in the constructor with the view manager and the "detail" tag; setModules,
     * shouldInterceptRequest and onDestroy all forward to it.
     */
    private NewsDetailResourceInterceptor mResourceInterceptor;
    private AbsNewsActivity activity;
    /**
     * Used only to supply the context for the subscription history screen.
     */
    private DetailView mContextProvider;
    private AbsNewsActivity mContext;

    /**
     * Both activity and mContext receive the same activity instance; the interceptor is created
     * here so that setModules can be called before any page loads.
     */
    public NewsDetailWebViewClient(H5JsApiScriptInterface jsBridge, AbsNewsActivity activity,
                        NewsWebView webView, WebPageViewManager manager, WebDetailParams pageParams,
                        DetailView contextProvider) {
        super(jsBridge);
        this.activity = activity;
        this.mContext = activity;
        this.mWebView = webView;
        this.mWebPageViewManager = manager;
        this.mPageParams = pageParams;
        this.mContextProvider = contextProvider;
        this.mResourceInterceptor = new NewsDetailResourceInterceptor(manager, "detail");
    }

    public void attachPageData(WebDetailData webDetailData) {
        mPageDataProvider = webDetailData;
    }

    /**
     * Returns the detail's h5Tag only when str is non-empty and equals the tag id ignoring case,
     * so "ABC" matches "abc"; otherwise it returns null. Page data must already be attached.
     */
    public TagLinkInfo getH5Tag(String str) {
        SimpleNewsDetail newsDetail = mPageDataProvider.getNewsDetail();
        if (newsDetail != null && newsDetail.h5Tag != null && !TextUtils.isEmpty(str) && str.equalsIgnoreCase(newsDetail.h5Tag.getTagid())) {
            return newsDetail.h5Tag;
        }
        return null;
    }

    /**
     * Sets the flag before releasing the interceptor, so that shouldInterceptRequest stops routing
     * non-X5 requests to it.
     */
    public void onDestroy() {
        this.mIsDestroy = true;
        this.mResourceInterceptor.onDestroy();
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (webView != null) {
            webView.getSettings().setBlockNetworkImage(false);
            if ((webView instanceof BaseWebView) && ((BaseWebView) webView).isX5()) {
                webView.loadUrl("javascript:allowLoadImage();");
            }
        }
        if (this.mWebPageViewManager != null) {
            this.mWebPageViewManager.measureWebContentHeight();
        }
        LogFacade.warnMessage("NestedHeaderScrollView", "onPageFinished id:" + WebDetailParams.extractArticleId(this.mPageParams));
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        JsInjector.getInstance().onPageStarted(webView);
        LogFacade.warnMessage("NestedHeaderScrollView", "onPageStarted id:" + WebDetailParams.extractArticleId(this.mPageParams));
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (this.mWebPageViewManager != null) {
            this.mWebPageViewManager.onWebViewScaleChanged(webView, oldScale, newScale);
        }
    }

    @Override
    public void openLink(String newsId, String url) {
        NewsDetailJumpHelper newsDetailJumpHelper = new NewsDetailJumpHelper();
        newsDetailJumpHelper.onWebItemClick(activity, mPageDataProvider, mWebView, newsId);
    }

    @Override
    public void openSchema(@NotNull String schema, @Nullable String newsId) {
        NewsDetailSchemaJsApiHandlerKt.openSchema(newsId, schema, mWebView, activity, mPageDataProvider);
    }

    @Override
    public void openSecureUrl(@NonNull String url, String title, @Nullable String newsId) {
        NewsDetailSchemaJsApiHandlerKt.handleSchemaWithConfirm(newsId, url, title, mWebView, activity, mPageDataProvider);
    }

    @Override
    @Deprecated
    public void openHtmlTag(@NotNull String tagId, @NotNull String catId) {
    }

    @Override
    public void openGuestPage(@NotNull final String chlid, @NotNull final String name, @NotNull final String icon,
                              @NotNull final String id) {
        AppUtil.runOnMainThread(() -> Services.callMayNull(
            UserMediaHelper.class,
            helper -> helper.openGuestSpaceWithBundle(
                activity,
                new GuestInfo(chlid, name, "", icon, id),
                mPageParams == null ? "" : mPageParams.getSource(),
                "",
                null
            )
        ));
    }

    @Override
    public void openMediaPage(@NotNull final String uin, @NotNull final String chlid, @NotNull final String name) {
        AppUtil.runOnMainThread(() -> {
            GuestInfo domestic = new GuestInfo();
            domestic.setChlid(chlid);
            domestic.setChlname(name);
            domestic.setUin(uin);
            HtmlHelper.startRssMediaActivity(
                    activity.mContext,
                    "",
                    false,
                    activity.openFrom,
                    domestic,
                    ""
            );
        });
    }

    @Override
    public void openVideoAlbumPage(@NotNull final String articleId) {
        // Opens the video album for the article on the main thread; the remaining arguments are
        // passed as fixed empty strings and "0".
        AppUtil.runOnMainThread(() -> JumpHelper.jumpToVideo(this.mContext, articleId, "", "", "", "0"));
    }

    @Override
    public void playAudio(@NotNull final String url) {
        // Runs on the main thread and does nothing when there is no view manager.
        AppUtil.runOnMainThread(() -> {
            if (mWebPageViewManager != null) {
                mWebPageViewManager.playAudio(url);
            }
        });
    }

    @Override
    public void playVoice(@NotNull final String voiceId, @Nullable String token) {
        AppUtil.runOnMainThread(() -> {
            // Unlike playAudio, this assumes mWebPageViewManager is non-null. Tapping the voice
            // that is already current stops it; a different voice plays at once on Wi-Fi and only
            // after the confirm dialog off Wi-Fi.
            AudioPlayer audioPlayer = mWebPageViewManager.audioPlayer;
            if (audioPlayer != null) {
                if (!audioPlayer.isVoicePlaying(voiceId)) {
                    if (!NetStatusHelper.isWifi()) {
                        voicePlayAlert(voiceId);
                    } else {
                        playVoiceInternal(voiceId);
                    }
                } else {
                    mWebPageViewManager.audioPlayer.stop();
                }
            }
        });
    }

    /**
     * Scans the attr map for keys containing "VOICE" anywhere (a key like "XVOICE1" counts), casts
     * each such value to Voice and returns the first whose id equals str. It returns null when
     * there is no attr map or no match, and it assumes every matching key holds a Voice.
     */
    private Voice findVoice(String str) {
        if (mPageDataProvider.getAttr() != null) {
            for (String str2 : mPageDataProvider.getAttr().keySet()) {
                if (str2.indexOf("VOICE") > -1) {
                    Voice voice = (Voice) mPageDataProvider.getAttr().get(str2);
                    if (voice.getId().equals(str)) {
                        return voice;
                    }
                }
            }
        }
        return null;
    }

    private void openOriginalArticleStatement() {
        // Opens the statement page in the in-app browser with a privacy-tip title and no back
        // text, refresh or sharing.
        WebBrowserIntent intent = new WebBrowserIntent.Builder(activity).url(
                UrlConstants.originalStatementUrl).titleBarTitle(activity.getString(PrivacyStringRes.privacyTip)).showBackText(false).needRefresh(false).shareSupported(false).build();
        this.activity.startActivity(intent);
    }

    /**
     * 语音播放
     */
    private void playVoiceInternal(String id) {
        // A null id is ignored; otherwise the looked-up voice, which may be null when no match
        // exists, is handed to the view manager.
        if (id == null) {
            return;
        }

        Voice voice = findVoice(id);
        mWebPageViewManager.playVoice(voice);
    }

    /**
     * 语音播放提示框
     */
    public void voicePlayAlert(final String id) {
        // The positive button plays the voice. The negative button cancels and calls the page
        // script's showStop for the same id, so the page's control returns to its stopped state.
        DialogBuilder.createDialogBuilder(mContext)
                .setTitle("下载提示")
                .setMessage(RemoteValueConfig.getDownloadAppAlertText())
                .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playVoiceInternal(id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:voiceController.showStop('" + id + "')");
                        }
                    }
                })
                .create().show();
    }

    /**
     * Forwarded to the resource interceptor, which exists from construction onward.
     */
    public void setModules(HashSet<String> modules) {
        mResourceInterceptor.setModules(modules);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        boolean isX5 = false;
        if (view instanceof BaseWebView) {
            isX5 = ((BaseWebView) view).isX5();
        }
        if (mIsDestroy && !isX5) {
            return null;
        }
        return mResourceInterceptor.shouldInterceptRequest(view, request,
                () -> callSuperShouldInterceptRequest(view, request));
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
        // Example: if the last navigation was handled at 10000 ms and this one comes at 10300 ms,
        // the gap of 300 is under 500, so the URL is consumed and nothing opens.
        long now = System.currentTimeMillis();
        if (Math.abs(loadUrlTime - now) < CLICK_TIME) {
            return true;
        }
        // The JS bridge superclass gets the first chance; when it handles the URL, loadUrlTime is
        // left unchanged.
        if (super.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }

        // System schemas are consumed here without updating the timestamp.
        if (JsapiUtil.isWebViewSystemSchema(url)) {
            return true;
        }
        // The first matching prefix wins. Every branch, including the generic browser fallback,
        // ends at the timestamp update and returns true, so the detail WebView itself never
        // navigates away.
        if (url.startsWith("qqnews://")) {
            RouterFacade.requestFromString(activity, url).start();
        } else if (url.startsWith("https://inews.qq.com/getContent")) {
            Uri uri = Uri.parse(url);
            // The id is null when the query lacks it, and it is passed on as is.
            String newsId = uri.getQueryParameter("id");
            openLink(newsId, null);
        } else if (url.startsWith("https://inews.qq.com/switchToCommentTab")) {
            //切换评论
            if (mPageDataProvider != null) {
                SimpleNewsDetail simpleNewsDetail = mPageDataProvider.getNewsDetail();
                if (simpleNewsDetail != null && simpleNewsDetail.topComments != null) {
                    String commentId = mPageDataProvider.getNewsDetail().commentTitle;
                }
            }
            // The tab switch happens for this prefix whether or not page data is present.
            activity.setSwitchToCommentTab();
        } else if (url.startsWith("https://inews.qq.com/rssMedia")) {
            //订阅号
            HtmlHelper.startRssMediaActivity(
                    activity.mContext,
                    url,
                    false,
                    activity.openFrom,
                    null,
                    ""
            );
        } else if (url.startsWith("https://inews.qq.com/getRssHistory")) {
            // Requires page data and page params to be non-null here.
            HtmlHelper.startRssMediaHistory(
                mContextProvider.getContext(),
                mPageDataProvider.cardInfo,
                mPageParams.isFlagShown()
            );
        } else if (url.startsWith("https://inews.qq.com/openEventTimelineDetail")) {
            startEventTimelineDetail();
        } else if (url.startsWith("https://internal.inews.qq.com/copyWechat")) {
            //微信公众号复制
            String wechatName = Uri.parse(url).getQueryParameter("wechat");
            // The public account name comes from the "wechat" query parameter.
            HtmlHelper.copyWeixin(activity, wechatName);
        } else if (url.startsWith("https://kbs.qq.com/insetNewsMore")) {
            //跳转到比赛详情页
            Uri insetNewsUri = Uri.parse(url);
            String competitionId = insetNewsUri.getQueryParameter("competitionId");
            String matchId = insetNewsUri.getQueryParameter("matchId");
            // Both ids are required. They are joined as competitionId:matchId, so 12 and 34 give
            // "12:34".
            if (!TextUtils.isEmpty(competitionId) && !TextUtils.isEmpty(matchId)) {
                RouterFacade.pluginRequest(activity, "com.tencent.news.sports.schema", "com.tencent.news.sports")
                        .withParam("target", "open_match_detail")
                        .withParam("mid", competitionId + ":" + matchId)
                        .start();
            }
        } else if (url.startsWith("https://inews.qq.com/newGuestActivity")) {
            //用户详情接口
            String fromStr = CookieFilter.getUrlParameter(url, "from");
            // A "from" value of "answer" maps to "qa"; any other value, or none, gives an empty
            // type.
            String fromType = "";
            if ("answer".equals(fromStr)) {
                fromType = "qa";
            }
            startNewGuestActivity(fromType);
        } else if (url.startsWith("https://inews.qq.com/weiboOpenTopicLink")) {
            //跳转到微话题详情页
            final BaseItem item = mPageParams.getItem();
            // Opens the topic list only when the page item carries a topic.
            if (item != null && item.getTopic() != null) {
                TopicRouter.openTopicList(item.getTopic(), mContext);
            }
        } else if (url.startsWith("https://internal.inews.qq.com/viewpic")) {
            //查看图片
            Uri uri = Uri.parse(url);
            String newUrl = uri.getQueryParameter("url");
            // Nothing happens when the "url" parameter is absent.
            if (newUrl != null) {
                HtmlHelper.zoomImageSrc(newUrl, mContext);
            }
        } else if (url.startsWith("https://internal.inews.qq.com/gotoGuestHomePage")) {
            Uri uri = Uri.parse(url);
            String qq = uri.getQueryParameter("uin");
            String wx = uri.getQueryParameter("uid");
            String sina = uri.getQueryParameter("suid");
            // Any of the three ids may be null when its parameter is missing; they are passed on
            // unchanged.
            HtmlHelper.startGuestActivity(activity, qq, wx, sina, mPageParams.getSource());
        } else if (url.startsWith("https://internal.inews.qq.com/openPublishView")) {
            //调起发评论
            Uri uri = Uri.parse(url);
            String id = uri.getQueryParameter("replyId");
            // Looks up the friend comment by replyId in the detail's friend info; nothing opens
            // when no comment matches.
            Comment comment = HtmlHelper.getFriendCommentById(id,
                    mPageDataProvider.getNewsDetail().getNewsFriendInfo());
            if (comment != null) {
                String thumbUrl = "";
                // Uses the item's first thumbnail when there is one, otherwise an empty string.
                if (activity.mItem.getThumbnails_qqnews() != null && activity.mItem.getThumbnails_qqnews().length > 0) {
                    thumbUrl = activity.mItem.getThumbnails_qqnews()[0];
                }
                String subType = "news_sub_mine";
                // The sub type depends on whether the activity was opened from the subscription
                // recommendation.
                if (activity.ifFromRssRecommend) {
                    subType = "news_sub_mynews";
                }

                HtmlHelper.startPublishView(mContext, activity.mItem, subType, activity.shareVid, thumbUrl, comment);
            }
        } else if (url.startsWith("https://inews.qq.com/openPreviewPic")) {
            //预览图片大图
            Uri id = Uri.parse(url);
            String newsUrl = id.getQueryParameter("id");
            // The "id" query value is passed to the manager's loadHtmlContent.
            mWebPageViewManager.loadHtmlContent(newsUrl);

        } else if (url.startsWith("https://inews.qq.com/openOriginalStatement")) {
            openOriginalArticleStatement();
        } else {//打开普通的H5页面
            WebBrowserIntent.Builder builder = new WebBrowserIntent.Builder(activity)
                    .fromOffline(false)
                    .child(mPageParams.getSource())
                    .url(url);

            String origUrl = "";
            String type = "";
            Uri uriData = Uri.parse(url);
            // getQueryParameter throws on non-hierarchical URIs such as mailto:, so those keep
            // empty values.
            if (uriData != null && uriData.isHierarchical()) {
                origUrl = uriData.getQueryParameter("origurl");
                type = uriData.getQueryParameter("tencentNewsArticletype");
            }
            // For type "17", sharing is enabled and a synthesized Item carries the URL, a fixed
            // title and the article type. Every other type disables sharing and refresh.
            if ("17".equals(type)) {
                Item item = new Item();
                item.setUrl(url);
                item.setTitle("腾讯新闻");
                item.setArticletype("17");
                builder.item(item);

                builder.shareSupported(true);
            } else {
                builder.shareSupported(false);
                builder.needRefresh(false);
            }
            // When origurl is "yes", the author card's nick becomes the title if present.
            if ("yes".equals(origUrl)) {
                GuestInfo info = mPageDataProvider.cardInfo;
                if (info != null && info.getNick() != null) {
                    builder.titleBarTitle(mPageDataProvider.cardInfo.getNick());
                }
            }
            // These two prefixes set a fixed title; because this runs later, it replaces any nick
            // title set above.
            if (url.startsWith("https://m.3g.qq.com/wbread/copage/singleguest") ||
                    url.startsWith("https://w.t.qq.com/wuxian/")) {
                builder.titleBarTitle("腾讯微博");
            }
            activity.startActivity(builder.build());
        }
        // Recorded only after a branch ran, so the next navigation within CLICK_TIME is swallowed.
        loadUrlTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void playQQMusic(String webPlayUrl, @NotNull String songid) {
        if (!NetStatusHelper.isConnected()) {
            TaskBridge.getDispatcher().post(new Runnable() {
                public void run() {
                    ToastHelper2.getInstance().showTip(mContext.getString(ResourceIdTable.networkUnavailableTip));
                }
            });
        } else if (NetStatusHelper.isRoaming()) {
            openQQMusic(webPlayUrl, songid);
        } else {
            if (this.activity.mNetStatusDialog == null && this.activity.mNetStatusDialog == null) {
                // The dialog is stored on the activity and built only once; later calls reuse it.
                this.activity.mNetStatusDialog = DialogBuilder.createDialogBuilder(mContext)
                        .setTitle(mContext.getResources().getString(VideoStringResIds.loadingTextId))
                        .setMessage(mContext.getResources().getString(VideoStringResIds.retryTextId))
                        .setNegativeButton(mContext.getResources().getString(VideoStringResIds.emptyTextId), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(mContext.getResources().getString(VideoStringResIds.errorTextId),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openQQMusic(webPlayUrl, songid);
                                    }
                                }).create();
            }
            // Shown only when it is not already visible, so repeated taps do not stack dialogs.
            if (!this.activity.mNetStatusDialog.isShowing()) {
                this.activity.mNetStatusDialog.show();
            }

        }
    }

    /**
     * Passes songid and webPlayUrl as extras. CLEAR_TOP reuses an existing music page in the task
     * and closes whatever sits above it.
     */
    private void openQQMusic(String webPlayUrl, String songid) {
        Bundle bundle = new Bundle();
        bundle.putString("songid", songid);
        bundle.putString("webPlayUrl", webPlayUrl);
        RouterFacade.requestFromString(activity, "/newsdetail/web/music/detail")
                .withExtras(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    //用户详情页
    public void startNewGuestActivity(String fromType) {
        // Returns without action when there is no detail or the detail has no userInfo; the page
        // params' source, or an empty string, is passed with fromType.
        SimpleNewsDetail simpleNewsDetail = mPageDataProvider.getNewsDetail();
        if (simpleNewsDetail == null) {
            return;
        }
        if (simpleNewsDetail.userInfo != null) {
            Services.callMayNull(
                UserMediaHelper.class,
                userMediaHelper -> userMediaHelper.openGuestSpaceWithBundle(
                    mContext,
                    simpleNewsDetail.userInfo,
                    mPageParams == null ? "" : mPageParams.getSource(),
                    fromType,
                    null
                )
            );
        }
    }

    private void startEventTimelineDetail() {
    }
}
