/*
 * Builds the parameter set for one TextToVoice request. It holds fixed defaults for action, API
 * version, region, voice, volume, speed, sample rate and the mp3 codec, plus the text and secret
 * id set by the caller. toMap adds a fresh timestamp and nonce on every call, while sessionId is
 * drawn once per instance.
 */
package com.tencent.news.tts.request;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * http post 的参数配置
 */
public class TtsRequestParams {
    public String action = "TextToVoice";
    public String version = "2019-08-23";
    public String region = "ap-shanghai";
    public String text;
    /**
     * A random UUID chosen at construction, so every toMap call on this instance carries the same
     * session id.
     */
    public String sessionId = UUID.randomUUID().toString();
    public Integer modelType = 1;
    public Integer volume = 5;
    public Integer speed = 0;
    public Long projectId = 0L;
    public Integer voiceType = 0;
    public Integer primaryLanguage = 1;
    public Integer sampleRate = 16000;
    public String codec = "mp3";
    public String secretId;
    public void setProjectId(Long id) {
        this.projectId = id;
    }
    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }
    public void setText(String text) {
        this.text = text;
    }
    public Map<String, String> toMap() {
        // TreeMap keeps the keys in alphabetical order, which is the order the signer walks them;
        // a null text or secretId is stored as a null value.
        Map<String, String> params = new TreeMap<>();
        params.put("Action", action);
        params.put("Version", version);
        params.put("Region", region);
        params.put("Text", text);
        params.put("SessionId", sessionId);
        params.put("ModelType", String.valueOf(modelType));
        params.put("Volume", String.valueOf(volume));
        params.put("Speed", String.valueOf(speed));
        params.put("ProjectId", String.valueOf(projectId));
        params.put("VoiceType", String.valueOf(voiceType));
        params.put("PrimaryLanguage", String.valueOf(primaryLanguage));
        params.put("SampleRate", String.valueOf(sampleRate));
        params.put("Codec", codec);
        // Unix seconds from milliseconds, so 12345678 ms becomes "12345".
        params.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A random positive integer, so two calls within one second normally carry different
        // nonces.
        params.put("Nonce", String.valueOf(ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE)));
        params.put("SecretId", secretId);
        return params;
    }
}
