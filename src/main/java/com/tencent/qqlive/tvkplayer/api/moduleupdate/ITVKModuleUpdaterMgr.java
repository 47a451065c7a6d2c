package com.tencent.qqlive.tvkplayer.api.moduleupdate;

import com.tencent.qqlive.tvkplayer.api.TVKError;

/**
 * Keeps the player's core library up to date: set up once, asked to update (the listener hears
 * the outcome) and asked how the update stands.
 */
public interface ITVKModuleUpdaterMgr {

    /** The outcome of one update of the core library. */
    interface ITVKModuleUpdateListener {
        void onSuccess();

        void onFailure(TVKError error);
    }

    void init();

    void updatePlayerCoreLib(ITVKModuleUpdateListener listener);

    int getPlayerCoreLibUpdateState();
}
