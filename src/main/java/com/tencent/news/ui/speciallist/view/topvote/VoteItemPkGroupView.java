/*
 * Switches a PK vote from its before-vote choice to its result. init inflates the layout and finds
 * a VoteBeforeItemPKView and a VoteAfterItemPKView. setData stops any running animation, binds the
 * same list to both children and shows only the before view. The public showResultAnim rebinds a
 * new list with the stored context type, then fades and slides the before view out while the after
 * view is made visible and runs its own result animation. cancelAnim restores the before view's
 * alpha and offset, so a rebound view starts from a clean state.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.res.ResDimens;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

public class VoteItemPkGroupView extends RelativeLayout implements RecyclableVoteView {
    private VoteAfterItemPKView mAfterPKView;

    /**
     * Created on the first result animation and reused by every later one.
     */
    private AnimatorSet mAnimatorSet;

    private VoteBeforeItemPKView mBeforePKView;

    /**
     * Context type from the last setData. showResultAnim(list) reuses it, so the caller does not
     * need to pass it again.
     */
    private String mContextType;

    public VoteItemPkGroupView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void cancelAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Cancelling the set does not restore the animated values, so alpha and translation are
        // reset explicitly afterward.
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ViewUtils.setAlpha(this.mBeforePKView, 1.0f);
        ViewUtils.setTranslationY(this.mBeforePKView, 0.0f);
        this.mAfterPKView.cancelAnim();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        RelativeLayout.inflate(getContext(), getLayoutId(), this);
        this.mBeforePKView = (VoteBeforeItemPKView) findViewById(ListIds.beforePkView);
        this.mAfterPKView = (VoteAfterItemPKView) findViewById(ListIds.afterPkView);
    }

    private void setPreAnimState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The after view sets its starting state before it becomes visible (0 is View.VISIBLE), so
        // it does not flash its final look first.
        this.mAfterPKView.setPreAnimState();
        ViewUtils.setVisibility(this.mAfterPKView, 0);
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ListLayouts.voteItemPkGroupView;
    }

    public void setData(List<VoteOptionItem> list, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, list, str);
            return;
        }
        cancelAnim();
        this.mContextType = str;
        this.mBeforePKView.setData(list, str);
        // The after view is filled now, with false as its second argument, but stays hidden (8 is
        // View.GONE) until showResultAnim.
        this.mAfterPKView.setData(list, false);
        ViewUtils.setVisibility(this.mBeforePKView, 0);
        ViewUtils.setVisibility(this.mAfterPKView, 8);
    }

    public void showResultAnim(List<VoteOptionItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // setData resets the animation and hides the after view. showResultAnim then makes that
        // view visible again and starts both animations.
        setData(list, this.mContextType);
        showResultAnim();
    }

    public VoteItemPkGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    private void showResultAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        AnimatorSet animatorSet = this.mAnimatorSet;
        // When the set is reused, any run in progress is cancelled first, and the same two
        // animators then start over.
        if (animatorSet != null) {
            animatorSet.cancel();
        } else {
            this.mAnimatorSet = new AnimatorSet();
            // For example, over 330 ms alpha goes from 1 to 0 while translationY goes from 0 to
            // the voteBeforeTranslationY dimension. Both use accelerate-decelerate easing and play
            // together.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.mBeforePKView, "alpha", 1.0f, 0.0f);
            ofFloat.setDuration(330L);
            ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.mBeforePKView, "translationY", 0.0f, DimenUtils.getDimension(ResDimens.voteBeforeTranslationY));
            ofFloat2.setDuration(330L);
            ofFloat2.setInterpolator(new AccelerateDecelerateInterpolator());
            this.mAnimatorSet.play(ofFloat).with(ofFloat2);
        }
        // setPreAnimState must come before start, so the after view is already visible in its
        // starting state when the fade begins.
        setPreAnimState();
        this.mAnimatorSet.start();
        this.mAfterPKView.showResultAnim();
    }

    /**
     * All three constructors end in init, so both child views are found whether the group is built
     * in code or from XML.
     */
    public VoteItemPkGroupView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27942, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
