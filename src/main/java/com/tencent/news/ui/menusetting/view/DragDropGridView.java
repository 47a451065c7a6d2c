/*
 * Lays out fixed-size item views in a grid with as many columns as fit the width, and lets one
 * item be dragged to a new cell while its neighbours slide over in staggered animations. Views
 * come from a DragAdapter, and DataChangeObserver rebuilds every child whenever the adapter
 * reports a change, recycling old views through ViewCache. mChildIndex keeps the order the user
 * sees, while ViewGroup child order only changes on rebuild, so animated moves live in each view's
 * translation. Drag calls run startDrag, then onDragMove repeatedly, then endDrag, and each
 * finished step animation reports its move to OnItemMoveListener. Add and remove helpers return
 * animators for the caller to play, and the cell size and margins must be set before the first
 * measure.
 */
package com.tencent.news.ui.menusetting.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.component.Drawables;
import com.tencent.news.ui.component.Layouts;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.utils.ViewAnimators;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.ArrayList;

public class DragDropGridView extends ViewGroup implements Animator.AnimatorListener {
    private static final String TAG = "dragDrop";
    /**
     * Set by setAdapter; most paths use it without a null check, so an adapter must be attached
     * before data arrives or a drag starts.
     */
    private DragAdapter mAdapter;

    // item view的宽高
    private int mChildWidth;
    /**
     * Set by setChildSize; the grid math divides by width plus horizontal margin, so these must be
     * set before measuring.
     */
    private int mChildHeight;
    // 列数、行数
    private int mColCount = 1;
    /**
     * Rows needed for all children, rounded up.
     */
    private int mRowCount;
    // 用于填充多余空间的临时变量，分配到每个view上一点
    private int mPaddingHorizonExtra;
    // 上下和左右item间的间隙
    private int mCellVerticalMargin = 0;
    /**
     * Minimum gaps in pixels; the horizontal one is widened in onLayout.
     */
    private int mCellHorizonMargin = 0;
    // 左右item间的间隙，由于多余的空间均分到了每个item，所以该变量不是mCellHorizonMargin
    private int mHorizeonMargin;
    private OnItemMoveListener mTranslateAnimationListener;
    /**
     * Scratch buffers reused by caculateVisibleLine so each call avoids allocating.
     */
    private Rect mRect = new Rect();
    private int[] mLoc = new int[2];
    // 移动中的item的索引
    private int mMovingIndex = -1;
    // 移动动画的目标索引值
    private int mDest = -1;
    private DataSetObserver mObserver;
    /**
     * Created once in setAdapter and kept across adapter changes.
     */
    private ViewCache mCache;
    // 创建本地副本，用于frameview加载过程中和显示添加缩小效果
    private ArrayList<View> mChildIndex = new ArrayList<>();
    /**
     * True from a successful startDrag until endDrag; onDragMove does nothing while false.
     */
    private boolean mDraging = false;
    /**
     * Driven by this view's animator callbacks, so it turns true only once a step set actually
     * starts.
     */
    private boolean mInAnimation = false;
    /**
     * Inflated once in init and inserted into the dragged item's cell while the drag runs.
     */
    private View mPlaceHolder;
    /**
     * The view most recently created by the add path; cleared on every data rebuild.
     */
    private View mAppendView;
    private Object mMovingItem;
    private int mHeight = -1;

    /**
     * The last set built by getStepAnimateByOrder; clearAnimate ends it.
     */
    private AnimatorSet mStepAnimation;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Row range from caculateVisibleLine, both -1 when the grid is empty or off screen.
     */
    private int mFistVisibleRow = -1;
    private int mLastVisibleRow = -1;

    /**
     * Every constructor runs init, so the placeholder exists before setChildSize sizes it.
     */
    public DragDropGridView(Context context) {
        super(context);
        init();
    }

    public DragDropGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragDropGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public DragDropGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 对行列进行计算
     */
    private void caculateColRowCount(int width) {
        // Width plus one margin is used because the last column needs no trailing gap: width 1000,
        // margin 20, cell 300 gives 1020 / 320 = 3 columns, and at least one column even when a
        // cell is wider than the view.
        mColCount = Math.max(1, (width + mCellHorizonMargin) / (mCellHorizonMargin + mChildWidth));
        // Ceiling division: 7 children in 3 columns gives (7 + 2) / 3 = 3 rows.
        mRowCount = (getChildCount() + mColCount - 1) / mColCount;
        // Leftover width after the columns and their gaps: 1020 % 320 = 60 in the example above;
        // onLayout spreads it across the gaps.
        mPaddingHorizonExtra = (width + mCellHorizonMargin)
                % (mCellHorizonMargin + mChildWidth);
    }

