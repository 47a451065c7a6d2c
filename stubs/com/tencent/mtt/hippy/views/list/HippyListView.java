package com.tencent.mtt.hippy.views.list;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerAdapter;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerView;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewItem;

/**
 * Stand-in for the Hippy renderer's list view (a renderer: no script lays items out). It keeps the
 * orientation it is made with and the adapter it makes for the page's engine; a fling scrolls the
 * view by the distance the velocity covers in a short glide (velocity times a tenth of a second),
 * along the list's orientation, so scroll listeners hear of it and the scroll state goes from
 * settling back to idle. Scrolling to an index brings the item view that holds that position to
 * the start, moved by the offset. The first layout tells that the list is ready.
 */
public class HippyListView extends RecyclerView {

    /** Orientation value of a vertical list (the default one). */
    private static final int VERTICAL = 1;

    private static final int SCROLL_STATE_IDLE = 0;

    private static final int SCROLL_STATE_SETTLING = 2;

    private static final float GLIDE_SECONDS = 0.1f;

    private final int mOrientation;

    private RecyclerAdapter mListAdapter;

    private boolean mInitialListReady;

    public HippyListView(Context context, int orientation) {
        super(context);
        mOrientation = orientation;
        if (context instanceof HippyInstanceContext) {
            mListAdapter = createAdapter(this, ((HippyInstanceContext) context).getEngineContext());
        }
    }

    protected RecyclerAdapter createAdapter(RecyclerView hippyRecyclerView, HippyEngineContext hippyContext) {
        return new HippyListAdapter(hippyRecyclerView, hippyContext);
    }

    public boolean fling(int velocityX, int velocityY) {
        int distance = (int) ((mOrientation == VERTICAL ? velocityY : velocityX) * GLIDE_SECONDS);
        if (distance == 0) {
            return false;
        }
        onScrollStateChanged(SCROLL_STATE_IDLE, SCROLL_STATE_SETTLING);
        if (mOrientation == VERTICAL) {
            scrollBy(0, distance);
        } else {
            scrollBy(distance, 0);
        }
        onScrollStateChanged(SCROLL_STATE_SETTLING, SCROLL_STATE_IDLE);
        return true;
    }

    public void scrollToIndex(int position, int offset, boolean smooth, int duration) {
        for (int index = 0; index < getChildCountInItem(); index++) {
            View view = getChildAtInItem(index);
            if (view instanceof RecyclerViewItem && ((RecyclerViewItem) view).mHolder.mPosition == position) {
                if (mOrientation == VERTICAL) {
                    scrollTo(getScrollX(), view.getTop() + offset);
                } else {
                    scrollTo(view.getLeft() + offset, getScrollY());
                }
                return;
            }
        }
    }

    /** Told once, after the list is first laid out. */
    protected void onInitialListReady() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mInitialListReady) {
            mInitialListReady = true;
            onInitialListReady();
        }
    }
}
