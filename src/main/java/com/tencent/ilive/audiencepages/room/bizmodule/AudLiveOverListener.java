/*
 * Implements the live-over component's action listener; the constructor accepts an
 * AudLiveOverModule but keeps nothing from it.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilive.liveovercomponent_interface.LiveOverComponentApi;

public final class AudLiveOverListener implements LiveOverComponentApi.ActionListener {
    public AudLiveOverListener(AudLiveOverModule module) {
    }
}
