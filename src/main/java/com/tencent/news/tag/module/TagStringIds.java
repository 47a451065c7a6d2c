package com.tencent.news.tag.module;

/**
 * String resources of the tag pages.
 */
public final class TagStringIds {
    /** The focus button's text before and after following (related-tag video bottom bar). */
    public static final int focusText = R.string.attention_text;
    public static final int focusedText = R.string.textview_following;

    /** The column header's planned-articles count: prefix, count, suffix. */
    public static final int columnDocsCountPrefix = R.string.tag_column_docs_count_prefix;
    public static final int columnDocsCountSuffix = R.string.tag_column_docs_count_suffix;

    /** Follows the column's read count. */
    public static final int columnReadCountSuffix = R.string.tag_column_read_count_suffix;

    /** Title of the page that adds a home team. */
    public static final int addHomeTeam = R.string.tag_add_home_team;

    private TagStringIds() {
    }
}
