/*
 * Gives the app one shared entry point for reading saved audio progress. getInstance builds the
 * single manager lazily. Its constructor creates the database helper, which blocks until the cache
 * is loaded, and getProgress then forwards to that helper's in-memory lookup.
 */
package com.tencent.news.audio.progress;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.module.AudioPlayProgressItem;

public class AudioProgressManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile AudioProgressManager instance;
    public AudioProgressDbHelper dbHelper;

    public AudioProgressManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30341, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        dbHelper = new AudioProgressDbHelper();
    }

    public static AudioProgressManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30341, (short) 2);
        if (redirector != null) {
            return (AudioProgressManager) redirector.redirect((short) 2);
        }
        // The outer check skips locking once the manager exists; the inner check stops two threads
        // that both saw null from each building a helper.
        if (instance == null) {
            synchronized (AudioProgressManager.class) {
                if (instance == null) {
                    instance = new AudioProgressManager();
                }
            }
        }
        return instance;
    }

    public AudioPlayProgressItem getProgress(String audioId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30341, (short) 4);
        if (redirector != null) {
            return (AudioPlayProgressItem) redirector.redirect((short) 4, this, audioId);
        }
        return dbHelper.getItem(audioId);
    }
}
