/*
 * Runtime service contract for following, unfollowing and checking the follow state of a user, and
 * for opening that user's detail page. Each follow call takes a loosely typed map of request
 * fields and answers through IFollowCallback.
 */
package com.tencent.news.dlplugin.plugin_interface.account.guest;

import android.content.Context;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.Map;

public interface IGuestInfoService extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "guest_service";

    /**
     * followStatus carries the follow state as a single boolean, and the same callback type serves
     * follow, cancelFollow and isFollowed.
     */
    public static interface IFollowCallback extends IRuntimeService.IRuntimeResponse {
        public void followStatus(boolean z);
    }

    void cancelFollow(Map<String, Object> map, IFollowCallback iFollowCallback);

    void follow(Map<String, Object> map, IFollowCallback iFollowCallback);

    void isFollowed(Map<String, Object> map, IFollowCallback iFollowCallback);

    void startUserDetailPage(Context context, Map<String, Object> map);
}
