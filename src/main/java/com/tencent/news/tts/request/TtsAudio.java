/*
 * Result of one text-to-speech call, parsed from the JSON reply into either base64 audio with
 * request and session ids, or an error code and message. The success flag tells which of the two
 * it holds. getAudioStream decodes the audio into bytes for playback.
 */
package com.tencent.news.tts.request;

import android.util.Base64;
import android.util.Log;

import com.tencent.news.tts.helper.TtsTextUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsAudio implements Serializable {
    private String audio;
    private String sessionId;
    private String requestId;
    private boolean isSuccess;
    private String errMsg;
    private String errCode;

    public static TtsAudio toTtsAudio(String json) {
        // Success starts true, so null or empty JSON yields a successful object whose audio is
        // null.
        TtsAudio entity = new TtsAudio();
        entity.setSuccess(true);
        if (json == null || json.length() == 0) {
            return entity;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject responseObject = jsonObject.getJSONObject("Response");
            if (responseObject == null) {
                return entity;
            }
            // An "Error" object under "Response" marks failure:
            // {"Response":{"Error":{"Code":"C","Message":"M"}}} gives success false, errCode "C"
            // and errMsg "M".
            if (responseObject.has("Error")) {
                entity.setSuccess(false);
                JSONObject error = responseObject.getJSONObject("Error");
                entity.setErrMsg(error.getString("Message"));
                entity.setErrCode(error.getString("Code"));
            } else {
                // getString throws when a key is missing, so a reply lacking any of these three
                // lands in the catch with success false and only the earlier fields set.
                entity.setAudio(responseObject.getString("Audio"));
                entity.setRequestId(responseObject.getString("RequestId"));
                entity.setSessionId(responseObject.getString("SessionId"));
            }
        } catch (JSONException e) {
            Log.e("tts", e.getMessage());
            entity.setSuccess(false);
        }
        return entity;
    }

    public String getAudio() {
        return TtsTextUtils.normalize(audio);
    }

    /**
     * Converts base64 String to ByteBuffer audio stream.
     * @return ByteBuffer audio stream
     */
    public ByteBuffer getAudioStream() {
        // The Android Base64 decoder throws IllegalArgumentException on malformed input; wrap
        // shares the decoded array, with position 0 and limit at its length.
        byte[] bytes = Base64.decode(getAudio(), Base64.DEFAULT);
        return ByteBuffer.wrap(bytes);
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean getSuccess() {
        return isSuccess;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
