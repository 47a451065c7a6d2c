/*
 * Implements the component-facing LuxuryGiftAdapter by delegating to the services and helpers held
 * by a LuxuryGiftModule. Most getters return the module's service fields, so they return null
 * until the module's initServices has run. The query and fetch methods turn UI models into
 * gift-service models through the module's builders. They wrap the component's listeners in the
 * callback classes in this package, and those callbacks convert the results back through the same
 * module.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;
import com.tencent.falco.base.libapi.lottie.LottieCompositionInterface;
import com.tencent.falco.base.libapi.lottie.LuxuryLottieViewInterface;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.LuxuryGiftAdapter;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnFetchH264GiftInfoListener;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnFetchH264ResListener;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnQueryLGInfoListener;
import com.tencent.ilivesdk.giftservice_interface.model.GiftResInfo;
import com.tencent.ilivesdk.giftservice_interface.model.LuxuryGiftConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LuxuryGiftAdapterImpl implements LuxuryGiftAdapter {

    /**
     * Public so that the callback classes can reach the module's conversion helpers through the
     * adapter they hold.
     */
    public final LuxuryGiftModule luxuryGiftModule;

    public LuxuryGiftAdapterImpl(LuxuryGiftModule luxuryGiftModule) {
        this.luxuryGiftModule = luxuryGiftModule;
    }

    @Override
    public DataReporter getDataReport() {
        return luxuryGiftModule.dataReportService;
    }

    @Override
    public HttpInterface getHttp() {
        return luxuryGiftModule.httpService;
    }

    @Override
    public LogInterface getLogger() {
        // Unlike the other getters, this one asks the user engine for the logger on each call
        // instead of reading the module's logger field, so it works before initServices has run.
        return EngineManager.getInstance().getUserEngine().getService(LogInterface.class);
    }

    @Override
    public ActivityTracker getActivityLifeService() {
        return luxuryGiftModule.activityLifeService;
    }

    @Override
    public GeneralInfo getAppGeneralInfoService() {
        return luxuryGiftModule.generalInfoService;
    }

    @Override
    public ImageLoader getImageLoaderInterface() {
        return luxuryGiftModule.imageLoaderService;
    }

    @Override
    public LuxuryGiftInfo getLuxuryGiftInfo(int giftType, long giftId, boolean hasShow) {
        // The long id is narrowed to int for the config lookup. A missing config gives a null
        // result instead of an empty LuxuryGiftInfo.
        LuxuryGiftConfig giftInfo = luxuryGiftModule.giftService.getLuxuryGiftConfig((int) giftId);
        LuxuryGiftInfo dummyInfo = null;
        if (giftInfo != null) {
            dummyInfo = luxuryGiftModule.buildLuxuryGiftInfoDetailed(giftInfo);
        }
        return dummyInfo;
    }

    @Override
    public long getAnchorUin() {
        // Returns 0 when the module has no room context, so callers cannot tell that case apart
        // from a real uin of 0.
        if (LuxuryGiftModule.getRoomBizContext(luxuryGiftModule) != null) {
            return LuxuryGiftModule.getRoomBizContext(luxuryGiftModule).getAnchorInfo().uin;
        }
        return 0;
    }

    @Override
    public long getAccountUin() {
        // Reads the login info on each call, so the uin follows whatever account the login service
        // currently reports.
        return luxuryGiftModule.loginService.getLoginInfo().uin;
    }

    @Override
    public String getGiftLogoUrl(String logoUrl, long updateTimestamp) {
        return luxuryGiftModule.buildGiftLogoUrl(logoUrl, updateTimestamp);
    }

    @Override
    public String getLuxuryGiftLogoUrl(String logoUrl, long updateTimestamp) {
        // Unlike the module's buildGiftLogoUrl, this method reads the live config on every call
        // and does not cache the format.
        String formatStr = null;
        try {
            JSONObject jsonObject = luxuryGiftModule.liveConfigService.getJson("common_urls");
            if (null != jsonObject) {
                // JSONObject.get throws JSONException when common_urls has no gift_logo_pic key;
                // the catch below lets execution fall through to the built-in format.
                String tempFormatStr = (String) jsonObject.get("gift_logo_pic");
                if (!StringFormatUtils.isEmpty(tempFormatStr)) {
                    formatStr = tempFormatStr;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(formatStr)) {
            formatStr = "https://static.example/resource/%s?timastamp=%d";
        }
        String urlString = String.format(formatStr, logoUrl, updateTimestamp);
        luxuryGiftModule.logger.d("LuxuryGiftModule", "getGiftLogoUrl urlString = \n" + urlString);
        return urlString;
    }

    @Override
    public Context getContext() {
        return LuxuryGiftModule.getHostContext(luxuryGiftModule);
    }

    @Override
    public LuxuryLottieViewInterface getLuxuryGiftLottieView(Context context) {
        return luxuryGiftModule.lottieService.getLuxuryGiftLottieView(context);
    }

    @Override
    public LottieAnimationViewInterface createLottieAnimationView(Context context) {
        return luxuryGiftModule.lottieService.createLottieAnimationView(context);
    }

    @Override
    public LottieCompositionInterface getLottieComposition() {
        return luxuryGiftModule.lottieService.getLottieComposition();
    }

    @Override
    public boolean isLottieViewHide() {
        return luxuryGiftModule.isLottieViewHidden();
    }

    @Override
    public void queryLuxuryGiftInfo(long giftId, OnQueryLGInfoListener listener) {
        // The lookup runs asynchronously. The result reaches the listener through
        // QueryLuxuryGiftInfoCallback, which builds the detailed info from the returned config.
        luxuryGiftModule.giftService.queryLuxuryGiftConfig((int) giftId,
                new QueryLuxuryGiftInfoCallback(this, listener));
    }

    @Override
    public void queryH264GiftRes(List<LuxuryGiftInfo> giftList) {
        // Each UI model is converted back with buildGiftModel. The fetch is started with a null
        // listener, so no result comes back through this adapter.
        ArrayList<GiftResInfo> modelList = new ArrayList<>();
        for (LuxuryGiftInfo giftInfo : giftList) {
            modelList.add(luxuryGiftModule.buildGiftModel(giftInfo));
        }
        luxuryGiftModule.giftService.fetchH264GiftRes(modelList, null);
    }

    @Override
    public void queryH264GiftInfo(ArrayList<String> idList) {
        // Passes the id list straight through with no listener, unlike fetchH264GiftInfo below.
        luxuryGiftModule.giftService.fetchH264GiftInfo(idList, null);
    }

    @Override
    public void fetchGiftResByGiftInfo(LuxuryGiftInfo gift, OnFetchH264ResListener listener) {
        GiftResInfo model =
                luxuryGiftModule.buildGiftModel(gift);
        ArrayList<GiftResInfo> modelList = new ArrayList<>();
        modelList.add(model);
        luxuryGiftModule.giftService
                .fetchH264GiftRes(modelList, new H264ResCallback(this, listener));
    }

    @Override
    public void fetchH264GiftInfo(ArrayList<String> idList, OnFetchH264GiftInfoListener listener) {
        // The results come back through H264GiftInfoCallback, which delivers an empty list when
        // the service reports null.
        luxuryGiftModule.giftService
                .fetchH264GiftInfo(idList, new H264GiftInfoCallback(this, listener));
    }

    @Override
    public JSONObject getWhiteListJson() {

        // Always returns null, so the component gets no white-list JSON from this adapter.
        return null;
    }

    @Override
    public JSONObject getGiftEffectJson() {

        // Always returns null, so the component gets no gift-effect JSON from this adapter.
        return null;
    }
}
