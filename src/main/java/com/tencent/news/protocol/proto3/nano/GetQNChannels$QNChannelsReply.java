/*
 * Holds a protobuf-nano reply message and converts it to and from the protobuf wire format. Its
 * fields are an int32 status, two version numbers, a list of channel strings, 24 nested channel
 * groups, repeated city and rule messages, two string-to-string maps and an error-tips message.
 * Parsing runs through mergeFieldsFrom, which both parseFrom overloads and mergeFrom reach.
 * Encoding is computeSerializedSize plus writeTo, which must visit the same fields in the same
 * ascending field-number order under the same non-default conditions. The constructor runs clear
 * to set defaults. Every public method first asks a patch redirector for a replacement and, when
 * one is registered, returns its result instead of running the body.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;
import java.util.Map;

public final class GetQNChannels$QNChannelsReply extends MessageNano {
   /**
    * Shared zero-length array, created on first use; volatile so the double-checked locking in
    * emptyArray never hands out a half-built reference.
    */
   private static volatile GetQNChannels$QNChannelsReply[] _emptyArray;
   /**
    * Field 16, written as an unsigned varint, and only when non-zero.
    */
   public int adcode;
   public GetQNChannels$ChannelGroup channelsMenu;
   public GetQNChannels$ChannelGroup cityChannels;
   /**
    * Field 17, a string-to-string map; stays null until the first entry is parsed, and clear sets
    * it back to null.
    */
   public Map<String, String> config;
   /**
    * Field 2001, a string-to-string map handled exactly like config.
    */
   public Map<String, String> debug;
   /**
    * Field 1000; its tag needs two varint bytes on the wire.
    */
   public ResponseCommon$ErrorTips errorTips;
   public GetQNChannels$ChannelGroup leftChannels;
   public GetQNChannels$ChannelGroup leftExt;
   public GetQNChannels$ChannelGroup leftTopChannels;
   public GetQNChannels$ChannelGroup leftTopExt;
   public GetQNChannels$ChannelGroup normalChannels;
   /**
    * Field 33, repeated; null elements are skipped by both size computation and writing.
    */
   public GetQNChannels$OnlineRule[] recommendAction;
   public GetQNChannels$ChannelInfo[] recommendCity;
   /**
    * Field 1, int32; zero is the default and is never written.
    */
   public int ret;
   public GetQNChannels$ChannelGroup rightTop1Ext;
   public GetQNChannels$ChannelGroup rightTop2Ext;
   public GetQNChannels$ChannelGroup rightTopChannels1;
   public GetQNChannels$ChannelGroup rightTopChannels2;
   public GetQNChannels$ChannelGroup tab2;
   public GetQNChannels$ChannelGroup tab3;
   public GetQNChannels$ChannelGroup tab4;
   public GetQNChannels$ChannelGroup tabExt1;
   public GetQNChannels$ChannelGroup tabExt2;
   public GetQNChannels$ChannelGroup tabExt3;
   public GetQNChannels$ChannelGroup tabExt4;
   public GetQNChannels$ChannelGroup tabExt5;
   public GetQNChannels$ChannelGroup tabMiddle;
   public GetQNChannels$ChannelGroup tabTop;
   /**
    * Field 3, repeated string; clear makes it an empty array rather than null, and null elements
    * are dropped on output.
    */
   public String[] userChannels;
   public GetQNChannels$ChannelGroup userChannelsExt;
   public GetQNChannels$ChannelGroup userChannelsInfo;
   /**
    * Field 2, int64, omitted when zero.
    */
   public long version;
   /**
    * Field 29, int64, omitted when zero.
    */
   public long versionExt;
   public GetQNChannels$ChannelGroup wapChannels;

  /**
   * Returns one shared zero-length array so callers needing an empty array of this type never
   * allocate.
   */
  public static GetQNChannels$QNChannelsReply[] emptyArray() {
      // The numeric ids passed here select this method's patch slot; the same pattern opens every
      // method below with its own slot number.
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 1);
      if(redirector != null) {
         return (GetQNChannels$QNChannelsReply[]) redirector.redirect((short) 1);
      }

      // Double-checked locking: the unsynchronised test skips the lock once the array exists, and
      // the second test inside the lock stops two threads from each creating one.
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new GetQNChannels$QNChannelsReply[0];
            }
         }
      }

      return _emptyArray;
  }

   /**
    * Without a redirector the body runs clear, so repeated fields start as empty arrays, message
    * fields as null and cachedSize as -1.
    */
   public GetQNChannels$QNChannelsReply()
  {
      // Hot-patch hook: a registered redirector replaces this method's body.
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 2);
      if(redirector != null) {
         redirector.redirect((short) 2, this);
         return;
      }

      this.clear();
   }

   @Override
   public int
  computeSerializedSize() {
      // Sums the encoded size of every field that writeTo would emit, using the same skip
      // conditions, so the two must be changed together.
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 5);
      if(redirector != null) {
         return (Integer) redirector.redirect((short) 5, this);
      }

      int i = 0;

      // Starts from whatever the base class reports and adds each field present on top.
      int size = super.computeSerializedSize();
      // Default scalars contribute nothing, which matches writeTo leaving them out.
      if(this.ret != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
      }

      if(this.version != 0L) {
         size += CodedOutputByteBufferNano.computeInt64Size(2, this.version);
      }

      // Each non-null string costs its length-prefixed bytes plus a one-byte tag, since field 3
      // with wire type 2 gives tag 26, which fits in one varint byte. Example: ["ab", null, "c"]
      // gives count 2 and dataSize (1+2)+(1+1)=5, adding 7.
      if(this.userChannels != null && this.userChannels.length > 0) {
         int dataSize = 0;
         int count = 0;

         for(int j = 0; j < this.userChannels.length; ++j) {
            String channel = this.userChannels[j];
            if(channel != null) {
               ++count;
               dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(channel);
            }
         }

         size = size + dataSize + count * 1;
      }

      if(this.normalChannels != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(4, this.normalChannels);
      }

      if(this.cityChannels != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(5, this.cityChannels);
      }

      if(this.leftChannels != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(6, this.leftChannels);
      }

      if(this.leftTopChannels != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(7, this.leftTopChannels);
      }

      if(this.rightTopChannels1 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(8, this.rightTopChannels1);
      }

      if(this.rightTopChannels2 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(9, this.rightTopChannels2);
      }

      if(this.tab2 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(11, this.tab2);
      }

      if(this.tab3 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(12, this.tab3);
      }

      if(this.tab4 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(13, this.tab4);
      }

      if(this.tabMiddle != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(14, this.tabMiddle);
      }

      // Repeated messages are not packed, so each non-null element is sized with its own tag and
      // length prefix.
      if(this.recommendCity != null && this.recommendCity.length > 0) {
         for(int j = 0; j < this.recommendCity.length; ++j) {
            GetQNChannels$ChannelInfo info = this.recommendCity[j];
            if(info != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(15, info);
            }
         }
      }

      // computeUInt32Size treats the int as unsigned, so a negative adcode costs 5 bytes rather
      // than the 10 an int32 encoding would use.
      if(this.adcode != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(16, this.adcode);
      }

      if(this.config != null) {
         // Each map entry is sized as a nested message under field 17, with both key and value of
         // type code 9, the string type.
         size += InternalNano.computeMapFieldSize(this.config, 17, 9, 9);
      }

      if(this.userChannelsInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(18, this.userChannelsInfo);
      }

      if(this.tabExt1 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(19, this.tabExt1);
      }

      if(this.tabExt2 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(20, this.tabExt2);
      }

      if(this.tabExt3 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(21, this.tabExt3);
      }

      if(this.tabExt4 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(22, this.tabExt4);
      }

      if(this.tabExt5 != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(23, this.tabExt5);
      }

      if(this.leftExt != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(24, this.leftExt);
      }

      if(this.leftTopExt != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(25, this.leftTopExt);
      }

      if(this.rightTop1Ext != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(26, this.rightTop1Ext);
      }

      if(this.rightTop2Ext != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(27, this.rightTop2Ext);
      }

      if(this.userChannelsExt != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(28, this.userChannelsExt);
      }

      if(this.versionExt != 0L) {
         size += CodedOutputByteBufferNano.computeInt64Size(29, this.versionExt);
      }

      if(this.tabTop != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(30, this.tabTop);
      }

      if(this.wapChannels != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(31, this.wapChannels);
      }

      if(this.channelsMenu != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(32, this.channelsMenu);
      }

      // Same per-element sizing as recommendCity; newSize carries size forward unchanged when an
      // element is null.
      if(this.recommendAction != null && this.recommendAction.length > 0) {
         while(i < this.recommendAction.length) {
            GetQNChannels$OnlineRule rule = this.recommendAction[i];
            int newSize = size;
            if(rule != null) {
               newSize = size + CodedOutputByteBufferNano.computeMessageSize(33, rule);
            }

            ++i;
            size = newSize;
         }
      }

      if(this.errorTips != null) {
         // Field 1000 with wire type 2 gives tag 8002, which needs two varint bytes.
         size += CodedOutputByteBufferNano.computeMessageSize(1000, this.errorTips);
      }

      if(this.debug != null) {
         size += InternalNano.computeMapFieldSize(this.debug, 2001, 9, 9);
      }

      return size;
   }

   /**
    * Resets every field to its default and returns this, so calls can be chained; the constructor
    * depends on it for initial state.
    */
   public GetQNChannels$QNChannelsReply
  clear() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 3);
      if(redirector != null) {
         return (GetQNChannels$QNChannelsReply) redirector.redirect((short) 3, this);
      }

      this.ret = 0;
      this.version = 0L;
      // Repeated fields get empty arrays rather than null, so mergeFieldsFrom appends starting
      // from length 0 and writeTo iterates nothing.
      this.userChannels = WireFormatNano.EMPTY_STRING_ARRAY;
      this.normalChannels = null;
      this.cityChannels = null;
      this.leftChannels = null;
      this.leftTopChannels = null;
      this.rightTopChannels1 = null;
      this.rightTopChannels2 = null;
      this.tab2 = null;
      this.tab3 = null;
      this.tab4 = null;
      this.tabMiddle = null;
      this.recommendCity = GetQNChannels$ChannelInfo.emptyArray();
      this.adcode = 0;
      this.config = null;
      this.userChannelsInfo = null;
      this.tabExt1 = null;
      this.tabExt2 = null;
      this.tabExt3 = null;
      this.tabExt4 = null;
      this.tabExt5 = null;
      this.leftExt = null;
      this.leftTopExt = null;
      this.rightTop1Ext = null;
      this.rightTop2Ext = null;
      this.userChannelsExt = null;
      this.versionExt = 0L;
      this.tabTop = null;
      this.wapChannels = null;
      this.channelsMenu = null;
      this.recommendAction = GetQNChannels$OnlineRule.emptyArray();
      this.errorTips = null;
      this.debug = null;
      // -1 marks the cached serialized size as unknown, so it will be recomputed after this reset.
      this.cachedSize = -1;
      return this;
   }

   /**
    * Base-class entry point; it delegates so that parsing has a single implementation,
    * mergeFieldsFrom, which also returns the concrete type.
    */
   @Override
   public MessageNano
  mergeFrom(CodedInputByteBufferNano input) throws IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 9);
      if(redirector != null) {
         return (MessageNano) redirector.redirect((short) 9, this, input);
      }

      return this.mergeFieldsFrom(input);
   }

   /**
    * Reads tags until input ends, shown by tag 0, or until an end-group tag. It merges into the
    * current state: scalars are overwritten, message fields are merged into any existing instance,
    * maps gain entries, and repeated fields are appended to.
    */
   public GetQNChannels$QNChannelsReply
  mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 6);
      if(redirector != null) {
         return (GetQNChannels$QNChannelsReply) redirector.redirect((short) 6, this, input);
      }

      // The factory creates the config or debug map when its first entry arrives.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();

      while(true) {
         // A tag is the field number shifted left three bits OR'd with the wire type; for example
         // 8 is field 1 as a varint and 16 is field 2 as a varint.
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.ret = input.readInt32();
            break;
         case 16:
            this.version = input.readInt64();
            break;
         // Tag 26 is field 3 with wire type 2, a length-delimited string.
         case 26:
            // Counts how many consecutive tag-26 fields start here, including the one already
            // read, without consuming input.
            int index = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            String[] channels;
            // tag is reused from here to hold the current array length, 0 when the array is null.
            if(this.userChannels == null) {
               tag = 0;
            } else {
               tag = this.userChannels.length;
            }

            // The new array holds old plus incoming elements; copying the old ones makes
            // occurrences spread across the stream, or across several merges, accumulate.
            channels = new String[index + tag];
            index = tag;
            if(tag != 0) {
               System.arraycopy(this.userChannels, 0, channels, 0, tag);
               index = tag;
            }

            // Every element except the last is followed by another tag 26, already counted, so it
            // is read and dropped here. Example: old length 2 and 3 incoming gives an array of 5,
            // with slots 2 and 3 filled in this loop.
            while(index < channels.length - 1) {
               channels[index] = input.readString();
               input.readTag();
               ++index;
            }

            // The last element is read without consuming the following tag, leaving it for the
            // outer loop's readTag; in the example above this fills slot 4.
            channels[index] = input.readString();
            this.userChannels = channels;
            break;
         // For message fields an existing instance is reused, so a repeated occurrence of the tag
         // merges into it instead of replacing it.
         case 34:
            if(this.normalChannels == null) {
               this.normalChannels = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.normalChannels);
            break;
         case 42:
            if(this.cityChannels == null) {
               this.cityChannels = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.cityChannels);
            break;
         case 50:
            if(this.leftChannels == null) {
               this.leftChannels = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.leftChannels);
            break;
         case 58:
            if(this.leftTopChannels == null) {
               this.leftTopChannels = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.leftTopChannels);
            break;
         case 66:
            if(this.rightTopChannels1 == null) {
               this.rightTopChannels1 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.rightTopChannels1);
            break;
         case 74:
            if(this.rightTopChannels2 == null) {
               this.rightTopChannels2 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.rightTopChannels2);
            break;
         case 90:
            if(this.tab2 == null) {
               this.tab2 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tab2);
            break;
         case 98:
            if(this.tab3 == null) {
               this.tab3 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tab3);
            break;
         case 106:
            if(this.tab4 == null) {
               this.tab4 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tab4);
            break;
         case 114:
            if(this.tabMiddle == null) {
               this.tabMiddle = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabMiddle);
            break;
         // Tag 122 is field 15 with wire type 2; the same append pattern as userChannels applies,
         // with a fresh ChannelInfo parsed into each new slot.
         case 122:
            index = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
            GetQNChannels$ChannelInfo[] cities;
            if(this.recommendCity == null) {
               tag = 0;
            } else {
               tag = this.recommendCity.length;
            }

            cities = new GetQNChannels$ChannelInfo[index + tag];
            index = tag;
            if(tag != 0) {
               System.arraycopy(this.recommendCity, 0, cities, 0, tag);
               index = tag;
            }

            while(index < cities.length - 1) {
               cities[index] = new GetQNChannels$ChannelInfo();
               input.readMessage(cities[index]);
               input.readTag();
               ++index;
            }

            cities[index] = new GetQNChannels$ChannelInfo();
            input.readMessage(cities[index]);
            this.recommendCity = cities;
            break;
         // Tag 128 is field 16 as a varint (16 shifted left three bits, wire type 0).
         case 128:
            this.adcode = input.readUInt32();
            break;
         // Tag 138 is field 17 with wire type 2. Each tag carries one entry, whose key and value
         // tags are 10 and 18, fields 1 and 2 with wire type 2. The returned map is stored because
         // it may have just been created.
         case 138:
            this.config = InternalNano.mergeMapEntry(input, this.config, mapFactory, 9, 9, null, 10, 18);
            break;
         case 146:
            if(this.userChannelsInfo == null) {
               this.userChannelsInfo = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.userChannelsInfo);
            break;
         case 154:
            if(this.tabExt1 == null) {
               this.tabExt1 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabExt1);
            break;
         case 162:
            if(this.tabExt2 == null) {
               this.tabExt2 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabExt2);
            break;
         case 170:
            if(this.tabExt3 == null) {
               this.tabExt3 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabExt3);
            break;
         case 178:
            if(this.tabExt4 == null) {
               this.tabExt4 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabExt4);
            break;
         case 186:
            if(this.tabExt5 == null) {
               this.tabExt5 = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabExt5);
            break;
         case 194:
            if(this.leftExt == null) {
               this.leftExt = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.leftExt);
            break;
         case 202:
            if(this.leftTopExt == null) {
               this.leftTopExt = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.leftTopExt);
            break;
         case 210:
            if(this.rightTop1Ext == null) {
               this.rightTop1Ext = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.rightTop1Ext);
            break;
         case 218:
            if(this.rightTop2Ext == null) {
               this.rightTop2Ext = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.rightTop2Ext);
            break;
         case 226:
            if(this.userChannelsExt == null) {
               this.userChannelsExt = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.userChannelsExt);
            break;
         // Tag 232 is field 29 as a varint.
         case 232:
            this.versionExt = input.readInt64();
            break;
         case 242:
            if(this.tabTop == null) {
               this.tabTop = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.tabTop);
            break;
         case 250:
            if(this.wapChannels == null) {
               this.wapChannels = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.wapChannels);
            break;
         case 258:
            if(this.channelsMenu == null) {
               this.channelsMenu = new GetQNChannels$ChannelGroup();
            }

            input.readMessage(this.channelsMenu);
            break;
         // Tag 266 is field 33 with wire type 2; it uses the same append pattern, with a fresh
         // OnlineRule per slot.
         case 266:
            index = WireFormatNano.getRepeatedFieldArrayLength(input, 266);
            GetQNChannels$OnlineRule[] rules;
            if(this.recommendAction == null) {
               tag = 0;
            } else {
               tag = this.recommendAction.length;
            }

            rules = new GetQNChannels$OnlineRule[index + tag];
            index = tag;
            if(tag != 0) {
               System.arraycopy(this.recommendAction, 0, rules, 0, tag);
               index = tag;
            }

            while(index < rules.length - 1) {
               rules[index] = new GetQNChannels$OnlineRule();
               input.readMessage(rules[index]);
               input.readTag();
               ++index;
            }

            rules[index] = new GetQNChannels$OnlineRule();
            input.readMessage(rules[index]);
            this.recommendAction = rules;
            break;
         // Tag 8002 is field 1000 with wire type 2.
         case 8002:
            if(this.errorTips == null) {
               this.errorTips = new ResponseCommon$ErrorTips();
            }

            input.readMessage(this.errorTips);
            break;
         // Tag 16010 is field 2001 with wire type 2 (2001 times 8 plus 2); its entries merge into
         // debug.
         case 16010:
            this.debug = InternalNano.mergeMapEntry(input, this.debug, mapFactory, 9, 9, null, 10, 18);
            break;
         // Unrecognised fields are skipped and not kept; parseUnknownField returns false on an
         // end-group tag, which ends this message.
         default:
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * The library call parses into a fresh instance and requires the buffer to end cleanly;
    * malformed or truncated data raises InvalidProtocolBufferNanoException.
    */
   public static GetQNChannels$QNChannelsReply
  parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 7);
      if(redirector != null) {
         return (GetQNChannels$QNChannelsReply) redirector.redirect((short) 7, data);
      }

      return MessageNano.mergeFrom(new GetQNChannels$QNChannelsReply(), data);
   }

   /**
    * Parses into a fresh instance and stops at end of input or at an end-group tag, without the
    * library's final check that the last tag was 0.
    */
   public static GetQNChannels$QNChannelsReply
  parseFrom(CodedInputByteBufferNano input) throws IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 8);
      if(redirector != null) {
         return (GetQNChannels$QNChannelsReply) redirector.redirect((short) 8, input);
      }

      return (new GetQNChannels$QNChannelsReply()).mergeFieldsFrom(input);
   }

   /**
    * Writes fields in ascending field-number order under the same non-default conditions that
    * computeSerializedSize uses, so sizes computed there match the bytes written here.
    */
   @Override
   public void
  writeTo(CodedOutputByteBufferNano output) throws IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37510, (short) 4);
      if(redirector != null) {
         redirector.redirect((short) 4, this, output);
         return;
      }

      if(this.ret != 0) {
         output.writeInt32(1, this.ret);
      }

      if(this.version != 0L) {
         output.writeInt64(2, this.version);
      }

      // Each non-null string is written with its own tag 26, so nulls in the array are lost and a
      // re-parsed message has fewer elements.
      if(this.userChannels != null && this.userChannels.length > 0) {
         for(int j = 0; j < this.userChannels.length; ++j) {
            String channel = this.userChannels[j];
            if(channel != null) {
               output.writeString(3, channel);
            }
         }
      }

      if(this.normalChannels != null) {
         output.writeMessage(4, this.normalChannels);
      }

      if(this.cityChannels != null) {
         output.writeMessage(5, this.cityChannels);
      }

      if(this.leftChannels != null) {
         output.writeMessage(6, this.leftChannels);
      }

      if(this.leftTopChannels != null) {
         output.writeMessage(7, this.leftTopChannels);
      }

      if(this.rightTopChannels1 != null) {
         output.writeMessage(8, this.rightTopChannels1);
      }

      if(this.rightTopChannels2 != null) {
         output.writeMessage(9, this.rightTopChannels2);
      }

      if(this.tab2 != null) {
         output.writeMessage(11, this.tab2);
      }

      if(this.tab3 != null) {
         output.writeMessage(12, this.tab3);
      }

      if(this.tab4 != null) {
         output.writeMessage(13, this.tab4);
      }

      if(this.tabMiddle != null) {
         output.writeMessage(14, this.tabMiddle);
      }

      int i;
      if(this.recommendCity != null && this.recommendCity.length > 0) {
         for(i = 0; i < this.recommendCity.length; ++i) {
            GetQNChannels$ChannelInfo info = this.recommendCity[i];
            if(info != null) {
               output.writeMessage(15, info);
            }
         }
      }

      if(this.adcode != 0) {
         output.writeUInt32(16, this.adcode);
      }

      if(this.config != null) {
         // Each entry is written as a nested message under field 17 with string key and value.
         InternalNano.serializeMapField(output, this.config, 17, 9, 9);
      }

      if(this.userChannelsInfo != null) {
         output.writeMessage(18, this.userChannelsInfo);
      }

      if(this.tabExt1 != null) {
         output.writeMessage(19, this.tabExt1);
      }

      if(this.tabExt2 != null) {
         output.writeMessage(20, this.tabExt2);
      }

      if(this.tabExt3 != null) {
         output.writeMessage(21, this.tabExt3);
      }

      if(this.tabExt4 != null) {
         output.writeMessage(22, this.tabExt4);
      }

      if(this.tabExt5 != null) {
         output.writeMessage(23, this.tabExt5);
      }

      if(this.leftExt != null) {
         output.writeMessage(24, this.leftExt);
      }

      if(this.leftTopExt != null) {
         output.writeMessage(25, this.leftTopExt);
      }

      if(this.rightTop1Ext != null) {
         output.writeMessage(26, this.rightTop1Ext);
      }

      if(this.rightTop2Ext != null) {
         output.writeMessage(27, this.rightTop2Ext);
      }

      if(this.userChannelsExt != null) {
         output.writeMessage(28, this.userChannelsExt);
      }

      if(this.versionExt != 0L) {
         output.writeInt64(29, this.versionExt);
      }

      if(this.tabTop != null) {
         output.writeMessage(30, this.tabTop);
      }

      if(this.wapChannels != null) {
         output.writeMessage(31, this.wapChannels);
      }

      if(this.channelsMenu != null) {
         output.writeMessage(32, this.channelsMenu);
      }

      if(this.recommendAction != null && this.recommendAction.length > 0) {
         for(i = 0; i < this.recommendAction.length; ++i) {
            GetQNChannels$OnlineRule rule = this.recommendAction[i];
            if(rule != null) {
               output.writeMessage(33, rule);
            }
         }
      }

      if(this.errorTips != null) {
         output.writeMessage(1000, this.errorTips);
      }

      if(this.debug != null) {
         InternalNano.serializeMapField(output, this.debug, 2001, 9, 9);
      }

      // Base-class output comes last, after all known fields.
      super.writeTo(output);
   }
}
