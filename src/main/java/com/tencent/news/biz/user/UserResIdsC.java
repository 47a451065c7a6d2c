package com.tencent.news.biz.user;

/**
 * Resource ids of the user module.
 */
public final class UserResIdsC {
	
	/**
	 * These are compile-time constants inlined into callers. Values jump across groups: D04
	 * 2131496299 follows D03 2131494843.
	 */
	public static final int userResIdD01 = 2131492923;
	
	public static final int userResIdD02 = 2131493489;
	
	public static final int userResIdD03 = 2131494843;
	
	public static final int userResIdD04 = 2131496299;
	
	public static final int userResIdD05 = 2131494844;
	
	public static final int userResIdD06 = 2131494845;
	
	public static final int userResIdD07 = 2131496302;
	
	public static final int userResIdD08 = 2131496303;
	
	public static final int userResIdD09 = 2131496304;
	
	public static final int userResIdD10 = 2131494856;
	
	public static final int userResIdD11 = 2131494857;
	
	public static final int userResIdD12 = 2131494858;
	
	public static final int userResIdD13 = 2131496398;
	
	public static final int userResIdD14 = 2131495051;
	
	public static final int userResIdD15 = 2131495052;
	
	public static final int userResIdD16 = 2131496493;
	
	public static final int userResIdD17 = 2131496535;
	
	public static final int userResIdE01 = 2131495324;
	
	public static final int userResIdE02 = 2131493491;
	
	/**
	 * From F onward, the 01 and 02 values alternate between two ranges, so neither suffix tells
	 * you which range a value is in.
	 */
	public static final int userResIdF01 = 2131492943;
	
	public static final int userResIdF02 = 2131493490;
	
	public static final int userResIdG01 = 2131492946;
	
	public static final int userResIdG02 = 2131493876;
	
	public static final int userResIdH01 = 2131492964;
	
	public static final int userResIdH02 = 2131493875;
	
	public static final int userResIdI01 = 2131492965;
	
	public static final int userResIdI02 = 2131493879;
	
	public static final int userResIdJ01 = 2131493068;
	
	public static final int userResIdJ02 = 2131493881;
	
	public static final int userResIdK01 = 2131495374;
	
	public static final int userResIdK02 = 2131493880;
	
	public static final int userResIdL01 = 2131495379;
	
	public static final int userResIdL02 = 2131493883;
	
	public static final int userResIdM01 = 2131495480;
	
	public static final int userResIdM02 = 2131493882;
	
	public static final int userResIdN01 = 2131495507;
	
	public static final int userResIdN02 = 2131493920;
	
	public static final int userResIdO01 = 2131493264;
	
	public static final int userResIdO02 = 2131493891;
	
	public static final int userResIdP01 = 2131493333;
	
	public static final int userResIdP02 = 2131493921;
	
	public static final int userResIdQ01 = 2131493339;
	
	public static final int userResIdQ02 = 2131494288;
	
	public static final int userResIdR01 = 2131495648;
	
	public static final int userResIdR02 = 2131493877;
	
	/**
	 * S01 to S03 are consecutive values (2131495649 to 2131495651). S04 to S07 are scattered.
	 */
	public static final int userResIdS01 = 2131495649;
	
	public static final int userResIdS02 = 2131495650;
	
	public static final int userResIdS03 = 2131495651;
	
	public static final int userResIdS04 = 2131493488;
	
	public static final int userResIdS05 = 2131496134;
	
	public static final int userResIdS06 = 2131494287;
	
	public static final int userResIdS07 = 2131494842;

	// ui/guest/PortraitFramdDialog's content
	public static final int portrait_frame_dialog = R.layout.portrait_frame_dialog;

	// ui/medal/view/share/MedalShareCardView's content
	public static final int medalShareCardLayout = R.layout.medal_share_card;

	/** The creator page's video collection cell; its layout is also its view type. */
	public static final int COMMON_TYPE_CP_VIDEO_COLLECTION = com.tencent.news.R.layout.cp_video_collection_cell;
	/** ui/guest/view/MsgBtnWithRedDot: its layout. */
	public static final int msgBtnWithRedDot = com.tencent.news.R.layout.user_msg_btn_with_red_dot;
	/** ui-pages: ui/cp/CpProfileActivity's page, a container for the creator profile fragment. */
	public static final int cpProfileLayout = com.tencent.news.R.layout.cp_profile_activity;
	/** ui-pages: ui/my/profile/UserProfileLocationActivity's page. */
	public static final int userProfileLocationLayout = R.layout.user_profile_location_layout;
	/** biz-user-share: mine/MineTopLevelChannelFragment's page (sub-channel bar, pager and the header placeholder stub). */
	public static final int mineTopLevelChannelLayout = com.tencent.news.R.layout.mine_top_level_channel_layout;
	/** ui/guest/controller/CoverSelectorAdapter's item (a SingleCoverView); its layout is also its view type. */
	public static final int coverSelectorItemLayout = com.tencent.news.R.layout.user_cover_selector_item;
	/** ui/medal: the medal card's view type (MedalListItem), the one MedalViewHolderCreator builds. */
	public static final int TYPE_MEDAL_CARD = com.tencent.news.R.id.medal_card_view_type;
	/** ui/medal/view/MedalManageHeaderView: the header of the medal management page. */
	public static final int layoutMedalManageHeader = com.tencent.news.R.layout.medal_manage_header;
	/** ui/guest/view/GuestUserDataBarNew: the user page's counts with the visits under them. */
	public static final int guestUserDataBarNew = com.tencent.news.R.layout.guest_user_data_bar_new;
	/** ui/guest/view/UCCardViewDataBar: the user card's counts, laid out as the user page's (GuestUserDataBarNew). */
	public static final int ucCardViewDataBar = com.tencent.news.R.layout.guest_user_data_bar_new;
	/** ui/cp/view/UserCpHeaderView: the cp page header. */
	public static final int userCpHeaderLayout = com.tencent.news.R.layout.user_cp_header;
    /** ui/guest/view/UserGuestHeaderView (user_guest_header_view). */
    public static final int shadowDivider = R.id.shadow_divider;
    public static final int vipDescFlag = R.id.vip_desc_flag;
    public static final int userCertification = R.id.user_certification;
    // ui/guest/controller/UserCoverSelectorPageController: the cover picker panel
    public static final int userCoverSelectorLayout = R.layout.user_cover_selector;
}
