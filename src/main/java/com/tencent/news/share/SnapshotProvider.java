/*
 * Pairs a capability check, canGetSnapshot, with the void getSnapshot action.
 */
package com.tencent.news.share;

public interface SnapshotProvider {
    boolean canGetSnapshot();

    void getSnapshot();
}
