/*
 * Constants for the tag name title and tag count view ids.
 */
package com.tencent.news.interest;

public final class InterestViewIds {
    public static final int primaryId = R.id.tag_name_title;
    public static final int secondaryId = R.id.tag_count;
}
