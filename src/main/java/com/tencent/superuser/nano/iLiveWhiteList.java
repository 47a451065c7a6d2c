/*
 * Encodes and decodes a message whose only field is a repeated unsigned 64-bit uin list at field
 * number 1. mergeFrom accepts two wire forms: one tagged varint per value (tag 8), or a packed
 * length-delimited block (tag 10). In both forms it appends to the values already held. writeTo
 * always emits the unpacked form, one tag per value, and computeSerializedSize counts exactly that
 * layout.
 */
package com.tencent.superuser.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class iLiveWhiteList extends MessageNano {
   private static volatile iLiveWhiteList[] _emptyArray;
   public long[] uin;

   public iLiveWhiteList() {
      this.clear();
   }

   public static iLiveWhiteList[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new iLiveWhiteList[0];
            }
         }
      }

      return _emptyArray;
   }

   public static iLiveWhiteList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new iLiveWhiteList(), data);
   }

   public iLiveWhiteList clear() {
      // Shared empty long array from the library, so uin is non-null after clear and the append
      // paths in mergeFrom can copy from it.
      this.uin = WireFormatNano.EMPTY_LONG_ARRAY;
      this.cachedSize = -1;
      return this;
   }

   @Override
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      long[] uins = this.uin;
      if (uins != null && uins.length > 0) {
         int i = 0;

         int dataSize;
         for(dataSize = 0; i < this.uin.length; ++i) {
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uins[i]);
         }

         // Each value carries its own tag, and tag 8 fits in one byte, so the tag cost equals the
         // element count. For {1, 300} the data takes 1 + 2 bytes and the tags 2, for 5 bytes in
         // all.
         size += dataSize + uins.length * 1;
      }

      return size;
   }

   public static iLiveWhiteList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new iLiveWhiteList().mergeFrom(input);
   }

   @Override
   public iLiveWhiteList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            long[] current;
            int index;
            if (tag != 8) {
               if (tag != 10) {
                  if (WireFormatNano.parseUnknownField(input, tag)) {
                     continue;
                  }

                  return this;
               }

               // packed encoding: count the values first, then rewind and read them
               int limit = input.pushLimit(input.readRawVarint32());
               int position = input.getPosition();

               int count;
               // The limit pushed above makes getBytesUntilLimit reach zero at the end of the
               // packed block, so the count covers only this field's bytes.
               for(count = 0; input.getBytesUntilLimit() > 0; ++count) {
                  input.readUInt64();
               }

               input.rewindToPosition(position);
               current = this.uin;
               if (current == null) {
                  index = 0;
               } else {
                  index = current.length;
               }

               // With 2 values already held and a packed block of 3, merged has 5 slots; the old
               // values stay at indices 0 and 1, and the new ones fill indices 2 to 4.
               long[] merged = new long[count + index];
               if (index != 0) {
                  System.arraycopy(current, 0, merged, 0, index);
               }

               while(index < merged.length) {
                  merged[index] = input.readUInt64();
                  ++index;
               }

               this.uin = merged;
               // Restores the outer limit only after every packed value has been read, so parsing
               // of the rest of the message can continue beyond the block.
               input.popLimit(limit);
               continue;
            }

            // Unpacked run: counts the consecutive tag-8 entries starting here and rewinds, so the
            // array is grown once for the whole run.
            int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            current = this.uin;
            if (current == null) {
               index = 0;
            } else {
               index = current.length;
            }

            long[] merged = new long[length + index];
            if (index != 0) {
               System.arraycopy(current, 0, merged, 0, index);
            }

            // Every value except the last is followed by a readTag that consumes the next tag-8
            // already counted; the final value leaves the following tag for the outer loop.
            while(index < merged.length - 1) {
               merged[index] = input.readUInt64();
               input.readTag();
               ++index;
            }

            merged[index] = input.readUInt64();
            this.uin = merged;
            continue;
         }

         return this;
      }
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      long[] uins = this.uin;
      if (uins != null && uins.length > 0) {
         int i = 0;

         while(true) {
            uins = this.uin;
            if (i >= uins.length) {
               break;
            }

            // Values are written unpacked, with a tag before each one, even when they were read
            // from a packed block.
            output.writeUInt64(1, uins[i]);
            ++i;
         }
      }

      super.writeTo(output);
   }
}
