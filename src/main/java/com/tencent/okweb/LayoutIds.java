/*
 * Holds the layout resource id that ErrorPageComponent inflates as its error overlay.
 */
package com.tencent.okweb;

public final class LayoutIds {
    public static final int emptyLayout = 2131495612;
}
