/*
 * Comment action helper whose constructor installs the shared ThemeSettingsHelper through
 * applyTheme once the base constructor has finished, unless construction is redirected.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class ThemedCommentHelper extends CommentActionHelper {
    public ThemedCommentHelper(Context context, int nameOf, String channelId) {
        super(context, nameOf, channelId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18287, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(nameOf), channelId});
        } else {
            applyTheme();
        }
    }

    /**
     * Public and final, so callers can apply the shared theme helper again later through
     * setThemeHelper.
     */
    public final void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18287, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            setThemeHelper(ThemeSettingsHelper.getInstance());
        }
    }
}
