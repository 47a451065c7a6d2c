/*
 * Exposes the generated view id of the heart icon as a constant.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent;

/**
 * 资源id
 */
public final class FloatHeartResIds {
    public static final int heartIconId = R.id.heart_icon;
}
