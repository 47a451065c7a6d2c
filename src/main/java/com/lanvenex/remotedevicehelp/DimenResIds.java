/*
 * Holds one fixed dimension resource id as a compile-time constant.
 */
package com.lanvenex.remotedevicehelp;

public final class DimenResIds {
    public static final int DIMEN_ID = 0x7F110389;
}
