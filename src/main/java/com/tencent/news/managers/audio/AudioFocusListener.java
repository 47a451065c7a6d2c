/*
 * Pauses and resumes the shared AudioPlayManager when Android audio focus changes.
 * onAudioFocusChange sorts each focus code into a gain group or a loss group and calls
 * onFocusGained or onFocusLoss. A loss pauses the current item only when its play status is 0, and
 * marks that pause with 2. A later gain resumes only when status 1 and that same mark are still
 * pending, so other pauses are not undone.
 */
package com.tencent.news.managers.audio;

import android.media.AudioManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
    public AudioFocusListener()
    {
        // Each method first asks PatchRedirectCenter for a redirector under its own id. When one
        // is returned, the call is handed to it and the local body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20357, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20357, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, focusChange);
            return;
        }
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                onFocusGained();
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                onFocusLoss();
                break;

            // Codes other than the six listed, such as AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, change
            // nothing.
            default:
                // do nothing
        }
    }

    public final void onFocusGained()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20357, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        final AudioPlayManager audioMan = AudioPlayManager.getInstance();
        // 只恢复因失去焦点而暂停的播放
        if (audioMan.getCurrentItem() != null && audioMan.getPlayStatus() == 1
                && audioMan.getPendingPosition() == 2)
        {
            audioMan.resume();
        }
    }

    public void onFocusLoss()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20357, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final AudioPlayManager audioMan = AudioPlayManager.getInstance();
        if (audioMan.getCurrentItem() != null && audioMan.getPlayStatus() == 0)
        {
            // onFocusGained compares getPendingPosition against this 2, so the two values must
            // stay the same.
            audioMan.pauseAt(2);
        }
    }
}
