package com.tencent.news.biz.user;

/**
 * Resource ids of the user module.
 */
public final class UserAttrIds {
	
	/**
	 * These attribute ids are inlined into callers at compile time. They are not in ascending
	 * order by name: A04 (2130903616) is lower than A03 (2130904556).
	 */
	public static final int userAttrA01 = 2130903066;
	
	public static final int userAttrA02 = 2130904521;
	
	public static final int userAttrA03 = 2130904556;
	
	public static final int userAttrA04 = 2130903616;
	
	public static final int userAttrA05 = 2130904900;
	
	public static final int userAttrA06 = 2130904902;
	
	public static final int userAttrA07 = 2130904905;
	
	public static final int userAttrA08 = 2130904906;
	
	public static final int userAttrA09 = 2130904907;
	
	/**
	 * A10 falls back to a lower value (2130903794) after A09 (2130904907), so the suffix does not
	 * follow the size of the value.
	 */
	public static final int userAttrA10 = 2130903794;
	
	public static final int userAttrA11 = 2130905403;
	
	public static final int userAttrA12 = 2130905404;
	
	public static final int userAttrA13 = 2130905405;
	
	public static final int userAttrA14 = 2130905408;
	
	public static final int userAttrA15 = 2130904058;
	
	/** ui/guest/view/GuestNoLoginHeaderView: the login button of device account type 4. */
	public static final int oemType4LoginIcon = com.tencent.news.R.drawable.oem_type4_login_icon;
    /** ui/medal/view/dialog/MedalDetailDialog: the share button's background once the medal is gained. */
    public static final int gainedActionBg = com.tencent.news.R.drawable.medal_gained_action_bg;
    /** ui/my/view/UCCardView: the icon after a vip user's name on the user card (a bitmap, scaled into an image span). */
    public static final int vipIcon = com.tencent.news.R.drawable.uc_card_vip_icon;
}
