package com.tencent.news.kkvideo.player;

/**
 * Helper of the video page that a DetailLayout plays in.
 * DetailLayout keeps a field of this type (videoPageHelper); no file of the first commit calls a member on it,
 * so it declares none.
 */
public interface VideoPageHelper {
}
