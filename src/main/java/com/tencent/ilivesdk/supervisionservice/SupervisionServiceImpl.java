/*
 * Module entry point that creates one helper of each kind from a shared context and exposes them
 * through their interfaces. init must run before fetchReasons or the getters, since all helpers
 * are null until then. fetchReasons starts the reason-list requests, clearEventOutput empties
 * listeners and kick-out data but keeps the helpers, and onDestroy releases the admin, kick-out
 * and personal-message helpers.
 */
package com.tencent.ilivesdk.supervisionservice;

import android.content.Context;

import com.tencent.ilivesdk.supervisionservice_interface.KickOutInterface;
import com.tencent.ilivesdk.supervisionservice_interface.PersonalMessageInterface;
import com.tencent.ilivesdk.supervisionservice_interface.ReportInterface;
import com.tencent.ilivesdk.supervisionservice_interface.RoomAdmin;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;

public class SupervisionServiceImpl implements SupervisionModule {

    public RoomAdminImpl roomAdmin;
    public BanChatImpl adminMenu;
    public KickOutRoomImpl roomMenu;
    public ReportImpl reportHelper;
    public PersonalMessageImpl eventOutput;

    public SupervisionServiceImpl() {
    }

    @Override
    public void init(SupervisionContext context) {
        // Building RoomAdminImpl registers its set-admin push handler immediately.
        roomAdmin = new RoomAdminImpl(context);
        adminMenu = new BanChatImpl(context);
        roomMenu = new KickOutRoomImpl(context);
        reportHelper = new ReportImpl(context);
        eventOutput = new PersonalMessageImpl(context);
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onDestroy() {
        // Each released helper is set to null, so a second onDestroy skips it and the matching
        // getter then returns null.
        if (roomAdmin != null) {
            roomAdmin.release();
            roomAdmin = null;
        }
        if (roomMenu != null) {
            roomMenu.release();
            roomMenu = null;
        }
        if (eventOutput != null) {
            eventOutput.release();
            eventOutput = null;
        }
    }

    /**
     * 拉取一遍原因列表
     */
    @Override
    public void fetchReasons() {
        // Source 1 goes to the ban-chat helper and source 2 to the kick-out helper; each value
        // comes back unchanged through onReasonsLoaded.
        adminMenu.queryAdminReasons(1);
        if (null != roomMenu) {
            roomMenu.queryAdminReasons(2);
        }
        reportHelper.fetchReportReason();
    }

    @Override
    public SupervisionService getSupervisionService() {
        return adminMenu;
    }

    @Override
    public KickOutInterface getKickOutRoom() {
        return roomMenu;
    }

    @Override
    public ReportInterface getReportInterface() {
        return reportHelper;
    }

    @Override
    public RoomAdmin getRoomAdmin() {
        return roomAdmin;
    }

    @Override
    public PersonalMessageInterface getPersonalMessage() {
        return eventOutput;
    }

    @Override
    public void clearEventOutput() {
        // Null checks let this run safely after onDestroy has cleared these helpers.
        if (null != roomMenu) {
            roomMenu.clearData();
        }
        if (null != roomAdmin) {
            roomAdmin.clearListeners();
        }

        if (null != eventOutput) {
            eventOutput.clearListeners();
        }
    }
}
