/*
 * Drives one emoji entry as a Lottie animation whose text layers show a title and a percentage,
 * implementing ContactItemView for the emoji row. bindInfo loads the animation from a URL and
 * jumps to its first or last frame. setProgress replays it from the start while an update listener
 * rewrites the percentage text in step with playback, and stopAnimation cancels playback and
 * detaches that listener. The emojiUrl, selected and fullProgress fields remember the last bound
 * state, so a repeated bind with equal inputs does nothing. Each method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.ui.search.hotlist.contact.ContactItemView;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.widget.nb.view.LottieAnimationEx;

public class EmojiItemView implements ContactItemView {

    public String emojiUrl;
    public boolean selected;
    /**
     * Set when the item is bound at its last frame, and by setProgress when playback starts;
     * bindInfo compares against it.
     */
    public boolean fullProgress;
    public LottieAnimationView lottieView;

    /**
     * Left margins in pixels for the two selection states, taken from negative dp values that pull
     * the view into its neighbours; in both setMargins calls the right margin uses
     * unselectedMargin, and setSelected replaces these values.
     */
    public int unselectedMargin;
    public int selectedMargin;

    public TextDelegate textDelegate;
    /**
     * Target percentage for the current playback, written by setProgress and read by the update
     * listener on every frame.
     */
    public float progress;

    public ValueAnimator.AnimatorUpdateListener updateListener;

    public EmojiItemView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        // These defaults equal the unselected branch of setSelected: -24dp when selected and -14dp
        // otherwise.
        selectedMargin = DensityUtils.dpToPx(-24);
        unselectedMargin = DensityUtils.dpToPx(-14);
        lottieView = new LottieAnimationEx(context);
        LottieAnimationView lottieAnimationView = lottieView;
        // The TextDelegate is built for this view and installed on it, so later setText calls on
        // it replace the text layers keyed TEXT01, TEXT02 and TEXT03.
        TextDelegate delegate = new TextDelegate(lottieAnimationView);
        textDelegate = delegate;
        lottieAnimationView.setTextDelegate(delegate);
        FontRenderApplyKt.applyLottie(lottieView);
        this.updateListener = new ValueAnimator.AnimatorUpdateListener() { // from class: com.tencent.news.ui.search.hotlist.view.EmojiItemView.1
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(7396, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, (Object) this, (Object) EmojiItemView.this);
                }
            }

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(7396, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, (Object) this, (Object) animation);
                    return;
                }
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                // scale the target value by the animated fraction, rounded to one decimal
                float alpha = ((float) Math.round(progress * value * 10.0f)) / 10.0f;
                // The rounded number goes to setAlpha, which shows it as text; for example,
                // progress 73.46 at animated value 0.5 gives 36.73, times 10 is 367.3, which
                // rounds to 367, and divided by 10 is 36.7.
                setAlpha(alpha);
            }
        };
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public View getContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, (Object) this);
        }
        return lottieView;
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public void setAlpha(float alpha) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Float.valueOf(alpha)});
        } else {
            // No opacity changes here: the value gets a percent sign and is placed in the TEXT03
            // layer, so 36.7 shows as 36.7%.
            textDelegate.setText("TEXT03", alpha + "%");
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public void bindInfo(String emojiUrl, boolean selected, boolean isFullProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, emojiUrl, Boolean.valueOf(selected), Boolean.valueOf(isFullProgress)});
        } else if (!StringUtil.isEqual(this.emojiUrl, emojiUrl) || selected != this.selected || this.fullProgress != isFullProgress) {
            this.emojiUrl = emojiUrl;
            this.fullProgress = isFullProgress;
            this.selected = selected;
            // The new state is stored before this check, so a later bind with the same empty URL
            // and flags is skipped and the view stays invisible; INVISIBLE (4) keeps the item's
            // space in the row.
            if (TextUtils.isEmpty(emojiUrl)) {
                LogFacade.error("SSearchHotDetailEmojiItemView", "lottie resource url is null");
                lottieView.setVisibility(4);
                return;
            }
            lottieView.setVisibility(0);
            setMargins(this.selected ? selectedMargin : unselectedMargin, unselectedMargin);
            float progress = 0.0f;
            // The string given with the URL is Lottie's cache key, normal when selected and
            // unselected otherwise, so the two states get separate keys; a full-progress bind
            // shows the last frame (1.0) instead of the first (0.0).
            String path = selected ? "normal" : "unselected";
            if (isFullProgress) {
                progress = 1.0f;
            }
            lottieView.setAnimationFromUrl(this.emojiUrl, path);
            lottieView.setProgress(progress);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) title);
        } else if (TextUtils.isEmpty(title)) {
        } else {
            // A null or empty title is ignored and the previous text stays; a non-empty title
            // fills both TEXT01 and TEXT02.
            this.textDelegate.setText("TEXT01", title);
            this.textDelegate.setText("TEXT02", title);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public void setProgress(float progress, boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Float.valueOf(progress), Boolean.valueOf(selected)});
            return;
        }
        // The animation and margins are reloaded only when the selection changes, reusing emojiUrl
        // from the last bindInfo, so bindInfo must have run first.
        if (this.selected != selected) {
            this.selected = selected;
            String path = selected ? "normal" : "unselected";
            setMargins(selected ? selectedMargin : unselectedMargin, unselectedMargin);
            lottieView.setAnimationFromUrl(this.emojiUrl, path);
        }
        // The target is stored for the listener and the item is marked as played, then playback
        // restarts at frame 0, so the percentage text counts up from 0 as the animation runs.
        this.progress = progress;
        this.fullProgress = true;
        lottieView.setProgress(0.0f);
        lottieView.addAnimatorUpdateListener(this.updateListener);
        lottieView.playAnimation();
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public void setSelected(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, selected);
        } else if (selected) {
            // Only the stored margins change; they take effect at the next setMargins call from
            // bindInfo, or from setProgress when the selection changes. Selected makes both
            // margins -16dp; otherwise the constructor defaults come back.
            this.unselectedMargin = DensityUtils.dpToPx(-16);
            this.selectedMargin = DensityUtils.dpToPx(-16);
        } else {
            this.unselectedMargin = DensityUtils.dpToPx(-14);
            this.selectedMargin = DensityUtils.dpToPx(-24);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactItemView
    public void stopAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
            return;
        }
        // The listener is removed after the cancel, so this animator no longer rewrites the
        // percentage text.
        this.lottieView.cancelAnimation();
        this.lottieView.removeUpdateListener(this.updateListener);
    }

    public final void setMargins(int left, int right) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7397, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(left), Integer.valueOf(right)});
            return;
        }
        // Margins are applied only when the view carries LinearLayout params; with any other
        // params or none, the call does nothing.
        LinearLayout.LayoutParams params = this.lottieView.getLayoutParams() instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) this.lottieView.getLayoutParams() : null;
        if (params != null) {
            params.leftMargin = left;
            params.rightMargin = right;
            this.lottieView.setLayoutParams(params);
        }
    }
}
