/*
 * Synchronized counter giving request sequence ids 1, 2, 3 and so on.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

public class SeqGenerator {
    public static int seqCounter;

    public static synchronized int nextSeqId() {
        return ++seqCounter;
    }
}
