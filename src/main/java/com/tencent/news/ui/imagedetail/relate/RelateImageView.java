/*
 * Hosts a two-column grid of related items in a wrapper panel that the user can drag vertically to
 * slide out or restore. dispatchTouchEvent intercepts touches: a down records the start point,
 * moves go to the list until the layout manager reports an overscroll, then a direction is chosen
 * once the finger travels over 10 px, and vertical drags drive SlidingImageAnimator. An up either
 * slides the panel out past 240 px or restores it to the Y captured at touch down. Mask and
 * horizontal-slide requests are forwarded to the context only when it implements the matching
 * type; landscape skips all of this.
 */
package com.tencent.news.ui.imagedetail.relate;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.imagedetail.SlidingImageAnimator;
import com.tencent.news.ui.imagedetail.SlideUpDownViewBase;
import com.tencent.news.ui.slidingout.SlidingAnimHelper;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.ui.slidingout.MaskSlideControl;
import com.tencent.news.ui.view.titlebar.GalleryImageTitleBar;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.theme.ThemeViewSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RelateImageView extends SlideUpDownViewBase implements MaskSlideControl {
    private static final int COLUMNS = 2;
    private static final String TAG = "RelateImageView";
    private ViewGroup lvWrapper;
    private RelateImageAdapter mAdapter;
    private SlidingImageAnimator mAnimController;
    /**
     * Weak reference to the view passed to the constructor; its Y is captured as the bottom bar's
     * start position.
     */
    private WeakReference<View> mCommentViewRef;
    private Context mContext;
    /**
     * Found lazily in the activity's decor view and cached once found.
     */
    private View mFirstLevelViewPager;
    private GridLayoutManagerEx mLayoutManager;
    private RecyclerView mRecyclerView;
    private ViewGroup mRootView;
    private View mSlideTarget;
    /**
     * Set on the first global layout; slide() does nothing before then.
     */
    private boolean mIsLayoutFinished = false;
    /**
     * Set when a down or pointer down sees two or more pointers, and cleared on an up with one
     * pointer left that did not slide the panel.
     */
    private boolean mIsMultiPointer = false;
    /**
     * Latched once a drag exceeds 240 px and kept for the rest of that drag, even if the finger
     * moves back; cleared when the panel slides out or is restored.
     */
    private boolean mIsOutLineWhenSlide = false;
    private float mLvInitY = 0.0f;
    private float mBottomBarInitY = 0.0f;
    /**
     * Set by either overscroll callback and cleared on each down, so the panel slides only in
     * gestures where the list has hit an edge.
     */
    private boolean isOverScrolled = false;
    /**
     * Makes the start point be re-captured once, at the first move after the overscroll, so the
     * slide distance counts from the edge rather than from the touch down.
     */
    private boolean isResetStart = false;
    private GridLayoutManagerEx.OverscrollListener mOverscrollListener = new GridLayoutManagerEx.OverscrollListener() {
        @Override
        public void onOverScrollBottom() {
            RelateImageView.this.isOverScrolled = true;
        }

        @Override
        public void onOverScrollTop() {
            RelateImageView.this.isOverScrolled = true;
        }
    };
    private String mChlid;
    private Item mItemParent;

    public RelateImageView(@NonNull Context context, GalleryImageTitleBar galleryImageTitleBar, View view, String chlid, Item itemParent) {
        super(context);
        this.mItemParent = itemParent;
        this.mChlid = chlid;
        init(context, galleryImageTitleBar, view);
    }

    /**
     * Builds count items that all share the same fixed title, image count and single thumbnail.
     */
    public static List<Item> generateTestData(int count) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < count; i++) {
            Item item = new Item();
            item.setTitle("这是测试标题，你好地方的法律是非得失");
            item.setImagecount("123");
            item.setThumbnails_qqnews(new String[]{"https://images.example/thumbnail/641"});
            arrayList.add(item);
        }
        return arrayList;
    }

    /**
     * Casts the context to Activity, so a non-activity context throws here; a failed lookup is
     * retried on the next call.
     */
    private View findViewPager() {
        if (this.mFirstLevelViewPager == null) {
            this.mFirstLevelViewPager = ((Activity) this.mContext).getWindow().getDecorView().findViewById(GalleryViewIds.viewPager);
        }
        return this.mFirstLevelViewPager;
    }

    private GridLayoutManager getLayoutManager() {
        if (this.mLayoutManager == null) {
            this.mLayoutManager = new GridLayoutManagerEx(this.mContext, 2);
            this.mLayoutManager.setOverscrollListener(this.mOverscrollListener);
        }
        return this.mLayoutManager;
    }

    private void initListener() {
    }

    /**
     * Runs only while the inherited mIsPosInited is false; every up sets it true, so start
     * positions are captured only before the first finished gesture, unless base code resets the
     * flag.
     */
    private void initPosReal() {
        log("initPosReal()");
        if (!this.mIsPosInited) {
            this.mLvInitY = this.mSlideTarget.getY();
            if (this.mCommentViewRef != null) {
                View commentView = this.mCommentViewRef.get();
                if (commentView != null) {
                    this.mBottomBarInitY = commentView.getY();
                }
            }
            log("initPosReal() end. lvY:" + this.mLvInitY + "/bottomY:" + this.mBottomBarInitY);
        }
    }

    private boolean isLandscape() {
        int orientation = getResources().getConfiguration().orientation;
        log("isLandscape() ori:" + orientation);
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        return orientation == 2;
    }

    private void log(String msg) {
    }

    /**
     * isUp is true when the finger ended above its start point.
     */
    private void quiteAnimation(boolean isUp) {
        log("quiteAnimation(" + isUp + ")");
        this.mIsOutLineWhenSlide = false;
        this.mAnimController.animateSlideOut(isUp);
    }

    private void resetAnimation() {
        this.mIsOutLineWhenSlide = false;
        this.mAnimController.restorePosition(this.mLvInitY);
        this.mIsPosInited = true;
    }

    /**
     * Direction 1 is the vertical direction chosen in applyActionMove; a running animation or a
     * second finger blocks handling.
     */
    private boolean shouldHandleSlideUpDown() {
        return this.mSlideDirection == 1 && !this.mIsMultiPointer && !this.mAnimController.isAnimating();
    }

    private void slide(float diff) {
        log("slideAnimation:diff=" + diff);
        if (!this.mIsLayoutFinished) {
            log("@silde: layout no finished, return.");
            return;
        }
        // Same 240 px threshold that applyMoveUp uses to decide between sliding out and restoring.
        if (Math.abs(diff) > 240.0f) {
            this.mIsOutLineWhenSlide = true;
        }
        this.mAnimController.updateSlideProgress(this.mLvInitY, diff, this.mIsOutLineWhenSlide);
    }

    @Override
    public void bindWithMaskView(boolean bind) {
        Context context = this.mContext;
        // Without a matching context the call is a no-op.
        if (context instanceof MaskSlideControl) {
            ((MaskSlideControl) context).bindWithMaskView(bind);
        }
    }

    @Override
    public void disableHorizontalSlide(boolean disable) {
        Context context = this.mContext;
        if (context instanceof SlidingBaseActivity) {
            ((SlidingBaseActivity) context).disableSlide(disable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (isLandscape()) {
            log("isLandscape");
            return super.dispatchTouchEvent(motionEvent);
        }
        // 0: down, 1: up, 2: move, 5: pointer down, 6: pointer up
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            // Up (1) and pointer up (6) both reach applyMoveUp; cancel and other actions go
            // straight to super.
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    // A null result means the move was not decided here and the normal dispatch
                    // runs.
                    Boolean handled = applyActionMove(motionEvent);
                    if (handled != null) {
                        return handled;
                    }
                    return super.dispatchTouchEvent(motionEvent);
                }
                if (actionMasked == 5) {
                    applyActionDown(motionEvent);
                    return super.dispatchTouchEvent(motionEvent);
                }
                if (actionMasked != 6) {
                    return super.dispatchTouchEvent(motionEvent);
                }
            }
            // A handled up is consumed and not passed to children.
            if (!applyMoveUp(motionEvent)) {
                return super.dispatchTouchEvent(motionEvent);
            }
            return true;
        }
        applyActionDown(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public ViewGroup getRoot() {
        return this.mRootView;
    }

    public void onShow() {
        if (this.mAdapter == null) {
            return;
        }
        CollectionUtils.nonNullList(this.mAdapter.getData());
    }

    @Override
    public void refreshMaskViewDragOffset() {
        if (this.mSlideTarget != null) {
            // Example: Y = -400 with usable height 1200 gives 400 * 1.5 / 1200 = 0.5, so the pager
            // background drops to half alpha; the offset reaches 1 at two thirds of the height.
            float offset = Math.min(1.0f, Math.abs((this.mSlideTarget.getY() * 1.5f) / ScreenUtils.getUsableHeight()));
            setMaskViewDragOffset(offset);
            ThemeViewSet.setBackgroundAlpha(findViewPager(), 1.0f - offset, ResColors.pageBackground);
        }
    }

    public void setData(List<Item> list) {
        RelateImageAdapter relateImageAdapter = this.mAdapter;
        if (relateImageAdapter != null) {
            relateImageAdapter.setData(list);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMaskViewDragOffset(float offset) {
        Context context = this.mContext;
        if (context instanceof MaskSlideControl) {
            ((MaskSlideControl) context).setMaskViewDragOffset(offset);
        }
    }

    private void initRecyclerView() {
        this.mRecyclerView.setLayoutManager(getLayoutManager());
        this.mAdapter = new RelateImageAdapter(this.mContext, this.mChlid, this.mItemParent);
        this.mRecyclerView.setAdapter(this.mAdapter);
        GridLayoutManagerEx gridLayoutManagerEx = this.mLayoutManager;
        if (gridLayoutManagerEx != null) {
            // mLayoutManager is non-null here because getLayoutManager created it just above.
            gridLayoutManagerEx.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1 spans both columns, every other type fills one column.
                    if (RelateImageView.this.mAdapter == null || RelateImageView.this.mAdapter.getItemViewType(position) != 1) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    private void checkLayoutFinished() {
        // The listener stays registered, so the flag is set on every layout pass; only its first
        // setting changes anything.
        this.mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelateImageView.this.mIsLayoutFinished = true;
            }
        });
    }

    /**
     * Returns true only when a vertical slide was in progress, so the up is consumed; otherwise
     * the caller passes it to super.
     */
    private boolean applyMoveUp(MotionEvent motionEvent) {
        log("_UP");
        this.mIsPosInited = true;
        if (shouldHandleSlideUpDown()) {
            log("_UP dire = 1");
            // Example: start Y 800 and up at 500 gives -300, beyond 240, so the panel slides out
            // upward unless it is the only activity, in which case it is restored.
            float rawY = motionEvent.getRawY() - this.mSlideStartY;
            if (Math.abs(rawY) > 240.0f && !ActivityMonitor.isOnlyOneActivity()) {
                quiteAnimation(rawY < 0.0f);
            } else {
                resetAnimation();
            }
            return true;
        }
        // During a pointer up the count still includes the lifting finger, so with two fingers the
        // flag stays set until the final up.
        if (motionEvent.getPointerCount() <= 1) {
            this.mIsMultiPointer = false;
            log("multiPointer end");
            return false;
        }
        return false;
    }

    /**
     * A second finger's pointer down also runs this, resetting direction, start point and the
     * overscroll flags mid-gesture.
     */
    private void applyActionDown(MotionEvent motionEvent) {
        log("_DWON");
        if (motionEvent.getPointerCount() >= 2) {
            this.mIsMultiPointer = true;
            log("multiPointer begin");
        }
        this.mSlideDirection = 0;
        this.mSlideStartX = motionEvent.getRawX();
        this.mSlideStartY = motionEvent.getRawY();
        this.mIsSlidingY = false;
        initPosReal();
        this.isOverScrolled = false;
        this.isResetStart = false;
    }

    @Nullable
    private Boolean applyActionMove(MotionEvent motionEvent) {
        if (!this.mIsMultiPointer && motionEvent.getPointerCount() <= 1) {
            // The panel only starts sliding once the list has scrolled past its edge.
            if (!this.isOverScrolled) {
                return Boolean.valueOf(super.dispatchTouchEvent(motionEvent));
            }
            if (this.isOverScrolled && !this.isResetStart) {
                this.mSlideStartX = motionEvent.getRawX();
                this.mSlideStartY = motionEvent.getRawY();
                this.isResetStart = true;
            }
            if (this.mSlideDirection == 0) {
                float deltaX = Math.abs(motionEvent.getRawX() - this.mSlideStartX);
                float deltaY = Math.abs(motionEvent.getRawY() - this.mSlideStartY);
                // Example: deltaY 15 and deltaX 4 choose vertical and bind the mask; equal deltas
                // leave the direction undecided, and horizontal (2) never slides the panel.
                if (deltaY > deltaX && deltaY > 10.0f) {
                    this.mSlideDirection = 1;
                    SlidingAnimHelper.setMaskBinding(this, true);
                }
                if (deltaY < deltaX && deltaX > 10.0f) {
                    this.mSlideDirection = 2;
                }
            } else if (shouldHandleSlideUpDown()) {
                slide(motionEvent.getRawY() - this.mSlideStartY);
                this.mIsSlidingY = true;
                return true;
            }
            // The move that decides the direction still goes to super; sliding begins with the
            // next move.
            return null;
        }
        log("MOVEing but multiPointer, return.");
        return Boolean.valueOf(super.dispatchTouchEvent(motionEvent));
    }

    private void init(Context context, GalleryImageTitleBar galleryImageTitleBar, View view) {
        this.mContext = context;
        // The inflate attaches the layout to this view, so the findViewById calls below search the
        // inflated tree.
        LayoutInflater.from(context).inflate(GalleryLayoutIds.relateImageLayout, this, true);
        this.mRootView = (ViewGroup) findViewById(ResIds.rootView);
        this.mRecyclerView = (RecyclerView) findViewById(ResIds.recyclerView);
        this.lvWrapper = (ViewGroup) findViewById(GalleryViewIds.listWrapper);
        // Must be set before the animator is built, because it is passed to its constructor.
        this.mSlideTarget = this.lvWrapper;
        initRecyclerView();
        initListener();
        this.mCommentViewRef = new WeakReference<>(view);
        // findViewPager needs mContext set above and an activity context.
        this.mAnimController = new SlidingImageAnimator(this.mContext, this, this.mSlideTarget, null, null, findViewPager(), galleryImageTitleBar, view);
        checkLayoutFinished();
    }
}
