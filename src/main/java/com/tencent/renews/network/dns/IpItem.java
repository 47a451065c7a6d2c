/*
 * One resolved address with its weight, a success flag that starts true, and a validity time.
 */
package com.tencent.renews.network.dns;

import com.tencent.renews.network.utils.StringUtils;

import java.io.Serializable;

public class IpItem implements Serializable {

    private static final long serialVersionUID = 2352806496436151308L;
    public String ip;
    public String weight;
    public boolean sucess = true;
    public long    validTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Equality looks only at ip: items with the same address are equal whatever their weight
        // or flags, and an item whose ip is null equals only itself.
        if (o instanceof IpItem) {
            return ip != null && ip.equals(((IpItem) o).getIp());
        }

        return false;
    }

    public String getIp() {
        return StringUtils.nullToEmpty(ip);
    }

    public long getValidTime() {
        return validTime;
    }

    public String getWeight() {
        return StringUtils.nullToEmpty(weight);
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Returns the raw ip, so a list of items prints as its addresses and an unset ip prints as
        // null.
        return ip;
    }
}
