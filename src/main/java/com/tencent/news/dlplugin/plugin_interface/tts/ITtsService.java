/*
 * Names for a TTS channel reached through serviceName: K_ constants are parameter keys whose names
 * carry the expected value type, and M_ constants are method or callback names.
 */
package com.tencent.news.dlplugin.plugin_interface.tts;

public interface ITtsService {

    String serviceName = "TNCommunicate_tts";

    String K_String_txt = "txt";
    String K_String_model = "model";
    String K_int_errCode = "errCode";
    String K_ByteBuffer_byteBuffer = "byteBuffer";
    String K_long_id = "id";
    String K_Bundle = "bundle";
    String K_int_index = "index";

    String M_requestTts = "requestTts";
    String M_startAuth = "startAuth";
    String M_onSuccess = "onSuccess";
    String M_onError = "onError";

}
