/*
 * Tells the viewer when the room admin role is granted or revoked. onCreate stores the Context,
 * caches the room engine and its SupervisionModule, then registers an AdminListener with the
 * service's RoomAdmin. Each change runs handleAdminChange, which calls showAdminStatus to show a
 * dialog for a grant or a toast for a removal. It then posts an AudAdminEvent on the event bus,
 * which AudSupervisionHistoryModule subscribes to. Each method defers to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.audiencepages.room.events.AudAdminEvent;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.supervisionservice_interface.RoomAdmin;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudRoomAdminModule extends RoomBizModule {
    public Context context;
    /**
     * Cached by initServices, which runs only from onCreate, so both fields are null before then.
     */
    public RoomEngineLogic roomEngine;
    public SupervisionModule supervisionService;

    public AudRoomAdminModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13461, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13461, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        this.context = context;
        // initServices must run first, because registerAdminListener dereferences
        // supervisionService, which would otherwise still be null.
        initServices();
        registerAdminListener();
    }

    /**
     * 初始化服务
     */
    public final void initServices() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13461, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        roomEngine = getRoomEngine();
        supervisionService = roomEngine.getService(SupervisionModule.class);
    }

    /**
     * 注册管理员监听
     */
    public final void registerAdminListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13461, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        supervisionService.getRoomAdmin().addListener(new RoomAdmin.AdminListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13460, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudRoomAdminModule.this);
                }
            }

            @Override
            public void onAdminChanged(boolean isSetAdmin, String origin) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13460, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(isSetAdmin), origin});
                    return;
                }
                // The dialog or toast is requested before the event is posted, so subscribers
                // react after the viewer has been told.
                AudRoomAdminModule.handleAdminChange(AudRoomAdminModule.this, isSetAdmin);
                getEventBus().post(new AudAdminEvent(isSetAdmin));
            }
        });
    }


    /**
     * 显示管理员状态
     */
    public final void showAdminStatus(boolean isSetAdmin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13461, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isSetAdmin);
            return;
        }
        if (isSetAdmin) {
            // Prefers the foreground activity from the engine's ActivityTracker, so the dialog is
            // attached to whatever screen is currently on top.
            Context currentActivity = EngineManager.getInstance()
                    .getServiceHost()
                    .getService(ActivityTracker.class)
                    .getCurrentActivity();

            // When the tracker reports no current activity, falls back to the Context given to
            // onCreate.
            if (currentActivity == null) {
                currentActivity = context;
            }

            // If neither candidate is a FragmentActivity, the grant is not shown at all, since the
            // dialog needs a fragment manager.
            if (currentActivity instanceof FragmentActivity) {
                DialogFactory.createOneButtonDialogWithDismiss(currentActivity,
                        "",
                        context.getString(MiniSdkStrings.adminGrantedMessage),
                        context.getString(MiniSdkStrings.confirmText),
                        true)
                        .show(((FragmentActivity) currentActivity).getSupportFragmentManager(),
                                "AudRoomAdminModule");
            }
        } else {
            // Revocation needs no activity; it is reported as a toast through the room's
            // ToastService.
            getRoomEngine().getService(ToastService.class).showToast(
                    context.getString(MiniSdkStrings.adminRemovedMessage),
                    1);
        }
    }

    /**
     * 处理管理员变更逻辑
     *
     * @param isSetAdmin true设置管理员，false取消管理员
     */
    public static void handleAdminChange(AudRoomAdminModule module, boolean isSetAdmin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13461, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, module, isSetAdmin);
            return;
        }
        // Static entry the anonymous listener calls; it only forwards to showAdminStatus.
        module.showAdminStatus(isSetAdmin);
    }


}
