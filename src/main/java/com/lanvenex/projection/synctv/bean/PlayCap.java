/*
 * Collects playback capabilities filled by the CapabilityHandler parsers of
 * PlayabilitySyncHandler. The lists start empty rather than null, and toString renders the whole
 * object as Gson JSON for logging.
 */
package com.lanvenex.projection.synctv.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.GsonHolder;

import java.util.ArrayList;

@Keep
public class PlayCap {
    public boolean isSpeedSupport;
    public ArrayList<DecCap> decCaps = new ArrayList<>();
    public ArrayList<String> hdrCaps = new ArrayList<>();

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }

    /**
     * Declares no fields, so decCaps records only one instance per decoding entry.
     */
    public static class DecCap {

    }
}
