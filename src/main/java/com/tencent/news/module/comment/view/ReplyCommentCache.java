/*
 * Holds a process-wide map from string keys to ReplyCommentList, reached through getInstance.
 * getInstance reads the instance created when SingletonHolder's class is initialized. The
 * constructor creates the map and subscribes to PlaceholderHolder events on the default RxBus, and
 * each event empties the map. processReplyList hands back its argument unchanged. As in the rest
 * of the module, each method defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.module.comment.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.PlaceholderHolder;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ReplyCommentCache {

    /**
     * A plain HashMap. Besides direct access through this public field, it is only changed by the
     * subscriber's clear call.
     */
    public Map<String, ReplyCommentList> replyCommentMap;

    public ReplyCommentCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18730, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The map is created before subscribing, so an event that arrives straight away finds a
        // map to clear. If a redirector takes over the constructor, the map stays null and no
        // subscription is made.
        replyCommentMap = new HashMap<>();
        RxBus.getDefault().toObservable(PlaceholderHolder.class).subscribe(new Action1<PlaceholderHolder>() {
            {
                // Instance initializer of the anonymous Action1. It only consults a redirector and
                // does no other setup.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(18728, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ReplyCommentCache.this);
                }
            }

            @Override
            public void call(PlaceholderHolder placeholderHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18728, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, placeholderHolder);
                    return;
                }
                // Each event is forwarded to onEvent; the event's contents are never read.
                onEvent(placeholderHolder);
            }

            public void onEvent(PlaceholderHolder placeholderHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18728, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, placeholderHolder);
                    return;
                }
                // Removes every cached entry, whatever the event carries.
                replyCommentMap.clear();
            }
        });
    }

    public static ReplyCommentCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18730, (short) 1);
        if (redirector != null) {
            return (ReplyCommentCache) redirector.redirect((short) 1);
        }
        // SingletonHolder's static block runs on first access, so the instance is built on the
        // first getInstance call rather than when ReplyCommentCache loads. JVM class
        // initialization ensures this happens once.
        return SingletonHolder.getInstance();
    }

    public ReplyCommentList processReplyList(ReplyCommentList replyCommentList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18730, (short) 6);
        if (redirector != null) {
            return (ReplyCommentList) redirector.redirect((short) 6, this, replyCommentList);
        }
        // Returns the same reference it was given, including null, without reading or writing the
        // map.
        return replyCommentList;
    }

    public static class SingletonHolder {
        public static ReplyCommentCache instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18729, (short) 3);
            if (redirector != null) {
                // If a redirector handles this init, instance stays null and getInstance returns
                // null.
                redirector.redirect((short) 3);
            } else {
                instance = new ReplyCommentCache();
            }
        }

        public static ReplyCommentCache getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18729, (short) 2);
            if (redirector != null) {
                return (ReplyCommentCache) redirector.redirect((short) 2);
            }
            return instance;
        }
    }
}
