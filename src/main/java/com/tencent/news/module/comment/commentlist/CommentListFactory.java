/*
 * Builds the CommentItemInfo objects that comment rows query for listeners, item, channel and
 * theme. One factory wraps a CommentListAdapter2 in AdapterBackedCommentList; the other builds an
 * anonymous CommentListItemBase bound to a CommentListAdapter and the captured context, string and
 * wide-mode flag. Factory methods check a redirector under id 14859, and the anonymous class
 * checks one under 14857 before each default. The anonymous class also adds two behaviours: an ad
 * dislike removes or reports the matching comment group, and a click on a playable video view
 * tries inline playback first.
 */
package com.tencent.news.module.comment.commentlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentListItemBase;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Iterator;

public class CommentListFactory {
    /**
     * The channel comes from the adapter's own channel field and the context from getContext(), so
     * a non-null adapter is needed unless a redirector answers.
     */
    public static CommentItemInfo createAdapterCommentList(CommentListAdapter2 commentListAdapter2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14859, (short) 3);
        return iPatchRedirector != null ? (CommentItemInfo) iPatchRedirector.redirect((short) 3, (Object) commentListAdapter2) : new AdapterBackedCommentList(commentListAdapter2.getContext(), commentListAdapter2.channel, commentListAdapter2);
    }

    /**
     * str goes to the superclass constructor, and z is returned later from isWideMode; all four
     * parameters are captured by the anonymous class.
     */
    public static CommentItemInfo createCommentList(Context context, final CommentListAdapter commentListAdapter, final String str, final boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14859, (short) 2);
        if (iPatchRedirector != null) {
            return (CommentItemInfo) iPatchRedirector.redirect((short) 2, context, commentListAdapter, str, Boolean.valueOf(z));
        }
        CommentListItemBase commentListItemBase = new CommentListItemBase(context, str) {
            {
                // This instance initializer runs after the superclass constructor, so the
                // redirector sees a constructed base object.
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, context, str, commentListAdapter, Boolean.valueOf(z));
                }
            }

            @Override
            public View.OnClickListener getItemClickListener() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 16);
                // Item clicks are routed to the adapter's expand click listener.
                return iPatchRedirector2 != null ? (View.OnClickListener) iPatchRedirector2.redirect((short) 16, (Object) this) : commentListAdapter.getExpandClickListener();
            }

            @Override
            public CommentActionHandler getActionHelper() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 2);
                return iPatchRedirector2 != null ? (CommentActionHandler) iPatchRedirector2.redirect((short) 2, (Object) this) : commentListAdapter.getCommentViewHelper();
            }

            @Override
            public Item getItem() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 3);
                return iPatchRedirector2 != null ? (Item) iPatchRedirector2.redirect((short) 3, (Object) this) : commentListAdapter.getCurrentItem();
            }

            @Override
            public String getChannel() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 11);
                return iPatchRedirector2 != null ? (String) iPatchRedirector2.redirect((short) 11, (Object) this) : commentListAdapter.getChannel();
            }

            @Override
            public String getReplyId() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 12);
                return iPatchRedirector2 != null ? (String) iPatchRedirector2.redirect((short) 12, (Object) this) : commentListAdapter.highlightReplyId;
            }

            @Override
            public View.OnClickListener getLongClickListener() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 15);
                // The long-click hook returns the adapter's reply click listener, not a separate
                // long-click handler.
                return iPatchRedirector2 != null ? (View.OnClickListener) iPatchRedirector2.redirect((short) 15, (Object) this) : commentListAdapter.getReplyClickListener();
            }

            @Override
            public int getNickMaxWidth() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 6);
                // The width limit is delegated to the adapter's half-screen-width value.
                return iPatchRedirector2 != null ? ((Integer) iPatchRedirector2.redirect((short) 6, (Object) this)).intValue() : commentListAdapter.getHalfScreenWidth();
            }

            @Override
            public View.OnTouchListener getTouchListener() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 4);
                // The adapter itself serves as the touch listener.
                return iPatchRedirector2 != null ? (View.OnTouchListener) iPatchRedirector2.redirect((short) 4, (Object) this) : commentListAdapter;
            }

            @Override
            public ThemeSettingsHelper getThemeSettingsHelper() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 9);
                // Unlike AdapterBackedCommentList, the theme helper here is taken from the
                // adapter.
                return iPatchRedirector2 != null ? (ThemeSettingsHelper) iPatchRedirector2.redirect((short) 9, (Object) this) : commentListAdapter.getThemeHelper();
            }

            @Override
            public boolean isUserClickEnabled() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 5);
                // User clicks follow the adapter's tips flag, while isWideMode returns the z
                // captured at creation time.
                return iPatchRedirector2 != null ? ((Boolean) iPatchRedirector2.redirect((short) 5, (Object) this)).booleanValue() : commentListAdapter.getTipsEnabled();
            }

            @Override
            public boolean isWideMode() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 18);
                return iPatchRedirector2 != null ? ((Boolean) iPatchRedirector2.redirect((short) 18, (Object) this)).booleanValue() : z;
            }

            // Only items that are IAdvert are handled; any other item is ignored, and no toast is
            // shown for it.
            @Override
            public void onDislikeConfirmed(Item item, View view, String str2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 19);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 19, this, item, view, str2);
                } else if (item instanceof IAdvert) {
                    // Groups are scanned in order, and only the first match is acted on.
                    Iterator<CommentGroup> it = commentListAdapter.copyCommentItems().iterator();
                    while (it.hasNext()) {
                        CommentGroup next = it.next();
                        // Null groups, null comment arrays and empty arrays are skipped. The match
                        // is by reference, against the first comment's adPoJo or innerItem only.
                        if (next != null && next.getComments() != null && next.getComments().length > 0 && (next.getComments()[0].adPoJo == item || next.getComments()[0].innerItem == item)) {
                            // With the new way of deleting ad rows on (a list write-back), the
                            // group is not removed here; event 56 carries the current item's id,
                            // or "" when there is no current item, plus the ad item. Otherwise the
                            // matching group is removed from the adapter directly.
                            if (RemoteValueConfig.isDeleteAdCommentNew()) {
                                ListWriteBackEvent.create(56).putValue(commentListAdapter.getCurrentItem() != null ? commentListAdapter.getCurrentItem().getIdentifyId() : "", item).post();
                            } else {
                                commentListAdapter.removeCommentItem(next);
                            }
                            // The toast is shown after either branch, but only when a matching
                            // group was found.
                            ToastHelper2.getInstance().showDefault("将减少类似内容出现");
                            // Returning here stops the scan, so a second group holding the same ad
                            // is left untouched.
                            return;
                        }
                    }
                }
            }

            // The redirected call passes view, item and position but not the bundle.
            @Override
            public void onItemClick(View view, Item item, int i, Bundle bundle) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14857, (short) 17);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 17, this, view, item, Integer.valueOf(i));
                } else if (view.getTag() instanceof VideoPlayable) {
                    // Vertical videos skip inline playback and go straight to the default click
                    // handling.
                    if (!item.isVerticalVideo()) {
                        // playVideo(false) returning true means playback handled the click. Only a
                        // false result falls back to the superclass handling.
                        if (!((VideoPlayable) view.getTag()).playVideo(false)) {
                            super.onItemClick(view, item, i, bundle);
                        }
                    } else {
                        super.onItemClick(view, item, i, bundle);
                    }
                } else {
                    super.onItemClick(view, item, i, bundle);
                }
            }
        };
        // The pull-refresh view is copied from the adapter once at creation, so a later change in
        // the adapter does not reach this object.
        commentListItemBase.setPullRefreshView(commentListAdapter.getPullRefreshView());
        return commentListItemBase;
    }
}
