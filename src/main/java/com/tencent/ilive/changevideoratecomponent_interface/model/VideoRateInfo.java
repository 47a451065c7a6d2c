/*
 * Carries one video rate option as a mutable record of public fields. It is passed in an ArrayList
 * to VideoRateView.setVideoRates and handed back through VideoRateListener.onRateSelected. The
 * constructor starts wording and the stream URL as empty strings, and equals depends on that when
 * it compares them. Two entries are equal when they are the same instance or when their wording,
 * stream URL and videoRate all match. toString prints a multi-line summary.
 */
package com.tencent.ilive.changevideoratecomponent_interface.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoRateInfo {
    public int videoRate;
    public String videoRateStreamUrl;
    public int level;
    public int audioRate;
    public boolean selected;
    public boolean highFrameRate;
    public boolean highQuality;
    public int width;
    public String label;
    public String name;
    public int order;
    public String wording;
    /** The recommended rate, tagged with its label (or a fixed word) in the list. */
    public boolean isDefault;
    /** Marked with a check icon in the list. */
    public boolean enabled;
    /** Text colour of a row that is not selected (0: the list's own colour). */
    public int bitrate;

    public VideoRateInfo() {
        // When PatchRedirectCenter returns a redirector for class id 33548 and method index 1,
        // construction is handed to it and the defaults below are never set, so wording and
        // videoRateStreamUrl stay null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33548, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Non-null defaults let equals call wording.equals and videoRateStreamUrl.equals without a
        // null check.
        this.wording = "";
        this.videoRateStreamUrl = "";
        this.order = 0;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33548, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, obj);
        }
        if (obj instanceof VideoRateInfo) {
            // hashCode is not overridden, so this compares Object identity hashes, and the same
            // instance always passes this test.
            if (obj.hashCode() == hashCode()) {
                return true;
            }
            // Otherwise distinct instances match on three fields only: two entries with the same
            // wording, the same URL and videoRate 1500 are equal even if their level or selected
            // flags differ.
            if (this.wording.equals(((VideoRateInfo) obj).wording) && this.videoRateStreamUrl.equals(((VideoRateInfo) obj).videoRateStreamUrl) && this.videoRate == ((VideoRateInfo) obj).videoRate) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33548, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Prints only wording, selected, videoRate, stream URL and level, each on its own line;
        // the other fields are left out.
        return "wording = " + this.wording + "\nselected " + this.selected + "\nvideoRate " + this.videoRate + "\nvideoRateStreamUrl " + this.videoRateStreamUrl + "\nlevel " + this.level + "\n";
    }
}
