/*
 * List adapter that stores a caller-supplied ThemeSettingsHelper and always reports kk mode. The
 * theme helper is not passed to the base constructor. It is assigned to the inherited field only
 * after super returns, and only when construction is not redirected.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class ThemedCommentListAdapter extends CommentListAdapter2 {
    public ThemedCommentListAdapter(Context context, CommentActionListener commentActionListener, String reportedPage,
                             ThemeSettingsHelper themeSettingsHelper, String eBottomTab) {
        super(context, commentActionListener, reportedPage, eBottomTab);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18290, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, commentActionListener, reportedPage, themeSettingsHelper, eBottomTab);
        } else {
            this.themeHelper = themeSettingsHelper;
        }
    }

    @Override
    public int getDefaultTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18290, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        // Adds nothing except the redirect hook; without a redirector, the base default colour is
        // returned unchanged.
        return super.getDefaultTextColor();
    }

    @Override
    public boolean isKkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18290, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        // Fixed to true unless a redirector supplies the answer.
        return true;
    }
}
