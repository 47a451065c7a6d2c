package com.tencent.news.ui;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.GuestInfo;

/**
 * The guest focus handler of recommend channels: PublisherTopBar keeps one handler per channel
 * kind and builds a new one when an item moves between a recommend and another channel.
 */
public class RecommendFocusBtnHandler extends GuestFocusController {
    public RecommendFocusBtnHandler(Context context, GuestInfo guestInfo, View view) {
        super(context, guestInfo, view);
    }
}
