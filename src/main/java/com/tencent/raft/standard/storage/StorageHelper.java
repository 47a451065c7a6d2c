/*
 * Holds initialize, which takes an IRStorage and performs no work on it.
 */
package com.tencent.raft.standard.storage;

public final class StorageHelper {

    public static void initialize(IRStorage storage) {
    }
}
