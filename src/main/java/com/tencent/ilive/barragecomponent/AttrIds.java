/*
 * Integer resource identifiers for two attributes, kept as compile-time constants.
 */
package com.tencent.ilive.barragecomponent;

public final class AttrIds {
    public static final int firstAttr = 2130772622;
    public static final int secondAttr = 2130772623;
}
