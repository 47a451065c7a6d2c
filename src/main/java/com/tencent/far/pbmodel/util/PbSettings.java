package com.tencent.far.pbmodel.util;

/**
 * Switches of the proto-to-model mapper. While not enabled, the mapper's diagnostics are not
 * logged.
 */
public class PbSettings {

    public static volatile boolean enabled = false;
}
