package com.tencent.news.framework.list.model;

import com.tencent.news.model.pojo.Item;

/**
 * The divider row that closes a video album module; it is shown like the other module dividers
 * (FocusExpandBottomLineModel).
 */
public class VideoAlbumModuleDivModel extends FocusExpandBottomLineModel {

    public VideoAlbumModuleDivModel(Item item) {
        super(item);
    }
}
