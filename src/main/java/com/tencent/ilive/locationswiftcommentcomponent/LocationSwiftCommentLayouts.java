/*
 * Holds one integer layout resource constant for the location swift comment component.
 */
package com.tencent.ilive.locationswiftcommentcomponent;

public final class LocationSwiftCommentLayouts {
    public static final int commentLayoutRes = 2131495853;
}
