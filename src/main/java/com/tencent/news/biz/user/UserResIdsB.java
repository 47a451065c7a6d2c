/*
 * Holds int resource ids for the user module's views: first a block of literal values named by
 * letter and two-digit suffix, then fields that copy R.id entries, grouped by the screen or layout
 * each comment names. There are no methods and no mutable state; every field is public static
 * final and read directly by callers. The literal fields are compile-time constants that javac
 * copies into each calling class, so editing a number here changes nothing for callers until they
 * are recompiled. The later fields use two R classes: an unqualified R, which with no imports
 * resolves to com.tencent.news.biz.user.R, and the fully qualified com.tencent.news.R.
 */
package com.tencent.news.biz.user;

/**
 * Resource ids of the user module.
 */
public final class UserResIdsB {
	
	/**
	 * The literals run in no overall order: userIdA01 is 2131303315 while userIdA04 is 2131298327,
	 * so fields cannot serve as the bounds of a range, and sorting them by value does not recover
	 * declaration order.
	 */
	public static final int userIdA01 = 2131303315;
	
	public static final int userIdA02 = 2131303985;
	
	public static final int userIdA03 = 2131304140;
	
	public static final int userIdA04 = 2131298327;
	
	public static final int userIdA05 = 2131304363;
	
	/**
	 * userIdA06 and userIdA07 differ by two (2131298440, 2131298442), and gaps like this appear
	 * throughout, so no id can be computed from a neighbour by adding an offset.
	 */
	public static final int userIdA06 = 2131298440;
	
	public static final int userIdA07 = 2131298442;
	
	public static final int userIdA08 = 2131304392;
	
	public static final int userIdA09 = 2131298543;
	
	public static final int userIdA10 = 2131298553;
	
	public static final int userIdA11 = 2131298554;
	
	public static final int userIdA12 = 2131298555;
	
	public static final int userIdA13 = 2131298564;
	
	public static final int userIdA14 = 2131298611;
	
	public static final int userIdA15 = 2131298710;
	
	public static final int userIdA16 = 2131298711;
	
	public static final int userIdA17 = 2131298713;
	
	public static final int userIdA18 = 2131298847;
	
	public static final int userIdA19 = 2131298919;
	
	public static final int userIdA20 = 2131298961;
	
	public static final int userIdA21 = 2131304619;
	
	public static final int userIdA22 = 2131299123;
	
	public static final int userIdA23 = 2131299305;
	
	public static final int userIdB01 = 2131296517;
	
	public static final int userIdB02 = 2131299312;
	
	public static final int userIdB03 = 2131304011;
	
	public static final int userIdB04 = 2131299318;
	
	public static final int userIdB05 = 2131299332;
	
	public static final int userIdB06 = 2131299754;
	
	public static final int userIdB07 = 2131299800;
	
	public static final int userIdB08 = 2131299824;
	
	public static final int userIdB09 = 2131299828;
	
	public static final int userIdB10 = 2131299841;
	
	public static final int userIdB11 = 2131305020;
	
	public static final int userIdB12 = 2131299907;
	
	/**
	 * userIdB13 to userIdB16 rise by one from 2131299911 to 2131299914, then userIdB17 skips to
	 * 2131299916, so runs that look consecutive still have holes.
	 */
	public static final int userIdB13 = 2131299911;
	
	public static final int userIdB14 = 2131299912;
	
	public static final int userIdB15 = 2131299913;
	
	public static final int userIdB16 = 2131299914;
	
	public static final int userIdB17 = 2131299916;
	
	public static final int userIdB18 = 2131299917;
	
	public static final int userIdB19 = 2131299918;
	
	public static final int userIdB20 = 2131299919;
	
	public static final int userIdB21 = 2131299920;
	
	public static final int userIdB22 = 2131299921;
	
	public static final int userIdB23 = 2131299922;
	
	public static final int userIdC01 = 2131296580;
	
	public static final int userIdC02 = 2131299923;
	
	public static final int userIdC03 = 2131299924;
	
	public static final int userIdC04 = 2131304003;
	
