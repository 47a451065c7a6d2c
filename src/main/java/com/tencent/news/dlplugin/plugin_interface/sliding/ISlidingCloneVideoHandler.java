/*
 * Runtime service contract, also a plugin context, with one generic request entry taking a
 * container, a method name and a parameter map and returning Object.
 */
package com.tencent.news.dlplugin.plugin_interface.sliding;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginContext;

import java.util.Map;

public interface ISlidingCloneVideoHandler extends IRuntimeService, IPluginContext {
    String name = "sliding_clone_video_handler";
    String code = "0.1";

    String P_ACTIVITY = "p_activity";

    /**
     * The M_ constants are values for request's methodName argument, while P_ACTIVITY is a params
     * key.
     */
    String M_IS_SAFE = "m_is_safe";
    String M_STOP_VIDEOS = "m_stop_videos";
    String M_RESUME_VIDEOS = "m_resume_videos";

    Object request(Object container, String methodName, Map<String, Object> params);

    Object newInstance();
}
