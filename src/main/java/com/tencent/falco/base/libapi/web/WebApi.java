package com.tencent.falco.base.libapi.web;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's web service (registered for the whole SDK; see ServiceFactoryConfig).
 */
public interface WebApi extends Component2 {
    /** Drops the web views' cache, e.g. the cookies of the account that logged out. */
    void clearCache();
}
