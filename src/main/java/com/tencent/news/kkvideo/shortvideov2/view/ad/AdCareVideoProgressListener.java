/*
 * Connects video playback progress to an ad card. Both onPlayTime overloads pass this listener and
 * their times to VideoProgressNotifier, and onProgress forwards its two long values and int flag,
 * along with the held card, to the static AdCareVideoCardView.onProgressChanged.
 */
package com.tencent.news.kkvideo.shortvideov2.view.ad;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public final class AdCareVideoProgressListener implements PlayProgressListener {
    public final AdCareVideoCardView cardView;

    public AdCareVideoProgressListener(AdCareVideoCardView adCareVideoCardView) {
        this.cardView = adCareVideoCardView;
    }

    @Override // com.tencent.news.video.videoprogress.PlayProgressListener
    public void onPlayTime(long j) {
        VideoProgressNotifier.notifyPlayTime(this, j);
    }

    @Override // com.tencent.news.video.videoprogress.PlayProgressListener
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override // com.tencent.news.video.videoprogress.PlayProgressListener
    public final void onProgress(long j, long j2, int i) {
        // The card is passed explicitly because onProgressChanged is static.
        AdCareVideoCardView.onProgressChanged(this.cardView, j, j2, i);
    }
}
