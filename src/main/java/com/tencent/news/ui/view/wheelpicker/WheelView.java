package com.tencent.news.ui.view.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * Desc: 滚轮选择控件
 * <p>
 * A list of visibleCount rows whose middle row is the selected item. The adapter pads the items
 * with blank rows (visibleCount / 2 above and below), so adapter position i at the top puts item i
 * in the middle. When a scroll comes to rest the list snaps to the nearest row and the listener
 * hears the item now in the middle.
 */
public class WheelView<T> extends ListView {

    /**
     * Hears the item that comes to the middle row, with its index in the data.
     */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private int visibleCount = 3;
    private WheelPickerAdapter<T> wheelAdapter;
    private List<T> wheelData;
    private OnWheelItemSelectedListener<T> selectedListener;
    private boolean clickToPosition = false;
    private int currentIndex = -1;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToNearest();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(WheelPickerAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        adapter.setVisibleCount(visibleCount);
        if (wheelData != null) {
            adapter.setItems(wheelData);
        }
        adapter.setItemClickListener(index -> {
            // Blank rows report -1 and are ignored.
            if (clickToPosition && index >= 0) {
                setSelection(index);
            }
        });
        setAdapter(adapter);
        if (currentIndex >= 0) {
            setSelection(currentIndex);
        }
    }

    public void setWheelData(List<T> data) {
        this.wheelData = data;
        if (wheelAdapter != null) {
            wheelAdapter.setItems(data);
        }
    }

    public void setWheelSize(int visibleCount) {
        // An even count has no middle row, so it is raised to the next odd one.
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        if (wheelAdapter != null) {
            wheelAdapter.setVisibleCount(this.visibleCount);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.selectedListener = listener;
    }

    /**
     * Whether a tap on an item turns the wheel to that item.
     */
    public void setClickToPosition(boolean clickToPosition) {
        this.clickToPosition = clickToPosition;
    }

    public int getSelectedIndex() {
        return currentIndex;
    }

    public T getSelectedItem() {
        if (wheelData == null || currentIndex < 0 || currentIndex >= wheelData.size()) {
            return null;
        }
        return wheelData.get(currentIndex);
    }

    /**
     * Turns the wheel so that the item at index (in the data) is in the middle row.
     */
    @Override
    public void setSelection(int index) {
        super.setSelection(index);
        onIndexSelected(index);
    }

    private void snapToNearest() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int position = getFirstVisiblePosition();
        // More than half of the top row scrolled away: the next row comes to the top.
        if (first.getHeight() > 0 && -first.getTop() > first.getHeight() / 2) {
            position++;
        }
        setSelection(position);
    }

    private void onIndexSelected(int index) {
        if (wheelData == null || wheelData.isEmpty()) {
            currentIndex = index;
            return;
        }
        index = Math.max(0, Math.min(index, wheelData.size() - 1));
        currentIndex = index;
        if (wheelAdapter != null) {
            wheelAdapter.setSelectedIndex(index);
        }
        if (selectedListener != null) {
            selectedListener.onItemSelected(index, wheelData.get(index));
        }
    }
}
