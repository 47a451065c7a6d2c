package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;
import com.tencent.falco.base.libapi.lottie.LottieCompositionInterface;
import com.tencent.falco.base.libapi.lottie.LuxuryLottieViewInterface;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnFetchH264GiftInfoListener;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnFetchH264ResListener;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnQueryLGInfoListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the luxury gift component needs from the room: services, the gift configuration and
 * resources, ids and the Lottie views it plays in.
 */
public interface LuxuryGiftAdapter {

    DataReporter getDataReport();

    HttpInterface getHttp();

    LogInterface getLogger();

    ActivityTracker getActivityLifeService();

    GeneralInfo getAppGeneralInfoService();

    ImageLoader getImageLoaderInterface();

    LuxuryGiftInfo getLuxuryGiftInfo(int giftType, long giftId, boolean hasShow);

    long getAnchorUin();

    long getAccountUin();

    String getGiftLogoUrl(String logoUrl, long updateTimestamp);

    String getLuxuryGiftLogoUrl(String logoUrl, long updateTimestamp);

    Context getContext();

    LuxuryLottieViewInterface getLuxuryGiftLottieView(Context context);

    LottieAnimationViewInterface createLottieAnimationView(Context context);

    LottieCompositionInterface getLottieComposition();

    boolean isLottieViewHide();

    void queryLuxuryGiftInfo(long giftId, OnQueryLGInfoListener listener);

    void queryH264GiftRes(List<LuxuryGiftInfo> giftList);

    void queryH264GiftInfo(ArrayList<String> idList);

    void fetchGiftResByGiftInfo(LuxuryGiftInfo gift, OnFetchH264ResListener listener);

    void fetchH264GiftInfo(ArrayList<String> idList, OnFetchH264GiftInfoListener listener);

    JSONObject getWhiteListJson();

    JSONObject getGiftEffectJson();
}
