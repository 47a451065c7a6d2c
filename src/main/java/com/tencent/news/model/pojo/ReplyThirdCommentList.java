/*
 * Holds a reply-comment response: ret and info strings plus a ReplyThirdComments object, each
 * behind accessors. The string getters pass their field through StringUtil.nullToEmpty. On the
 * local path, getComments creates and stores an empty ReplyThirdComments when the field is null,
 * so its result is never null. Each accessor and the constructor first ask PatchRedirectCenter for
 * a redirector and delegate to it when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 回复详细数据集合
 */
public class ReplyThirdCommentList implements Serializable {
    private static final long serialVersionUID = -3386806303872350420L;

    private String ret;
    private String info;
    /**
     * 评论详细数据集合
     */
    private ReplyThirdComments comments;

    public ReplyThirdCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(info);
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
        } else {
            this.ret = ret;
        }
    }

    public void setInfo(String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, info);
        } else {
            this.info = info;
        }
    }

    /**评论详细数据集合*/
    public ReplyThirdComments getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 6);
        if (redirector != null) {
            return (ReplyThirdComments) redirector.redirect((short) 6, this);
        }

        // The created object is kept in the field, so later calls return the same instance and
        // changes made to it persist. setComments(null) clears the field only until the next
        // getComments call creates a new one.
        if (comments == null) {
            comments = new ReplyThirdComments();
        }

        return comments;
    }

    public void setComments(ReplyThirdComments comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, comments);
        } else {
            this.comments = comments;
        }
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18322, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Only setRet and this getter touch ret; setRet stores null exactly as given, and this
        // getter then passes it through nullToEmpty.
        return StringUtil.nullToEmpty(ret);
    }
}
