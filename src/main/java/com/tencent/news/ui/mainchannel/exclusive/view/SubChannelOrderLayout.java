/*
 * Places channel buttons supplied by an adapter in one horizontal row whose sizes are derived from
 * the available width. setAdapter pulls a view for each position (ChannelOrderAdapter builds
 * TextView buttons and labels them through setDragBtnText). onMeasure splits the width into six
 * equal slots with a wider last slot and records childTopOffset, mLastChildCenterX and
 * mTipsLength. onLayout then reads those fields to place the children left to right, and the
 * getters expose them, so they hold meaningful values only after a measure pass. When
 * PatchRedirectCenter returns a redirector, each body hands the call to it and does not run its
 * normal code.
 */
package com.tencent.news.ui.mainchannel.exclusive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.Layouts;
import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.menusetting.view.DragDropGridView;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class SubChannelOrderLayout extends FrameLayout {
    private static String TAG;
    /**
     * Pixel text sizes resolved once in the static initializer; setDragBtnText picks one of them
     * according to the label length.
     */
    public static final int TEXT_SIZE_BIG;
    public static final int TEXT_SIZE_MID;
    public static final int TEXT_SIZE_SMALL;
    private BaseAdapter mAdapter;
    /**
     * Three times horizonMargin. It is the gap after the fourth child and is subtracted once from
     * the width in onMeasure.
     */
    public int biggerHorizonMargin;
    private Context mContext;
    /**
     * Ordinary 4dp gap between neighbours; onMeasure reserves four of these gaps when it divides
     * the width.
     */
    public int horizonMargin;
    public int itemHeight;
    public int itemWidth;
    /**
     * Called at the end of every onMeasure that has children, after the tip values have been
     * recomputed.
     */
    public LayoutListener mLayoutListener;
    public int verticalMargin;
    /**
     * Half of the last child's measured width, that is its center measured from its own left edge,
     * not from this layout's left edge.
     */
    private int mLastChildCenterX;
    /**
     * Set in onMeasure to mLastChildCenterX plus one normal child width plus 2.5 horizon margins,
     * truncated to an int.
     */
    private int mTipsLength;
    /**
     * Half the height difference between the last child and the others; onLayout moves every child
     * except the last down by this amount so all share one vertical center.
     */
    private int childTopOffset;

    /**
     * View holder kept as the tag of each inflated item, so getView can reuse a convertView
     * without calling findViewById again; the static accessors read and write its single field.
     */
    public static class DragButtonHolder {
        public TextView textView;

        public DragButtonHolder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6219, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public static TextView getTextView(DragButtonHolder holder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6219, (short) 4);
            if (redirector != null) {
                return (TextView) redirector.redirect((short) 4, holder);
            }
            return holder.textView;
        }

        public static TextView setTextView(DragButtonHolder holder, TextView textView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6219, (short) 3);
            if (redirector != null) {
                return (TextView) redirector.redirect((short) 3, holder, textView);
            }
            holder.textView = textView;
            return textView;
        }
    }

    /**
     * Adapter for the layout: it keeps its own ArrayList of channels, filled by updateChannels,
     * and binds each channel to a drag-button TextView.
     */
    public static class ChannelOrderAdapter extends DragDropGridView.DragAdapter {
        public ArrayList<ChannelInfo> channelList;
        public Context context;

        public ChannelOrderAdapter(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, context);
                return;
            }
            this.channelList = new ArrayList<>();
            this.context = context;
        }

        @Override // com.tencent.news.ui.menusetting.view.DragDropGridView.DragAdapter
        public boolean canMoveTo(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 10);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 10, this, position);
            }
            return false;
        }

        @Override // android.widget.Adapter
        public int getCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this);
            }
            return this.channelList.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 4);
            if (redirector != null) {
                return redirector.redirect((short) 4, this, position);
            }
            // The position indexes the list directly, so a value outside 0 to getCount()-1 throws
            // IndexOutOfBoundsException.
            return this.channelList.get(position);
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 5);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 5, this, position);
            }
            // Every item reports id 0; getView passes this id on to EventCollector.
            return 0L;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 6);
            if (redirector != null) {
                return (View) redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            View inflate;
            DragButtonHolder dragButtonHolder;
            // A null convertView means a new item, so it is inflated unattached (parent given,
            // attach false) and its holder is cached in the tag. Otherwise the holder is read back
            // from that tag, so convertView must be a view this adapter produced.
            if (convertView == null) {
                inflate = LayoutInflater.from(this.context).inflate(ListItemLayouts.subChannelDragItem, parent, false);
                dragButtonHolder = new DragButtonHolder();
                DragButtonHolder.setTextView(dragButtonHolder, (TextView) inflate.findViewById(ResIds.dragBtnText));
                inflate.setTag(dragButtonHolder);
            } else {
                inflate = convertView;
                dragButtonHolder = (DragButtonHolder) convertView.getTag();
            }
            ChannelInfo channelInfo = (ChannelInfo) getItem(position);
            SubChannelOrderLayout.setDragBtnText(DragButtonHolder.getTextView(dragButtonHolder), channelInfo.getChannelName());
            // The last position gets the lastChannel colour and background. Every other position
            // gets the regular pair, which also restores a reused view that used to be last.
            if (position == getCount() - 1) {
                SkinUtil.setTextColor(DragButtonHolder.getTextView(dragButtonHolder), ResColors.lastChannelText);
                SkinUtil.setBackground(DragButtonHolder.getTextView(dragButtonHolder), com.tencent.news.Drawables.lastChannelBg);
            } else {
                SkinUtil.setTextColor(DragButtonHolder.getTextView(dragButtonHolder), ResColors.channelText);
                SkinUtil.setBackground(DragButtonHolder.getTextView(dragButtonHolder), com.tencent.news.res.ResDrawables.channelBg);
            }
            // Reports the bind with the original convertView, which is null for a newly inflated
            // item.
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return inflate;
        }

        @Override // com.tencent.news.ui.menusetting.view.DragDropGridView.DragAdapter
        public View inflateItemView(Object draggedItem, View originalView, ViewGroup parent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 8);
            if (redirector != null) {
                return (View) redirector.redirect((short) 8, this, draggedItem, originalView, parent);
            }
            return null;
        }

        @Override // com.tencent.news.ui.menusetting.view.DragDropGridView.DragAdapter
        public int resolveViewType(Object item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 9);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 9, this, item);
            }
            return 0;
        }

        /**
         * Replaces the adapter's contents with a copy of the given elements. It does not notify
         * observers; the layout shows the new channels once setAdapter notifies and rebinds the
         * children.
         */
        public void updateChannels(List<ChannelInfo> channelList) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6218, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, channelList);
                return;
            }
            this.channelList.clear();
            this.channelList.addAll(channelList);
        }
    }

    /**
     * Fired from inside onMeasure, so an implementation runs on every measure pass and can read
     * getLastChildCenterX and getTipsWidth there.
     */
    public interface LayoutListener {
        void onLayoutChanged();
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            // the patched initializer leaves the sizes at their defaults
            TEXT_SIZE_BIG = 0;
            TEXT_SIZE_MID = 0;
            TEXT_SIZE_SMALL = 0;
        } else {
            TAG = "SubChannelOrderLayout";
            // DimenUtils returns these sizes in pixels, which matches the pixel unit
            // setDragBtnText uses for setTextSize.
            TEXT_SIZE_BIG = DimenUtils.getDimens(ResourceIds.dragTextBig);
            TEXT_SIZE_MID = DimenUtils.getDimens(ResourceIds.dragTextMid);
            TEXT_SIZE_SMALL = DimenUtils.getDimens(ResourceIds.dragTextSmall);
        }
    }

    /**
     * All three constructors reset the measure-time fields to 0 and then run init; the other two
     * first pass the attributes and the style to FrameLayout.
     */
    public SubChannelOrderLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mLastChildCenterX = 0;
        this.mTipsLength = 0;
        this.childTopOffset = 0;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        this.mContext = context;
        // With dp2px(4) giving 12 px, horizonMargin is 12 px and biggerHorizonMargin is 36 px.
        this.horizonMargin = DimenUtils.dp2px(4);
        this.verticalMargin = DimenUtils.dp2px(10);
        this.biggerHorizonMargin = this.horizonMargin * 3;
    }

    /**
     * Sets the label text and its pixel size; a null string is shown as empty, and a null view
     * makes the call do nothing.
     */
    public static void setDragBtnText(TextView textView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, textView, str);
            return;
        }
        if (textView == null) {
            return;
        }
        float textSize;
        String nullToEmpty = StringUtil.nullToEmpty(str);
        float bigSize = TEXT_SIZE_BIG;
        // The cut-off length is the remote maximum, but never less than 3. With max 5, "ABCDEFG"
        // becomes "ABCDE" at TEXT_SIZE_SMALL, and a five-letter name is also SMALL because its
        // length is >= max. With max 6, a five-letter name gets TEXT_SIZE_MID, while four letters
        // or fewer keep TEXT_SIZE_BIG.
        int max = Math.max(3, RemoteValueConfig.getChannelMaxTextCount());
        if (nullToEmpty.length() >= max) {
            nullToEmpty = nullToEmpty.substring(0, max);
            textSize = TEXT_SIZE_SMALL;
        } else {
            textSize = nullToEmpty.length() > 4 ? TEXT_SIZE_MID : bigSize;
        }
        textView.setText(nullToEmpty);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are applied as raw pixels and are not
        // scaled like sp.
        textView.setTextSize(0, textSize);
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Rebinds each existing child in place by passing it as convertView, so getView applies
        // the skin colours and backgrounds again without inflating; nothing happens before
        // setAdapter or while there are no children.
        if (getChildCount() > 0 && this.mAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                this.mAdapter.getView(i, getChildAt(i), this);
            }
        }
    }

    /**
     * Returns the value from the last measure pass, or 0 before the first one.
     */
    public int getLastChildCenterX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return this.mLastChildCenterX;
    }

    /**
     * Width from the last child's center across one normal child plus 2.5 margins, as of the last
     * measure; 0 until then.
     */
    public int getTipsWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return this.mTipsLength;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t),
                    Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        // Children are placed from x = 0, each followed by its gap; the row ignores l, t, r and b
        // and relies on the sizes onMeasure set.
        int childCount = getChildCount();
        int left = 0;
        for (int index = 0; index < childCount; index++) {
            int margin = this.horizonMargin;
            View childAt = getChildAt(index);
            // a wider gap follows the fourth child
            if (index == 3) {
                margin = this.biggerHorizonMargin;
            }
            // 8 is View.GONE: a gone child gets a zero-size frame at the current x, and neither
            // its width nor its gap is added, so the following children close up.
            if (childAt.getVisibility() != 8) {
                // The last child is the tallest, so it sits at top 0; the others are moved down by
                // childTopOffset.
                if (index == childCount - 1) {
                    int right = left + childAt.getMeasuredWidth();
                    childAt.layout(left, 0, right, childAt.getMeasuredHeight());
                    left = right + margin;
                } else {
                    int right = left + childAt.getMeasuredWidth();
                    int top = this.childTopOffset;
                    childAt.layout(left, top, right, top + childAt.getMeasuredHeight());
                    left = right + margin;
                }
            } else {
                childAt.layout(left, 0, left, 0);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        int childCount = getChildCount();
        // With no children, FrameLayout's own measurement is used and the listener is not called.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int i = 0;
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // six items share the width; the last one is a little wider
        int childWidth = (size - this.horizonMargin * 4 - this.biggerHorizonMargin - DimenUtils.dp2px(7)) / 6;
        // Worked example at 1080 px width with dp2px(4) = 12 and dp2px(7) = 21: childWidth =
        // (1080-48-36-21)/6 = 162 and childHeight = (int)(162*0.56) = 90. The last child is 183
        // wide and 102 tall, which gives childTopOffset = 6, mLastChildCenterX = 91 and
        // mTipsLength = (int)(91+162+30) = 283.
        int childHeight = (int) (childWidth / 100.0f * 56.0f);
        while (i < childCount) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                // 1073741824 is MeasureSpec.EXACTLY, so every child is forced to the computed size
                // whatever its layout params say.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(childWidth, 1073741824);
                int measureSpec2 = View.MeasureSpec.makeMeasureSpec(childHeight, 1073741824);
                // Only the last child is widened by 7dp. Its height becomes size2, which later
                // also becomes this layout's requested height.
                if (i == childCount - 1) {
                    int lastWidth = childWidth + DimenUtils.dp2px(7);
                    size2 = (int) (lastWidth / 100.0f * 56.0f);
                    measureSpec2 = View.MeasureSpec.makeMeasureSpec(size2, 1073741824);
                    measureSpec = View.MeasureSpec.makeMeasureSpec(lastWidth, 1073741824);
                    this.childTopOffset = (size2 - childHeight) / 2;
                    this.mLastChildCenterX = lastWidth / 2;
                    this.mTipsLength = (int) (this.mLastChildCenterX + childWidth + this.horizonMargin * 2.5f);
                }
                childAt.measure(measureSpec, measureSpec2);
            }
            i++;
        }
        // The listener runs after the tip values are updated but before this view's own dimensions
        // are set.
        LayoutListener layoutListener = this.mLayoutListener;
        if (layoutListener != null) {
            layoutListener.onLayoutChanged();
        }
        // The height comes from size2, which is the last child's height when one exists, rather
        // than from the incoming height; resolveSize still fixes or caps it according to the spec
        // mode.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size2, heightMeasureSpec));
    }

    public void setAdapter(BaseAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, adapter);
            return;
        }
        // The adapter is used at once, so it must not be null.
        this.mAdapter = adapter;
        this.mAdapter.notifyDataSetChanged();
        // The existing child at each index is offered as convertView; it is null past the current
        // children, which makes the adapter inflate. Only views without a parent are added, so a
        // rebound child that is already attached is not added twice, and children at indexes past
        // getCount stay in place.
        for (int i = 0; i < this.mAdapter.getCount(); i++) {
            View childAt = getChildAt(i);
            View view = this.mAdapter.getView(i, childAt, this);
            if (view.getParent() == null) {
                addView(view);
            }
        }
        // Triggers a new measure and layout, so new children get sized and positioned and the
        // listener fires again.
        requestLayout();
    }

    public void setOnLayoutListener(LayoutListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        this.mLayoutListener = listener;
    }

    public SubChannelOrderLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mLastChildCenterX = 0;
        this.mTipsLength = 0;
        this.childTopOffset = 0;
        init(context);
    }

    public SubChannelOrderLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6220, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mLastChildCenterX = 0;
        this.mTipsLength = 0;
        this.childTopOffset = 0;
        init(context);
    }
}
