/*
 * Holds one gift's configuration as a protobuf nano message and converts it to and from the
 * protobuf wire format. clear puts every field at its default. computeSerializedSize and writeTo
 * walk the fields in the same ascending field-number order and skip any field still at its
 * default. mergeFrom reads tags until the input ends, filling scalar fields, merging nested
 * messages and appending to the two repeated arrays. The parseFrom helpers build a fresh instance
 * and hand it to mergeFrom; instances are mutable and unsynchronized apart from the shared
 * empty-array cache.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each public field is one numbered protobuf field, the number being the one passed to its compute
 * and write calls, from giftId as field 1 up to packageGiftInfo as field 46.
 */
public final class GiftInfoInfo extends MessageNano {
   /**
    * Zero-length array handed out by emptyArray; volatile so a thread that sees it non-null also
    * sees a fully built array.
    */
   private static volatile GiftInfoInfo[] _emptyArray;
   public String activeIcon;
   public String apngUrl;
   public int beginTs;
   public int belong;
   public String bigIcon;
   public GiftNewEffect[] clickEffectList;
   public String comment;
   public int defaultNum;
   public String diplayWord;
   public String displayConfig;
   /**
    * Booleans are omitted when false and cost three bytes when true: a two-byte tag, since field
    * 25 gives tag 200, plus one value byte.
    */
   public boolean displayGiftName;
   public boolean displayIcon;
   public int displayType;
   public String effectId;
   public int effectType;
   public int endTs;
   public int fansLevel;
   public int friendScence;
   public String giftComment;
   public GiftDesc giftDesc;
   public GiftEffect giftEffectList;
   /**
    * Read and written as unsigned 32-bit; values above Integer.MAX_VALUE appear here as negative
    * ints, as for every field read with readUInt32.
    */
   public int giftId;
   public String giftName;
   /**
    * Unsigned 64-bit on the wire, so values at or above 2^63 appear here as negative longs.
    */
   public long giftScene;
   public int giftType;
   public int giftUsage;
   public int hideGiftType;
   public int isLocked;
   public String middleIcon;
   public int minVersion;
   /**
    * Repeated field 40, handled the same way as clickEffectList.
    */
   public TransMsg[] multiTransMsg;
   public GiftNewEffect newEffectList;
   public int nobelType;
   public int originalPrice;
   public PackageGiftExtInfo packageGiftInfo;
   public int price;
   /**
    * Field 39, the only integer field encoded as signed int32; mergeFrom stores only values 0 to 4
    * into it.
    */
   public int priceUnit;
   public int priority;
   public String resourcePack;
   public String smallIcon;
   public SpecialNumber specialNumList;
   public int speed;
   public int style;
   public String tagUrl;
   public int timestamp;
   public int visible;

   /**
    * Starts from clear's defaults, so strings begin non-null and repeated fields empty, which the
    * size and write methods depend on.
    */
   public GiftInfoInfo() {
      this.clear();
   }

