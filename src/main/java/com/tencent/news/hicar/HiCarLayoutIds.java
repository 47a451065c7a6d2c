/*
 * Holds one int constant, layoutId, for the HiCar package.
 */
package com.tencent.news.hicar;

public final class HiCarLayoutIds {
    public static final int layoutId = 2130903923;

}
