/*
 * Holds one view id from the generated resources as a public constant.
 */
package com.tencent.ilive.anchorhallcomponent;

public final class AnchorHallIdsP {
    public final static int hallIdE = R.id.red_v;
}
