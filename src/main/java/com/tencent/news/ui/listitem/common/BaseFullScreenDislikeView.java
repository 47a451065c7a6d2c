/*
 * Shows a full-screen overlay that holds an inflated dislike panel above the root from getRoot,
 * places the panel next to an anchor view, and fades the overlay in and out. show() adds the
 * overlay invisibly, then on a posted runnable makes it visible, sets mIsShowing, lets the
 * subclass place the panel through handlePositionOnScreen, and fades in. Three things start a
 * fade-out: a touch on the overlay outside the panel, a hide call, or a DelayedRefreshEvent
 * received while attached. The last frame of the fade-out detaches the overlay and clears
 * mIsShowing. Subclasses supply the layout and the placement, and the anchor helpers give screen
 * coordinates.
 */
package com.tencent.news.ui.listitem.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SplashRootViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

public abstract class BaseFullScreenDislikeView extends FrameLayout {
    /**
     * Equals the literal 150 ms that initAnim gives both animators.
     */
    public static final int ANIM_DURATION = 150;
    /**
     * Converted from 16dp once, when the class loads.
     */
    public static final int DISLIKE_ICON_WIDTH;
    public ComplainListener mComplainListener;
    public Context mContext;
    public DislikeListener mDislikeListener;
    public View mDislikeView;
    private SubscriptionHelper mHideDislikeReceiver;
    /**
     * Set to true only inside show's posted runnable and back to false on the fade-out's last
     * frame. It stops show from adding the overlay twice and stops hide from fading a view that is
     * not shown.
     */
    public boolean mIsShowing;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Both animators are created lazily by initAnim and reused for every show and hide.
     */
    public ValueAnimator mFadeInAnim = null;
    public ValueAnimator mFadeOutAnim = null;

    public interface ComplainListener {
        void onComplain();
    }

    public interface DislikeListener {
        void onDislike(View view);
    }

    public abstract void handlePositionOnScreen(@NonNull View view);

    public abstract int getDislikeViewLayout();

    public void setItem(Item item, String channel) {
    }

    static {
        DISLIKE_ICON_WIDTH = DimenUtils.dpToPx(16);
    }

    public BaseFullScreenDislikeView(Context context) {
        this(context, null);
    }

