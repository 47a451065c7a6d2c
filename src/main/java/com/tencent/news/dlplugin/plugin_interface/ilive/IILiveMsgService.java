/*
 * Runtime service that receives live-room messages as an int type, a long value and a map of
 * fields.
 */
package com.tencent.news.dlplugin.plugin_interface.ilive;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.Map;

public interface IILiveMsgService extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "ilive_msg_service";
    /**
     * TYPE_GIFT, with value 1, is the only message type defined here.
     */
    public static final int TYPE_GIFT = 1;

    void onReceiveMsg(int i, long j, Map<String, Object> map);
}
