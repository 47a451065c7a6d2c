package com.tencent.news.biz.user;

/**
 * Layout resources of the user module, taken from the R class that aapt makes from
 * src/main/res/layout.
 */
public final class UserLayouts {
    /** ui/medal/MedalNotifyDialog's content. */
    public static final int medalNotifyDialog = R.layout.medal_notify_dialog;
    /** ui/medal/view/MedalContainer's content. */
    public static final int layoutMedalContainer = R.layout.medal_container;
    /** ui/medal/view/share/UserHeadView's content. */
    public static final int userHeadLayout = R.layout.user_head_view;
    /** ui/daren/dialog/DarenDialog's content. */
    public static final int darenDialog = R.layout.daren_dialog;
    /** ui-pages: ui/guest/cell/UserSpaceHeaderViewHolder's user page header (show type 575). */
    public static final int userSpaceHeader = R.layout.user_space_header;
    /** ui-pages: ui/guest/cell/SingleCoverView's content, one cover of the cover selector. */
    public static final int singleCoverView = R.layout.single_cover_view;
    /** ui-pages: ui/my/view/UCThumbUpView's content, the overlay of the user's thumb-ups. */
    public static final int ucThumbUpView = R.layout.uc_thumb_up_view;
    /** ui-pages: ui/my/view/UCDatePickerDialog's content. */
    public static final int ucDatePickerDialog = R.layout.uc_date_picker_dialog;
    /** ui-pages: ui/my/view/UCGenderPickerFragment's content. */
    public static final int ucGenderPicker = R.layout.uc_gender_picker;
    /** ui-pages: ui/adapter/ViewHolderFactory's row of the city picker. */
    public static final int citySelectItem = R.layout.city_select_item;
    /** ui/medal/view/MedalCardView's content. */
    public static final int medalCardView = R.layout.medal_card_view;
    /** ui/cp/view/CpHeaderFocusBtn: the author page header's focus button with its expand arrow. */
    public static final int cp_header_focus_btn = R.layout.cp_header_focus_btn;
    /** ui/my/view/UserNewStyleCardView: the new-style user card (UCCardView's views and the poster QR view). */
    public static final int newStyleCardLayout = R.layout.user_new_style_card_view;
    /** ui/guest/view/UserGuestHeaderView's content. */
    public static final int userGuestHeaderView = R.layout.user_guest_header_view;
    /** ui/cp/CpActivity's page. */
    public static final int activity_cp = R.layout.activity_cp;
}
