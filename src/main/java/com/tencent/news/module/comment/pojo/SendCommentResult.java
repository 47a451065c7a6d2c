/*
 * Bundles the outcome of sending a comment: a success flag, the disableFakeShow flag, the
 * request's HttpTag, a reply id, an HttpCode and an error message. All of these are set once
 * through the constructor.
 */
package com.tencent.news.module.comment.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.renews.network.base.command.HttpCode;

import java.io.Serializable;

public class SendCommentResult implements Serializable {
    private static final long serialVersionUID = -8224767431104972521L;

    public boolean isSuccess;
    public boolean disableFakeShow = false;

    public HttpTagDispatch.HttpTag httpTag;
    public String replyID;

    /**
     * Http Code
     */
    public HttpCode retCode;
    public String errorMsg;

    /**
     * The errCode parameter is stored in retCode. On the redirect path the assignments are
     * skipped, but disableFakeShow still reads false because its field initializer runs before
     * this body.
     */
    public SendCommentResult(boolean isSuccess, boolean disableFakeShow, HttpTagDispatch.HttpTag httpTag, String replyId, HttpCode errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18577, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Boolean.valueOf(isSuccess), Boolean.valueOf(disableFakeShow), httpTag,
                    replyId, errCode, errMsg);
            return;
        }
        this.isSuccess = isSuccess;
        this.disableFakeShow = disableFakeShow;
        this.httpTag = httpTag;
        this.replyID = replyId;
        this.retCode = errCode;
        this.errorMsg = errMsg;
    }
}
