/*
 * Wraps one CommentListAdapter2 so it meets the CommentListItemBase contract, and rows read the
 * action handler, channel, item, highlighted reply id and touch listener from that shared adapter.
 * Every override first asks PatchRedirectCenter for a redirector under class id 14858 with its own
 * short method id. When one is returned, its result is cast and returned in place of the default.
 * Defaults read the adapter's fields at call time, so later changes to the adapter show up on the
 * next call rather than being fixed at construction.
 */
package com.tencent.news.module.comment.commentlist;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentListItemBase;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class AdapterBackedCommentList extends CommentListItemBase {
    /**
     * Set once in the constructor and never reassigned; it is the source of the default action
     * handler, channel, reply id, item and touch listener.
     */
    public final CommentListAdapter2 adapter;

    public AdapterBackedCommentList(Context context, String str, CommentListAdapter2 commentListAdapter2) {
        super(context, str);
        this.adapter = commentListAdapter2;
        // The constructor redirector runs only after both super and the field assignment, so a
        // redirected constructor already sees the adapter set.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, str, commentListAdapter2);
        }
    }

    @Override
    public View.OnClickListener getItemClickListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 16);
        // With no redirector there is no item click listener, so item clicks are not handled
        // through this hook.
        return iPatchRedirector != null ? (View.OnClickListener) iPatchRedirector.redirect((short) 16, (Object) this) : null;
    }

    @Override
    public CommentActionHandler getActionHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 2);
        // The action handler is the adapter's commentHelper field, read on each call.
        return iPatchRedirector != null ? (CommentActionHandler) iPatchRedirector.redirect((short) 2, (Object) this) : this.adapter.commentHelper;
    }

    @Override
    public String getChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 11);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 11, (Object) this) : this.adapter.getChannelName();
    }

    @Override
    public int getNickMaxWidth() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 6);
        // Nick width is capped at half the usable screen width, using integer division: 1080 gives
        // 540 and 1081 also gives 540.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue() : ScreenUtils.getUsableWidth() / 2;
    }

    @Override
    public View.OnClickListener getLongClickListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 15);
        // Long clicks likewise get no listener unless a redirector supplies one.
        return iPatchRedirector != null ? (View.OnClickListener) iPatchRedirector.redirect((short) 15, (Object) this) : null;
    }

    @Override
    public String getReplyId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 12);
        // The reply id the list highlights (the adapter's highlightReplyId).
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 12, (Object) this) : this.adapter.highlightReplyId;
    }

    @Override
    public ThemeSettingsHelper getThemeSettingsHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 9);
        // The theme comes from the shared ThemeSettingsHelper instance rather than from the
        // adapter.
        return iPatchRedirector != null ? (ThemeSettingsHelper) iPatchRedirector.redirect((short) 9, (Object) this) : ThemeSettingsHelper.getInstance();
    }

    @Override
    public boolean isUserClickEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) this)).booleanValue();
        }
        // User clicks are always enabled here unless a redirector answers.
        return true;
    }

    @Override
    public Item getItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 3);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 3, (Object) this) : this.adapter.item;
    }

    @Override
    public View.OnTouchListener getTouchListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14858, (short) 4);
        // The adapter's replyTouchListener field is returned as is, so it is null whenever the
        // adapter holds none.
        return iPatchRedirector != null ? (View.OnTouchListener) iPatchRedirector.redirect((short) 4, (Object) this) : this.adapter.replyTouchListener;
    }
}
