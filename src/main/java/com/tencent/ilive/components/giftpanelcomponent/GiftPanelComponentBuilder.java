/*
 * Builds the gift panel. It resolves the needed services from the base builder's three service
 * sources into public fields, then creates GiftPanelComponentImpl with a GiftPanelComponentAdapter
 * that reads those fields. It also holds the conversions from GiftService models to the panel's
 * models that the adapter and its listeners use, and the gift logo URL cache. initServices fills
 * the service fields, so build must run before any of them is used.
 */
package com.tencent.ilive.components.giftpanelcomponent;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.giftpanelcomponent.GiftPanelComponentImpl;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelOuter;
import com.tencent.ilive.giftpanelcomponent_interface.callback.QueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.QueryAllGiftRsp;
import com.tencent.ilivesdk.balanceservice_interface.BalanceService;
import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftSendInfo;
import com.tencent.ilivesdk.giftservice_interface.model.TabInfo;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportListener;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPanelComponentBuilder extends BaseComponentBuilder {

    /**
     * These fields are public and are read by the adapter and listener classes through
     * adapter.builder. They stay null until initServices runs.
     */
    public GiftService giftService;
    public QualityReportListener qualityReportService;
    public LogInterface logger;
    public ToastService toastService;
    public UserInfoService userInfoService;
    public LiveConfigServiceInterface liveConfigService;
    public RoomService roomService;
    public BalanceService balanceService;
    public GeneralInfo generalInfoService;
    public ProxyHost hostProxy;
    public DataReporter dataReportService;
    public HttpInterface httpService;
    public ChannelApi channelService;
    public ActivityTracker activityLifeService;
    public ImageLoader imageLoader;

    /**
     * Gift logo URL pattern, null until getGiftLogoUrl first resolves it from config or from its
     * fallback.
     */
    public String giftLogoUrl;

    public GiftPanelComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // Services are resolved before the adapter exists, because the adapter and its listeners
        // read them through this builder on every call.
        initServices();

        GiftPanelComponentImpl giftPanelComponent = new GiftPanelComponentImpl();
        // The component receives the adapter as its controller, and a new adapter is created on
        // each build.
        giftPanelComponent.setContext(createComponentAdapter());
        return giftPanelComponent;
    }

    public final GiftPanelController createComponentAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 3);
        if (redirector != null) {
            return (GiftPanelController) redirector.redirect((short) 3, this);
        }
        return new GiftPanelComponentAdapter(this);
    }

    public final void initServices() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Most services come from the first source, gift, balance and room from the second, and
        // user info from the third.
        channelService = getFirstService().getService(ChannelApi.class);
        dataReportService = getFirstService().getService(DataReporter.class);
        httpService = getFirstService().getService(HttpInterface.class);
        logger = getFirstService().getService(LogInterface.class);
        activityLifeService = getFirstService().getService(ActivityTracker.class);
        generalInfoService = getFirstService().getService(GeneralInfo.class);
        imageLoader = getFirstService().getService(ImageLoader.class);
        toastService = getFirstService().getService(ToastService.class);
        liveConfigService = getFirstService().getService(LiveConfigServiceInterface.class);

        giftService = getSecondService().getService(GiftService.class);
        balanceService = getSecondService().getService(BalanceService.class);
        userInfoService = getThirdService().getService(UserInfoService.class);
        roomService = getSecondService().getService(RoomService.class);
        hostProxy = getFirstService().getService(ProxyHost.class);

        // A missing QualityReportService would throw here, because getReportListener is called
        // directly on the lookup result. Only the listener is kept, not the service.
        qualityReportService = getFirstService().getService(QualityReportService.class).getReportListener();
    }

    public final void requestGiftList(OpenPanelReq openPanelReq, final QueryAllGiftCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, openPanelReq, callback);
            return;
        }
        // Room id, room type and sort order come from the request. The anonymous listener closes
        // over callback, which openGiftPanel has already checked is non-null.
        giftService.queryAllGifts(openPanelReq.getRoomId(), openPanelReq.getRoomType(), openPanelReq.getGiftSortingMethod(), new GiftService.QueryAllGiftsCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13751, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, GiftPanelComponentBuilder.this, callback);
                }
            }

            @Override
            public void onSuccess(Map<Integer, List<GiftInfo>> giftInfoList, List<TabInfo> tabInfos) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13751, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, giftInfoList, tabInfos);
                    return;
                }
                // The service's map and tab list are merged into one QueryAllGiftRsp before
                // reaching the callback.
                callback.onSuccess(buildQueryAllGiftRsp(giftInfoList, tabInfos));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13751, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, errCode, errMsg);
                }
            }
        });
    }

    public final QueryAllGiftRsp buildQueryAllGiftRsp(Map<Integer, List<GiftInfo>> giftInfoList, List<TabInfo> tabInfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 5);
        if (redirector != null) {
            return (QueryAllGiftRsp) redirector.redirect((short) 5, this, giftInfoList, tabInfos);
        }
        // Tabs keep the service's order and take the type as their id and the name as their name.
        QueryAllGiftRsp queryAllGiftRsp = new QueryAllGiftRsp();
        queryAllGiftRsp.mTabList = new ArrayList<>();
        for (TabInfo tabInfo : tabInfos) {
            com.tencent.ilive.giftpanelcomponent_interface.model.TabInfo gift = new com.tencent.ilive.giftpanelcomponent_interface.model.TabInfo();
            gift.mTabId = tabInfo.type;
            gift.mTabName = tabInfo.name;
            queryAllGiftRsp.mTabList.add(gift);
        }
        queryAllGiftRsp.mGiftTypeMap = new HashMap<>();
        // Gifts are grouped by each gift's own tabId, not by the map key they arrived under, so
        // {1: [a with tabId 1, b with tabId 2]} becomes {1: [a], 2: [b]}. Arrival order is kept
        // within a group. Empty inputs give an empty tab list and an empty map, and null inputs
        // throw.
        for (Map.Entry<Integer, List<GiftInfo>> entry : giftInfoList.entrySet()) {
            List<GiftInfo> info2s = entry.getValue();
            for (GiftInfo giftInfo : info2s) {
                PanelGiftInfo panelGiftInfo = toPanelGiftInfo(giftInfo);
                panelGiftInfo.mTabId = giftInfo.tabId;
                List<PanelGiftInfo> giftInfoList2 = queryAllGiftRsp.mGiftTypeMap.get(panelGiftInfo.mTabId);
                if (giftInfoList2 == null) {
                    // The first gift seen for a tab creates that tab's list.
                    giftInfoList2 = new ArrayList<>();
                    queryAllGiftRsp.mGiftTypeMap.put(panelGiftInfo.mTabId, giftInfoList2);
                }
                giftInfoList2.add(panelGiftInfo);
            }
        }
        return queryAllGiftRsp;
    }

    public final void toSendGiftReq(GiftEffectInfo effectInfo, GiftSendInfo sendInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, effectInfo, sendInfo);
            return;
        }
        // Fills the caller's sendInfo in place; both timestamp and createTime take the effect's
        // createTime.
        sendInfo.timestamp = effectInfo.createTime;
        sendInfo.endTime = effectInfo.endTime;
        sendInfo.createTime = effectInfo.createTime;
        sendInfo.startTime = effectInfo.startTime;

        sendInfo.giftId = effectInfo.comboCount;
        sendInfo.comboIndex = effectInfo.comboIndex;
        sendInfo.height = effectInfo.height;
        sendInfo.frameCount = effectInfo.frameCount;
        sendInfo.effectId = effectInfo.effectId;
        sendInfo.priority = effectInfo.priority;
    }

    public final List<PanelGiftInfo> convertGiftList(List<GiftInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this, list);
        }
        // Returns a new list in input order, and the input must be non-null. mTabId is left unset
        // because toPanelGiftInfo does not copy it.
        List<PanelGiftInfo> giftInfos = new ArrayList<>();
        for (GiftInfo info : list) {
            giftInfos.add(toPanelGiftInfo(info));
        }

        return giftInfos;
    }

    public final PanelGiftInfo toPanelGiftInfo(GiftInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13752, (short) 7);
        if (redirector != null) {
            return (PanelGiftInfo) redirector.redirect((short) 7, this, info);
        }
        // Copies field by field into a new object. Callers that need the tab id set mTabId
        // themselves, as buildQueryAllGiftRsp does.
        PanelGiftInfo gift = new PanelGiftInfo();
        gift.mGiftId = info.giftId;
        gift.mGiftName = info.giftName;
        gift.mPrice = info.price;
        gift.mPriority = info.priority;
        gift.mSmallIcon = info.smallIcon;
        gift.mBigIcon = info.bigIcon;
        gift.mTimestamp = info.timestamp;
        gift.mGiftType = info.giftType;
        gift.mTagUrl = info.tagUrl;
        gift.expiryTimeStamp = info.expiryTimeStamp;
        gift.expiryCount = info.expiryCount;
        gift.totalCount = info.totalCount;
        return gift;
    }
}
