/*
 * Exposes the XML resource ids R.xml.first and R.xml.second as constants set once in a static
 * initializer.
 */
package com.tencent.news.redirect;

public final class ResourceIds {

    static {
        firstResId = R.xml.first;
        secondResId = R.xml.second;
    }

    public static final int firstResId;
    public static final int secondResId;


}
