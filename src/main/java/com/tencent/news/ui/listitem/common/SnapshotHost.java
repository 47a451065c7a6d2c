package com.tencent.news.ui.listitem.common;

/**
 * A player controller that takes its own snapshot (DetailLayout.getSnapshot asks it before
 * falling back to the player's frame capture).
 */
public interface SnapshotHost {

    SnapshotHelper getSnapshotHelper();
}
