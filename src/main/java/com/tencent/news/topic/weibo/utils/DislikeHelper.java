/*
 * Decides whether a list item may open its dislike panel, shows the panel, and sends the user's
 * choice either straight to the list host's onDislikeConfirmed or into a report flow that needs a
 * logged-in user. The chain runs tryShowDislike, then canDeleteWeibo, then showDislikeView, which
 * builds the panel through createDislikeView. The panel's listener calls dislikeItem, which goes
 * to dislikeWithOptions, and that either confirms the dislike or calls reportBadIfLoggedIn. When
 * the user is logged out, a login subscriber re-enters through dislikeItemWithLogin after login
 * succeeds. Every public static method first asks PatchRedirectCenter for a redirector; if one is
 * returned, the arguments go to it and the method's own body is skipped.
 */
package com.tencent.news.topic.weibo.utils;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ItemReport;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.ui.listitem.ListItemDislikeViewFactory;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView;
import com.tencent.news.ui.listitem.common.NewListItemDislikeReasonView;
import com.tencent.news.utils.remotevalue.RemoteSwitch;
import com.tencent.news.widget.dislike.mapper.DislikeEntityMapper;

public class DislikeHelper {
    /**
     * Called from the panel's onDislike; the choice between a plain confirm and the report flow is
     * made in dislikeWithOptions.
     */
    public static void dislikeItem(Context context, Item item, ListItemHost listContext, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context, item, listContext, view);
        } else {
            dislikeWithOptions(context, item, listContext, view);
        }
    }

    /**
     * Runs only after a successful login and calls reportBadIfLoggedIn again, so the login check
     * is repeated; if the user still reads as logged out, another login prompt starts.
     */
    public static void dislikeItemWithLogin(Context context, Item item, ListItemHost listContext, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, context, item, listContext, view);
        } else {
            reportBadIfLoggedIn(context, item, listContext, view);
        }
    }

    /**
     * True only when all four hold: the channel is not a custom search channel, the item's guest
     * is not the current user, a host exists, and the item's delete flag equals 1. Example: the
     * current user's own post with the flag at 1 still returns false.
     */
    public static boolean canDeleteWeibo(String channelId, Item item, ListItemHost listContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 3,
                    channelId,
                    item,
                    listContext
            )).booleanValue();
        }
        // Custom search channels never allow the panel, whatever the item says.
        if (ListItemUtils.isCustomSearchChannel(channelId)) {
            return false;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (guestInfo != null && GuestInfoUtils.isCurrentUser(guestInfo)) {
            return false;
        }
        // The host check comes before the item check, so a null host or a null item both give
        // false rather than an exception.
        return listContext != null && item != null && item.getWeiboEnableDelete() == 1;
    }

    public static void tryShowDislike(String channel, Item item, ListItemHost contentListContext,
                                      View dislikeAnchorView, View listItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 2);
        if (redirector != null) {
            redirector.redirect(
                    (short) 2,
                    channel,
                    item,
                    contentListContext,
                    dislikeAnchorView,
                    listItemView
            );
        } else if (canDeleteWeibo(channel, item, contentListContext) && contentListContext != null) {
            // The panel opens only when canDeleteWeibo passes; otherwise the tap does nothing.
            showDislikeView(channel, item, contentListContext, dislikeAnchorView, listItemView);
        }
    }

    /**
     * Needs an item with at least one new dislike option and a non-null host. dislikeAnchorView
     * must be non-null, because its context is read both here and in the listener.
     */
    public static void showDislikeView(final String channel, final Item item,
                                       final ListItemHost contentListContext, final View dislikeAnchorView,
                                       final View listItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 4);
        if (redirector != null) {
            redirector.redirect(
                    (short) 4,
                    channel,
                    item,
                    contentListContext,
                    dislikeAnchorView,
                    listItemView
            );
        } else if (item != null && item.getNewDislikeOption().size() > 0
                && contentListContext != null) {
            // The panel's concrete type depends on the remote new-dislike switch; see
            // createDislikeView.
            final BaseFullScreenDislikeView dislikeView = createDislikeView(
                    dislikeAnchorView.getContext(),
                    item
            );
            // A null panel from createDislikeView is tolerated here: nothing is shown and no
            // listener is attached.
            if (dislikeView != null) {
                dislikeView.setItem(item, channel);
                dislikeView.show(dislikeAnchorView);
                // The listener captures the final parameters, so the same item, host and views
                // reach dislikeItem when the user confirms.
                dislikeView.setOnDislikeListener(new BaseFullScreenDislikeView.DislikeListener() {
                    {
                        // The anonymous class's initializer passes the captured values to a
                        // redirector when one exists; without one it has no effect.
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5547, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, item, channel, dislikeAnchorView,
                                    contentListContext, listItemView, dislikeView);
                        }
                    }

                    @Override
                    public void onDislike(View view) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5547, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, view);
                        } else if (item != null) {
                            // The event is reported before dislikeItem runs, so it is sent even
                            // when the flow later stops at a login prompt.
                            ItemReport.reportItemEvent(channel, "list_item_dislike", item);
                            DislikeHelper.dislikeItem(
                                    dislikeAnchorView.getContext(),
                                    item,
                                    contentListContext,
                                    listItemView
                            );
                            // The panel is hidden only after dislikeItem returns; with a null
                            // item, onDislike neither reports nor hides.
                            dislikeView.hide();
                        }
                    }
                });
            }
        }
    }

    public static BaseFullScreenDislikeView createDislikeView(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 5);
        if (redirector != null) {
            return (BaseFullScreenDislikeView) redirector.redirect((short) 5, context, item);
        }
        // With the switch on, the factory builds the panel from an entity mapped from the item;
        // with it off, a NewListItemDislikeReasonView is made from the context alone.
        return RemoteSwitch.isNewDislikeEnabled()
                ? ListItemDislikeViewFactory.createDislikeView(DislikeEntityMapper.toDislikeEntity(item), context)
                : new NewListItemDislikeReasonView(context);
    }

    public static void dislikeWithOptions(Context context, Item item, ListItemHost listContext, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 6);
        if (redirector != null) {
            // On the old path, item and listContext are dereferenced without null checks.
            redirector.redirect((short) 6, context, item, listContext, view);
        } else if (!RemoteSwitch.isNewDislikeEnabled()) {
            // Option "0099" leads to the report flow instead of a plain dislike.
            if (item.getSelectedDislikeOption().size() <= 0 || !"0099".equals(
                    item.getSelectedDislikeOption()
                            .get(0)
                            .getId()
            )) {
                listContext.onDislikeConfirmed(item, view, null);
            } else {
                reportBadIfLoggedIn(context, item, listContext, view);
            }
        } else {
            // With the new switch on, the selected options are not read, and every call confirms
            // with an empty string instead of null.
            listContext.onDislikeConfirmed(item, view, "");
        }
    }

    /**
     * A null item does nothing. When the user is logged in, the report screen opens through the
     * ReportBadNavigator service, and then the item is confirmed as disliked with a null reason.
     */
    public static void reportBadIfLoggedIn(final Context context, final Item item, final ListItemHost listContext, final View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, item, listContext, view);
        } else if (item != null) {
            if (UserInfoManager.isLoggedIn()) {
                Services.callMayNull(ReportBadNavigator.class, service -> DislikeHelper.reportBad(
                        context,
                        item,
                        service
                ));
                // This confirm follows callMayNull unconditionally, so the item is removed from
                // the list whether or not the report screen opened.
                listContext.onDislikeConfirmed(item, view, null);
            } else {
                // Nothing is confirmed on this branch. Only onLoginSuccess is overridden, so any
                // other login outcome is left to AbsLoginSubscriber's own handling and the item
                // stays in the list.
                LoginHelper.loginWithType(40, new AbsLoginSubscriber() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5548, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, context, item, listContext, view);
                        }
                    }

                    @Override
                    public void onLoginSuccess(String subType) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5548, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, subType);
                        } else {
                            // After login the whole check runs again through dislikeItemWithLogin
                            // rather than calling reportBad directly.
                            DislikeHelper.dislikeItemWithLogin(
                                    context,
                                    item,
                                    listContext,
                                    view
                            );
                        }
                    }
                });
            }
        }
    }

    public static void reportBad(Context context, Item item, ReportBadNavigator navigator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5549, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, item, navigator);
        } else {
            // navigator must be non-null here; reportBadIfLoggedIn passes whatever Services
            // supplies to the lambda.
            navigator.openReportForItem(context, item, false);
        }
    }
}