	public static final int userIdC05 = 2131299925;
	
	public static final int userIdC06 = 2131299926;
	
	public static final int userIdC07 = 2131299927;
	
	public static final int userIdC08 = 2131299928;
	
	public static final int userIdC09 = 2131299929;
	
	public static final int userIdC10 = 2131299980;
	
	/**
	 * userIdC11 and userIdC12 (2131305061, 2131305062) sit well above their neighbours, userIdC10
	 * at 2131299980 and userIdC13 at 2131300070.
	 */
	public static final int userIdC11 = 2131305061;
	
	public static final int userIdC12 = 2131305062;
	
	public static final int userIdC13 = 2131300070;
	
	public static final int userIdC14 = 2131300260;
	
	public static final int userIdC15 = 2131300262;
	
	public static final int userIdC16 = 2131300263;
	
	public static final int userIdC17 = 2131305402;
	
	public static final int userIdC18 = 2131305403;
	
	public static final int userIdC19 = 2131300624;
	
	public static final int userIdC20 = 2131305697;
	
	public static final int userIdC21 = 2131301278;
	
	public static final int userIdC22 = 2131305894;
	
	public static final int userIdC23 = 2131301380;
	
	public static final int userIdD01 = 2131296745;
	
	public static final int userIdD02 = 2131301382;
	
	public static final int userIdD03 = 2131301588;
	
	public static final int userIdD04 = 2131305981;
	
	public static final int userIdD05 = 2131297748;
	
	public static final int userIdD06 = 2131301894;
	
	public static final int userIdD07 = 2131301899;
	
	public static final int userIdD08 = 2131302143;
	
	public static final int userIdD09 = 2131302152;
	
	public static final int userIdD10 = 2131302397;
	
	public static final int userIdD11 = 2131302401;
	
	public static final int userIdD12 = 2131302402;
	
	public static final int userIdD13 = 2131302403;
	
	public static final int userIdD14 = 2131302404;
	
	public static final int userIdD15 = 2131302411;
	
	public static final int userIdD16 = 2131302418;
	
	public static final int userIdD17 = 2131302419;
	
	public static final int userIdD18 = 2131302420;
	
	public static final int userIdD19 = 2131302421;
	
	public static final int userIdD20 = 2131302431;
	
	public static final int userIdD21 = 2131302432;
	
	public static final int userIdD22 = 2131302443;
	
	public static final int userIdD23 = 2131302444;
	
	public static final int userIdE01 = 2131296801;
	
	public static final int userIdE02 = 2131302492;
	
	public static final int userIdE03 = 2131302596;
	
	public static final int userIdE04 = 2131302597;
	
	public static final int userIdE05 = 2131302598;
	
	/**
	 * userIdE06 at 2131304017 breaks the run from userIdE03 to userIdE11, which otherwise climbs
	 * by one from 2131302596 to 2131302603.
	 */
	public static final int userIdE06 = 2131304017;
	
	public static final int userIdE07 = 2131302599;
	
	public static final int userIdE08 = 2131302600;
	
	public static final int userIdE09 = 2131302601;
	
	public static final int userIdE10 = 2131302602;
	
	public static final int userIdE11 = 2131302603;
	
	public static final int userIdE12 = 2131302605;
	
	public static final int userIdE13 = 2131302608;
	
	public static final int userIdE14 = 2131302609;
	
	public static final int userIdE15 = 2131302612;
	
	public static final int userIdE16 = 2131302613;
	
	public static final int userIdE17 = 2131302614;
	
	public static final int userIdE18 = 2131302644;
	
	public static final int userIdE19 = 2131302645;
	
	public static final int userIdE20 = 2131302675;
	
	public static final int userIdE21 = 2131302678;
	
	public static final int userIdE22 = 2131306387;
	
	public static final int userIdE23 = 2131302700;
	
	public static final int userIdF01 = 2131296832;
	
	public static final int userIdF02 = 2131302722;
	
	public static final int userIdF03 = 2131302723;
	
	public static final int userIdF04 = 2131302782;
	
