/*
 * Two final int literals, which javac inlines into every class that reads them.
 */
package com.tencent.news.biz.cell;

public final class CellIdsA {
    public static final int resId01 = 2130906553;
    public static final int resId02 = 2130906554;
}
