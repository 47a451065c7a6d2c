package com.tencent.falco.base.libapi.log;

import com.tencent.falco.base.libapi.Component2;

/**
 * 日志服务接口, 由宿主实现; format按String.format的规则使用args
 */
public interface LogInterface extends Component2 {

    void v(String tag, String format, Object... args);

    void d(String tag, String format, Object... args);

    void i(String tag, String format, Object... args);

    void w(String tag, String format, Object... args);

    void e(String tag, String format, Object... args);

    void printStackTrace(Throwable e);

    void printException(Throwable e);

    void printException(String tag, Throwable e);
}
