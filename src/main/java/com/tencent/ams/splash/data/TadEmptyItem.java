/*
 * Stands in as a SplashOrder for a slot that has no real ad. isEmpty reports true, and nearly
 * every order getter returns null, false or zero, so code that consumes SplashOrder can handle it
 * like a real order that has nothing to load or show. Its identity rests on the inherited oid,
 * which isSame compares ignoring case. Parceling is left entirely to TadPojo, so only the fields
 * TadPojo writes survive a Parcel round trip, and rotInfo is never written.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.tencent.ams.fusion.service.splash.data.JoinAdResourceInfo;
import com.tencent.ams.fusion.service.splash.data.InteractiveResourceInfo;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.List;

public class TadEmptyItem extends TadPojo implements SplashOrder {
    public static final Parcelable.Creator<TadEmptyItem> CREATOR = new Parcelable.Creator<TadEmptyItem>() {

        @Override
        public TadEmptyItem createFromParcel(Parcel source) {
            return new TadEmptyItem(source);
        }

        @Override
        public TadEmptyItem[] newArray(int size) {
            return new TadEmptyItem[size];
        }
    };
    /**
     * Transient and not written by writeToParcel, so it is null on any copy rebuilt from a Parcel
     * or deserialized.
     */
    public transient RotInfo rotInfo;

    public TadEmptyItem() {
        super();
    }

    /**
     * Fills only the inherited routing fields. channel, loc and loid are transient in TadPojo and
     * are not among the fields it parcels, so only oid survives a Parcel round trip.
     */
    public TadEmptyItem(String oid, String channel, String loc, int loid) {
        this.oid = oid;
        this.channel = channel;
        this.loc = loc;
        this.loid = loid;
    }

    /**
     * Reads exactly what TadPojo.writeToParcel wrote; nothing more is read because writeToParcel
     * here adds nothing.
     */
    public TadEmptyItem(Parcel source) {
        super(source);
    }

    /**
     * Two nulls count as the same and a single null as different. Otherwise only oid decides,
     * compared case-insensitively, so items with "ABC" and "abc" match whatever their channel or
     * loc.
     */
    public static boolean isSame(TadEmptyItem o1, TadEmptyItem o2) {
        if (o1 == null && o2 == null) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        return TadUtil.isStringEqualIgnoreCase(o1.oid, o2.oid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForRealtime() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForPreload() {
        return null;
    }

    public String getAdInfo() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    public String getCid() {
        return null;
    }

    @Override
    public List<PreloadResource> getClickButtonImgUrls() {
        return null;
    }

    @Override
    public InteractiveResourceInfo getInteractiveResourceInfo() {
        return null;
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
    public int getPriceMode() {
        return 0;
    }

    @Override
    public boolean isLowPriority() {
        return false;
    }

    /**
     * Returns a fixed constant rather than stored data, so every empty item reports the same
     * value.
     */
    @Override
    public String getCl() {
        return "55";
    }

    public String getExposureUrl() {
        return null;
    }

    public List<PreloadResource> getImgUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getImgUrlsForRealtime() {
        return null;
    }

    public String getModuleId() {
        return null;
    }

    public String getModuleVersion() {
        return null;
    }

    /**
     * Unlike the other getters, this returns the inherited field, which setServerData only
     * overwrites with a non-empty string.
     */
    public String getServerData() {
        return serverData;
    }

    public String getTemplateId() {
        return null;
    }

    @Override
    public List<Pair<Integer, Integer>> getEffectTimes() {
        return null;
    }

    @Override
    public List<PreloadResource> getFollowUIconUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getFollowUVideoUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getEggVideoUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getEggZipUrls() {
        return null;
    }

    @Override
    public boolean isRealtimeFirstPlayOrder() {
        return false;
    }

    @Override
    public String getTraceId() {
        return null;
    }

    @Override
    public int getPvLimit() {
        return 0;
    }

    public boolean isPreviewOrder() {
        return false;
    }

    /**
     * A fixed constant shared by every empty item; the inherited uoid field is not consulted.
     */
    @Override
    public String getUoid() {
        return "NwAAAAAAAAA=";
    }

    @Override
    public int getOrderType() {
        return 0;
    }

    @Override
    public int getBrandType() {
        return 0;
    }

    /**
     * This flag marks the order as a placeholder; most other getters here return a neutral
     * default.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * Joins the routing and tracking fields with commas; unset strings print as "null".
     */
    @Override
    public String toString() {
        return oid + ","
                + channel + ","
                + loc + ","
                + loid + ","
                + serverData + ","
                + seq + ","
                + index + ","
                + ","
                + loadId + ","
                + requestId;
    }

    /**
     * Adds nothing to the parent's output, so the Parcel layout stays identical to what the Parcel
     * constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * An empty item has no media to download, so it reports its resources as not ready.
     */
    @Override
    public boolean isResourceReady() {
        return false;
    }

    public List<PreloadResource> getVideoUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getVideoUrlsForRealtime() {
        return null;
    }

    @Override
    public boolean isOfflineStop() {
        return false;
    }

    @Override
    public long getRTDownloadTimeThreshold() {
        return 0;
    }

    @Override
    public long getResDownloadTimeOut() {
        return 0;
    }

    /**
     * Hands back the argument unchanged, since an empty item has no URLs to substitute.
     */
    @Override
    public SplashOrder replaceUrlIfNeeded(SplashOrder source) {
        return source;
    }

    @Override
    public int getResourceType() {
        return 0;
    }
}
