/*
 * A ListVoteView subclass that fills in that class's hooks with concrete looks. It inflates the
 * title, option and result rows, gives them backgrounds, padding and 7dp bottom margins, and
 * labels options with letters. It writes the participant summary line and applies skin text
 * colors, images and text sizes. Result rows are styled according to whether the option is
 * selected and whether voting has ended. getItemBg is the single source of the row background, so
 * a subclass can change every row by overriding it.
 */
package com.tencent.news.ui.speciallist.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.vote.ListVoteView;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

public class VoteGlobalView extends ListVoteView {
    /**
     * Log tag used by uploadLog for every message.
     */
    private static String TAG = "VoteGlobalView";

    public static void uploadLog(String message) {
        LogUtils.logInfo(TAG, message);
    }

    private ThemeSettingsHelper mThemeSettingsHelper;

    public VoteGlobalView(Context context) {
        super(context);
        mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
    }

    public VoteGlobalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
    }

    public VoteGlobalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
    }


    @Override
    public RelativeLayout getVoteTitleLayout() {
        // Inflated with a null parent, so the root's layout_ attributes are dropped; the row's
        // size and margins come from whatever params it is added with.
        return (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.item_vote_title_lay, null);
    }

    @Override
    public LinearLayout.LayoutParams getVoteItemLayoutParams() {
        // Option rows wrap their content width, whereas result rows below fill the parent width;
        // both leave 7dp below each row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DimenUtils.dpToPx(7);
        return layoutParams;
    }

    @Override
    public LinearLayout.LayoutParams getVoteResultItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DimenUtils.dpToPx(7);
        return layoutParams;
    }

    @Override
    public RelativeLayout getVoteResultItemLayout(boolean isVoteEnd) {
        RelativeLayout resultItemLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.item_vote_result_lay, null);
        // The background comes from getItemBg rather than a fixed resource, so an override of
        // getItemBg also changes result rows.
        SkinHelper.setViewBackgroundRes(resultItemLayout, getItemBg());
        View voteResultIndex = resultItemLayout.findViewById(ListResourceIds.vote_result_index);
        // The null checks let a layout without these child views still be used, just without the
        // index background or padding.
        if (voteResultIndex != null) {
            SkinHelper.setViewBackgroundRes(voteResultIndex, ResourceIds.vote_result_index_bg);
        }
        View voteResultInfoLayout = resultItemLayout.findViewById(ListResourceIds.vote_result_info_layout);
        if (voteResultInfoLayout != null) {
            // 12dp left and right, 14dp top and bottom, matching the padding given to option rows
            // in getVoteItemLayout.
            voteResultInfoLayout.setPadding(DimenUtils.dpToPx(12), DimenUtils.dpToPx(14), DimenUtils.dpToPx(12), DimenUtils.dpToPx(14));
        }
        return resultItemLayout;
    }

    @Override
    public RelativeLayout getVoteItemLayout(boolean isMultipleSelection) {
        RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.item_vote_lay, null);
        SkinHelper.setViewBackgroundRes(itemLayout, getItemBg());
        View voteInfoLayout = itemLayout.findViewById(ListResourceIds.vote_data_info_layout);
        if (voteInfoLayout != null) {
            voteInfoLayout.setPadding(DimenUtils.dpToPx(12), DimenUtils.dpToPx(14), DimenUtils.dpToPx(12), DimenUtils.dpToPx(14));
        }
        return itemLayout;
    }

    @Override
    public void setVoteItemNum(TextView voteItemNum, int navIcon) {
        // Maps a 1-based index to a capital letter: navIcon 1 gives (char) 65, shown as "A", and
        // navIcon 3 gives "C".
        voteItemNum.setText(String.valueOf((char) (64 + navIcon)));
    }

    public int getItemBg() {
        // Shared by option rows and result rows.
        return ResourceIds.vote_bg;
    }

    @Override
    public void setTotalText(TextView totalTextView, boolean isMultipleSelection, int totalNum) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String option = "";
        // An ended vote takes precedence over the selection mode: an ended multi-select vote still
        // shows "投票已结束 " (voting has ended), not "多选 " (multiple choice).
        if (getIsEnd()) {
            option = "投票已结束 ";
        } else if (isMultipleSelection) {
            option = "多选 ";
        } else {
            option = "单选 ";
        }
        builder.append(option);
        // Example: an open single-choice vote with totalNum 25 reads "单选 25人参与投票" (single choice,
        // 25 people voted), and only "25" is colored.
        String totalNumString = String.valueOf(totalNum);
        SpannableString totalNumSpan = new SpannableString(totalNumString);
        String strColor = "#0080ff";
        // The span covers just the digits, from 0 to the string length, so the fixed prefix and
        // suffix keep the text view's skin color.
        totalNumSpan.setSpan(new ForegroundColorSpan(Color.parseColor(strColor)), 0, totalNumString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(totalNumSpan);
        builder.append("人参与投票");
        totalTextView.setText(builder);
        // The line is shown even when totalNum is 0.
        totalTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyVoteTitleTheme(TextView voteTitleTextView, TextView voteTotalTextView) {
        SkinHelper.setTextColorRes(voteTitleTextView, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(voteTotalTextView, AttrRes2.attrGroup4Sub9);
        CustomTextView.refreshTextSize(getContext(), voteTitleTextView, ResIdsPrimary.item_vote_title_text_size);
        CustomTextView.refreshTextSize(getContext(), voteTotalTextView, ResIdsPrimary.item_vote_time_text_size);
    }

    @Override
    public void applyVoteItemTheme(TextView voteItemNum, TextView voteItemTitle, ImageView checkView) {
        SkinHelper.setTextColorRes(voteItemNum, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(voteItemTitle, AttrRes2.attrGroup4Sub6);
        SkinHelper.setImageViewRes(checkView, ResourceIds.vote_uncheck);
        CustomTextView.refreshTextSize(getContext(), voteItemNum, ResIdsPrimary.item_vote_selection_text_size);
        CustomTextView.refreshTextSize(getContext(), voteItemTitle, ResIdsPrimary.item_vote_selection_text_size);
    }

    @Override
    public void applyVoteResultItemTheme(TextView voteResultIndex, TextView voteResultTitle, ImageView checkView, ImageView voteCheck, TextView voteResultPercent, boolean isItemSelected, boolean isVoteEnd) {
        // Selection wins over the ended state only when the option is selected. The
        // ended-unselected branch and the final else branch style the row identically with the
        // muted color group. Only the selected branch sets checkView to the check icon and
        // highlights the percent text.
        if (isVoteEnd && !isItemSelected) {
            SkinHelper.setTextColorRes(voteResultIndex, AttrRes2.attrGroup4Sub9);
            SkinHelper.setTextColorRes(voteResultTitle, AttrRes2.attrGroup4Sub9);
            SkinHelper.setViewBackgroundRes(voteCheck, ResourceIds.vote_result_uncheck);
            SkinHelper.setTextColorRes(voteResultPercent, AttrRes2.attrGroup4Sub9);
        } else if (isItemSelected) {
            SkinHelper.setTextColorRes(voteResultIndex, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(voteResultTitle, AttrRes2.attrGroup4Sub6);
            SkinHelper.setImageViewRes(checkView, ResourceIds.check_icon);
            SkinHelper.setViewBackgroundRes(voteCheck, ResourceIds.theme_vote);
            SkinHelper.setTextColorRes(voteResultPercent, AttrRes2.attrGroup4Sub13);
        } else {
            SkinHelper.setTextColorRes(voteResultIndex, AttrRes2.attrGroup4Sub9);
            SkinHelper.setTextColorRes(voteResultTitle, AttrRes2.attrGroup4Sub9);
            SkinHelper.setViewBackgroundRes(voteCheck, ResourceIds.vote_result_uncheck);
            SkinHelper.setTextColorRes(voteResultPercent, AttrRes2.attrGroup4Sub9);
        }

        // Text sizes are refreshed after the color branch on every call, whatever the state.
        CustomTextView.refreshTextSize(getContext(), voteResultIndex, ResIdsPrimary.item_vote_selection_text_size);
        CustomTextView.refreshTextSize(getContext(), voteResultTitle, ResIdsPrimary.item_vote_selection_text_size);
        CustomTextView.refreshTextSize(getContext(), voteResultPercent, ResIdsPrimary.item_vote_result_percent_text_size);
    }

    @Override
    public void init() {
        super.init();
        // Runs after super.init so this skin background is the one the view ends up with.
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16);
    }

    @Override
    public void onVoteItemClick(View item) {
        super.onVoteItemClick(item);
    }

    @Override
    public void renderResult(boolean isTucao) {
        super.renderResult(isTucao);
    }
}
