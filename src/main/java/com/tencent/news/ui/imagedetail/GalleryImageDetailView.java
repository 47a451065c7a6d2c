/*
 * Hosts the gallery's GL root view, an image copy of it and a movable description panel, and
 * decides where each touch gesture goes. A gesture that starts on the visible description is held
 * until it passes a slop, then given wholly to the description (vertical) or to the GL root
 * (horizontal), with the saved down event replayed first. Other gestures in portrait are tracked
 * for vertical slide-out: moves feed slide(), which passes progress to SlidingImageAnimator, and
 * release either animates out or restores. Start positions are captured by initPosReal on a down,
 * guarded by the inherited mIsPosInited flag, which resetAnimation sets and whenPageChanged
 * clears. setGalleryProxy must run before touches arrive, because getTopState reads the proxy
 * without a null check.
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
import android.widget.ImageView;

import com.tencent.news.commentlist.api.CommentApiDimens;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.app.imp.GalleryState;
import com.tencent.news.gallery.biz.GalleryDrawableIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.preview.PreviewState;
import com.tencent.news.gallery.ui.GLRootView;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.imagedetail.desc.MovableImageDescriptionView;
import com.tencent.news.ui.slidingout.MaskSlideControl;
import com.tencent.news.ui.slidingout.SlidingAnimHelper;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.ui.view.TouchImageView;
import com.tencent.news.ui.view.titlebar.GalleryImageTitleBar;
import com.tencent.news.utils.AppContextHolder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Touch-routing container for one gallery page; mSlideDirection, mSlideStartX/Y, mIsSlidingY and
 * mIsPosInited are inherited from SlideUpDownViewBase.
 */
public class GalleryImageDetailView extends SlideUpDownViewBase implements MaskSlideControl {
    public GLRootView glRootView;
    public ImageView glRootViewCopy;
    private Context mContext;
    private View mFirstLevelViewPager;
    /**
     * Created only by the three-argument constructor, so setAlphaViews, slide, quiteAnimation and
     * resetAnimation(true) need that constructor to have been used.
     */
    private SlidingImageAnimator mAnimController = null;
    /**
     * Reset to zero in initPosReal and passed to the animator as the pager's resting offset.
     */
    private float viewPagerInitX = 0.0f;
    private float viewPagerInitY = 0.0f;
    private MovableImageDescriptionView movableImageDescriptionView = null;
    private Boolean mIsLandscape = true;
    private int mTouchSlp = 0;
    private int mPagingSlp = 0;
    /**
     * Private copy of the last ACTION_DOWN, replayed to whichever child claims the gesture so that
     * child sees a complete event sequence.
     */
    private MotionEvent downEvent = null;
    private boolean hasSendToViewPager = false;
    private boolean hasSendToDesc = false;
    /**
     * True when the current gesture began inside the visible description; the two flags above then
     * record which child has claimed it, and at most one is set.
     */
    private boolean shouldSendToChild = false;
    private int mCurrentIndex = 0;
    private boolean mIsLayoutFinished = false;
    /**
     * Raw screen position of the last down, compared with later raw positions to measure movement
     * against the slops and to tell swipe direction.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private boolean mIsMultiPointer = false;
    /**
     * Set while the vertical slide distance exceeds 240 px, the same limit used on release to
     * choose between sliding out and restoring.
     */
    public boolean mIsOutLineWhenSlide = false;
    /**
     * Description Y at capture time; slide() treats zero as "not yet captured" unless the view is
     * opened from the news detail gallery.
     */
    private float descInitY = 0.0f;
    private float titleBarInitY = 0.0f;
    private float cmInitY = 0.0f;
    private GalleryProxy proxy = null;
    /**
     * Long-image flags: the first records that the image has scrolled past its edge, the second
     * that the slide start point has been moved to where the overscroll began.
     */
    private boolean mIsLongImageOverScrolled = false;
    private boolean mIsDiffFixedWhenOverScrolled = false;
    private boolean isFromNewsDetailGallery = false;
    private WeakReference<ViewGroup> parent = null;
    private WeakReference<GalleryImageTitleBar> mTitleBarRef = null;
    private WeakReference<View> mCommentViewRef = null;

    private View getBtnClose() {
        return null;
    }

    private boolean isLongImage() {
        return false;
    }

