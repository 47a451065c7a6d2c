/*
 * Holds integer resource identifiers; typeOk and typeCancel are passed as the type argument of
 * showInfo.
 */
package com.tencent.ilive.effectcomponent;

public final class EffectConstIds {

    public static final int typeDefault = 2130906337;
    public static final int typeOk = 2130906531;
    public static final int typeCancel = 2130906532;
    public static final int typeHint = 2130906683;
}
