/*
 * Callbacks the fragment player fires as fragments finish, the queue empties, and a fragment
 * starts playing.
 */
package com.tencent.news.audioplay.player.fragmentplayer;

import com.tencent.news.audioplay.AudioFragment;

public interface FragmentListener<U> {
    void onFragmentStart(AudioFragment<U> fragment);

    void onWaiting();

    void onFragmentPrepared(AudioFragment<U> fragment);
}
