/*
 * Record for one entered sub room; AnchorMultiLinkMicLogic reads its roomId when stopping and
 * exiting that room.
 */
package com.tencent.minisdk.mutillinkmic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubRoomEnterStateInfo
{
    public long roomId;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubRoomEnterStateType {
    }
}
