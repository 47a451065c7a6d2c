/*
 * Encodes and decodes a response holding an unsigned 32-bit isSuper value at field 1 and a
 * repeated Menu submessage list at field 2. mergeFrom appends decoded menus to the array already
 * present rather than replacing it, so merging twice into one instance collects the entries of
 * both inputs; clear is what empties it. computeSerializedSize and writeTo walk the array in the
 * same order with the same null check, which keeps the computed size equal to the bytes actually
 * written.
 */
package com.tencent.superuser.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class iLiveSuperUserRsp extends MessageNano {
   private static volatile iLiveSuperUserRsp[] _emptyArray;
   public int isSuper;
   public Menu[] menu;

   public iLiveSuperUserRsp() {
      this.clear();
   }

   public static iLiveSuperUserRsp[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new iLiveSuperUserRsp[0];
            }
         }
      }

      return _emptyArray;
   }

   public static iLiveSuperUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new iLiveSuperUserRsp(), data);
   }

   public iLiveSuperUserRsp clear() {
      this.isSuper = 0;
      // Starts the list from Menu.emptyArray() so the field is non-null and mergeFrom's append
      // path has a valid array to copy from.
      this.menu = Menu.emptyArray();
      this.cachedSize = -1;
      return this;
   }

   @Override
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      int isSuper = this.isSuper;
      if (isSuper != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(1, isSuper);
      }

      Menu[] menus = this.menu;
      if (menus != null && menus.length > 0) {
         int i = 0;

         while(true) {
            menus = this.menu;
            if (i >= menus.length) {
               break;
            }

            Menu item = menus[i];
            // Null slots are skipped here and again in writeTo, so they are dropped from the
            // output instead of failing, and the size stays consistent with what is written.
            if (item != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            }

            ++i;
         }
      }

      return size;
   }

   public static iLiveSuperUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new iLiveSuperUserRsp().mergeFrom(input);
   }

   @Override
   public iLiveSuperUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag != 0) {
            // Tag 8 is field 1 as a varint; tag 18 is field 2 as a length-delimited submessage (2
            // << 3 | 2).
            if (tag != 8) {
               if (tag != 18) {
                  if (WireFormatNano.parseUnknownField(input, tag)) {
                     continue;
                  }

                  return this;
               }

               // getRepeatedFieldArrayLength counts how many consecutive field-2 tags start at
               // this point and rewinds, so the new array can be sized once for the whole run.
               int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
               Menu[] current = this.menu;
               int index;
               if (current == null) {
                  index = 0;
               } else {
                  index = current.length;
               }

               // With 2 menus already held and a run of 3 on the wire, merged has 5 slots: the old
               // two are copied to indices 0 and 1, and the new ones fill indices 2 to 4.
               Menu[] merged = new Menu[length + index];
               if (index != 0) {
                  System.arraycopy(current, 0, merged, 0, index);
               }

               // Every element except the last is followed by a readTag that consumes the next
               // field-2 tag already counted above; the last is read without one, so the outer
               // loop reads whatever tag follows the run.
               while(index < merged.length - 1) {
                  Menu item = new Menu();
                  merged[index] = item;
                  input.readMessage(item);
                  input.readTag();
                  ++index;
               }

               Menu last = new Menu();
               merged[index] = last;
               input.readMessage(last);
               this.menu = merged;
               continue;
            }

            this.isSuper = input.readUInt32();
            continue;
         }

         return this;
      }
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      int isSuper = this.isSuper;
      if (isSuper != 0) {
         output.writeUInt32(1, isSuper);
      }

      Menu[] menus = this.menu;
      if (menus != null && menus.length > 0) {
         int i = 0;

         while(true) {
            menus = this.menu;
            if (i >= menus.length) {
               break;
            }

            Menu item = menus[i];
            if (item != null) {
               output.writeMessage(2, item);
            }

            ++i;
         }
      }

      super.writeTo(output);
   }
}
