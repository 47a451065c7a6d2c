/*
 * Carries a cached binary payload together with the time it was cached and an extra string. It
 * builds on BasicResponse, which receives the payload and the originating request. bytes() reads
 * the payload back from the base class as a byte array. time() and extra() return the values given
 * to the constructor unless a PatchRedirectCenter redirector takes over the call.
 */
package com.tencent.ads.common.dataservice.cache.impl;

import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.impl.BasicResponse;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * <p>二进制缓冲应答</p>
 * <pre>
 *  二进制缓冲应答，用来作为二进制缓存数据服务器应答的一个接口实现对象。
 * </pre>
 */
public class BlobCacheResponse extends BasicResponse implements CacheResponse {

    private long time;
    private String extra;

    /**
     * 构造一个二进制缓冲应答
     * @param time 缓冲时间点
     * @param result 应答数据
     * @param extra 应答额外数据
     * @param request 请求对象
     */
    public BlobCacheResponse(long time, byte[] result, String extra, Object request) {
        // Java requires the super call first, so the payload and request reach the base class even
        // when a redirector then handles the rest; in that case time and extra keep their defaults
        // of 0 and null.
        super(result, request);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22026, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Long.valueOf(time), result, extra, request);
            return;
        }
        this.time = time;
        this.extra = extra;
    }

    /**
     * 获取缓存数据
     */
    public byte[] bytes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22026, (short) 2);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 2, this);
        }
        return (byte[]) result();
    }

    /**
     * 获取额外数据
     */
    @Override
    public String extra() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22026, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return extra;
    }

    /**
     * 获取缓存时间点
     */
    @Override
    public long time() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22026, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, this);
        }
        return time;
    }
}
