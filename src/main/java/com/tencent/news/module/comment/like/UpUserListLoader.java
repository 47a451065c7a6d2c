/*
 * Fetches pages of users who up-voted a comment and reports each result to an UpUserListCallback.
 * requestData sends the comment id, reply id, lastCursor and type. onHttpRecvOK then chooses
 * between replacing and appending by whether lastCursor is still empty, and only afterwards stores
 * the response's last value as the next cursor. refresh clears the cursor to start over, while
 * loadMore resends with the stored cursor. Errors carry a flag saying whether they hit the first
 * page.
 */
package com.tencent.news.module.comment.like;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.MyMsgGetUpUserListResponse;
import com.tencent.news.module.comment.pojo.MyMsgGetUpUserListResponseUserList;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.List;

public class UpUserListLoader implements HttpRecvListener {
    public UpUserListCallback callback;
    public String commentId;
    public String commentType;
    /**
     * Null or empty means the next request is for the first page; otherwise it holds the last
     * value of the previous response.
     */
    public String lastCursor;
    public String replyId;

    public interface UpUserListCallback {
        void addAdapterData(List<GuestInfo> list, boolean z);

        void setAdapterData(List<GuestInfo> list, boolean z);

        void showError(boolean z);
    }

    public UpUserListLoader(UpUserListCallback callback, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, comment);
            return;
        }
        this.callback = callback;
        if (comment != null) {
            this.commentId = comment.getCommentID();
            this.replyId = comment.getReplyId();
            // commentType is set to "4" only with a non-null comment; with a null comment all
            // three fields stay null.
            this.commentType = "4";
        }
    }

    /**
     * Sends the request with whatever cursor the last successful page stored; the caller decides
     * whether more pages exist.
     */
    public void loadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        requestData();
    }

    /**
     * Clears lastCursor, so this always requests the first page again.
     */
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        this.lastCursor = null;
        requestData();
    }

    public void requestData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Responses come back to this object through the HttpRecvListener methods below.
        NetworkCommandHelper.executeCommand(CommentRequestFactory.getUpUsers(this.commentId, this.replyId, this.lastCursor, this.commentType, "1"), this);
    }

    public final boolean isFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return StringUtil.isEmpty(this.lastCursor);
    }

    @Override // com.tencent.renews.network.base.command.HttpRecvListener
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, cacheHttpRequest, obj);
            return;
        }
        MyMsgGetUpUserListResponseUserList myMsgGetUpUserListResponseUserList;
        if (obj == null) {
            return;
        }
        // Only responses whose request body equals the GET_UP_USER_LIST tag are handled; others,
        // and a null result, are ignored.
        if (HttpTag.GET_UP_USER_LIST.equals(cacheHttpRequest.getBody())) {
            UpUserListCallback upUserListCallback = this.callback;
            if (upUserListCallback != null) {
                MyMsgGetUpUserListResponse myMsgGetUpUserListResponse = (MyMsgGetUpUserListResponse) obj;
                if (myMsgGetUpUserListResponse.ret == 0) {
                    myMsgGetUpUserListResponseUserList = myMsgGetUpUserListResponse.userlist;
                    boolean z = false;
                    // Example: a first response with three users, bnext 1 and last 20 calls
                    // setAdapterData(list, true) and sets lastCursor to "20". The next loadMore
                    // sends "20", and a reply with bnext 0 then calls addAdapterData(list, false).
                    if (myMsgGetUpUserListResponseUserList != null && !CollectionUtils.isEmpty(myMsgGetUpUserListResponseUserList.list)) {
                        if (myMsgGetUpUserListResponse.userlist.bnext == 1) {
                            z = true;
                        }
                        // Must be checked before lastCursor is overwritten below, or the first
                        // page would be appended instead of set.
                        if (isFirstPage()) {
                            this.callback.setAdapterData(myMsgGetUpUserListResponseUserList.list, z);
                        } else {
                            this.callback.addAdapterData(myMsgGetUpUserListResponseUserList.list, z);
                        }
                        this.lastCursor = String.valueOf(myMsgGetUpUserListResponse.userlist.last);
                        return;
                    }
                    // An empty or missing user list replaces the data with null and no-more on any
                    // page, and leaves the cursor unchanged.
                    this.callback.setAdapterData(null, false);
                    return;
                }
                // A non-zero ret is reported as a first-page error when no cursor is stored yet.
                upUserListCallback.showError(StringUtil.isEmpty(this.lastCursor));
            }
        }
    }

    @Override // com.tencent.renews.network.base.command.HttpRecvListener
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cacheHttpRequest, httpCode, str);
            return;
        }
        UpUserListCallback upUserListCallback = this.callback;
        if (upUserListCallback != null) {
            // Here only a null cursor counts as the first page; an empty-string cursor reports a
            // later-page error.
            upUserListCallback.showError(this.lastCursor == null);
        }
    }

    @Override // com.tencent.renews.network.base.command.HttpRecvListener
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        // Cancellation has no effect besides the redirector check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18521, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cacheHttpRequest);
        }
    }
}
