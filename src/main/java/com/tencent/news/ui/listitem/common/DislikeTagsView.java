/*
 * Shows a panel of selectable dislike-reason labels in a flow layout, with a title, a back button
 * and a commit button, and reports the chosen reasons through DislikeCallback. The constructor
 * runs init, which inflates the layout, wires both buttons and applies the skin. setData then
 * fills or reuses one TextView label per menu item and tags each label with its DislikeOption.
 * Each label uses this view as its click listener, so a tap toggles the label, recolors it and
 * re-checks whether commit is enabled. Commit gathers the visible, selected, tagged labels in
 * child order and passes them to onCommit. Every method first asks PatchRedirectCenter for a
 * redirector; if one is returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.model.pojo.NewDislikeOption;
import com.tencent.news.news.list.ListDrawables;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.FlowLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  列表 不喜欢
 */
public class DislikeTagsView extends LinearLayout implements View.OnClickListener {
    /**
     * Opacity given to the divider in init; applyTheme later changes only the divider's
     * background, so this alpha stays.
     */
    public final static float DIVIDE_ALPHA = 0.1f;
    private FlowLayout mDislikeReasonFlowLayout;
    private TextView mTvTitle;
    private View mDivideView;
    private ImageView mBtnBack;
    private TextView mBtnCommit;
    /**
     * Both the back handler and a commit with a selection call this without a null check, so it
     * must be set before either button can be clicked.
     */
    private DislikeCallback onBtnClickListener;
    /**
     * The list from the latest setData call; getLabelName reads names from it by child index, so
     * label i matches item i.
     */
    private List<DislikeOption> mDislikeReasonLabels;

    /**
     * onCommit only runs when isCanCommit is true and builds its list with the same filter, so the
     * list it receives always holds at least one option.
     */
    public interface DislikeCallback {
        void onCommit(List<DislikeOption> list);

        void onBackClick();
    }

