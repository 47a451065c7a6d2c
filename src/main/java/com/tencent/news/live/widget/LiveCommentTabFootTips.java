/*
 * A floating footer tip for a live comment list that uses its label text as state. enterShowTips
 * shows "更新至最新" without the icon and posts a HideTipsRunnable to fade it out after 2 seconds. show
 * displays "回到底部看最新" with the icon and cancels that pending fade. hide fades out the scroll tip
 * but leaves the timed enter tip to its runnable. Each call returns whether it changed anything.
 */
package com.tencent.news.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.live.LiveAnimIds;
import com.tencent.news.live.LiveDrawableIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.widget.nb.view.ShadowRelativeLayout;

public class LiveCommentTabFootTips extends ShadowRelativeLayout {

    /**
     * mContext and viewFoot are package-private so HideTipsRunnable can reach them.
     */
    Context mContext;
    private ImageView mTipsImg;
    private TextView mTipsTxt;
    View viewFoot;
    /**
     * A single runnable per view lets removeCallbacks cancel a hide that is already queued.
     */
    private Runnable hideTxtTips;
    private static final String newTxt = "有%s条新评论";
    private static final String scrollTxt = "回到底部看最新";
    private static final String enterTxt = "更新至最新";

    public LiveCommentTabFootTips(Context context) {
        super(context);
        hideTxtTips = new HideTipsRunnable(this);
        init(context);
    }

    public LiveCommentTabFootTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideTxtTips = new HideTipsRunnable(this);
        init(context);
    }

    public LiveCommentTabFootTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideTxtTips = new HideTipsRunnable(this);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        // When attachToRoot is true, inflate returns the root, so viewFoot is this view, not a
        // child.
        viewFoot = LayoutInflater.from(mContext).inflate(LiveAnimIds.ANIM_12, this, true);
        mTipsTxt = viewFoot.findViewById(ResIds.na);
        mTipsImg = viewFoot.findViewById(ResIds.ka);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The icon gets the same listener, so tapping it acts like tapping the tip.
        mTipsImg.setOnClickListener(l);
    }

    /**
     * 显示“更新至最新”，2秒后隐藏提示
     */
    public boolean enterShowTips() {
        boolean result = false;
        // The tip acts only when it is hidden; a repeat call while it is visible returns false and
        // does not restart the timer.
        if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
            result = true;
            setVisibility(VISIBLE);
            viewFoot.clearAnimation();
            viewFoot.setVisibility(VISIBLE);
            mTipsTxt.setText(enterTxt);
            mTipsImg.setVisibility(GONE);
            // Removing before posting keeps at most one pending hide, which fires 2000 ms later.
            TaskBridge.getDispatcher().removeCallbacks(hideTxtTips);
            TaskBridge.getDispatcher().postDelayed(hideTxtTips, 2000);
            Animation animation = AnimationUtils.loadAnimation(mContext, LiveDrawableIds.ICON_1);
            if (animation != null) {
                clearAnimation();
                startAnimation(animation);
            }
        }
        return result;
    }

    /**
     * 底部显示
     */
    public boolean show() {
        boolean result = false;
        // Besides a hidden tip, this also takes over a visible enter tip and turns it into the
        // scroll tip.
        if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE || mTipsTxt.getText().equals(enterTxt)) {
            result = true;
            setVisibility(VISIBLE);
            viewFoot.clearAnimation();
            viewFoot.setVisibility(VISIBLE);
            mTipsTxt.setText(scrollTxt);
            mTipsImg.setVisibility(VISIBLE);
            // Cancelling the timed hide keeps the scroll tip up until hide() is called.
            TaskBridge.getDispatcher().removeCallbacks(hideTxtTips);
            Animation animation = AnimationUtils.loadAnimation(mContext, LiveDrawableIds.ICON_1);
            if (animation != null) {
                clearAnimation();
                startAnimation(animation);
            }
        }
        return result;
    }

    /**
     * 隐藏动画
     */
    public boolean hide() {
        boolean result = false;
        // While the label is the enter text, hide() refuses and returns false; the timed runnable
        // removes that tip instead.
        if (getVisibility() == View.VISIBLE && !mTipsTxt.getText().equals(enterTxt)) {
            result = true;
            Animation animation = AnimationUtils.loadAnimation(mContext, LiveDrawableIds.ICON_2);
            if (animation != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view goes GONE only when the fade ends; if the animation fails to
                        // load, it stays visible even though the method returns true.
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                clearAnimation();
                startAnimation(animation);
            }
        }
        return result;
    }


    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

}
