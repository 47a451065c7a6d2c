/*
 * Runs the comment area of a web detail page. requestSupportCount sends the ids in commentInfo to
 * the support-count endpoint with this object as the listener, and onHttpRecvOK pushes the reply
 * into the page's renderCommentCount script. subscribeAgreeCount listens on RxBus for agree-count
 * updates until the activity is destroyed and posts them again as detail-page count events. Top
 * comments are kept on the SimpleNewsDetail given to setNewsDetail, so onCommentsLoaded,
 * findTopCommentById and previewCommentImages do nothing until it is set.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.CountEventInDetailPage;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.NewsWebView;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WebPageCommentManager implements HttpRecvListener {
    /**
     * Shared by all instances and compared with the result code in onActivityResult; while it
     * holds its starting value of -1, only a result code of -1 matches.
     */
    public static int loginRequestCode = -1;
    public NewsDetailExtraView extraView;
    public WebDetailParams pageParams;
    public BaseActivity activity;
    public NewsWebView webView;
    public DetailView detailPage;
    public PageGenerator moduleHelper;
    /**
     * Starts false in both constructors and is set to true only by checkCommentReady; nothing in
     * this class sets it back to false.
     */
    public boolean commentReady;
    public WebDetailData commentInfo;
    public SimpleNewsDetail newsDetail;

    public WebPageCommentManager() {
        this.commentReady = false;
    }

    public WebPageCommentManager(WebDetailParams webDetailParams, NewsWebView newsWebView, NewsDetailExtraView newsDetailExtraView, PageGenerator helper, DetailView pageManager, WebDetailData data) {
        this.commentReady = false;
        this.pageParams = webDetailParams;
        this.webView = newsWebView;
        this.extraView = newsDetailExtraView;
        this.moduleHelper = helper;
        this.detailPage = pageManager;
        // The page manager's context must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) pageManager.getContext();
        this.commentInfo = data;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
    }

    public static CacheHttpRequest buildSupportCountRequest(String str) throws JSONException {
        MultipartUploadCommand multipartUploadCommand = new MultipartUploadCommand();
        multipartUploadCommand.setImageRequest(true);
        multipartUploadCommand.setAllowLongBack(false);
        multipartUploadCommand.setMethod("GET");
        // The body also serves as a tag: onHttpRecvOK compares it with NEWS_SUPPORT_COUNT to
        // decide which response to render.
        multipartUploadCommand.setBody(HttpTag.NEWS_SUPPORT_COUNT);

        multipartUploadCommand.setUrl(UrlConstants.readHostUrl + "getQQNewsSupportCount");
        multipartUploadCommand.addUrlParam("ids", str);
        return multipartUploadCommand;
    }


    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        // Responses with any other tag are ignored, and errors and cancellations do nothing.
        if (cacheHttpRequest.getBody().equals(HttpTag.NEWS_SUPPORT_COUNT)) {
            renderCommentCount2(obj);
        }
    }

    public final void renderCommentCount2(Object obj) {
        if (this.webView != null) {
            // escape the response so it stays inside the JS string literal
            String result = String.valueOf((String) obj).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // Backslashes are escaped first so that the backslashes added for quotes and line
            // breaks are not doubled. For example, a reply of it's becomes it\'s and the call
            // becomes renderCommentCount('it\'s'). A null reply is rendered as the text null.
            this.webView.loadUrl("javascript:renderCommentCount('" + result + "')");
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
    }

    public void setWebView(NewsWebView newsWebView) {
        this.webView = newsWebView;
    }

    public boolean hasWebView() {
        return this.webView != null;
    }

    public void onCommentsLoaded(List<Comment[]> commentList, String str) {
        // When the item passes checkItem, the comment module is hidden and the loaded list is not
        // applied.
        if (this.pageParams != null && CommentViewHelper.checkItem(this.pageParams.getItem())) {
            if (this.extraView != null) {
                this.extraView.hideCommentModule();
            }
        } else if (commentList != null && commentList.size() > 0 && !TextUtils.isEmpty(str) && this.newsDetail != null && this.newsDetail.topComments != null && this.newsDetail.topComments.size() > 0) {
            // Top comments are replaced only when the list and the title are non-empty and
            // newsDetail already holds at least one top comment; otherwise nothing changes and the
            // extra view is not refreshed.
            applyTopComments(commentList, str);
            if (this.extraView != null) {
                this.extraView.updateCommentModule();
            }
        }
    }

    public final void applyTopComments(List<Comment[]> list, String str) {
        if (this.newsDetail != null) {
            this.newsDetail.topComments = list;
            this.newsDetail.commentTitle = str;
            // This flag is set together with the list and the title; nothing in this class clears
            // it.
            this.newsDetail.updateTopComments = true;
        }
    }

    public void requestSupportCount() {
        // No request is sent when there are no ids; for ids 101 and 102 the parameter sent is
        // 101;102.
        if (this.commentInfo != null && this.commentInfo.getIds().size() > 0) {
            try {
                NetworkCommandHelper.executeCommand(buildSupportCountRequest(StringUtil.joinList(this.commentInfo.getIds(), ";")), this);
            } catch (JSONException e) {
                // A JSONException while building the request is only logged, so no count is
                // rendered.
                SLog.error(e);
            }
        }
    }

    /**
     * 登录返回结果
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        // Continues only when the extras carry a login-back code of 8, the result code equals
        // loginRequestCode and commentInfo has a card. The card's uin, suid, nick and head URL are
        // then passed to the send-message route.
        if (intent != null && intent.getIntExtra("com.tencent.news.login_back", 0) == 8 && i2 == loginRequestCode && this.commentInfo.cardInfo != null) {
            Intent intent2 = new Intent();
            intent2.putExtra("uin", this.commentInfo.cardInfo.getUin());
            intent2.putExtra("suid", this.commentInfo.cardInfo.getSuid());
            intent2.putExtra("nick", this.commentInfo.cardInfo.getNick());
            intent2.putExtra("mediaHeadUrl", this.commentInfo.cardInfo.getHead_url());
            RouterFacade.requestFromString(this.activity, "/user/my/send_msg").withExtras(intent2.getExtras()).start();
        }
    }

    public void setNewsDetail(SimpleNewsDetail simpleNewsDetail) {
        this.newsDetail = simpleNewsDetail;
    }

    public boolean isCommentReady() {
        return this.commentReady;
    }

    public void refresh() {
        // Each refresh sends a new count request and adds another agree-count subscription; every
        // subscription ends at activity DESTROY.
        requestSupportCount();
        subscribeAgreeCount();
    }

    public void checkCommentReady() {
        // moduleHelper must be set, as the full constructor does; when it is disabled the flag
        // keeps its current value.
        if (this.moduleHelper.isEnabled()) {
            this.commentReady = true;
        }
    }

    public final void subscribeAgreeCount() {
        // Without a lifecycle provider no subscription is made, because binding to DESTROY is what
        // ends the subscription.
        if (this.detailPage.getLifecycleProvider() != null) {
            RxBus.getDefault().toObservable(UpdateAgreeCountEvent.class).compose(this.detailPage.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AgreeCountSubscriber(this,activity));
        }
    }

    public void postAgreeCountEvent(String str, int i) {
        // Empty reply ids and negative counts are dropped; a count of 0 is still posted, with
        // event type 3.
        if (!TextUtils.isEmpty(str) && i >= 0) {
            RxBus.getDefault().post(new CountEventInDetailPage(3, str, i));
        }
    }

    public void previewCommentImages(String str) {
        // pageParams must be set; an empty id or a missing item does nothing.
        if (!TextUtils.isEmpty(str) && this.pageParams.getItem() != null) {
            Comment findTopCommentById = findTopCommentById(str);
            if (findTopCommentById != null) {
                ArrayList<ImgTxtLiveImage> imageList = new ArrayList();
                for (int i = 0; i < findTopCommentById.getPic().size(); i++) {
                    CommentPicInfo commentPicInfo = findTopCommentById.getPic().get(i);
                    // Only pictures with a non-empty original URL are kept, along with their
                    // original width and height.
                    if (commentPicInfo != null && commentPicInfo.getOrigUrl().length() > 0) {
                        imageList.add(new ImgTxtLiveImage("", commentPicInfo.getOrigUrl(), "", commentPicInfo.getOrigWidth(), commentPicInfo.getOrigHeight()));
                    }
                }
                // The gallery opens at the first kept picture, and does not open at all when no
                // picture was kept.
                if (imageList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("com.tencent.news.view_image", imageList);
                    intent.putExtra("com.tencent.news.view_image_index", 0);
                    RouterFacade.requestFromString(this.activity, "/newsdetail/image/gallery/preview").withExtras(intent.getExtras()).start();
                }
            }
        }
    }

    public Comment findTopCommentById(String str) {
        Comment comment = null;
        if (!(TextUtils.isEmpty(str) || this.newsDetail == null || this.newsDetail.topComments == null)) {
            for (Comment[] commentArr : this.newsDetail.topComments) {
                // Only the first comment of each array is checked, case-insensitively against
                // reply_id. The first match ends the search, and null is returned when nothing
                // matches.
                if (!(commentArr == null || commentArr.length <= 0 || commentArr[0] == null || !str.equalsIgnoreCase(commentArr[0].reply_id))) {
                    comment = commentArr[0];
                    break;
                }
            }
        }
        return comment;
    }
}
