package com.tencent.fresco.common.util;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;

/**
 * Watches SharpP decoding: each error is reported; an error that asks for it also switches SharpP
 * off, so later requests ask for other formats.
 */
public class SharpPDecodeWatcher {

    public static void signalError(Throwable throwable, boolean close) {
        Fresco.bossSharpPFail(throwable);
        if (close) {
            SpFresco.setEnableSharpP(false);
            Fresco.bossSharpPFailAndClose();
        }
    }
}
