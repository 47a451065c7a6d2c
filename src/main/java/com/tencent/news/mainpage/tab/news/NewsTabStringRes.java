/*
 * Exports string resource ids from R.string for the news tab module. The two personalized-content
 * rule fields use camel-case names for snake-case resources, so search by the resource name to
 * find those texts.
 */
package com.tencent.news.mainpage.tab.news;

/**
 * 资源 string 类
 */
public final class NewsTabStringRes {

    public static final int comment_face_greetings_tips = R.string.comment_face_greetings_tips;

    public static final int comment_face_greetings_tips2 = R.string.comment_face_greetings_tips2;

    public static final int long_press_to_record_short = R.string.long_press_to_record_short;

    public static final int personalizedContentRuleSnackOne = R.string.personalized_content_rule_snack_one;

    public static final int personalizedContentRuleSnackTwo = R.string.personalized_content_rule_snack_two;

}
