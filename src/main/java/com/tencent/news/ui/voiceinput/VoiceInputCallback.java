/*
 * Receives voice recognition output as key-value maps through onResult, plus a reset signal
 * through onReset.
 */
package com.tencent.news.ui.voiceinput;

import java.util.HashMap;

public interface VoiceInputCallback {

    void onResult(HashMap<String, Object> map);

    void onReset();
}
