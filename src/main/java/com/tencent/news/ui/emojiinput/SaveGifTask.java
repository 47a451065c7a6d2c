/*
 * Writes the gif bytes from one plugin reply to the file that EmojiStore.getGifPath gives for the
 * item. It then makes the manager, reached through the callback and its task, rebuild the filtered
 * list.
 */
package com.tencent.news.ui.emojiinput;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

class SaveGifTask extends com.tencent.news.task.NamedPriorityTask {
    final GifLoadCallback callback;
    final Bundle val$bundle;

    SaveGifTask(GifLoadCallback gifLoadCallback, String str, Bundle bundle) {
        super(str);
        this.callback = gifLoadCallback;
        this.val$bundle = bundle;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19027, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, gifLoadCallback, str, bundle);
        }
    }

    @Override
    public void run() {
        // A non-null redirector takes over the whole run, and the steps below are skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19027, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        java.io.File outputFile = null;
        try {
            // Parent directories are created as needed. An IOException is logged and leaves
            // outputFile null, which skips the copy.
            outputFile = com.tencent.news.utils.file.FileUtil2.createFileWithParents(com.tencent.news.ui.emojiinput.store.EmojiStore.getGifPath(this.callback.val$item.getId()));
        } catch (IOException e) {
            com.tencent.news.log.LogFacade.errorWithThrowable("EmojiSyncManager", "makeDIRAndCreateFile error", e);
        }
        if (outputFile != null && outputFile.exists() && this.val$bundle != null) {
            Object obj = this.val$bundle.get("inputStream");
            // Only a byte[] under "inputStream" is copied. Any other value, or a null bundle,
            // writes nothing.
            if (obj instanceof byte[]) {
                com.tencent.news.utils.file.FileUtil2.copyStreamToFile(new java.io.ByteArrayInputStream((byte[]) this.val$bundle.get("inputStream")), outputFile);
            }
        }
        // Runs whether or not a file was written, so the list is rebuilt even after a failed save.
        this.callback.gifTask.manager.filterEmojiItems();
    }
}
