/*
 * Fans playback progress out to PlayProgressListener objects, which are held only through weak
 * references, and to one ProgressListener callback given at construction. The player side calls
 * updatePlayedTime for progress ticks and reportProgress for time updates. Listeners can be added
 * or removed in between, and duplicates are rejected by identity. Listeners that have been garbage
 * collected are skipped during dispatch rather than invoked.
 */
package com.tencent.news.video.videoprogress;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.WeakReferenceArrayList;

import java.lang.ref.WeakReference;

public class VideoProgressManager implements VideoProgressController {
    /**
     * Stays null if the constructor was redirected, which is why every method checks it before
     * use.
     */
    public WeakReferenceArrayList<PlayProgressListener> listeners;

    public ProgressListener callback;


    public VideoProgressManager(ProgressListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
            return;
        }
        listeners = new WeakReferenceArrayList<>();
        this.callback = callback;
    }

    @Override
    public void removeListener(PlayProgressListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void updatePlayedTime(long duration, long position, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Long.valueOf(duration), Long.valueOf(position), Integer.valueOf(state)});
            return;
        }
        // Each live listener gets onProgress with its third argument taken from state. The
        // callback is then invoked even when there are no listeners, so a null callback would
        // throw here.
        if (listeners != null && listeners.size() > 0) {
            for (WeakReference<PlayProgressListener> listener : listeners) {
                PlayProgressListener playProgressListener = listener.get();
                if (playProgressListener != null) {
                    playProgressListener.onProgress(duration, position, state);
                }
            }
        }
        callback.onProgress();
    }

    public final boolean containsListener(PlayProgressListener target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, target);
        }
        if (listeners != null && listeners.size() > 0) {
            for (WeakReference<PlayProgressListener> listener : listeners) {
                // Matching is by reference, not equals. A null target matches any entry whose
                // referent has been cleared, so addListener(null) is skipped while such an entry
                // exists.
                if (target == listener.get()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public ProgressListener getProgressListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 7);
        if (redirector != null) {
            return (ProgressListener) redirector.redirect((short) 7, this);
        }
        return callback;
    }

    @Override
    public void addListener(PlayProgressListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        // Checking containsListener first keeps each listener at most once, so a listener added
        // twice still gets one callback per update.
        if (listeners != null && !containsListener(listener)) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void reportProgress(long duration, long position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30546, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Long.valueOf(duration), Long.valueOf(position)});
            return;
        }

        if (listeners != null && listeners.size() > 0) {
            for (WeakReference<PlayProgressListener> listener : listeners) {
                PlayProgressListener playProgressListener = listener.get();
                if (playProgressListener != null) {
                    // The one-argument onPlayTime receives position, which matches its doc as the
                    // current play time in ms; the two-argument overload then gets both values.
                    // The ProgressListener callback is not notified on this path.
                    playProgressListener.onPlayTime(position);
                    playProgressListener.onPlayTime(duration, position);
                }
            }
        }
    }


}
