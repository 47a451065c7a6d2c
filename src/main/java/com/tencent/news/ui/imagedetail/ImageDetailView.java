/*
 * Shows a full-screen image pager with a movable description panel, routing each touch either to
 * one of those children or to a vertical slide-to-dismiss gesture on an unzoomed image.
 * dispatchTouchEvent is the hub: a touch that starts on the visible description is held back until
 * it passes a slop, then is replayed to the description (vertical) or the pager (horizontal).
 * Other touches drive slide state shared with SlideUpDownViewBase (direction, start point, sliding
 * flag). Progress, dismiss and restore animations go to SlidingImageAnimator. Every method first
 * asks PatchRedirectCenter for a redirector and, when one exists, delegates to it instead of
 * running its own body.
 */
package com.tencent.news.ui.imagedetail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.api.CommentApiDimens;
import com.tencent.news.gallery.biz.GalleryDrawableIds;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.imagedetail.desc.ImageDescriptionView1;
import com.tencent.news.ui.imagedetail.desc.MovableImageDescriptionView;
import com.tencent.news.ui.slidingout.MaskSlideControl;
import com.tencent.news.ui.slidingout.SlidingAnimHelper;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.ui.view.SwipeIndexItem;
import com.tencent.news.ui.view.TouchImageView;
import com.tencent.news.ui.view.ViewPagerEx2;
import com.tencent.news.ui.view.titlebar.GalleryImageTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageDetailView extends SlideUpDownViewBase implements MaskSlideControl {
    /**
     * Comment bar's Y as read by initPosReal; kept from an earlier capture if the comment bar
     * reference is gone.
     */
    private float cmInitY;
    /**
     * Description panel's resting Y, read by initPosReal and re-read after a manual description
     * drag ends; slide does nothing while it is 0.
     */
    private float descInitY;
    /**
     * Raw X of the last ACTION_DOWN, the origin for the paging-slop test when a touch started on
     * the description.
     */
    private float lastX;
    /**
     * Raw Y of the last ACTION_DOWN, the origin for the touch-slop test that hands a touch to the
     * description.
     */
    private float lastY;
    private Context mContext;
    /**
     * Pager found in the activity's decor view, used for the background alpha; cached once the
     * lookup returns non-null.
     */
    private View mFirstLevelViewPager;
    private ViewPagerEx2 mImagesViewPager;
    private MovableImageDescriptionView movableImageDescriptionView;
    private float titleBarInitY;
    private float viewPagerInitX;
    private float viewPagerInitY;
    /**
     * Defaults to TRUE, so until setOrientation says otherwise, touches outside the description
     * skip all slide handling.
     */
    private Boolean mIsLandscape;
    private int mTouchSlp;
    private int mPagingSlp;
    /**
     * Private copy of the last ACTION_DOWN, replayed to whichever child wins the gesture so it
     * sees a full stream; the previous copy is recycled before it is replaced.
     */
    private MotionEvent downEvent;
    /**
     * True once a touch that began on the description has been handed to the pager; later moves
     * and the up go there.
     */
    private boolean hasSendToViewPager;
    /**
     * True once a touch that began on the description has been handed to the description; later
     * moves and the up go there.
     */
    private boolean hasSendToDesc;
    /**
     * Set on ACTION_DOWN when the touch lands on the visible description, switching
     * dispatchTouchEvent to manual routing for that gesture.
     */
    private boolean shouldSendToChild;
    private int mCurrentIndex;
    /**
     * Goes true on the description's first global layout and is never cleared; slide ignores
     * movement before then.
     */
    private boolean mIsLayoutFinished;
    /**
     * Set when a second pointer goes down or a move shows more than one pointer; cleared on an up
     * that leaves at most one pointer.
     */
    private boolean mIsMultiPointer;
    /**
     * Latched once a drag goes beyond 240px either way and passed to every later progress update
     * of that drag; cleared when the slide is dismissed or restored.
     */
    private boolean mIsOutLineWhenSlide;
    /**
     * Set by the long image's overscroll listener once it reaches its scroll edge; cleared on each
     * down.
     */
    private boolean mIsLongImageOverScrolled;
    /**
     * Makes sure the slide start point is rebased only once, on the first move after a long image
     * overscrolls.
     */
    private boolean mIsDiffFixedWhenOverScrolled;
    /**
     * Parent whose touch interception is switched off while a child owns a gesture; set through
     * setParent.
     */
    private WeakReference<ViewGroup> parent;
    private WeakReference<GalleryImageTitleBar> mTitleBarRef;
    private WeakReference<AbsWritingCommentView> mCommentViewRef;
    private SlidingImageAnimator mAnimController;

    /**
     * Title bar and comment bar are held weakly and only when non-null. The animator is built
     * after init so the pager and description it receives already exist.
     */
    public ImageDetailView(Context context, GalleryImageTitleBar bar, AbsWritingCommentView view) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, bar, view);
            return;
        }
        mIsLandscape = Boolean.TRUE;
        mTouchSlp = 0;
        mPagingSlp = 0;
        downEvent = null;
        hasSendToViewPager = false;
        hasSendToDesc = false;
        shouldSendToChild = false;
        mCurrentIndex = 0;
        mIsLayoutFinished = false;
        mIsMultiPointer = false;
        mIsOutLineWhenSlide = false;
        mIsLongImageOverScrolled = false;
        mIsDiffFixedWhenOverScrolled = false;
        parent = null;
        init(context);
        if (bar != null) {
            mTitleBarRef = new WeakReference<>(bar);
        }
        if (view != null) {
            mCommentViewRef = new WeakReference<>(view);
        }
        mAnimController = new SlidingImageAnimator(context, this, mImagesViewPager, movableImageDescriptionView,
                getBtnClose(), findViewPager(), bar, view);
    }

    /**
     * Inflates the same layout but stores no title bar or comment bar reference.
     */
    public ImageDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        mIsLandscape = Boolean.TRUE;
        mTouchSlp = 0;
        mPagingSlp = 0;
        downEvent = null;
        hasSendToViewPager = false;
        hasSendToDesc = false;
        shouldSendToChild = false;
        mCurrentIndex = 0;
        mIsLayoutFinished = false;
        mIsMultiPointer = false;
        mIsOutLineWhenSlide = false;
        mIsLongImageOverScrolled = false;
        mIsDiffFixedWhenOverScrolled = false;
        parent = null;
        init(context);
    }

    /**
     * Converts a view to screen coordinates so it can be tested against raw touch points; e.g. a
     * view at (0, 1500) sized 1080x400 gives RectF(0, 1500, 1080, 1900).
     */
    private RectF calViewScreenLocation(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 26);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 26, this, view);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Registers a layout listener on the description that flips mIsLayoutFinished to true; slide
     * depends on it so positions are not read before the panel is laid out.
     */
    private void checkLayoutFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        movableImageDescriptionView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6884, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ImageDetailView.this);
                }
            }

            @Override
            public void onGlobalLayout() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6884, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                mIsLayoutFinished = true;
            }
        });
    }

    /**
     * Looks the pager up through the activity window, so mContext must be an Activity; a null
     * result is not cached and the lookup runs again on the next call.
     */
    private View findViewPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 28);
        if (redirector != null) {
            return (View) redirector.redirect((short) 28, this);
        }
        if (mFirstLevelViewPager == null) {
            mFirstLevelViewPager = ((Activity) mContext).getWindow().getDecorView()
                    .findViewById(GalleryViewIds.viewPager);
        }
        return mFirstLevelViewPager;
    }

    /**
     * Builds an animator taking the pager's ColorDrawable alpha from its current value back to
     * fully opaque; returns null when there is no view, no pager or a non-color background.
     */
    private Animator getViewPagerBgRestAnimatior(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 27);
        if (redirector != null) {
            return (Animator) redirector.redirect((short) 27, this, view);
        }
        if (view != null) {
            View pager = view.findViewById(GalleryViewIds.viewPager);
            if (pager != null) {
                Drawable background = pager.getBackground();
                if (background != null && background instanceof ColorDrawable) {
                    ColorDrawable drawable = (ColorDrawable) background;
                    return ObjectAnimator.ofInt(drawable, "alpha", new int[]{drawable.getAlpha(), 255});
                }
            }
        }
        return null;
    }

    /**
     * Inflation must come before the findViewById calls. Slop values come from the application
     * context, and the layout listener is registered last, once the description exists.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        this.mContext = context;
        LayoutInflater.from(context).inflate(GalleryLayoutIds.imageDetailView, this, true);
        mImagesViewPager = (ViewPagerEx2) findViewById(GalleryViewIds.imagesViewPager);
        movableImageDescriptionView = (MovableImageDescriptionView) findViewById(GalleryViewIds.imageDescription);
        // Hides the description's folder button and applies the skinned background before any
        // layout happens.
        movableImageDescriptionView.hideFolderBtn();
        SkinUtil.setViewBackgroundRes(movableImageDescriptionView, GalleryDrawableIds.imageDescriptionBackground);
        mTouchSlp = ViewConfiguration.get(AppUtil.getAppContext()).getScaledTouchSlop();
        mPagingSlp = ViewConfiguration.get(AppUtil.getAppContext()).getScaledPagingTouchSlop();
        checkLayoutFinished();
    }

    /**
     * Records the starting positions that slide and restore measure against. It is skipped while
     * mIsPosInited is set, which resetAnimation sets and whenPageChanged clears on a real page
     * change.
     */
    private void initPosReal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        if (this.mIsPosInited) {
            return;
        }
        this.viewPagerInitX = this.mImagesViewPager.getX();
        this.viewPagerInitY = this.mImagesViewPager.getY();
        this.descInitY = this.movableImageDescriptionView.getY();
        WeakReference<GalleryImageTitleBar> weakReference = this.mTitleBarRef;
        if (weakReference != null) {
            GalleryImageTitleBar titleBar = weakReference.get();
            if (titleBar != null) {
                this.titleBarInitY = titleBar.getY();
            }
        }
        WeakReference<AbsWritingCommentView> weakReference2 = this.mCommentViewRef;
        if (weakReference2 != null) {
            AbsWritingCommentView commentView = weakReference2.get();
            if (commentView != null) {
                this.cmInitY = commentView.getY();
            }
        }
        dump("initpos:" + this.viewPagerInitX + "/" + this.viewPagerInitY + "/" + this.descInitY + "/" + this.titleBarInitY);
    }

    /**
     * False unless the pager's current page is a TouchImageView that reports a long image.
     */
    private boolean isLongImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        ViewPagerEx2 viewPagerEx2 = this.mImagesViewPager;
        if (viewPagerEx2 != null) {
            SwipeIndexItem currentView = viewPagerEx2.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                return ((TouchImageView) currentView).isLongImage();
            }
        }
        return false;
    }

    /**
     * Reads the host activity's sliding state; any other context counts as not sliding, which lets
     * the slide direction be decided.
     */
    private boolean isSliding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return (this.mContext instanceof SlidingBaseActivity) && ((SlidingBaseActivity) this.mContext).isSliding();
    }

    /**
     * False unless the current page is a TouchImageView that reports itself zoomed; a zoomed image
     * blocks the vertical slide.
     */
    private boolean isZoomed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this);
        }
        ViewPagerEx2 viewPagerEx2 = this.mImagesViewPager;
        if (viewPagerEx2 != null) {
            SwipeIndexItem currentView = viewPagerEx2.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                return ((TouchImageView) currentView).isZoomed();
            }
        }
        return false;
    }

    /**
     * z is true when the drag went upward (negative distance) and selects the dismiss direction.
     * The outline latch is cleared before the animation starts.
     */
    private void quiteAnimation(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, z);
            return;
        }
        dump("quiteAnimation(" + z + ")");
        mIsOutLineWhenSlide = false;
        mAnimController.animateSlideOut(z);
    }

    /**
     * Puts the pager back to its recorded Y and marks positions as captured. It also pulls a long
     * image back from its overscrolled edge and restores full alpha on the title bar, description
     * and comment bar.
     */
    private void resetAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        mIsOutLineWhenSlide = false;
        mAnimController.restorePosition(viewPagerInitY);
        mIsPosInited = true;
        resetOverScrolledPosition();
        // ViewUtils.setAlpha receives null when the weak reference is unset or collected.
        ViewUtils.setAlpha(mTitleBarRef != null ? mTitleBarRef.get() : null, 1.0F);
        ViewUtils.setAlpha(movableImageDescriptionView, 1.0F);
        ViewUtils.setAlpha(mCommentViewRef != null ? mCommentViewRef.get() : null, 1.0F);
    }

    private void resetOverScrolledPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        ViewPagerEx2 viewPagerEx2 = this.mImagesViewPager;
        if (viewPagerEx2 != null) {
            SwipeIndexItem currentView = viewPagerEx2.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                ((TouchImageView) currentView).resetTopBottom();
            }
        }
    }

    /**
     * Does nothing when no parent was set or it has been collected.
     */
    private void setDisallowParentIntercept(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, z);
            return;
        }
        WeakReference<ViewGroup> weakReference = this.parent;
        if (weakReference != null) {
            ViewGroup viewGroup = weakReference.get();
            if (viewGroup != null) {
                viewGroup.requestDisallowInterceptTouchEvent(z);
            }
        }
    }

    /**
     * Portrait only: when the projected image height is at most half the usable height, the
     * container gets a bottom padding of imageBottomMargin; otherwise, and always in landscape, it
     * gets 0. With usable height 2000, an 800px image gets the margin (1600 <= 2000) and a 1200px
     * one gets 0 (2400 > 2000). Left, top and right padding are kept.
     */
    private void setImageMarginBottom(TouchImageView touchImageView, float imageHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, touchImageView, Float.valueOf(imageHeight)});
            return;
        }
        if (touchImageView == null) {
            return;
        }
        ViewGroup container = (ViewGroup) touchImageView.getParent();
        if (container != null) {
            int paddingLeft = container.getPaddingLeft();
            int paddingTop = container.getPaddingTop();
            int paddingRight = container.getPaddingRight();
            // In portrait, short images leave room for the comment bar at the bottom
            if (!mIsLandscape && !(imageHeight * 2.0F > ScreenUtils.getUsableHeight())) {
                container.setPadding(paddingLeft, paddingTop, paddingRight,
                        touchImageView.getResources().getDimensionPixelSize(CommentApiDimens.imageBottomMargin));
            } else {
                container.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            }
        }
    }

    /**
     * Attaches an overscroll listener to the current long image unless it already has one. The
     * listener only sets mIsLongImageOverScrolled, which dispatchTouchEvent uses to hand the drag
     * from image scrolling to the slide.
     */
    private void setOverScrolledListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        ViewPagerEx2 viewPagerEx2 = this.mImagesViewPager;
        if (viewPagerEx2 != null) {
            SwipeIndexItem currentView = viewPagerEx2.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                TouchImageView touchImageView = (TouchImageView) currentView;
                if (touchImageView.isLongImage() && !touchImageView.isSetedOverScrolledListener()) {
                    dump("@setOverScrolledListener() set listener.");
                    touchImageView.setOverScrolledListener(new TouchImageView.OverscrollListener() {
                        {
                            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6885, (short) 1);
                            if (initRedirector != null) {
                                initRedirector.redirect((short) 1, this, ImageDetailView.this);
                            }
                        }

                        @Override
                        public void onOverScroll() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6885, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                                return;
                            }
                            mIsLongImageOverScrolled = true;
                            ImageDetailView.dump("@setOverScrolledListener() rcv overScrolled.");
                        }
                    });
                }
            }
        }
    }

    /**
     * The slide applies only when the gesture is locked vertical (direction 1), the image is not
     * zoomed, a single finger is down and no slide animation is running.
     */
    private boolean shouldHandleSlideUpDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        return mSlideDirection == 1 && !isZoomed() && !mIsMultiPointer && !mAnimController.isAnimating();
    }

    /**
     * Forwards the raw vertical distance from the slide start to the animator. Once |f| exceeds
     * 240 the outline flag latches, so a drag to -300 that comes back to -100 still reports it.
     */
    private void slide(float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, Float.valueOf(f)});
            return;
        }
        dump("slideAnimation:diff=" + f);
        dump("@slide initY:" + this.descInitY + "/nowY:" + this.movableImageDescriptionView.getY());
        if (!this.mIsLayoutFinished) {
            dump("@silde: layout no finished, return.");
        } else if (this.descInitY == 0.0f) {
            dump("@silde: descInitY is zero, return.");
        } else {
            if (Math.abs(f) > 240.0f) {
                this.mIsOutLineWhenSlide = true;
            }
            this.mAnimController.updateSlideProgress(this.viewPagerInitY, f, this.mIsOutLineWhenSlide);
        }
    }

    /**
     * Forwards to the host context when it implements MaskSlideControl; otherwise nothing happens.
     */
    @Override // com.tencent.news.ui.slidingout.MaskSlideControl
    public void bindWithMaskView(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, z);
            return;
        }
        Context context = this.mContext;
        if (context instanceof MaskSlideControl) {
            ((MaskSlideControl) context).bindWithMaskView(z);
        }
    }

    /**
     * Forwards to SlidingBaseActivity.disableSlide when the host is one; other contexts ignore it.
     */
    @Override
    public void disableHorizontalSlide(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, z);
            return;
        }
        Context context = this.mContext;
        if (context instanceof SlidingBaseActivity) {
            ((SlidingBaseActivity) context).disableSlide(z);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, motionEvent);
        }
        // Raw screen coordinates match calViewScreenLocation and stay comparable while children
        // are moved by the slide.
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // ACTION_DOWN: remember the origin and copy the event, since the down may be replayed
        // later to the child that wins the gesture.
        if (motionEvent.getAction() == 0) {
            this.lastX = rawX;
            this.lastY = rawY;
            if (this.downEvent != null) {
                this.downEvent.recycle();
            }
            this.downEvent = MotionEvent.obtain(motionEvent);
            // A down outside the description or on a hidden description (visibility not VISIBLE)
            // uses the normal path below.
            if (calViewScreenLocation(this.movableImageDescriptionView).contains(rawX, rawY)) {
                if (this.movableImageDescriptionView.getVisibility() != 0) {
                    this.shouldSendToChild = false;
                    this.hasSendToViewPager = false;
                    this.hasSendToDesc = false;
                } else {
                    // Touches starting on the description are routed manually to it or to the pager
                    this.shouldSendToChild = true;
                    this.hasSendToViewPager = false;
                    this.hasSendToDesc = false;
                    // On a middle page the parent is kept from intercepting right away; on the
                    // first or last page it may still take the gesture. The down is consumed
                    // without reaching any child yet.
                    if (!this.mImagesViewPager.isLastPage() && this.mImagesViewPager.getCurrentItem() != 0) {
                        setDisallowParentIntercept(true);
                    }
                    return true;
                }
            } else {
                this.shouldSendToChild = false;
                this.hasSendToViewPager = false;
                this.hasSendToDesc = false;
            }
        }
        // Manual routing for a touch that began on the description; the first slop crossed decides
        // who gets the whole gesture.
        if (this.shouldSendToChild) {
            int action = motionEvent.getAction();
            if (action != 1) {
                // ACTION_MOVE: once a target is chosen, every move goes straight to it.
                if (action == 2) {
                    if (this.hasSendToViewPager) {
                        this.mImagesViewPager.dispatchTouchEvent(motionEvent);
                        return true;
                    } else if (this.hasSendToDesc) {
                        this.movableImageDescriptionView.dispatchTouchEvent(motionEvent);
                        return true;
                    } else {
                        // Vertical movement beyond the touch slop hands the gesture to the
                        // description, which receives the saved down and then this move. For
                        // example, down at y=1600 and a move to 1620 with slop 16 gives 20 > 16.
                        // If either replay is refused, the move falls through to the normal
                        // dispatch.
                        if (Math.abs(rawY - this.lastY) > this.mTouchSlp) {
                            this.hasSendToDesc = true;
                            this.hasSendToViewPager = false;
                            this.movableImageDescriptionView.setShouldDispatchManual(true);
                            setDisallowParentIntercept(true);
                            if (this.movableImageDescriptionView.dispatchTouchEvent(this.downEvent) && this.movableImageDescriptionView.dispatchTouchEvent(motionEvent)) {
                                return true;
                            }
                        } else if (Math.abs(rawX - this.lastX) > this.mPagingSlp) {
                            this.hasSendToViewPager = true;
                            this.hasSendToDesc = false;
                            // On the first page a leftward swipe (toward the next page) keeps the
                            // parent out; a rightward swipe there is left for the parent to claim.
                            if (this.mImagesViewPager.getCurrentItem() == 0 && rawX < this.lastX) {
                                setDisallowParentIntercept(true);
                            }
                            if (this.mImagesViewPager.dispatchTouchEvent(this.downEvent) && this.mImagesViewPager.dispatchTouchEvent(motionEvent)) {
                                return true;
                            }
                        } else {
                            // Inside both slops the move is swallowed until a direction is clear.
                            return true;
                        }
                    }
                }
            } else if (this.hasSendToViewPager) {
                this.mImagesViewPager.dispatchTouchEvent(motionEvent);
                setDisallowParentIntercept(false);
                return true;
            } else if (this.hasSendToDesc) {
                this.movableImageDescriptionView.dispatchTouchEvent(motionEvent);
                this.movableImageDescriptionView.setShouldDispatchManual(false);
                this.descInitY = this.movableImageDescriptionView.getY();
                setDisallowParentIntercept(false);
                return true;
            }
        } else {
            // Landscape skips slide handling entirely.
            if (this.mIsLandscape) {
                return super.dispatchTouchEvent(motionEvent);
            }
            // During a vertical slide more than 100px from its start, an extra finger going down
            // or up (pointer down 5, pointer up 6) is swallowed so it cannot disturb the slide.
            if (this.mSlideDirection == 1 && !isZoomed() && Math.abs(motionEvent.getRawY() - this.mSlideStartY) > 100.0f && (motionEvent.getActionMasked() == 5 || motionEvent.getActionMasked() == 6)) {
                dump("magic finger");
                return true;
            }
            if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 5) {
                if (motionEvent.getPointerCount() >= 2) {
                    this.mIsMultiPointer = true;
                    dump("multiPointer begin");
                }
            }
            // Multi-finger moves go straight to children, e.g. for pinch zoom, and never drive the
            // slide.
            if (motionEvent.getActionMasked() == 2 && (this.mIsMultiPointer || motionEvent.getPointerCount() > 1)) {
                return super.dispatchTouchEvent(motionEvent);
            }
            int action2 = motionEvent.getActionMasked();
            // A new down or pointer down resets the slide state and the long-image overscroll
            // flags, attaches the overscroll listener and captures starting positions if needed.
            if (action2 == 0 || action2 == 5) {
                dump("_DWON");
                this.mSlideDirection = 0;
                this.mSlideStartX = motionEvent.getRawX();
                this.mSlideStartY = motionEvent.getRawY();
                this.mIsSlidingY = false;
                this.mIsLongImageOverScrolled = false;
                this.mIsDiffFixedWhenOverScrolled = false;
                setOverScrolledListener();
                initPosReal();
            } else if (action2 == 1 || action2 == 6) {
                dump("_UP");
                if (shouldHandleSlideUpDown()) {
                    dump("_UP dire = 1");
                    float rawY2 = motionEvent.getRawY() - this.mSlideStartY;
                    if (Math.abs(rawY2) > 240.0f) {
                        quiteAnimation(rawY2 < 0.0f);
                    } else {
                        resetAnimation();
                    }
                    return true;
                }
                // Leaving multi-pointer mode waits until at most one pointer remains.
                if (motionEvent.getPointerCount() <= 1) {
                    this.mIsMultiPointer = false;
                    dump("multiPointer end");
                }
            } else if (action2 == 2) {
                if (motionEvent.getPointerCount() > 1) {
                    this.mIsMultiPointer = true;
                    return super.dispatchTouchEvent(motionEvent);
                }
                // A long image scrolls itself until it has reached its edge
                if (isLongImage() && !isZoomed() && !this.mIsLongImageOverScrolled) {
                    return super.dispatchTouchEvent(motionEvent);
                }
                // First move after a long image hits its edge: the start point is rebased so slide
                // distance counts from the edge. A down at 800 with the edge reached at 500 makes
                // a move to 450 give -50 rather than -350.
                if (isLongImage() && !isZoomed() && this.mIsLongImageOverScrolled && !this.mIsDiffFixedWhenOverScrolled) {
                    this.mSlideDirection = 0;
                    this.mSlideStartX = motionEvent.getRawX();
                    this.mSlideStartY = motionEvent.getRawY();
                    this.mIsDiffFixedWhenOverScrolled = true;
                }
                // Direction is chosen once per gesture: more than 10px on the dominant axis. For
                // example, dx 4 and dy 15 picks vertical and binds the mask, while dx 15 and dy 4
                // picks horizontal. The move still reaches the children.
                if (!isSliding() && this.mSlideDirection == 0) {
                    float abs = Math.abs(motionEvent.getRawX() - this.mSlideStartX);
                    float abs2 = Math.abs(motionEvent.getRawY() - this.mSlideStartY);
                    if (abs2 > abs && abs2 > 10.0f) {
                        this.mSlideDirection = 1;
                        SlidingAnimHelper.setMaskBinding(this, true);
                    }
                    if (abs2 < abs && abs > 10.0f) {
                        this.mSlideDirection = 2;
                    }
                    return super.dispatchTouchEvent(motionEvent);
                }
                // A vertical slide consumes the move and marks mIsSlidingY so callers can tell the
                // gesture was a slide.
                if (shouldHandleSlideUpDown()) {
                    slide(motionEvent.getRawY() - this.mSlideStartY);
                    this.mIsSlidingY = true;
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public ViewPagerEx2 getImagesViewPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 5);
        if (redirector != null) {
            return (ViewPagerEx2) redirector.redirect((short) 5, this);
        }
        return this.mImagesViewPager;
    }

    /**
     * Reports the slide flag from the shared base state, set while moves drive the slide and
     * cleared on each down.
     */
    public boolean getIsSlidingY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return this.mIsSlidingY;
    }

    public ImageDescriptionView1 getMovableImageDescView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 6);
        if (redirector != null) {
            return (ImageDescriptionView1) redirector.redirect((short) 6, this);
        }
        return this.movableImageDescriptionView;
    }

    /**
     * Mask offset grows with the pager's vertical displacement and caps at 1, and the pager
     * background fades by the same amount. Pager Y 400 with usable height 2000 gives 0.3
     * (background alpha 0.7); Y 1500 gives 1.125, capped to 1 (alpha 0).
     */
    @Override
    public void refreshMaskViewDragOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        ViewPagerEx2 viewPagerEx2 = this.mImagesViewPager;
        if (viewPagerEx2 != null) {
            float min = Math.min(1.0f, Math.abs((viewPagerEx2.getY() * 1.5f) / ScreenUtils.getUsableHeight()));
            setMaskViewDragOffset(min);
            ThemeViewSet.setBackgroundAlpha(findViewPager(), 1.0f - min, ResColors.viewPagerBackground);
        }
    }

    /**
     * Projects the image to screen width to get its displayed height: usable width / image width *
     * image height. For 1080px width and an 800x600 image this is 810. Unparsable width or height
     * counts as 1. A null item changes nothing.
     */
    public void setImageLayout(int i, ImageDetailItem imageDetailItem, TouchImageView touchImageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(i), imageDetailItem, touchImageView});
            return;
        }
        if (imageDetailItem == null) {
            return;
        }
        float parseFloatOrDefault = StringUtil.parseFloatOrDefault(imageDetailItem.getWidth(), 1.0f);
        float parseFloatOrDefault2 = StringUtil.parseFloatOrDefault(imageDetailItem.getHeight(), 1.0f);
        setImageMarginBottom(touchImageView, ScreenUtils.getUsableWidth() / parseFloatOrDefault * parseFloatOrDefault2);
    }

    /**
     * An empty list or an out-of-range index yields a null item, which makes setImageLayout return
     * without touching padding.
     */
    public void setImageOrientationChangedLayout(int i, List<ImageDetailItem> list) {
        ImageDetailItem imageDetailItem;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i, list);
            return;
        }
        if (!CollectionUtils.isEmpty(list) && i >= 0 && i < list.size()) {
            imageDetailItem = list.get(i);
        } else {
            imageDetailItem = null;
        }
        setImageLayout(i, imageDetailItem, (TouchImageView) this.mImagesViewPager.getCurrentView());
    }

    @Override // com.tencent.news.ui.slidingout.MaskSlideControl
    public void setMaskViewDragOffset(float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, new Object[]{this, Float.valueOf(f)});
            return;
        }
        Context context = this.mContext;
        if (context instanceof MaskSlideControl) {
            ((MaskSlideControl) context).setMaskViewDragOffset(f);
        }
    }

    /**
     * Read by dispatchTouchEvent to bypass slide handling and by setImageMarginBottom to drop the
     * bottom padding.
     */
    public void setOrientation(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
            return;
        }
        this.mIsLandscape = Boolean.valueOf(z);
    }

    /**
     * The parent given here is the one whose interception setDisallowParentIntercept switches.
     */
    public void setParent(WeakReference<ViewGroup> weakReference) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, weakReference);
            return;
        }
        this.parent = weakReference;
    }

    /**
     * Only a real index change clears mIsPosInited, so the next down re-reads starting positions
     * for the new page; repeated calls with the same index keep them.
     */
    public void whenPageChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, i);
            return;
        }
        if (this.mCurrentIndex != i) {
            this.mIsPosInited = false;
        }
        this.mCurrentIndex = i;
    }

    public static void dump(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, s);
        }
    }

    private View getBtnClose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6886, (short) 22);
        if (redirector != null) {
            return (View) redirector.redirect((short) 22, this);
        }
        return null;
    }
}
