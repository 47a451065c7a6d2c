/*
 * Turns RecyclerView scroll callbacks into per-position onItemVisible and onItemInvisible calls,
 * which subclasses implement. On each scroll with a LinearLayoutManager it reads the first and
 * last visible positions, compares them with the range saved from the previous call, reports only
 * positions that entered or left, then saves the new range. Reverse layouts use a separate method
 * because scroll sign maps to position direction the other way round. Other layout managers
 * produce no calls.
 */
package com.tencent.news.album.album.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class VisibleRangeScrollListener extends RecyclerView.OnScrollListener implements
        ItemVisibilityListener {

    /**
     * Range reported on the previous pass; the diff loops compare against it before it is
     * overwritten.
     */
    public int lastFirstPosition;

    public int lastLastPosition;

    /**
     * Range read on the current pass.
     */
    public int firstPosition;

    public int lastPosition;

    public VisibleRangeScrollListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9696, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // All four being zero is the cue in onScrolled to seed the range instead of diffing it.
        lastFirstPosition = 0;
        lastLastPosition = 0;
        firstPosition = 0;
        lastPosition = 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9696, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, recyclerView, Integer.valueOf(newState));
        } else {
            // Scroll state changes do not touch the saved range.
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9696, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
            return;
        }
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            if (llm == null) {
                return;
            }

            // Seeds on the first call, reporting every visible position, e.g. 0..4 calls
            // onItemVisible for 0 to 4; a range of just item 0 also leaves all four at zero, so it
            // is reseeded and reported again each time.
            if (lastFirstPosition == 0 && lastLastPosition == 0 && firstPosition == 0 && lastPosition == 0) {
                firstPosition = llm.findFirstVisibleItemPosition();
                lastPosition = llm.findLastVisibleItemPosition();
                lastFirstPosition = firstPosition;
                lastLastPosition = lastPosition;

                for (int i = lastFirstPosition; i <= lastLastPosition; i++) {
                    onItemVisible(i);
                }
            } else {
                // Reverse layouts flip which scroll sign moves toward higher positions.
                if (!llm.getReverseLayout()) {
                    dispatchVisibilityChanges(llm, dx, dy);
                } else {
                    dispatchVisibilityChangesReversed(llm, dx, dy);
                }
            }
        }
    }

    public final void dispatchVisibilityChanges(LinearLayoutManager linearLayoutManager, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9696, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, linearLayoutManager, Integer.valueOf(dx), Integer.valueOf(dy)});
            return;
        }
        if (linearLayoutManager == null) {
            return;
        }

        // Positive motion is treated as moving to higher positions: walking old first to new last,
        // e.g. old 3..7 and new 5..9 reports 3 and 4 invisible, then 8 and 9 visible.
        if (dy > 0 || dx > 0) {
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            for (int i = lastFirstPosition; i <= lastPosition; i++) {
                if (i < firstPosition) {
                    onItemInvisible(i);
                } else if (i > lastLastPosition) {
                    onItemVisible(i);
                }
            }

            // Saved only after the loop, which needs both old and new bounds.
            lastFirstPosition = firstPosition;
            lastLastPosition = lastPosition;
        } else {
            // Zero movement also lands here; with an unchanged range no position differs and
            // nothing is reported.
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Backward scroll, walked from the higher last position down to the lower first, e.g. old
            // 5..9 and new 3..7 reports 9 and 8 invisible, then 4 and 3 visible.
            for (int i = Math.max(lastLastPosition, lastPosition); i >= Math.min(firstPosition, lastFirstPosition); i--) {
                boolean wasVisible = i >= lastFirstPosition && i <= lastLastPosition;
                boolean isVisible = i >= firstPosition && i <= lastPosition;
                if (wasVisible && !isVisible) {
                    onItemInvisible(i);
                } else if (isVisible && !wasVisible) {
                    onItemVisible(i);
                }
            }

            lastFirstPosition = firstPosition;
            lastLastPosition = lastPosition;
        }
    }

    public final void dispatchVisibilityChangesReversed(LinearLayoutManager linearLayoutManager, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9696, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, linearLayoutManager, Integer.valueOf(dx), Integer.valueOf(dy)});
            return;
        }
        if (linearLayoutManager == null) {
            return;
        }

        // In a reversed layout non-positive motion moves toward higher positions, so it uses the
        // same ascending walk as a forward scroll in a normal layout, zero movement included.
        if (dy <= 0 && dx <= 0) {
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            for (int i = lastFirstPosition; i <= lastPosition; i++) {
                if (i < firstPosition) {
                    onItemInvisible(i);
                } else if (i > lastLastPosition) {
                    onItemVisible(i);
                }
            }

            lastFirstPosition = firstPosition;
            lastLastPosition = lastPosition;
        } else {
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Descending walk from old last to new first, e.g. old 5..9 and new 3..7 reports 9 and
            // 8 invisible, then 4 and 3 visible.
            for (int i = lastLastPosition; i >= firstPosition; i--) {
                if (i > lastPosition) {
                    onItemInvisible(i);
                } else if (i < lastFirstPosition) {
                    onItemVisible(i);
                }
            }

            lastFirstPosition = firstPosition;
            lastLastPosition = lastPosition;
        }
    }

}