    private void caculateVisibleLine() {
        // An empty grid or one with no part on screen yields -1 for both rows, so later window
        // math starts from negative rows.
        if (mChildIndex.size() == 0 || !getGlobalVisibleRect(mRect)) {
            mFistVisibleRow = -1;
            mLastVisibleRow = -1;
            return;
        }
        // The visible rect's top minus the view's top on screen is the height scrolled out of
        // view; dividing by one row pitch gives the first visible row.
        getLocationOnScreen(mLoc);
        getGlobalVisibleRect(mRect);
        int visibleHeight = mRect.bottom - mRect.top;
        int rowCount = visibleHeight / (mChildHeight + mCellVerticalMargin);
        mFistVisibleRow = (mRect.top - mLoc[1]) / (mChildHeight + mCellVerticalMargin);
        // Example: row pitch 120, 250 px scrolled off and 600 px visible gives first row 2 and
        // last row 2 + 5 = 7.
        mLastVisibleRow = mFistVisibleRow + rowCount;
    }

    /**
     * Ending the set runs this view's onAnimationEnd, so the listener still hears about a step cut
     * short by a rebuild.
     */
    private void clearAnimate() {
        if (mInAnimation) {
            mInAnimation = false;
            mStepAnimation.end();
            mStepAnimation = null;
        }
    }

    /**
     * Appends the new view after all existing children in both the ViewGroup and mChildIndex;
     * returns null if the adapter yields no view.
     */
    private Animator getAppearAnim(Object item) {
        mAppendView = makeView(item);
        if (mAppendView != null) {
            addView(mAppendView);
            mChildIndex.add(mAppendView);
            return ViewAnimators.appearAnimator(mAppendView);
        }
        return null;
    }

    /**
     * 获取平滑的插入动画
     */
    private Animator getSmoothAddItemAnimator(int startIndex, Object item) {
        // Limits the animated range to two rows beyond each edge of the visible rows, clamped to
        // the list size, so off-screen items are not animated.
        int start = Math.max(Math.max((mFistVisibleRow - 2) * mColCount, startIndex), 0);
        int end = Math.max(Math.min((mLastVisibleRow + 2) * mColCount, mChildIndex.size()), 0);
        if (start < 0 || start > mChildIndex.size()) {
            return null;
        }
        mAppendView = makeView(item);

        if (mAppendView != null) {
            // The new view is added hidden at the window's end, then the step animation slides it
            // to start while items start..end-1 shift one cell right; with start 3 and end 6,
            // views 3, 4 and 5 move to 4, 5 and 6.
            addView(mAppendView, end);
            mAppendView.setVisibility(INVISIBLE);
            mChildIndex.add(end, mAppendView);
            return getStepAnimateByOrder(end, start);
        }
        return null;
    }

