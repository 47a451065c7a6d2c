package com.tencent.qqlive.tvkplayer.vinfo.apiinner;

/**
 * The listener of a vod video info request (the caller's side): it hears the same two results as
 * the inner CGI request's callback, once the request has checked and prepared them.
 */
public interface AnimEndCallback extends VinfoResultCallback {
}
