/*
 * Abstract controller that switches an input area between the soft keyboard, an emoji page and a
 * GIF page of a shared EmojiPanel. Two state fields drive it: emojiState and gifState. Throttled
 * button clicks and touches on the input call setPanelState, which animates the two toggle buttons
 * and shows the input bar. openPanelForState sizes and shows the panel, then hides the keyboard.
 * initialize() must run first: it looks up the views, lets the subclass bind, and attaches the
 * click and layout listeners. This class reads panel and inputView but does not assign them;
 * subclasses also supply three hook methods.
 */
package com.tencent.news.ui.emojiinput.controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.publish.PublishViewIds;
import com.tencent.news.questions.answer.manager.TouchClickHelper;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.emojiinput.EmojiInputListener;
import com.tencent.news.ui.emojiinput.utils.EmojiSwitchAnimator;
import com.tencent.news.ui.emojiinput.view.EmojiPanel;
import com.tencent.news.ui.voiceinput.KeyboardHeightStore;
import com.tencent.news.ui.voiceinput.VoiceInputBaseController;
import com.tencent.news.ui.voiceinput.VoiceInputUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public abstract class EmojiPanelController implements TouchClickHelper.ClickListener,
        EmojiInputListener {

    public static final int minVoiceCount;
    public static final int panelHeight;

    static {
        // Both are read once at class load as pixel sizes; minVoiceCount is the keyboard-height
        // threshold used by hasEnoughVoiceInput.
        minVoiceCount = DimenUtils.getDimensionPixelSize(ResDimens.D93);
        panelHeight = DimenUtils.getDimensionPixelSize(ResDimens.D51);
    }

    public Context context;
    public EmojiPanel panel;
    public View inputView;
    @Nullable
    public View inputBarView;

    @Nullable
    public View gifButton;
    @Nullable
    public View gifIcon;
    @Nullable
    public View gifHint;
    public View emojiButton;
    public View emojiIcon;
    public View emojiHint;

    public ViewGroup container;
    public TouchClickHelper keyboardMonitor;
    public int bottomBarHeight = 0;
    public Item commentItem;
    /**
     * emojiState 0 and gifState 3 are the unselected values in setPanelState; emojiState 1 and
     * gifState 2 are the selected ones.
     */
    public int emojiState = 0;
    public int gifState = 3;
    /**
     * Reloaded from KeyboardHeightStore on every showPanel call.
     */
    public int keyboardHeight;

    public boolean pendingShow;
    public boolean pendingLayout;

    public List<EmojiInputListener> listeners;

    public View.OnClickListener clickListener;

    public EmojiPanelController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * When the emoji toggle is unselected (0 or -1), the click opens the emoji page. When it is
     * selected (1), the click goes back toward the keyboard: requestPanel(true), then a reset to
     * state 0. The external clickListener runs in both branches, between the EventCollector
     * before/after calls.
     */
    private void onEmojiClicked(final android.view.View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        switch (emojiState) {
            case 0:
            case -1:
                openPanelForState(1 /* emoji */);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            case 1:
                requestPanel(true);
                setPanelState(0);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Runs on every global layout of the container, but only for subclasses whose layout is
     * adjustable.
     */
    private void onLayoutChanged() {
        if (!isLayoutAdjustable()) {
            return;
        }
        VoiceInputUtils.getInputPanelHeight(context, container);
    }

    /**
     * Mirrors onEmojiClicked for the GIF toggle: gifState 2 closes it, 3 or -1 opens the GIF page.
     * No external clickListener is called here.
     */
    private void onGifClicked(android.view.View v) {
        // handle gif

        EventCollector.getInstance().onViewClickedBefore(v);
        switch (gifState) {
            case 2:
                requestPanel(true);
                setPanelState(3);
                break;
            case 3:
            case -1:
                openPanelForState(2);
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onEmojiTabSelected() {
        hidePanel();
        setPanelState(0);
    }

    public boolean isPanelShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    /**
     * Adjusts emoji panel state after keyboard visibility changes.
     * Nothing happens when there is enough voice input height or the panel should stay.
     * @param dismissKeyboard whether to call {@link #dismissKeyboard()} after hiding.
     * @param shouldShowEmoji whether the emoji panel should stay as it is.
     */
    public void refreshInputState(boolean dismissKeyboard, boolean shouldShowEmoji) {
        // The panel is left alone when the stored keyboard height reaches minVoiceCount, or when
        // the caller asks to keep it. Otherwise the onPanelHidden hook runs first, and
        // dismissKeyboard follows only when requested.
        if (!hasEnoughVoiceInput() && !shouldShowEmoji) {
            onPanelHidden();
            if (dismissKeyboard) {
                dismissKeyboard();
            }
        }
    }

    /**
     * Applies only to adjustable layouts: resets the toggles, asks ScreenUtils to show soft input
     * for inputView, then tells listeners via onEmojiTabSelected.
     */
    public void dismissKeyboard() {
        if (!isLayoutAdjustable()) {
            return;
        }
        setPanelState(0);
        ScreenUtils.showSoftInput(context, inputView);
        notifyListenersHidden();
    }

    /**
     * Keeps at most one toggle selected and animates only real transitions. Example: with
     * emojiState 1, calling setPanelState(2) moves gifState 3→2 with a backward animation, then
     * emojiState 1→0 with a forward one. States 0 and 3 both deselect whichever toggle is on.
     * Whatever the prior state, inputBarView is visible only for 2.
     */
    public void setPanelState(int newState) {
        switch (newState) {
            case 0:
                if (emojiState == 1) {
                    EmojiSwitchAnimator.INSTANCE.animateSwitchForward(emojiIcon, emojiHint);
                    emojiState = newState;
                }
                if (gifState == 2) {
                    gifState = 3;
                    EmojiSwitchAnimator.INSTANCE.animateSwitchForward(gifIcon, gifHint);
                }
                break;
            case 1:
                if (emojiState == 0) {
                    EmojiSwitchAnimator.INSTANCE.animateSwitchBackward(emojiIcon, emojiHint);
                    emojiState = newState;
                }
                if (gifState == 2) {
                    gifState = 3;
                    EmojiSwitchAnimator.INSTANCE.animateSwitchForward(gifIcon, gifHint);
                }
                break;
            case 2:
                if (gifState == 3) {
                    EmojiSwitchAnimator.INSTANCE.animateSwitchBackward(gifIcon, gifHint);
                    gifState = newState;
                }
                if (emojiState == 1) {
                    emojiState = 0;
                    EmojiSwitchAnimator.INSTANCE.animateSwitchForward(emojiIcon, emojiHint);
                }
                break;
            case 3:
                if (gifState == 2) {
                    gifState = newState;
                    EmojiSwitchAnimator.INSTANCE.animateSwitchForward(gifIcon, gifHint);
                }
                if (emojiState == 1) {
                    emojiState = 0;
                    EmojiSwitchAnimator.INSTANCE.animateSwitchForward(emojiIcon, emojiHint);
                }
                break;
        }

        ViewUtils.setVisibleOrGone(inputBarView, newState == 2);
    }

    @Override
    public void onGifTabSelected() {
        hidePanel();
        setPanelState(0);
    }

    /**
     * Handles user touch on the input area.
     */
    @Override
    public void onClick() {
        // Triggered by touches on inputView through keyboardMonitor. It resets the toggles and
        // notifies listeners, but it does not hide the panel itself; it only runs the
        // onPanelHidden hook when the panel is visible.
        setPanelState(0);
        notifyListenersHidden();

        if (isPanelShowing()) {
            onPanelHidden();
        }
    }

    public boolean hasEnoughVoiceInput() {
        // True when the keyboard height reported by VoiceInputUtils is at least minVoiceCount
        // pixels.
        return VoiceInputUtils.getKeyboardHeight(context) >= minVoiceCount;
    }

    public void notifyListenersHidden() {
        // Calls onEmojiTabSelected on each non-null listener; does nothing for a null or empty
        // list.
        if (CollectionUtils.isEmpty(listeners)) return;
        for (EmojiInputListener listener : listeners) {
            if (listener != null) {
                listener.onEmojiTabSelected();
            }
        }
    }

    public void applyTheme(boolean isNight) {
        if (panel != null) {
            panel.applyTheme(isNight);
        }
    }

    public void resetKeyboardMonitor() {
        if (keyboardMonitor != null) {
            keyboardMonitor.clearView();
        }
    }

    public final void notifyListenersShown() {
        // Counterpart of notifyListenersHidden, calling onGifTabSelected on each non-null
        // listener.
        if (CollectionUtils.isEmpty(listeners)) return;
        for (EmojiInputListener listener : listeners) {
            if (listener != null) {
                listener.onGifTabSelected();
            }
        }
    }

    @NonNull
    public final android.view.View.OnClickListener createEmojiClickListener() {
        // Both button handlers go through ClickThrottleUtils.wrapClickListener with the same 500
        // argument.
        return ClickThrottleUtils.wrapClickListener(v -> onEmojiClicked(v), 500);
    }

    public final android.view.View.OnClickListener createGifClickListener() {
        return ClickThrottleUtils.wrapClickListener(view -> onGifClicked(view), 500);
    }

    public void resetPanel() {
        hidePanel();
        hideKeyboard();
        setPanelState(0);
    }

    /**
     * Hides the emoji panel.
     */
    public void hidePanel() {
        if (panel != null) panel.setVisibility(View.GONE);
    }

    public void setListeners(List<EmojiInputListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideKeyboard() {
        // Adjustable layouts hide the soft input through inputView. Otherwise the Activity-based
        // call is used, and only when the context is an Activity; any other context does nothing.
        if (isLayoutAdjustable()) {
            ScreenUtils.hideSoftInputView(context, inputView);
        } else if(context instanceof Activity) {
            ScreenUtils.hideKeyboard((Activity) context);
        }
    }

    public void setClickListener(android.view.View.OnClickListener listener) {
        clickListener = listener;
    }

    public void initialize() {
        // Order matters: bindListeners needs the views found by findViews. keyboardMonitor is
        // created and this is registered as its click listener only when emoji is enabled for
        // commentItem, so onClick fires only in that case.
        findViews();
        onViewsBound();
        bindListeners();
    
        if (isEmojiEnabled()) {
            onPrepareEmojiView();

            keyboardMonitor = TouchClickHelper.getInstance(inputView);
            keyboardMonitor.addListener(this);
        }
    }

    public void showEmojiPanel() {
        openPanelForState(1);
    }

    public void bindListeners() {
        // The GIF listener is attached only when the emoji button exists. Each call adds one more
        // global-layout listener to the container.
        if (emojiButton != null) {
            AutoReportKt.reportView(emojiButton, "em_choose_emoji");
            emojiButton.setOnClickListener(createEmojiClickListener());
            ViewUtils.setClickListenerSafe(gifButton, createGifClickListener());
        }
        if (container != null) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged());
        }
    }

    /**
     * Measures the height of the bottom bar including its margins,
     * or 0 when it is missing or gone.
     */
    public final void measureBottomBarHeight() {
        // Expects container to be non-null, since it is dereferenced without a check. Example:
        // margins 8 and 8 around a measured height of 100 give 116.
        View titleBar = container.findViewById(PublishViewIds.viewIdSlot50);
        if (titleBar == null || titleBar.getVisibility() == View.GONE) {
            bottomBarHeight = 0;
        } else {
            int topMargin = ViewUtils.getTopMargin(titleBar);
            int bottomMargin = ViewUtils.getBottomMargin(titleBar);
            bottomBarHeight = topMargin + bottomMargin + ViewUtils
                    .getMeasuredHeightSafe(titleBar);
        }
    }

    public void findViews() {
        // A null container leaves every view field and bottomBarHeight unchanged.
        if (container == null) return;
        inputBarView = container.findViewById(PublishViewIds.viewIdSlot78);
        // gif
        gifIcon = container.findViewById(ResIds.gif_icon);
        gifButton = container.findViewById(ResIds.gif_button);
        gifHint = container.findViewById(ResIds.gif_hint);

        // emoji
        emojiButton = container.findViewById(ResIds.emoji_button);
        emojiIcon = container.findViewById(ResIds.emoji_icon);
        emojiHint = container.findViewById(ResIds.emoji_hint);

        measureBottomBarHeight();
    }

    public abstract void onPrepareEmojiView();

    public abstract void onViewsBound();

    public abstract boolean isLayoutAdjustable();

    /**
     * Checks whether we can enable emoji for current article
     *
     * @return True unless emoticon comments are hidden for the item.
     */
    public boolean isEmojiEnabled() {
        return !EmoticonCommentUtils.shouldHideEmoticonComment(commentItem);
    }

    public void showPanel(boolean isEmoji) {
        // The panel height is the keyboard height plus bottomBarHeight, so the panel stands in for
        // the keyboard. Example: a stored 800 with a bar of 120 gives 920. bottomBarHeight is
        // measured again when it is still 0, for instance after an earlier measurement before the
        // bar was laid out.
        keyboardHeight = KeyboardHeightStore.getStoredHeight();
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);

            if (bottomBarHeight <= 0) {
                measureBottomBarHeight();
            }

            // Use the stored keyboard height when known.
            if (keyboardHeight > 0) {
                panel.getLayoutParams().height = keyboardHeight
                        + bottomBarHeight;
                panel.requestLayout();
            } else {
                // Otherwise fall back to the default height.
                panel.getLayoutParams().height = VoiceInputBaseController.TOOLBAR_HEIGHT
                        + bottomBarHeight;
                panel.requestLayout();
            }
            
            if (isEmoji) {
                panel.onSelectEmojiPage();
            } else {
                panel.onSelectGifPage();
            }
        }
        // Listeners are notified even when panel is null.
        notifyListenersShown();
    }

    public void openPanelForState(int state) {
        // With a null panel, the state is not changed, yet the rest of the sequence still runs.
        // State 2 selects the GIF page and every other value selects the emoji page. The keyboard
        // is hidden only after the panel has been shown.
        if (panel != null) {
            panel.startFetchFromNetwork(false);
            setPanelState(state);
        }
        onPanelHidden();
        showPanel(state != 2);
        hideKeyboard();
    }

    public void requestPanel(boolean shouldShown) {
        // Always passes false for shouldShowEmoji, so the panel is given up whenever the keyboard
        // height is below minVoiceCount.
        refreshInputState(shouldShown, false);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onDetached() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onPanelHidden() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onPanelShown() {
    }
}
