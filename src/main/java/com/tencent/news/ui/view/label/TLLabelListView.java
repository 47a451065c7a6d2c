/*
 * Shows a row of bottom-left labels for a list item, taking each label view from TLLabelListPool
 * and dropping whatever cannot fit in the measured width. setDataList filters the list and checks
 * whether the current children can be rebound in place by comparing view types. loopAddLabels then
 * binds data, tags each view with its label, wires click routing and sets margins. Each onMeasure
 * sorts the children by showPriority and keeps views from the highest priority down while they
 * fit, removing the rest unless FeatureGate is enabled.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.FeatureGate;
import com.tencent.news.model.pojo.ComposedListItemLeftBottomLabel;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.FontSizePreviewListener;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TLLabelListView extends LinearLayout implements FontSizePreviewListener {
    private Context mContext;
    /**
     * Holds the caller's list object itself: setDataList removes entries from it, and labelMargin
     * reads neighbouring entries from it by index.
     */
    private List<ListItemLeftBottomLabel> mDataList;

    public TLLabelListView(Context context) {
        this(context, null);
    }

    public TLLabelListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TLLabelListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        mContext = context;
    }

    public void setDataList(List<ListItemLeftBottomLabel> dataList) {
        mDataList = dataList;
        // Null or empty input clears every child and stops here, leaving the row blank.
        if (CollectionUtils.isEmpty(mDataList)) {
            removeAllViews();
            return;
        }
        // Null and inactive labels are removed from the passed list itself, so the list must
        // support Iterator.remove and the caller sees it shrink; if nothing survives, the
        // suitability check fails and all children are removed with none added.
        Iterator<ListItemLeftBottomLabel> iterator = mDataList.iterator();
        while (iterator.hasNext()) {
            ListItemLeftBottomLabel label = iterator.next();
            if (label == null || !label.isActive) {
                iterator.remove();
            }
        }

        long start = System.currentTimeMillis();

        // Children are rebound in place only when their count and per-position view types match;
        // otherwise all are dropped and fresh views come from the pool.
        boolean reuseChildren = isCurrentListViewSuit(mDataList);
        if (!reuseChildren) {
            removeAllViews();
        }

        loopAddLabels(reuseChildren);
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(mDataList);
    }

    /**
     * 当前ListView是否多次使用的？简单的判断类型能否对应吧
     */
    private boolean isCurrentListViewSuit(List<ListItemLeftBottomLabel> dataList) {
        // Every child is cast to LabelItemView without a check. Example: children of types [1, 4]
        // match labels resolving to [1, 4], while labels resolving to [4, 1], or a third label,
        // force a rebuild.
        if (!CollectionUtils.isEmpty(dataList) && getChildCount() == dataList.size()) {
            for (int i = 0; i < dataList.size(); i++) {
                ListItemLeftBottomLabel label = dataList.get(i);
                if (label == null) {
                    return false;
                }
                LabelItemView labelItemView = (LabelItemView) getChildAt(i);
                int currentType = labelItemView.getViewType();
                int wishViewType = TLLabelListPool.getInstance().resolveViewType(label);
                if(currentType != wishViewType) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each label child goes to the pool's discard on attach and to recycle on detach;
        // loopAddLabels makes the same discard call before rebinding a reused child.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof LabelItemView) {
                TLLabelListPool.getInstance().discard(mContext, (LabelItemView) view);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof LabelItemView) {
                TLLabelListPool.getInstance().recycle(mContext, (LabelItemView) view);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Trimming runs after the normal measure because it compares children against this view's
        // measured width.
        removeIncompleteDisplayView();
    }

    /**
     * 移除没有完全显示的
     */
    private void removeIncompleteDisplayView() {
        // With a zero width nothing would fit and every label would be removed, so trimming waits
        // until the view has a real width.
        if (getMeasuredWidth() <= 0) {
            return;
        }

        if (FeatureGate.isEnabled()) {
            return ;
        }

        ArrayList<View> sortedViewList = getSortedViewList();
        List<View> viewToRemove = getListToRemove(sortedViewList);
        if (CollectionUtils.isEmpty(viewToRemove)) {
            return;
        }

        // Removed views are not handed back to the pool here; because the child count then differs
        // from the list, the next setDataList rebuilds the row.
        for (View view : viewToRemove) {
            removeView(view);
            boolean isLabel = view.getTag() instanceof ListItemLeftBottomLabel;
        }
    }

    @NonNull
    private ArrayList<View> getSortedViewList() {
        ArrayList<View> arrayList = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            arrayList.add(getChildAt(i));
        }
        // Sorts ascending by showPriority, so the highest priority ends last and is offered space
        // first by the backward walk. Example: children 0, 1, 2 with priorities 1, 3, 2 sort to
        // [0, 2, 1]. Views whose tag is not a label compare as equal to everything.
        Collections.sort(arrayList, (left, right) -> {
            if (right.getTag() instanceof ListItemLeftBottomLabel &&
                    left.getTag() instanceof ListItemLeftBottomLabel) {
                int diff = ((ListItemLeftBottomLabel) left.getTag()).showPriority -
                        ((ListItemLeftBottomLabel) right.getTag()).showPriority;
                // Equal priorities put the later child first, so the walk from the end places the
                // leftmost labels first and trims from the right.
                return diff != 0 ? diff : indexOfChild(right) - indexOfChild(left);
            }
            return 0;
        });
        return arrayList;
    }

    /**
     * 计算需要移除的View列表
     */
    private List<View> getListToRemove(@NonNull ArrayList<View> arrayList) {
        int viewWidth = getMeasuredWidth();
        // 已放下的子View中最大的下标
        int maxIndexOfSpecChild = -1;
        // 已放下的子View占用的宽度
        int widthSpecChild = 0;
        // Walks the sorted list from the end, highest priority first, and returns the
        // lower-priority head that must go; returns null when every view fits. Example: width 300
        // and expected widths 120, 100, 150 in walk order: 120 and 100 fit (220 used), and 150
        // exceeds the 80 left, so the else branch decides that view's fate.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            View view = arrayList.get(i);
            int oldWidth = view.getMeasuredWidth();
            // Measures with the largest size a MeasureSpec can carry and an unspecified height, so
            // expectedWidth is the view's natural width plus its horizontal margins.
            view.measure(MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST), 0);
            int expectedWidth = view.getMeasuredWidth() + ViewUtils.getLeftMargin(view) + ViewUtils.getRightMargin(view);
            int indexOfChild = indexOfChild(view);
            if (expectedWidth <= viewWidth - widthSpecChild) {
                widthSpecChild += expectedWidth;
                if (maxIndexOfSpecChild < indexOfChild) {
                    maxIndexOfSpecChild = indexOfChild;
                }
            } else {
                // 组合标签放不下时, 限制其文字最大宽度并保留它
                if(view.getTag() instanceof ComposedListItemLeftBottomLabel) {
                    // A composed label is cast to TLTextLabelView; its text is capped to the
                    // remaining width and only views sorted before it are removed.
                    TLTextLabelView textLabel = (TLTextLabelView) view;
                    textLabel.setContentTextMaxWidth(viewWidth - widthSpecChild);
                    return arrayList.subList(0, i);
                }
                // 放不下时, 若该View仍可在剩余宽度内显示且下标大于已放下的子View, 则保留它
                if (LabelVisibility.shouldShowLabel(view, viewWidth - widthSpecChild) && indexOfChild
                        > maxIndexOfSpecChild) {
                    // 将改变的width复原为真实宽度中.
                    view.measure(MeasureSpec.makeMeasureSpec(oldWidth, MeasureSpec.AT_MOST), 0);
                    return arrayList.subList(0, i);
                }
                // Otherwise this view and every lower-priority view before it in the sorted list
                // are removed.
                return arrayList.subList(0, i + 1);
            }
        }
        return null;
    }

    private void loopAddLabels(boolean reuseChildren) {
        // Child i always corresponds to mDataList entry i, which the reuse path relies on after
        // isCurrentListViewSuit has checked counts and types.
        for (int i = 0; i < mDataList.size(); i++) {
            ListItemLeftBottomLabel label = mDataList.get(i);
            LabelItemView labelItemView;
            if (reuseChildren) {
                labelItemView = (LabelItemView) getChildAt(i);
                TLLabelListPool.getInstance().discard(mContext, labelItemView);
            } else {
                labelItemView = TLLabelListPool.getInstance().obtain(mContext, label);
                addView((View) labelItemView);
            }
            labelItemView.setData(label);
            // getSortedViewList and getListToRemove read this tag to find each view's priority and
            // whether it is a composed label.
            labelItemView.getView().setTag(label);

            if (!StringUtil.isEmpty(label.jumpUrl)) {
                labelItemView.getView().setClickable(true);
                TouchAreaUtils.expandTouchAreasUniform(DimenUtils.getPixelSize(ResourceIds.labelTouchExpand), labelItemView.getView());
                // The click opens jumpUrl through the router, bracketed by the event collector's
                // before and after calls for the clicked view.
                labelItemView.getView().setOnClickListener(v -> {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    RouterFacade.requestFromString(getContext(), label.jumpUrl)
                            .open();
                    EventCollector.getInstance().onViewClicked(v);
                });
            } else {
                // Reset explicitly because a reused or pooled view may still be clickable from an
                // earlier label.
                labelItemView.getView().setClickable(false);
            }

            labelMargin(i, label, (View) labelItemView);
        }
    }

    private void labelMargin(int i, ListItemLeftBottomLabel label, View labelItemView) {
        // A small right gap is used unless the label is last, opts out, or is followed by a
        // head-images label. Example [A, H(head images), B]: A gets 0 because H follows, H gets
        // the headImagesRightMargin dimension because B follows, and B gets 0 as the last label.
        boolean showRightMargin = i != mDataList.size() - 1 && label != null && !label.isHasNotRightMargin();
        boolean headImage = false;
        if (i < mDataList.size() - 1) {
            ListItemLeftBottomLabel nextLabel = mDataList.get(i + 1);
            if (nextLabel != null) {
                showRightMargin = nextLabel.isHeadImages() ? false : showRightMargin;
            }
            if (label.isHeadImages()) {
                headImage = nextLabel != null ? true : false;
            }
        }

        // A CP-certification label is pulled left by the small size so it overlaps the gap before
        // it; every other label gets a left margin of 0.
        if (label != null && label.isCpCertification()) {
            ViewUtils.setLeftMargin(labelItemView, -LabelSizes.getSmallSize());
        } else {
            ViewUtils.setLeftMargin(labelItemView, 0);
        }


        if (headImage) {
            ViewUtils.setRightMarginFromDimen(labelItemView, ResourceIds.headImagesRightMargin);
        } else {
            ViewUtils.setRightMargin(labelItemView, showRightMargin ? LabelSizes.getSmallSize() : 0);
        }
    }

    @Override
    public void refreshFontSizePreview(float scale, float sizeScale) {
        // Font-size preview changes are only forwarded to children that implement the listener
        // themselves.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof FontSizePreviewListener) {
                ((FontSizePreviewListener) child).refreshFontSizePreview(scale, sizeScale);
            }
        }
    }
}
