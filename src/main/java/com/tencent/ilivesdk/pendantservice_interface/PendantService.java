package com.tencent.ilivesdk.pendantservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.pendantservice_interface.model.PushDataModel;
import com.tencent.ilivesdk.pendantservice_interface.model.ViewInfoModel;

import java.util.List;

/**
 * The room's pendant views (small activity and web views over the room): their infos as pulled
 * for the room and as pushed later, and the data pushed to a web view.
 */
public interface PendantService extends Component2 {

    void setSession(PendantServiceCallback session);

    /** Hears every pull of the room's views. */
    void addPendantListener(PendantInfoListener listener);

    void removePendantListener(PendantInfoListener listener);

    /** Hears the pushed infos of one view. */
    void addInfoListener(long viewId, ViewInfoListener listener);

    void removeInfoListener(ViewInfoListener listener);

    /** Hears the data pushed to one web view. */
    void addDataListener(long viewId, PushDataListener listener);

    /** Pulls the room's views once more. */
    void refresh();

    interface PendantInfoListener {
        /** The views of one pull; null when the pull brought no data. */
        void onPendantInfos(List<ViewInfoModel> viewInfos);
    }

    interface ViewInfoListener {
        void onViewInfo(long viewId, ViewInfoModel viewInfo);
    }

    interface PushDataListener {
        void onPushData(long viewId, PushDataModel data);
    }
}
