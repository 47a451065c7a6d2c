package com.tencent.news.module.comment.pojo;

import android.text.TextUtils;

import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;

/**
 * The server's answer to a comment post (ResponseParser.parseCommentWriteBackState): whether it
 * was published ("0"), the comment's own result and the weibo copy's result, and the sensitive
 * word that was hit, if any.
 */
public class CommentWriteBackState extends TNBaseModel {

    private static final long serialVersionUID = 1L;

    public String publish;
    public WriteBackMsg comment;
    public WriteBackMsg qqweibo;
    public String sensitiveWord;

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public WriteBackMsg getComment() {
        return comment;
    }

    public WriteBackMsg getQqweibo() {
        return qqweibo;
    }

    /**
     * One target's result: ret "0" succeeded ("1" failed, "2" needs login again, "-2" sensitive
     * content, "-3" blacklisted), the new reply's id, whether the local preview must not show,
     * and the easter egg animation to play for it.
     */
    public static class WriteBackMsg implements Serializable {

        private static final long serialVersionUID = 1L;

        public String ret;
        public String replyID;
        public String disableFakeShow;
        public EasterEgg easterEgg;

        public String getRet() {
            return ret;
        }

        public String getReplyID() {
            return replyID;
        }

        /** A result is there when the server sent its ret code. */
        public boolean isAvailable() {
            return !TextUtils.isEmpty(ret);
        }
    }

    public static class EasterEgg implements Serializable {

        private static final long serialVersionUID = 1L;

        public String lottieUrl;

        public String getLottieUrl() {
            return lottieUrl;
        }
    }
}
