/*
 * Holds the shared steps for publishing a post: deferred image upload, checks that the publishing
 * account is still the logged-in user, and lifecycle notifications. createValidityFilter stops a
 * publish stream when the account changed or the user cancelled. The onPublish* methods forward
 * start, progress and end to PubWeiboCallbackManager only while the item's account is current.
 * Subclasses supply getBizScene, which traceError and traceSuccess attach to their reports.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.CommentModuleK;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.OAuthRes;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.topic.pubweibo.db.PubWeiboDataCache;
import com.tencent.news.topic.pubweibo.error.PubWeiboException;
import com.tencent.news.topic.pubweibo.mananger.PubWeiboCallbackManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Func1;

public abstract class AbstractPubWeiboController {
    public String tag;

    /**
     * 上传图片
     */
    public rx.Observable<UploadPicResult> uploadPic(String picPath, @Nullable Action0 action) {
        // Observable.create defers the work, so the upload starts only on subscription and runs
        // again for each new subscriber.
        return rx.Observable.create(new UploadPicSubscriber(this, picPath, action));
    }

    /**
     * 返回此微博发布任务被调起/触发业务场景
     */
    @NonNull
    @PubWeiboBossController.BizScene
    public abstract String getBizScene();

    /**
     * 判断用户账号是否切换
     */
    public boolean isAccountChanged(PubWeiboItem item) {
        // A null item is treated as an account change, so the callers below skip their callbacks
        // and the validity filter raises error 207.
        if (item == null)
            return true;

        // Rebuilds a guest identity from the media id, suid and uin stored on the item, then
        // compares it with the logged-in user.
        GuestInfo guestInfo = new GuestInfo();
        guestInfo.mediaid = item.mediaId;
        guestInfo.suid = item.mSuid;
        guestInfo.uin = item.mUin;

        return !GuestInfoUtils.isCurrentUser(guestInfo);
    }

    /**
     * 判断当前发布的微博是否被取消和账号是否切换
     */
    public <T extends PubWeiboItem> Func1<T, Boolean> createValidityFilter() {
        return new Func1<T, Boolean>() {
            public Boolean call(T item) {
                if (isAccountChanged(item)) {
                    // Exceptions.propagate throws rather than returning, so the return false below
                    // is not reached. The stream ends with an error instead of silently dropping
                    // the item.
                    Exceptions.propagate(PubWeiboException.build(207, "account has changed"));
                    return false;
                }

                // Reached only for a non-null item, because a null item has already thrown above
                // as an account change.
                if (item.mCanceled) {// 只判断了是否用户主动取消发动任务。
                    Exceptions.propagate(PubWeiboException.build(219, "user canceled"));
                    return false;
                }

                return true;
            }
        };
    }

    public void onPublishStart(PubWeiboItem item) {
        if (!isAccountChanged(item)) {
            PubWeiboCallbackManager.getInstance().onStart(item);
        }
    }

    public void onPublishProgress(PubWeiboItem item, int progress) {
        if (!isAccountChanged(item)) {
            PubWeiboCallbackManager.getInstance().onProgress(item, progress);
        }
    }

    public void onPublishEnd(PubWeiboItem item, boolean result) {
        LogFacade.warnMessage(tag, "onPublishEnd：" + " publish " + (result ? "success" : "failed"));
        // The send status is set and the item cached even when the account changed; only the
        // listener callbacks below depend on the account check.
        item.weibo_audit_status = result ? WeiBoStatus.NOT_AUDITED_SEND_SUCCESS.getValue() : WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue();
        PubWeiboDataCache.getInstance().addWeibo(item);
        new BeaconEventBuilder("editor_btn_click").put2("isNativeEditor",
                item.isNativeEditor ? "1" : "0").put2("isSuccess",
                result ? "1" : "0").report();

        if (!isAccountChanged(item)) {
            if (result) {
                // On success, progress is forced to 100 before onSuccess, so listeners see a
                // complete bar first.
                onPublishProgress(item, 100);
                PubWeiboCallbackManager.getInstance().onSuccess(item);
            } else {
                PubWeiboCallbackManager.getInstance().onFailure(item);
            }
        }

        // 通知评论模块发布已结束
        Activity activity = ActivityMonitor.getCurrentActivity();
        // The nickname prompt is requested after every publish, whether it succeeded or failed and
        // whichever account is logged in.
        Services.call(CommentModuleK.class).showNickSetting(activity, "weibo",
                "after_pub", null, null);
    }

    /**
     * 发布来源是否带有 0x2 标记位
     */
    public boolean isFromSceneFlag2(@NonNull PubWeiboItem weiboItem) {
        // Masks bit 0x2. For example, pubFromScene 0x102 gives 0x102 & 2 = 2, so the result is
        // true.
        return (weiboItem.pubFromScene & 2) == 2;
    }

    /**
     * 发布来源是否带有 0x100 标记位
     */
    public boolean isFromSceneFlag256(@NonNull PubWeiboItem weiboItem) {
        // Masks bit 0x100. The same value 0x102 gives 0x100, which equals 256, so the result is
        // true; 0x002 gives 0 and false.
        return (weiboItem.pubFromScene & 0x100) == 256;
    }

    public void showPublishErrorTip() {
        ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getString(OAuthRes.publishErrorTip));
    }

    public void traceError(int code, String message) {
        // getBizScene must return a non-empty value, because PubWeiboBossController throws on an
        // empty scene.
        PubWeiboBossController.traceError(getBizScene(), code, message);
    }

    public void traceSuccess() {
        PubWeiboBossController.traceSuccess(getBizScene());
    }
}
