package com.tencent.ilive.effectcomponent_interface;

import com.tencent.falco.base.libapi.effect.EffectItemSource;
import com.tencent.falco.base.libapi.effect.EffectProcessItem;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.toast.ToastService;

/**
 * What the effect (magic) panel needs from the room: it reports selections, progress and resets,
 * and gets the image loader, the toaster and the source that downloads effect items.
 */
public interface EffectComponentService {

    void onItemSelected(EffectProcessItem item);

    /** Applies the item again with the given progress (e.g. when the panel shows again). */
    void onItemSelected(EffectProcessItem item, int progress);

    void onItemProgressChanged(EffectProcessItem item, int progress);

    void onCategorySelected(String category);

    void onReset();

    void setProgress(int progress);

    void updateItemProgress(EffectProcessItem item, int progress);

    void cancelDownload();

    EffectItemSource getDownloader();

    ImageLoader getImageLoader();

    ToastService getToaster();
}
