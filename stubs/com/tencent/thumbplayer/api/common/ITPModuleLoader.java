package com.tencent.thumbplayer.api.common;

/**
 * Stand-in for the ThumbPlayer engine's module-loader hook: the player core asks it to load each
 * of its native libraries by key (the engine itself is not part of this build, so nothing calls it
 * here).
 */
public interface ITPModuleLoader {

    void loadLibrary(String libKey) throws Exception;
}
