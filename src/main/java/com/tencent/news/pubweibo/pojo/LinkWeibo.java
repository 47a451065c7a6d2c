/*
 * Holds a PubWeiboItem for a shared link together with the page details parsed from it: title,
 * description, cover, images and publish time, plus the url and a comment id and comment text. Its
 * fields mirror LinkParseInfo.LinkParse with url and commentDesc added, though no code here copies
 * between the two. Each member first asks PatchRedirectCenter for a redirector under class id
 * 36152 and a per-method index, and when one exists the call goes to it and the body is skipped.
 * The String constructor records the source position in the inherited pubFromPosition field.
 */
package com.tencent.news.pubweibo.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

/**
 * 链接分享，带解析信息
 */
public class LinkWeibo extends PubWeiboItem {
    /**
     * Deserialization requires this value to match, so changing it makes instances serialized
     * under the old value fail to read back.
     */
    private static final long serialVersionUID = -5783803745922755321L;
    private String CommentId; //评论id
    private String commentDesc; // 评论文案
    private String content;//描述信息
    private String cover;//封面图片
    private String[] images;//图片数组
    private String publishTime;  //发布时间
    private String title;//标题
    private String url;

    public LinkWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getCommentDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // Every getter in this class routes its field through StringUtil.nullToEmpty or
        // nullToEmptyArray, unlike LinkParse.getCommentId, which returns its field raw.
        return StringUtil.nullToEmpty(commentDesc);
    }

    public String getCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return StringUtil.nullToEmpty(CommentId);
    }

    public String getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(content);
    }

    public String getCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(cover);
    }

    public String[] getImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 13);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 13, this);
        }
        return StringUtil.nullToEmptyArray(images);
    }

    public String getPublishTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(publishTime);
    }

    /**
     * Overrides the PubWeiboItem accessor, so code holding this object as a PubWeiboItem reads the
     * title stored here.
     */
    @Override
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(title);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(url);
    }

    public void setCommentDesc(String commentDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, commentDesc);
            return;
        }
        this.commentDesc = commentDesc;
    }

    public void setCommentId(String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, commentId);
            return;
        }
        // The parameter differs from the field only by letter case, so the unqualified name refers
        // to the field and no this prefix is needed.
        CommentId = commentId;
    }

    public void setContent(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, content);
            return;
        }
        this.content = content;
    }

    public void setCover(String cover) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, cover);
            return;
        }
        this.cover = cover;
    }

    public void setImages(String[] images) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, images);
            return;
        }
        // Keeps the caller's array reference, so later changes to that array show through
        // getImages.
        this.images = images;
    }

    public void setPublishTime(String publishTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, publishTime);
            return;
        }
        this.publishTime = publishTime;
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, title);
            return;
        }
        this.title = title;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url);
            return;
        }
        this.url = url;
    }

    /**
     * The implicit super() runs PubWeiboItem's no-argument constructor first; this constructor
     * then sets only pubFromPosition and leaves every link field null until its setter is called.
     */
    public LinkWeibo(String apiPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36152, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, apiPosition);
            // Returning here skips the assignment below, so when a redirector answers,
            // pubFromPosition is set only if the redirector itself sets it.
            return;
        }
        this.pubFromPosition = apiPosition;
    }
}
