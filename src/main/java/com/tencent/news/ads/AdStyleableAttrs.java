/*
 * Re-exports the R.styleable.RealTimeVoiceSelectRoomView attribute array and three indexes into
 * it; the indexes only apply to a TypedArray obtained with ATTR_IDS.
 */
package com.tencent.news.ads;

public final class AdStyleableAttrs {

    /**
     * 属性集合
     */
    public static final int[] ATTR_IDS = R.styleable.RealTimeVoiceSelectRoomView;

    /**
     * 属性索引
     */
    public static final int
            ATTR_INDEX_FIRST = R.styleable.RealTimeVoiceSelectRoomView_rtv_scroll_idx,
            ATTR_INDEX_SECOND = R.styleable.RealTimeVoiceSelectRoomView_rtv_snap_idx,
            ATTR_INDEX_THIRD = R.styleable.RealTimeVoiceSelectRoomView_rtv_room_type;
}
