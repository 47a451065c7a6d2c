/*
 * Represents a result with no rows: it reports a count of zero, a position of -1 and null data,
 * returns false from every move, and close does nothing. Because it implements the raw DataCursor
 * type and is package-private, this one class can be returned wherever this package expects a
 * DataCursor of any element type. Callers can then loop with the same code they use for a real
 * cursor and simply read nothing. Each method still checks PatchRedirectCenter under this class's
 * id and its own index first. In the constructor and close, the call continues after a redirect,
 * though nothing follows it.
 */
package com.tencent.ads.common.dataservice.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * <p>空数据游标</p>
 * <pre>
 *  此类是<code>DataCursor</code>的一个实现，它定义了一个空的游标。
 * </pre>
 */
class EmptyDataCursor implements DataCursor {

    public EmptyDataCursor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#close()
     */
    @Override
    public void close() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 2);
        if (redirector != null) {
            // No resource is held, so there is nothing to release and repeated calls are harmless.
            redirector.redirect((short) 2, this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#getCount()
     */
    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // With zero rows, a loop such as while (moveToNext()) never runs its body.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#getData()
     */
    @Override
    public Object getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        // A caller that reads without checking a move result gets null here rather than an
        // exception.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#getPosition()
     */
    @Override
    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Matches the before-first position an Android cursor reports when it has no rows.
        return -1;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#move(int)
     */
    @Override
    public boolean move(int offset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, offset);
        }
        // No row exists to reach, so every move reports failure and getPosition stays at -1.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToFirst()
     */
    @Override
    public boolean moveToFirst() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToLast()
     */
    @Override
    public boolean moveToLast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToNext()
     */
    @Override
    public boolean moveToNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToPosition(int)
     */
    @Override
    public boolean moveToPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, position);
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ads.common.dataservice.cache.DataCursor#moveToPrevious()
     */
    @Override
    public boolean moveToPrevious() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22023, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return false;
    }
}
