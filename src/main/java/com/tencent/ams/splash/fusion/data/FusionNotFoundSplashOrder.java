/*
 * Represents a splash order that carries only an order id (uoid), an order type and a price mode;
 * every other SplashOrder accessor returns null, zero or false. These three fields are the only
 * state. They are also the only values written to and read back from a Parcel, in the order uoid,
 * orderType, priceMode, so the Parcel constructor and writeToParcel must stay in step. The class
 * is also Serializable, so the same public fields can travel through Java serialization.
 */
package com.tencent.ams.splash.fusion.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.tencent.ams.fusion.service.splash.data.InteractiveResourceInfo;
import com.tencent.ams.fusion.service.splash.data.JoinAdResourceInfo;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;

import java.io.Serializable;
import java.util.List;

public class FusionNotFoundSplashOrder implements SplashOrder, Parcelable, Serializable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<FusionNotFoundSplashOrder> CREATOR =
            new Parcelable.Creator<FusionNotFoundSplashOrder>() {
                @Override
                public FusionNotFoundSplashOrder createFromParcel(Parcel source) {
                    return new FusionNotFoundSplashOrder(source);
                }

                @Override
                public FusionNotFoundSplashOrder[] newArray(int size) {
                    return new FusionNotFoundSplashOrder[size];
                }
            };

    /**
     * Public and set directly by callers; the no-argument constructor leaves uoid null and both
     * ints at 0.
     */
    public String uoid;
    public int orderType;
    public int priceMode;

    @Override
    public String getUoid() {
        return uoid;
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    @Override
    public int getPriceMode() {
        return priceMode;
    }

    public FusionNotFoundSplashOrder(){
    }


    /**
     * Reads the three fields back in the same order writeToParcel writes them. A null Parcel
     * leaves the object in its default state (uoid null, orderType and priceMode 0).
     */
    public FusionNotFoundSplashOrder(Parcel source){
        if (source == null) {
            return;
        }

        uoid = source.readString();
        orderType  = source.readInt();
        priceMode  = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor; a new field has to be added
        // at the same position in both places.
        dest.writeString(uoid);
        dest.writeInt(orderType);
        dest.writeInt(priceMode);
    }

    public String getAdInfo() {
        return null;
    }

    @Override
    public int getBrandType() {
        return 0;
    }

    public String getCid() {
        return null;
    }

    @Override
    public String getCl() {
        return null;
    }

    @Override
    public String getTraceId() {
        return null;
    }

    public String getServerData() {
        return null;
    }

    @Override
    public int getResourceType() {
        return 0;
    }

    @Override
    public boolean isOfflineStop() {
        return false;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    public List<PreloadResource> getVideoUrls(){
        return null;
    }

    public List<PreloadResource> getImgUrls(){
        return null;
    }

    public String getExposureUrl(){
        return null;
    }

    /**
     * getPvLimit reports 0 and getEffectTimes reports null, since the object keeps no scheduling
     * data.
     */
    @Override
    public int getPvLimit() {
        return 0;
    }

    @Override
    public List<Pair<Integer, Integer>> getEffectTimes() {
        return null;
    }
    
    @Override
    public List<PreloadResource> getEggZipUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getEggVideoUrls() {
        return null;
    }
    
    @Override
    public List<PreloadResource> getFollowUVideoUrls() {
        return null;
    }
    
    @Override
    public List<PreloadResource> getFollowUIconUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getClickButtonImgUrls() {
        return null;
    }

    /**
     * Both download time values are reported as 0.
     */
    @Override
    public long getRTDownloadTimeThreshold() {
        return 0;
    }

    @Override
    public long getResDownloadTimeOut() {
        return 0;
    }

    @Override
    public boolean isRealtimeFirstPlayOrder() {
        return false;
    }

    public boolean isPreviewOrder() {
        return false;
    }

    @Override
    public boolean needDownloadAllSrcInRealtime() {
        return false;
    }

    @Override
    public boolean isGlobalOptimalOrder() {
        return false;
    }

    @Override
    public boolean isResourceReady() {
        return false;
    }

    @Override
    public boolean isLowPriority() {
        return false;
    }

    /**
     * Returns false even though every resource and URL accessor here returns null.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public InteractiveResourceInfo getInteractiveResourceInfo() {
        return null;
    }

    @Override
    public List<PreloadResource> getImgUrlsForRealtime() {
        return null;
    }

    @Override
    public List<PreloadResource> getVideoUrlsForRealtime() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForPreload() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForRealtime() {
        return null;
    }

    /**
     * Ignores the given order and returns null, so a caller gets no replacement order back from
     * this class.
     */
    @Override
    public SplashOrder replaceUrlIfNeeded(SplashOrder order) {
        return null;
    }

    public String getModuleId(){
        return null;
    }

    public String getModuleVersion(){
        return null;
    }

    public String getTemplateId(){
        return null;
    }
}
