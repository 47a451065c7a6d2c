/*
 * Holds the result of one ad request: the ad items, anchor rules and bindings, ticker entries, and
 * identifiers taken from or set next to the originating AdRequest. Every method first asks
 * PatchRedirectCenter for a redirector keyed by 22180 and its own short index. When one is
 * returned, the call and its arguments go to it and the local body is skipped. Storing the ad item
 * array also builds a matching array of per-item media stats, which getMediaItemStat searches by
 * oid. The static filter builds ticker entries either from AdConfig feature settings or by
 * screening a supplied list.
 */
package com.tencent.ads.service;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AnchorRuleItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Accessors hand out and store the field references themselves, so callers share the arrays and
 * lists held here rather than copies.
 */
public class AdResponse {
    /**
     * The no-argument getter turns null into an empty array, but the typed overload returns null
     * while this is still null.
     */
    private AdItem[] adItemArray;
    private AdRequest req;

    private AnchorRuleItem[] anchorRuleItems;
    private NewAnchorBindingItem[] anchorBindingItems;

    private String vid;
    private String cid;
    private String aid;
    private String oaid;
    private String tpid;

    private int adFlag;
    private int videoDuration;
    private int type;
    private int isVip;

    private boolean isPreload;
    private boolean isAdSelector;

    /**
     * Stays null until set or first read; getTickerInfoList then stores an empty list so later
     * additions persist.
     */
    private List<AdTickerInfo> tickerInfoList;

    // one entry per ad item, filled by setAdItemArray
    private AdMediaItemStat[] mediaItemStats;

    /**
     * vid and cid are copied from the request only when it is non-null; otherwise they stay null
     * until setVid or setCid is called.
     */
    public AdResponse(AdRequest req, String aid, String oaid, int type) {
        // A registered redirector for index 1 receives this instance and all constructor
        // arguments, and none of the fields below are assigned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, req, aid, oaid, Integer.valueOf(type));
            return;
        }
        isPreload = false;
        this.req = req;
        if (req != null) {
            this.vid = req.getVid();
            this.cid = req.getCid();
        }

