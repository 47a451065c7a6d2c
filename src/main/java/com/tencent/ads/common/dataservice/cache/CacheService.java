package com.tencent.ads.common.dataservice.cache;

import com.tencent.ads.common.dataservice.DataService;
import com.tencent.ads.common.dataservice.Request;

/**
 * A store of answers keyed by request: exec/execSync read an entry as a CacheResponse (no result
 * when there is none), put writes one with its extra data and time.
 */
public interface CacheService extends DataService<Request, CacheResponse> {

    Object get(Request request);

    String getExtra(Request request);

    /** The entry's time; 0 when there is no entry. */
    long getTime(Request request);

    boolean put(Request request, Object result, String extra, long time);

    void remove(Request request);

    long size();

    /** Sets the entry's time; false when there is no entry. */
    boolean touch(Request request, long time);

    void clear();
}
