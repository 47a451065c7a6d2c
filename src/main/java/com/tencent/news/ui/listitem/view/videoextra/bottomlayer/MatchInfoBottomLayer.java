/*
 * A bottom layer that keeps the base data binding and, on tap, opens the bound match info through
 * openMatchInfo.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;

import com.tencent.news.model.pojo.Item;

public class MatchInfoBottomLayer extends BaseMatchController {

    public MatchInfoBottomLayer(MatchInfoDisplay display) {
        super(display);
    }

    @Override
    public MatchPlayback setData(Item item, String channelId) {
        return super.setData(item, channelId);
    }

    @Override
    public boolean openDetail(Context context) {
        // With no match info bound there is nothing to open, so the tap is reported as not
        // handled.
        if (matchInfo == null) {
            return false;
        }
        openMatchInfo(context, matchInfo, channelId);
        return true;
    }

    @Override
    public void report(Item item) {
    }
}