   /**
    * Double-checked locking on the library-wide lock: the outer check avoids locking once the
    * array exists, the inner one stops two threads that both saw null from each building one.
    * Sharing one instance is harmless because a zero-length array has no contents to change.
    */
   public static GiftInfoInfo[] emptyArray() {
      if (_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
               _emptyArray = new GiftInfoInfo[0];
            }
         }
      }

      return _emptyArray;
   }

   /**
    * Parses a complete serialized message from the array into a new instance; malformed bytes
    * raise InvalidProtocolBufferNanoException.
    */
   public static GiftInfoInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GiftInfoInfo(), data);
   }

   /**
    * Reads from the stream's current position until mergeFrom stops at tag 0 or an end-group tag.
    */
   public static GiftInfoInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GiftInfoInfo().mergeFrom(input);
   }

   /**
    * Resets every field to its protobuf default, nested messages to null and repeated fields to
    * empty arrays, and returns this for chaining. An instance reused for another parse needs this
    * call first, because mergeFrom keeps whatever the input does not overwrite.
    */
   public GiftInfoInfo clear() {
      this.giftId = 0;
      this.giftName = "";
      this.price = 0;
      this.displayType = 0;
      this.timestamp = 0;
      this.giftType = 0;
      this.defaultNum = 0;
      this.priority = 0;
      this.smallIcon = "";
      this.bigIcon = "";
      this.comment = "";
      this.giftEffectList = null;
      this.specialNumList = null;
      this.resourcePack = "";
      this.style = 0;
      this.speed = 0;
      this.effectId = "";
      this.apngUrl = "";
      this.newEffectList = null;
      this.activeIcon = "";
      this.nobelType = 0;
      this.effectType = 0;
      this.giftScene = 0L;
      this.giftComment = "";
      this.displayIcon = false;
      this.displayGiftName = false;
      this.diplayWord = "";
      this.middleIcon = "";
      this.hideGiftType = 0;
      this.belong = 0;
      this.beginTs = 0;
      this.endTs = 0;
      // Shared empty arrays, so the element loops in computeSerializedSize and writeTo have
      // nothing to emit.
      this.clickEffectList = GiftNewEffect.emptyArray();
      this.isLocked = 0;
      this.friendScence = 0;
      this.visible = 0;
      this.displayConfig = "";
      this.giftUsage = 0;
      this.priceUnit = 0;
      this.multiTransMsg = TransMsg.emptyArray();
      this.minVersion = 0;
      this.originalPrice = 0;
      this.tagUrl = "";
      this.giftDesc = null;
      this.fansLevel = 0;
      this.packageGiftInfo = null;
      // -1 marks the cached serialized size as not yet computed, since the values it was based on
      // have just changed.
      this.cachedSize = -1;
      return this;
   }

   /**
    * Sums the encoded length of every field writeTo will emit, using the same default checks in
    * the same order. Sizing a nested message also records that message's size, which writeTo later
    * writes as its length prefix, so this method and writeTo must stay in step field for field or
    * the output will not parse. The string checks call equals on each field, so no string field
    * may be null here.
    */
   @Override
   public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      int value = this.giftId;
      if (value != 0) {
         // Each compute call counts the tag bytes plus the value bytes; giftId 150, for example,
         // costs one tag byte plus a two-byte varint, three bytes in all.
         size += CodedOutputByteBufferNano.computeUInt32Size(1, value);
      }

      // An empty string is the default and is left off the wire; a decoder then keeps its own
      // default for the field.
      if (!this.giftName.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.giftName);
      }

      value = this.price;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(3, value);
      }

      value = this.displayType;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(4, value);
      }

      value = this.timestamp;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(5, value);
      }

      value = this.giftType;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(6, value);
      }

      value = this.defaultNum;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(7, value);
      }

      value = this.priority;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(8, value);
      }

      if (!this.smallIcon.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(9, this.smallIcon);
      }

      if (!this.bigIcon.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(10, this.bigIcon);
      }

      if (!this.comment.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(11, this.comment);
      }

      // Nested messages are counted whenever non-null, even if everything inside them is default;
      // an empty giftEffectList still costs two bytes, tag 98 and a zero length.
      GiftEffect giftEffect = this.giftEffectList;
      if (giftEffect != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(12, giftEffect);
      }

      SpecialNumber specialNumber = this.specialNumList;
      if (specialNumber != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(13, specialNumber);
      }

      if (!this.resourcePack.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(14, this.resourcePack);
      }

      value = this.style;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(15, value);
      }

      value = this.speed;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(16, value);
      }

      if (!this.effectId.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(17, this.effectId);
      }

      if (!this.apngUrl.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(18, this.apngUrl);
      }

      GiftNewEffect newEffect = this.newEffectList;
      if (newEffect != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(19, newEffect);
      }

      if (!this.activeIcon.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(20, this.activeIcon);
      }

      value = this.nobelType;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(21, value);
      }

      value = this.effectType;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(22, value);
      }

      // A negative long is sized as a ten-byte varint because it is treated as unsigned.
      long scene = this.giftScene;
      if (scene != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(23, scene);
      }

      if (!this.giftComment.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(24, this.giftComment);
      }

      boolean flag = this.displayIcon;
      if (flag) {
         size += CodedOutputByteBufferNano.computeBoolSize(25, flag);
      }

      flag = this.displayGiftName;
      if (flag) {
         size += CodedOutputByteBufferNano.computeBoolSize(26, flag);
      }

      if (!this.diplayWord.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(27, this.diplayWord);
      }

      if (!this.middleIcon.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(28, this.middleIcon);
      }

      value = this.hideGiftType;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(29, value);
      }

      value = this.belong;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(30, value);
      }

      value = this.beginTs;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(31, value);
      }

      value = this.endTs;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(32, value);
      }

      // Each non-null element is sized as its own field-33 record with its own tag; null elements
      // are skipped here and in writeTo, so they disappear after a round trip.
      GiftNewEffect[] clickEffects = this.clickEffectList;
      if (clickEffects != null && clickEffects.length > 0) {
         int index = 0;

         while(true) {
            clickEffects = this.clickEffectList;
            if (index >= clickEffects.length) {
               break;
            }

            GiftNewEffect effect = clickEffects[index];
            if (effect != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(33, effect);
            }

            ++index;
         }
      }

      value = this.isLocked;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(34, value);
      }

      value = this.friendScence;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(35, value);
      }

      value = this.visible;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(36, value);
      }

      if (!this.displayConfig.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(37, this.displayConfig);
      }

      value = this.giftUsage;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(38, value);
      }

      // Signed encoding: a negative value here would cost a ten-byte varint, which the unsigned
      // fields never do.
      value = this.priceUnit;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(39, value);
      }

      // Same per-element rule as the click effects, for field 40.
      TransMsg[] transMsgs = this.multiTransMsg;
      if (transMsgs != null && transMsgs.length > 0) {
         int index = 0;

         while(true) {
            transMsgs = this.multiTransMsg;
            if (index >= transMsgs.length) {
               break;
            }

            TransMsg msg = transMsgs[index];
            if (msg != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(40, msg);
            }

            ++index;
         }
      }

      value = this.minVersion;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(41, value);
      }

      value = this.originalPrice;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(42, value);
      }

      if (!this.tagUrl.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(43, this.tagUrl);
      }

      GiftDesc desc = this.giftDesc;
      if (desc != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(44, desc);
      }

      value = this.fansLevel;
      if (value != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(45, value);
      }

      PackageGiftExtInfo packageInfo = this.packageGiftInfo;
      if (packageInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(46, packageInfo);
      }

      return size;
   }

   /**
    * Emits the fields in ascending field-number order, each under the same condition
    * computeSerializedSize uses. Nested messages are prefixed with their cached sizes, so the size
    * pass has to run after the last change to any nested message and before this call;
    * getSerializedSize, which the library's toByteArray calls first, does that.
    */
   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      int value = this.giftId;
      if (value != 0) {
         // Writes the tag, field number times eight plus wire type 0, and then the value as a
         // varint.
         output.writeUInt32(1, value);
      }

      if (!this.giftName.equals("")) {
         output.writeString(2, this.giftName);
      }

      value = this.price;
      if (value != 0) {
         output.writeUInt32(3, value);
      }

      value = this.displayType;
      if (value != 0) {
         output.writeUInt32(4, value);
      }

      value = this.timestamp;
      if (value != 0) {
         output.writeUInt32(5, value);
      }

      value = this.giftType;
      if (value != 0) {
         output.writeUInt32(6, value);
      }

      value = this.defaultNum;
      if (value != 0) {
         output.writeUInt32(7, value);
      }

      value = this.priority;
      if (value != 0) {
         output.writeUInt32(8, value);
      }

      if (!this.smallIcon.equals("")) {
         output.writeString(9, this.smallIcon);
      }

      if (!this.bigIcon.equals("")) {
         output.writeString(10, this.bigIcon);
      }

      if (!this.comment.equals("")) {
         output.writeString(11, this.comment);
      }

      GiftEffect giftEffect = this.giftEffectList;
      if (giftEffect != null) {
         output.writeMessage(12, giftEffect);
      }

      SpecialNumber specialNumber = this.specialNumList;
      if (specialNumber != null) {
         output.writeMessage(13, specialNumber);
      }

      if (!this.resourcePack.equals("")) {
         output.writeString(14, this.resourcePack);
      }

      value = this.style;
      if (value != 0) {
         output.writeUInt32(15, value);
      }

      value = this.speed;
      if (value != 0) {
         output.writeUInt32(16, value);
      }

      if (!this.effectId.equals("")) {
         output.writeString(17, this.effectId);
      }

      if (!this.apngUrl.equals("")) {
         output.writeString(18, this.apngUrl);
      }

      GiftNewEffect newEffect = this.newEffectList;
      if (newEffect != null) {
         output.writeMessage(19, newEffect);
      }

      if (!this.activeIcon.equals("")) {
         output.writeString(20, this.activeIcon);
      }

      value = this.nobelType;
      if (value != 0) {
         output.writeUInt32(21, value);
      }

      value = this.effectType;
      if (value != 0) {
         output.writeUInt32(22, value);
      }

      long scene = this.giftScene;
      if (scene != 0L) {
         output.writeUInt64(23, scene);
      }

      if (!this.giftComment.equals("")) {
         output.writeString(24, this.giftComment);
      }

      boolean flag = this.displayIcon;
      if (flag) {
         output.writeBool(25, flag);
      }

      flag = this.displayGiftName;
      if (flag) {
         output.writeBool(26, flag);
      }

      if (!this.diplayWord.equals("")) {
         output.writeString(27, this.diplayWord);
      }

      if (!this.middleIcon.equals("")) {
         output.writeString(28, this.middleIcon);
      }

      value = this.hideGiftType;
      if (value != 0) {
         output.writeUInt32(29, value);
      }

      value = this.belong;
      if (value != 0) {
         output.writeUInt32(30, value);
      }

      value = this.beginTs;
      if (value != 0) {
         output.writeUInt32(31, value);
      }

      value = this.endTs;
      if (value != 0) {
         output.writeUInt32(32, value);
      }

      // Each element goes out as a separate field-33 record rather than a packed block, which is
      // the layout case 266 in mergeFrom reads.
      GiftNewEffect[] clickEffects = this.clickEffectList;
      if (clickEffects != null && clickEffects.length > 0) {
         int index = 0;

         while(true) {
            clickEffects = this.clickEffectList;
            if (index >= clickEffects.length) {
               break;
            }

            GiftNewEffect effect = clickEffects[index];
            if (effect != null) {
               output.writeMessage(33, effect);
            }

            ++index;
         }
      }

      value = this.isLocked;
      if (value != 0) {
         output.writeUInt32(34, value);
      }

      value = this.friendScence;
      if (value != 0) {
         output.writeUInt32(35, value);
      }

      value = this.visible;
      if (value != 0) {
         output.writeUInt32(36, value);
      }

      if (!this.displayConfig.equals("")) {
         output.writeString(37, this.displayConfig);
      }

      value = this.giftUsage;
      if (value != 0) {
         output.writeUInt32(38, value);
      }

      // Signed write matching computeInt32Size above; changing one without the other breaks the
      // agreement between the sizes and the bytes written.
      value = this.priceUnit;
      if (value != 0) {
         output.writeInt32(39, value);
      }

      TransMsg[] transMsgs = this.multiTransMsg;
      if (transMsgs != null && transMsgs.length > 0) {
         int index = 0;

         while(true) {
            transMsgs = this.multiTransMsg;
            if (index >= transMsgs.length) {
               break;
            }

            TransMsg msg = transMsgs[index];
            if (msg != null) {
               output.writeMessage(40, msg);
            }

            ++index;
         }
      }

      value = this.minVersion;
      if (value != 0) {
         output.writeUInt32(41, value);
      }

      value = this.originalPrice;
      if (value != 0) {
         output.writeUInt32(42, value);
      }

      if (!this.tagUrl.equals("")) {
         output.writeString(43, this.tagUrl);
      }

      GiftDesc desc = this.giftDesc;
      if (desc != null) {
         output.writeMessage(44, desc);
      }

      value = this.fansLevel;
      if (value != 0) {
         output.writeUInt32(45, value);
      }

      PackageGiftExtInfo packageInfo = this.packageGiftInfo;
      if (packageInfo != null) {
         output.writeMessage(46, packageInfo);
      }

      // Adds whatever the base class writes after the known fields.
      super.writeTo(output);
   }

   /**
    * Reads tag after tag and dispatches on the raw tag value, which is the field number times
    * eight plus the wire type: case 8 is field 1 as a varint (1×8+0), case 18 is field 2
    * length-delimited (2×8+2). Scalars and strings take the last value seen, nested messages merge
    * into any existing instance and repeated fields append. Fields absent from the input keep
    * their current values, so parsing into a reused object without clear mixes old and new data.
    */
   @Override
   public GiftInfoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
            // readTag returns 0 at the end of the input, which ends the message.
            case 0:
               return this;
            case 8:
               this.giftId = input.readUInt32();
               continue;
            case 18:
               this.giftName = input.readString();
               continue;
            case 24:
               this.price = input.readUInt32();
               continue;
            case 32:
               this.displayType = input.readUInt32();
               continue;
            case 40:
               this.timestamp = input.readUInt32();
               continue;
            case 48:
               this.giftType = input.readUInt32();
               continue;
            case 56:
               this.defaultNum = input.readUInt32();
               continue;
            case 64:
               this.priority = input.readUInt32();
               continue;
            case 74:
               this.smallIcon = input.readString();
               continue;
            case 82:
               this.bigIcon = input.readString();
               continue;
            case 90:
               this.comment = input.readString();
               continue;
            case 98:
               // An existing nested message is merged into rather than replaced, so two
               // occurrences of field 12 in the input combine into one object.
               if (this.giftEffectList == null) {
                  this.giftEffectList = new GiftEffect();
               }

               input.readMessage(this.giftEffectList);
               continue;
            case 106:
               if (this.specialNumList == null) {
                  this.specialNumList = new SpecialNumber();
               }

               input.readMessage(this.specialNumList);
               continue;
            case 114:
               this.resourcePack = input.readString();
               continue;
            case 120:
               this.style = input.readUInt32();
               continue;
            // Field 16 is the first whose tag, 128, needs two varint bytes.
            case 128:
               this.speed = input.readUInt32();
               continue;
            case 138:
               this.effectId = input.readString();
               continue;
            case 146:
               this.apngUrl = input.readString();
               continue;
            case 154:
               if (this.newEffectList == null) {
                  this.newEffectList = new GiftNewEffect();
               }

               input.readMessage(this.newEffectList);
               continue;
            case 162:
               this.activeIcon = input.readString();
               continue;
            case 168:
               this.nobelType = input.readUInt32();
               continue;
            case 176:
               this.effectType = input.readUInt32();
               continue;
            case 184:
               this.giftScene = input.readUInt64();
               continue;
            case 194:
               this.giftComment = input.readString();
               continue;
            case 200:
               this.displayIcon = input.readBool();
               continue;
            case 208:
               this.displayGiftName = input.readBool();
               continue;
            case 218:
               this.diplayWord = input.readString();
               continue;
            case 226:
               this.middleIcon = input.readString();
               continue;
            case 232:
               this.hideGiftType = input.readUInt32();
               continue;
            case 240:
               this.belong = input.readUInt32();
               continue;
            case 248:
               this.beginTs = input.readUInt32();
               continue;
            case 256:
               this.endTs = input.readUInt32();
               continue;
            case 266: {
               // getRepeatedFieldArrayLength counts the run of consecutive tag-266 records
               // starting at the current one and then rewinds, so the whole run fits one array
               // resize instead of growing once per element.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 266);
               GiftNewEffect[] clickEffects = this.clickEffectList;
               int index;
               if (clickEffects == null) {
                  index = 0;
               } else {
                  index = clickEffects.length;
               }

               // New entries go after the existing ones; with 2 existing effects and a run of 3,
               // newLength is 5, slots 0 and 1 are copied and slots 2 to 4 come from the input.
               int newLength = arrayLength + index;
               GiftNewEffect[] effects = new GiftNewEffect[newLength];
               if (index != 0) {
                  System.arraycopy(clickEffects, 0, effects, 0, index);
               }

               // Every element but the last is followed by readTag, which consumes the next
               // element's 266 tag; in the example this reads slots 2 and 3 along with the tags
               // after them.
               for(; index < newLength - 1; ++index) {
                  effects[index] = new GiftNewEffect();
                  input.readMessage(effects[index]);
                  input.readTag();
               }

               // The last element is read without consuming the tag after it, so the outer loop's
               // readTag sees the first tag past the run.
               effects[index] = new GiftNewEffect();
               input.readMessage(effects[index]);
               this.clickEffectList = effects;
               continue;
            }
            case 272:
               this.isLocked = input.readUInt32();
               continue;
            case 280:
               this.friendScence = input.readUInt32();
               continue;
            case 288:
               this.visible = input.readUInt32();
               continue;
            case 298:
               this.displayConfig = input.readString();
               continue;
            case 304:
               this.giftUsage = input.readUInt32();
               continue;
            // Field 39 as a varint, tag 39×8 = 312.
            case 312: {
               // only known price unit values 0..4 are accepted
               int unit = input.readInt32();
               // An out-of-range value is read and then dropped: priceUnit keeps its previous
               // value and the number is stored nowhere, so a later writeTo will not contain it.
               if (unit != 0 && unit != 1 && unit != 2 && unit != 3 && unit != 4) {
                  continue;
               }

               this.priceUnit = unit;
               continue;
            }
            // Field 40 for multiTransMsg, parsed exactly like the click-effect run in case 266.
            case 322: {
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 322);
               TransMsg[] transMsgs = this.multiTransMsg;
               int index;
               if (transMsgs == null) {
                  index = 0;
               } else {
                  index = transMsgs.length;
               }

               int newLength = arrayLength + index;
               TransMsg[] msgs = new TransMsg[newLength];
               if (index != 0) {
                  System.arraycopy(transMsgs, 0, msgs, 0, index);
               }

               for(; index < newLength - 1; ++index) {
                  msgs[index] = new TransMsg();
                  input.readMessage(msgs[index]);
                  input.readTag();
               }

               msgs[index] = new TransMsg();
               input.readMessage(msgs[index]);
               this.multiTransMsg = msgs;
               continue;
            }
            case 328:
               this.minVersion = input.readUInt32();
               continue;
            case 336:
               this.originalPrice = input.readUInt32();
               continue;
            case 346:
               this.tagUrl = input.readString();
               continue;
            case 354:
               if (this.giftDesc == null) {
                  this.giftDesc = new GiftDesc();
               }

               input.readMessage(this.giftDesc);
               continue;
            case 360:
               this.fansLevel = input.readUInt32();
               continue;
            // Field 46 length-delimited, 46×8+2 = 370, the largest known tag.
            case 370:
               if (this.packageGiftInfo == null) {
                  this.packageGiftInfo = new PackageGiftExtInfo();
               }

               input.readMessage(this.packageGiftInfo);
               continue;
            // Any other tag is an unknown field or a known field with an unexpected wire type,
            // such as field 1 arriving as tag 10. parseUnknownField skips its bytes without
            // storing them, so the data is lost on re-serializing, and it returns false on an
            // end-group tag, which ends this message.
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
               continue;
         }
      }
   }
}
