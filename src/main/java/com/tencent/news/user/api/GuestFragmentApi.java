/*
 * @Api contract; GuestFragmentServiceImpl returns a new GuestCommonFragment for it.
 */
package com.tencent.news.user.api;

import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface GuestFragmentApi {
    BaseListFragment createGuestFragment();
}
