/*
 * Collects int resource ids used by the short video module: a block of literal values named by
 * letter and two-digit suffix, then layout ids read from com.tencent.news.R for the related cards,
 * the care video pager and the vertical video sub page. The class has no methods or mutable state,
 * and every field is public static final, so callers read the values directly. The literal fields
 * are compile-time constants, so javac copies each value into the classes that use it, and a
 * changed number only reaches them once they are recompiled.
 */
package com.tencent.news.biz.shortvideo;

/**
 * Resource ids of the short video module.
 */
public final class ShortVideoResIdsA {
	
	/**
	 * The literals are not in ascending order across letter groups, so no caller can treat a pair
	 * of fields as the bounds of a range; the A group alone spans 2131495345 to 2131496489.
	 */
	public static final int shortVideoIdA01 = 2131495345;
	
	public static final int shortVideoIdA02 = 2131495625;
	
	/**
	 * From here through shortVideoIdA19 the values rise by exactly one, 2131496347 to 2131496363,
	 * then A20 jumps to 2131496486, so an id cannot be derived from a neighbour by an offset
	 * across that break.
	 */
	public static final int shortVideoIdA03 = 2131496347;
	
	public static final int shortVideoIdA04 = 2131496348;
	
	public static final int shortVideoIdA05 = 2131496349;
	
	public static final int shortVideoIdA06 = 2131496350;
	
	public static final int shortVideoIdA07 = 2131496351;
	
	public static final int shortVideoIdA08 = 2131496352;
	
	public static final int shortVideoIdA09 = 2131496353;
	
	public static final int shortVideoIdA10 = 2131496354;
	
	public static final int shortVideoIdA11 = 2131496355;
	
	public static final int shortVideoIdA12 = 2131496356;
	
	public static final int shortVideoIdA13 = 2131496357;
	
	public static final int shortVideoIdA14 = 2131496358;
	
	public static final int shortVideoIdA15 = 2131496359;
	
	public static final int shortVideoIdA16 = 2131496360;
	
	public static final int shortVideoIdA17 = 2131496361;
	
	public static final int shortVideoIdA18 = 2131496362;
	
	public static final int shortVideoIdA19 = 2131496363;
	
	public static final int shortVideoIdA20 = 2131496486;
	
	public static final int shortVideoIdA21 = 2131496487;
	
	public static final int shortVideoIdA22 = 2131496488;
	
	public static final int shortVideoIdA23 = 2131496489;
	
	/**
	 * The B group starts below the end of the A group (2131495405 against 2131496489), and B03 at
	 * 2131495627 is lower than B02 at 2131496516.
	 */
	public static final int shortVideoIdB01 = 2131495405;
	
	public static final int shortVideoIdB02 = 2131496516;
	
	public static final int shortVideoIdB03 = 2131495627;
	
	public static final int shortVideoIdB04 = 2131496520;
	
	public static final int shortVideoIdC01 = 2131495406;
	
	public static final int shortVideoIdC02 = 2131495626;
	
	public static final int shortVideoIdD01 = 2131495407;
	
	public static final int shortVideoIdD02 = 2131495629;
	
	public static final int shortVideoIdE01 = 2131495408;
	
	public static final int shortVideoIdE02 = 2131495628;
	
	public static final int shortVideoIdF01 = 2131495409;
	
	public static final int shortVideoIdF02 = 2131495743;
	
	public static final int shortVideoIdG01 = 2131495411;
	
	public static final int shortVideoIdG02 = 2131495927;
	
	public static final int shortVideoIdH01 = 2131495412;
	
	public static final int shortVideoIdH02 = 2131495926;
	
	public static final int shortVideoIdI01 = 2131495413;
	
	public static final int shortVideoIdI02 = 2131496172;
	
	public static final int shortVideoIdJ01 = 2131495414;
	
	public static final int shortVideoIdJ02 = 2131496162;
	
	public static final int shortVideoIdK01 = 2131495417;
	
	public static final int shortVideoIdK02 = 2131496238;
	
	public static final int shortVideoIdL01 = 2131495418;
	
	public static final int shortVideoIdL02 = 2131496177;
	
	public static final int shortVideoIdM01 = 2131495419;
	
	public static final int shortVideoIdM02 = 2131496308;
	
	public static final int shortVideoIdN01 = 2131495420;
	
	public static final int shortVideoIdN02 = 2131496344;
	
	public static final int shortVideoIdO01 = 2131495421;
	
	/**
	 * shortVideoIdO02 is 2131493464, the lowest value in the class and well outside the 2131495345
	 * to 2131496520 span of the other literals.
	 */
	public static final int shortVideoIdO02 = 2131493464;
	
	public static final int shortVideoIdP01 = 2131495422;
	
	public static final int shortVideoIdQ01 = 2131495519;
	
	public static final int shortVideoIdR01 = 2131495537;
	
	public static final int shortVideoIdS01 = 2131495599;
	
	public static final int shortVideoIdS02 = 2131496345;
	
	public static final int shortVideoIdT01 = 2131496310;
	
	public static final int shortVideoIdT02 = 2131496346;
	
	/** Layouts of the video related cards (relate/core providers). */
	public static final int relateCommonLayout = com.tencent.news.R.layout.relate_card_common;
	/**
	 * These layout fields name com.tencent.news.R in full, so they take that class's values and do
	 * not depend on any R class in this package.
	 */
	public static final int relateCardBottomLayout = com.tencent.news.R.layout.relate_card_bottom;
	public static final int relatePageBottomLayout = com.tencent.news.R.layout.relate_page_bottom;
	/** The landscape parent of the care video pager (CareLandscapePageSwitcher). */
	public static final int landscapeParentLayout = com.tencent.news.R.layout.care_landscape_parent;
	/** video7: the care video's author portrait (CareVideoPortraitViewV2). */
	public static final int careVideoPortraitLayout = com.tencent.news.R.layout.care_video_portrait_v2;
	/** The vertical video sub page root: mask, sliding panel and content root (VerticalVideoSubPageRoot). */
	public static final int apk_container_lua = com.tencent.news.R.layout.vertical_video_sub_page_root;
}
