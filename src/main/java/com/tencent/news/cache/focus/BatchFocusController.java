/*
 * Sends one batch follow request for a list of users and reports the outcome through an rx Action1
 * callback. batchFollow splits each usable GuestInfo into comma-joined id lists and posts them,
 * and Gson parses the reply into a BatchFocusResult. On ret "0", only the users that
 * filterSuccessful matches against the server's success list are passed to UserFocusCache. A
 * single shared instance comes from getInstance. Every method first asks PatchRedirectCenter for a
 * redirector under its own id; when one is returned, the call goes to it and the body below is
 * skipped.
 */
package com.tencent.news.cache.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 批量关注管理类
 */
public class BatchFocusController {

    /**
     * Volatile, so the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed controller.
     */
    public static volatile BatchFocusController instance;

    public BatchFocusController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14612, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static BatchFocusController getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14612, (short) 2);
        if (redirector != null) {
            return (BatchFocusController) redirector.redirect((short) 2);
        }

        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (BatchFocusController.class) {
                if (instance == null) {
                    instance = new BatchFocusController();
                }
            }
        }
        return instance;
    }

    /**
     * 新增批量关注
     */
    public void batchFollow(final List<GuestInfo> userList, final Action1<BatchFocusResult> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14612, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, userList, callback);
            return;
        }

        // Without a callback the method returns before building any request, so nothing is sent
        // and the focus cache is left unchanged.
        if (callback == null) {
            return;
        }
        // An empty or absent list is answered at once with ret "0" and no data.
        // BatchFocusResult.isSuccess() is false for this result, because its data is null.
        if (CollectionUtils.isEmpty(userList)) {
            // 无关注列表，直接提示成功
            callback.call(BatchFocusResult.simpleSuccess());
            return;
        }
        // An OM user adds its media id to oids, any other user adds its uin to ids, and every kept
        // user adds a suid. For example, one OM user and one non-OM user give one entry in ids,
        // one in oids and two in suids.
        List<String> qqUserList = new ArrayList<>();
        final List<String> omList = new ArrayList<>();
        final List<String> suidList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            GuestInfo guestInfo = userList.get(i);
            // Null or unavailable entries are dropped; if every entry is dropped, the request is
            // still sent with all three lists empty.
            if (guestInfo != null && guestInfo.isAvaliable()) {
                if (guestInfo.isOM()) {
                    omList.add(guestInfo.getMediaid());
                    suidList.add(guestInfo.getSuid());
                } else {
                    qqUserList.add(guestInfo.getUin());
                    suidList.add(guestInfo.getSuid());
                }
            }
        }
        // Each list is sent as one comma-joined body parameter of a POST to the multiFollow path
        // on the read host.
        new TNRequest.PostRequest<BatchFocusResult>(UrlConstants.readHostUrl + "go/user/multiFollow")
                .addBodyParam("ids", CollectionUtils.joinWithComma(qqUserList))
                .addBodyParam("oids", CollectionUtils.joinWithComma(omList))
                .addBodyParam("suids", CollectionUtils.joinWithComma(suidList))
                .responseOnMain(true)
                .jsonParser(new StringParser<BatchFocusResult>() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14611, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, BatchFocusController.this);
                        }
                    }

                    @Override
                    public BatchFocusResult parse(String jsonStr) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14611, (short) 2);
                        if (redirector != null) {
                            return (BatchFocusResult) redirector.redirect((short) 2, this, jsonStr);
                        }
                        // Gson fills ret, info and data from the JSON keys of the same names.
                        return GsonProvider.getGsonInstance().fromJson(jsonStr, BatchFocusResult.class);
                    }
                })
                .response(new ResponseCallback<BatchFocusResult>() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14610, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, BatchFocusController.this, userList, callback);
                        }
                    }

                    @Override
                    public void onSuccess(TNRequest<BatchFocusResult> request, CommandResult<BatchFocusResult> response) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14610, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, request, response);
                            return;
                        }

                        // Only ret "0" updates the cache, and only with the users matched against
                        // suc_list. Ret "1003" logs the current user out and records an error. The
                        // callback receives the parsed result for every ret value.
                        BatchFocusResult result = response.getData();
                        if ("0".equals(result.ret)) {
                            UserFocusCache.getInstance().update(filterSuccessful(userList, result.data));
                        } else if ("1003".equals(result.ret)) {
                            AccountLogoutManager.logoutCurrentUser();
                            LogFacade.error("BatchFocusUserController", "登录态失效");
                        }
                        callback.call(result);
                    }

                    @Override
                    public void onError(TNRequest<BatchFocusResult> request, CommandResult<BatchFocusResult> response) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14610, (short) 4);
                        if (redirector != null) {
                            redirector.redirect((short) 4, this, request, response);
                            return;
                        }
                        // A failed request reaches the callback as a locally built result with ret
                        // "-1" and no data.
                        callback.call(BatchFocusResult.simpleError());
                    }

                    @Override
                    public void onCanceled(TNRequest<BatchFocusResult> request, CommandResult<BatchFocusResult> response) {
                        // A cancelled request calls neither the callback nor the cache.
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14610, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, request, response);
                        }
                    }
                })
                .build()
                .start();
    }


    /**
     * 过滤出成功关注的用户
     */
    public final List<GuestInfo> filterSuccessful(List<GuestInfo> focusUserList, BatchFocusResultData data) {
        // Returns a new list and leaves the input untouched. Empty input, null data or an empty
        // suc_list all yield an empty list.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14612, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this, focusUserList, data);
        }

        List<GuestInfo> successList = new ArrayList<>();
        if (CollectionUtils.isEmpty(focusUserList) || data == null || !data.hasSuccess()) {
            return successList;
        }
        List<String> sucUserList = data.suc_list;
        for (GuestInfo focusUser : focusUserList) {
            if (focusUser == null) {
                continue;
            }
            // Users are matched by their focus id, not by the uin or media id sent in the request.
            // For example, users A and B with focus ids "a" and "b" and suc_list ["b"] give [B];
            // input order and duplicates are kept.
            if (sucUserList.contains(focusUser.getUserFocusId())) {
                successList.add(focusUser);
            }
        }
        return successList;
    }
}
