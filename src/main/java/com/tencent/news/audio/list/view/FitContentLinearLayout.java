/*
 * Lays out items from a bound list as child views along the layout's orientation, taking only as
 * many as fit within the measured width or height. When onMeasure sees a new main-axis size, it
 * clears everything and addChildren recursively appends the next item through addNextView, summing
 * child sizes with getChildLength after each add. Once the total reaches the available size, the
 * last item added is recorded as redundant and removed, so the shown items stay below the limit.
 * Views are built by the bound function once per item and cached; each method first hands its call
 * to a redirector from PatchRedirectCenter when one is returned.
 */
package com.tencent.news.audio.list.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 根据容器长度，自动添加View，并当内容的长度不小于容器的长度时，移除最后一个元素
 */
public class FitContentLinearLayout<T> extends LinearLayout {

    /**
     * Main-axis size from the last measure that triggered a refill; it starts at 0, so a first
     * measure with size 0 adds no children.
     */
    private int mLength;

    /**
     * Item removed at the end of the last fill; addNextView compares against it by identity so the
     * recursion does not add it again.
     */
    private T mRedundantData;

    /**
     * List set by bindData and held by reference; when it is null or empty, addChildren adds
     * nothing.
     */
    @Nullable
    private List<T> mFullData;
    /**
     * Items currently shown, kept as a prefix of mFullData in order, because addNextView takes the
     * element at index mUsedData.size().
     */
    private List<T> mUsedData;
    /**
     * Views per item, looked up with the item's equals and hashCode, so equal items share one
     * view.
     */
    private Map<T, View> mCachedViewMap;

    /**
     * Builds the view for one item; while it is null, getView returns null and getChildLength
     * skips the item.
     */
    private Func1<T, View> mExchangeViewFun;

    public FitContentLinearLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mFullData = new ArrayList<>();
        mUsedData = new ArrayList<>();
        mCachedViewMap = new HashMap<>();
    }

    public FitContentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mFullData = new ArrayList<>();
        mUsedData = new ArrayList<>();
        mCachedViewMap = new HashMap<>();
    }

    public FitContentLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mFullData = new ArrayList<>();
        mUsedData = new ArrayList<>();
        mCachedViewMap = new HashMap<>();
    }

    /**
     * Children are rebuilt only in onMeasure, and only when the measured main-axis size differs
     * from mLength.
     */
    public void bindData(List<T> fullData, Func1<T, View> exchangeViewFun) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, fullData, exchangeViewFun);
            return;
        }
        mFullData = fullData;
        mExchangeViewFun = exchangeViewFun;

        requestLayout();
    }

    /**
     * Resets the state of one fill; the bound list and view builder stay set.
     */
    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        removeAllViews();
        mRedundantData = null;
        mUsedData.clear();
        mCachedViewMap.clear();
    }

    /**
     * Number of items currently shown, not the size of the bound list.
     */
    public int size() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return mUsedData.size();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Width for a horizontal layout, height otherwise; the size part of the spec is used
        // whatever its mode.
        int size = getOrientation() == LinearLayout.HORIZONTAL ? MeasureSpec.getSize(widthMeasureSpec) : MeasureSpec.getSize(heightMeasureSpec);
        // Refills only on a size change, so repeated measures with the same size keep the current
        // children.
        if (mLength != size) {
            mLength = size;
            // The children, used list, view cache and redundant item are reset before the refill.
            clear();
            addChildren(mLength);
            // The children just changed, so another layout pass is requested after this one.
            requestLayout();
        }
        // Runs after the refill so the new children take part in this measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adds one item per call and recurses while the summed length stays below length. Example,
     * horizontal, no divider, 100 px items, length 300: adds A (0 < 300), B (100 < 300), C (200 <
     * 300); at 300 the else branch removes C, leaving two items at 200 px. If the items run out
     * first, nothing is removed.
     */
    private void addChildren(int length) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, length);
            return;
        }
        if (mFullData == null || mFullData.isEmpty()) {
            return;
        } //当数据为null或数据为空时，停止剩余代码的执行

        if (getChildLength() < length) {
            if (!addNextView()) {
                return;
            } //当并无新元素可以添加时，停止剩余代码的执行

            if (length != mLength) {
                return;
            } //当容器的长度，已经不是上一次递归调用前的长度时，停止剩余代码的执行

            addChildren(length); //递归调用此方法以添加更多的子View
        } else {
            // The last added item pushed the total to or past the limit, so it is recorded here
            // and then taken off.
            mRedundantData = CollectionUtils.lastOrNull(mUsedData);
            removeLastView();
        }
    }

    //直接将下一个元素，添加至容器的末尾，若已经并无新元素可以添加，则返回false
    private boolean addNextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Using the count of shown items as the index picks the next unused element of mFullData.
        T data = CollectionUtils.getOrNull(mFullData, mUsedData.size());

        // A null result means the index ran past the end. The redundant check uses identity, so
        // the item removed earlier in this fill is not re-added and the recursion cannot loop add,
        // remove, add.
        if (data == null || data == mRedundantData) {
            return false;
        } //当下标越界或下一个数据为冗余数据时

        mUsedData.add(data);
        // getView builds and caches the view here; getChildLength reuses it from the cache.
        addView(getView(data));

        return true;
    }

    //计算容器内所有子View的总长度，根据容器是横向还是纵向排列，自动选择计算长度或宽度
    private int getChildLength() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // Each shown item's view is measured with spec 0, which is UNSPECIFIED mode, so the sum is
        // the children's wanted sizes rather than laid-out sizes; one divider size is added per
        // item.
        int length = 0;

        for (int i = 0; i < mUsedData.size(); i++) {
            View view = getView(mUsedData.get(i));

            if (view != null) {
                view.measure(0, 0);

                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    length += view.getMeasuredWidth();

                    // getDividerDrawable exists from API 16 (JELLY_BEAN), so earlier versions
                    // count no divider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getDividerDrawable() != null) {
                        length += getDividerDrawable().getIntrinsicWidth();
                    }
                } else {
                    length += view.getMeasuredHeight();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getDividerDrawable() != null) {
                        length += getDividerDrawable().getIntrinsicHeight();
                    }
                }
            }
        }

        return length;
    }

    private View getView(T data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this, data);
        }
        // The cache is checked first, so a view built once is reused across measures until clear
        // empties the map.
        View view = mCachedViewMap.get(data);

        if (view != null) {
            return view;
        }

        if (mExchangeViewFun == null) {
            return null;
        }

        view = mExchangeViewFun.call(data);
        mCachedViewMap.put(data, view);
        return view;
    }

    //移除掉最后一个View
    private void removeLastView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22969, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Removes the cached view and the first equal entry in mUsedData; mRedundantData stays set
        // until clear, so addNextView skips it for the rest of this fill.
        removeView(getView(mRedundantData));
        mUsedData.remove(mRedundantData);
    }

}
