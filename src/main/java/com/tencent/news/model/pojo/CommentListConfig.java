/*
 * Holds comment-list switches that Gson reads from JSON: an int from close_all_emoticon_comment
 * and a boolean from enable_dislike. After the redirector check, both getters return the fields as
 * stored.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CommentListConfig implements Serializable, Cloneable {
    private static final long serialVersionUID = -8491939838321138756L;
    /**
     * SerializedName binds the snake_case JSON key to this camelCase field. Renaming the field
     * keeps parsing intact, but changing the annotation string does not.
     */
    @SerializedName("close_all_emoticon_comment")
    private int closeAllEmoticonComment;
    @SerializedName("enable_dislike")
    private boolean enableDislike;

    public CommentListConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18310, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getCloseAllEmoticonComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18310, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        // Returned raw as an int; when the key is absent from the JSON, the field stays at the
        // Java default of 0.
        return this.closeAllEmoticonComment;
    }

    public boolean isEnableDislike() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18310, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        return this.enableDislike;
    }
}
