/*
 * Encodes and decodes a response carrying one unsigned 32-bit code at field number 1. A zero code
 * is neither counted nor written, so it reads back as the zero that clear sets. Any other tag is
 * passed to parseUnknownField and skipped, so extra fields in the input do not stop the parse of
 * code.
 */
package com.tencent.superuser.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class iLiveVideoPunishRsp extends MessageNano {
   private static volatile iLiveVideoPunishRsp[] _emptyArray;
   public int code;

   public iLiveVideoPunishRsp() {
      this.clear();
   }

   public static iLiveVideoPunishRsp[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new iLiveVideoPunishRsp[0];
            }
         }
      }

      return _emptyArray;
   }

   public static iLiveVideoPunishRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new iLiveVideoPunishRsp(), data);
   }

   public iLiveVideoPunishRsp clear() {
      this.code = 0;
      this.cachedSize = -1;
      return this;
   }

   @Override
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      int code = this.code;
      // A zero code adds nothing. Otherwise it adds one tag byte plus the varint length of the
      // value: code 5 takes 2 bytes, and code 300 takes 3.
      return code != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(1, code) : size;
   }

   public static iLiveVideoPunishRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new iLiveVideoPunishRsp().mergeFrom(input);
   }

   @Override
   public iLiveVideoPunishRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            // Tag 8 is field 1 with the varint wire type; parseUnknownField returning false means
            // an end-group tag, which ends the message.
            if (tag != 8) {
               if (WireFormatNano.parseUnknownField(input, tag)) {
                  continue;
               }

               return this;
            }

            this.code = input.readUInt32();
            continue;
         }

         return this;
      }
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      int code = this.code;
      if (code != 0) {
         output.writeUInt32(1, code);
      }

      super.writeTo(output);
   }
}
