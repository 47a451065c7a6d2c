/*
 * Carries a vote change, either one option or a whole option list together with a position, over
 * the shared RxBus. The static post methods publish an event only when they have something to
 * carry. subscribe wraps a caller's callback so that it runs on the Android main thread, and the
 * Subscription it returns is what unsubscribe later stops. Receivers use getOption and isSameVote
 * to decide whether an event concerns the vote they show.
 */
package com.tencent.news.ui.vote;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VoteUpdateEvent {
    public VoteOptionItem option;
    public List<VoteOptionItem> options;
    /**
     * Position passed through unchanged from postOption or postOptions.
     */
    public int position;

    public VoteUpdateEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static void postOption(VoteOptionItem voteOptionItem, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) voteOptionItem, i);
        } else if (voteOptionItem != null) {
            VoteUpdateEvent voteUpdateEvent = new VoteUpdateEvent();
            voteUpdateEvent.option = voteOptionItem;
            voteUpdateEvent.position = i;
            RxBus.getDefault().publish(voteUpdateEvent);
        }
    }

    public static void postOptions(List<VoteOptionItem> list, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, list, i);
        } else if (!CollectionUtils.isEmpty(list)) {
            VoteUpdateEvent voteUpdateEvent = new VoteUpdateEvent();
            voteUpdateEvent.options = list;
            voteUpdateEvent.position = i;
            RxBus.getDefault().publish(voteUpdateEvent);
        }
    }

    public static Subscription subscribe(final Action1<VoteUpdateEvent> action1) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 5);
        if (iPatchRedirector != null) {
            return (Subscription) iPatchRedirector.redirect((short) 5, action1);
        }
        // observeOn moves delivery to the main thread, so action1 may touch views. The anonymous
        // Action1 routes each event through call and handleEvent to action1. Keep the Subscription
        // and pass it to unsubscribe when the receiver goes away, or action1 keeps being called.
        return RxBus.getDefault().toObservable(VoteUpdateEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new Action1() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28272, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, (Object) this, (Object) action1);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28272, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, (Object) this, obj);
                } else {
                    handleEvent((VoteUpdateEvent) obj);
                }
            }

            public void handleEvent(VoteUpdateEvent voteUpdateEvent) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28272, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) voteUpdateEvent);
                } else {
                    action1.call(voteUpdateEvent);
                }
            }
        });
    }

    public static void unsubscribe(Subscription subscription) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) subscription);
        } else if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public VoteOptionItem getOption() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 2);
        if (iPatchRedirector != null) {
            return (VoteOptionItem) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        // A single option wins over the list; from a list only the first item is returned, and
        // null when neither is set.
        VoteOptionItem voteOptionItem = this.option;
        if (voteOptionItem != null) {
            return voteOptionItem;
        }
        if (!CollectionUtils.isEmpty(this.options)) {
            return this.options.get(0);
        }
        return null;
    }

    public boolean isSameVote(VoteProject voteProject) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28273, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this, (Object) voteProject)).booleanValue();
        }
        // False when the project or its voteId is null, or when the event carries no option;
        // otherwise the project's voteId must equal the option's. Example: an event built from
        // items of vote "v1" matches a project whose voteId is "v1".
        if (voteProject == null || voteProject.voteId == null) {
            return false;
        }
        VoteOptionItem currentOption = getOption();
        if (currentOption == null) {
            return false;
        }
        return voteProject.voteId.equals(currentOption.voteId);
    }
}