	public static final int userIdF05 = 2131302783;
	
	public static final int userIdF06 = 2131302784;
	
	/**
	 * userIdF07 at 2131297780 interrupts the F run; userIdF08 to userIdF15 step by one from
	 * 2131302785 to 2131302792, and userIdF16 skips to 2131302794.
	 */
	public static final int userIdF07 = 2131297780;
	
	public static final int userIdF08 = 2131302785;
	
	public static final int userIdF09 = 2131302786;
	
	public static final int userIdF10 = 2131302787;
	
	public static final int userIdF11 = 2131302788;
	
	public static final int userIdF12 = 2131302789;
	
	public static final int userIdF13 = 2131302790;
	
	public static final int userIdF14 = 2131302791;
	
	public static final int userIdF15 = 2131302792;
	
	public static final int userIdF16 = 2131302794;
	
	public static final int userIdF17 = 2131302795;
	
	public static final int userIdF18 = 2131303059;
	
	public static final int userIdF19 = 2131303166;
	
	public static final int userIdG01 = 2131296842;
	
	/**
	 * The 02 entries of G through L lie within a few units of each other but not in letter order:
	 * userIdG02 is 2131297782, userIdH02 2131297781, userIdI02 2131297784 and userIdJ02
	 * 2131297783.
	 */
	public static final int userIdG02 = 2131297782;
	
	public static final int userIdH01 = 2131296844;
	
	public static final int userIdH02 = 2131297781;
	
	public static final int userIdI01 = 2131303652;
	
	public static final int userIdI02 = 2131297784;
	
	public static final int userIdJ01 = 2131303653;
	
	public static final int userIdJ02 = 2131297783;
	
	public static final int userIdK01 = 2131303654;
	
	public static final int userIdK02 = 2131297786;
	
	public static final int userIdL01 = 2131297240;
	
	public static final int userIdL02 = 2131297785;
	
	public static final int userIdM01 = 2131303759;
	
	public static final int userIdM02 = 2131297799;
	
	public static final int userIdN01 = 2131297331;
	
	public static final int userIdN02 = 2131297852;
	
	public static final int userIdO01 = 2131297359;
	
	public static final int userIdO02 = 2131297778;
	
	public static final int userIdP01 = 2131297362;
	
	public static final int userIdQ01 = 2131303923;
	
	public static final int userIdR01 = 2131297689;
	
	public static final int userIdS01 = 2131303984;
	
	public static final int userIdS02 = 2131297853;
	
	public static final int userIdT01 = 2131297851;
	
	public static final int userIdT02 = 2131297934;

	// ui/guest/PortraitFramdDialog's background image and portrait (layout portrait_frame_dialog)
	public static final int iv_back = R.id.iv_back;
	/**
	 * Like iv_back above it, this reads the unqualified R, so both values come from
	 * com.tencent.news.biz.user.R, this package's R class, and not from com.tencent.news.R.
	 */
	public static final int user_portrait_tt = R.id.user_portrait_tt;

