/*
 * Contract for assigning a barrage item to one of the given channels.
 */
package com.tencent.falco.base.barrage.control.dispatcher;

import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;

public interface Dispatcher {

    void dispatch(BarrageItem item, Channel[] channels);
}
