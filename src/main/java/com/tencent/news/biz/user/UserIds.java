package com.tencent.news.biz.user;

/**
 * View ids of the user module's layouts that views look up by these names, taken from the R class
 * that aapt makes from src/main/res.
 */
public final class UserIds {
    /** ui/guest/cell/CoverViewHolder: the cover view in a cover selector item. */
    public static final int singleCoverView = R.id.single_cover_view;
    /** ui/guest/cell/SingleCoverView (layout single_cover_view): the cover image and its name. */
    public static final int coverImg = R.id.coverImg;
    public static final int coverName = R.id.cover_name;
    /** ui/my/view/UCThumbUpView (layout uc_thumb_up_view): the thumb-up overlay's content and texts. */
    public static final int thumbUpContent = R.id.thumb_up_content;
    public static final int subTips = R.id.sub_tips;
    public static final int nameTips = R.id.name_tips;
    public static final int countTips = R.id.count_tips;
    public static final int closeBtn = R.id.closeBtn;
    /** ui/my/view/UCDatePickerDialog (layout uc_date_picker_dialog): the date picker. */
    public static final int datePicker = R.id.date_picker;
    /** ui/adapter/ViewHolderFactory (layout city_select_item): a province's and a city's name. */
    public static final int groupText = R.id.group_text;
    public static final int childText = R.id.child_text;
    /** ui/medal/view/MedalCardView (layout medal_card_view). */
    public static final int showingIcon = R.id.medal_card_showing_icon;
    public static final int progressText = R.id.medal_card_progress_text;
    public static final int progressBar = R.id.medal_card_progress_bar;
    public static final int wechatShare = R.id.medal_card_wechat_share;
    public static final int lottieBg = R.id.medal_card_lottie_bg;
    public static final int shareBtnContainer = R.id.medal_card_share_btn_container;
    public static final int progressContainer = R.id.medal_card_progress_container;
    /** ui/cp/view/CpHeaderFocusBtn (layout cp_header_focus_btn): the group around the expand arrow. */
    public static final int arrow_view_group = R.id.arrow_view_group;
    /** ui/cp/CpActivity: the bottom follow bar (activity_cp). */
    public static final int bottom_add_focus_view = R.id.bottom_focus_pop_view;
}
