/*
 * Renders a two-option vote card inside a list item, switching between a voting layout with two
 * tappable areas and a result layout with percentages and a split progress bar. setVoteData is the
 * entry point: it validates the item through setItem and setVoteState, then fills in options,
 * comment text, layout state and title. A tap goes through onAgreementClick, which submits the
 * vote and runs a short fade, then a bar-growth animation, then a full refresh and a write-back
 * event that onReceiveWriteBackEvent handles. The bar widths depend on mResultProgressWidth, which
 * is only known after the progress container reports its size, so showVoteState runs again from
 * the layout callbacks. Most methods first ask PatchRedirectCenter for a redirector and, when one
 * is returned, hand the call over to it and skip their own body.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.topic.topic.choice.model.BaseClickHandler;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.view.MeasureBackFrameLayout;
import com.tencent.news.ui.listitem.view.SizeChangeCallback;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.ui.view.SkinColorSpan;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class VideoPkVoteView extends LinearLayout {
    public static final String GOTO_VIDEO_DETAIL_COMMENT = "goto_video_detail_comment";
    private static final String TAG = "VideoPkVoteView";
    /**
     * Fade set that swaps the voting group for the result group after a tap; it is built once in
     * clickAnimation and reused on later taps.
     */
    private AnimatorSet mAnimatorSet;
    public TextView mBottomTxt;
    public String mChannelId;
    public Context mContext;
    /**
     * Expand-button text handed to the title view: a space, the tail string, a space and the icon
     * glyph, with the glyph spans set up in initValue.
     */
    public SpannableString mExpandStr;
    public Item mItem;
    public View mLeftVoteArea;
    /**
     * Left and right slots hold the first and second entries of the first sub-project's option
     * list, filled by setOptions; a slot is null when the list is too short to fill it.
     */
    public VoteOption mLeftVoteOption;
    public TextView mLeftVoteTxt;
    public int mPosition;
    /**
     * Grows the two result bars from zero to their share; replaced on each showResultAnim call and
     * cancelled by cancelAnim.
     */
    private AnimatorSet mResultAnimatorSet;
    public ViewGroup mResultGroup;
    public ImageView mResultLeftIcon;
    public TextView mResultLeftNum;
    public ImageView mResultLeftProgress;
    public TextView mResultLeftTitle;
    /**
     * Container of the two result bars; its size callbacks, installed in initListener, feed
     * mResultProgressWidth.
     */
    public MeasureBackFrameLayout mResultProgressLayout;
    public ImageView mResultRightIcon;
    public TextView mResultRightNum;
    public ImageView mResultRightProgress;
    public TextView mResultRightTitle;
    public View mRightVoteArea;
    public VoteOption mRightVoteOption;
    public TextView mRightVoteTxt;
    public String mStrIcon;
    public View mVoteAnchor;
    public ViewGroup mVoteGroup;
    public VoteProject mVoteProject;
    public VoteSubProject mVoteSubProject;
    public TextView mVoteTitle;
    private int mPkImgHeight;
    /**
     * Gap in pixels that showVoteState subtracts from each bar, and the width both bars are reset
     * to while the voting layout is shown expanded.
     */
    private int mSpaceOne;
    /**
     * Full width of the bar container in pixels; it stays 0 until the container reports a size,
     * and while it is 0 showVoteState will not draw results.
     */
    public int mResultProgressWidth;
    /**
     * mHasVote and mIsEnd are refreshed by setVoteState; either one being true makes showVoteState
     * choose the result layout.
     */
    public boolean mHasVote;
    public boolean mIsEnd;
    /**
     * Time in milliseconds before which a further tap is ignored; set to the current time plus
     * pendingTime after each accepted tap.
     */
    private long nextClick;
    /**
     * Debounce window in milliseconds used by onAgreementClick.
     */
    public int pendingTime;
    /**
     * True only from the start of a tap fade until its first end or cancel callback, so
     * clickAnimEnd performs its layout switch once.
     */
    private boolean mClickAnim;
    /**
     * True while a result bar animation should trigger a refresh when it ends; cleared by that
     * refresh or by cancelAnim.
     */
    private boolean mToShowResultAnim;
    /**
     * Stays true until the first result draw, which posts one extra layout pass for the bars and
     * then clears it.
     */
    private boolean mFirstShowProgress;

    /**
     * When a redirector is returned, none of the defaults below are set and init is not called, so
     * the view stays uninflated. Otherwise the defaults are set before init inflates the layout
     * and installs the listeners that later read them.
     */
    public VideoPkVoteView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.mPkImgHeight = DimenUtils.getDimensionPixelSize(R.dimen.B12);
        this.mSpaceOne = DimenUtils.getDimensionPixelSize(R.dimen.D3);
        this.mResultProgressWidth = 0;
        this.mHasVote = false;
        this.mIsEnd = false;
        this.nextClick = 0L;
        this.pendingTime = 1000;
        this.mClickAnim = false;
        this.mToShowResultAnim = false;
        this.mFirstShowProgress = true;
        init(context);
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    public VideoPkVoteView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mPkImgHeight = DimenUtils.getDimensionPixelSize(R.dimen.B12);
        this.mSpaceOne = DimenUtils.getDimensionPixelSize(R.dimen.D3);
        this.mResultProgressWidth = 0;
        this.mHasVote = false;
        this.mIsEnd = false;
        this.nextClick = 0L;
        this.pendingTime = 1000;
        this.mClickAnim = false;
        this.mToShowResultAnim = false;
        this.mFirstShowProgress = true;
        init(context);
    }

    /**
     * Same setup again, also passing the default style attribute through to LinearLayout.
     */
    public VideoPkVoteView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mPkImgHeight = DimenUtils.getDimensionPixelSize(R.dimen.B12);
        this.mSpaceOne = DimenUtils.getDimensionPixelSize(R.dimen.D3);
        this.mResultProgressWidth = 0;
        this.mHasVote = false;
        this.mIsEnd = false;
        this.nextClick = 0L;
        this.pendingTime = 1000;
        this.mClickAnim = false;
        this.mToShowResultAnim = false;
        this.mFirstShowProgress = true;
        init(context);
    }

    /**
     * Each flag is cleared before its set is cancelled, because cancelling an Animator reports to
     * its listeners, and clickAnimEnd or the result end handler would otherwise switch layouts or
     * trigger a refresh from an animation that belongs to the old data.
     */
    private void cancelAnim() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, this);
            return;
        }
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            this.mClickAnim = false;
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = this.mResultAnimatorSet;
        if (animatorSet2 != null) {
            this.mToShowResultAnim = false;
            animatorSet2.cancel();
        }
        // Both groups are reset to fully opaque, since a fade cancelled midway can leave either
        // one partly transparent.
        ViewUtils.setAlpha(this.mVoteGroup, 1.0f);
        ViewUtils.setAlpha(this.mResultGroup, 1.0f);
    }

    /**
     * Called from both the cancel and the end callback of the fade; since a cancelled Animator
     * also reports its end, the mClickAnim check makes the switch happen once. The vote group
     * becomes INVISIBLE (4), which keeps its space in layout, the result group becomes VISIBLE
     * (0), and the bar animation starts.
     */
    private void clickAnimEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 26);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 26, this);
            return;
        }
        if (this.mClickAnim) {
            this.mClickAnim = false;
            setVoteGroupVisibility(4);
            setVoteResultVisibility(0);
            showResultAnim();
        }
    }

    /**
     * The first call builds a 50 ms cross-fade in which the vote group goes from opaque to
     * transparent while the result group goes the other way; later calls reuse that set after
     * cancelling any run in progress.
     */
    private void clickAnimation(boolean isLeft) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 25);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 25, this, isLeft);
            return;
        }
        // Cancelling a fade that is still running fires clickAnimEnd while mClickAnim is still
        // true, so the earlier switch to results completes before the fade restarts.
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        } else {
            this.mAnimatorSet = new AnimatorSet();
            this.mAnimatorSet.addListener(new Animator.AnimatorListener() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27969, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27969, (short) 4);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 4, this, animator);
                    } else {
                        VideoPkVoteView.this.clickAnimEnd();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27969, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, this, animator);
                    } else {
                        VideoPkVoteView.this.clickAnimEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27969, (short) 5);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 5, this, animator);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27969, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this, animator);
                    }
                }
            });
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.mVoteGroup, "alpha", new float[]{1.0f, 0.0f});
            ofFloat.setDuration(50);
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.mResultGroup, "alpha", new float[]{0.0f, 1.0f});
            ofFloat2.setDuration(50);
            this.mAnimatorSet.play(ofFloat).with(ofFloat2);
        }
        // The flag is set after any cancel above, so the end callback of this new run is the one
        // that switches groups; the result group is made visible first so its fade-in can be seen.
        this.mClickAnim = true;
        setVoteResultVisibility(0);
        this.mAnimatorSet.start();
    }

    /**
     * Marks the item as force-expanded, opens the title when it is the expandable text view, and
     * re-runs showVoteState so the vote areas, which the collapsed voting layout removes, appear.
     */
    private void doExpand() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
            return;
        }
        this.mItem.setForceExpand(true);
        if (this.mVoteTitle instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView) this.mVoteTitle).setIsExpand(true);
            ((EmojiCustomEllipsizeTextView) this.mVoteTitle).refreshExpand();
        }
        showVoteState();
    }

    /**
     * Returns the left option's share of both counts as a percentage, or 50 when the project,
     * sub-project or either option is missing or both counts are 0. Example: left 30 and right 10
     * give 100 × 30 / 40 = 75.0.
     */
    private float getLeftPercent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 28);
        if (iPatchRedirector != null) {
            return (Float) iPatchRedirector.redirect((short) 28, this);
        }
        VoteProject voteProject = this.mVoteProject;
        if (voteProject == null || this.mVoteSubProject == null) {
            return 50.0f;
        }
        VoteOption voteOption = this.mLeftVoteOption;
        if (voteOption == null || this.mRightVoteOption == null) {
            return 50.0f;
        }
        // Keys have the form voteId_subProjectId_itemId. When neither option is selected yet but
        // one of them has a locally recorded vote, that option's count is raised by one and it is
        // marked selected; the selected flag keeps later calls from adding it again. Example: left
        // 30, right 10 with the left key recorded become 31 and 10, giving 100 × 31 / 41 ≈ 75.6.
        if (!voteOption.isSelected && !this.mRightVoteOption.isSelected) {
            String str = this.mVoteProject.voteId + "_" + this.mVoteSubProject.id + "_" + this.mLeftVoteOption.itemId;
            String str2 = this.mVoteProject.voteId + "_" + this.mVoteSubProject.id + "_" + this.mRightVoteOption.itemId;
            // Reflect a locally recorded vote that the server counts do not include yet
            if (VoteSubmitHelper.isRecorded(str)) {
                this.mLeftVoteOption.count++;
                this.mLeftVoteOption.isSelected = true;
            } else if (VoteSubmitHelper.isRecorded(str2)) {
                this.mRightVoteOption.count++;
                this.mRightVoteOption.isSelected = true;
            }
        }
        int i = this.mLeftVoteOption.count;
        int i2 = this.mRightVoteOption.count + i;
        // The zero-total check keeps the float division below from returning NaN.
        if (i2 == 0) {
            return 50.0f;
        }
        return 100.0f * ((float) i / i2);
    }

    /**
     * Asks the font service for a span; used as the mapping function of the service lookup in
     * initValue.
     */
    private static MetricAffectingSpan createFontSpan(PaintFontService paintFontService) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 34);
        if (iPatchRedirector != null) {
            return (MetricAffectingSpan) iPatchRedirector.redirect((short) 34, paintFontService);
        }
        return paintFontService.createSpan();
    }

    /**
     * Ignores a tap that lands less than pendingTime before nextClick. Example: an accepted tap at
     * 10000 ms sets nextClick to 11000; a tap at 10400 gives 600, which is positive and under
     * 1000, so it returns; a tap at 11200 gives -200 and goes through.
     */
    private void onAgreementClick(boolean isLeft) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, this, isLeft);
            return;
        }
        long currentTimeMillis = this.nextClick - System.currentTimeMillis();
        if (currentTimeMillis > 0 && Math.abs(currentTimeMillis) < this.pendingTime) {
            return;
        }
        VoteOption voteOption = this.mLeftVoteOption;
        // Only with both options present is the tapped option marked selected, the project
        // submitted, the debounce window restarted and the fade started; the flag is set before
        // submitVote receives the project that holds these option objects.
        if (voteOption != null && this.mRightVoteOption != null) {
            if (isLeft) {
                voteOption.isSelected = true;
            } else {
                this.mRightVoteOption.isSelected = true;
            }
            VoteSubmitHelper.submitVote(this.mVoteProject);
            this.nextClick = System.currentTimeMillis() + this.pendingTime;
            clickAnimation(isLeft);
        }
    }

    /**
     * Copies the first two options of the sub-project into the left and right slots, writing each
     * title, shortened by StringUtil.truncateByWidth with a limit of 20 and "..." appended, to
     * both the voting and the result labels; a missing option clears its slot and labels.
     */
    private void setOptions() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, this);
            return;
        }
        VoteProject voteProject = this.mVoteProject;
        if (voteProject != null) {
            VoteSubProject voteSubProject = this.mVoteSubProject;
            if (voteSubProject != null) {
                int size = voteSubProject.options.size();
                if (size > 0) {
                    this.mLeftVoteOption = this.mVoteSubProject.options.get(0);
                    String truncateByWidth = StringUtil.truncateByWidth(this.mLeftVoteOption.title, 20, "...");
                    this.mLeftVoteTxt.setText(truncateByWidth);
                    this.mResultLeftTitle.setText(truncateByWidth);
                } else {
                    this.mLeftVoteOption = null;
                    this.mLeftVoteTxt.setText("");
                    this.mResultLeftTitle.setText("");
                }
                if (size > 1) {
                    this.mRightVoteOption = this.mVoteSubProject.options.get(1);
                    String truncateByWidth2 = StringUtil.truncateByWidth(this.mRightVoteOption.title, 20, "...");
                    this.mRightVoteTxt.setText(truncateByWidth2);
                    this.mResultRightTitle.setText(truncateByWidth2);
                } else {
                    this.mRightVoteOption = null;
                    this.mRightVoteTxt.setText("");
                    this.mResultRightTitle.setText("");
                }
                VoteOption voteOption = this.mLeftVoteOption;
                // Without both options there is no share to show, so the percentages are cleared
                // and both check icons hidden (GONE, 8).
                if (voteOption == null || this.mRightVoteOption == null) {
                    this.mResultLeftNum.setText("");
                    this.mResultRightNum.setText("");
                    ViewUtils.setVisibilityValue(this.mResultLeftIcon, 8);
                    ViewUtils.setVisibilityValue(this.mResultRightIcon, 8);
                    return;
                }
                // getLeftPercent may first fold a locally recorded vote into the counts; the right
                // share is the remainder. Example: 75.6 is written as "75.6%" and the right side
                // as "24.4%".
                float leftPercent = getLeftPercent();
                this.mResultLeftNum.setText(String.format("%.1f%%", new Object[]{Float.valueOf(leftPercent)}));
                this.mResultRightNum.setText(String.format("%.1f%%", new Object[]{Float.valueOf(100.0f - leftPercent)}));
                // The icon next to an option is shown only when a vote under that option's key is
                // recorded locally.
                String str = this.mVoteProject.voteId + "_" + this.mVoteSubProject.id + "_" + this.mLeftVoteOption.itemId;
                String str2 = this.mVoteProject.voteId + "_" + this.mVoteSubProject.id + "_" + this.mRightVoteOption.itemId;
                if (VoteSubmitHelper.isRecorded(str)) {
                    ViewUtils.setVisibilityValue(this.mResultLeftIcon, 0);
                } else {
                    ViewUtils.setVisibilityValue(this.mResultLeftIcon, 8);
                }
                if (VoteSubmitHelper.isRecorded(str2)) {
                    ViewUtils.setVisibilityValue(this.mResultRightIcon, 0);
                } else {
                    ViewUtils.setVisibilityValue(this.mResultRightIcon, 8);
                }
            }
        }
    }

    /**
     * Visibility values throughout are the View constants: 0 for VISIBLE, 4 for INVISIBLE and 8
     * for GONE.
     */
    private void setVoteAnchorVisibility(int visibility) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 22);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 22, this, visibility);
            return;
        }
        ViewUtils.setVisibilityValue(this.mVoteAnchor, visibility);
    }

    /**
     * Shows both tappable areas when true and removes them from layout (GONE) when false.
     */
    private void setVoteAreaVisibility(boolean visible) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, this, visible);
            return;
        }
        ViewUtils.setVisibilityValue(this.mLeftVoteArea, visible ? 0 : 8);
        ViewUtils.setVisibilityValue(this.mRightVoteArea, visible ? 0 : 8);
    }

    private void setVoteGroupVisibility(int visibility) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, this, visibility);
            return;
        }
        ViewUtils.setVisibilityValue(this.mVoteGroup, visibility);
    }

    private void setVoteResultVisibility(int visibility) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, this, visibility);
            return;
        }
        ViewUtils.setVisibilityValue(this.mResultGroup, visibility);
    }

    /**
     * Refreshes mHasVote and mIsEnd from the helper and returns false for a missing or expired
     * project; setVoteData hides the whole view on false, so any view it leaves visible has mIsEnd
     * false at that point.
     */
    private boolean setVoteState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 15);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 15, this);
        }
        VoteProject voteProject = this.mVoteProject;
        if (voteProject == null) {
            return false;
        }
        this.mHasVote = VoteSubmitHelper.isVoteRecorded(voteProject);
        boolean isEnd = VoteSubmitHelper.isVoteExpired(this.mVoteProject);
        this.mIsEnd = isEnd;
        return !isEnd;
    }

    /**
     * Splits mResultProgressWidth by the rounded left percentage and grows each bar from 0 to its
     * part over 150 ms with acceleration. Example: width 300 and 75.6% round to 76, so the left
     * bar grows to 228 and the right to 72; the refresh after the animation reapplies widths
     * through showVoteState, which also subtracts mSpaceOne.
     */
    private void showResultAnim() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 27);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 27, this);
            return;
        }
        int i = this.mResultProgressWidth;
        // The integer multiplication runs before the division, so the result is truncated: 76 ×
        // 301 / 100 gives 228 rather than 228.76.
        int round = Math.round(getLeftPercent()) * i / 100;
        int i2 = i - round;
        AnimatorSet animatorSet = this.mResultAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.mResultAnimatorSet = null;
        }
        this.mResultAnimatorSet = new AnimatorSet();
        // ObjectAnimator drives a "width" property here, so it calls setWidth on each
        // ViewSizeAccessor target at every frame.
        ObjectAnimator ofInt = ObjectAnimator.ofInt(new ViewSizeAccessor(this.mResultLeftProgress), "width", new int[]{0, round});
        ofInt.setDuration(150);
        ofInt.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator ofInt2 = ObjectAnimator.ofInt(new ViewSizeAccessor(this.mResultRightProgress), "width", new int[]{0, i2});
        ofInt2.setDuration(150);
        ofInt2.setInterpolator(new AccelerateInterpolator());
        this.mResultAnimatorSet.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27970, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27970, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, this, animator);
                } else if (VideoPkVoteView.this.mToShowResultAnim) {
                    VideoPkVoteView.this.mToShowResultAnim = false;
                    VideoPkVoteView videoPkVoteView = VideoPkVoteView.this;
                    videoPkVoteView.setVoteData(videoPkVoteView.mItem, videoPkVoteView.mChannelId, videoPkVoteView.mPosition);
                    ListWriteBackEvent event = ListWriteBackEvent.create(37);
                    VoteProject voteProject = VideoPkVoteView.this.mVoteProject;
                    event.putValue(voteProject.voteId, voteProject).post();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27970, (short) 4);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 4, this, animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27970, (short) 5);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 5, this, animator);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27970, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, animator);
                }
            }
        });
        this.mResultAnimatorSet.play(ofInt).with(ofInt2);
        // Set just before start so that only this run's end triggers the refresh.
        this.mToShowResultAnim = true;
        this.mResultAnimatorSet.start();
    }

    /**
     * Delegates to the helper's video-vote check; setVoteData hides the view when it fails.
     */
    public boolean checkStyle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 30);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 30, this, item);
        }
        return VoteSubmitHelper.isVideoVoteItem(item);
    }

    /**
     * Layout that initView inflates; it contains both the voting group and the result group looked
     * up there.
     */
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 9);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 9, this);
        }
        return com.tencent.news.news.list.R.layout.layout_video_pk_vote_home_listitem;
    }

    /**
     * Hides the spacer view at the bottom of the inflated layout.
     */
    public void hideBottomPadding() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 33);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 33, this);
            return;
        }
        ViewUtils.setVisible(findViewById(com.tencent.news.news.list.R.id.view_home_video_pk_bottom_pending), false);
    }

    /**
     * Order matters: initValue builds mExpandStr, which initView hands to the title view, and
     * initListener needs the views that initView looks up.
     */
    public void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, context);
            return;
        }
        this.mContext = context;
        initValue();
        initView();
        initListener();
    }

    public void initListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this);
            return;
        }
        // Tapping the ellipsis expands the title only when the text view reports that it can
        // expand.
        if (this.mVoteTitle instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView) this.mVoteTitle).setEllipsizeClickListener(new BaseClickHandler() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27964, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                    }
                }

                @Override
                public void onViewClick(View view) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27964, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this, view);
                    } else if (((EmojiCustomEllipsizeTextView) VideoPkVoteView.this.mVoteTitle).isCanExpand()) {
                        VideoPkVoteView.this.doExpand();
                    }
                }
            });
        }
        // Both size callbacks store the container's new width and redraw only when the width
        // changed, which is how results get drawn after the first layout pass gives a non-zero
        // width.
        MeasureBackFrameLayout measureBackFrameLayout = this.mResultProgressLayout;
        if (measureBackFrameLayout != null) {
            measureBackFrameLayout.setMeasureBack(new SizeChangeCallback() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27965, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                    }
                }

                @Override
                public void onLayoutChanged(boolean z, int i, int i2, int i3, int i4) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27965, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, this, Boolean.valueOf(z), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
                        return;
                    }
                    int width = VideoPkVoteView.this.mResultProgressLayout.getWidth();
                    VideoPkVoteView videoPkVoteView = VideoPkVoteView.this;
                    if (width != videoPkVoteView.mResultProgressWidth) {
                        videoPkVoteView.mResultProgressWidth = width;
                        videoPkVoteView.showVoteState();
                    }
                }

                @Override
                public void onSizeChanged(int i, int i2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27965, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
                        return;
                    }
                    // getWidth can still be 0 before layout has run, so the measured width is used
                    // in that case.
                    int width = VideoPkVoteView.this.mResultProgressLayout.getWidth();
                    if (width == 0) {
                        width = VideoPkVoteView.this.mResultProgressLayout.getMeasuredWidth();
                    }
                    VideoPkVoteView videoPkVoteView = VideoPkVoteView.this;
                    if (width != videoPkVoteView.mResultProgressWidth) {
                        videoPkVoteView.mResultProgressWidth = width;
                        videoPkVoteView.showVoteState();
                    }
                }
            });
        }
        // The left area votes for the first option; the call is wrapped by the event collector's
        // before and after click hooks.
        ViewUtils.setOnClickListener(this.mLeftVoteArea, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27966, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27966, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                VideoPkVoteView.this.onAgreementClick(true);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // The right area votes for the second option, wrapped by the same collector hooks.
        ViewUtils.setOnClickListener(this.mRightVoteArea, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27967, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27967, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                VideoPkVoteView.this.onAgreementClick(false);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Builds the expand-button text. Example: for tail text T and a glyph G of length n the string
     * is " T G"; the total length minus n is where G starts, and both spans cover only G, giving
     * it a fixed pixel size and the font service's span.
     */
    public void initValue() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
            return;
        }
        this.mStrIcon = IconFontManager.resolveText(AppUtil.getResString(R.string.expand_icon));
        String string = AppUtil.getGlobalApplication().getString(com.tencent.news.news.list.R.string.item_video_pk_vote_tail);
        this.mExpandStr = new SpannableString(" " + string + " " + this.mStrIcon);
        int length = this.mExpandStr.length() - this.mStrIcon.length();
        this.mExpandStr.setSpan(new AbsoluteSizeSpan(DimenUtils.getDimensionPixelSize(R.dimen.D8)), length, this.mStrIcon.length() + length, 17);
        this.mExpandStr.setSpan(Services.getMayNull(PaintFontService.class, paintFontService -> createFontSpan(paintFontService)), length, this.mStrIcon.length() + length, 33);
    }

    /**
     * Inflating with attachToRoot true adds the layout to this view and returns this view, so the
     * lookups below search this view's children.
     */
    public void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this);
            return;
        }
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(this.mContext).inflate(getLayoutId(), this, true);
        this.mVoteGroup = (ViewGroup) inflate.findViewById(com.tencent.news.news.list.R.id.ll_voting_before_pk);
        this.mResultGroup = (ViewGroup) inflate.findViewById(com.tencent.news.news.list.R.id.ll_voting_after_pk);
        this.mVoteTitle = (TextView) inflate.findViewById(com.tencent.news.news.list.R.id.tv_title);
        this.mVoteAnchor = inflate.findViewById(R.id.sos_group_id);
        this.mLeftVoteArea = inflate.findViewById(com.tencent.news.news.list.R.id.vote_area);
        this.mLeftVoteTxt = (TextView) inflate.findViewById(com.tencent.news.news.list.R.id.tv_left_name);
        this.mRightVoteArea = inflate.findViewById(com.tencent.news.news.list.R.id.right_vote_area);
        this.mRightVoteTxt = (TextView) inflate.findViewById(com.tencent.news.news.list.R.id.tv_right_name);
        this.mResultProgressLayout = (MeasureBackFrameLayout) inflate.findViewById(R.id.vote_after_center_progress_line);
        this.mResultLeftProgress = (ImageView) inflate.findViewById(R.id.iv_left_progress_line);
        this.mResultRightProgress = (ImageView) inflate.findViewById(R.id.iv_right_progress_line);
        this.mResultLeftTitle = (TextView) inflate.findViewById(R.id.after_left_name);
        this.mResultLeftNum = (TextView) inflate.findViewById(R.id.tv_left_val_name);
        this.mResultLeftIcon = (ImageView) inflate.findViewById(com.tencent.news.news.list.R.id.imageview_left);
        this.mResultRightTitle = (TextView) inflate.findViewById(R.id.after_right_name);
        this.mResultRightNum = (TextView) inflate.findViewById(R.id.textview_val_name_right);
        this.mResultRightIcon = (ImageView) inflate.findViewById(com.tencent.news.news.list.R.id.imageview_right);
        this.mBottomTxt = (TextView) inflate.findViewById(com.tencent.news.news.list.R.id.btn_voteext_detail_comment);
        // The title starts collapsed to one line, may expand with no line limit, and shows
        // mExpandStr as its expand button with the vote title color for the ellipsis.
        if (this.mVoteTitle instanceof EmojiCustomEllipsizeTextView) {
            EmojiCustomEllipsizeTextView emojiCustomEllipsizeTextView = (EmojiCustomEllipsizeTextView) this.mVoteTitle;
            emojiCustomEllipsizeTextView.setMaxShowLine(1);
            emojiCustomEllipsizeTextView.lessMaxLineAddMoreLine(true);
            emojiCustomEllipsizeTextView.setExpandMaxShowLine(Integer.MAX_VALUE);
            emojiCustomEllipsizeTextView.setExpandCutLine(2);
            emojiCustomEllipsizeTextView.setCustomExpandBtnStr(this.mExpandStr);
            emojiCustomEllipsizeTextView.setEllipsizeColor(R.color.vote_title_color);
        }
    }

    /**
     * Binds a skin listener while attached; each skin change rebuilds the title so its icon and
     * colored label come from the current skin. onDetachedFromWindow unbinds it again.
     */
    @Override
    public void onAttachedToWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 31);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 31, this);
            return;
        }
        super.onAttachedToWindow();
        SkinHelper.bindSkin(this, new Skinnable() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27971, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                }
            }

            @Override
            public void applySkin() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27971, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this);
                } else {
                    VideoPkVoteView.this.setVoteTitle();
                }
            }

            @Override
            public void applyTextFont() {
                SkinNotifier.applyTextFont(this);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 32);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 32, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    /**
     * Handles two kinds of event: code 37 for this project's voteId replaces the item's project
     * when a VoteProject is attached and rebinds the view, and any other event that the comment
     * helper applies to this item updates the comment text. Rebinding needs mItem and
     * mVoteProject, so a view that never bound successfully ignores code 37.
     */
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 29);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 29, this, event);
            return;
        }
        if (event.getCode() == 37 && this.mItem != null && this.mVoteProject != null
                && StringUtil.isEqual(event.getKey(), this.mVoteProject.voteId)) {
            if (event.getValue() instanceof VoteProject) {
                this.mItem.setVoteProject((VoteProject) event.getValue());
            }
            setVoteData(this.mItem, this.mChannelId, this.mPosition);
        } else if (ListItemUtils.applyCommentEvent(event, this.mItem)) {
            setCommentBtnText(String.valueOf(event.getLongValue()));
        }
    }

    /**
     * Attaches the listener to the whole result group, so a tap anywhere on the result layout
     * reaches it.
     */
    public void setBottomButtonClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, onClickListener);
            return;
        }
        ViewUtils.setOnClickListener(this.mResultGroup, onClickListener);
    }

    /**
     * Shows a fixed prompt when the count is empty or "0" after trimming, and otherwise a phrase
     * built around StringUtil.formatCount of the trimmed count; nothing changes until a project
     * and sub-project are bound.
     */
    public void setCommentBtnText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, str);
        } else if (this.mVoteProject != null && this.mVoteSubProject != null) {
            if (StringUtil.isEmpty(str) || str.trim().equals("0")) {
                ViewUtils.setTextValue(this.mBottomTxt, "说出你的想法");
            } else {
                ViewUtils.setTextValue(this.mBottomTxt, "看" + StringUtil.formatCount(str.trim()) + "条精彩发言");
            }
        }
    }

    /**
     * Accepts an item only if its vote project has at least one sub-project and the first of them
     * has exactly two options; each failure path clears mVoteProject, so later methods treat the
     * view as unbound.
     */
    public boolean setItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 14);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 14, this, item);
        }
        this.mItem = item;
        if (item != null) {
            this.mVoteProject = item.getVoteProject();
        } else {
            this.mVoteProject = null;
        }
        VoteProject voteProject = this.mVoteProject;
        if (voteProject == null) {
            return false;
        }
        if (CollectionUtils.isEmpty(voteProject.subProjects)) {
            this.mVoteProject = null;
            return false;
        }
        // Only the first sub-project is read; any others in the list are ignored.
        this.mVoteSubProject = this.mVoteProject.subProjects.get(0);
        VoteSubProject voteSubProject = this.mVoteSubProject;
        if (voteSubProject != null) {
            List<VoteOption> options = voteSubProject.options;
            if (options != null) {
                if (options.size() != 2) {
                    this.mVoteProject = null;
                    return false;
                }
                return true;
            }
        }
        this.mVoteProject = null;
        return false;
    }

    public void setVoteData(Item item, String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        item.setForceExpand(true);
        if (!setItem(item) || !setVoteState() || !checkStyle(item)) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        this.mChannelId = str;
        this.mPosition = i;
        cancelAnim();
        setOptions();
        setCommentBtnText(ListItemUtils.getCommentNumText(this.mItem));
        showVoteState();
        setVoteTitle();
    }

    /**
     * Builds the title from an image span over the placeholder text "icon", a label drawn with
     * SkinColorSpan, a separator and the sub-project title; when the skin drawable is missing only
     * the sub-project title is used. The expand state is restored from the item first, and the
     * layout request is made only while the voting group is visible.
     */
    public void setVoteTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, this);
            return;
        }
        VoteProject voteProject = this.mVoteProject;
        if (voteProject != null && this.mVoteSubProject != null) {
            if (this.mVoteTitle instanceof EmojiCustomEllipsizeTextView) {
                ((EmojiCustomEllipsizeTextView) this.mVoteTitle).setIsExpand(this.mItem.isForceExpand());
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            Drawable drawable = SkinHelper.getDrawable(getContext(), R.drawable.ic_vote_title_icon);
            if (drawable != null) {
                int iconSize = R.dimen.D17;
                // The icon is drawn as a square with the D17 dimension as both sides.
                drawable.setBounds(0, 0, DimenUtils.getDimensionPixelSize(iconSize), DimenUtils.getDimensionPixelSize(iconSize));
                OffsetImageSpan offsetImageSpan = new OffsetImageSpan(drawable);
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append("icon");
                spannableStringBuilder.setSpan(offsetImageSpan, length, spannableStringBuilder.length(), 17);
                SpannableString spannableString = new SpannableString("投票");
                int colorRes = R.color.vote_title_color;
                spannableString.setSpan(new SkinColorSpan(DimenUtils.getDimensionPixelSize(R.dimen.F8), SkinHelper.getThemeColorInt(colorRes), SkinHelper.getColorFromId(colorRes)), 0, spannableString.length(), 17);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append("・");
            }
            spannableStringBuilder.append(this.mVoteSubProject.getTitle());
            ViewUtils.setTextValue(this.mVoteTitle, spannableStringBuilder);
            if (this.mVoteGroup.getVisibility() == 0) {
                this.mVoteTitle.requestLayout();
            }
        }
    }

    /**
     * The first tap on a collapsed, expandable title expands it; any other tap goes to the given
     * listener.
     */
    public void setVoteTitleClickListener(View.OnClickListener listener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, listener);
            return;
        }
        ViewUtils.setOnClickListener(this.mVoteTitle, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27963, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this, listener);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27963, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                TextView voteTitle = VideoPkVoteView.this.mVoteTitle;
                if (voteTitle instanceof EmojiCustomEllipsizeTextView
                        && ((EmojiCustomEllipsizeTextView) voteTitle).isCanExpand()
                        && !((EmojiCustomEllipsizeTextView) VideoPkVoteView.this.mVoteTitle).isExpand()) {
                    VideoPkVoteView.this.doExpand();
                } else {
                    listener.onClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Picks the layout: results when the user has voted or the vote has ended, otherwise the
     * voting areas. It returns early without a bound project, and when results are due but the bar
     * width is still 0; the size callbacks in initListener call it again once the width is known.
     */
    public void showVoteState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27973, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, this);
            return;
        }
        boolean showResult = this.mHasVote || this.mIsEnd;
        int i2 = this.mResultProgressWidth;
        if ((i2 == 0 && showResult) || this.mVoteProject == null) {
            return;
        }
        if (showResult) {
            if (this.mLeftVoteOption != null && this.mRightVoteOption != null) {
                // The bars split the width at the rounded percentage and each loses mSpaceOne.
                // Example: width 300 at 75.6% rounds to 76, so the split point is 228, the left
                // bar is 228 minus the gap and the right bar 72 minus the gap.
                int round = Math.round((float) i2 * Math.round(getLeftPercent()) / 100.0f);
                this.mResultLeftProgress.getLayoutParams().width = round - this.mSpaceOne;
                this.mResultRightProgress.getLayoutParams().width = i2 - round - this.mSpaceOne;
                this.mResultLeftProgress.requestLayout();
                this.mResultRightProgress.requestLayout();
                // On the first result draw, one more layout request for both bars is posted to run
                // after the current pass; clearing the flag makes this happen once per view.
                if (this.mFirstShowProgress) {
                    this.mResultLeftProgress.post(new Runnable() {
                        {
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27968, (short) 1);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 1, this, VideoPkVoteView.this);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27968, (short) 2);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 2, this);
                            } else {
                                VideoPkVoteView.this.mResultLeftProgress.requestLayout();
                                VideoPkVoteView.this.mResultRightProgress.requestLayout();
                            }
                        }
                    });
                    this.mFirstShowProgress = false;
                }
            }
            // Expanded results keep the vote group INVISIBLE so it holds its space, hide the
            // anchor and keep the areas visible; collapsed results remove the vote group entirely.
            if (this.mItem.isForceExpand()) {
                setVoteGroupVisibility(4);
                setVoteAnchorVisibility(4);
                setVoteAreaVisibility(true);
            } else {
                setVoteGroupVisibility(8);
            }
            setVoteResultVisibility(0);
            return;
        }
        // Voting layout: expanded shows both areas, keeps the result group INVISIBLE and sets both
        // bars to mSpaceOne wide; collapsed removes the anchor, the results and the areas from
        // layout.
        setVoteGroupVisibility(0);
        if (this.mItem.isForceExpand()) {
            setVoteAnchorVisibility(4);
            setVoteResultVisibility(4);
            setVoteAreaVisibility(true);
            this.mResultLeftProgress.getLayoutParams().width = this.mSpaceOne;
            this.mResultRightProgress.getLayoutParams().width = this.mSpaceOne;
            return;
        }
        setVoteAnchorVisibility(8);
        setVoteResultVisibility(8);
        setVoteAreaVisibility(false);
    }

    /**
     * Pads a vote item view with a base padding plus any positive top or bottom padding from the
     * list item. Example: base 12 with a top of 8 gives 20 at the top, while a bottom of 0 leaves
     * the base 12. A null list item leaves the view unchanged.
     */
    public static final class VotePaddingHelper {
        public static void applyPadding(View view, NewsListItem newsListItem) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27972, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, view, newsListItem);
                return;
            }
            if (newsListItem == null) {
                return;
            }
            int basePadding = DimenUtils.getDimensionPixelSize(R.dimen.vote_item_padding);
            int topPadding = newsListItem.getTopPadding() > 0 ? newsListItem.getTopPadding() + basePadding : basePadding;
            int bottomPadding = newsListItem.getBottomPadding() > 0 ? basePadding + newsListItem.getBottomPadding() : basePadding;
            ViewUtils.setSpacing(view, 4096, topPadding);
            ViewUtils.setSpacing(view, 16, bottomPadding);
        }
    }
}
