/*
 * Implements the channel bar callback by posting each selected channel index as a
 * ChannelBarColorEvent, and does nothing else with it.
 */
package com.tencent.news.submenu;

import com.tencent.news.channelbar.event.ChannelBarColorEvent;
import com.tencent.news.channelbar.service.ChannelBarCallback;

public class ChannelBarListener implements ChannelBarCallback {

    @Override
    public void setChannelIndex(int idx) {
        ChannelBarColorEvent.post(idx);
    }
}
