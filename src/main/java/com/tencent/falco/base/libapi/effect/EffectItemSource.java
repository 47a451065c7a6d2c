package com.tencent.falco.base.libapi.effect;

import androidx.lifecycle.LiveData;

/**
 * Gives LiveData so the UI can follow an item's download and progress changes.
 */
public interface EffectItemSource {
    /**
     * 观察指定 Item 的状态。
     * @param item 目标 Item。
     */
    LiveData<EffectProcessItem> observeItem(EffectProcessItem item);

    /**
     * 开始下载指定 Item 的资源（已下载的不再下载），并返回其状态，以便跟随下载进度。
     * @param item 目标 Item。
     */
    LiveData<EffectProcessItem> startDownload(EffectProcessItem item);
}
