/*
 * Drives the emoji panel of a publish dialog on top of EmojiPanelController. findViews finds the
 * input, panel and recent-emoji containers. onPrepareEmojiView then builds an EmojiPanel under an
 * anchor view, fills the recent row and maps page changes to panel states, but only while the
 * dialog is added and emoji are enabled for the comment item. openPanelForState and requestPanel
 * first set the dialog window's soft input mode to 48. requestPanel and onClick post a task on the
 * TaskBridge dispatcher that later calls hidePanel and sets mode 16.
 */
package com.tencent.news.ui.emojiinput.controller;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.publish.api.PublishDialogHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;
import com.tencent.news.ui.emojiinput.view.EmojiPanel;
import com.tencent.news.ui.emojiinput.view.RecentEmojiPageView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

public class EmojiInputController extends EmojiPanelController {
    public PublishDialogHolder dialogFragment;
    public RelativeLayout panelContainer;
    public RelativeLayout recentContainer;
    /**
     * Start page index handed to EmojiPanel when it is built; defaults to 0 and is read through
     * getSelectedPosition.
     */
    public int selectedPosition = 0;

    public EmojiInputController(Context context, ViewGroup viewGroup, PublishDialogHolder publishDialogHolder, Item item, boolean pendingShow, boolean pendingLayout) {
        // The base constructor runs before the redirector check, so it executes even when the rest
        // of this body is redirected.
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, viewGroup, publishDialogHolder, item, Boolean.valueOf(pendingShow), Boolean.valueOf(pendingLayout));
            return;
        }
        this.dialogFragment = publishDialogHolder;
        // commentItem, pendingShow and pendingLayout are inherited fields; onPrepareEmojiView
        // reads all three when it builds the panel.
        this.commentItem = item;
        this.pendingShow = pendingShow;
        this.pendingLayout = pendingLayout;
    }

    private void finishShowPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Calls the base hidePanel first, then restores resize mode so the window resizes again
        // for the keyboard.
        hidePanel();
        setAdjustResize();
    }

    @Deprecated
    public final int getSelectedPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return this.selectedPosition;
    }

    public final void refreshRecentEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        List<EmojiItem> recentEmojis = EmojiUtil2.getRecentEmojis();
        // The recent row appears only when ClientExpHelper enables it and at least one recent
        // emoji exists; otherwise the container is hidden.
        if (ClientExpHelper.isRecentEmojiPanelEnabled() && !CollectionUtils.isEmpty(recentEmojis)) {
            RecentEmojiPageView recentEmojiPageView = new RecentEmojiPageView(this.context, EmojiUtil2.getRecentEmojis(), this.container);
            recentEmojiPageView.setId(CommentListIds.recentEmojiViewId);
            // Clearing first keeps repeated refreshes from stacking several recent views in the
            // container.
            this.recentContainer.removeAllViews();
            // Width and height come from two dimension resources rather than from the container's
            // size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils.getPixelSize(ResourceIds.recentEmojiWidthRes), DimenUtils.getPixelSize(ResourceIds.recentEmojiHeightRes));
            this.recentContainer.addView(recentEmojiPageView, layoutParams);
            ViewUtils.setVisibleOrGone(this.recentContainer, true);
            return;
        }
        ViewUtils.setVisibleOrGone(this.recentContainer, false);
    }

    public final void scheduleInputReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // finishShowPanel runs 400 ms after this call; from requestPanel that is 400 ms after the
        // base class has handled the request.
        TaskBridge.getDispatcher().postDelayed(() -> finishShowPanel(), 400L);
    }

    private void showPanelNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Calls the base onClick directly, skipping this class's override, which would post
        // another delayed show.
        super.onClick();
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Base views are found first; with a null container the three fields below keep their
        // previous values, and onPrepareEmojiView returns early while panelContainer is null.
        super.findViews();
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            this.inputView = viewGroup.findViewById(ResIds.inputViewId);
            this.panelContainer = (RelativeLayout) this.container.findViewById(ResIds.emojiPanelContainerId);
            this.recentContainer = (RelativeLayout) this.container.findViewById(ResIds.recentEmojiContainerId);
        }
    }

    @Override
    public boolean isLayoutAdjustable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        PublishDialogHolder publishDialogHolder = this.dialogFragment;
        // True only when the dialog holder exists and reports isAdded; false makes
        // onPrepareEmojiView build nothing.
        return publishDialogHolder != null && publishDialogHolder.isAdded();
    }

    @Override
    public void onClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Both tasks are timed from now: showPanelNow runs at 200 ms and finishShowPanel at 400
        // ms, so hidePanel and resize mode follow about 200 ms after the show.
        TaskBridge.getDispatcher().postDelayed(() -> showPanelNow(), 200L);
        scheduleInputReset();
    }

    @Override
    public void onPanelShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onPanelShown();
        // After the base handling, the panel is shown and the state set to 1, the same value the
        // listener below uses for the emoji page.
        showPanel(true);
        setPanelState(1);
    }

    @Override
    public void onPrepareEmojiView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Needs findViews to have run and the dialog to be added; otherwise nothing is built and
        // the recent container is left as it is.
        if (!isLayoutAdjustable() || this.panelContainer == null) {
            return;
        }
        List<EmojiItem> defaultEmojis = EmojiUtil2.getDefaultEmojis();
        List<EmojiItem> popularEmojis = EmojiUtil2.getPopularEmojis();
        if (EmojiUtil2.isEmojiEnabled(this.commentItem)) {
            refreshRecentEmojis();
            // The panel receives both emoji lists, the pending flags, the start page from
            // getSelectedPosition, the constant 1 and whether the item is in emoticon comment
            // mode.
            this.panel = new EmojiPanel(this.context, new EmojiPanel.EmojiLists(defaultEmojis, popularEmojis), this.container, this.pendingShow, getSelectedPosition(), 1, new EmojiPanel.PanelOptions(this.pendingLayout, EmoticonCommentUtils.isEmoticonCommentMode(this.commentItem)));
            this.emojiButton.setVisibility(0);
            // Full width, with height set to keyboardHeight when it is positive and to wrap
            // content otherwise; for example 0 gives WRAP_CONTENT and 820 gives 820 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.keyboardHeight <= 0 ? -2 : this.keyboardHeight);
            // Rule 3 is RelativeLayout.BELOW, which places the panel under the anchor view.
            layoutParams.addRule(3, ResIds.emojiPanelAnchorId);
            this.panelContainer.addView(this.panel, layoutParams);
            this.panel.setId(100000);
            // Visibility 8 is GONE, so the panel is attached but starts hidden.
            this.panel.setVisibility(8);
            this.panel.setOnPageChangeListener(new EmojiPanel.OnPageSelectListener() {
                {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(19054, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, EmojiInputController.this);
                    }
                }

                @Override
                public void onEmojiPageSelected() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19054, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                        return;
                    }
                    // The emoji page maps to panel state 1 and the GIF page to state 2.
                    EmojiInputController.this.setPanelState(1);
                }

                @Override
                public void onGifPageSelected() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19054, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    EmojiInputController.this.setPanelState(2);
                }
            });
            CommentGifReporter.reportGifExposure();
            return;
        }
        // When emoji are disabled for the item, no panel is built and the recent row is hidden.
        ViewUtils.setVisibleOrGone(this.recentContainer, false);
    }

    @Override
    public void onViewsBound() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 3);
        if (redirector != null) {
            // Only the patch hook runs here; without one the method does nothing.
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void openPanelForState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, state);
            return;
        }
        // The soft input mode is switched before the base class opens the panel, so the window is
        // not resized while the panel opens.
        setAdjustPan();
        super.openPanelForState(state);
    }

    @Override
    public void requestPanel(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, show);
            return;
        }
        setAdjustPan();
        super.requestPanel(show);
        // Every request, to show or to hide, ends with the delayed reset that calls hidePanel and
        // restores resize mode 400 ms later.
        scheduleInputReset();
    }

    @Deprecated
    public void setSelectedPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, position);
            return;
        }
        // Affects only panels built after this call, because the value is read when
        // onPrepareEmojiView creates the EmojiPanel.
        this.selectedPosition = position;
    }

    public void setAdjustPan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        PublishDialogHolder publishDialogHolder = this.dialogFragment;
        // A missing holder, dialog or window makes this a no-op.
        if (publishDialogHolder == null || publishDialogHolder.getDialog() == null || this.dialogFragment.getDialog().getWindow() == null) {
            return;
        }
        // 48 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, so the window neither
        // resizes nor pans when the keyboard appears.
        this.dialogFragment.getDialog().getWindow().setSoftInputMode(48);
    }

    public void setAdjustResize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19056, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        PublishDialogHolder publishDialogHolder = this.dialogFragment;
        if (publishDialogHolder == null || publishDialogHolder.getDialog() == null || this.dialogFragment.getDialog().getWindow() == null) {
            return;
        }
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window is resized to leave room for the keyboard;
        // the same null checks as in setAdjustPan apply.
        this.dialogFragment.getDialog().getWindow().setSoftInputMode(16);
    }
}
