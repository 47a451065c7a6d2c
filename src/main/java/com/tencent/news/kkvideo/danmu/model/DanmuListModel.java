/*
 * Holds a list of Comment objects as a serializable model built on TNBaseModel. Each member first
 * asks PatchRedirectCenter for a redirector, and when one is registered the call is handed to it
 * instead.
 */
package com.tencent.news.kkvideo.danmu.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.module.comment.pojo.Comment;

import java.util.List;

public class DanmuListModel extends TNBaseModel {
    /**
     * A fixed serial id keeps stored instances readable for as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -7673119926871716117L;
    /**
     * Public and unchecked, so it may be null until filled; getComments returns it as is.
     */
    public List<Comment> comments;

    public DanmuListModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29189, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<Comment> getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29189, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return comments;
    }
}
