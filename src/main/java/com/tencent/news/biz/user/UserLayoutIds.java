package com.tencent.news.biz.user;

/**
 * Layout resource ids of the user pages' views.
 */
public final class UserLayoutIds {

    /** ui/guest/view/GuestNoLoginHeaderView: the signed-out header with the login buttons. */
    public static final int guestNoLoginHeader = com.tencent.news.R.layout.guest_no_login_header;

    /** ui/guest/view/UserBusinessCardDataBar: the business card's counts, laid out as the user page's (GuestUserDataBarNew). */
    public static final int businessCardDataBar = com.tencent.news.R.layout.guest_user_data_bar_new;
    /** ui/medal/view/dialog/MedalDetailDialog: the medal detail card. */
    public static final int medalDetailDialog = R.layout.medal_detail_dialog;
    /** ui/my/view/UserBusinessCardView: the user's business card (UCCardView's views). */
    public static final int userBusinessCard = R.layout.user_business_card_view;
}
