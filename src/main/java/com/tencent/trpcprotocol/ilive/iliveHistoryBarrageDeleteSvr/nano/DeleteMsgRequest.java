/*
 * Defines a protobuf nano message with three uint64 fields, a string and an int32. clear() sets
 * the defaults: zeros and an empty string. writeTo() skips any field equal to its default, and
 * computeSerializedSize() applies the same checks so both agree on the byte count. mergeFrom()
 * overwrites each field with the last value read for its tag.
 */
package com.tencent.trpcprotocol.ilive.iliveHistoryBarrageDeleteSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeleteMsgRequest extends MessageNano {
   private static volatile DeleteMsgRequest[] _emptyArray;
   public long anchorUid;
   /**
    * Written as protobuf int32 field 5; see writeTo for how negative values are encoded.
    */
   public int deleteType;
   public String msgId;
   public long roomId;
   public long senderUid;

   public DeleteMsgRequest() {
      this.clear();
   }

   public static DeleteMsgRequest[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new DeleteMsgRequest[0];
            }
         }
      }

      return _emptyArray;
   }

   public static DeleteMsgRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeleteMsgRequest(), data);
   }

   public static DeleteMsgRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new DeleteMsgRequest()).mergeFrom(input);
   }

   /**
    * msgId starts as "" rather than null. writeTo and computeSerializedSize call msgId.equals(""),
    * so msgId must not be null when they run.
    */
   public DeleteMsgRequest clear() {
      this.anchorUid = 0L;
      this.roomId = 0L;
      this.msgId = "";
      this.senderUid = 0L;
      this.deleteType = 0;
      this.cachedSize = -1;
      return this;
   }

   /**
    * Writes fields in field-number order, 1 to 5; a message left as cleared writes only inherited
    * data.
    */
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.anchorUid != 0L) {
         output.writeUInt64(1, this.anchorUid);
      }

      if (this.roomId != 0L) {
         output.writeUInt64(2, this.roomId);
      }

      if (!this.msgId.equals("")) {
         output.writeString(3, this.msgId);
      }

      if (this.senderUid != 0L) {
         output.writeUInt64(4, this.senderUid);
      }

      // In protobuf int32 encoding, a negative deleteType is sign-extended and takes ten bytes.
      if (this.deleteType != 0) {
         output.writeInt32(5, this.deleteType);
      }

      super.writeTo(output);
   }

   /**
    * Keeps the same default checks as writeTo; a change to one must be matched in the other, or
    * the cached size and the written bytes will differ.
    */
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.anchorUid != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(1, this.anchorUid);
      }

      if (this.roomId != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomId);
      }

      if (!this.msgId.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.msgId);
      }

      if (this.senderUid != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(4, this.senderUid);
      }

      if (this.deleteType != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(5, this.deleteType);
      }

      return size;
   }

   /**
    * Tag values: 8 is field 1 varint, 16 is field 2, 26 is field 3 length-delimited, 32 is field
    * 4, 40 is field 5. A field seen twice keeps its later value.
    */
   public DeleteMsgRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.anchorUid = input.readUInt64();
            break;
         case 16:
            this.roomId = input.readUInt64();
            break;
         case 26:
            this.msgId = input.readString();
            break;
         case 32:
            this.senderUid = input.readUInt64();
            break;
         case 40:
            this.deleteType = input.readInt32();
            break;
         // Unknown tags are skipped. A false return from parseUnknownField, such as on an
         // end-group tag, ends parsing.
         default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }
}
