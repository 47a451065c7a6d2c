/*
 * Holds the harvest summary handed to callers: anchor identity, live duration, viewer count, order
 * totals and popularity, plus a list of detail items.
 */
package com.tencent.ilivesdk.liveoverservice_interface.model;

import java.util.List;
import java.util.Objects;

public class LiveOverRsp {

    public long anchorUin;//主播Uin
    public String anchorNickname;//主播昵称
    public String headLogoUrl;//用户头像
    public int watchCount;//观看人数
    public int liveTimeSecond;//直播时间，秒
    public long orderAmount;//成交金额
    public long orderCount;//成交单数
    public long totalPopularity;//直播人气

    /**
     * LiveOverServiceImpl always fills this with a new ArrayList, one item per reply detail entry.
     */
    public List<HarvestDetailItem> detailList;


    /**
     * A null anchorNickname or headLogoUrl equals only another null value.
     * detailList is ignored, matching hashCode, which hashes the same eight fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a LiveOverRsp.
        if (o == null || LiveOverRsp.class != o.getClass()) return false;

        LiveOverRsp that = (LiveOverRsp) o;

        return (anchorUin == that.anchorUin)
                && (watchCount == that.watchCount)
                && (liveTimeSecond == that.liveTimeSecond)
                && (orderAmount == that.orderAmount)
                && (orderCount == that.orderCount)
                && (totalPopularity == that.totalPopularity)
                && Objects.equals(anchorNickname, that.anchorNickname)
                && Objects.equals(headLogoUrl, that.headLogoUrl);
    }
    @Override
    public int hashCode() {
        return Objects.hash(anchorUin, anchorNickname, headLogoUrl, watchCount, liveTimeSecond, orderAmount, orderCount, totalPopularity);
    }

    @Override
    public String toString() {
        // orderAmount and orderCount appear as mOrderAmount and mOrderCount in the output, and
        // detailList is printed through the list's own toString even though equality ignores it.
        return "LiveOverRsp{" +
                "anchorUin=" + anchorUin +
                ", anchorNickname='" + anchorNickname + '\'' +
                ", headLogoUrl='" + headLogoUrl + '\'' +
                ", watchCount=" + watchCount +
                ", liveTimeSecond=" + liveTimeSecond +
                ", mOrderAmount=" + orderAmount +
                ", mOrderCount=" + orderCount +
                ", totalPopularity=" + totalPopularity +
                ", detailList=" + detailList +
                '}';
    }
}
