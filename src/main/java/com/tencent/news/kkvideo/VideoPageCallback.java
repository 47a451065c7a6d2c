package com.tencent.news.kkvideo;

/**
 * Callback of the video page that a DetailLayout plays in.
 * DetailLayout keeps a field of this type (pageCallback); no file of the first commit calls a member on it,
 * so it declares none.
 */
public interface VideoPageCallback {
}
