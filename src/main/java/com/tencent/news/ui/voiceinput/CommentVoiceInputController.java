/*
 * Drives voice input inside a comment publishing dialog. findViews locates the views in the
 * container, and prepareManager loads the voice plugin into containerLayout. Plugin data reaches
 * the EditText through the VoiceInputTextEditor created in bindViews. Before voice input starts or
 * switches, the dialog window is set to adjust-nothing; scheduleInputMode later hides voice input
 * and restores adjust-resize. Panel actions check canShowPanel, which is true only while the
 * dialog fragment is added.
 */
package com.tencent.news.ui.voiceinput;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.news.publish.api.PublishDialogHolder;
import com.tencent.news.replugin.view.vertical.PluginViewHost;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.platform.ScreenUtils;

public class CommentVoiceInputController extends VoiceInputBaseController {

    /**
     * The dialog whose window soft-input mode is toggled; whether it is added also decides
     * canShowPanel.
     */
    public PublishDialogHolder dialogFragment;

    public View anchorView2;
    public View bottomBarView;
    public View panelView;
    public RelativeLayout containerLayout;
    /**
     * Handed to the loaded plugin's view host, which sends plugin data onto RxBus through it.
     */
    public VoiceInputViewCom communicator = new VoiceInputViewCom();

    public CommentVoiceInputController(Context context, ViewGroup container, PublishDialogHolder dialogFragment, boolean hasCustomTheme) {
        super(context, container);
        this.logTag = "CommentVoiceInputController";
        this.dialogFragment = dialogFragment;
        this.hasCustomTheme = hasCustomTheme;
    }

    /**
     * Adjust-nothing keeps the dialog layout fixed while the keyboard or panel changes. Both
     * input-mode setters do nothing if the fragment, dialog or window is null.
     */
    public void setPanInputMode() {
        if (this.dialogFragment != null
                && this.dialogFragment.getDialog() != null
                && this.dialogFragment.getDialog().getWindow() != null) {
            this.dialogFragment.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    public void setResizeInputMode() {
        if (this.dialogFragment != null
                && this.dialogFragment.getDialog() != null
                && this.dialogFragment.getDialog().getWindow() != null) {
            this.dialogFragment.getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    // adjust layout
    public final void scheduleInputMode() {
        // 400 ms after being scheduled, resetInputMode hides voice input and puts the window back
        // in resize mode.
        TaskBridge.getDispatcher().postDelayed(() -> {
            resetInputMode();
        }, 400);
    }

    public void resetInputMode() {
        hideVoiceInput();
        setResizeInputMode();
    }

    private void startDelayed() {
        super.onClick();
    }

    @Override
    public void onClick() {
        // Both delays count from this call: the base click handling runs at 200 ms and the
        // input-mode reset at 400 ms, so the reset comes second.
        TaskBridge.getDispatcher().postDelayed(() -> {
            startDelayed();
        }, 200);
        scheduleInputMode();
    }

    @Override
    public void switchVoiceInput(boolean show) {
        // Pan mode is set before the base switch so the window does not resize during it; the
        // scheduled reset restores resize mode afterwards.
        setPanInputMode();
        super.switchVoiceInput(show);
        scheduleInputMode();
    }

    public void hideVoiceInput() {
        super.hide();
    }

    /**
     * Hides voice input, then calls showKeyboard, which also hides the soft keyboard, before
     * setting state and panel mode to 0.
     */
    public void resetState() {
        hideVoiceInput();
        showKeyboard();
        this.state = 0;
        setPanelMode(0);
    }

    @Override
    public void startListening() {
        setPanInputMode();
        setPanelMode(1);

        // The content view is shown only when it is not already showing and the panel is allowed;
        // both branches then call showKeyboard.
        if (!isShowing() && canShowPanel()) {
            showContentView();
            showKeyboard();
        } else {
            showKeyboard();
        }
    }

    @Override
    public void showPanel() {
        if (!canShowPanel()) {
            return;
        }
        // Focuses anchorView and shows the keyboard before notifying that input is shown.
        ScreenUtils.requestFocusAndShowKeyboard(context, anchorView);
        notifyInputShown();
    }

    /**
     * Despite its name, both branches hide the soft keyboard: through anchorView when the panel
     * can show, otherwise for the whole Activity.
     */
    public void showKeyboard() {
        if (canShowPanel()) {
            ScreenUtils.hideSoftInputView(context, anchorView);
        } else if (context instanceof Activity) {
            ScreenUtils.hideKeyboard((Activity) context);
        }
    }

    @Override
    public void bindViews() {
        if (anchorView instanceof EditText && context instanceof Activity) {
            // The editor is created only when the anchor is an EditText and the context is an
            // Activity; otherwise listener is left unchanged.
            listener = new VoiceInputTextEditor((Activity) context, (EditText) anchorView, hasCustomTheme);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        if (container != null) {
            // Runs after super.findViews, and only when a container was given; any view missing
            // from the layout stays null.
            anchorView = container.findViewById(ResIds.inputView);
            containerLayout = container.findViewById(ResIds.voiceInputContainer);
            panelView = container.findViewById(ResIds.voicePanel);
            anchorView2 = container.findViewById(ResIds.inputAnchor);
            bottomBarView = container.findViewById(ResIds.inputBottomBar);
        }
    }

    @Override
    public void prepareManager() {
        if (!canShowPanel()) {
            return;
        }
        if (containerLayout != null) {
            loadVoicePlugin(new VoiceLoadCallback() {
                @Override
                public void onLoaded(PluginViewHost viewHost) {
                    CommentVoiceInputController.this.voiceButton.setVisibility(View.VISIBLE);
                    // Sizes the panel to the known keyboard height so it fills the same space,
                    // falling back to WRAP_CONTENT when keyboardHeight is 0 or less; the width of
                    // -1 is MATCH_PARENT.
                    int heightPx = keyboardHeight > 0 ? keyboardHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, heightPx);
                    // Places the panel directly below the input anchor view.
                    params.addRule(RelativeLayout.BELOW, ResIds.inputAnchor);
                    containerLayout.addView(contentView, params);
                    // The panel is added hidden and stays hidden until it is shown later.
                    contentView.setVisibility(View.GONE);
                    viewHost.setCommunicator(communicator);
                    applyTheme();
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
    }

    @Override
    public boolean canShowPanel() {
        if (this.dialogFragment != null && this.dialogFragment.isAdded()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVoiceSupported() {
        // Voice is also reported as unsupported when panelView was not found or is not visible.
        return super.isVoiceSupported() && panelView != null && panelView.getVisibility() == View.VISIBLE;
    }

}
