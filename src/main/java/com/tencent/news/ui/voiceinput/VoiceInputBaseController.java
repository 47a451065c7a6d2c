/*
 * Base for a voice-input panel that sits in a container next to the text keyboard. initialize()
 * finds the panel views, lets the subclass bind its own, wires the voice button, a layout listener
 * and a VoiceEvent subscription, and registers with a TouchClickHelper when voice input is
 * enabled. The panel content is a downloaded plugin: loadVoicePlugin fetches it, and
 * loadPluginView creates its view and keeps it as contentView. Plugin messages return as
 * VoiceEvents that become callback calls and audio-focus changes. VoiceButtonClickListener and the
 * touch and emoji callbacks share state and mode, and release() and onDestroy() undo the
 * registrations.
 */
package com.tencent.news.ui.voiceinput;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.publish.PublishViewIds;
import com.tencent.news.questions.answer.manager.TouchClickHelper;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.replugin.view.vertical.PluginViewHost;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.system.AudioServiceUtils;
import com.tencent.news.ui.emojiinput.EmojiInputListener;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.AudioFocusLogger;

import java.util.HashMap;
import java.util.List;

/**
 * 语音输入组件基类
 */
public abstract class VoiceInputBaseController implements TouchClickHelper.ClickListener, EmojiInputListener {
    /**
     * Both sizes are resolved once, when the class loads; MIN_KEYBOARD_HEIGHT is the threshold
     * used by hasEnoughSpace.
     */
    public static final int MIN_KEYBOARD_HEIGHT = DimenUtils.getDimensionPixelSize(ResourceIds.minKeyboardHeight);
    public static final int TOOLBAR_HEIGHT = DimenUtils.getDimensionPixelSize(ResourceIds.bottomToolbarHeight);

    /**
     * Toggled between 0 and 1 by VoiceButtonClickListener; the touch and emoji callbacks set it
     * back to 0.
     */
    public int state;
    public TouchClickHelper manager;
    public Context context;
    /**
     * Last mode applied by setPanelMode; it starts at 0, so a first setPanelMode(0) returns at
     * once without animating.
     */
    public int mode;
    public View voiceButton;
    public View anchorView;
    public View contentView;
    public ViewGroup container;
    /**
     * Reloaded from KeyboardHeightStore on each showContentView; 0 means no height has been
     * stored.
     */
    public int keyboardHeight;
    public PluginViewHost pluginView;
    public PluginViewHost.ViewRequest pluginHandle;
    public VoiceInputCallback listener;
    public String logTag = "VoiceInputBaseController";
    /**
     * Height of the bottom tool plus its vertical margins, added to keyboardHeight when sizing
     * contentView; 0 when the tool is missing or GONE.
     */
    public int bottomOffset = 0;
    public View inputPanel;
    public View keyboardPanel;
    public boolean hasCustomTheme;
    public List<EmojiInputListener> emojiListeners;
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    /**
     * Kept so release() can remove the same instance that bindEvents added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public VoiceInputBaseController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Views must be found before bindViews and bindEvents use them. anchorView is never assigned
     * in this class, so the subclass has to set it before the TouchClickHelper is fetched for it.
     */
    public void initialize() {
        findViews();
        bindViews();
        bindEvents();

        if (isVoiceSupported()) {
            prepareManager();
            manager = TouchClickHelper.getInstance(anchorView);
            manager.addListener(this);
        }
    }

    public abstract void bindViews();

    public abstract void prepareManager();

    public abstract boolean canShowPanel();

