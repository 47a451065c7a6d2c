/*
 * Exposes a VideoPage as a SnapshotProvider: SnapshotPolicy, given this delegate, decides whether
 * a snapshot may be taken, and getSnapshot passes the request to the page's video page logic
 * without consulting canGetSnapshot itself.
 */
package com.tencent.news.topic.topic.sectiontopic;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;

public final class SnapshotDelegate implements SnapshotProvider {

    public final VideoPage videoPage;

    public SnapshotDelegate(VideoPage videoPage) {
        this.videoPage = videoPage;
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    @Override
    public final void getSnapshot() {
        this.videoPage.getVideoPageLogic().getSnapshot();
    }
}
