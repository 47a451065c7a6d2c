package com.tencent.news.list.framework;

/**
 * Shared view ids taken from resources so list code can refer to them as constants.
 */
public final class ListViewIds {

    public static final int VIEW_ID_1 = R.id.view_id_1;

    public static final int VIEW_ID_2 = R.id.view_id_2;

    public static final int VIEW_ID_3 = R.id.view_id_3;

    public static final int VIEW_ID_4 = R.id.view_id_4;

    public static final int VIEW_ID_5 = R.id.view_id_5;

    public static final int FRAGMENT_TAG = R.id.fragment_tag;

    public static final int EMPTY_VIEW_TYPE = R.id.list_empty_view_type;

    /** View tags a bound item view carries: its holder, its data and the adapter's operator. */
    public static final int list_view_holder_tag = R.id.list_view_holder_tag;

    public static final int list_item_data_tag = R.id.list_item_data_tag;

    public static final int list_operator_tag = R.id.list_operator_tag;

}
