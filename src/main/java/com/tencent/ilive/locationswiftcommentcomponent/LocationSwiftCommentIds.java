/*
 * Holds one integer resource id constant for the location swift comment component.
 */
package com.tencent.ilive.locationswiftcommentcomponent;

public final class LocationSwiftCommentIds {
    public static final int commentIdRes = 2131306301;
}
