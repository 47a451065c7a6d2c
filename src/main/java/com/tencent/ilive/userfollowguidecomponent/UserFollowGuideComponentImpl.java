/*
 * Shows a dialog that offers to follow another user, and reports its progress to a caller's
 * FollowGuideCallback. show checks the params, fetches the user card, and passes it to
 * buildFollowModel. That method copies the card into a UserFollowUIModel, loads the current follow
 * state, and then calls showDialog to build the dialog with a DialogActionListener. setService and
 * onCreate must run before show, because the service and context are used without checks. The
 * public fields are read directly by DialogActionListener and FollowSuccessCallback. Each method
 * and anonymous callback first asks PatchRedirectCenter for a redirector, and when one exists it
 * hands the call over and skips its own body.
 */
package com.tencent.ilive.userfollowguidecomponent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.usercard.UserCardResp;
import com.tencent.ilive.userfollowguidecomponent.ui.UserFollowGuideDialog;
import com.tencent.ilive.userfollowguidecomponent_interface.FollowGuideCallback;
import com.tencent.ilive.userfollowguidecomponent_interface.FollowGuideParams;
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowGuideComponent;
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowGuideHost;
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowUIModel;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2;
import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult;
import com.tencent.ilivesdk.usercardservice_interface.UserCardService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserFollowGuideComponentImpl extends UIBaseComponent implements UserFollowGuideComponent, HandlerUtils.HandlerTarget {
    /**
     * Supplies logging, login state, user card and mini card loading, binding and the toast
     * helper; it stays null until setService runs.
     */
    public UserFollowGuideHost service;
    /**
     * Holds the most recently built dialog; a dismissed dialog is not cleared from it.
     */
    public UserFollowGuideDialog dialog;
    public Context context;
    /**
     * Given to each dialog when it is built, so a reporter set later reaches only dialogs created
     * afterwards.
     */
    public AutoReportProxy newsReporter;
    /**
     * Created once in the constructor and used both as a posted delayed task and as the key for
     * removing it.
     */
    public Runnable dismissRunnable;

    public UserFollowGuideComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // When a redirector exists, the constructor returns here, and dismissRunnable is left
            // unassigned.
            return;
        }
        dismissRunnable = new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33086, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, UserFollowGuideComponentImpl.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33086, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Calls the outer dismiss, so it closes whichever dialog is current when it runs,
                // not necessarily the one shown when it was posted.
                dismiss();
            }
        };
    }

    @Override
    public void onActivityDestroy(LifecycleOwner owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, owner);
            return;
        }
        super.onActivityDestroy(owner);
        // Cancels a dismiss still waiting from FollowSuccessCallback's 1000 ms delay, so it cannot
        // run after the activity is destroyed.
        HandlerUtils.removeCallbacks(this, dismissRunnable);
    }

    @Override
    public void onCreate(View contentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, contentView);
            return;
        }
        super.onCreate(contentView);
        // This context is used later to show the dialog, read the toast text and open the mini
        // card.
        context = contentView.getContext();
    }

    @Override
    public void setNewsReporter(@Nullable AutoReportProxy newsReporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, newsReporter);
            return;
        }
        // Dialogs built earlier keep the reporter they were given.
        this.newsReporter = newsReporter;
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(FollowGuideParams params, final FollowGuideCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, params, callback);
            return;
        }
        if (dialog != null) {
            // The previous dialog is closed before validation, so a call with bad params still
            // removes the old dialog.
            dialog.dismissAllowingStateLoss();
        }
        // A null params, a null miniCardInfo or an empty businessUid, such as "", is logged and
        // stops here, and the callback is never notified.
        if (params == null || params.miniCardInfo == null || TextUtils.isEmpty(params.miniCardInfo.businessUid)) {
            service.getLogger().e("UserFollowGuideComponentImpl", "user info error");
            return;
        }
        final FollowGuideParams finalParams = params;
        // The user card is looked up by businessUid; the dialog appears only after this request
        // and the mini card load both succeed.
        service.fetchUserCard(params.miniCardInfo.businessUid, new UserCardService.UserCardCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33087, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, UserFollowGuideComponentImpl.this, finalParams, callback);
                }
            }

            @Override
            public void onSuccess(UserCardResp.UserCard userCard) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33087, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, userCard);
                    return;
                }
                if (userCard == null) {
                    service.getLogger().e("UserFollowGuideComponentImpl", "request user info UserCard is null");
                    // A null card stops the flow after logging, and the caller's callback gets no
                    // signal.
                    return;
                }
                buildFollowModel(userCard, finalParams, callback);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33087, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, errCode, errMsg);
                    return;
                }
                // On failure, only this fixed message is logged; errCode and errMsg are not
                // included.
                service.getLogger().e("UserFollowGuideComponentImpl", "request user info error");
            }
        });
    }

    public final void buildFollowModel(@NonNull UserCardResp.UserCard userCard,
                                 @NonNull FollowGuideParams params,
                                 final FollowGuideCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, userCard, params, callback);
            return;
        }
        final UserFollowUIModel followModel = new UserFollowUIModel();
        // These copies give DialogActionListener what it needs later to rebuild mini card info and
        // follow params.
        followModel.suid = userCard.getSuid();
        followModel.uid = userCard.getUid();
        followModel.userNick = userCard.getNick();
        followModel.coral_uid = userCard.getCoral_uid();
        followModel.coral_uin = userCard.getCoral_uin();
        followModel.logoUrl = userCard.getHead_url();
        followModel.media_id = userCard.getMedia_id();
        MiniCardUidInfo uidInfo = params.miniCardInfo;
        final FollowGuideParams finalParams = params;
        // The follow state is looked up with the caller's MiniCardUidInfo, not with ids from the
        // card.
        service.loadMiniCard(uidInfo, new MiniCardFollowCallback2() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33088, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, UserFollowGuideComponentImpl.this, followModel, finalParams, callback);
                }
            }

            @Override
            public void onResult(MiniCardFollowResult result) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33088, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, result);
                    return;
                }
                // The model is complete only at this point, which is why showDialog runs inside
                // this result rather than after loadMiniCard returns.
                followModel.isFollowed = result.followed;
                showDialog(followModel, finalParams, callback);
            }
        });
    }

    public void setService(UserFollowGuideHost service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, service);
            return;
        }
        this.service = service;
    }

    /**
     * The uid argument fills uid, while model.suid fills businessUid and model.uid fills thirdUid,
     * so the caller's uid and the card's ids are kept apart.
     */
    public final MiniCardUidInfo buildMiniCardUidInfo(long uid, UserFollowUIModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 9);
        if (redirector != null) {
            return (MiniCardUidInfo) redirector.redirect((short) 9, this, uid, model);
        }
        MiniCardUidInfo uidInfo = new MiniCardUidInfo();
        uidInfo.uid = uid;
        uidInfo.businessUid = model.suid;
        uidInfo.thirdUid = model.uid;
        uidInfo.media_id = model.media_id;
        uidInfo.coral_uin = model.coral_uin;
        uidInfo.headUrl = model.logoUrl;
        uidInfo.nick = model.userNick;
        return uidInfo;
    }

    /**
     * Builds the follow-click request by flipping the model's follow state into selected and
     * attaching freshly built uid info.
     */
    public final FollowClickParams buildMiniCardCallback(long uid, UserFollowUIModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 10);
        if (redirector != null) {
            return (FollowClickParams) redirector.redirect((short) 10, this, uid, model);
        }
        FollowClickParams params = new FollowClickParams();
        params.selected = !model.isFollowed;
        params.uidInfo = buildMiniCardUidInfo(uid, model);
        return params;
    }

    public final void showDialog(@NonNull UserFollowUIModel followModel,
                            @NonNull FollowGuideParams params,
                            final FollowGuideCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33091, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, followModel, params, callback);
            return;
        }
        // Each dialog gets its own listener, which holds this component, the caller's uid info,
        // anchorId and the callback.
        MiniCardUidInfo uidInfo = params.miniCardInfo;
        String secondaryId = params.anchorId;
        dialog = UserFollowGuideDialog.newInstance(followModel,
                new DialogActionListener(this, uidInfo, secondaryId, callback));
        dialog.setComponent(this);
        dialog.setReporter(newsReporter);
        // Needs the context set in onCreate; onShown runs right after this call returns.
        dialog.show(context);
        if (callback != null) {
            callback.onShown();
        }
    }
}
