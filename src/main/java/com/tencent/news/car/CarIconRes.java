/*
 * Holds a single car icon resource ID as a literal int constant.
 */
package com.tencent.news.car;

/**
 * 汽车模块使用的资源ID
 */
public final class CarIconRes {
    public static final int carIconId = 2131232925;
}
