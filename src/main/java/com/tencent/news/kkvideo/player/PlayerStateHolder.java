package com.tencent.news.kkvideo.player;

/**
 * Holder of a DetailLayout's player state.
 * DetailLayout keeps a field of this type (playerStateHolder); no file of the first commit calls a member on it,
 * so it declares none.
 */
public interface PlayerStateHolder {
}
