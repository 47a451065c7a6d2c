/*
 * Page lifecycle listener for a channel fragment. On show, it tells ChannelCommonFloatManager the
 * channel was entered, stores that channel's key in a static field shared by all instances, and
 * notifies LandingRefreshController; if audio is already playing, it also prepares or starts the
 * audio lifecycle service. On hide, it reports the exit for the same key. Most methods first ask
 * PatchRedirectCenter for a redirector, using a first number shared across the class and a second
 * number per method; when one is returned the call goes to it, and where the method returns there
 * the local body is skipped.
 */
package com.tencent.news.floatview;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.api.AudioLifecycleApi;
import com.tencent.news.audio.api.AudioPlaybackApi;
import com.tencent.news.landing.LandingRefreshController;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.module.core.AbsBaseFragment;

/**
 * 频道页显示/隐藏时通知频道悬浮窗管理器，并记录当前所处的频道。
 */
public class FloatChannelLifecycle implements PageLifecycle {

    /**
     * Host page; onShow, onHide and getChannelKey dereference it, so it must be non-null before
     * those run.
     */
    public AbsBaseFragment fragment;

    /**
     * Set by onShow, so it holds null until some instance is shown and then the key of the channel
     * shown last by any instance.
     */
    public static String lastChannelKey;

    @Deprecated
    public static String getLastChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        return lastChannelKey;
    }

    public FloatChannelLifecycle(AbsBaseFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
            return;
        }
        this.fragment = fragment;
    }

    @Override
    public void onInitView(View rootView) {
        PageLifecycleHelper.dispatchInitView(this, rootView);
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        ChannelCommonFloatManager.getInstance().whenEnterChannel(fragment.getContext(), getChannelKey());
        lastChannelKey = getChannelKey();
        LandingRefreshController.onChannelChanged(fragment);
        // Audio handling runs after the float and refresh notifications; if the playback service
        // is unavailable or nothing is playing, onShow ends here.
        AudioPlaybackApi audioPlaybackApi = Services.get(AudioPlaybackApi.class);
        if (audioPlaybackApi == null || !audioPlaybackApi.isAudioPlaying()) {
            return;
        }
        // On the channel id news_news_audio the audio lifecycle is only prepared; on any other
        // channel it is started, e.g. showing a non-audio channel while audio plays calls start().
        if ("news_news_audio".equals(fragment.getChannelId())) {
            Services.call(AudioLifecycleApi.class).prepare();
        } else {
            Services.call(AudioLifecycleApi.class).start();
        }
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        ChannelCommonFloatManager.getInstance().whenExitChannel(fragment.getContext(), getChannelKey());
    }

    @Override
    public void onParsePageIntent(Intent pageIntent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, pageIntent);
    }

    /**
     * Reads the key from the fragment's channel model and returns an empty string when the model
     * is null, so on the local path the float manager and lastChannelKey never get null from here.
     */
    public final String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24417, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        if (fragment.getChannelModel() != null) {
            return fragment.getChannelModel().getChannelKey();
        }
        return "";
    }
}
