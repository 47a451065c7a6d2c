/*
 * Wraps one network request for recommended videos and routes its outcome to optional callbacks.
 * On success a runnable on TaskBridge's dispatcher takes the first item of the response's news
 * list, stores it in param and calls successCallback with param. On error, errorCallback receives
 * param unchanged; cancellation does nothing here. cancel() clears successCallback before
 * cancelling the request, so a success runnable that runs afterwards finds no callback. The owner
 * fills the public fields, and request and param must be non-null before cancel or success.
 */
package com.tencent.news.kkvideo.recommend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoLikeMore;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action1;

public class RecommendTask implements ResponseCallback<KkVideoLikeMore> {
    /**
     * Only toString reads this identifier here; it is kept for the owner.
     */
    public int taskId;
    public TNRequest<KkVideoLikeMore> request;

    @Nullable
    public Action1<RecommendParam> successCallback;

    @Nullable
    public Action1<RecommendParam> errorCallback;

    /**
     * The same object is reused for the task's whole life, and a successful response mutates it by
     * setting recommendItem.
     */
    @NonNull
    public RecommendParam param;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        }
    }

    // Static accessors used by the result runnable.
    public static Action1 successCallbackOf(RecommendTask task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 13);
        if (redirector != null) {
            return (Action1) redirector.redirect((short) 13, task);
        }
        return task.successCallback;
    }

    public static Item extractItemOf(RecommendTask task, CommandResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 14);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 14, task, result);
        }
        return task.extractItem(result);
    }

    public static RecommendParam paramOf(RecommendTask task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 15);
        if (redirector != null) {
            return (RecommendParam) redirector.redirect((short) 15, task);
        }
        return task.param;
    }

    /**
     * Without a redirector, a cancelled request calls neither callback.
     */
    @Override
    public void onCanceled(TNRequest<KkVideoLikeMore> request,
            CommandResult<KkVideoLikeMore> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, request, result);
        }
    }

    @Override
    public void onError(TNRequest<KkVideoLikeMore> request,
            CommandResult<KkVideoLikeMore> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, request, result);
            return;
        }
        // param still carries whatever recommendItem it already had; nothing from the failed
        // result is added.
        if (this.errorCallback != null) {
            this.errorCallback.call(this.param);
        }
    }

    @Override
    public void onSuccess(final TNRequest<KkVideoLikeMore> request,
            final CommandResult<KkVideoLikeMore> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, request, response);
        } else {
            // The runnable reads successCallback only when it runs, so a cancel() between the
            // response and that moment suppresses the callback.
            TaskBridge.getDispatcher().execute(new Runnable() {

                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16846, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, RecommendTask.this, response);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16846, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    } else {
                        // Fetched through the static accessor at run time rather than captured
                        // when the runnable was scheduled.
                        Action1 callback = RecommendTask.successCallbackOf(RecommendTask.this);
                        if (callback != null) {
                            // Even when the response has no data or no kankaninfo, the callback
                            // still fires with recommendItem set to null; with items present, the
                            // first one becomes param.recommendItem.
                            callback.call(
                                    RecommendTask.paramOf(RecommendTask.this).setRecommendItem(
                                            RecommendTask.extractItemOf(RecommendTask.this, response)));
                        }
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return "RecommendTask{param=" + this.param
                + ", success=" + this.successCallback
                + ", request=" + this.request
                + ", taskId=" + this.taskId + '}';
    }

    public void cancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The callback is cleared before cancelling so an already-dispatched success runnable sees
        // null; request must have been assigned.
        this.successCallback = null;
        this.request.cancelRequest();
    }

    public boolean matchesParam(RecommendParam that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 4);
        // Compares by reference, so a different RecommendParam with identical field values does
        // not match.
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, this, that)).booleanValue() : this.param == that;
    }

    @Nullable
    public final Item extractItem(CommandResult<KkVideoLikeMore> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16847, (short) 11);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 11, this, response);
        }
        // Returns null for missing data or missing kankaninfo; otherwise returns the first element
        // of the news list.
        KkVideoLikeMore data = response.getData();
        if (data == null || data.getKankaninfo() == null) {
            return null;
        }
        return CollectionUtils.first(data.getKankaninfo().getNewslist());
    }
}
