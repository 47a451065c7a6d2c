package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's play source: which video a play request is for. The SDK engine
 * that resolves it is outside this tree; the ids are kept here.
 */
public abstract class TVKAssetBase {

    private final String id;
    private final String secondId;

    protected TVKAssetBase(String id, String secondId) {
        this.id = id;
        this.secondId = secondId;
    }

    /**
     * The main id: a vid for on-demand assets, a sid or pid for live ones.
     */
    public String getId() {
        return id;
    }

    /**
     * The second id: a cid for on-demand assets, the other live id for live ones.
     */
    public String getSecondId() {
        return secondId;
    }
}
