/*
 * Defines a protobuf nano message with two uint64 scalars, a repeated uint64 list and a repeated
 * string list. clear() puts every field back to its default, and the constructor calls it.
 * writeTo() emits only non-default fields, in field-number order, and computeSerializedSize() adds
 * up exactly the bytes writeTo() produces. mergeFrom() reads tags until the input ends: scalars
 * take the last value seen, and repeated values are appended to whatever the arrays already hold.
 * clear() sets the inherited cachedSize to -1, which marks the size as not yet computed.
 */
package com.tencent.trpcprotocol.ilive.iliveHistoryBarrageDeleteSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeleteMsg extends MessageNano {
   /**
    * Shared zero-length array, created on first use by emptyArray() and returned on every later
    * call.
    */
   private static volatile DeleteMsg[] _emptyArray;
   public String[] msgIdList;
   public long uniqueIdMsg;
   public long uniqueIdUser;
   public long[] uidList;

   public DeleteMsg() {
      this.clear();
   }

   /**
    * Uses double-checked locking on InternalNano.LAZY_INIT_LOCK; the volatile field makes the
    * array written by one thread visible to threads that skip the lock.
    */
   public static DeleteMsg[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new DeleteMsg[0];
            }
         }
      }

      return _emptyArray;
   }

   public static DeleteMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeleteMsg(), data);
   }

   public static DeleteMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new DeleteMsg()).mergeFrom(input);
   }

   /**
    * Uses the shared empty arrays rather than null, so writeTo and computeSerializedSize see
    * length 0 and skip the repeated fields.
    */
   public DeleteMsg clear() {
      this.uniqueIdUser = 0L;
      this.uidList = WireFormatNano.EMPTY_LONG_ARRAY;
      this.uniqueIdMsg = 0L;
      this.msgIdList = WireFormatNano.EMPTY_STRING_ARRAY;
      this.cachedSize = -1;
      return this;
   }

   /**
    * Each uidList element gets its own tag (unpacked form). Null entries in msgIdList are skipped,
    * not written as empty strings.
    */
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.uniqueIdUser != 0L) {
         output.writeUInt64(1, this.uniqueIdUser);
      }

      int i;
      if (this.uidList != null && this.uidList.length > 0) {
         for(i = 0; i < this.uidList.length; ++i) {
            output.writeUInt64(2, this.uidList[i]);
         }
      }

      if (this.uniqueIdMsg != 0L) {
         output.writeUInt64(3, this.uniqueIdMsg);
      }

      if (this.msgIdList != null && this.msgIdList.length > 0) {
         for(i = 0; i < this.msgIdList.length; ++i) {
            String element = this.msgIdList[i];
            if (element != null) {
               output.writeString(4, element);
            }
         }
      }

      super.writeTo(output);
   }

   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.uniqueIdUser != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uniqueIdUser);
      }

      int dataSize;
      if (this.uidList != null && this.uidList.length > 0) {
         dataSize = 0;

         for(int i = 0; i < this.uidList.length; ++i) {
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.uidList[i]);
         }

         // Tag 16 (field 2, varint) fits in one byte, so each element adds one tag byte. Example:
         // {5, 300} gives 1 + 2 data bytes + 2 tag bytes = 5.
         size = size + dataSize + 1 * this.uidList.length;
      }

      if (this.uniqueIdMsg != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uniqueIdMsg);
      }

      if (this.msgIdList != null && this.msgIdList.length > 0) {
         dataSize = 0;
         int dataCount = 0;

         for(int i = 0; i < this.msgIdList.length; ++i) {
            String element = this.msgIdList[i];
            if (element != null) {
               ++dataCount;
               dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
         }

         // Counts only non-null strings, so the tag bytes match what writeTo skips; tag 34 is also
         // one byte.
         size = size + dataSize + 1 * dataCount;
      }

      return size;
   }

   /**
    * Tags are field number << 3 | wire type. A repeated field is accepted in both unpacked and
    * packed form.
    */
   public DeleteMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.uniqueIdUser = input.readUInt64();
            break;
         // getRepeatedFieldArrayLength counts the run of consecutive tag-16 entries ahead, then
         // rewinds. The loop consumes the tag after every value except the last, so the outer
         // readTag sees the next field. Example: 2 existing + 3 incoming gives length 5, filled
         // from index 2.
         case 16: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            long[] array = this.uidList;
            int i = array == null ? 0 : array.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
               System.arraycopy(array, 0, newArray, 0, i);
            }

            for(; i < newArray.length - 1; ++i) {
               newArray[i] = input.readUInt64();
               input.readTag();
            }

            newArray[i] = input.readUInt64();
            this.uidList = newArray;
            break;
         }
         // Packed form (field 2, length-delimited). The first pass counts the varints inside the
         // pushed limit, then rewinds to read them into the enlarged array. popLimit restores the
         // enclosing limit.
         case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int pos = input.getPosition();

            while(input.getBytesUntilLimit() > 0) {
               input.readUInt64();
               ++arrayLength;
            }

            input.rewindToPosition(pos);
            long[] it = this.uidList;
            int i = it == null ? 0 : it.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
               System.arraycopy(it, 0, newArray, 0, i);
            }

            while(i < newArray.length) {
               newArray[i] = input.readUInt64();
               ++i;
            }

            this.uidList = newArray;
            input.popLimit(limit);
            break;
         }
         case 24:
            this.uniqueIdMsg = input.readUInt64();
            break;
         // Same append scheme as case 16, for strings on tag 34.
         case 34: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            String[] array = this.msgIdList;
            int i = array == null ? 0 : array.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
               System.arraycopy(array, 0, newArray, 0, i);
            }

            for(; i < newArray.length - 1; ++i) {
               newArray[i] = input.readString();
               input.readTag();
            }

            newArray[i] = input.readString();
            this.msgIdList = newArray;
            break;
         }
         // Skips unknown fields. Parsing stops when parseUnknownField returns false, such as on an
         // end-group tag.
         default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }
}
