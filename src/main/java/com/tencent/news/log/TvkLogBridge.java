/*
 * Routes every log call from the video player SDK into DebugLogConfig.log, passing false and the
 * level letter ("v", "d", "i", "w" or "e") with the tag and message.
 */
package com.tencent.news.log;

import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;

@Service
public class TvkLogBridge implements ITVKLogListener {
    /**
     * Each method returns 0 whatever happens inside DebugLogConfig.log, so the SDK never sees a
     * logging outcome.
     */
    @Override
    public int v(final String tag, final String msg) {
        DebugLogConfig.log(false, "v", tag, msg);
        return 0;
    }

    @Override
    public int d(final String tag, final String msg) {
        DebugLogConfig.log(false, "d", tag, msg);
        return 0;
    }

    @Override
    public int i(final String tag, final String msg) {
        DebugLogConfig.log(false, "i", tag, msg);
        return 0;
    }

    @Override
    public int w(final String tag, final String msg) {
        DebugLogConfig.log(false, "w", tag, msg);
        return 0;
    }

    @Override
    public int e(final String tag, final String msg) {
        DebugLogConfig.log(false, "e", tag, msg);
        return 0;
    }
}