    public DislikeTagsView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    /**
     * Recolors each TextView label by its selection state and resets its background; any other
     * kind of child is left as it is.
     */
    private void applyReasonFlowTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (mDislikeReasonFlowLayout == null) {
            return;
        }
        for (int i = 0; i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            View childAt = mDislikeReasonFlowLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                applySingleLabelTheme(childAt);
                SkinHelper.setViewBackgroundRes(childAt, ListDrawables.dislikeLabelBackground);
            }
        }
    }

    /**
     * Because the color follows isLabelSelected, a label that is not visible gets the primary
     * color even if its selected flag is set.
     */
    private void applySingleLabelTheme(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view);
            return;
        }
        if (view instanceof TextView) {
            SkinHelper.setTextColorRes((TextView) view,
                    isLabelSelected(view) ? ResColors.textSelected : ResColors.textPrimary);
        }
    }

    /**
     * Returns "" when the list is null or empty, or when index is at or past its end (for example
     * index 3 with three items); setData hides a label whose name comes back empty.
     */
    private String getLabelName(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, index);
        }
        if (CollectionUtils.isEmpty(mDislikeReasonLabels)
                || index >= mDislikeReasonLabels.size()) {
            return "";
        }

        return mDislikeReasonLabels.get(index).getName();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(ListLayouts.dislikeTagsView, this);

        mDislikeReasonFlowLayout = findViewById(ListIds.dislikeReasonFlowLayout);
        mTvTitle = findViewById(ResIds.dislikeTitle);
        mDivideView = findViewById(ResIds.divider);
        mDivideView.setAlpha(DIVIDE_ALPHA);
        mBtnBack = findViewById(ListIds.dislikeBackButton);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27113, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DislikeTagsView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27113, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                onBtnClickListener.onBackClick();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        mBtnCommit = findViewById(ResIds.commitButton);
        mBtnCommit.setTextColor(Color.parseColor("#D5DADE"));
        // No label is selected yet, so commit starts in the disabled color.
        mBtnCommit.setClickable(false);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27114, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DislikeTagsView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27114, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The handler checks the selection again, so a click while nothing is selected
                // only records the click events and never calls onCommit.
                if (isCanCommit()) {
                    // 回调
                    List<DislikeOption> list = new ArrayList<>();
                    DislikeOption dislikeOption;
                    // Children are read in order, so the list follows the on-screen label order,
                    // and only visible, selected labels tagged with a DislikeOption are included.
                    for (int index = 0; index < mDislikeReasonFlowLayout.getChildCount(); index++) {
                        View childAt = mDislikeReasonFlowLayout.getChildAt(index);
                        if (childAt instanceof TextView && isLabelSelected(childAt)
                                && childAt.getTag() instanceof DislikeOption) {
                            dislikeOption = (DislikeOption) childAt.getTag();
                            list.add(dislikeOption);
                        }
                    }
                    onBtnClickListener.onCommit(list);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // At this point the flow layout holds only what the layout file put there; labels that
        // setData adds later are themed one by one as they are filled.
        applyTheme();
    }

    private boolean isCanCommit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // Returns true at the first qualifying label; a label that was never tagged, because its
        // name was empty, does not count even if it is selected.
        for (int i = 0; i < mDislikeReasonFlowLayout.getChildCount(); i++) {
            View childAt = mDislikeReasonFlowLayout.getChildAt(i);
            if (childAt instanceof TextView && isLabelSelected(childAt)
                    && childAt.getTag() instanceof DislikeOption) {
                return true;
            }
        }
        return false;
    }

    private boolean isLabelSelected(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, view);
        }
        // The visibility check keeps labels hidden by setData out of both the commit check and the
        // committed list.
        return view != null && view.getVisibility() == View.VISIBLE && view.isSelected();
    }

    private void onReasonLabelClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // The label is toggled before it is recolored so that its color shows the new state, and
        // commit is re-evaluated after every tap.
        ViewUtils.toggleSelected(view);
        applySingleLabelTheme(view);

        // 判断commit是否可以点击
        if (isCanCommit()) {
            // At least one label is selected, so commit gets the enabled color and becomes
            // clickable; otherwise it falls back to the disabled color.
            mBtnCommit.setTextColor(Color.parseColor("#2882E9"));

            mBtnCommit.setClickable(true);
        } else {
            mBtnCommit.setTextColor(Color.parseColor("#D5DADE"));
            mBtnCommit.setClickable(false);
        }
    }

    /**
     * Public so a skin change can refresh the title, back icon, divider and every label at once.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        SkinHelper.setTextColorRes(mTvTitle, ResColors.textPrimary);
        SkinHelper.setImageViewRes(mBtnBack, ListDrawables.dislikeBackIcon);
        SkinHelper.setViewBackgroundRes(mDivideView, ResColors.textPrimary);
        applyReasonFlowTheme();
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        // Only the reason labels use this listener; setData registers it on each label it fills.
        EventCollector.getInstance().onViewClickedBefore(view);
        onReasonLabelClicked(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    public void setData(NewDislikeOption dislikeData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dislikeData);
            return;
        }
        // Both dislikeData and its menuItems must be non-null, because size() is called on the
        // list right away.
        mDislikeReasonLabels = dislikeData.menuItems;
        for (int index = 0; index < mDislikeReasonLabels.size(); index++) {
            View childView;
            // Existing children are reused before new ones are inflated. With 5 children and 3
            // items, children 0–2 are refilled and 3–4 are hidden by the next loop; with 7 items,
            // 2 labels are inflated and added. Inflating with attachToRoot false and then calling
            // addView gives each label layout params from the flow layout.
            if (index < mDislikeReasonFlowLayout.getChildCount()) {
                childView = mDislikeReasonFlowLayout.getChildAt(index);
                ViewUtils.setVisibilityValue(childView, View.VISIBLE);
            } else {
                childView = LayoutInflater.from(getContext())
                        .inflate(ListLayouts.dislikeTagLabel, mDislikeReasonFlowLayout, false);
                mDislikeReasonFlowLayout.addView(childView);
            }

            if (childView instanceof TextView) {
                String labelName = getLabelName(index);
                // An empty name hides the label and keeps its old tag, but a hidden label never
                // counts as selected, so the stale tag cannot be committed.
                if (!StringUtil.isEmpty(labelName)) {
                    ((TextView) childView).setText(labelName);
                    childView.setTag(mDislikeReasonLabels.get(index));
                } else {
                    ViewUtils.setVisibilityValue(childView, View.GONE);
                }
            }

            // Each label starts unselected and freshly themed, so a selection made for earlier
            // data does not carry over.
            childView.setOnClickListener(this);
            ViewUtils.setSelectedState(childView, false);
            applySingleLabelTheme(childView);
        }
        // Hides and deselects leftover children beyond the new item count.
        for (int index = mDislikeReasonLabels.size();
             index < mDislikeReasonFlowLayout.getChildCount(); index++) {
            View childView = mDislikeReasonFlowLayout.getChildAt(index);
            ViewUtils.setVisibilityValue(childView, View.GONE);
            ViewUtils.setSelectedState(childView, false);
        }
        // Every label is now unselected, so commit goes back to grey and not clickable.
        mBtnCommit.setTextColor(Color.parseColor("#D5DADE"));
        mBtnCommit.setClickable(false);
        // The title reads "选择<menuName>的类别"; a null menuName shows as the text "null" through
        // string concatenation.
        mTvTitle.setText("选择" + dislikeData.menuName + "的类别");
    }

    /**
     * Replaces any earlier callback; both buttons read this field at click time.
     */
    public void setOnBtnClickListener(DislikeCallback onBtnClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27116, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, onBtnClickListener);
            return;
        }
        this.onBtnClickListener = onBtnClickListener;
    }
}
