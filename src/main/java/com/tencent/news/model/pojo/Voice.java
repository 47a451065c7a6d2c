/*
 * Holds one audio item's id, author head image, duration, play address, author intro and a play
 * state that the client sets. Each accessor first checks PatchRedirectCenter under class id 35922
 * and, when a redirector exists, returns its result instead. Otherwise each getter passes its
 * field through StringUtil.zeroIfEmpty, so all six share the same fallback for missing values. The
 * constructor assigns nothing, so every field starts null until deserialization or setPlayState
 * fills it.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Voice implements Serializable {
    /**
     * Public fixed serialization id; changing it breaks reading previously serialized instances.
     */
    public static final long serialVersionUID = -4255515270291980914L;

    /**
     * 用于播放音乐的唯一id
     */
    public String id;
    /**
     * 作者头像
     */
    public String head;
    /**
     * 音频总时间
     */
    public String duration;
    /**
     * 播放地址
     */
    public String playurl;
    /**
     * 作者简介
     */
    public String intro;

    /**
     * The only field with a setter here; getPlayState reads it through zeroIfEmpty like the other
     * fields.
     */
    public String playState;

    /**
     * Nothing follows the redirect check, so unlike the other constructors no early return is
     * needed.
     */
    public Voice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // A missing duration goes through the same zeroIfEmpty fallback as the text fields.
        return StringUtil.zeroIfEmpty(duration);
    }

    public String getHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.zeroIfEmpty(head);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.zeroIfEmpty(id);
    }

    public String getIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.zeroIfEmpty(intro);
    }

    public String getPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.zeroIfEmpty(playState);
    }

    public String getPlayurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.zeroIfEmpty(playurl);
    }

    public void setPlayState(String playState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35922, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, playState);
            return;
        }
        // Stored without checks; null or empty is turned into the fallback only when read back
        // through getPlayState.
        this.playState = playState;
    }
}
