/*
 * Writes the image bytes from one plugin reply to the file that EmojiStore.getImgPath gives for
 * the item. It then has the manager rebuild the filtered list, so a newly saved image makes that
 * emoji appear.
 */
package com.tencent.news.ui.emojiinput;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

class SaveImageTask extends com.tencent.news.task.NamedPriorityTask {
    final ImageLoadCallback callback;
    final Bundle val$bundle;

    SaveImageTask(ImageLoadCallback imageLoadCallback, String str, Bundle bundle) {
        super(str);
        this.callback = imageLoadCallback;
        this.val$bundle = bundle;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19025, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageLoadCallback, str, bundle);
        }
    }

    @Override
    public void run() {
        // When a redirector exists, it handles the run and the method returns at once.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19025, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        java.io.File outputFile = null;
        try {
            // Missing parent directories are created. A failure is logged, and outputFile stays
            // null, so nothing is copied.
            outputFile = com.tencent.news.utils.file.FileUtil2.createFileWithParents(com.tencent.news.ui.emojiinput.store.EmojiStore.getImgPath(this.callback.val$item.getId()));
        } catch (IOException e) {
            com.tencent.news.log.LogFacade.errorWithThrowable("EmojiSyncManager", "makeDIRAndCreateFile error", e);
        }
        if (outputFile != null && outputFile.exists() && this.val$bundle != null) {
            Object obj = this.val$bundle.get("inputStream");
            // Copying happens only when the bundle holds a byte[] under "inputStream". A null
            // bundle or other content leaves the file as created.
            if (obj instanceof byte[]) {
                com.tencent.news.utils.file.FileUtil2.copyStreamToFile(new java.io.ByteArrayInputStream((byte[]) this.val$bundle.get("inputStream")), outputFile);
            }
        }
        // Called even when nothing was written. filterEmojiItems rebuilds the list from the image
        // files present on disk.
        this.callback.imageTask.manager.filterEmojiItems();
    }
}
