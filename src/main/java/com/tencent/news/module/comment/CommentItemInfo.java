package com.tencent.news.module.comment;

import android.view.View;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * Supplies a comment list item view with its channel, display type, reply context and listeners.
 */
public interface CommentItemInfo extends ChannelListView {
    String getChannel();

    ThemeSettingsHelper getThemeSettingsHelper();

    /** Widest a nick may be drawn in this list. */
    int getNickMaxWidth();

    boolean isShowDivider();

    boolean isUserClickEnabled();

    String getReplyId();

    CommentActionHandler getActionHelper();

    Item getItem();

    View.OnTouchListener getTouchListener();

    View.OnClickListener getItemClickListener();

    View.OnClickListener getLongClickListener();

    /**
     * Rows take the article page's new (wide) style: NewsViewStyler margins and the comment's
     * extra width. True for the article page's own comment list (CommentListFactory's flag).
     */
    boolean isWideMode();

    /** The list's own row style (margins, container size) or null for the layout's own. */
    ListItemStyleConfig getStyleConfig();

    /** The list's page mode: its action handler's page type (e.g. the half-screen reply list). */
    String getListMode();
}
