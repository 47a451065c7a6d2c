/*
 * Exposes one fixed int constant, named as a drawable id, for this package.
 */
package com.tencent.news.qnnet;

public final class QnNetDrawableId {
    public static final int drawableId = 2131756448;
}