	// ui/medal/view/share/MedalShareCardView's medal, its name and description, the card's foreground art and the user's head (layout medal_share_card)
	public static final int medalContainerId = R.id.medalContainerId;
	/**
	 * Every field in this group has the same name as its R.id entry, unlike the medal manage and
	 * visit groups below, whose field names drop the resource prefix.
	 */
	public static final int medalNameId = R.id.medalNameId;
	public static final int medalDescId = R.id.medalDescId;
	public static final int fgImgId = R.id.fgImgId;
	public static final int userHeadViewId = R.id.userHeadViewId;
	/** ui/guest/view/MsgBtnWithRedDot: the message text button. */
	public static final int mshBtn = R.id.user_msg_btn;
	/** ui-pages: ui/guest/cell/UserSpaceHeaderViewHolder's views (layout user_space_header). */
	public static final int cover_background = R.id.cover_background;
	/**
	 * certification_level here is the package R's R.id.certification_level; cpCertificationLevel
	 * further down is a different field, com.tencent.news.R.id.cp_header_certification_level, so
	 * the two are not interchangeable.
	 */
	public static final int certification_level = R.id.certification_level;
	public static final int certification_flag = R.id.certification_flag;
	public static final int ip_location = R.id.ip_location;
	public static final int mcn_name = R.id.mcn_name;
	public static final int change_cover_btn = R.id.change_cover_btn;
	public static final int chat_btn = R.id.chat_btn;
	/** ui/medal/view/MedalManageHeaderView (layout medal_manage_header): the rules area, medals gained and the preview area. */
	public static final int rulesArea = R.id.medal_manage_rules_area;
	/**
	 * The field names shorten the resource names, for example medalGained is
	 * R.id.medal_manage_medal_gained, so a search for one name will not find the other.
	 */
	public static final int medalGained = R.id.medal_manage_medal_gained;
	public static final int medalPreviewArea = R.id.medal_manage_preview_area;
	/** ui/guest/view/GuestUserDataBarNew (layout guest_user_data_bar_new): the visits row, its texts and the new-visits box. */
	public static final int visitContainer = R.id.guest_data_visit_container;
	/**
	 * The visit fields drop the guest_data_ prefix: tvVisit is R.id.guest_data_tv_visit and
	 * allVisitTxt is R.id.guest_data_all_visit_txt.
	 */
	public static final int newVisitContainer = R.id.guest_data_new_visit_container;
	public static final int allVisitTxt = R.id.guest_data_all_visit_txt;
	public static final int tvVisit = R.id.guest_data_tv_visit;
	public static final int newVisitTxt = R.id.guest_data_new_visit_txt;
	// ui-pages: ui/util/GuestCommentUtilsKt's comment privacy bubble
	public static final int guestCommentPrivacyTip = R.id.guest_comment_privacy_tip;
	// ui-pages: ui/cp/view/CpHeaderView and UserCpHeaderView (layout user_cp_header)
	public static final int medalCountTxtId = com.tencent.news.R.id.cp_header_medal_count;
	/**
	 * With medalCountTxtId above, the twelve cp header fields down to adaptView all read
	 * com.tencent.news.R.id, and their names only loosely follow the cp_header_ resource names:
	 * medalCountTxtId is cp_header_medal_count and chatView is cp_header_chat.
	 */
	public static final int profileId = com.tencent.news.R.id.cp_header_profile;
	public static final int cpVipFocusBtnId = com.tencent.news.R.id.cp_header_vip_focus_btn;
	public static final int cpVipBackImgId = com.tencent.news.R.id.cp_header_vip_back_img;
	public static final int certificationInfoId = com.tencent.news.R.id.cp_header_certification_info;
	public static final int accountOwnerInfoId = com.tencent.news.R.id.cp_header_account_owner_info;
	public static final int loginHeaderRootId = com.tencent.news.R.id.cp_header_login_root;
	public static final int userCertif = com.tencent.news.R.id.cp_header_user_certif;
	/**
	 * vipDescFlag here is com.tencent.news.R.id.cp_header_vip_desc_flag, while UserResIdsC
	 * declares a vipDescFlag that reads R.id.vip_desc_flag, so a static import from the wrong
	 * class still compiles but names another id.
	 */
	public static final int vipDescFlag = com.tencent.news.R.id.cp_header_vip_desc_flag;
	public static final int cpCertificationLevel = com.tencent.news.R.id.cp_header_certification_level;
	public static final int chatView = com.tencent.news.R.id.cp_header_chat;
	public static final int adaptView = com.tencent.news.R.id.cp_header_adapt_view;
	// ui/guest/controller/UserCoverSelectorPageController (layout user_cover_selector): save button, cover grid
	public static final int saveBtn = com.tencent.news.R.id.cover_selector_save_btn;
	/**
	 * Both cover selector fields read com.tencent.news.R.id, while the matching layout constant,
	 * UserResIdsC.userCoverSelectorLayout, reads the package's unqualified R instead.
	 */
	public static final int coverSelectorRecyclerView = com.tencent.news.R.id.cover_selector_recycler_view;
}
