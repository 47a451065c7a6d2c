/*
 * Adds soft-input-mode switching and tap-to-raise-keyboard behaviour to the emoji panel controller
 * it extends. The constructor keeps the context as an Activity when it is one, findViews locates
 * the input view, panel root and touch area inside the container, and onPrepareEmojiView builds an
 * EmojiPanel under the anchor view. When the panel opens through openPanelForState or
 * requestPanel, the window is first switched to adjust-nothing. requestPanel and onClick then post
 * a reset that restores adjust-resize 400 ms later. Each method first asks PatchRedirectCenter for
 * a redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.emojiinput.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;
import com.tencent.news.ui.emojiinput.view.EmojiPanel;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;

import java.util.List;

public class EmojiPanelController2 extends EmojiPanelController {
    /**
     * Set only when the constructor's context is an Activity; while null, setAdjustNothing and
     * setAdjustResize do nothing.
     */
    public Activity activity;
    /**
     * Starts true in the constructor and is read by the touch listener through isInputEnabled.
     */
    public boolean inputEnabled;
    /**
     * Parent RelativeLayout for the panel, found by findViews; onPrepareEmojiView adds to it
     * without a null check, so findViews must have run with a container first.
     */
    public RelativeLayout panelLayout;
    /**
     * Found by findViews; bindListeners attaches the tap listener only when it is non-null.
     */
    public View touchView;

    /**
     * When set to false, the touch listener stops passing events to the gesture detector, so taps
     * on the touch area no longer focus the input or raise the keyboard.
     */
    public void setInputEnabled(boolean inputEnabled2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, inputEnabled2);
        } else {
            this.inputEnabled = inputEnabled2;
        }
    }

    /**
     * Only delegates to checkKeyboardVisible; the tap handler uses it to avoid re-requesting a
     * keyboard that is already up.
     */
    public static boolean isKeyboardOpen(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 21);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 21, context)).booleanValue();
        }
        return checkKeyboardVisible(context);
    }

    /**
     * 48 is Android's SOFT_INPUT_ADJUST_NOTHING, so the window keeps its size while the keyboard
     * shows or hides. Nothing happens without an Activity or window.
     */
    public void setAdjustNothing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        Activity activity2 = this.activity;
        if (activity2 != null && activity2.getWindow() != null) {
            this.activity.getWindow().setSoftInputMode(48);
        }
    }

    /**
     * 16 is Android's SOFT_INPUT_ADJUST_RESIZE; resetPanelState calls this to undo
     * setAdjustNothing.
     */
    public void setAdjustResize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        Activity activity2 = this.activity;
        if (activity2 != null && activity2.getWindow() != null) {
            this.activity.getWindow().setSoftInputMode(16);
        }
    }

    /**
     * The base constructor runs before inputEnabled and activity are set. An application context
     * leaves activity null, which makes both soft-input switches no-ops.
     */
    public EmojiPanelController2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, viewGroup);
            return;
        }
        this.inputEnabled = true;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Returns false for a non-Activity context or on any exception, which is logged. Example:
     * decor height 1800 gives a threshold of 1200, so a visible frame ending at 1000 counts as
     * keyboard shown and one ending at 1800 does not.
     */
    public static boolean checkKeyboardVisible(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 18);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 18, context)).booleanValue();
        } else if (!(context instanceof Activity)) {
            return false;
        } else {
            try {
                Window window = ((Activity) context).getWindow();
                // Before layout the height is 0, the threshold is 0 and no frame bottom is below
                // it, so the result is false until the decor view is measured.
                int height = window.getDecorView().getHeight();
                Rect rect = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                // the keyboard counts as shown once the visible frame ends above two thirds of the window
                if ((height * 2) / 3 > rect.bottom) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                SLog.logException(e);
                return false;
            }
        }
    }

    /**
     * Each call posts its own 400 ms task with no cancellation, so several calls in a row run
     * resetPanelState several times.
     */
    public final void scheduleResetPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        } else {
            TaskBridge.getDispatcher().postDelayed(() -> resetPanelState(), 400L);
        }
    }

    /**
     * Resets the panel through the base class, then restores adjust-resize, ending the
     * adjust-nothing period started by openPanelForState or requestPanel.
     */
    private void resetPanelState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        resetPanel();
        setAdjustResize();
    }

    /**
     * Without a redirector this does nothing, so the base class's hidden-panel handling is not
     * run.
     */
    @Override
    public void onPanelHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        }
    }

    /**
     * Builds the panel only when layout is adjustable, a container exists and emoji are enabled
     * for the current comment item. Both emoji lists are fetched before that last check.
     */
    @Override
    public void onPrepareEmojiView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
        } else if (isLayoutAdjustable() && this.container != null) {
            List<EmojiItem> defaultEmojis = EmojiUtil2.getDefaultEmojis();
            List<EmojiItem> popularEmojis = EmojiUtil2.getPopularEmojis();
            if (EmojiUtil2.isEmojiEnabled(this.commentItem)) {
                // Width MATCH_PARENT; height is the known keyboard height, or WRAP_CONTENT (-2)
                // when keyboardHeight is 0 or negative. For example, 0 gives a wrap-content panel.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.keyboardHeight > 0 ? this.keyboardHeight : -2);
                // Rule 3 is RelativeLayout.BELOW, placing the panel under the anchor view.
                layoutParams.addRule(3, ResIds.panelAnchor);
                this.panel = new EmojiPanel(this.context, new EmojiPanel.EmojiLists(defaultEmojis, popularEmojis), this.container, this.pendingShow, 1, 2, new EmojiPanel.PanelOptions(false, EmoticonCommentUtils.isEmoticonCommentMode(this.commentItem)));
                this.emojiButton.setVisibility(0);
                this.panelLayout.addView(this.panel, layoutParams);
                this.panel.setId(100000);
                // The panel is added GONE (8) and stays hidden until the base class shows it.
                this.panel.setVisibility(8);
                SkinHelper.setViewBackgroundRes(this.panel, AttrRes2.emojiPanelBackground);
                // A GIF exposure is reported every time a panel is built here, not each time it is
                // shown.
                CommentGifReporter.reportGifExposure();
            }
        }
    }

    @Override
    public void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The base listeners are bound first; the tap detector is added on top of them.
        super.bindListeners();
        final GestureDetector gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19061, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, EmojiPanelController2.this);
                }
            }

            // On a tap, focuses the input view and asks for the keyboard, but only if the input
            // view exists and the keyboard is not already open. Returns false so the tap is not
            // consumed.
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19061, (short) 2);
                if (redirector != null) {
                    return ((Boolean) redirector.redirect((short) 2, this, motionEvent)).booleanValue();
                }
                EmojiPanelController2 controller = EmojiPanelController2.this;
                if (controller.inputView != null && !isKeyboardOpen(controller.context)) {
                    controller.inputView.requestFocus();
                    ScreenUtils.showKeyboardIfFocused(controller.context, controller.inputView);
                }
                return false;
            }
        });
        if (this.touchView != null) {
            this.touchView.setOnTouchListener(new View.OnTouchListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19062, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, EmojiPanelController2.this, gestureDetector);
                    }
                }

                // Events reach the detector only while input is enabled. Returning false leaves
                // the touch unconsumed, so the view's other handling still runs.
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19062, (short) 2);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 2, this, view, motionEvent)).booleanValue();
                    }
                    if (EmojiPanelController2.isInputEnabled(EmojiPanelController2.this)) {
                        gestureDetector.onTouchEvent(motionEvent);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Timeline from a click at t=0: the base onClick runs at about 200 ms through onDelayedShow,
     * and resetPanelState runs at about 400 ms. Unlike requestPanel, no adjust-nothing switch
     * happens here.
     */
    @Override
    public void onClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        TaskBridge.getDispatcher().postDelayed(() -> onDelayedShow(), 200L);
        scheduleResetPanel();
    }

    /**
     * Posted target of onClick; calls the base click handling that this class delayed.
     */
    private void onDelayedShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        } else {
            super.onClick();
        }
    }

    /**
     * Static read of inputEnabled used by the anonymous touch listener.
     */
    public static boolean isInputEnabled(EmojiPanelController2 controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 22);
        return redirector != null ? ((Boolean) redirector.redirect((short) 22, controller)).booleanValue() : controller.inputEnabled;
    }

    @Override
    public void resetPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        } else {
            super.resetPanel();
        }
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.findViews();
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            this.inputView = viewGroup.findViewById(ResIds.commentInput);
            this.panelLayout = (RelativeLayout) this.container.findViewById(ResIds.panelRoot);
            this.touchView = this.container.findViewById(ResIds.touchArea);
        }
    }

    @Override
    public void openPanelForState(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, i);
            return;
        }
        setAdjustNothing();
        super.openPanelForState(i);
    }

    @Override
    public void requestPanel(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Boolean.valueOf(z));
            return;
        }
        setAdjustNothing();
        super.requestPanel(z);
        scheduleResetPanel();
    }

    @Override
    public void onViewsBound() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    @Override
    public boolean isLayoutAdjustable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19063, (short) 14);
        return redirector != null ? ((Boolean) redirector.redirect((short) 14, this)).booleanValue() : true;
    }
}