    /**
     * Animates the absolute x and y properties to the cell of dest over 200 ms, so the view's
     * layout position stays unchanged and only its translation moves; null when src is out of
     * range.
     */
    private Animator getSmoothMoveChildAnimator(int src, int dest, long delay) {
        if (src < 0 || src >= mChildIndex.size()) {
            return null;
        }
        View child = mChildIndex.get(src);
        Point pos = getChildPos(dest);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(child, "y", new float[]{pos.y});
        ObjectAnimator translationX = ObjectAnimator.ofFloat(child, "x", new float[]{pos.x});

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY, translationX);
        animatorSet.setDuration(200);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(mInterpolator);
        return animatorSet;
    }

    /**
     * 平滑删除动画
     */
    private Animator getSmoothRemoveItemAnimator(int position) {
        // Same two-row window as the add path; the removed item is only hidden here, and the step
        // animation carries it to the window's end while later items shift one cell left.
        int start = Math.max((mFistVisibleRow - 2) * mColCount, position);
        int end = Math.min((mLastVisibleRow + 2) * mColCount, mChildIndex.size() - 1);

        if (start >= 0 && start < mChildIndex.size()) {
            View child = mChildIndex.get(position);
            child.setVisibility(INVISIBLE);
        }

        return getStepAnimateByOrder(start, end);
    }

    /**
     * 得到平滑增加的高度
     */
    private Animator getSmoothResizeOnAdd(boolean need_locate_bottom) {
        if (getChildCount() % mColCount == 0) {
            // Without need_locate_bottom it always animates; with it, it animates only when the
            // grid's last rows are on screen, otherwise it jumps to WRAP_CONTENT with no
            // animation.
            if (!need_locate_bottom || (need_locate_bottom && mLastVisibleRow >= mRowCount - 2)) {
                // Drives the layout height from the current height to one row pitch taller over
                // 300 ms, setting layout params on every frame.
                ValueAnimator heightAnimation = ValueAnimator.ofInt(getHeight(),
                        getHeight() + mChildHeight + mCellVerticalMargin);
                heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.height = animatedValue;
                        setLayoutParams(layoutParams);
                    }
                });
                heightAnimation.setInterpolator(mInterpolator);
                heightAnimation.setDuration(300);
                return heightAnimation;
            } else {
                // 如果不是最后一行，不要显示移动的动画,然后高度恢复wrap_content
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        }
        // Null when no new row is needed; callers receive it inside the animator list and must
        // skip nulls.
        return null;
    }

    private Animator getSmoothResizeOnRemove(boolean need_locate_bottom) {
        // Called before the item leaves, so a remainder of 1 means the removed item is alone on
        // the last row: 7 children in 3 columns drop to 6, two rows, and the height shrinks by one
        // row.
        if (mColCount != 0 && getChildCount() % mColCount == 1) {
            // 如果不是最后一行，不要显示移动的动画
            if (!need_locate_bottom || (need_locate_bottom && mLastVisibleRow >= mRowCount - 2)) {
                ValueAnimator heightAnimation = ValueAnimator.ofInt(getHeight(),
                        getHeight() - mChildHeight - mCellVerticalMargin);
                heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.height = animatedValue;
                        setLayoutParams(layoutParams);
                    }
                });
                heightAnimation.setInterpolator(mInterpolator);
                heightAnimation.setDuration(300);
                return heightAnimation;
            } else {
                // 如果不是最后一行，不要显示移动的动画,然后高度恢复wrap_content
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        }

        return null;
    }

    /**
     * 构造一系列动画
     */
    private Animator getStepAnimateByOrder(int start, int end) {
        mStepAnimation = new AnimatorSet();
        ArrayList<Animator> anims = new ArrayList<>();
        if (start < end) {
            for (int i = start + 1; i <= end; i++) {
                Animator smoothMoveChildAnimator = getSmoothMoveChildAnimator(i, i - 1, (i - start) * 10);
                if (smoothMoveChildAnimator != null) {
                    anims.add(smoothMoveChildAnimator);
                }
            }
        } else {
            for (int i = end; i < start; i++) {
                Animator smoothMoveChildAnimator = getSmoothMoveChildAnimator(i, i + 1, (i - end) * 10);
                if (smoothMoveChildAnimator != null) {
                    anims.add(smoothMoveChildAnimator);
                }
            }
        }
        // The item itself starts with no delay, so it leads the shifting neighbours.
        Animator smoothMoveChildAnimator = getSmoothMoveChildAnimator(start, end, 0);
        if (smoothMoveChildAnimator != null) {
            anims.add(smoothMoveChildAnimator);
        }
        mStepAnimation.playTogether(anims);
        // Registering this view as listener is what sets mInAnimation and triggers onItemMoved.
        mStepAnimation.addListener(this);

        // 更新索引
        if (start < mChildIndex.size() && start >= 0 && end < mChildIndex.size() && end >= 0) {
            View child = mChildIndex.remove(start);
            mChildIndex.add(end, child);
        }
        return mStepAnimation;
    }

    private void init() {
        // Inflated unattached so it can be inserted at any index later; two inner views are hidden
        // and the background is skinned.
        mPlaceHolder = LayoutInflater.from(getContext()).inflate(Layouts.placeholder_item, this, false);
        mPlaceHolder.findViewById(ViewIds.first_hidden_view).setVisibility(View.GONE);
        mPlaceHolder.findViewById(ViewIds.second_hidden_view).setVisibility(View.GONE);
        SkinUtil.setViewBackgroundRes(mPlaceHolder.findViewById(ViewIds.background_view),
                Drawables.placeholder_background);
    }

    private View makeView(int position) {
        int viewType = mAdapter.getItemViewType(position);
        // Any pooled view may be handed to the adapter regardless of its type; the adapter decides
        // whether to reuse it.
        View view = ViewCache.obtain(mCache, viewType);
        return mAdapter.getView(position, view, this);
    }

    /**
     * For items that have no adapter position yet, so the adapter's item-based methods resolve the
     * type and build the view.
     */
    private View makeView(Object item) {
        int viewType = mAdapter.resolveViewType(item);
        View view = ViewCache.obtain(mCache, viewType);
        return mAdapter.inflateItemView(item, view, this);
    }

    /**
     * 根据event事件的坐标推断在第几个item上面
     */
    public int caculateEventPos(int x, int y) {
        // Example: cell 300 wide with a 50 px gap and x 350 gives column 1; cell 100 high with 20
        // px margin and y 250 gives row 2; in 3 columns that is index 7. Positions past the last
        // column or child are not clamped, so callers check bounds.
        int col = x / (mChildWidth + mHorizeonMargin);
        int row = y / (mChildHeight + mCellVerticalMargin);
        return row * mColCount + col;
    }

    /**
     * 结束拖动，并通知适配器更新数据
     */
    public int endDrag(int x, int y) {
        // Returns -1 when no drag is active.
        if (mDraging) {
            mDraging = false;
        } else {
            return -1;
        }
        // While a step is still animating, the item is headed for mDest; otherwise mMovingIndex
        // already holds its resting cell.
        return mInAnimation ? mDest : mMovingIndex;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.LayoutParams ? p : p instanceof ViewGroup.MarginLayoutParams ? new ViewGroup.LayoutParams((ViewGroup.MarginLayoutParams) p) : new ViewGroup.LayoutParams(p);
    }

    public View getAppendView() {
        return mAppendView;
    }

    public int getChildHeight() {
        return mChildHeight;
    }

    /**
     * Mirrors onLayout as long as no child is GONE: index 4 in 3 columns is row 1, column 1, at
     * (cell width + gap, cell height + vertical margin). Returns the origin if there are no
     * columns.
     */
    public Point getChildPos(int index) {
        if (mColCount <= 0) {
            return new Point();
        }
        int row = index / mColCount;
        int col = index % mColCount;
        Point point = new Point();
        point.set(col * (mChildWidth + mHorizeonMargin), row * (mChildHeight + mCellVerticalMargin));
        return point;
    }

    public int getChildWidth() {
        return mChildWidth;
    }

    /**
     * 得到平滑插入动画，加入的图标
     */
    public ArrayList<Animator> getSmoothAddAnimator(int startIndex, Object item, boolean need_locate_bottom) {
        // Visible rows are computed first because the resize check reads them; resize runs before
        // the append because it relies on the pre-add child count. The list holds appear then
        // resize, and either may be null.
        caculateVisibleLine();
        Animator resize_animator = getSmoothResizeOnAdd(need_locate_bottom);
        Animator add_appear_animator = getAppearAnim(item);
        ArrayList<Animator> anims = new ArrayList<>();
        anims.add(add_appear_animator);
        anims.add(resize_animator);
        return anims;
    }

    public @NonNull
    ArrayList<Animator> getSmoothRemoveAnimator(int startIndex, boolean need_locate_bottom) {
        // Neither animator detaches the child: the removed view is hidden and moved to the
        // window's end in mChildIndex, and views are rebuilt only when the adapter reports a
        // change. Entries may be null despite the annotation on the list.
        caculateVisibleLine();
        Animator resize_animator = getSmoothResizeOnRemove(need_locate_bottom);
        Animator remove_animator = getSmoothRemoveItemAnimator(startIndex);
        ArrayList<Animator> anims = new ArrayList<>();
        anims.add(remove_animator);
        anims.add(resize_animator);
        return anims;
    }

    public Object getTouchedItem(int x, int y) {
        int position = caculateEventPos(x, y);
        // Null for a cell past the adapter's last item.
        if (position != -1 && position < mAdapter.getCount()) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    public DragAdapter getmAdapter() {
        return mAdapter;
    }

    public boolean isInAnimation() {
        return mInAnimation;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener hears the finished move, then mMovingIndex advances so the next step starts
        // from the cell the item now occupies.
        mInAnimation = false;
        if (mTranslateAnimationListener != null) {
            mTranslateAnimationListener.onItemMoved(mMovingIndex, mDest);
        }
        mMovingIndex = mDest;
        mDest = -1;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set here rather than at start(), so onDragMove ignores new targets once a step is
        // playing.
        mInAnimation = true;
    }

    public void onDragMove(int x, int y) {
        // 没有确定要拖动的item
        if (!mDraging) {
            return;
        }
        int dstPos = caculateEventPos(x, y);
        // A new step starts only for a target different from both the current cell and the pending
        // one, while no step is animating.
        if (dstPos != mMovingIndex && mDest != dstPos) {
            if (!mInAnimation && dstPos >= 0) {
                // A target beyond the last child is clamped to the last cell without asking the
                // adapter: with 8 children, hovering over cell 10 moves the item to cell 7.
                if (dstPos >= this.getChildCount() || mAdapter.canMoveTo(dstPos)) {
                    //只记录最后落点所处view的索引
                    mDest = Math.min(dstPos, getChildCount() - 1);
                    getStepAnimateByOrder(mMovingIndex, mDest).start();
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // With one column there is no gap to divide, so the extra space is divided by one instead.
        if (mColCount < 1) {
            return;
        }
        //将多余的空间分成小段分给每个view，这样就能分出多个小段空隙
        mHorizeonMargin = mPaddingHorizonExtra / Math.max(1, mColCount - 1) + mCellHorizonMargin;
        int childCount = getChildCount();
        int x = 0;
        int y = 0;
        int index = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Wraps after mColCount visible children; GONE children take no cell, so later items
            // close up behind them.
            if (index == mColCount) {
                index = 0;
                y += mChildHeight + mCellVerticalMargin;
                x = 0;
            }
            // 隐藏的view
            if (child.getVisibility() == GONE) {
                // 无效的为左上角
                child.layout(x, y, x, y);
            } else {
                // Positions follow ViewGroup child order, not mChildIndex, so animated reorders
                // persist only as translation until the next rebuild.
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + mHorizeonMargin;
                index++;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthSize;
        specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 宽度为0时按屏幕宽度减去30dp计算
        if (specWidthSize == 0) {
            specWidthSize = ScreenUtils.getScreenWidth() - DimenUtils.dp2px(30);
        }
        // Columns and rows are recomputed on every measure, and onLayout depends on them.
        caculateColRowCount(specWidthSize);
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int childCount = getChildCount();
        // 测量子view的大小
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams params = child.getLayoutParams();
                // Each visible child is measured at exactly its layout params' size, not the
                // grid's cell size.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // 不论exactly还是AT_MOST都直接按照算好的尺寸来
        int height = mChildHeight * mRowCount + mCellVerticalMargin * (mRowCount - 1);
        setMeasuredDimension(resolveSize(specWidthSize, widthMeasureSpec), height);
    }

    public void registerTranslateListener(OnItemMoveListener listener) {
        mTranslateAnimationListener = listener;
    }

    public void setAdapter(DragAdapter adapter) {
        // The old adapter must stop notifying this view before a new one is attached.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        if (mObserver == null) {
            mObserver = new DataChangeObserver();
        }
        if (mCache == null) {
            mCache = new ViewCache();
        }
        mAdapter = adapter;
        // Empties the pool and caps it at the new adapter's item count. No rebuild happens here;
        // children appear when the adapter next reports a change.
        ViewCache.resetCache(mCache, adapter.getCount());
        mAdapter.registerDataSetObserver(mObserver);
    }

    public void setCellHorizonMargin(int hMargin) {
        mCellHorizonMargin = hMargin;
    }

    public void setCellVerticalMargin(int vMargin) {
        mCellVerticalMargin = vMargin;
    }

    //设置item的宽高，这个要和子item的大小一致
    public void setChildSize(int width, int height) {
        // The placeholder takes the same size so it fills a cell; startDrag later gives it the
        // dragged child's own params.
        mChildWidth = width;
        mChildHeight = height;
        LayoutParams layoutParams = new LayoutParams(mChildWidth, mChildHeight);
        mPlaceHolder.setLayoutParams(layoutParams);
    }

    /**
     * 开始拖动
     */
    public int startDrag(int x, int y) {
        int position = caculateEventPos(x, y);
        // Only an existing child can be picked up; any other position returns -1 without changing
        // state.
        if (position != -1 && position <= getChildCount() - 1) {
            // 暂时保存，以便恢复和查看动画
            View child = mChildIndex.remove(position);
            // 删除点击的view
            removeView(child);
            //将该位置置为占位view
            addView(mPlaceHolder, position, child.getLayoutParams());
            // Laid out immediately at the child's bounds so the placeholder shows in place before
            // the next layout pass.
            mPlaceHolder.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            mChildIndex.add(position, mPlaceHolder);

            mMovingItem = mAdapter.getItem(position);
            // Later steps, the listener and endDrag all work from this index.
            mMovingIndex = position;
            mDraging = true;
            return position;
        }

        return -1;
    }

    /**
     * Views from the add path stay INVISIBLE until the caller shows them with this method.
     */
    public void visibleAppendView() {
        if (mAppendView != null) {
            mAppendView.setVisibility(VISIBLE);
        }
    }

    /**
     * canMoveTo is asked with the hovered target index in onDragMove; the item-based methods build
     * views for items without a position.
     */
    public static abstract class DragAdapter extends BaseAdapter {
        public abstract boolean canMoveTo(int fromIndex);

        public abstract int resolveViewType(Object object);

        public abstract View inflateItemView(Object object, View convertedView, ViewGroup parent);
    }

    public class DataChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // The placeholder is detached first so it is never put in the view pool, and its state
            // is reset for the next drag.
            removeView(mPlaceHolder);
            mPlaceHolder.setVisibility(VISIBLE);
            mAppendView = null;
            mPlaceHolder.setTranslationX(0);
            mPlaceHolder.setTranslationY(0);

            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Visibility and translation are reset before recycling so reused views do not
                // carry hidden states or drag offsets into the new layout.
                child.setVisibility(VISIBLE);
                child.setTranslationX(0);
                child.setTranslationY(0);
                ViewCache.recycleView(mCache, child);
            }
            removeAllViews();
            mChildIndex.clear();
            // Ends any step animation after the index list is cleared, so its reorder cannot touch
            // the rebuilt list.
            clearAnimate();
            for (int i = 0, count = mAdapter.getCount(); i < count; i++) {
                View view = makeView(i);
                ViewGroup oldParent = null;
                try {
                    oldParent = (ViewGroup) view.getParent();
                } catch (Exception e) {
                }
                // The adapter may return a view still attached elsewhere; it must be detached
                // before addView accepts it.
                if (oldParent != null) {
                    oldParent.removeView(view);
                }
                addView(view);
                mChildIndex.add(view);
            }
        }
    }

    /**
     * view复用的缓存池
     */
    public class ViewCache {
        /**
         * A first-in, first-out pool capped at capacity.
         */
        public ArrayList<View> views;
        public int capacity;

        public ViewCache() {
            views = new ArrayList<>();
            capacity = 0;
        }

        public static View obtain(ViewCache cache, int viewType) {
            return cache.poll(viewType);
        }

        public static void resetCache(ViewCache cache, int capacity) {
            cache.reset(capacity);
        }

        public static void recycleView(ViewCache cache, View view) {
            cache.recycle(view);
        }

        public final void recycle(View view) {
            // Once the pool is full, further views are dropped rather than pooled.
            if (views.size() < capacity) {
                views.add(view);
            }
        }

        public final View poll(int viewType) {
            //这里的viewType没有用到
            if (CollectionUtils.isEmpty(views)) {
                return null;
            }
            // Hands out the oldest pooled view first, or null when the pool is empty.
            return views.remove(0);
        }

        public final void reset(int capacity) {
            views.clear();
            this.capacity = capacity;
        }
    }

    /**
     * Called from onAnimationEnd with the cell an item left and the cell it reached.
     */
    public interface OnItemMoveListener {
        void onItemMoved(int from, int to);
    }

}
