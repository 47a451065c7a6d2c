/*
 * Deprecated list behavior for comment areas whose constructor and its exposure, click and leave
 * callbacks have no body of their own. Each one only hands its arguments to a PatchRedirectCenter
 * redirector when one exists, and otherwise returns without effect.
 */
package com.tencent.news.ui.module.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.staytime.CommentAreaType;

@Deprecated
public class CommentAreaBehavior extends com.tencent.news.list.framework.behavior.DefaultBehavior implements ListBehavior {

    /**
     * The type argument is not stored; only the redirector ever sees it.
     */
    public CommentAreaBehavior(@CommentAreaType String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27681, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, type);
        }
    }

    /**
     * Exposure, click and leave all ignore context, item and channel unless a redirector takes the
     * call.
     */
    public void onItemExposure(Context context, Item item, @NonNull String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27681, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, item, channel);
        }
    }

    public void onItemClick(Context context, Item item, @NonNull String channel, String subChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27681, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, item, channel, subChannel);
        }
    }

    public void onItemLeave(Context context, Item item, @NonNull String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27681, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, item, channel);
        }
    }
}
