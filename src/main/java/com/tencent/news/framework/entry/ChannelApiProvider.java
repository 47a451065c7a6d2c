/*
 * Service interface that EntryProvider looks up through Services to get the ChannelApi in use.
 */
package com.tencent.news.framework.entry;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ChannelApiProvider {
    ChannelApi getInstance();
}
