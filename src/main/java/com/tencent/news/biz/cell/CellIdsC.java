/*
 * Two adjacent int literals; resId02 equals resId01 plus one.
 */
package com.tencent.news.biz.cell;

public final class CellIdsC {
    public static final int resId01 = 2131496453;
    public static final int resId02 = 2131496454;
}
