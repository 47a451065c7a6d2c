/*
 * Lists the allowed integer codes for a corner label's type as constants, and IntDef lets lint
 * flag annotated ints outside this set.
 */
package com.tencent.news.ui.cornerlabel;

import androidx.annotation.IntDef;

@IntDef({CornerLabelType.none,
        CornerLabelType.video,
        CornerLabelType.special_video,
        CornerLabelType.live,
        CornerLabelType.pic,
        CornerLabelType.audio,
        CornerLabelType.video_collection,
        CornerLabelType.long_video,
        CornerLabelType.pic_long,
        CornerLabelType.pic_gif,
        CornerLabelType.vertical_video,
        CornerLabelType.video_play_count,
        CornerLabelType.comment,
})
public @interface CornerLabelType {
    // Codes are neither contiguous nor in numeric order; comment takes 33, between pic_gif and
    // special_video.
    int none = 0;
    int video = 1;
    int special_video = 34;
    int live = 2;
    int pic = 3;
    int audio = 5;
    int video_play_count = 10;
    int pic_long = 31;
    int pic_gif = 32;
    int vertical_video = 35;
    int video_collection = 36;
    int long_video = 37;
    int comment=33;
}
