package com.tencent.ilive.giftpanelcomponent_interface.callbacksimple;

import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;

/**
 * The answer to a send from the panel; subclass it and override what you handle.
 */
public class SimpleGiftCallback {
    public void onResult(PresentResult result) {
    }

    public void onError(PresentResult error) {
    }
}
