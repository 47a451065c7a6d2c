/*
 * Defines a protobuf nano message with no fields. clear() only invalidates the cached size, and
 * mergeFrom() reads past everything it is given. writeTo and computeSerializedSize come from
 * MessageNano unchanged.
 */
package com.tencent.trpcprotocol.ilive.iliveHistoryBarrageDeleteSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeleteMsgReply extends MessageNano {
   /**
    * Lazily created shared zero-length array, guarded by the same double-checked lock pattern used
    * in emptyArray().
    */
   private static volatile DeleteMsgReply[] _emptyArray;

   public DeleteMsgReply() {
      this.clear();
   }

   public static DeleteMsgReply[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new DeleteMsgReply[0];
            }
         }
      }

      return _emptyArray;
   }

   public static DeleteMsgReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeleteMsgReply(), data);
   }

   public static DeleteMsgReply parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new DeleteMsgReply()).mergeFrom(input);
   }

   public DeleteMsgReply clear() {
      this.cachedSize = -1;
      return this;
   }

   /**
    * Every nonzero tag is passed to parseUnknownField and its contents dropped. The loop ends at
    * end of input (tag 0) or when parseUnknownField returns false.
    */
   public DeleteMsgReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
         tag = input.readTag();
         if (tag == 0) {
            return this;
         }
      } while(WireFormatNano.parseUnknownField(input, tag));

      return this;
   }
}
