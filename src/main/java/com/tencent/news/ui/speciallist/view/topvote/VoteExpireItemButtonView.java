/*
 * Option button for an expired vote. It reuses VoteItemButtonView and overrides setUpUI so that
 * every option is drawn with setNonMyVoteUI. The constructors leave all setup to the superclass,
 * and their redirector check comes after super() with nothing following it, so it skips nothing.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.vote.VoteOptionItem;

public class VoteExpireItemButtonView extends VoteItemButtonView {
    public VoteExpireItemButtonView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27930, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The option is always drawn with the non-my-vote styling, whichever option the user picked.
     */
    @Override // com.tencent.news.ui.speciallist.view.topvote.VoteItemButtonView
    public void setUpUI(VoteOptionItem voteOptionItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27930, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, voteOptionItem);
            return;
        }
        setNonMyVoteUI(voteOptionItem);
    }

    /**
     * Only forwards to the superclass constructor, which does all inflation and setup.
     */
    public VoteExpireItemButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27930, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public VoteExpireItemButtonView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27930, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
