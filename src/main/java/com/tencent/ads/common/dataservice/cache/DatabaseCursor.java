/*
 * Adapts an Android database Cursor to the DataCursor interface so cache code can walk query
 * results as typed objects. Every count, position and move call passes straight to the wrapped
 * cursor. getData() hands that cursor to the subclass's getData(Cursor), which turns the current
 * row into an E. A fresh Android cursor sits before the first row, so callers move it with
 * moveToFirst or moveToNext before reading, and call close when done. Each method first checks
 * PatchRedirectCenter for a redirector under this class's id and the method's own index, and
 * returns that redirector's result when one is present.
 */
package com.tencent.ads.common.dataservice.cache;

import android.database.Cursor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * <p>数据库游标</p>
 * <pre>
 *  从数据库读取的游标，用于获得数据库游标数据到内存中对象。
 * </pre>
 *
 * @param <E> 数据类型
 */
public abstract class DatabaseCursor<E> implements DataCursor<E> {

    /**
     * Held for the life of this wrapper; close() releases it, after which Android's Cursor rules
     * make further calls on it invalid.
     */
    private Cursor c;

    public DatabaseCursor(Cursor c) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, c);
            return;
        }
        this.c = c;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#close()
     */
    @Override
    public void close() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        c.close();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#getCount()
     */
    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return c.getCount();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#getData()
     */
    @Override
    public E getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 3);
        if (redirector != null) {
            return (E) redirector.redirect((short) 3, this);
        }
        // Reads the row at the current position, so at position -1 or at getCount() there is no
        // row for the subclass to convert.
        return getData(c);
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#getPosition()
     */
    @Override
    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return c.getPosition();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#move(int)
     */
    @Override
    public boolean move(int offset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, offset);
        }
        // Relative move: from position 2, move(3) lands on row 5 when the cursor has at least 6
        // rows; otherwise Android reports false.
        return c.move(offset);
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToFirst()
     */
    @Override
    public boolean moveToFirst() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return c.moveToFirst();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToLast()
     */
    @Override
    public boolean moveToLast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return c.moveToLast();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToNext()
     */
    @Override
    public boolean moveToNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return c.moveToNext();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToPosition(int)
     */
    @Override
    public boolean moveToPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, position);
        }
        // Valid targets run from 0 to getCount() - 1; for example, with 4 rows, moveToPosition(4)
        // returns false.
        return c.moveToPosition(position);
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToPrevious()
     */
    @Override
    public boolean moveToPrevious() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22025, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return c.moveToPrevious();
    }

    /**
     * 从游标中获取数据
     *
     * @param cursor 游标
     */
    public abstract E getData(Cursor cursor);
}
