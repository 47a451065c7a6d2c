package com.tencent.ilivesdk.supervisionservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room's supervision service: chat bans, kick-outs, reports, room admins and personal
 * messages, built on the context given to init.
 */
public interface SupervisionModule extends Component2 {
    void init(SupervisionContext context);

    /** Loads the ban, kick-out and report reasons. */
    void fetchReasons();

    SupervisionService getSupervisionService();

    KickOutInterface getKickOutRoom();

    ReportInterface getReportInterface();

    RoomAdmin getRoomAdmin();

    PersonalMessageInterface getPersonalMessage();
}
