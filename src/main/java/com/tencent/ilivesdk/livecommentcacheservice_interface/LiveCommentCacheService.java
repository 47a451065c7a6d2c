/*
 * Declares the comment cache service interface, which has no methods.
 */
package com.tencent.ilivesdk.livecommentcacheservice_interface;

public interface LiveCommentCacheService {

}
