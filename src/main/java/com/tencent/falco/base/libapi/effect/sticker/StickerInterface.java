/*
 * Marker interface for the sticker component that declares nothing beyond Component2.
 */
package com.tencent.falco.base.libapi.effect.sticker;

import com.tencent.falco.base.libapi.Component2;

public interface StickerInterface extends Component2 {
}
