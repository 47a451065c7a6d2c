/*
 * Holds one domain's DNS record: the domain name, its ttl, a list of IpItem addresses, a network
 * id and bookkeeping counters and times. String getters pass their fields through StringUtils
 * helpers and getIplist creates the list on first use, while toString prints the raw fields and
 * turns the from code into a label.
 */
package com.tencent.renews.network.dns;

import com.tencent.renews.network.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DNSItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored items readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 8613963606350097563L;

    public static final int FROM_SELF_CREATE = 0; //自创建
    public static final int FROM_NETWORK_CREATE = 1;//网络获取

    private String   dn; // 域名
    private String   ttl; // 有效时间
    private List<IpItem> iplist; // ip列表
    private String   networkId; // 网络标识
    private int      updateCount; // 更新次数
    private int      index;
    /**
     * Starts at -1, which matches neither FROM_ constant, so an item whose source was never set
     * prints as unknown.
     */
    private int      from          = -1; //来源
    private long     nextUpdateTime;
    private int      roundTimes;


    public String getDn() {
        return StringUtils.nullToEmpty(dn);
    }

    public int getFrom() {
        return from;
    }

    public int getIndex() {
        return index;
    }

    public List<IpItem> getIplist() {
        // The created list is stored, so entries added to the returned list stay in this item; a
        // list given to setIplist is kept as given.
        if (iplist == null) iplist = new ArrayList<>();
        return iplist;
    }

    public String getNetworkId() {
        return StringUtils.nullToEmpty(networkId);
    }

    public long getNextUpdateTime() {
        return nextUpdateTime;
    }

    public int getRoundTimes() {
        return roundTimes;
    }

    public String getTtl() {
        return StringUtils.defaultIfEmptyZero(ttl);
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIplist(List<IpItem> iplist) {
        this.iplist = iplist;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNextUpdateTime(long nextUpdateTime) {
        this.nextUpdateTime = nextUpdateTime;
    }

    public void setRoundTimes(int roundTimes) {
        this.roundTimes = roundTimes;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so an unset dn, ttl or iplist prints as null, and leaves out
        // networkId, updateCount, nextUpdateTime and roundTimes.
        return "DNSItem{" +
                "dn='" + dn + '\'' +
                ", ttl='" + ttl + '\'' +
                ", iplist=" + iplist +
                ", index=" + index +
                ", from='" + convertFrom(from) + "'" +
                '}';
    }

    private static String convertFrom(int from) {
        switch (from) {
            case FROM_SELF_CREATE:
                return "self_create";
            case FROM_NETWORK_CREATE:
                return "network_create";
            default:
                return "unknown";
        }
    }

}
