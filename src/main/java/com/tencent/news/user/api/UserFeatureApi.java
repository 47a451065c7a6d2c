/*
 * Empty interface; unlike GuestFragmentApi and GuestJumpApi, it has no @Api.
 */
package com.tencent.news.user.api;

public interface UserFeatureApi {
}