    public void bindEvents() {
        if (voiceButton != null) {
            AutoReportKt.reportView(voiceButton, "em_cmt_voice");
            // The listener is wrapped by ClickThrottleUtils with an interval of 500, which limits
            // how fast repeated taps reach the toggle.
            voiceButton.setOnClickListener(ClickThrottleUtils.wrapClickListener(new VoiceButtonClickListener(this), 500));
        }

        if (container != null) {
            // This listener is removed in release(); until then it fires on every layout pass of
            // the container. The height result is discarded here.
            container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (!canShowPanel()) {
                        return;
                    }

                    VoiceInputUtils.getInputPanelHeight(context, container);
                }
            });
        }

        // Routes plugin messages to handleVoiceEvent until release() clears the subscription.
        subscriptionHelper.subscribe(VoiceEvent.class, this::handleVoiceEvent);
    }

    public void findViews() {
        if (container != null) {
            voiceButton = container.findViewById(PublishViewIds.voiceButton);
            inputPanel = container.findViewById(PublishViewIds.inputPanel);
            keyboardPanel = container.findViewById(PublishViewIds.keyboardPanel);
            updateBottomOffset();
        }
    }

    /**
     * Example: a visible bottom tool measured at 48 with top margin 8 and bottom margin 4 gives
     * bottomOffset 60. An INVISIBLE tool still counts, because only GONE resets the value to 0.
     */
    public final void updateBottomOffset() {
        if (container == null) {
            return;
        }

        View bottomTool = container.findViewById(PublishViewIds.bottomTool);
        if (bottomTool == null || bottomTool.getVisibility() == View.GONE) {
            bottomOffset = 0;
            return;
        }

        int topMargin = ViewUtils.getTopMargin(bottomTool);
        int bottomMargin = ViewUtils.getBottomMargin(bottomTool);
        bottomOffset = topMargin + bottomMargin + ViewUtils.getMeasuredHeightSafe(bottomTool);
    }

    /**
     * Sizes contentView to take the keyboard's place. For example, a stored height of 700 with an
     * offset of 60 gives a layout height of 760. Listeners are notified even when contentView is
     * null.
     */
    public void showContentView() {
        keyboardHeight = KeyboardHeightStore.getStoredHeight();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            // Recompute every time, which covers an earlier call made before the bottom tool was
            // laid out.
            updateBottomOffset();

            if (keyboardHeight > 0) {
                contentView.getLayoutParams().height = keyboardHeight + bottomOffset;
                contentView.requestLayout();
            }
        }
        notifyInputShown();
    }

    /**
     * Calls onEmojiTabSelected on each non-null listener; a null or empty list does nothing.
     */
    public void notifyInputHidden() {
        List<EmojiInputListener> arrayList = emojiListeners;
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }

        for (EmojiInputListener listener : arrayList) {
            if (listener == null) {
                continue;
            }
            listener.onEmojiTabSelected();
        }
    }

    /**
     * Same loop as notifyInputHidden, but calls onGifTabSelected on each listener.
     */
    public final void notifyInputShown() {
        List<EmojiInputListener> arrayList = emojiListeners;
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }

        for (EmojiInputListener listener : arrayList) {
            if (listener == null) {
                continue;
            }
            listener.onGifTabSelected();
        }
    }


    /**
     * Click reported by TouchClickHelper: resets the toggle and animates back to mode 0.
     */
    @Override
    public void onClick() {
        state = 0;
        setPanelMode(0);
    }

    @Override
    public void onEmojiTabSelected() {
        state = 0;
        setPanelMode(0);
    }

    /**
     * Unlike the other callbacks, this one first hides contentView, which also sends the stop
     * request to the plugin.
     */
    @Override
    public void onGifTabSelected() {
        hide();
        state = 0;
        setPanelMode(0);
    }

    /**
     * Returning on an unchanged mode keeps repeated calls from restarting the animations. Modes
     * other than 0 and 1 are stored but not animated.
     */
    public void setPanelMode(int mode) {
        if (this.mode == mode) {
            return;
        }

        this.mode = mode;
        // Mode 0 slides inputPanel up from panelSlideDistance below its rest position while
        // keyboardPanel moves up by the same distance. It also crossfades from keyboardPanel to
        // inputPanel, with all four animators running together for 330.
        if (mode == 0) {
            ObjectAnimator objectAnimator;
            ObjectAnimator objectAnimator2;
            objectAnimator = ObjectAnimator.ofFloat(inputPanel, "translationY", AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.panelSlideDistance), 0.0F);
            objectAnimator2 = ObjectAnimator.ofFloat(keyboardPanel, "translationY", 0.0F, -AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.panelSlideDistance));
            ObjectAnimator keyboardAlpha = ObjectAnimator.ofFloat(inputPanel, "alpha", 0, 1);
            ObjectAnimator voiceAlpha = ObjectAnimator.ofFloat(keyboardPanel, "alpha", 1, 0);
            objectAnimator.setDuration(330);
            objectAnimator2.setDuration(330);
            keyboardAlpha.setDuration(330);
            voiceAlpha.setDuration(330);
            AnimatorSet set = new AnimatorSet();
            set.play(objectAnimator).with(objectAnimator2).with(keyboardAlpha).with(voiceAlpha);
            set.start();
            // The value 0 is View.VISIBLE, so both panels stay visible in either mode and only
            // alpha and translation tell them apart.
            inputPanel.setVisibility(0);
            keyboardPanel.setVisibility(0);
        } else if (mode == 1) {
            ObjectAnimator objectAnimator;
            ObjectAnimator objectAnimator2;
            objectAnimator = ObjectAnimator.ofFloat(keyboardPanel, "translationY", -AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.panelSlideDistance), 0.0f);
            objectAnimator2 = ObjectAnimator.ofFloat(inputPanel, "translationY", 0.0f, AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.panelSlideDistance));
            ObjectAnimator keyboardAlpha = ObjectAnimator.ofFloat(keyboardPanel, "alpha", 0, 1);
            ObjectAnimator voiceAlpha = ObjectAnimator.ofFloat(inputPanel, "alpha", 1, 0);
            objectAnimator.setDuration(330);
            objectAnimator2.setDuration(330);
            keyboardAlpha.setDuration(330);
            voiceAlpha.setDuration(330);
            AnimatorSet set = new AnimatorSet();
            set.play(objectAnimator).with(objectAnimator2).with(keyboardAlpha).with(voiceAlpha);
            set.start();
            inputPanel.setVisibility(0);
            keyboardPanel.setVisibility(0);

        }

    }

    /**
     * Always returns to mode 0 first. Only when the keyboard is shorter than MIN_KEYBOARD_HEIGHT
     * does it stop the plugin and, if doVoice is set, call the subclass's showPanel.
     */
    public void switchVoiceInput(boolean doVoice) {
        setPanelMode(0);
        if (!hasEnoughSpace()) {
            sendStopEvent();
            if (doVoice) {
                showPanel();
            }
        }
    }

    public void setEmojiListeners(List<EmojiInputListener> emojiListeners) {
        this.emojiListeners = emojiListeners;
    }


    public boolean isVoiceSupported() {
        return VoiceInputUtils.isVoiceInputEnabled();
    }

    public boolean hasEnoughSpace() {
        int height = VoiceInputUtils.getKeyboardHeight(context);
        // A height exactly equal to the minimum counts as enough space.
        if (height >= MIN_KEYBOARD_HEIGHT) {
            return true;
        }

        return false;
    }

    public boolean isShowing() {
        // INVISIBLE and GONE both count as not showing, as does a missing contentView.
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        // Without a contentView, neither the stop request nor the hide happens.
        if (contentView != null) {
            sendStopEvent();
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the target string and ignores unknown targets. A result is forwarded only when
     * a callback is set.
     */
    private void handleVoiceEvent(VoiceEvent event) {
        String target = event.getTarget();
        if ("voice_input_result".equals(target)) {
            if (listener != null) {
                listener.onResult(event.getData());
            }
        } else if ("stop_voice_input".equals(target)) {
            stopVoiceInput();
        } else if ("start_voice_input".equals(target)) {
            onStartVoiceInput();
        }
    }

    /**
     * Does nothing until loadPluginView has stored a plugin view.
     */
    public void sendStopEvent() {
        if (pluginView != null) {
            pluginView.requestService("stop_voice_input", null, null);
        }
    }

    /**
     * Requests full audio focus on the music stream with no focus listener. Any exception is
     * logged and not rethrown, so the caller carries on.
     */
    public void onStartVoiceInput() {
        try {
            LogFacade.error(logTag, "requestAudioFocus at onStartVoiceInput");
            AudioManager audioManager = AudioServiceUtils.getAudioManager(AppUtil.getGlobalApplication());

            AudioFocusLogger.logFocusChange(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN, "com.tencent.news.ui.voiceinput.VoiceInputBaseController", 399);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public abstract void startListening();

    public abstract void showPanel();

    /**
     * Resets the callback first, then abandons the focus requested in onStartVoiceInput; failures
     * are logged only.
     */
    public void stopVoiceInput() {
        if (listener != null) {
            listener.onReset();
        }
        try {
            AudioServiceUtils.getAudioManager(AppUtil.getGlobalApplication()).abandonAudioFocus(null);
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public interface VoiceLoadCallback {
        void onLoaded(PluginViewHost pluginView);

        void onLoadFailed();
    }

    /**
     * If the download fails, the callback receives onLoadFailed.
     */
    public void loadVoicePlugin(VoiceLoadCallback callback) {
        // On a successful download, control continues into loadPluginView with the same callback;
        // the failure message is not passed on.
        TNRepluginUtil.downloadPlugin(PluginPackageResolver.resolveName("com.tencent.news.voiceinput"), new TNRepluginUtil.DownloadCallback() {
            public void onSuccess() {
                loadPluginView(callback);
            }

            public void onFail(String failMessage) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        });
    }

    /**
     * The callback hears about three outcomes: onFail and a null view both give onLoadFailed, and
     * a ready view gives onLoaded. An exception while creating the view is only logged, and the
     * callback is not called. pluginHandle is kept so onDestroy can detach the load callback.
     */
    public final void loadPluginView(final VoiceLoadCallback callback) {
        try {
            pluginHandle = PluginViewHost.ViewRequest.create(PluginPackageResolver.resolveName("com.tencent.news.voiceinput"), "");
            pluginView = pluginHandle.setCallback(new PluginViewHost.LoadCallback() {
                public void onFail() {
                    if (callback != null) {
                        callback.onLoadFailed();
                    }

                    LogFacade.error(logTag, "dlBaseView load error, errMsg is:");
                }

                public void onRawResponse(String responseStr) {

                }

                public void onViewReady(PluginViewHost pluginView) {
                    if (pluginView == null || pluginView.getView() == null) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }

                        LogFacade.error(logTag, "dlBaseView load null");
                        return;
                    }

                    // Both fields are stored before onLoaded runs, so the callback can already use
                    // contentView, sendStopEvent and applyTheme.
                    VoiceInputBaseController.this.pluginView = pluginView;
                    contentView = pluginView.getView();
                    if (callback != null) {
                        callback.onLoaded(pluginView);
                    }
                    LogFacade.warnMessage(logTag, "dlBaseView load success");
                }
            }).createView(context);
        } catch (Exception e) {
            LogFacade.errorWithThrowable(logTag, "load voice plugin exception", e);

            SLog.logException(e);
        }
    }

    /**
     * Removes contentView from its parent and clears the subscription, but leaves pluginView for
     * onDestroy. On a second call the layout listener removal is skipped, because the field has
     * been nulled.
     */
    public void release() {
        if (manager != null) {
            manager.clearView();
        }

        ViewUtils.removeViewSafely(contentView);
        contentView = null;
        subscriptionHelper.clearSubscription();
        if (container != null && layoutListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Tells the plugin to detach before dropping the reference, then clears the load callback on
     * pluginHandle.
     */
    public void onDestroy() {
        if (pluginView != null) {
            pluginView.requestService("on_detach", null, null);
        }
        pluginView = null;
        if (pluginHandle != null) {
            pluginHandle.setCallback(null);
        }
    }

    public void applyTheme() {
        if (pluginView != null) {
            // The plugin is told it has the default theme only in day mode with no custom theme;
            // night mode or hasCustomTheme sends false.
            boolean isDefaultTheme = ThemeSettingsHelper.getInstance().isDayMode() && !hasCustomTheme;
            HashMap<String, Object> params = new HashMap<>();
            params.put("is_default_theme", isDefaultTheme);
            pluginView.requestService("apply_theme", params, null);
        }
    }
}
