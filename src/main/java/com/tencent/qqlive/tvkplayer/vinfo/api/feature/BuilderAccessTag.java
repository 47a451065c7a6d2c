package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

/**
 * A play-info request feature (the name callers use): it can be switched off for a request and is
 * switched back on for each new play.
 */
public interface BuilderAccessTag {

    boolean isEnable();

    void setEnable(boolean enable);

    /** Back to the state of a new play: enabled again. */
    void reset();

    /**
     * A parameter that the caller hands one feature with a request (through the request
     * context); the feature finds its own by class.
     */
    interface LiveRepoCallbackDefaults {
    }
}
