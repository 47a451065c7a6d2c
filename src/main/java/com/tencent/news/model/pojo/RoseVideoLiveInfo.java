/*
 * Serializable holder of a live status code and a start and an end time, with a getter and a
 * setter for each. All six accessors check for a redirector under id 32453 before touching the
 * field. The unpatched paths only read or assign, with no validation.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RoseVideoLiveInfo implements Serializable {
    private static final long serialVersionUID = 4513755007429514782L;
    /**
     * Both times are plain longs that default to 0. The setters accept any values, so a start_time
     * later than end_time is not rejected here.
     */
    private long end_time;
    /**
     * Stored as an int code; this class does not define what its values mean.
     */
    private int live_status;
    private long start_time;

    public RoseVideoLiveInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public long getEndTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        return this.end_time;
    }

    public int getLiveStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.live_status;
    }

    public long getStartTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, this);
        }
        return this.start_time;
    }

    public void setEndTime(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 7);
        if (redirector != null) {
            // When a redirector handles the call, the long argument j is passed to it and the
            // field is left untouched.
            redirector.redirect((short) 7, this, j);
            return;
        }
        this.end_time = j;
    }

    public void setLiveStatus(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, i);
            return;
        }
        this.live_status = i;
    }

    public void setStartTime(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32453, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, j);
            return;
        }
        this.start_time = j;
    }
}
