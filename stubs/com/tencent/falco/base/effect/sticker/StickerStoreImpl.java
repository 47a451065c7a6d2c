/*
 * Stand-in for the live SDK's sticker store (the beauty-effect engine's stickers): it keeps the context it is created with; no effect engine runs and no sticker is fetched.
 */
package com.tencent.falco.base.effect.sticker;

import android.content.Context;

import com.tencent.falco.base.libapi.effect.sticker.StickerInterface;

public class StickerStoreImpl implements StickerInterface {
    public Context context;

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
