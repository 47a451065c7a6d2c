package com.tencent.ilive.supervisionhistorycomponent.ui;

/**
 * The list that shows a history's records, as its data manager drives it.
 */
public interface SupervisionHistoryView {

    /** A refresh answered: the list stops its refresh state. */
    void onRefresh();

    /** Whether a load is running (or nothing more can load): the list takes no load-more then. */
    void setLoading(boolean loading);

    /** The records changed (maybe to none): the list shows them anew. */
    void showEmpty();

    /** The data manager's name for onRefresh, called when a refresh's page arrives. */
    default void resetList() {
        onRefresh();
    }

    /** The data manager's name for showEmpty, called after the records changed. */
    default void notifyDataChanged() {
        showEmpty();
    }

    /** The data manager's name for setLoading: no more data means no load-more. */
    default void setNoMoreData(boolean noMoreData) {
        setLoading(noMoreData);
    }
}
