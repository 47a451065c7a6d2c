/*
 * Handles the plugin service's reply to one static image request from EmojiImageLoadTask. It keeps
 * the task and the item, so the save step can reach the image path and the manager. A success
 * queues a SaveImageTask on the net pool, so writing the file and refiltering happen away from the
 * replying thread. Failures and raw responses are ignored unless PatchRedirectCenter supplies a
 * redirector.
 */
package com.tencent.news.ui.emojiinput;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.emojiinput.model.EmojiItem;

class ImageLoadCallback implements IPluginRuntimeService.IReflectPluginRuntimeResponse {
    final EmojiImageLoadTask imageTask;
    final EmojiItem val$item;

    ImageLoadCallback(EmojiImageLoadTask emojiImageLoadTask, EmojiItem emojiItem) {
        this.imageTask = emojiImageLoadTask;
        this.val$item = emojiItem;
        // A redirector, if present, receives the constructor arguments once the fields are set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19026, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, emojiImageLoadTask, emojiItem);
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19026, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) bundle);
        } else {
            // The bundle is passed on as received. SaveImageTask copies the bytes stored under
            // "inputStream" into the item's image file.
            TaskDispatcher.postToNetPool(new SaveImageTask(this, "EmojiSyncManager_copy_img", bundle));
        }
    }

    @Override
    public void onFail(String str, Throwable th) {
        // Nothing is retried or logged here, so a missing image waits for a later load or the URL
        // download step.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19026, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) str, (Object) th);
        }
    }

    @Override
    public void onRawResponse(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19026, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) str);
        }
    }
}
