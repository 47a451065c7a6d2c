/*
 * Room module that runs the menus for muting, unmuting and kicking a user. onCreate fetches the
 * supervision service, builds the supervision menu component and gets the toast service;
 * toggleMute and showKickMenu use all three, so they depend on onCreate having run. For a mute or
 * a kick it turns the service's option list into MenuItems and shows a menu whose listener leads
 * to a confirm dialog and then to the request. Unmuting is sent at once with an inline callback.
 * The static getters give the listener classes the context they use for dialogs, strings and
 * fragment managers.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuComponent;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;
import com.tencent.ilivesdk.supervisionservice_interface.model.BanChatItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 1: 解除禁言
 * <p>
 * 2：处理禁言、踢人结果
 */
public class BaseSupervisionMenuModule extends RoomBizModule {
    /**
     * Set in onCreate; the listener classes reach it through their module field to send mute and
     * kick requests.
     */
    public SupervisionModule supervisionService; //监管服务代理

    /**
     * Built in onCreate with getContext(); it shows both the mute option menu and the kick option
     * menu.
     */
    public SupervisionMenuComponent supervisionMenu;

    /**
     * Shared by both result callbacks and the unmute callback to report outcomes.
     */
    public ToastService toast;

    public BaseSupervisionMenuModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 1);
        if (redirector != null) {
            // A redirector here runs in addition to the constructor; the fields stay unset until
            // onCreate.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context mContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mContext);
            return;
        }
        super.onCreate(mContext);
        supervisionService = getServices().getService(SupervisionModule.class);
        supervisionMenu = (SupervisionMenuComponent) getComponentFactory().forType(SupervisionMenuComponent.class)
                .withContext(getContext())
                .build();
        toast = getServices().getService(ToastService.class);
    }

    /**
     * 1: 禁言
     * <p>
     * 2: 解除禁言
     */
    public void toggleMute(long userId, boolean needBan) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, userId, needBan});
            return;
        }

        // roomId is read from the store's nested roomInfo and anchorId from the room detail, both
        // at the time of the call. A mute menu that is already open keeps the values read here.
        RoomDataStore store = getRoomDataStore();
        // roomId and anchorId both come from the room detail; both are captured here and carried
        // through BanMenuListener to the mute call.
        final long roomId = store.roomInfo.roomInfo.roomId;
        final long anchorId = store.getRoomDetail().anchorId;

        // needBan true opens the option menu and sends nothing yet; false sends the unmute request
        // at once, without a confirm dialog.
        if (needBan) {

            List<BanChatItem> banList = supervisionService.getSupervisionService().getBannedList();
            // If the service returns a null or empty option list, no menu is shown and the call
            // returns silently.
            if (banList == null || banList.size() == 0) {
                return;
            }
            List<MenuItem> menuItems = new ArrayList<>();
            for (int i = 0; i < banList.size(); i++) {
                // Each BanChatItem becomes one MenuItem, value then label, in list order; for
                // example, three options give a three-entry menu, and the value of the picked
                // entry is what BanConfirmListener later sends.
                menuItems.add(new MenuItem(banList.get(i).value, banList.get(i).label));
            }
            //禁言
            supervisionMenu.showMenu(((FragmentActivity) context).getSupportFragmentManager(),
                    menuItems, new BanMenuListener(BaseSupervisionMenuModule.this, roomId, anchorId, userId));
        } else {
            //解除禁言
            supervisionService.getSupervisionService().banChat(anchorId, roomId, userId, new SupervisionService.BanChatCallback() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14111, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, BaseSupervisionMenuModule.this);
                    }
                }

                @Override
                public void onSuccess(long roomId) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14111, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, roomId);
                        return;
                    }
                    toast.showToast("已解除禁言", 2);
                }

                @Override
                public void onFailure(boolean isTimeout, int errCode, String errMsg) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14111, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, new Object[]{this, isTimeout, errCode, errMsg});
                        return;
                    }
                    // Only errMsg is shown; isTimeout and errCode are dropped.
                    toast.showError(errMsg);
                }

            });
        }

    }


    /**
     * Builds the kick menu the same way toggleMute builds the mute menu, but takes its options
     * from the kick-out interface's getAdminList. It reads no room ids, because
     * KickConfirmListener reads them when confirm is pressed.
     */
    public void showKickMenu(long userId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, userId);
            return;
        }
        List<BanChatItem> kickList = supervisionService.getKickOutRoom().getAdminList();
        if (kickList == null || kickList.size() == 0) {
            return;
        }
        List<MenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < kickList.size(); i++) {
            menuItems.add(new MenuItem(kickList.get(i).value, kickList.get(i).label));
        }

        supervisionMenu.showMenu(((FragmentActivity) context).getSupportFragmentManager(),
                menuItems, new KickMenuListener(BaseSupervisionMenuModule.this, userId));
    }


    /**
     * Each of the six static getters returns module.context unless a redirector supplies another
     * Context; the ban and kick listeners use separate getters for the fragment manager, the
     * dialog and the string lookup.
     */
    public static Context getBanFragmentContext(BaseSupervisionMenuModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 6);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 6, module);
        }
        return module.context;
    }

    public static Context getBanDialogContext(BaseSupervisionMenuModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 7);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 7, module);
        }
        return module.context;
    }

    public static Context getBanStringContext(BaseSupervisionMenuModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 8);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 8, module);
        }
        return module.context;
    }

    public static Context getKickFragmentContext(BaseSupervisionMenuModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 9);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 9, module);
        }
        return module.context;
    }

    public static Context getKickDialogContext(BaseSupervisionMenuModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 10);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 10, module);
        }
        return module.context;
    }

    public static Context getKickStringContext(BaseSupervisionMenuModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14116, (short) 11);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 11, module);
        }
        return module.context;
    }




}
