/*
 * Message object for the video UI bus: what holds a VideoUiEventDef code, and the arg, ratio,
 * data, task and target fields carry whatever that code needs. obtain and obtainWithTarget build a
 * fresh instance on every call. The setters return this, so a call can chain, for example
 * obtain(VIDEO_UI_VIEW_STATE).setArg3(true). VideoUiEventBus.postEvent reads stick to choose
 * sticky delivery.
 */
package com.tencent.news.video.ui.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoUiEvent {

    /**
     * Meant to be one of the VideoUiEventDef constants; an instance whose code is never set keeps
     * 0, which equals NONE.
     */
    @VideoUiEventDef
    public int what;

    public int arg1;

    public int arg2;

    public boolean arg3;

    public float ratio;

    public Object data;

    public Runnable task;

    /**
     * Optional receiver of the event; obtain leaves it null.
     */
    public Object target;

    /**
     * Defaults to false; when true, postEvent keeps the event sticky, so subscribers attaching
     * later also receive it.
     */
    public boolean stick;

    public VideoUiEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Same as obtainWithTarget(what, null).
     */
    public static VideoUiEvent obtain(@VideoUiEventDef int what) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 4);
        if (redirector != null) {
            return (VideoUiEvent) redirector.redirect((short) 4, what);
        }
        return obtainWithTarget(what, null);
    }

    public static VideoUiEvent obtainWithTarget(@VideoUiEventDef int what, Object target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 5);
        if (redirector != null) {
            return (VideoUiEvent) redirector.redirect((short) 5, what, target);
        }
        // A new object is created on each call and nothing is pooled, so a caller may hold on to
        // the instance it gets.
        VideoUiEvent event = new VideoUiEvent();
        event.what = what;
        event.target = target;
        return event;
    }

    public VideoUiEvent setData(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 2);
        if (redirector != null) {
            return (VideoUiEvent) redirector.redirect((short) 2, this, obj);
        }
        data = obj;
        return this;
    }

    public VideoUiEvent setArg1(int arg1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 6);
        if (redirector != null) {
            return (VideoUiEvent) redirector.redirect((short) 6, this, arg1);
        }
        this.arg1 = arg1;
        return this;
    }

    public VideoUiEvent setArg3(boolean arg3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 7);
        if (redirector != null) {
            return (VideoUiEvent) redirector.redirect((short) 7, this, arg3);
        }
        this.arg3 = arg3;
        return this;
    }

    public VideoUiEvent setRatio(float ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 8);
        if (redirector != null) {
            return (VideoUiEvent) redirector.redirect((short) 8, this, ratio);
        }
        this.ratio = ratio;
        return this;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30543, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this);
        }
        // This text is what VideoUiEventBus's receive log prints through its %s format.
        return "VideoUiEvent{" +
                "what=" + what +
                ",arg1=" + arg1 +
                ",arg2=" + arg2 +
                ",arg3=" + arg3 +
                ", data=" + data +
                ", task=" + task +
                ", target=" + target +
                ", stick=" + stick +
                '}';
    }
}
