/*
 * Receives the plugin service's reply to one gif request from EmojiImageLoadTask. It keeps that
 * task and the item, so the save step can find the target path and the manager. A success posts a
 * SaveGifTask to the net pool, which moves the copy and refilter off the thread that delivered the
 * reply. Failures and raw responses do nothing unless PatchRedirectCenter supplies a redirector.
 */
package com.tencent.news.ui.emojiinput;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.emojiinput.model.EmojiItem;

class GifLoadCallback implements IPluginRuntimeService.IReflectPluginRuntimeResponse {
    final EmojiImageLoadTask gifTask;
    final EmojiItem val$item;

    GifLoadCallback(EmojiImageLoadTask emojiImageLoadTask, EmojiItem emojiItem) {
        this.gifTask = emojiImageLoadTask;
        this.val$item = emojiItem;
        // When a redirector exists, it is handed the constructor arguments after both fields are
        // set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19028, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, emojiImageLoadTask, emojiItem);
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19028, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) bundle);
        } else {
            // The bundle goes to the task unchanged. The task expects the bytes under
            // "inputStream" and writes them to the item's gif path.
            TaskDispatcher.postToNetPool(new SaveGifTask(this, "EmojiSyncManager_copy_img", bundle));
        }
    }

    @Override
    public void onFail(String str, Throwable th) {
        // No retry or log happens here, so a failed gif stays missing until a later load runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19028, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) str, (Object) th);
        }
    }

    @Override
    public void onRawResponse(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19028, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) str);
        }
    }
}
