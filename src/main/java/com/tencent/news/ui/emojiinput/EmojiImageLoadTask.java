/*
 * Asks the emoji plugin service for each item's missing static image and gif file, as the Callable
 * that EmojiSyncManager.loadEmojiFiles runs on the main thread. Each missing file becomes one
 * request carrying the item's id and a load_type of "image" or "gif". Its reply goes to an
 * ImageLoadCallback or a GifLoadCallback that is bound to this task and the item. Their save tasks
 * write the bytes and reach this task's manager to refilter the list.
 */
package com.tencent.news.ui.emojiinput;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;
import java.util.concurrent.Callable;

class EmojiImageLoadTask implements Callable {
    final EmojiSyncManager manager;
    final List val$list;

    EmojiImageLoadTask(EmojiSyncManager emojiSyncManager, List list) {
        this.manager = emojiSyncManager;
        this.val$list = list;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19029, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, emojiSyncManager, list);
        }
    }

    @Override
    public Object call() throws Exception {
        // A non-null redirector replaces the whole body, and its result is returned unchanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19029, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, (Object) this);
        }
        return loadEmojiImages();
    }

    public Boolean loadEmojiImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19029, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, (Object) this);
        }
        Activity currentActivity = this.manager.getActivity();
        // Requests are made only while the activity the manager remembers is alive and not
        // finishing.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            for (EmojiItem emojiItem : (List<EmojiItem>) this.val$list) {
                if (emojiItem == null) {
                    continue;
                }
                if (!EmojiStore.isImageFileExists(emojiItem)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", emojiItem.getId());
                    bundle.putString("load_type", "image");
                    // The service is looked up again for each file. If it is absent or not an
                    // IPluginRuntimeService, that file is not requested.
                    IRuntimeService service = ServiceManager.getInstance().query("com.tencent.news.emoji.service", "0.1");
                    if (service instanceof IPluginRuntimeService) {
                        ((IPluginRuntimeService) service).request("load_image", bundle, new ImageLoadCallback(this, emojiItem));
                    }
                }
                if (!EmojiStore.isEmojiFileExists(emojiItem)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", emojiItem.getId());
                    bundle.putString("load_type", "gif");
                    IRuntimeService service = ServiceManager.getInstance().query("com.tencent.news.emoji.service", "0.1");
                    if (service instanceof IPluginRuntimeService) {
                        ((IPluginRuntimeService) service).request("load_image", bundle, new GifLoadCallback(this, emojiItem));
                    }
                }
            }
            // TRUE comes back right after the requests are sent, without waiting for replies, so
            // the manager moves on to its URL downloads while plugin replies may still be pending.
            return Boolean.TRUE;
        }
        // With no usable activity the result is true only for an empty list.
        // checkAndLoadEmojiPlugin passes only non-empty lists, so on that path this gives false
        // and the manager ends the load.
        return CollectionUtils.isEmpty(this.val$list);
    }
}
