package com.tencent.qmethod.pandoraex.core.ext.broadcast;

/**
 * Stands in for the privacy-monitor SDK's broadcast of a code and its message.
 */
public class a_2 {
    public static void ˉ(int code, String message) {
    }
}
