/*
 * Encodes and decodes a protocol buffer message with one unsigned 32-bit field, sourceMask, at
 * field number 2. clear sets it back to zero. Both parseFrom helpers start from a fresh instance
 * and hand it to mergeFrom. computeSerializedSize and writeTo both skip the field while it is
 * zero, so a zero mask produces no bytes and reads back as zero.
 */
package com.tencent.superuser.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class iLiveSuperUserReq extends MessageNano {
   /**
    * Shared zero-length array, created lazily on first request; the volatile field and the second
    * null check under the library lock mean racing threads all end up returning the same instance.
    */
   private static volatile iLiveSuperUserReq[] _emptyArray;
   public int sourceMask;

   public iLiveSuperUserReq() {
      this.clear();
   }

   public static iLiveSuperUserReq[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new iLiveSuperUserReq[0];
            }
         }
      }

      return _emptyArray;
   }

   public static iLiveSuperUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new iLiveSuperUserReq(), data);
   }

   public iLiveSuperUserReq clear() {
      this.sourceMask = 0;
      // A cachedSize of -1 marks the stored size as stale, so MessageNano recomputes it on the
      // next size query instead of trusting an old value.
      this.cachedSize = -1;
      return this;
   }

   @Override
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      int sourceMask = this.sourceMask;
      if (sourceMask != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(2, sourceMask);
      }

      return size;
   }

   public static iLiveSuperUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new iLiveSuperUserReq().mergeFrom(input);
   }

   @Override
   public iLiveSuperUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            // Tag 16 is field 2 with the varint wire type (2 << 3 | 0), the same field number
            // writeTo uses.
            if (tag == 16) {
               this.sourceMask = input.readUInt32();
               continue;
            } else if (WireFormatNano.parseUnknownField(input, tag)) {
               continue;
            }
            return this;
         }

         return this;
      }
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      int sourceMask = this.sourceMask;
      if (sourceMask != 0) {
         output.writeUInt32(2, sourceMask);
      }

      super.writeTo(output);
   }
}
