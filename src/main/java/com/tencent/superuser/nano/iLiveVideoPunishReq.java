/*
 * Encodes and decodes a request with four fields: punishUin, an unsigned 64-bit value at field 1,
 * and three strings, punishFileid, punishFeedsid and punishAction, at fields 2 to 4. clear sets
 * the strings to empty and the number to zero. computeSerializedSize and writeTo each leave out
 * any field still at that default and check the fields in the same order, so the size they compute
 * matches the bytes emitted. mergeFrom overwrites a field each time its tag appears, so when a tag
 * repeats, the last value wins.
 */
package com.tencent.superuser.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class iLiveVideoPunishReq extends MessageNano {
   private static volatile iLiveVideoPunishReq[] _emptyArray;
   public String punishAction;
   public String punishFeedsid;
   public String punishFileid;
   public long punishUin;

   public iLiveVideoPunishReq() {
      this.clear();
   }

   public static iLiveVideoPunishReq[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new iLiveVideoPunishReq[0];
            }
         }
      }

      return _emptyArray;
   }

   public static iLiveVideoPunishReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new iLiveVideoPunishReq(), data);
   }

   public iLiveVideoPunishReq clear() {
      this.punishUin = 0L;
      // The strings get non-null defaults because the size and write paths call equals on each of
      // them directly.
      this.punishFileid = "";
      this.punishFeedsid = "";
      this.punishAction = "";
      this.cachedSize = -1;
      return this;
   }

   @Override
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      long punishUin = this.punishUin;
      if (punishUin != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(1, punishUin);
      }

      if (!this.punishFileid.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.punishFileid);
      }

      if (!this.punishFeedsid.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.punishFeedsid);
      }

      // The fourth field follows the same rule as the others, written as one expression: it adds
      // its tagged length only when the string is non-empty.
      return !this.punishAction.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.punishAction) : size;
   }

   public static iLiveVideoPunishReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new iLiveVideoPunishReq().mergeFrom(input);
   }

   @Override
   public iLiveVideoPunishReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            // Tags 8, 18, 26 and 34 are fields 1 to 4 as (field << 3) | wire type, where wire type
            // 0 is the varint for punishUin and 2 is length-delimited for the strings.
            if (tag != 8) {
               if (tag != 18) {
                  if (tag != 26) {
                     if (tag == 34) {
                        this.punishAction = input.readString();
                        continue;
                     }

                     if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                     }

                     return this;
                  }

                  this.punishFeedsid = input.readString();
                  continue;
               }

               this.punishFileid = input.readString();
               continue;
            }

            this.punishUin = input.readUInt64();
            continue;
         }

         return this;
      }
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      long punishUin = this.punishUin;
      if (punishUin != 0L) {
         output.writeUInt64(1, punishUin);
      }

      if (!this.punishFileid.equals("")) {
         output.writeString(2, this.punishFileid);
      }

      if (!this.punishFeedsid.equals("")) {
         output.writeString(3, this.punishFeedsid);
      }

      if (!this.punishAction.equals("")) {
         output.writeString(4, this.punishAction);
      }

      super.writeTo(output);
   }
}
