package com.tencent.news.kkvideo.widget.animaddlistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.database.DataSetObserver;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a list adapter whose innermost layer is an {@link ItemInserter} and animates items
 * inserted through {@link #insertItem}: a new row that is on screen grows from zero height and
 * fades in. Inserts made while an earlier row is still animating wait in the {@link InsertQueue}
 * until it is done, so positions stay right.
 */
public class AnimateAdditionAdapter<T> extends BaseAdapter implements WrapperAdapter {
    private static final long INSERT_DURATION_MS = 300;

    @NonNull
    private final BaseAdapter innerAdapter;
    @NonNull
    private final InsertQueue<T> insertQueue;
    @NonNull
    private final Map<Integer, ValueAnimator> runningAnimators = new HashMap<>();
    @Nullable
    private ListView listView;

    @SuppressWarnings("unchecked")
    public AnimateAdditionAdapter(@NonNull BaseAdapter adapter) {
        innerAdapter = adapter;
        BaseAdapter current = adapter;
        while (current instanceof WrapperAdapter) {
            current = ((WrapperAdapter) current).getWrappedAdapter();
        }
        if (!(current instanceof ItemInserter)) {
            throw new IllegalArgumentException("Adapter should implement ItemInserter");
        }
        insertQueue = new InsertQueue<>((ItemInserter<T>) current);
        // The list observes this wrapper, so changes of the wrapped data are handed on.
        innerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * The list whose visible rows are animated; without one, inserts are applied at once.
     */
    public void attachTo(@NonNull ListView listView) {
        this.listView = listView;
    }

    public void insertItem(int position, @NonNull T item) {
        insertQueue.enqueue(Collections.singletonList(new Pair<>(position, item)));
        releaseHiddenPositions();
    }

    /**
     * A row that is not on screen gets no view to animate, so it is released at once (which may
     * apply the inserts that waited for it).
     */
    private void releaseHiddenPositions() {
        for (Integer pos : insertQueue.getPositions()) {
            if (!runningAnimators.containsKey(pos) && !isVisible(pos)) {
                insertQueue.removePosition(pos);
            }
        }
    }

    @NonNull
    public BaseAdapter getInnerAdapter() {
        return innerAdapter;
    }

    @NonNull
    @Override
    public BaseAdapter getWrappedAdapter() {
        return innerAdapter;
    }

    private boolean isVisible(int position) {
        if (listView == null) {
            return false;
        }
        int listPosition = position + listView.getHeaderViewsCount();
        return listPosition >= listView.getFirstVisiblePosition() && listPosition <= listView.getLastVisiblePosition();
    }

    @Override
    public int getCount() {
        return innerAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return innerAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return innerAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return innerAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return innerAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return innerAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return innerAdapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = innerAdapter.getView(position, convertView, parent);
        if (view != null && listView != null && !runningAnimators.containsKey(position)
                && insertQueue.getPositions().contains(position)) {
            animateIn(view, position, parent);
        }
        return view;
    }

    private void animateIn(@NonNull final View view, final int position, @NonNull ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int targetHeight = view.getMeasuredHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        final ViewGroup.LayoutParams layoutParams = params;
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
        view.setAlpha(0f);

        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(INSERT_DURATION_MS);
        animator.addUpdateListener(animation -> {
            layoutParams.height = (Integer) animation.getAnimatedValue();
            view.setAlpha(animation.getAnimatedFraction());
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setAlpha(1f);
                view.requestLayout();
                runningAnimators.remove(position);
                insertQueue.removePosition(position);
                releaseHiddenPositions();
            }
        });
        runningAnimators.put(position, animator);
        animator.start();
    }
}
