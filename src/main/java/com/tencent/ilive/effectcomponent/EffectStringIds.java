/*
 * Holds string resource identifiers; stringEnabled and stringDisabled are resolved with
 * Context.getString for the portrait status text.
 */
package com.tencent.ilive.effectcomponent;

public final class EffectStringIds {

    public static final int stringCancel = 2131757338;
    public static final int stringLoading = 2131757409;
    public static final int stringEnabled = 2131757619;
    public static final int stringDisabled = 2131757620;
    public static final int stringError = 2131757663;
}
