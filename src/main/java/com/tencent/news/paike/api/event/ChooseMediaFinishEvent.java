/*
 * Carries the result of a media pick as a Bundle and reads the video path, cover path, width,
 * height and duration from fixed keys. The getters read the bundle on each call and do not cache
 * anything. Following standard Bundle behavior, a missing key yields null for the paths and 0 for
 * the numbers.
 */
package com.tencent.news.paike.api.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChooseMediaFinishEvent {
    /**
     * Holds the same Bundle the caller passed in, so later changes to that bundle show through the
     * getters.
     */
    public Bundle eventBundle;

    public ChooseMediaFinishEvent(@NonNull Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 1);
        if (redirector != null) {
            // The early return skips the field assignment, so eventBundle stays null unless the
            // redirector sets it.
            redirector.redirect((short) 1, this, bundle);
            return;
        }
        this.eventBundle = bundle;
    }

    public String getVideoCoverLocalPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.eventBundle.getString("video_cover_local_path");
    }

    public long getUploadVideoDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 6);
        if (redirector != null) {
            // The redirector result is cast to Long and then unboxed, so a null result from it
            // would throw.
            return (Long) redirector.redirect((short) 6, this);
        }
        return this.eventBundle.getLong("upload_video_duration");
    }

    public int getUploadVideoHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return this.eventBundle.getInt("upload_video_height");
    }

    public String getVideoLocalPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.eventBundle.getString("video_local_path");
    }

    public int getUploadVideoWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return this.eventBundle.getInt("upload_video_width");
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32186, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // Only the video path is printed. The cover path and the size fields are left out of the
        // text.
        return "ChooseMediaFinishEvent{videoPath=" + getVideoLocalPath() + "}";
    }
}
