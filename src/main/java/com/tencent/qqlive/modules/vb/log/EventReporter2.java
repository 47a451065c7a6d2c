/*
 * Callback that receives a named event with string parameters from VBLogReporter.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.Map;

public interface EventReporter2 {
    void onEvent(String eventName,Map<String, String> params);
}
