/*
 * Holds the primary and secondary more-interest item layout ids, assigned once during static
 * initialization.
 */
package com.tencent.news.interest;

public final class InterestLayoutIds {
    public static final int primaryId;
    public static final int secondaryId;

    static {
        primaryId = R.layout.more_interest_primary_item;
        secondaryId = R.layout.more_interest_secondary_item;
    }
}
