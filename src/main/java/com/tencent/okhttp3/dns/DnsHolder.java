/*
 * Wraps one resolved InetAddress with a local flag, a from tag and an absolute expiry on the
 * elapsedRealtime clock; the lookup classes collect these holders into sets. Equality needs the
 * same address and local flag. An equals check between matching holders also merges them: both
 * take the later expiry, and a from of 1 on either side is copied to both. The constructor
 * computes the expiry once from a timeout that has a one-minute floor.
 */
package com.tencent.okhttp3.dns;

import android.os.SystemClock;

import com.tencent.renews.network.utils.NetConfig;

import java.net.InetAddress;

/**
 * host InetAddress, and metadata
 */
public class DnsHolder {

    public InetAddress address;
    public boolean local;

    /**
     * Absolute deadline in elapsedRealtime milliseconds; Long.MAX_VALUE means the record never
     * expires.
     */
    public long expireTime;

    public int from;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DnsHolder) {
            DnsHolder otherHolder = (DnsHolder) obj;
            if (address.equals(otherHolder.address) && local == otherHolder.local) {
                // Because a HashSet add calls equals, re-adding a fresher record for an address
                // already in the set extends the expiry of the holder the set keeps.
                expireTime = Math.max(expireTime, otherHolder.expireTime);
                otherHolder.expireTime = expireTime;
                // A from of 1 on either side wins, so merged records keep that tag.
                if (otherHolder.getFrom() == 1 || getFrom() == 1) {
                    otherHolder.from = 1;
                    from = 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the address string, so holders that differ only in local share a bucket but
        // are still unequal.
        return address.toString().hashCode();
    }

    @Override
    public String toString() {
        return "holder " + getAddress() + " from " + from + " expire " + expireTime + " lowIp " + isLocal();
    }

    public DnsHolder(InetAddress address, boolean local, int from) {
        // A zero or negative timeout makes the four-argument constructor fall back to the
        // configured NetConfig default.
        this(address, local, from, -1);
    }

    public DnsHolder(InetAddress address, boolean local, int from, long expireTimeout) {
        this.address = address;
        this.local = local;
        long timeout = expireTimeout <= 0 ? NetConfig.getDnsExpireTimeout() : expireTimeout;
        // Example: a timeout of 30000 is raised to 60000, while a configured default of -1 skips
        // this check and becomes Long.MAX_VALUE below.
        if (timeout >= 0 && timeout < 60 * 1000) {
            // min limit 
            timeout = 60 * 1000;
        }
        if (timeout < 0) {
            // a negative timeout means the record never expires
            timeout = Long.MAX_VALUE;
        }
        long now = SystemClock.elapsedRealtime();
        // Saturates instead of overflowing: with timeout Long.MAX_VALUE and now 5000, now +
        // timeout would wrap negative, so Long.MAX_VALUE is stored.
        expireTime = timeout > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + timeout;
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public InetAddress getAddress() {
        return address;
    }

    public boolean isExpired(long now) {
        // The comparison is strict, so a record is still valid at exactly expireTime.
        return now > expireTime;
    }

    public boolean isLocal() {
        return local;
    }
}
