/*
 * Payload for a single playable URL with its clarity, timing, start and end positions and title,
 * built from JSON. encrypt replaces the URL in place with its encrypted form.
 */
package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.utils.CipherUtils;

@Keep
public class SingleUrlVideo {
    public String url;
    public String clarity;
    public long duration;
    public long offset;
    public long invalid;
    public String status;
    public String result;
    @SerializedName(value = "start_pos")
    public long startPos;
    @SerializedName(value = "end_pos")
    public long endPos;
    public String title;


    public SingleUrlVideo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public void encrypt(String key) {
        InteractLog.debug("SingleUrlVideo", "before:" + url);
        // The field is overwritten, so calling encrypt twice encrypts an already encrypted URL.
        this.url = CipherUtils.encryptWithKey(key, url);
        InteractLog.debug("SingleUrlVideo", "after:" + url);
    }
}
