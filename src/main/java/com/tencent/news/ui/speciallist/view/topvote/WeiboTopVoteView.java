/*
 * Renders a vote card with a title, a lazily created VoteView of options, a participant count and
 * an optional bottom bar, and keeps it in step with vote events. setVoteData stores the item,
 * picks the background, and binds the footer and the option list from the item's VoteProject.
 * While attached, the view listens for VoteUpdateEvent: a matching event marks the chosen option,
 * updates or submits the vote, and then refresh() plays the result animation and slides in the
 * bottom bar. Expand and collapse callbacks from TopVoteExpandView and VoteView switch the count
 * area and bottom bar between shown and hidden.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.news.list.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior;
import com.tencent.news.ui.speciallist.view.voteglobal.VoteRefreshable;
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteBottomBar;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.ui.vote.VoteUpdateEvent;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class WeiboTopVoteView extends RelativeLayout implements VoteRefreshable, Skinnable, TopVoteExpandView.OnExpandListener {

    /**
     * Animation timings in milliseconds. The bar's translation runs 750 ms. Its alpha runs 580 ms
     * after a 160 ms delay, so the fade ends at 740 ms, just before the slide ends.
     */
    public static final int INT_750 = 750;
    public static final int INT_580 = 580;
    public static final int INT_160 = 160;
    public static final int INT_80 = 80;
    public static final float FLOAT_1 = 1f;
    public static final float FLOAT_0 = 0f;
    public static final float FLOAT_1_DOT_5 = 1.5f;
    public static final String BG_TYPE_BLOCK = "bg_block";
    public static final String BG_TYPE_CARD = "bg_card";

    public TopVoteExpandView mTopVoteExpandView;
    public WeiboTopVoteBottomBar mVoteBottomBar;
    public View mVoteBgView;
    /**
     * Background drawable that applySkin puts on mVoteBgView. setVoteData switches it between the
     * card and the white rectangle drawables.
     */
    public int mVoteViewBackResId;
    public VoteProject mVoteProject;
    public ViewGroup mVoteNumArea;
    private TextView mVoteNumTv;
    private FrameLayout mVotePaceHolder;
    private TextView mVoteTitle;
    private VoteView mVoteView;
    private Context mContext;
    private String mBgType = BG_TYPE_BLOCK;
    private Item mItem;
    public Subscription subscription;

    private WeiboVoteBottomBar.CommentClickListener commentClickListener;

    /**
     * Gates both the footer bar's visibility and its entry animation.
     */
    private boolean mShowBottomBar;
    /**
     * The animation that is currently running, if any. It is cancelled before a new one starts or
     * before the bar is rebound, so two animations never fight over the same bar.
     */
    private AnimatorSet mBottomBarAnimatorSet;
    private ListItemStyleBehavior mBehavior = new ListItemStyleBehavior();
    private String mChannel;

    //底部bar做动画的初始translationY的位置
    public static final int START_ANIM_BOTTOM_BAR_TRANSLATE_Y = -DimenUtils.getDimen(com.tencent.news.res.R.dimen.D69);

    /**
     * mContext must be set before initView, which inflates through it. applySkin must run after
     * initView, because mVoteBgView is only found there.
     */
    private void init(Context context) {
        mContext = context;

        mVoteViewBackResId = com.tencent.news.res.R.drawable.white_solid_bg_rect;

        initView();
        applySkin();
        SkinHelper.applyViewSkin(this);
    }

    public WeiboTopVoteView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WeiboTopVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeiboTopVoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void applySkin() {
        SkinHelper.setViewBackgroundRes(mVoteBgView, mVoteViewBackResId);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    public int getLayoutId() {
        return R.layout.view_vote;
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(getLayoutId(), this);
        mTopVoteExpandView = (TopVoteExpandView) findViewById(R.id.topVoteExpandView);
        mVoteTitle = (TextView) findViewById(R.id.tv_vote);
        mVotePaceHolder = (FrameLayout) findViewById(R.id.fl_vote_placeholder);
        mVoteNumArea = (ViewGroup) findViewById(R.id.ll_vote_text_container);
        mVoteNumTv = (TextView) findViewById(R.id.tv_vote_num);
        mVoteBottomBar = (WeiboTopVoteBottomBar) findViewById(R.id.vote_bottom_bar);
        mVoteBgView = findViewById(R.id.fl_vote_root);
        mTopVoteExpandView.setOnExpandListener(this);
    }

    /**
     * The skin binding and the vote-event subscription last only while the view is attached. They
     * are released again in onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinHelper.bindSkin(this, this);
        createSubscription();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
        VoteUpdateEvent.unsubscribe(subscription);
    }

    /**
     * Options at index 3 and beyond are collapsed until the user expands. For example, position 2
     * is always shown, and position 5 is hidden while isExpand is false. Without a project,
     * nothing collapses.
     */
    @Override
    public boolean needCollapse(int position) {
        return  position >= 3 && mVoteProject != null && !mVoteProject.isExpand;

    }

    /**
     * Setting isExpand makes needCollapse return false from now on. The footer is then
     * re-evaluated, because onVoteOptionsCollapse hid the bottom bar.
     */
    @Override
    public void onVoteOptionsExpanded() {
        if (mVoteProject == null) {
            return;
        }
        mVoteProject.isExpand = true;
        if (mVoteView != null) {
            mVoteView.showAllOptionItemView();
        }
        ViewUtils.setVisibilityValue(mVoteNumArea, VISIBLE);
        bindVoteFooterView();
    }

    @Override
    public void onVoteOptionsCollapse() {
        mTopVoteExpandView.showMaskView();
        ViewUtils.setVisibilityValue(mVoteBottomBar, GONE);
        ViewUtils.setVisibilityValue(mVoteNumArea, INVISIBLE);
    }

    /**
     * Returns early when the item or its vote info object is null. Otherwise it adopts the item's
     * project and reruns the result check in refresh().
     */
    @Override
    public void refresh(Item item, int hasAddPosition) {
        if (item == null || item.getVoteInfoObject() == null) {
            return;
        }
        mVoteProject = item.getVoteProject();
        refresh();
    }


    /**
     * 填充vote 内容
     */
    public boolean setVoteData(Item item, String channel, int hasAddPosition, boolean showBottomBar, String bgType, WeiboVoteBottomBar.CommentClickListener commentClickListener) {
        mItem = item;
        mChannel = channel;
        mBgType = bgType;
        this.commentClickListener = commentClickListener;
        mShowBottomBar = showBottomBar;
        if (mItem == null) {
            setVisibility(GONE);
            return false;
        }
        if (BG_TYPE_CARD.equals(bgType)) {
            mVoteViewBackResId = com.tencent.news.res.R.drawable.writing_vote_card_bg;
        } else {
            mVoteViewBackResId = com.tencent.news.res.R.drawable.white_solid_bg_rect;
        }

        mBehavior.applyBoldStyle(mVoteTitle, ItemClassifier.hasCardContainerBody(item));
        mBehavior.applyTextSize(mVoteTitle, com.tencent.news.res.R.dimen.D16, ItemClassifier.hasCardContainerBody(item));
        mTopVoteExpandView.setBgType(mBgType);

        // Clears any mask left over from an earlier collapse, since this view may be rebound with
        // new data.
        mTopVoteExpandView.hideMaskView();

        setVisibility(VISIBLE);
        mVoteProject = mItem.getVoteProject();
        ViewUtils.setVisibilityValue(mVoteNumArea, VISIBLE);

        bindVoteFooterView();

        bindVoteView();
        applySkin();
        return true;
    }

    /**
     * The bar is visible only when the vote has not expired, the user has already voted, and
     * mShowBottomBar is set. Expiry takes priority over a recorded vote.
     */
    private void bindVoteFooterView() {

        boolean voteRecorded = VoteSubmitHelper.isVoteRecorded(mVoteProject);

        boolean expired = VoteSubmitHelper.isVoteExpired(mVoteProject);

        if (expired) {//查看结果并且投票已结束，不需要投票了
            ViewUtils.setVisibilityValue(mVoteBottomBar, GONE);
        } else if (voteRecorded && mShowBottomBar) {
            //查看结果并且可以投票
            ViewUtils.setVisibilityValue(mVoteBottomBar, VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mVoteBottomBar, GONE);
        }

        // Stops any running entry animation and restores translation 0 and alpha 1. Without this,
        // a rebound view could show the bar mid-slide or transparent.
        cancelBottomAnim();

        mVoteBottomBar.setTranslationY(0);
        ViewUtils.setAlphaValue(mVoteBottomBar, 1f);
        mVoteBottomBar.setBgType(mBgType);
        mVoteBottomBar.setData(mItem, commentClickListener);
    }

    /**
     * The VoteView is created once, added to the placeholder, and reused on later binds. Its state
     * is chosen in order: expired shows final results, a recorded vote shows results, and anything
     * else shows the options to vote on.
     */
    private void bindVoteView() {

        if (mVoteProject == null) {
            return;
        }

        List<VoteOptionItem> voteItemModels = VoteOptionItem.buildOptionItems(mVoteProject);

        mVoteTitle.setText(mVoteProject.getVoteTitle());


        if (mVoteView == null) {
            mVoteView = new VoteView(getContext());
            mVoteView.setOnExpandListener(this);
            mVotePaceHolder.addView(mVoteView);
        }

        if (VoteSubmitHelper.isVoteExpired(mVoteProject)) {
            mVoteView.setVoteExpireData(voteItemModels, mItem);
        } else if (VoteSubmitHelper.isVoteRecorded(mVoteProject)) {
            mVoteView.setVoteAfterData(voteItemModels, mItem);
        } else {
            mVoteView.setVoteBeforeData(voteItemModels, mItem);
        }
        setVoteNumTv();
    }

    private void setVoteNumTv() {
        setVoteNumTv(mVoteNumTv, mVoteProject);
    }

    /**
     * An expired vote gets the ended prefix. With 0 votes the text stops there. Otherwise the
     * participant phrase is appended, so an expired vote with 1234 votes shows both parts, and an
     * active one shows only the participant phrase.
     */
    public static void setVoteNumTv(TextView voteNumTv, VoteProject voteProject) {
        StringBuilder zanReadBuilder = new StringBuilder();
        if (VoteSubmitHelper.isVoteExpired(voteProject)) {
            zanReadBuilder.append("已结束  ");
            if (voteProject.getTotalVotesCnt() == 0) {
                ViewUtils.setTextValue(voteNumTv, zanReadBuilder.toString());
                return;
            }
        }
        zanReadBuilder.append("已有").append(StringUtil.formatInt(voteProject.getTotalVotesCnt())).append("人参与");
        ViewUtils.setTextValue(voteNumTv, zanReadBuilder.toString());
    }

    private void createSubscription() {
        // The subscription is kept in a field so that onDetachedFromWindow can unsubscribe it.
        subscription = VoteUpdateEvent.subscribe(new Action1() {

            @Override
            public void call(Object o) {
                handleVoteEvent((VoteUpdateEvent) o);
            }

            private void handleVoteEvent(final VoteUpdateEvent event) {
                if (event == null) {
                    return;
                }
                VoteOptionItem voteItemModel = event.getOption();
                if (voteItemModel == null) { //模型对象有可能为空，导致crash
                    return;
                }

                // Events for another vote are ignored, so several vote views on screen each react
                // only to their own project.
                if (!event.isSameVote(mVoteProject)) {
                    return;
                }

                mVoteProject.markOptionSelect(voteItemModel.itemId);

                // Position 1 submits through VoteSubmitHelper and refreshes only if that call
                // returns true. Position 2 bumps the option count and the total locally and always
                // refreshes. Any other position only marks the selection.
                boolean refresh = false;
                if (event.position == 1) {
                    refresh = VoteSubmitHelper.submitVote(mVoteProject);
                } else if (event.position == 2) {
                    mVoteProject.increaseThisVoteCnt(voteItemModel.itemId);
                    mVoteProject.increaseTotalVoteCnt();
                    refresh = true;
                }

                if (refresh) {
                    refresh();
                }
            }
        });
    }

     /**
      * Puts the bar at the animation's start state, shifted up, fully transparent and visible, so
      * the first frame matches the animator's starting values.
      */
     public static void preVoteBottomAnim(View voteBottomBar) {
        if (voteBottomBar != null) {
            ViewUtils.setTranslationYValue(voteBottomBar, START_ANIM_BOTTOM_BAR_TRANSLATE_Y);
            ViewUtils.setAlphaValue(voteBottomBar, FLOAT_0);
            ViewUtils.setVisibilityValue(voteBottomBar, VISIBLE);
        }
    }

    private void preVoteBottomAnim() {
        preVoteBottomAnim(mVoteBottomBar);
    }

    /**
     * Translation and fade are played together in the supplied set. The set's start delay is 80 ms
     * in the PK style and 160 ms otherwise. With 160 ms, the bar settles 910 ms after start().
     */
    public static void voteBottomAnim(View voteBottomBar, AnimatorSet animatorSet, boolean isShowPkStyle) {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(voteBottomBar, "translationY", START_ANIM_BOTTOM_BAR_TRANSLATE_Y, FLOAT_0);
        translateAnimator.setDuration(INT_750);
        translateAnimator.setInterpolator(new DecelerateInterpolator(FLOAT_1_DOT_5));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(voteBottomBar, "alpha", FLOAT_0, FLOAT_1);
        alphaAnimator.setDuration(INT_580);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setStartDelay(INT_160);
        animatorSet.play(translateAnimator).with(alphaAnimator);
        // PK样式的底部bar延迟更短
        if (isShowPkStyle) {
            animatorSet.setStartDelay(INT_80);
        } else {
            animatorSet.setStartDelay(INT_160);
        }
        animatorSet.start();
    }

    /**
     * Any previous set is cancelled and replaced before the bar is reset and animated again.
     */
    private void voteBottomAnim(boolean isShowPkStyle) {
        if (mVoteBottomBar != null && mShowBottomBar) {
            if (mBottomBarAnimatorSet != null) {
                mBottomBarAnimatorSet.cancel();
                mBottomBarAnimatorSet = null;
            }
            mBottomBarAnimatorSet = new AnimatorSet();
            preVoteBottomAnim();
            voteBottomAnim(mVoteBottomBar, mBottomBarAnimatorSet, isShowPkStyle);
        }
    }

    /**
     * Puts the bar at the animation's end values, so a cancelled animation leaves it fully placed
     * and opaque.
     */
    public static void cancelBottomAnim(View voteBottomBar) {
        ViewUtils.setTranslationYValue(voteBottomBar, FLOAT_0);
        ViewUtils.setAlphaValue(voteBottomBar, FLOAT_1);
    }

    /**
     * The set is cancelled but kept. voteBottomAnim replaces it on the next run.
     */
    private void cancelBottomAnim() {
        if (mBottomBarAnimatorSet != null) {
            mBottomBarAnimatorSet.cancel();
        }

        cancelBottomAnim(mVoteBottomBar);

    }

    @Override
    public void hideBottomBar() {
        ViewUtils.setVisibilityValue(mVoteBottomBar, GONE);
    }

    /**
     * Plays the result animation only when the VoteView is not yet showing results and a vote is
     * now recorded. Repeated refreshes after that leave the view alone. Does nothing before
     * bindVoteView has created the VoteView.
     */
    private void refresh() {
        if (mVoteView == null) {
            return;
        }
        if (!mVoteView.isShowResult() && VoteSubmitHelper.isVoteRecorded(mVoteProject)) {
            List<VoteOptionItem> voteItemModels = VoteOptionItem.buildOptionItems(mVoteProject);
            mVoteView.showResultAnim(voteItemModels);
            if (mShowBottomBar) {
                voteBottomAnim(mVoteView.isShowPkStyle());
            }
            setVoteNumTv();
        }
    }
}
