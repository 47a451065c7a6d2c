/*
 * Component contract for performance monitoring that can be started and given ApmEvents to track.
 */
package com.tencent.falco.base.libapi.apm;

import com.tencent.falco.base.libapi.Component2;

/**
 *
 * <p/>
 * Description: 性能监控接口
 */
public interface ApmTracker extends Component2 {
    void start();
    void track(ApmEvent event);
}
