/*
 * An interface that declares no methods; it is only the parameter type of setFollowCallback.
 */
package com.tencent.ilivesdk.userfollowservice_interface;

public interface UserFollowCallback {
}
