package com.tencent.news.biz_724;

import com.tencent.news.R;

/**
 * Strings of the 724 channel filters: the labels of the "only interest" (AttrChannelStrategy) and
 * "only important" (TagChannelStrategy) switches, and the filter tip's item label with and without
 * the count of chosen tags (FilterTipController.getItemLabel).
 */
public final class StringRes {

    public static final int ATTR_LABEL_RES = R.string.channel724_filter_only_interest;

    public static final int TAG_LABEL_RES = R.string.channel724_filter_only_important;

    public static final int ITEM_COUNT_LABEL = R.string.channel724_filter_item_count;

    public static final int ITEM_LABEL = R.string.channel724_filter_item;
}
