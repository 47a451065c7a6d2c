/*
 * Drives a follow button for a live-video CP: a throttled click reads the current follow flag from
 * GuestInfo and toggles it. Following sends the request at once, while unfollowing first shows a
 * confirmation dialog and sends only on confirm. Requests go through CpSubscribeRequest, whose
 * success callback writes the new flag into guestInfo.isFollower, updates the button and shows a
 * toast on follow. Report parameters are bound in the constructor via FocusReporter, and an event
 * is reported on each toggle. Each method first consults PatchRedirectCenter and, when a
 * redirector is returned, forwards the call and skips its own body.
 */
package com.tencent.news.ui.videopage.livevideo.utils;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.FocusReporter;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DialogBuilder;

import java.util.Map;

/**
 * 封装直播 cpid 关注控制器
 */
public class CpidFollowController extends ClickThrottleUtils.ThrottledClickListener {

    /**
     * Source of chlid, suid and the follow flag; when it or focusBtn is null, clicks, state
     * updates and refreshes do nothing.
     */
    public GuestInfo guestInfo;
    public CustomFocusBtn focusBtn;
    public Item item;
    /**
     * Used only in reporting; the subscribe request takes its id from guestInfo.chlid instead.
     */
    public String cpId;

    public CpidFollowController(GuestInfo guestInfo,
                                CustomFocusBtn focusBtn,
                                Item item,
                                String cpId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 1);
        // With a redirector present the fields stay unset and report parameters are never bound.
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestInfo, focusBtn, item, cpId);
            return;
        }
        this.guestInfo = guestInfo;
        this.focusBtn = focusBtn;
        this.item = item;
        this.cpId = cpId;
        // Runs last because it needs focusBtn and, through buildReportParams, guestInfo already
        // assigned.
        bindReportParams();
    }

    /**
     * 供内部类调用，发起关注/取关请求。
     */
    public static void cancelFollow(CpidFollowController controller, boolean targetState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, controller, targetState);
            return;
        }
        // Despite the name, targetState is passed straight through, so true follows and false
        // unfollows.
        controller.requestFollow(targetState);
    }

    /**
     * 供内部类调用，更新关注状态。
     */
    public static void applyFollowState(CpidFollowController controller, boolean isFollower) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, controller, isFollower);
            return;
        }
        controller.setFollowState(isFollower);
    }

    private Map buildReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 11);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 11, this);
        }

        // The value describes the pending action: an already followed CP gives is_focus 0 (an
        // unfollow), a not followed one gives 1.
        int isFocus = guestInfo.isCPIDFollowed() ? 0 : 1;
        return new MapBuilder()
                .put("is_focus", isFocus)
                .put("focus_type", "cpid")
                .getParams();
    }

    @Override
    public void onThrottledClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        if (guestInfo == null || focusBtn == null) {
            return;
        }

        // The target is the inverse of the current CPID flag; for example, followed gives
        // willFollow false, which leads to the unfollow dialog.
        boolean willFollow = !guestInfo.isCPIDFollowed();
        onFollowToggle(willFollow);
    }

    public final void setFollowState(boolean isFollower) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, isFollower);
            return;
        }
        if (guestInfo == null || focusBtn == null) {
            return;
        }
        // Stored as 1 or 0 so refreshFocusState, which compares with 1, sees the same state; the
        // toast appears only for a follow, never for an unfollow.
        guestInfo.isFollower = isFollower ? 1 : 0;
        focusBtn.setIsFocus(isFollower);
        if (isFollower) {
            ToastHelper2.getInstance().showIfEnabled("关注成功");
        }
    }

    /**
     * 统一处理用户触发的关注/取关操作。
     */
    public final void onFollowToggle(boolean willFollow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, willFollow);
            return;
        }
        if (willFollow) {
            // Following needs no confirmation, so the request is sent straight away.
            requestFollow(true);
        } else {
            // Unfollowing waits for the user to confirm in the dialog; closing it any other way
            // sends nothing.
            showUnfollowDialog(new Runnable() {
                {
                    // Instance initializer: it only notifies a redirector of construction and
                    // never skips anything.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17370, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, CpidFollowController.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17370, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    CpidFollowController.cancelFollow(CpidFollowController.this, false);
                }
            });
        }
        // Runs as soon as the request or dialog is started, so the event is reported even if the
        // user later backs out of the dialog.
        reportFollowAction(willFollow);
    }

    /**
     * 刷新按钮状态，确保 UI 与最新数据一致。
     */
    public void refreshFocusState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (guestInfo == null || focusBtn == null) {
            return;
        }
        // Reads isFollower rather than isCPIDFollowed, matching the field setFollowState writes.
        focusBtn.setIsFocus(guestInfo.isFollower == 1);
    }

    /**
     * 弹出确认取关弹窗。
     */
    public final void showUnfollowDialog(Runnable onConfirm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, onConfirm);
            return;
        }
        CustomFocusBtn anchor = focusBtn;
        // Without a button there is no context for the dialog, so onConfirm never runs and no
        // unfollow happens.
        if (anchor == null) {
            return;
        }

        DialogBuilder.createDialogBuilder(anchor.getContext())
                .setTitle("确认不再关注TA吗？")
                .setMessage("取消关注后，TA开播时将不会再收到Push提醒")
                .setNegativeButton("确定取消", new DialogInterface.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17372, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CpidFollowController.this, onConfirm);
                        }
                    }

                    /**
                     * @param dialog 当前弹窗
                     * @param which 点击的按钮
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17372, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        // This negative button is the one that proceeds with unfollowing; the
                        // confirm action runs before the dialog closes.
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17371, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CpidFollowController.this);
                        }
                    }

                    /**
                     * @param dialog 当前弹窗
                     * @param which 点击的按钮
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17371, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        // The positive button only closes the dialog; no request or state change
                        // follows.
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 为按钮绑定事件上报参数。
     */
    public final void bindReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // A supplier is passed rather than a map, so each call rebuilds the parameters from the
        // current guestInfo.
        FocusReporter.INSTANCE.setFocusBtnDynamicParams(focusBtn, () -> buildReportParams());
    }

    /**
     * 上报关注行为。
     */
    public final void reportFollowAction(boolean willFollow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, willFollow);
            return;
        }
        // Binds focus reporting to the button, then reports the event with the cpid focus type,
        // the item and cpId.
        FocusReporter.INSTANCE.bindFocusReport(focusBtn);
        BaseFocusBtnHandler.reportFocusEvent(item, cpId, willFollow, "cpid", null, null, null);
    }

    /**
     * 向后台发送关注/取关请求。
     */
    public final void requestFollow(boolean follow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17374, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, follow);
            return;
        }
        // A new request object per call, so each one holds its own callback; guestInfo must be
        // non-null here, which the click path checks before reaching this.
        new CpSubscribeRequest()
                .syncCpSubscribe(guestInfo.chlid, guestInfo.getSuid(), follow, new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17373, (short) 1);
                        if (redirector1 != null) {
                            // Uses the array form of redirect to pass the outer instance and the
                            // captured follow flag.
                            redirector1.redirect((short) 1, new Object[]{this, CpidFollowController.this, Boolean.valueOf(follow)});
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17373, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        // Runs only after a zero ret from the server, so local state changes only
                        // on success; on failure nothing is updated or shown.
                        CpidFollowController.applyFollowState(CpidFollowController.this, follow);
                    }
                });
    }
}
