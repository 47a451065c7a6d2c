/*
 * Base for the topic-choice row view holders. It keeps the Context given at construction, the root
 * ViewGroup that subclasses inflate and assign, and an AbsTopicVoteItem callback set later through
 * setCallback. getItemView hands rootView to the list, so a subclass constructor must assign it or
 * the list receives null.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.ui.listitem.ListItemListener;

public abstract class BaseTopicChoiceViewHolder extends ListItemListener {
    public ViewGroup rootView;
    public AbsTopicVoteItem callback;
    public Context context;

    /**
     * When the redirector handles construction, the early return leaves context unset, so it stays
     * null for the subclasses.
     */
    public BaseTopicChoiceViewHolder(Context context) {
        // hot-patch hook: a patch may replace the whole body
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8916, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    /**
     * The callback may stay null; subclasses check it before use.
     */
    public void setCallback(AbsTopicVoteItem absTopicVoteItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8916, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, absTopicVoteItem);
            return;
        }
        this.callback = absTopicVoteItem;
    }

    @Override
    public View getItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8916, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return this.rootView;
    }
}
