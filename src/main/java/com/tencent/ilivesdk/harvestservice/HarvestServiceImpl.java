/*
 * Listens on the channel for messages of type 200 and parses each one as PushUserEnterRoom. When
 * the harvest value it carries rises above the last one seen, every registered listener is
 * notified. init must be called first: it stores the host, channel and logger, then registers the
 * handler whose helper onDestroy later releases. The handler, onDestroy and clearEventOutput all
 * share the listener set.
 */
package com.tencent.ilivesdk.harvestservice;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.harvestservice_interface.HarvestHost;
import com.tencent.ilivesdk.harvestservice_interface.HarvestListener;
import com.tencent.ilivesdk.harvestservice_interface.HarvestMessage;
import com.tencent.ilivesdk.harvestservice_interface.HarvestService;
import com.tencent.protobuf.iliveRoomBroadcast.nano.PushUserEnterRoom;

import java.util.HashSet;
import java.util.Set;

public class HarvestServiceImpl implements HarvestService
{


  /**
   * This is the highest harvest value seen so far and starts at 0, so the first push whose harvest
   * is positive notifies listeners.
   */
  public long lastHarvest;
  public Set<HarvestListener> listeners = new HashSet<>();

  public LogInterface logger;

  public HarvestHost host;

  public ChannelApi channel;
  public ChannelHelper channelHelper;
  @Override
  public void onCreate(Context context)
  {

  }

  @Override
  public void onDestroy()
  {
    channelHelper.unInit();
    listeners.clear();
  }

  @Override
  public void clearEventOutput()
  {
    listeners.clear();
  }

  @Override
  public void init(HarvestHost host)
  {
    this.host = host;
    channel = host.getChannel();
    // The logger is set before the handler is registered, because the handler logs every message
    // it receives.
    logger = this.host.getLogger();

    registerPushHandler();
  }

  public final void registerPushHandler()
  {
    // The helper returned by setHandler is kept so that onDestroy can call unInit on it; it stays
    // null until init runs.
    channelHelper = host.getChannelHelper().setHandler(200, new ChannelMessageHandler()
    {
      @Override
      public void onMessage(int appid, byte[] data, MsgExtInfo ext)
      {
        try
        {
          PushUserEnterRoom push = PushUserEnterRoom.parseFrom(data);
          logger.d("HarvestService", "get 0xc8 room harvest message push " + push.harvest);

          // Only a strictly larger value notifies listeners, so a harvest of 5 arriving after 7,
          // or 7 after 7, is logged and then dropped.
          if(push.harvest > HarvestServiceImpl.this.lastHarvest)
          {
            HarvestMessage msg = new HarvestMessage();
            //TODO 更新msg数据
            HarvestServiceImpl.this.lastHarvest = push.harvest;
            for(HarvestListener listener : listeners)
            {
              listener.onHarvestChanged(msg);
            }
          }

        }
        catch(InvalidProtocolBufferNanoException e)
        {
          // A payload that fails to parse is printed and skipped, which leaves lastHarvest and the
          // listeners untouched.
          e.printStackTrace();
        }
      }
    });
  }
}
