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
}