    public BaseFullScreenDislikeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseFullScreenDislikeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = null;
        this.mLayoutParams = null;
        this.mDislikeView = null;
        this.mIsShowing = false;
        this.mHideDislikeReceiver = new SubscriptionHelper();
        // init runs from the constructor, so a subclass override of getDislikeViewLayout or init
        // runs before that subclass's own field initializers.
        init(context);
        initListener();
    }

    @CallSuper
    public void init(Context context) {
        this.mContext = context;
        // Inflating with this overlay as parent but not attaching gives the panel
        // FrameLayout.LayoutParams, which setDislikeViewLocation relies on when it casts.
        this.mDislikeView = LayoutInflater.from(context).inflate(getDislikeViewLayout(), (ViewGroup) this, false);
        ViewUtils.addViewSafely(this, this.mDislikeView);
    }

    @CallSuper
    public void initListener() {
        setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener is on the overlay. The panel's empty click listener makes it
                // clickable, so touches on the panel are consumed there, and touches elsewhere
                // close the overlay with notification.
                if (!view.equals(BaseFullScreenDislikeView.this.mDislikeView)) {
                    BaseFullScreenDislikeView.this.hide(false, true);
                    return true;
                }
                return false;
            }
        });
        this.mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
            }
        });
    }

    public void hide() {
        hide(false, false);
    }

    /**
     * In this class force and shouldNotify do not change anything; only mIsShowing decides whether
     * a fade-out starts.
     */
    public void hide(boolean force, boolean shouldNotify) {
        if (this.mIsShowing) {
            playFadeOutAnim();
        }
    }

    public void playFadeInAnim() {
        initAnim();
        // A request is dropped while either animator runs, so a hide during the 150 ms fade-in
        // does nothing, and mIsShowing stays true.
        if (!isDoingAnim()) {
            this.mFadeInAnim.start();
        }
    }

    public void playFadeOutAnim() {
        initAnim();
        if (!isDoingAnim()) {
            this.mFadeOutAnim.start();
        }
    }

    public boolean isDoingAnim() {
        ValueAnimator valueAnimator = this.mFadeInAnim;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            ValueAnimator valueAnimator2 = this.mFadeOutAnim;
            return valueAnimator2 != null && valueAnimator2.isRunning();
        }
        return true;
    }

    public void initAnim() {
        if (this.mFadeInAnim == null) {
            // Fade-in raises alpha from 0 to 1, starting slowly and speeding up.
            this.mFadeInAnim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150L);
            this.mFadeInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    BaseFullScreenDislikeView.this.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                }
            });
            this.mFadeInAnim.setInterpolator(new AccelerateInterpolator());
        }
        if (this.mFadeOutAnim == null) {
            this.mFadeOutAnim = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(150L);
            this.mFadeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    BaseFullScreenDislikeView.this.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                    // A fraction of 1 marks the last frame: the overlay is detached and the flag
                    // cleared, so a later show can add it again.
                    if (valueAnimator.getAnimatedFraction() >= 1.0f) {
                        BaseFullScreenDislikeView.this.removeSelf();
                        BaseFullScreenDislikeView.this.mIsShowing = false;
                    }
                }
            });
            this.mFadeOutAnim.setInterpolator(new DecelerateInterpolator());
        }
    }

    public void removeSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void resetStatus() {
        removeSelf();
    }

    /**
     * This form writes both margins, zeros included.
     */
    public void setDislikeViewLocation(int leftMargin, int topMargin) {
        setDislikeViewLocation(leftMargin, topMargin, false);
    }

    // With ignoreZero set, a margin of 0 leaves the current margin unchanged.
    public void setDislikeViewLocation(int leftMargin, int topMargin, boolean ignoreZero) {
        if (this.mDislikeView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.mDislikeView.getLayoutParams();
        if (layoutParams == null) {
            // If the panel has no params yet, it gets wrap_content in both directions.
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
        }
        // For example, (0, 120) with ignoreZero true keeps the current left margin and sets the
        // top margin to 120.
        if (!ignoreZero || leftMargin != 0) {
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        }
        if (!ignoreZero || topMargin != 0) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
        }
        this.mDislikeView.setLayoutParams(layoutParams);
    }

    public void show(final View view) {
        if (this.mIsShowing) {
            return;
        }
        applyTheme();
        final ViewGroup root = getRoot();
        if (root == null || view == null) {
            return;
        }
        // Detaching from any previous parent first keeps addView from failing on a view that
        // already has a parent.
        resetStatus();
        // 4 is INVISIBLE, so the overlay takes part in layout without being drawn before the panel
        // is placed.
        setVisibility(4);
        root.addView(this, getDefaultLayoutParams());
        // Posting defers placement until after the add, so handlePositionOnScreen reads screen
        // positions once the overlay is attached.
        post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BaseFullScreenDislikeView.this.setVisibility(0);
                BaseFullScreenDislikeView.this.mIsShowing = true;
                BaseFullScreenDislikeView.this.handlePositionOnScreen(view);
                BaseFullScreenDislikeView.this.playFadeInAnim();
            }
        });
    }

    public ViewGroup getRoot() {
        return SplashRootViewUtils.getSplashRoot(this.mContext);
    }

    /**
     * A single MATCH_PARENT instance is cached and reused for every show.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        if (this.mLayoutParams == null) {
            this.mLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        }
        return this.mLayoutParams;
    }

    public void setOnDislikeListener(DislikeListener dislikeListener) {
        this.mDislikeListener = dislikeListener;
    }

    public void setComplainListener(ComplainListener complainListener) {
        this.mComplainListener = complainListener;
    }

    public void applyTheme() {
        // The skin background is applied only when updateViewTheme returns true.
        if (!ThemeSettingsHelper.updateViewTheme(this, -1)) {
            return;
        }
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup3Sub2);
    }

    public int getAnchorMidY(View view) {
        // For example, an anchor whose top is at 400 with height 100 gives a midpoint of 450.
        return getAnchorTop(view) + (view.getHeight() / 2);
    }

    public int getAnchorTop(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return iArr[1];
    }

    public int getAnchorBottom(View view) {
        return getAnchorTop(view) + view.getHeight();
    }

    public int getAnchorMidX(View view) {
        return getAnchorLeft(view) + (view.getWidth() / 2);
    }

    public int getAnchorLeft(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return iArr[0];
    }

    public int getAnchorRight(View view) {
        // This is the gap between the anchor's right edge and the usable screen width, not an x
        // coordinate. For example, a usable width of 1080, a left of 900 and a width of 100 give
        // 80.
        return ScreenUtils.getUsableWidth() - getAnchorLeft(view) - view.getWidth();
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed only while attached: a DelayedRefreshEvent hides the overlay with
        // notification and passes on the event's force flag.
        this.mHideDislikeReceiver.subscribe(DelayedRefreshEvent.class, event -> hide(event.force, true));
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing on detach stops a removed overlay from reacting to events, and attaching again
        // subscribes anew.
        this.mHideDislikeReceiver.clearSubscription();
    }
}
