/*
 * Records whether a video identified by vid and definition was found in a cache, and turns that
 * record into a JSONObject through toJson.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheHit {

    private String vid;
    private String definition;
    private String hit;

    public CacheHit(String vid, String definition, boolean hit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22097, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, vid, definition, Boolean.valueOf(hit)});
            return;
        }
        this.vid = vid;
        this.definition = definition;
        // The boolean is stored as the string "Y" or "N", and toJson writes it that way; for
        // example true gives "hit":"Y".
        this.hit = hit ? "Y" : "N";
    }

    public JSONObject toJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22097, (short) 2);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 2, this);
        }
        JSONObject jsonObject = new JSONObject();
        // org.json drops a key whose value is null, so a null vid or definition is simply missing
        // from the result.
        try {
            jsonObject.put("vid", vid);
            jsonObject.put("definition", definition);
            jsonObject.put("hit", hit);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
