/*
 * Declares an @Api-annotated contract that reports whether its implementation is enabled.
 */
package com.tencent.news.framework.entry

import com.tencent.news.qnrouter.annotation.Api

@Api
public interface EnabledProvider {
    public fun isEnabled(): Boolean
}
