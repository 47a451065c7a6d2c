/*
 * Handles the news_report_for_comment route: it opens the comment complaint screen, either from a
 * full Comment object or from a comment id and reply id, and then reports success with the
 * incoming intent.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.managers.ComplaintNavigator;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.annotation.LandingPage;

@LandingPage(candidateType = 3, path = "news_report_for_comment")
public class ReportCommentResolver extends AbsPluginResolver {
    public ReportCommentResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4142, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void apply(@NonNull Context context, int requestCode, @NonNull Intent data, @NonNull ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4142, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Integer.valueOf(requestCode), data, callback);
            return;
        }
        // Both ids are read up front but used only in the fallback branch below; either may be
        // null if its extra is absent.
        String comment_id = data.getStringExtra("comment_id");
        String reply_id = data.getStringExtra("reply_id");
        // A serialized Comment extra takes precedence; instanceof is false both for a missing
        // extra and for an object of another type, and both cases fall back to the ids.
        if (data.getSerializableExtra("comment") instanceof Comment) {
            ComplaintNavigator.openCommentComplaint(context, (Comment) data.getSerializableExtra("comment"));
        } else {
            ComplaintNavigator.openCommentComplaintById(context, comment_id, reply_id);
        }
        // Success is reported on either branch, right after the screen is requested.
        onRouteSuccess(data, callback);
    }
}
