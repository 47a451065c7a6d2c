/*
 * Drives the comment button in the detail-page action bar: it shows the comment count, asks the
 * host to remove the button when the count is -1, and switches the button between its comment and
 * article layouts. The constructor stores the button, gives it the comment_button id and runs
 * initCommentLayout, which applies the count and then, depending on the scene, either hides the
 * comment wrapper or marks the detail page as shown. Refresh events arrive through
 * onDataReadyEvent, which re-reads the count, and handleActionEvent, which turns page changes into
 * switchLayout calls. Each method first checks PatchRedirectCenter under id 21568.
 */
package com.tencent.news.actionbar.commentButton;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshAction;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.text.StringUtil;

public class CommentButtonPresenter extends BaseActionBar2 {

    /**
     * The same object the superclass receives, kept with its concrete type so the comment-specific
     * calls such as updateCommentNum and changeToCommentLayout can be reached.
     */
    public CommentActionButton actionButton;

    /**
     * Set by switchLayout to the opposite of its toComment argument: false after a switch to the
     * comment layout, true after a switch to the article layout, even when that switch is skipped
     * for the item type. onClick passes it to the comment handler.
     */
    public boolean isCommentLayout = false;

    public CommentButtonPresenter(Context context, CommentActionButton commentActionButton,
                                  DataHolder<ActionBarModel> holder,
                                  ActionBarHost actionBarHost) {
        super(context, commentActionButton, holder, actionBarHost);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, commentActionButton, holder, actionBarHost);
            return;
        }

        actionButton = commentActionButton;
        commentActionButton.setId(ResIds.comment_button);

        // Runs onCommentCountChanged once at construction, using whatever commentCount the
        // superclass holds at that moment, so a -1 there removes the button straight away.
        initCommentLayout();
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return "em_cmt";
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, v);
            return;
        }
        // The base click handling always runs first; the handler call and the report below happen
        // only when a commentHandler is present.
        super.onClick(v);
        if (commentHandler != null) {
            commentHandler.onNewsDetailCommentButtonClick(actionButton.isCommentVisible(), isCommentLayout);

            // Visibility is read again after the handler call, so the report reflects the state at
            // that point: switchPage is 1 when the comment area is visible and 2 otherwise, with
            // photoFrom always 0.
            if (actionButton.isCommentVisible()) {
                new ReportBuilder("news_detailview_switchpage").put2("switchPage", 1).put2("photoFrom", 0).report();
            } else {
                new ReportBuilder("news_detailview_switchpage").put2("switchPage", 2).put2("photoFrom", 0).report();
            }
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public void onLongClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, v);
        }
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, event);
            return;
        }
        // parseCommentNum and updateHideCount both run before onCommentCountChanged, so the
        // display and the -1 removal check use commentCount as those two calls leave it.
        parseCommentNum();
        updateHideCount();
        onCommentCountChanged();
    }

    @Override
    public void onCommentCountChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The number is passed to the button before the removal check, so a count of -1 is handed
        // to the button and then the button is removed.
        actionButton.updateCommentNum(commentCount);
        removeButtonIfInvalid();
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, event);
            return;
        }
        // The base handling runs for every action type; the two checks below add only the layout
        // reactions for page changes.
        super.handleActionEvent(event);

        //左右滚动
        if (event.getActionType() == ActionBarRefreshAction.onPageChangeByHorizontal) {
            // An animated switch whose target is the comment layout when scrolling is disabled.
            // For example, scrollEnabled false with scrollPercent 0.4 calls switchLayout(true,
            // true, 0.4f), so changeToCommentLayout receives 0.4 and isCommentLayout becomes
            // false.
            switchLayout(true, !event.isScrollEnabled(), event.getScrollPercent());
            // Only for events marked as horizontal scrolls, the root view receives the opposite of
            // isScrollEnabled: true when scrolling is disabled and false when it is enabled.
            if (event.isHorizontalScroll()) {

                if (event.isScrollEnabled()) {
                    actionButton.getActionBarRootView().onPageHorizontalScroll(false);
                } else {
                    actionButton.getActionBarRootView().onPageHorizontalScroll(true);
                }
            }
        }

        //详情页上下滚动
        if (event.getActionType() == ActionBarRefreshAction.onPageChangeByVertical) {
            // Switches without animation and with a percent of 0; scrollToTop true selects the
            // comment layout and false selects the article layout.
            switchLayout(false, event.isScrollToTop(), 0);
        }
    }

    /**
     * 如果数量隐藏，则直接从父用组件删除
     */
    public final void removeButtonIfInvalid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Only exactly -1 triggers removal; 0 or any other value keeps the button. The host does
        // the removal, and actionButton still refers to the removed button afterwards.
        if (commentCount == -1) {
            getHandler().onButtonRemove(actionButton);
        }
    }

    public final void initCommentLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The count refresh runs before the scene check, so removal for a -1 count happens
        // whichever scene applies.
        onCommentCountChanged();
        // For these three scene names the comment wrapper is hidden; any other scene marks the
        // detail page as shown on the host instead.
        if (StringUtil.equalsAny(getModel().getScene(),
                "news_detail_right_comment",
                "news_detail_right_comment_v2",
                "audio_detail_right_comment")) {
            actionButton.hideCommentWrapper();
        } else {
            getHandler().setDetailPageShown(true);
        }
    }

    public final void switchLayout(boolean withAnim, boolean toComment, float percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21568, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6,
                    new Object[]{this, Boolean.valueOf(withAnim), Boolean.valueOf(toComment), Float.valueOf(percent)});
            return;
        }
        // The flag is recorded before the layout calls, so onClick sees the new value even when
        // the article switch below is skipped.
        isCommentLayout = !toComment;
        if (toComment) {
            actionButton.changeToCommentLayout(withAnim, percent);
        } else {
            // Items for which ItemClassifier.isWechatAtypeOne returns true never switch to the
            // article layout; the switch to the comment layout has no such check.
            if (!ItemClassifier.isWechatAtypeOne(getModel().getItem())) {
                actionButton.changeToArticleLayout(withAnim, percent);
            }
        }
    }
}
