/*
 * Keeps the room's popularity widget in step with charm data from CharmService. onBindViews builds
 * a PopularityComponent on the view with id popularity. onSetup then gets the charm service,
 * queries charm once for the room owner's uin and subscribes to pushed charm updates. If the
 * component exists, onSetup also applies the room's popularity-disabled flag and follows later
 * pushed changes to it. The one-off query and the subscription both feed updatePopularity, which
 * converts a CharmInfo through toPopularityModel. Every method first consults PatchRedirectCenter
 * and skips its body when a redirector is returned.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.view.View;

import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.live_base.R;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.popularitycomponent_interface.PopularityComponent;
import com.tencent.ilive.popularitycomponent_interface.model.PopularityInfo;
import com.tencent.ilivesdk.charmservice_interface.CharmEventListener;
import com.tencent.ilivesdk.charmservice_interface.CharmRequestCallback;
import com.tencent.ilivesdk.charmservice_interface.CharmService;
import com.tencent.ilivesdk.charmservice_interface.model.CharmInfo;
import com.tencent.ilivesdk.charmservice_interface.model.CharmQuery;
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener;
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PopularityModule extends RoomBizModule {
    /**
     * Built in onBindViews and null until then. onSetup wires the popularity flag only when it is
     * non-null, but updatePopularity dereferences it without a check.
     */
    public PopularityComponent popularityComponent;

    /**
     * Assigned in onSetup. fetchCharmInfo and subscribeCharmInfo both dereference it, so neither
     * may run before that assignment.
     */
    public CharmService charmService;

    public PopularityModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onSetup(boolean isFirst) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isFirst);
            return;
        }
        super.onSetup(isFirst);
        // Must come before the next two calls, which use charmService.
        charmService = getServices().getService(CharmService.class);
        final RoomDataStore roomDataStore = getDataStore();
        // If the data store has no room info, fetchCharmInfo returns without sending a query, but
        // the subscription below is still made.
        fetchCharmInfo(roomDataStore.roomInfo);
        subscribeCharmInfo();

        if (null != popularityComponent) {
            // The stored flag is inverted: a disabled value of true turns the widget off.
            popularityComponent.setPopularityEnable(!NewsRoomInfoHelper.isPopularityDisabled(roomDataStore.getNewsRoomInfo()));
            // The listener captures roomDataStore. A pushed change first rewrites the stored flag
            // and then the widget, so later reads of the news room info see the pushed value.
            getServices().getService(RoomPushService.class).addPushListener(new RoomPushListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14193, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, PopularityModule.this, roomDataStore);
                    }
                }

                @Override
                public void setDisablePopularity(boolean disablePopularity) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14193, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, disablePopularity);
                        return;
                    }
                    NewsRoomInfoHelper.setPopularityDisabled(roomDataStore.getNewsRoomInfo(), disablePopularity);
                    popularityComponent.setPopularityEnable(!disablePopularity);
                }
            });
        }
    }

    @Override
    public void onBindViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onBindViews();

        // Binds the component type to the container returned by getPopularityContainer;
        // getUiBuilder creates the instance.
        popularityComponent = (PopularityComponent) getUiBuilder()
                .withType(PopularityComponent.class)
                .withView(getPopularityContainer())
                .build();
    }

    public View getPopularityContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        // Looked up under the room's root view; findViewById returns null if no view has this id.
        return getRootView().findViewById(R.id.popularity);
    }

    public void subscribeCharmInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Pushed charm updates go through the same updatePopularity path as the initial query.
        // Push errors are only logged at info level with the module's tag.
        charmService.setEventListener(new CharmEventListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14195, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, PopularityModule.this);
                }
            }

            @Override
            public void onCharmInfo(CharmInfo charmInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14195, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, charmInfo);
                    return;
                }
                updatePopularity(charmInfo);
            }

            @Override
            public void onError(String errMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14195, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, errMsg);
                    return;
                }
                getLogger().i("PopularityModule", "onReceiveCharmInfoFail:" + errMsg);
            }
        });
    }

    public void fetchCharmInfo(RoomInfo2 roomInfo2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, roomInfo2);
            return;
        }
        // Only roomInfo2 itself is checked; roomInfo2.info is dereferenced below without a check.
        if(null == roomInfo2) {
            return;
        }
        CharmQuery query = new CharmQuery();
        // The query targets the room owner's uin, the same value RoomAudienceModule keeps as
        // ownerId. fromType is fixed at 0.
        query.uin = roomInfo2.info.uin;
        query.fromType = 0;
        charmService.queryCharmInfo(query, new CharmRequestCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14194, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, PopularityModule.this);
                }
            }

            @Override
            public void onCharmInfo(CharmInfo charmInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14194, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, charmInfo);
                    return;
                }
                // A successful query result takes the same path as a pushed update.
                updatePopularity(charmInfo);
            }

            @Override
            public void onError(String errMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14194, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, errMsg);
                    return;
                }
                // A failed query is only logged, so the widget keeps whatever it showed before.
                getLogger().i("PopularityModule", "onFetchCharmInfoFail:" + errMsg);
            }
        });
    }

    public void updatePopularity(CharmInfo charmInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, charmInfo);
            return;
        }
        // Relies on onBindViews having built popularityComponent, because there is no null check
        // here.
        popularityComponent.updatePopularity(toPopularityModel(charmInfo));
        long charmString = charmInfo.charm;
    }

    /**
     * Copies giftTotal, label, todayIncome and charm, with charm stored as popularity. For
     * example, a charm of 1200 yields popularity 1200. A null input returns a PopularityInfo left
     * at its default field values.
     */
    public static PopularityInfo toPopularityModel(CharmInfo charmInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14196, (short) 9);
        if (redirector != null) {
            // The method is static, so the redirector gets only the argument and no instance.
            return (PopularityInfo) redirector.redirect((short) 9, charmInfo);
        }
        PopularityInfo popularityInfo = new PopularityInfo();

        if (null != charmInfo) {
            popularityInfo.giftTotal = charmInfo.giftTotal;
            popularityInfo.label = charmInfo.label;
            popularityInfo.popularity = charmInfo.charm;
            popularityInfo.todayIncome = charmInfo.todayIncome;
        }

        return popularityInfo;
    }
}
