/*
 * Lists string identifiers for extra article cell types, from live and search items to tag and
 * category cells. Each constant's value equals its name, so renaming a constant without keeping
 * the string would change the identifier callers send or compare. With SOURCE retention the
 * annotation itself leaves nothing in compiled classes.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtraArticleType {
    public static final String categorySelectSimpleCell = "categorySelectSimpleCell";
    public static final String hotSpotSubscribeItem = "hotSpotSubscribeItem";
    public static final String liveForecastBar = "liveForecastBar";
    public static final String liveSmallSquareItem = "liveSmallSquareItem";
    public static final String liveSmallSquareItemChoice = "liveSmallSquareItemChoice";
    public static final String liveSportArticle = "liveSportArticle";
    public static final String moduleToolsSingleItem = "moduleToolsSingleItem";
    public static final String recentTagListCell = "recentTagListCell";
    public static final String searchTopicItem = "searchTopicItem";
    public static final String specialTopicGuideBar = "specialTopicGuideBar";
    public static final String tag724SelectCategoryItem = "tag724SelectCategoryItem";
    public static final String tagSimpleCell = "tagSimpleCell";
}
