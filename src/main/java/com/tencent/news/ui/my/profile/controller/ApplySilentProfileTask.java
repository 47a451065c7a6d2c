/*
 * Applies a silently fetched profile off the main thread: it normalizes the profile in place
 * through the owning fetcher, then writes it to the profile cache.
 */
package com.tencent.news.ui.my.profile.controller;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.ui.my.profile.model.UserProfileFetchResponseSilently;

public class ApplySilentProfileTask extends NamedPriorityTask {

    public final SilentFetchCallback callback;
    public final UserProfileFetchResponseSilently silently;

    public ApplySilentProfileTask(SilentFetchCallback callback, UserProfileFetchResponseSilently response) {
        this.callback = callback;
        this.silently = response;
    }

    @Override
    public void run() {
        // Normalizing first means the cache stores the cleaned country and location values,
        // because normalizeProfile edits the same object that saveProfile receives.
        UserProfileFetcher.applyProfile(this.callback.fetcher, silently.data);
        UserProfileCache.saveProfile(silently.data);
    }
}
