package com.tencent.ads.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A voice ad's task: the tip shown ("say" + "words" + "action"), the words the user has to say,
 * how closely the recognised text must match them (confidence) and what a match does. Read from
 * the order's "voice" object, whose keys are the field names.
 */
public class DsrInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Action {
        skip,
        page_landing
    }

    public String textSay;
    public String textWords;
    public String textAction;
    public int confidence;
    public Action action;

    /**
     * null when there is no object or no known action.
     */
    public static DsrInfo from(JSONObject json) {
        if (json == null) {
            return null;
        }
        DsrInfo info = new DsrInfo();
        info.textSay = json.optString("textSay");
        info.textWords = json.optString("textWords");
        info.textAction = json.optString("textAction");
        info.confidence = json.optInt("confidence");
        try {
            info.action = Action.valueOf(json.optString("action"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return info;
    }
}
