/*
 * Holds one fixed attribute resource id as a compile-time constant.
 */
package com.lanvenex.remotedevicehelp;

public final class AttrResIds {
    public static final int ATTR_ID = 0x7F010069;
}
