/*
 * Sends dislike reports for feed items and keeps those that fail or are cancelled for a later
 * retry. reportDislike may show a toast, then builds the request through the ItemReportHelper
 * service and attaches a callback from createReportCommand. That callback adds the record to the
 * shared pendingDislikes set on error or cancellation. retryPendingReports, when the set is
 * non-empty and the network is connected, takes a snapshot of the set and resends each record on
 * the net pool, where failures can queue the records again. Every method first looks for a
 * redirector and, if one exists, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.NewsCommandCallback;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.ItemReportHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class DislikeReportHelper {
    // Dislike reports that failed or were cancelled, retried once the network is back
    public static Set<DislikeRecord> pendingDislikes;

    /**
     * Pairs an item with the channel it was disliked in, so a failed report can be rebuilt later.
     * It overrides neither equals nor hashCode, so the HashSet holds records by identity and two
     * records for the same item and channel are both kept.
     */
    public static class DislikeRecord {
        public String channel;
        public Item item;

        public DislikeRecord(Item item, String channel) {
            // When a redirector exists it receives the arguments and the fields are left unset.
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26972, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, item, channel);
                return;
            }
            this.item = item;
            this.channel = channel;
        }
    }

    static {
        // pendingDislikes is created only on the path without a redirector, and
        // retryPendingReports reads the field directly.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8);
        } else {
            pendingDislikes = new HashSet<>();
        }
    }

    public static Set getPendingDislikes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 6);
        if (iPatchRedirector != null) {
            return (Set) iPatchRedirector.redirect((short) 6);
        }
        // Returns the live set, not a copy, so callers that add to it, such as the callbacks
        // below, change the shared queue.
        return pendingDislikes;
    }

    /**
     * Used by the retry path; without a redirector it returns the same kind of callback as
     * createReportCommand.
     */
    public static HttpRecvListener getReportCommand(DislikeRecord dislikeRecord) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 7);
        if (iPatchRedirector != null) {
            return (HttpRecvListener) iPatchRedirector.redirect((short) 7, dislikeRecord);
        }
        return createReportCommand(dislikeRecord);
    }

    public static HttpRecvListener createReportCommand(final DislikeRecord dislikeRecord) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 4);
        if (iPatchRedirector != null) {
            return (HttpRecvListener) iPatchRedirector.redirect((short) 4, dislikeRecord);
        }
        // Only cancellation and error are overridden, and both re-queue the exact record object
        // this callback was created with.
        return new NewsCommandCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26970, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, dislikeRecord);
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26970, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, request);
                    return;
                }
                DislikeReportHelper.getPendingDislikes().add(dislikeRecord);
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode httpCode, String message) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26970, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, request, httpCode, message);
                    return;
                }
                DislikeReportHelper.getPendingDislikes().add(dislikeRecord);
            }
        };
    }

    public static void reportDislike(Item item, String channel, String tip) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, item, channel, tip);
            return;
        }
        // hideTip is true exactly when StringUtil.isEmpty(tip) holds, so an empty tip suppresses
        // the toast.
        reportDislikeInternal(item, channel, StringUtil.isEmpty(tip), tip);
    }

    public static void reportDislikeInternal(Item item, String channel, boolean hideTip, @Nullable String tip) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{item, channel, Boolean.valueOf(hideTip), tip});
            return;
        }
        // The tip is checked again because reportDislikeInternal can be called directly with
        // hideTip false and no tip.
        if (!hideTip && !StringUtil.isEmpty(tip)) {
            ToastHelper2.getInstance().showIfEnabled(tip);
        }
        // If the ItemReportHelper service is not available, nothing is sent and nothing is queued,
        // so this dislike is never retried.
        ItemReportHelper itemReportHelper = Services.get(ItemReportHelper.class);
        if (itemReportHelper != null) {
            // A new DislikeRecord is made on each call, so repeated failed dislikes of the same
            // item become separate pending entries.
            NetworkCommandHelper.executeCommand((CacheHttpRequest) itemReportHelper.buildCommand(item, channel), createReportCommand(new DislikeRecord(item, channel)));
        }
    }

    public static void retryPendingReports() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26973, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            return;
        }
        // When the set is empty or there is no connection, nothing happens and the pending records
        // stay in place for a later call.
        Set<DislikeRecord> set = pendingDislikes;
        if (!set.isEmpty() && NetStatusHelper.isConnected()) {
            // The set is copied and cleared on the calling thread. Records that fail again during
            // this pass are added to the emptied shared set, so the clear cannot wipe them and
            // this pass does not resend them.
            final Set<DislikeRecord> hashSet = new HashSet<>(set);
            set.clear();
            TaskDispatcher.postToNetPool(new NamedPriorityTask("ListItemHelper#tryToReportDislikeItemsAgain") {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26971, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, "ListItemHelper#tryToReportDislikeItemsAgain", hashSet);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26971, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this);
                        return;
                    }
                    // The service is looked up for each record. If it is missing, the records in
                    // this snapshot are dropped, because the shared set was already cleared.
                    for (DislikeRecord dislikeRecord : hashSet) {
                        ItemReportHelper itemReportHelper = Services.get(ItemReportHelper.class);
                        if (itemReportHelper != null) {
                            // This calls getReportCommand rather than createReportCommand, so a
                            // redirector on getReportCommand can swap the retry callback.
                            NetworkCommandHelper.executeCommand((CacheHttpRequest) itemReportHelper.buildCommand(dislikeRecord.item, dislikeRecord.channel), DislikeReportHelper.getReportCommand(dislikeRecord));
                        }
                    }
                }
            });
        }
    }
}
