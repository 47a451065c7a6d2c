/*
 * A fragment that owns a ReplyAudioPlayer and ties it to the lifecycle: the player is created in
 * onCreate from the fragment's context, paused in onPause, resumed in onResume, and released in
 * onDestroy. Each callback first asks PatchRedirectCenter for a redirector and returns without its
 * own work when one exists. logLifecycle and onParseIntentData do nothing unless redirected.
 */
package com.tencent.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.module.core.AbsBaseFragment;

public class AudioFragment extends AbsBaseFragment {
    /**
     * Null until onCreate runs, which is why the pause, resume and destroy paths check it before
     * use.
     */
    public ReplyAudioPlayer audioPlayer;

    public AudioFragment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // An existing player is kept, so a second onCreate does not create a second player.
        if (this.audioPlayer == null) {
            this.audioPlayer = new ReplyAudioPlayer(getContext());
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        ReplyAudioPlayer replyAudioPlayer = this.audioPlayer;
        if (replyAudioPlayer != null) {
            // The player is released before super.onDestroy, while the fragment still holds it.
            replyAudioPlayer.releasePlayer();
        }
        super.onDestroy();
        logLifecycle("onDestory");
    }

    @Override
    public void onPause() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        logLifecycle("onPause");
        ReplyAudioPlayer replyAudioPlayer = this.audioPlayer;
        if (replyAudioPlayer != null) {
            // Playback is paused before the superclass pause handling runs.
            replyAudioPlayer.pausePlayback();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        logLifecycle("onResume");
        ReplyAudioPlayer replyAudioPlayer = this.audioPlayer;
        if (replyAudioPlayer != null) {
            // Playback resumes before the superclass resume handling, on every resume and not only
            // the first.
            replyAudioPlayer.resumePlayback();
        }
        super.onResume();
    }

    // 默认不做任何处理
    public static void logLifecycle(String state) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) state);
        }
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7046, (short) 2);
        if (iPatchRedirector != null) {
            // The intent is ignored unless a redirector handles it.
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) intent);
        }
    }
}
