package com.tencent.ads.common.dataservice.cache;

/**
 * Walks the rows of a data set like android.database.Cursor, handing each row over as an object.
 *
 * @param <E> type of a row
 */
public interface DataCursor<E> {

    int getCount();

    int getPosition();

    boolean move(int offset);

    boolean moveToPosition(int position);

    boolean moveToFirst();

    boolean moveToLast();

    boolean moveToNext();

    boolean moveToPrevious();

    /**
     * The row at the current position.
     */
    E getData();

    void close();
}
