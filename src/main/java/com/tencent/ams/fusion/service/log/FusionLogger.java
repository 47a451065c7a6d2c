package com.tencent.ams.fusion.service.log;

import com.tencent.ams.fusion.service.Service2;

/**
 * The log the fusion services write to, at the usual levels; the host app registers its own.
 */
public interface FusionLogger extends Service2 {

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);
}