    private void resetOverScrolledPosition() {
    }

    private boolean shouldHandleSlideUpDown() {
        return false;
    }

    @Override
    public void disableHorizontalSlide(boolean z) {
    }

    @Override
    public void refreshMaskViewDragOffset() {
    }

    public GalleryImageDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void setOverScrolledListener() {
    }

    public GalleryImageDetailView(Context context, GalleryImageTitleBar galleryImageTitleBar, View view) {
        super(context);
        init(context);
        if (galleryImageTitleBar != null) {
            this.mTitleBarRef = new WeakReference<>(galleryImageTitleBar);
        }
        if (view != null) {
            this.mCommentViewRef = new WeakReference<>(view);
        }
        // findViewPager casts the context to Activity, so this constructor requires an Activity
        // context.
        this.mAnimController = new SlidingImageAnimator(context, this, null, this.movableImageDescriptionView, getBtnClose(), findViewPager(), galleryImageTitleBar, view);
    }

    /**
     * The listener is never removed, so once the description has been laid out the flag stays true
     * for the life of the view.
     */
    private void checkLayoutFinished() {
        this.movableImageDescriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                GalleryImageDetailView.this.mIsLayoutFinished = true;
            }
        });
    }

    private void init(Context context) {
        this.mContext = context;
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(GalleryLayoutIds.galleryImageDetailView, this, true);
        MovableImageDescriptionView movableImageDescriptionView = (MovableImageDescriptionView) findViewById(GalleryViewIds.imageDescription);
        this.movableImageDescriptionView = movableImageDescriptionView;
        movableImageDescriptionView.hideFolderBtn();
        SkinUtil.setViewBackgroundRes(this.movableImageDescriptionView, GalleryDrawableIds.imageDescriptionBackground);
        this.glRootView = (GLRootView) findViewById(GalleryViewIds.glRootView);
        this.glRootViewCopy = (ImageView) findViewById(GalleryViewIds.glRootViewCopy);
        // Touch slop decides when vertical movement hands a description gesture to the
        // description; the larger paging slop decides when horizontal movement hands it to the GL
        // root.
        this.mTouchSlp = ViewConfiguration.get(AppContextHolder.getAppContext()).getScaledTouchSlop();
        this.mPagingSlp = ViewConfiguration.get(AppContextHolder.getAppContext()).getScaledPagingTouchSlop();
        checkLayoutFinished();
    }

    public void setAlphaViews(List<View> list) {
        this.mAnimController.setViews(list);
    }

    public MovableImageDescriptionView getMovableImageDescView() {
        return this.movableImageDescriptionView;
    }

    public void setIsFromNewsDetailGallery(boolean z) {
        this.isFromNewsDetailGallery = z;
    }

    public void setParent(WeakReference<ViewGroup> weakReference) {
        this.parent = weakReference;
    }

    /**
     * f is the image's displayed height. Bottom padding is removed in landscape or when the image
     * is taller than half the usable height, e.g. 1200 * 2 = 2400 > 2000; otherwise the
     * imageBottomMargin dimension is applied.
     */
    private void setImageMarginBottom(TouchImageView touchImageView, float f) {
        if (touchImageView == null) {
            return;
        }
        ViewGroup view = (ViewGroup) touchImageView.getParent();
        if (view != null) {
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            if (this.mIsLandscape.booleanValue() || f * 2.0f > ScreenUtils.getUsableHeight()) {
                view.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            } else {
                view.setPadding(paddingLeft, paddingTop, paddingRight, touchImageView.getResources().getDimensionPixelSize(CommentApiDimens.imageBottomMargin));
            }
        }
    }

    public void setImageLayout(int i, ImageDetailItem imageDetailItem, TouchImageView touchImageView) {
        if (imageDetailItem != null) {
            // Scales the image height to the screen width, e.g. width 1080 and image 540x960 gives
            // 1080 / 540 * 960 = 1920. An unparseable size falls back to 1.0, so width and height
            // both missing gives a height equal to the screen width.
            setImageMarginBottom(touchImageView, ScreenUtils.getUsableWidth() / StringUtil.parseFloatOrDefault(imageDetailItem.getWidth(), 1.0f) * StringUtil.parseFloatOrDefault(imageDetailItem.getHeight(), 1.0f));
        }
    }

    public void setImageOrientationChangedLayout(int i, List<ImageDetailItem> list) {
        if (CollectionUtils.isEmpty(list) || i < 0 || i >= list.size()) {
            return;
        }
        list.get(i);
    }

    /**
     * Looked up once through the activity's decor view and cached.
     */
    private View findViewPager() {
        if (this.mFirstLevelViewPager == null) {
            this.mFirstLevelViewPager = ((Activity) this.mContext).getWindow().getDecorView().findViewById(GalleryViewIds.viewPager);
        }
        return this.mFirstLevelViewPager;
    }

    /**
     * Builds, without starting, an animator that raises a ColorDrawable background's alpha from
     * its current value to fully opaque; returns null when the pager is missing or its background
     * is not a ColorDrawable.
     */
    private Animator getViewPagerBgRestAnimatior(View view) {
        View findViewById;
        if (view != null && (findViewById = view.findViewById(GalleryViewIds.viewPager)) != null) {
            Drawable background = findViewById.getBackground();
            if (background != null && (background instanceof ColorDrawable)) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                return ObjectAnimator.ofInt(colorDrawable, "alpha", colorDrawable.getAlpha(), 255);
            }
            return null;
        }
        return null;
    }

    private void resetViewPagerBg(View view) {
        View findViewById;
        if (view == null || (findViewById = view.findViewById(GalleryViewIds.viewPager)) == null) {
            return;
        }
        SkinUtil.setViewBackgroundRes(findViewById, ResColors.viewPagerBackground);
    }

    /**
     * When the proxy is the gallery activity, it is handed this view's GL root so both render into
     * the same surface.
     */
    public void setGalleryProxy(GalleryProxy galleryProxy) {
        this.proxy = galleryProxy;
        if (galleryProxy instanceof GalleryImageDetailBaseActivity) {
            ((GalleryImageDetailBaseActivity) galleryProxy).setGLRootView(this.glRootView);
        }
    }

    public void resetAnimation(boolean z) {
        this.mIsOutLineWhenSlide = false;
        if (z) {
            this.mAnimController.restorePosition(this.viewPagerInitY);
        }
        // Marks positions as captured so the next down does not overwrite the start values with
        // positions taken mid-animation.
        this.mIsPosInited = true;
        // Background alphas are restored to 1 because the slide animation fades them.
        resetOverScrolledPosition();
        // The title bar and comment references are only set by the three-argument constructor,
        // and only when non-null views are passed, so each is checked before use.
        if (this.mTitleBarRef != null) {
            ViewUtils.setBackgroundAlpha(this.mTitleBarRef.get(), 1.0f);
        }
        ViewUtils.setBackgroundAlpha(this.movableImageDescriptionView, 1.0f);
        if (this.mCommentViewRef != null) {
            ViewUtils.setBackgroundAlpha(this.mCommentViewRef.get(), 1.0f);
        }
    }

    public void setDisallowParentIntercept(boolean z) {
        WeakReference<ViewGroup> weakReference = this.parent;
        ViewGroup viewGroup = weakReference != null ? weakReference.get() : null;
        if (viewGroup != null) {
            viewGroup.requestDisallowInterceptTouchEvent(z);
        }
    }

    private void quiteAnimation(boolean z) {
        dump("quiteAnimation(" + z + ")");
        this.mIsOutLineWhenSlide = false;
        this.mAnimController.animateSlideOut(z);
    }

    /**
     * Returns the top state only when it is a PreviewState; any other top state, or no state
     * manager, yields null.
     */
    public PreviewState getTopState() {
        if (this.proxy.getStateManager() != null && (this.proxy.getStateManager().getTopState() instanceof PreviewState)) {
            return (PreviewState) this.proxy.getStateManager().getTopState();
        }
        return null;
    }

    public boolean isLastPage() {
        GalleryState topState = getTopState();
        // E.g. with 5 selected items, index 4 is the last page; with none it is never the last
        // page.
        return topState != null && this.proxy.getUriSelectionManager().getCount() > 0 && topState.getCurrentIndex() == this.proxy.getUriSelectionManager().getCount() + (-1);
    }

    private boolean isZoomed() {
        GalleryState topState = getTopState();
        if (topState != null) {
            // Zoomed means the photo's scale is above its minimum, so a pinch-zoomed photo blocks
            // the first-page release of the parent below.
            return !topState.photoView.scaleController.isAtMinScale();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Parent interception is blocked up front for every event; later branches release it only
        // on release of a claimed gesture or at the gallery's edges.
        setDisallowParentIntercept(true);
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // Action 0 is ACTION_DOWN: the previous copy is recycled before a new one is obtained so
        // only one copy is held at a time.
        if (motionEvent.getAction() == 0) {
            this.lastX = rawX;
            this.lastY = rawY;
            if (this.downEvent != null) {
                this.downEvent.recycle();
            }
            this.downEvent = MotionEvent.obtain(motionEvent);
            // Compares raw screen coordinates with the description's on-screen rectangle;
            // visibility 0 is VISIBLE, so a hidden description never captures a gesture.
            if (calViewScreenLocation(this.movableImageDescriptionView).contains(rawX, rawY) && this.movableImageDescriptionView.getVisibility() == 0) {
                this.shouldSendToChild = true;
                this.hasSendToViewPager = false;
                this.hasSendToDesc = false;
                if (!isLastPage() && getCurrentIndex() != 0) {
                    setDisallowParentIntercept(true);
                }
            } else {
                this.shouldSendToChild = false;
                this.hasSendToViewPager = false;
                this.hasSendToDesc = false;
            }
        }
        if (this.shouldSendToChild) {
            // A gesture starting on the description goes either to the description (vertical) or to the gallery (horizontal)
            int action = motionEvent.getAction();
            // Compared with getAction, not getActionMasked: 1 is ACTION_UP and 2 is ACTION_MOVE,
            // and any other action falls through to super.
            if (action != 1) {
                if (action == 2) {
                    if (this.hasSendToViewPager) {
                        this.glRootView.dispatchTouchEvent(motionEvent);
                        return true;
                    } else if (this.hasSendToDesc) {
                        this.movableImageDescriptionView.dispatchTouchEvent(motionEvent);
                        return true;
                    } else {
                        // Vertical movement past the touch slop gives the gesture to the
                        // description, which is told to expect manual dispatch; if it rejects the
                        // replayed down or the move, handling falls through to super.
                        if (Math.abs(rawY - this.lastY) > this.mTouchSlp) {
                            this.hasSendToDesc = true;
                            this.hasSendToViewPager = false;
                            this.movableImageDescriptionView.setShouldDispatchManual(true);
                            setDisallowParentIntercept(true);
                            if (this.movableImageDescriptionView.dispatchTouchEvent(this.downEvent) && this.movableImageDescriptionView.dispatchTouchEvent(motionEvent)) {
                                return true;
                            }
                        } else if (Math.abs(rawX - this.lastX) <= this.mPagingSlp) {
                            return true;
                        } else {
                            this.hasSendToViewPager = true;
                            this.hasSendToDesc = false;
                            if (getCurrentIndex() == 0 && rawX < this.lastX) {
                                setDisallowParentIntercept(true);
                            }
                            // Replays the saved down before the move so the GL root starts its own
                            // drag from the original touch point.
                            if (this.glRootView.dispatchTouchEvent(this.downEvent) && this.glRootView.dispatchTouchEvent(motionEvent)) {
                                return true;
                            }
                        }
                    }
                }
            } else if (this.hasSendToViewPager) {
                this.glRootView.dispatchTouchEvent(motionEvent);
                setDisallowParentIntercept(false);
                return true;
            } else if (this.hasSendToDesc) {
                this.movableImageDescriptionView.dispatchTouchEvent(motionEvent);
                this.movableImageDescriptionView.setShouldDispatchManual(false);
                // Stores the description's new position so the next slide measures from where the
                // user left it.
                this.descInitY = this.movableImageDescriptionView.getY();
                setDisallowParentIntercept(false);
                return true;
            }
        } else {
            // Landscape skips slide-out, multi-pointer tracking and edge handling entirely.
            if (this.mIsLandscape.booleanValue()) {
                return super.dispatchTouchEvent(motionEvent);
            }
            // Action 5 and 6 are POINTER_DOWN and POINTER_UP. Once a vertical slide has moved over
            // 100 px on an unzoomed photo, a second finger touching or lifting is swallowed so it
            // does not disturb the slide.
            if (this.mSlideDirection == 1 && !isZoomed() && Math.abs(motionEvent.getRawY() - this.mSlideStartY) > 100.0f && (motionEvent.getActionMasked() == 5 || motionEvent.getActionMasked() == 6)) {
                dump("magic finger");
                return true;
            }
            // While two or more pointers are down, moves go straight to super so pinch gestures
            // never start a slide.
            if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 5) {
                if (motionEvent.getPointerCount() >= 2) {
                    this.mIsMultiPointer = true;
                    dump("multiPointer begin");
                }
            } else if (motionEvent.getActionMasked() == 2 && (this.mIsMultiPointer || motionEvent.getPointerCount() > 1)) {
                return super.dispatchTouchEvent(motionEvent);
            }
            switch (motionEvent.getActionMasked()) {
                // Every down, including an extra finger, restarts direction detection from the
                // current point and clears the long-image overscroll state.
                case 0:
                case 5:
                    dump("_DWON");
                    this.mSlideDirection = 0;
                    this.mSlideStartX = motionEvent.getRawX();
                    this.mSlideStartY = motionEvent.getRawY();
                    this.mIsSlidingY = false;
                    this.mIsLongImageOverScrolled = false;
                    this.mIsDiffFixedWhenOverScrolled = false;
                    setOverScrolledListener();
                    initPosReal();
                    break;
                case 1:
                case 6:
                    dump("_UP");
                    if (shouldHandleSlideUpDown()) {
                        dump("_UP dire = 1");
                        float rawY2 = motionEvent.getRawY() - this.mSlideStartY;
                        // Release threshold of 240 px: released 300 px above the start gives -300
                        // and slides out upward; 150 px below gives a restore.
                        if (Math.abs(rawY2) > 240.0f) {
                            quiteAnimation(rawY2 < 0.0f);
                        } else {
                            resetAnimation(true);
                        }
                        return true;
                    }
                    // getPointerCount still includes the lifting finger, so POINTER_UP with two
                    // fingers sees 2 and keeps the flag; only the final ACTION_UP with one pointer
                    // clears it.
                    if (motionEvent.getPointerCount() <= 1) {
                        this.mIsMultiPointer = false;
                        dump("multiPointer end");
                    }
                    break;
                case 2:
                    if (motionEvent.getPointerCount() > 1) {
                        this.mIsMultiPointer = true;
                        return super.dispatchTouchEvent(motionEvent);
                    }
                    // An unzoomed long image scrolls through super until it overscrolls; the first
                    // move after that resets the start point, so the slide distance counts from
                    // the overscroll and not from the original down.
                    if (isLongImage() && !isZoomed()) {
                        if (!this.mIsLongImageOverScrolled) {
                            return super.dispatchTouchEvent(motionEvent);
                        }
                        if (!this.mIsDiffFixedWhenOverScrolled) {
                            this.mSlideDirection = 0;
                            this.mSlideStartX = motionEvent.getRawX();
                            this.mSlideStartY = motionEvent.getRawY();
                            this.mIsDiffFixedWhenOverScrolled = true;
                        }
                    }
                    // Once a direction is set or the hosting activity is sliding, the vertical
                    // distance from the start drives slide() when slide handling applies.
                    if (isSliding() || this.mSlideDirection != 0) {
                        if (shouldHandleSlideUpDown()) {
                            slide(motionEvent.getRawY() - this.mSlideStartY);
                            this.mIsSlidingY = true;
                            return true;
                        }
                    } else {
                        // Direction is fixed by the dominant axis past 10 px, e.g. dx 4, dy 15
                        // marks vertical and binds the mask; dx 20, dy 5 marks horizontal.
                        float abs = Math.abs(motionEvent.getRawX() - this.mSlideStartX);
                        float abs2 = Math.abs(motionEvent.getRawY() - this.mSlideStartY);
                        if (abs2 > abs && abs2 > 10.0f) {
                            this.mSlideDirection = 1;
                            SlidingAnimHelper.setMaskBinding(this, true);
                        }
                        if (abs2 < abs && abs > 10.0f) {
                            this.mSlideDirection = 2;
                        }
                    }
                    // At the last page a leftward swipe, or at the first page an unzoomed
                    // rightward swipe, lets the parent intercept so it can take the gesture past
                    // the gallery's ends.
                    if (isLastPage() && rawX < this.lastX) {
                        setDisallowParentIntercept(false);
                        return super.dispatchTouchEvent(motionEvent);
                    } else if (getCurrentIndex() == 0 && rawX > this.lastX && !isZoomed()) {
                        setDisallowParentIntercept(false);
                        return super.dispatchTouchEvent(motionEvent);
                    } else {
                        return super.dispatchTouchEvent(motionEvent);
                    }
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Rectangle in screen coordinates, matching the raw coordinates of the event it is tested
     * against.
     */
    private RectF calViewScreenLocation(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return new RectF(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
    }

    /**
     * Skipped once positions are captured; this view sets the flag in resetAnimation and clears it
     * in whenPageChanged, so until then every down recaptures.
     */
    private void initPosReal() {
        if (this.mIsPosInited) {
            return;
        }
        this.viewPagerInitX = 0.0f;
        this.viewPagerInitY = 0.0f;
        this.descInitY = this.movableImageDescriptionView.getY();
        WeakReference<GalleryImageTitleBar> weakReference = this.mTitleBarRef;
        if (weakReference != null) {
            GalleryImageTitleBar galleryImageTitleBar = weakReference.get();
            if (galleryImageTitleBar != null) {
                this.titleBarInitY = galleryImageTitleBar.getY();
            }
        }
        WeakReference<View> weakReference2 = this.mCommentViewRef;
        if (weakReference2 != null) {
            View view = weakReference2.get();
            if (view != null) {
                this.cmInitY = view.getY();
            }
        }
        dump("initpos:" + this.viewPagerInitX + "/" + this.viewPagerInitY + "/" + this.descInitY + "/" + this.titleBarInitY);
    }

    @Override
    public void setMaskViewDragOffset(float f) {
        Context context = this.mContext;
        // Forwards to the hosting context only when it implements MaskSlideControl; otherwise the
        // offset is dropped.
        if (context instanceof MaskSlideControl) {
            ((MaskSlideControl) context).setMaskViewDragOffset(f);
        }
    }

    @Override
    public void bindWithMaskView(boolean z) {
        Context context = this.mContext;
        if (context instanceof MaskSlideControl) {
            ((MaskSlideControl) context).bindWithMaskView(z);
        }
    }

    /**
     * True only when the hosting activity is a SlidingBaseActivity that reports an ongoing slide.
     */
    private boolean isSliding() {
        Context context = this.mContext;
        return (context instanceof SlidingBaseActivity) && ((SlidingBaseActivity) context).isSliding();
    }

    public void setOrientation(boolean z) {
        this.mIsLandscape = Boolean.valueOf(z);
    }

    public void slide(float f) {
        dump("slideAnimation:diff=" + f);
        dump("@slide initY:" + this.descInitY + "/nowY:" + this.movableImageDescriptionView.getY());
        // Before the first layout pass the start positions may not be valid, so slides are
        // ignored.
        if (!this.mIsLayoutFinished) {
            dump("@silde: layout no finished, return.");
            return;
        }
        if (!this.isFromNewsDetailGallery && this.descInitY == 0.0f) {
            dump("@silde: descInitY is zero, return.");
            return;
        }
        // Flags a slide beyond 240 px in either direction so the animator can show the slide-out
        // state.
        if (Math.abs(f) > 240.0f) {
            this.mIsOutLineWhenSlide = true;
        } else {
            this.mIsOutLineWhenSlide = false;
        }
        this.mAnimController.updateSlideProgress(this.viewPagerInitY, f, this.mIsOutLineWhenSlide);
    }

    public static void dump(String str) {
    }

    public boolean getIsSlidingY() {
        return this.mIsSlidingY;
    }

    /**
     * Returns 0 when there is no preview state, so first-page checks also apply then.
     */
    public int getCurrentIndex() {
        GalleryState topState = getTopState();
        if (topState != null) {
            return topState.getCurrentIndex();
        }
        return 0;
    }

    /**
     * Switching to a different page forces start positions to be recaptured on the next down;
     * reporting the same page keeps them.
     */
    public void whenPageChanged(int i) {
        if (this.mCurrentIndex != i) {
            this.mIsPosInited = false;
        }
        this.mCurrentIndex = i;
    }
}
