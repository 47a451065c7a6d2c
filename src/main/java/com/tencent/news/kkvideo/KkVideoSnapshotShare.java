/*
 * Adapts a VideoSharePresenter to SnapshotProvider. SnapshotPolicy decides whether a snapshot may
 * be taken, and the stored host is passed to the presenter's static requestSnapshot to take one.
 */
package com.tencent.news.kkvideo;

import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;

public final class KkVideoSnapshotShare implements SnapshotProvider {

    public final VideoSharePresenter host;

    public KkVideoSnapshotShare(VideoSharePresenter host) {
        this.host = host;
    }

    @Override public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    @Override final public void getSnapshot() {
        VideoSharePresenter.requestSnapshot(host);
    }

}
