/*
 * Passes personal-message pushes, command 128 on the SDK channel, to registered listeners. The
 * constructor registers the handler on the SDK's ChannelHelper. Each push is parsed, and its uid,
 * UTF-8-decoded text and message type go to every listener in the set. Listeners live in a HashSet
 * created on the first add, so duplicates collapse and the order of notification is not fixed.
 * release calls unInit on the helper, and clearListeners only empties the set.
 */
package com.tencent.ilivesdk.supervisionservice;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.supervisionservice_interface.PersonalMessageInterface;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.PushMsg_PersonalMessage;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class PersonalMessageImpl extends BaseImpl implements PersonalMessageInterface
{
  /**
   * Null until the first addListener call; it never holds null, because addListener rejects it.
   */
  public Set<PersonalMessageInterface.PersonalMessageListener> listeners;
  public ChannelHelper channelHelper;
  
  public PersonalMessageImpl(SupervisionContext context)
  {
    super(context, "PersonalMessageImpl");
    registerPushHandler();
  }
  
  public void clearListeners()
  {
    if (this.listeners != null) {
      this.listeners.clear();
    }
  }
  
  /**
   * Leaves the listener set untouched; only the helper is uninitialized and dropped.
   */
  public void release()
  {
    if (this.channelHelper != null)
    {
      this.channelHelper.unInit();
      this.channelHelper = null;
    }
  }
  
  public final void registerPushHandler()
  {
    this.channelHelper = this.sdk.getChannelHelper();
    // 128 is the personal message push
    this.channelHelper.setHandler(128, new ChannelMessageHandler()
    {
      @Override
      public void onMessage(int cmd, byte[] data, MsgExtInfo extInfo)
      {
        if (cmd != 128) {
          return;
        }
        // With no listeners the payload is not even parsed.
        if ((PersonalMessageImpl.this.listeners == null) || (PersonalMessageImpl.this.listeners.size() == 0)) {
          return;
        }
        try
        {
          PushMsg_PersonalMessage message = PushMsg_PersonalMessage.parseFrom(data);
          for (PersonalMessageInterface.PersonalMessageListener listener : PersonalMessageImpl.this.listeners) {
            // The message bytes are decoded again for each listener, so each one gets its own
            // String.
            listener.onPersonalMessage(message.uid, new String(message.msg, StandardCharsets.UTF_8), message.msgType);
          }
          return;
        }
        catch (InvalidProtocolBufferNanoException e)
        {
          // A parse failure only prints the stack trace; no listener is called and nothing is
          // logged.
          e.printStackTrace();
        }
      }
    });
  }
  
  @Override
  public void addListener(PersonalMessageInterface.PersonalMessageListener listener)
  {
    if (listener == null) {
      return;
    }
    if (this.listeners == null) {
      this.listeners = new HashSet();
    }
    this.listeners.add(listener);
  }
}