        this.aid = aid;
        this.oaid = oaid;
        this.type = type;
        this.req = req;
    }

    /**
     * Builds a fresh list of ticker entries, either synthesised from AdConfig when useConfig is
     * true or filtered from list otherwise; the result is never null but may be empty.
     */
    public static ArrayList<AdTickerInfo> getFilterredTickerInfoList(List<AdTickerInfo> list, boolean useConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 2);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 2, list, useConfig);
        }
        ArrayList<AdTickerInfo> arrayList = new ArrayList<>();
        // In the config branch the list argument is ignored entirely, so it may be null here.
        if (useConfig) {
            Set<String> supportedAdTypeSet = AdConfig.getInstance().getFeatureTypeList();
            if (supportedAdTypeSet != null && supportedAdTypeSet.size() > 0) {
                for (String str : supportedAdTypeSet) {
                    // A feature key qualifies only if it starts with "L", maps to a non-zero ad
                    // type through Utils.getAdType, and is enabled in AdConfig.
                    if (str.startsWith("L") && Utils.getAdType(str) != 0 && AdConfig.getInstance().isFeatureEnable(str)) {
                        // Configured head and tail durations are scaled by 1000, so a head of 5
                        // and a tail of 3 become 5000 and 3000.
                        int adHeadDuration = AdConfig.getInstance().getAdHeadDuration(str) * 1000;
                        int adTailDuration = AdConfig.getInstance().getAdTailDuration(str) * 1000;
                        // Both durations must be positive; with a head of 5 and a tail of 0, the
                        // key adds no entry even though it is enabled.
                        if (adHeadDuration > 0 && adTailDuration > 0) {
                            arrayList.add(new AdTickerInfo(Utils.getAdType(str), adHeadDuration, adTailDuration));
                        }
                    }
                }
            }
        } else {
            // Read once before the loop so every entry in this pass is judged against the same H5
            // support value.
            boolean isH5Supported = Utils.isH5Supported();
            // This branch iterates list directly, so list must be non-null when useConfig is
            // false.
            for (AdTickerInfo adTickerInfo : list) {
                int adType = adTickerInfo.getAdType();
                // Ad type 4 needs only the AD_TYPE_MIDROLL_VALUE feature. Types 5, 6 and 8 also
                // need H5 support plus the IVB, corner-sign or click-buy feature. Type 9 is always
                // kept, and any other type is dropped.
                if (adType != 4) {
                    if (adType != 5) {
                        if (adType != 6) {
                            if (adType != 8) {
                                // Type 9 passes with no config or H5 check, so an entry of type 9
                                // survives even when H5 is unsupported.
                                if (adType == 9) {
                                    arrayList.add(adTickerInfo);
                                }
                            } else if (isH5Supported && AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_CLICK_BUY_VALUE)) {
                                arrayList.add(adTickerInfo);
                            }
                        } else if (isH5Supported && AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_CORNER_SIGN_VALUE)) {
                            arrayList.add(adTickerInfo);
                        }
                    } else if (isH5Supported && AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_IVB_VALUE)) {
                        arrayList.add(adTickerInfo);
                    }
                } else if (AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_MIDROLL_VALUE)) {
                    arrayList.add(adTickerInfo);
                }
            }
        }
        return arrayList;
    }

    public int getAdFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return this.adFlag;
    }

    public AdItem[] getAdItemArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 14);
        if (redirector != null) {
            return (AdItem[]) redirector.redirect((short) 14, this);
        }
        // The empty array is stored, not just returned, so repeated calls return the same instance
        // until setAdItemArray replaces it.
        if (this.adItemArray == null) {
            this.adItemArray = new AdItem[0];
        }
        return this.adItemArray;
    }

    public AdRequest getAdRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 3);
        if (redirector != null) {
            return (AdRequest) redirector.redirect((short) 3, this);
        }
        return this.req;
    }

    public String getAid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return this.aid;
    }

    public NewAnchorBindingItem[] getAnchorBindingItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 37);
        if (redirector != null) {
            return (NewAnchorBindingItem[]) redirector.redirect((short) 37, this);
        }
        return this.anchorBindingItems;
    }

    public AnchorRuleItem[] getAnchorRuleItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 35);
        if (redirector != null) {
            return (AnchorRuleItem[]) redirector.redirect((short) 35, this);
        }
        return this.anchorRuleItems;
    }

    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return this.cid;
    }

    public int getIsVip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        return this.isVip;
    }

    /**
     * Returns the first stat whose oid matches, or null when none does; the stats come only from
     * the last non-empty array passed to setAdItemArray.
     */
    public AdMediaItemStat getMediaItemStat(long oid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 32);
        if (redirector != null) {
            return (AdMediaItemStat) redirector.redirect((short) 32, this, oid);
        }
        // A linear scan is used, so with duplicate oids among the ad items only the earliest one
        // is found.
        for (AdMediaItemStat adMediaItemStat : this.mediaItemStats) {
            if (adMediaItemStat.getOid() == oid) {
                return adMediaItemStat;
            }
        }
        return null;
    }

    public AdMediaItemStat[] getMediaItemStats() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 31);
        if (redirector != null) {
            return (AdMediaItemStat[]) redirector.redirect((short) 31, this);
        }
        return this.mediaItemStats;
    }

    public String getOaid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return this.oaid;
    }

    public String getRequestId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Read into a local before the null check; with no request attached the result is null.
        AdRequest adRequest = this.req;
        if (adRequest != null) {
            return adRequest.getRequestId();
        }
        return null;
    }

    public List<AdTickerInfo> getTickerInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 29);
        if (redirector != null) {
            return (List) redirector.redirect((short) 29, this);
        }
        // Lazily creates and keeps an empty list, so a caller may add entries to the returned list
        // and see them on the next call.
        if (this.tickerInfoList == null) {
            this.tickerInfoList = new ArrayList();
        }
        return this.tickerInfoList;
    }

    public String getTpid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        return this.tpid;
    }

    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        return this.type;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return this.vid;
    }

    public int getVideoDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return this.videoDuration;
    }

    public boolean isAdSelector() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        return this.isAdSelector;
    }

    public boolean isPreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return this.isPreload;
    }

    public void setAdFlag(int adFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, adFlag);
            return;
        }
        this.adFlag = adFlag;
    }

    /**
     * Stores the array reference as given, then rebuilds the per-item stats only when it holds at
     * least one item.
     */
    public void setAdItemArray(AdItem[] adItemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, adItemArr);
            return;
        }
        this.adItemArray = adItemArr;
        // For null or zero length the stats array is left as it was; it is not cleared.
        if (adItemArr != null && adItemArr.length > 0) {
            // Sized to the item array so stat i always describes item i; for three items, three
            // stats are built in the same order.
            this.mediaItemStats = new AdMediaItemStat[adItemArr.length];
            for (int i = 0; i < adItemArr.length; i++) {
                AdItem adItem = adItemArr[i];
                // Each stat takes the item's vid, oid and CDN IP at this moment; later changes to
                // an item are not reflected in its stat.
                this.mediaItemStats[i] = new AdMediaItemStat(adItem.getVid(), adItem.getOid(), adItem.getCdnIP());
            }
        }
    }

    public void setAdRequest(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, adRequest);
            return;
        }
        this.req = adRequest;
    }

    public void setAdSelector(boolean isAdSelector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, isAdSelector);
            return;
        }
        this.isAdSelector = isAdSelector;
    }

    public void setAid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        this.aid = str;
    }

    public void setAnchorBindingItems(NewAnchorBindingItem[] newAnchorBindingItemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, newAnchorBindingItemArr);
            return;
        }
        this.anchorBindingItems = newAnchorBindingItemArr;
    }

    public void setAnchorRuleItems(AnchorRuleItem[] anchorRuleItemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, anchorRuleItemArr);
            return;
        }
        this.anchorRuleItems = anchorRuleItemArr;
    }

    public void setCid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
            return;
        }
        this.cid = str;
    }

    public void setIsVip(int isVip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, isVip);
            return;
        }
        this.isVip = isVip;
    }

    public void setOaid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
            return;
        }
        this.oaid = str;
    }

    public void setPreload(boolean isPreload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, isPreload);
            return;
        }
        this.isPreload = isPreload;
    }

    /**
     * Stores the given list reference, including null; a null list is replaced by a new empty list
     * on the next getTickerInfoList call.
     */
    public void setTickerInfoList(List<AdTickerInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, list);
            return;
        }
        this.tickerInfoList = list;
    }

    public void setTpid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, str);
            return;
        }
        this.tpid = str;
    }

    public void setType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, type);
            return;
        }
        this.type = type;
    }

    public void setVid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        this.vid = str;
    }

    public void setVideoDuration(int videoDuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, videoDuration);
            return;
        }
        this.videoDuration = videoDuration;
    }

    /**
     * Returns a new array of the items whose type string maps through Utils.getAdType to adType,
     * keeping their original order.
     */
    public AdItem[] getAdItemArray(int adType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22180, (short) 16);
        if (redirector != null) {
            return (AdItem[]) redirector.redirect((short) 16, this, adType);
        }
        AdItem[] adItemArr = this.adItemArray;
        // This overload reports an unset item array as null, unlike getAdItemArray(), which
        // substitutes an empty array.
        if (adItemArr == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (AdItem adItem : adItemArr) {
            // The comparison uses the converted type of each item; with items whose converted
            // types are 4, 9 and 4, asking for 4 returns the first and third items.
            if (adType == Utils.getAdType(adItem.getType())) {
                arrayList.add(adItem);
            }
        }
        // When nothing matches, a zero-length array is returned rather than null.
        return (AdItem[]) arrayList.toArray(new AdItem[arrayList.size()]);
    }
}
