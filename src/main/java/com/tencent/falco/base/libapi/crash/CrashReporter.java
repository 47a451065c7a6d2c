package com.tencent.falco.base.libapi.crash;

import com.tencent.falco.base.libapi.Component2;

/**
 * 错误日志管理
 */
public interface CrashReporter extends Component2 {
    /**
     * 开启错误日志监听
     */
    void start();

    /**
     * 设置上报的uid
     * @param uid uid
     */
    void setUid(long uid);
}
