/*
 * Shows a full-screen dislike panel for a list item, where the user picks reasons from tappable
 * labels before confirming. setItem binds the item's dislike options into reusable label views in
 * the flow layout. Each label click toggles that label, recolors it, and updates the title count
 * and the button text. When the button is pressed, updateDisLikeOptions writes the visible
 * selected options back into the item before the listener is told. handlePositionOnScreen places
 * the panel below the anchor, above it, or in the middle of the screen, and points a separately
 * added arrow image at the anchor's horizontal center.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ListItemDislikeReasonView extends BaseFullScreenDislikeView implements View.OnClickListener {
    private TextView mDislikeReasonTitle;
    private View mDislikeReasonTitleDivider;
    private TextView mDislikeReasonBtn;
    private FlowLayout mDislikeReasonFlowLayout;
    private List<DislikeOption> mDislikeReasonLabels;
    private Item mItem;

    private ImageView mDislikeArrow;

    /**
     * Free height that must remain on one side of the anchor, beyond the panel's own height,
     * before the panel is placed on that side; if neither side has it, the panel goes to the
     * screen center.
     */
    private int SPACE_HEIGHT = DimenUtils.dpToPx(50);
    /**
     * The arrow is shifted this far into the panel, so the two overlap slightly and leave no
     * visible gap.
     */
    private int ARROW_VERTICAL_OFFSET = DimenUtils.dpToPx(1);
    /**
     * Used both as the panel's left margin and as a vertical shift added to the panel and arrow
     * tops; at zero it changes neither.
     */
    private int REASON_VIEW_OFFSET = 0;

    public ListItemDislikeReasonView(Context context) {
        super(context);
    }

    public ListItemDislikeReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemDislikeReasonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mDislikeReasonTitle = findViewById(ResIds.titleResId);
        mDislikeReasonTitleDivider = findViewById(ResIds.titleDividerResId);
        mDislikeReasonBtn = findViewById(ResIds.reasonBtnResId);
        mDislikeReasonFlowLayout = findViewById(ListResourceIds.cell_dislike_reason_container);
        // The arrow is built in code rather than taken from the layout, so its position is
        // controlled only through setArrowLocation.
        mDislikeArrow = new ImageView(context);
        mDislikeArrow.setId(ListResourceIds.dislike_reason_arrow);
        this.addView(mDislikeArrow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The arrow was added after the panel and would otherwise draw on top of it; bringing the
        // panel forward lets it cover the strip where the arrow overlaps it.
        mDislikeView.bringToFront();
    }

    @Override
    public void initListener() {
        super.initListener();
        mDislikeReasonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are copied into the item only when a listener exists, right before it
                // is notified, so the listener reads the current choice; setItem must have run
                // first so mItem is set.
                if (mDislikeListener != null) {
                    updateDisLikeOptions();
                    mDislikeListener.onDislike(mDislikeReasonBtn);
                }
            }
        });
    }

    public void updateDisLikeOptions() {
        List<DislikeOption> options = new ArrayList<>();
        for (int i = 0; i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            View labelView = mDislikeReasonFlowLayout.getChildAt(i);
            // Hidden labels and labels without a DislikeOption tag are skipped, so reused labels
            // left over from an earlier, longer option list never reach the item.
            if (labelView instanceof TextView && isLabelSelected(labelView) && labelView.getTag() instanceof DislikeOption) {
                options.add(((DislikeOption) labelView.getTag()));
            }
        }
        // When nothing is selected an empty list is stored, which replaces any earlier selection
        // on the item.
        mItem.setSelectedDislikeOption(options);
    }

    private boolean hasSelectReason() {
        for (int i = 0; i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            if (isLabelSelected(mDislikeReasonFlowLayout.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void resetStatus() {
        super.resetStatus();
        // Label colors, button text and title text are restored, so a reused panel shows no count
        // or confirm text from its last use.
        applyReasonFlowTheme();
        ViewUtils.setTextValue(mDislikeReasonBtn, "不感兴趣");
        ViewUtils.setTextValue(mDislikeReasonTitle, "选择理由 为您优化");
    }

    @Override
    public void setItem(Item item, String channel) {
        super.setItem(item, channel);
        this.mItem = item;
        // Label views are reused by index across calls: existing children are rebound and shown,
        // missing ones are inflated, and the surplus is hidden afterwards. For example, with 5
        // children and 3 options, children 0 to 2 are rebound and children 3 and 4 are hidden.
        mDislikeReasonLabels = item.getDislikeOption();

        for (int i = 0; i < mDislikeReasonLabels.size(); i++) {
            View labelView;
            if (i < mDislikeReasonFlowLayout.getChildCount()) {
                labelView = mDislikeReasonFlowLayout.getChildAt(i);
                ViewUtils.setVisibilityValue(labelView, View.VISIBLE);
            } else {
                labelView = LayoutInflater.from(mContext).inflate(NewsListResourceIds.cell_label_item, mDislikeReasonFlowLayout, false);
                mDislikeReasonFlowLayout.addView(labelView);
            }

            if (labelView instanceof TextView) {
                String labelText = getLabelName(i);
                if (!StringUtil.isEmpty(labelText)) {
                    ((TextView) labelView).setText(labelText);
                    labelView.setTag(mDislikeReasonLabels.get(i));
                } else {
                    // An option with an empty name gets no text or new tag and is hidden, so it
                    // can be neither seen nor counted as selected.
                    ViewUtils.setVisibilityValue(labelView, View.GONE);
                }
            }
            labelView.setOnClickListener(this);
            // Every bound label starts unselected, so a newly bound item never inherits a previous
            // selection.
            ViewUtils.setSelectedState(labelView, false);
        }

        //隐藏多出来的标签
        for (int i = mDislikeReasonLabels.size(); i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            View view = mDislikeReasonFlowLayout.getChildAt(i);
            ViewUtils.setVisibilityValue(view, View.GONE);
            ViewUtils.setSelectedState(view, false);
        }
    }

    private String getLabelName(int position) {
        // An empty list or an out-of-range position yields an empty name, which setItem treats as
        // a label to hide.
        if (CollectionUtils.isEmpty(mDislikeReasonLabels) || position >= mDislikeReasonLabels.size()) {
            return "";
        }
        return mDislikeReasonLabels.get(position).getName();
    }

    @Override
    public void onClick(View v) {
        // The label is toggled first, so the count below already includes this click.
        onReasonLabelClicked(v);
        //更新标题
        int selectCount = getSelectedReasonCount();
        if (selectCount == 0) {
            ViewUtils.setTextValue(mDislikeReasonTitle, "选择理由 为您优化");
        } else {
            String text = "已选" + selectCount + "个理由";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The theme color starts at index 2, where the count begins; for 3 selections the text
            // is 已选3个理由 and characters 2 and 3 are colored.
            builder.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDislikeReasonTitle.setText(builder);
        }
    }

    private int getSelectedReasonCount() {
        int count = 0;
        for (int i = 0; i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            if (isLabelSelected(mDislikeReasonFlowLayout.getChildAt(i))) {
                count++;
            }
        }
        return count;
    }

    private boolean isLabelSelected(View view) {
        // A label counts only while visible, so hidden leftover labels never affect the count, the
        // button text or the submitted options.
        return view != null && view.getVisibility() == VISIBLE && view.isSelected();
    }

    private void onReasonLabelClicked(View view) {
        ViewUtils.toggleSelected(view);
        applySingleLabelTheme(view);
        // The button shows the confirm text as soon as any label is selected and returns to the
        // not-interested text when none are.
        mDislikeReasonBtn.setText(hasSelectReason() ? "确认" : "不感兴趣");
    }

    private void applyReasonFlowTheme() {
        if (mDislikeReasonFlowLayout == null) {
            return;
        }
        for (int i = 0; i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            View labelView = mDislikeReasonFlowLayout.getChildAt(i);
            if (labelView instanceof TextView) {
                applySingleLabelTheme(labelView);
                // The background is reapplied together with the text color, so every label follows
                // a skin change.
                SkinHelper.setViewBackgroundRes(labelView, NewsListLayouts.label_background);
            }
        }
    }

    private void applySingleLabelTheme(View labelView) {
        if (labelView instanceof TextView) {
            // Selected labels take attrGroup5 and unselected ones attrGroup4Sub6; calling this
            // after each toggle keeps the color in step with the selection.
            SkinHelper.setTextColorRes((TextView) labelView, isLabelSelected(labelView) ? AttrRes2.attrGroup5 : AttrRes2.attrGroup4Sub6);
        }
    }

    @Override
    public int getDislikeViewLayout() {
        return NewsListResourceIds.cell_item_dislike;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup3Sub2);

        SkinHelper.setViewBackgroundRes(mDislikeView, ResIdsPrimary.bg_corner_ffffff_08_dddddd_05);
        SkinHelper.setImageViewRes(mDislikeArrow, NewsListLayouts.dislike_arrow);

        SkinHelper.setTextColorRes(mDislikeReasonTitle, AttrRes2.attrGroup4Sub6);

        SkinHelper.setTextColorRes(mDislikeReasonBtn, AttrRes2.attrGroup4Sub11);
        SkinHelper.setViewBackgroundRes(mDislikeReasonBtn, AttrRes2.attrGroup5);

        SkinHelper.setViewBackgroundRes(mDislikeReasonTitleDivider, AttrRes2.attrGroup2Sub8);

        // Labels are rethemed here as well as in resetStatus, so after a skin change their color
        // still reflects each label's selection.
        applyReasonFlowTheme();
    }

    @Override
    public void handlePositionOnScreen(@NonNull View anchorView) {
        // The placement is chosen by checking whether the space left after the panel exceeds
        // SPACE_HEIGHT. For example, take a usable height of 2000, anchor bottom 1500, anchor top
        // 1400, panel height 400 and SPACE_HEIGHT 150. Below leaves 100, which is too little.
        // Above leaves 1000, so the panel top is 1000 and the arrow top is 1400 minus
        // ARROW_VERTICAL_OFFSET.
        int screenHeight = ScreenUtils.getUsableHeight();
        // The measured heights and arrow size are used, so this relies on the panel and arrow
        // having been laid out.
        int dislikeViewHeight = mDislikeView.getHeight();
        int iconTop = getAnchorTop(anchorView);
        int iconBottom = getAnchorBottom(anchorView);
        int LARGE_AREA_HEIGHT = SPACE_HEIGHT;
        int dislikeTopMargin;
        int arrowTopMargin;
        if ((screenHeight - iconBottom - dislikeViewHeight > LARGE_AREA_HEIGHT)) {
            //放置在图标的底部，图标下面的区域大于最小的所需空间
            dislikeTopMargin = REASON_VIEW_OFFSET + iconBottom;
            arrowTopMargin = dislikeTopMargin - mDislikeArrow.getHeight() + ARROW_VERTICAL_OFFSET;
            // Placed below, the arrow sits just above the panel top, overlapping it by
            // ARROW_VERTICAL_OFFSET, and is rotated 180 degrees. Placed above, it starts at the
            // anchor top, just inside the panel bottom, with no rotation.
            mDislikeArrow.setRotation(180);
        } else if (iconTop - dislikeViewHeight > LARGE_AREA_HEIGHT) {
            //放置在图标的顶部，图标上面的区域大于最小的所需空间
            dislikeTopMargin = REASON_VIEW_OFFSET + iconTop - dislikeViewHeight;
            arrowTopMargin = iconTop - ARROW_VERTICAL_OFFSET + REASON_VIEW_OFFSET;
            mDislikeArrow.setRotation(0);
        } else {
            //放置在屏幕中间
            dislikeTopMargin = (screenHeight - dislikeViewHeight) / 2;
            arrowTopMargin = screenHeight / 2;
        }
        setDislikeViewLocation(REASON_VIEW_OFFSET, dislikeTopMargin, true);
        // The arrow is centered on the anchor's midpoint: with a mid X of 300 and an arrow 40
        // wide, its left margin is 280.
        int arrowLeftMargin = getAnchorMidX(anchorView) - mDislikeArrow.getWidth() / 2;
        setArrowLocation(arrowLeftMargin, arrowTopMargin);
    }

    private void setArrowLocation(int arrowLeftMargin, int arrowTopMargin) {
        if (mDislikeArrow == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mDislikeArrow.getLayoutParams();
        if (layoutParams == null) {
            // Params are created if missing; the casts rely on FrameLayout params, which the arrow
            // received when it was added in init.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((FrameLayout.LayoutParams) layoutParams).leftMargin = arrowLeftMargin;
        ((FrameLayout.LayoutParams) layoutParams).topMargin = arrowTopMargin;
        mDislikeArrow.setLayoutParams(layoutParams);
    }
}
