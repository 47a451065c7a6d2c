/*
 * Sends one batch-follow request for a list of users and reports the outcome to the listener
 * inherited from CombineTaskBase. start() calls execute() only when the list has entries;
 * otherwise it sets state 2 and logs. execute() hands the list to BatchFocusController and routes
 * the callback through dispatchSuccess or dispatchError. Success sets state 2 and notifies true.
 * Error sets state 3, notifies false and then calls scheduleRetry.
 */
package com.tencent.news.ui.my.focusfans.focus.utils.combine;

import com.tencent.news.cache.focus.BatchFocusController;
import com.tencent.news.cache.focus.BatchFocusResult;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 用户关注Task.
 */
public class CombineTaskUser extends CombineTaskBase {

    /**
     * 需要被加入关注列表的用户列表.
     */
    public List<GuestInfo> userList;

    /**
     * The listener field is inherited from the base task; the list is stored as given.
     */
    public CombineTaskUser(List<GuestInfo> userList, ResultListener listener) {
        this.userList = userList;
        this.listener = listener;
    }

    /**
     * 关注状态请求成功
     * @param taskUser task
     * @param data 请求到的数据
     */
    public static void dispatchSuccess(CombineTaskUser taskUser, BatchFocusResult data) {
        taskUser.onRequestSuccess(data);
    }

    /**
     * 用户关注状态请求失败
     * @param taskUser task
     */
    public static void dispatchError(CombineTaskUser taskUser) {
        taskUser.onRequestError();
    }

    @Override
    public void execute() {
        BatchFocusController.getInstance().batchFollow(userList, new Action1<BatchFocusResult>() {
            @Override
            public void call(BatchFocusResult focusResult) {
                // Only isSuccess() decides the branch, so a result that lists some failed users
                // still counts as success.
                if (focusResult.isSuccess()) {
                    dispatchSuccess(CombineTaskUser.this, focusResult);
                } else {
                    dispatchError(CombineTaskUser.this);
                }
            }
        });
    }

    @Override
    public int getState() {
        // An empty list reports state 2 without consulting the base state, even if start() was
        // never called.
        if (CollectionUtils.isEmpty(userList)) {
            return 2;
        }
        return super.getState();
    }

    @Override
    public String getTaskName() {
        return "TaskUser";
    }

    public void start() {
        // Calling execute() directly skips this empty-list check.
        if (!CollectionUtils.isEmpty(userList)) {
            execute();
        } else {
            state = 2;
            CombineController.log("[CombineTaskUser.start()] userList is empty.");
        }
    }

    public int getUserCount() {
        return CollectionUtils.countOf(userList);
    }

    /**
     * 用户关注请求结果.
     *
     * @param focusResult reponse
     */
    public final void onRequestSuccess(BatchFocusResult focusResult) {
        logResult(focusResult);
        // State is set before notifyResult so that a listener reading getState() already sees 2.
        state = 2;
        notifyResult(true);
    }

    public final void logResult(BatchFocusResult focusResult) {
        // A null result logs nothing, and a null data part logs both lists as empty. For example,
        // with suc_list [a, b] and an empty fail_list, the log reads okList:a,b/failList: (joined
        // by joinWithComma).
        if (null != focusResult) {
            String okStr = "";
            String failStr = "";
            if (null != focusResult.data) {
                if (!CollectionUtils.isEmpty(focusResult.data.suc_list)) {
                    okStr = CollectionUtils.joinWithComma(focusResult.data.suc_list);
                }
                if (!CollectionUtils.isEmpty(focusResult.data.fail_list)) {
                    failStr = CollectionUtils.joinWithComma(focusResult.data.fail_list);
                }
            }
            CombineController.log(String.format("[CombineTaskUser.executeRequest()] response success, okList:%s/failList:%s",
                    okStr, failStr));
        }
    }

    public final void onRequestError() {
        CombineController.log("[CombineTaskUser.executeRequest()] response error");
        // The listener is told of the failure before the retry is scheduled.
        state = 3;
        notifyResult(false);
        scheduleRetry();
    }

}
