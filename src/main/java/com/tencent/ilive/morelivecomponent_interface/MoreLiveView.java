package com.tencent.ilive.morelivecomponent_interface;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;

/**
 * The more-live component: the button that opens the list of other live rooms and the list panel
 * itself. The room module drives it through the property-style members; the component builders
 * hand it its list adapter.
 */
public interface MoreLiveView extends UIOuter {

    void onEnterRoom(NewsRoomInfoData roomInfo);

    AutoReportProxy getNewsReporter();

    void setNewsReporter(AutoReportProxy reporter);

    boolean isNarrowScreen();

    void setMoreLiveVisibility(int visibility);

    void setMoreLiveAlpha(float alpha);

    void updateRoomInfo(RoomDetail roomDetail);

    void updateListVisibility(boolean isFloatVideoDisplayed);

    void showList();

    void hideList();

    void scheduleAutoHide(int delaySec);

    void setBottomOffset(int offset);

    void setMoreLiveListener(AnchorActions anchorItemListener);

    void setMoreLiveAdapter(AnchorListPresenter adapter);

    void bindActions(AnchorActions actions);

    RoomDetail getRoomDetail();

    void setRoomDetail(RoomDetail roomDetail);

    boolean isPanelOpen();

    void setPanelOpen(boolean open);

    void setMaskAlpha(float alpha);

    int getBottomPadding();

    void setBottomPadding(int padding);

    int getH5Height();

    void setH5Height(int height);

    void foldPanel();

    void expandPanel();

    void setViewVisibility(int visibility);
}
