package com.tencent.news.tag.module;

/**
 * Resource ids used by the tag module.
 */
public final class TagResourceIdsB {
    /**
     * As in TagResourceIdsA, these are inlined constants tied to the generated ids of one build.
     * Their values fall in a different numeric range from TagResourceIdsA, so the two classes' ids
     * are not interchangeable.
     */
    public static final int resId201 = 2131757021;
    public static final int resId202 = 2131756596;
    public static final int resId203 = 2131757022;
    public static final int resId204 = 2131757025;
    public static final int resId205 = 2131757026;
    public static final int resId206 = 2131757027;
    public static final int resId207 = 2131757028;
    public static final int resId208 = 2131757029;
    public static final int resId209 = 2131757030;
    public static final int resId210 = 2131757031;
    public static final int resId211 = 2131757032;
    /**
     * resId212 through resId216 are consecutive values.
     */
    public static final int resId212 = 2131755327;
    public static final int resId213 = 2131755328;
    public static final int resId214 = 2131755329;
    public static final int resId215 = 2131755330;
    public static final int resId216 = 2131755331;
    public static final int resId217 = 2131755511;
    public static final int resId218 = 2131756486;
    public static final int resId219 = 2131756592;
    public static final int resId220 = 2131756593;
    /** Title of a tag recommend module whose config names none (TagRecommend/TagRecommendKt). */
    public static final int defaultRecommendTitle = R.string.tag_default_recommend_title;
    /** The blue label of a paid column's item that can be tried for free (ColumnDetailLabelListView). */
    public static final int column_free_trial = R.string.tag_column_free_trial;
    /** ColumnFloatPanelActivity: the tip shown when the column page fails to load (ColumnPositionEvent 2). */
    public static final int tv_key_discard_pay_tips = R.string.tag_column_load_failed;
    /** view/indicator/DotsIndicator: a dot's size and spacing, its plain and current-page colours. */
    public static final int dotsIndicatorSize = R.dimen.tag_dots_indicator_size;
    public static final int dotsIndicatorSpacing = R.dimen.tag_dots_indicator_spacing;
    public static final int dotsIndicatorNormalColor = R.color.tag_dots_indicator_normal;
    public static final int dotsIndicatorSelectedColor = R.color.tag_dots_indicator_selected;
    // discuss list (DiscussChildComponentFragment): the empty state's text and its publish button
    public static final int emptyTip = R.string.discuss_empty_tip;
    public static final int publishButtonText = R.string.discuss_publish_button;
    // column pay button (ColumnScenePayOperator): purchased text and price text
    public static final int vip_column_purchased = R.string.vip_column_purchased;
    public static final int topic_pay_desc = R.string.topic_pay_desc;
    // verifier card (AbsThingVerifierCardView): the publish entry with the answer count, and without answers
    public static final int publishTextWithCount = R.string.thing_verifier_publish_with_count;
    public static final int publishTextEmpty = R.string.thing_verifier_publish_empty;
}
