/*
 * Implements PubWeiboApi by delegating every call. Queueing, cancelling and publishing from a
 * comment go to the PubTextWeiboSender singleton, and GIF and picture attachment use its static
 * sync methods. The draft check goes to PubSuccessStore, while the current post and the user-info
 * fill go through WeiboPublishUtils. The class holds no fields; setCurrentWeibo writes the shared
 * static WeiboPublishUtils.pendingTextPic instead.
 */
package com.tencent.news.topic.pubweibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.pubweibo.pojo.PubWeiboFromCommentResult;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.topic.pubweibo.controller.PubTextWeiboSender;
import com.tencent.news.topic.pubweibo.sp.PubSuccessStore;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;

import rx.Observable;

@Service(service = PubWeiboApi.class)
public class PubWeiboServiceImpl implements PubWeiboApi {

    public PubWeiboServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void enqueueWeibo(TextPicWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, weibo);
            return;
        }
        // Enqueuing is the sender's saveSendingWeibo applied to the given post.
        PubTextWeiboSender.getInstance().saveSendingWeibo(weibo);
    }

    @Override
    public void cancelWeibo(TextPicWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, weibo);
            return;
        }
        // Cancelling is delegated to the sender's saveFailedWeibo; there is no separate cancel
        // call on the sender here.
        PubTextWeiboSender.getInstance().saveFailedWeibo(weibo);
    }

    @Override
    public void setCurrentWeibo(TextPicWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, weibo);
            return;
        }
        // Overwrites the shared static field, so a later call replaces any post set earlier.
        WeiboPublishUtils.pendingTextPic = weibo;
    }

    @Override
    public boolean hasDraft(String idList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 8);
        if (redirector != null) {
            // When a redirector is registered, its result is returned in place of the store
            // lookup.
            return (Boolean) redirector.redirect((short) 8, this, idList);
        }
        return PubSuccessStore.containsId(idList);
    }

    @Override
    public void publishCommentGif(TextPicWeibo publishWeibo, CommentGif gif) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, publishWeibo, gif);
            return;
        }
        PubTextWeiboSender.syncGifToWeiboTags(publishWeibo, gif);
    }

    @Override
    public Observable<PubWeiboFromCommentResult> publishFromComment(TextPicWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 4);
        if (redirector != null) {
            return (Observable<PubWeiboFromCommentResult>) redirector.redirect((short) 4, this, weibo);
        }
        // Returns the sender's Observable directly; no subscription happens here.
        return PubTextWeiboSender.getInstance().sendFromComment(weibo);
    }

    @Override
    public void attachUploadedPic(TextPicWeibo weibo, UploadPicUrl uploadPicUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, weibo, uploadPicUrl);
            return;
        }
        // Static sync call; unlike enqueue and cancel it does not go through the sender instance.
        PubTextWeiboSender.syncUrlToWeiboTags(weibo, uploadPicUrl);
    }

    @Override
    public void dismissWeiboItem(PubWeiboItem weiboItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5085, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, weiboItem);
            return;
        }
        // Only fills user info into the given item through WeiboPublishUtils; nothing else happens
        // here.
        WeiboPublishUtils.fillUserInfo(weiboItem);
    }
}
