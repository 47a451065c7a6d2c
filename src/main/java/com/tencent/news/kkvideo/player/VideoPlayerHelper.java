package com.tencent.news.kkvideo.player;

/**
 * Helper of the player that a DetailLayout drives.
 * DetailLayout keeps a field of this type (playerHelper); no file of the first commit calls a member on it,
 * so it declares none.
 */
public interface VideoPlayerHelper {
}
