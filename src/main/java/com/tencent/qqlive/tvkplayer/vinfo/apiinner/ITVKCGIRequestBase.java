package com.tencent.qqlive.tvkplayer.vinfo.apiinner;

/**
 * One play-info (CGI) request: it starts once and can be canceled; its result goes to the
 * callback it was made with.
 */
public interface ITVKCGIRequestBase {

    void execute();

    void cancel();
}
