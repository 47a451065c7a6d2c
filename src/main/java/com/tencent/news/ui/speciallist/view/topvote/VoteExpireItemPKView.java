/*
 * Variant of the after-vote PK view for an expired vote. It overrides setUIColor so that both
 * titles take the expired text colour and both title icons are hidden, replacing the colouring the
 * parent would apply. Everything else, including when setUIColor is called, comes from
 * VoteAfterItemPKView.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.utils.view.ViewUtils;

public class VoteExpireItemPKView extends VoteAfterItemPKView {
    public VoteExpireItemPKView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27932, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The option argument is not read, so both sides get the same styling regardless of which one
     * was chosen.
     */
    @Override // com.tencent.news.ui.speciallist.view.topvote.VoteAfterItemPKView
    public void setUIColor(VoteOptionItem voteOptionItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27932, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, voteOptionItem);
            return;
        }
        // The left and right titles get the same colour resource, so neither side stands out as
        // the winner.
        SkinHelper.setTextColorRes(this.mLeftTitle, ResColors.voteExpiredText);
        SkinHelper.setTextColorRes(this.mRightTitle, ResColors.voteExpiredText);
        // 8 is View.GONE, so the hidden icons also give up their space in the layout.
        ViewUtils.setVisibility(this.mLeftTitleIcon, 8);
        ViewUtils.setVisibility(this.mRightTitleIcon, 8);
    }

    /**
     * Constructors only forward to VoteAfterItemPKView; the redirector check is last and skips
     * nothing.
     */
    public VoteExpireItemPKView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27932, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public VoteExpireItemPKView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27932, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
