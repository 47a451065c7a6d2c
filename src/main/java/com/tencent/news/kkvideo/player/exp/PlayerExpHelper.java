package com.tencent.news.kkvideo.player.exp;

/**
 * Helper for the player experiments of a DetailLayout.
 * DetailLayout keeps a field of this type (expHelper); no file of the first commit calls a member on it,
 * so it declares none.
 */
public interface PlayerExpHelper {
}
