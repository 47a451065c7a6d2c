/*
 * Gson target for the GIF search reply that CommentGifFetcher parses. It holds an error number, an
 * error message and a list of CommentGifGroup, which the fetcher flattens into CommentGifItem
 * entries. The constructor only consults PatchRedirectCenter.
 */
package com.tencent.news.module.comment.commentgif.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class CommentGifFetchResponse implements Serializable {
    private static final long serialVersionUID = 5805108607749202947L;
    public String errMsg;
    public int errNo;
    public List<CommentGifGroup> data;

    public CommentGifFetchResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18451, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
