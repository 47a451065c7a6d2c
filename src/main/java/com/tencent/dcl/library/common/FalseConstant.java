/*
 * Exposes Boolean.FALSE as a shared public constant.
 */
package com.tencent.dcl.library.common;

public final class FalseConstant {

    public static final Boolean value = Boolean.FALSE;
}
