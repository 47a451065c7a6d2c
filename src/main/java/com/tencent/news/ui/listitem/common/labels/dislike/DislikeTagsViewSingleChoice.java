/*
 * Single-choice dislike reason panel built from a title, a divider, a back icon and a FlowLayout
 * of reason labels. init inflates the layout into this view, sends a click anywhere on the panel
 * to the listener's onBackClick, and applies skin colors. setData fills the flow layout from
 * option.menuItems, reusing existing label views and inflating only extra ones, then hides
 * leftovers. Each label is tagged with its DislikeOption, so a click hands that option to
 * onReasonClick. setOnBtnClickListener must be called before the panel can be clicked, because the
 * panel's click handler calls the listener directly.
 */
package com.tencent.news.ui.listitem.common.labels.dislike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.model.pojo.NewDislikeOption;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.FlowLayout;

import java.util.List;

/**
 * 新不喜欢面板，单项选择
 */
public class DislikeTagsViewSingleChoice extends LinearLayout {

    //not like reason
    private FlowLayout mDislikeReasonFlowLayout;
    /**
     * May be null until setOnBtnClickListener is called; reason clicks are ignored while it is
     * null.
     */
    private DislikeChoiceListener onBtnClickListener;
    //不感兴趣列表
    private List<DislikeOption> mDislikeReasonLabels;
    private TextView mTvTitle;
    /**
     * 分隔线
     */
    private View mDivideView;
    /**
     * 返回不喜欢面板的按钮
     */
    private IconFontView mBtnBack;
    /**
     * Applied to the divider in init, leaving it at 10% opacity.
     */
    public static final float DIVIDE_ALPHA = 0.1f;

    public DislikeTagsViewSingleChoice(Context context) {
        super(context);
        init();
    }

    /**
     * Called only from init, so it styles only the children the flow layout holds at that moment,
     * not labels that setData inflates later.
     */
    private void applyReasonFlowTheme() {
        if (mDislikeReasonFlowLayout == null) {
            return;
        }
        for (int i = 0, count = mDislikeReasonFlowLayout.getChildCount(); i < count; i++) {
            View view = mDislikeReasonFlowLayout.getChildAt(i);
            if (view instanceof TextView) {
                SkinHelper.setTextColorRes((TextView) view, AttrRes2.dislikePanelColor);
                SkinHelper.setViewBackgroundRes(view, NewsListDrawables.dislikeReasonBackground);
            }
        }
    }

    private void applyTheme() {
        SkinHelper.setTextColorRes(mTvTitle, AttrRes2.dislikePanelColor);
        SkinHelper.setTextColorRes(mBtnBack, AttrRes2.dislikePanelColor);
        SkinHelper.setViewBackgroundRes(mDivideView, AttrRes2.dislikePanelColor);
        ViewUtils.setBoldFont(mTvTitle);
        applyReasonFlowTheme();
    }

    /**
     * Returns an empty string when the list is null or empty or pos is past its end, for example
     * pos 3 with three labels; setData hides a label with an empty name.
     */
    private String getLabelName(int pos) {
        if (!CollectionUtils.isEmpty(mDislikeReasonLabels) && pos < mDislikeReasonLabels.size()) {
            return mDislikeReasonLabels.get(pos).getName();
        }
        return "";
    }

    private void init() {
        // Inflated with this as the root, so view is this panel itself, and the listener set on it
        // below covers the whole panel.
        View view = LayoutInflater.from(getContext()).inflate(NewsListResourceIds.dislikeTagsViewSingleChoice, this);
        mDislikeReasonFlowLayout = (FlowLayout) findViewById(ListResourceIds.flReason);
        mTvTitle = (TextView) findViewById(ResIds.tvTitle);
        mDivideView = findViewById(ResIds.divide);
        mDivideView.setAlpha(DIVIDE_ALPHA);
        mBtnBack = (IconFontView) findViewById(ListResourceIds.reason_back_another);
        // A non-clickable icon does not consume the touch, so taps on it reach the panel's
        // listener, which reports the back click.
        mBtnBack.setClickable(false);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onBackClick();
            }
        });
        applyTheme();
    }

    public void setData(NewDislikeOption option) {
        mDislikeReasonLabels = option.menuItems;
        // option.menuItems must not be null; the loop walks the same list that getLabelName reads.
        for (int i = 0; i < mDislikeReasonLabels.size(); i++) {
            View view;
            // Reuses child i when it exists and shows it again, since an earlier call may have
            // hidden it. For example, with 5 children and 3 items, children 0 to 2 are reused and
            // 3 to 4 are hidden by the loop below.
            if (i < mDislikeReasonFlowLayout.getChildCount()) {
                view = mDislikeReasonFlowLayout.getChildAt(i);
                ViewUtils.setVisibilityValue(view, View.VISIBLE);
            } else {
                view = LayoutInflater.from(getContext()).inflate(NewsListResourceIds.dislikeReasonLabel, mDislikeReasonFlowLayout, false);
                mDislikeReasonFlowLayout.addView(view);
            }
            if (view instanceof TextView) {
                String labelName = getLabelName(i);
                if (StringUtil.isEmpty(labelName)) {
                    ViewUtils.setVisibilityValue(view, View.GONE);
                } else {
                    ((TextView) view).setText(labelName);
                    // The tag carries the option that the click listener passes to onReasonClick.
                    view.setTag(mDislikeReasonLabels.get(i));
                }
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onReasonClick((DislikeOption) v.getTag(), v);
                    }
                }
            });
        }
        // Leftover children from a longer earlier list are hidden, not removed, so a later setData
        // can reuse them.
        for (int i = mDislikeReasonLabels.size(); i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            ViewUtils.setVisibilityValue(mDislikeReasonFlowLayout.getChildAt(i), View.GONE);
        }
        ViewUtils.setTextValue(mTvTitle, option.menuName);
    }

    public void setDividerGone() {
        ViewUtils.setVisibilityValue(mDivideView, View.GONE);
    }

    public void setOnBtnClickListener(DislikeChoiceListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Callbacks from the panel: onReasonClick gets the chosen option and the tapped label;
     * onBackClick fires for a click on the panel outside a label.
     */
    public interface DislikeChoiceListener {
        void onReasonClick(DislikeOption mDislikeLabelData, View clickedView);

        void onBackClick();
    }
}
