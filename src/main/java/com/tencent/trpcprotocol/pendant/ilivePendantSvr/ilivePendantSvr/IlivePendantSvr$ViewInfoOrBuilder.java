/*
 * Read access to one view entry's fields; the meta and version strings are also offered as raw
 * bytes, and two message fields report presence.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface IlivePendantSvr$ViewInfoOrBuilder extends MessageLiteOrBuilder {
   IlivePendantSvr$UpdateFrequency getFrequency();

   IlivePendantSvr$ViewItemInfo getInfo();

   String getMeta();

   ByteString getMetaBytes();

   long getPriority();

   String getVersion();

   ByteString getVersionBytes();

   long getViewId();

   long getViewType();

   long getVisible();

   /**
    * Tells an unset frequency apart from one left at defaults, since getFrequency still returns a
    * value when unset.
    */
   boolean hasFrequency();

   boolean hasInfo();
}
