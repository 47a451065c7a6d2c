/*
 * An @Api interface reporting two boolean states: enabled and ready.
 */
package com.tencent.news.tad.common.util;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdSwitch {

    boolean isEnabled();

    boolean isReady();
}
