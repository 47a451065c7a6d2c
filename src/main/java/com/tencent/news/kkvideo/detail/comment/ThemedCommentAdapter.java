/*
 * Comment adapter that, after the base constructor runs, sets its inherited themeHelper to the
 * shared ThemeSettingsHelper instance. When a redirector handles construction, that assignment is
 * skipped; all other behavior comes unchanged from CommentAdapter.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.adapter.CommentAdapter;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class ThemedCommentAdapter extends CommentAdapter {
    public ThemedCommentAdapter(Context context, CommentActionListener commentActionListener, String eBottomTab) {
        super(context, commentActionListener, eBottomTab);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10825, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, commentActionListener, eBottomTab);
        } else {
            // Assigned after super(), so the base constructor completes before this theme helper
            // is set.
            this.themeHelper = ThemeSettingsHelper.getInstance();
        }
    }
}
