/*
 * Fixed integer resource ids for the heart animation and the heart drawable.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent;

/**
 * 资源id
 */
public final class FloatHeartIds {
    public static final int heartAnimId = 2131495621;

    public static final int heartDrawableId = 2131495668;
}
