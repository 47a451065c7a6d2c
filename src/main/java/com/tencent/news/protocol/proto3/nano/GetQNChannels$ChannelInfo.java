/*
 * Holds one channel record as a proto3 nano message and converts it to and from protobuf wire
 * bytes, with a nested list of records of the same type under field 12. clear() sets every field
 * to its proto3 default, and computeSerializedSize() and writeTo() skip any field still at that
 * default, so both must apply identical tests in the same field order. Parsing runs through
 * mergeFromStream(), which both static parseFrom() overloads and mergeFrom() reach; it overwrites
 * scalars and merges into nested messages that already exist. Each method first asks
 * PatchRedirectCenter for a redirector under its own index, and when one is returned it hands the
 * call over and skips its own body.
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

public final class GetQNChannels$ChannelInfo extends MessageNano
{
	/**
	 * Shared zero-length array used as the default for subChannels; volatile so the double-checked
	 * initialisation in emptyArray() publishes it to other threads fully built.
	 */
	private static volatile GetQNChannels$ChannelInfo[] _emptyArray;

	public int adcode;
	public String animationId;
	public GetQNChannels$IconStyle barIcon;
	public String channelEntityId;
	public String channelGroupId;
	public int channelGroupType;
	public String channelId;
	public String channelName;
	public int channelStatus;
	/**
	 * Map field 21 with string keys and values; it stays null until the first entry is parsed or
	 * assigned, and a null map is neither sized nor written.
	 */
	public Map<String, String> extInfo;
	public String group;
	public String label;
	public int minVersion;
	public int minVersionIos;
	public int order;
	public GetQNChannels$RedDotInfo redDot;
	public String refreshWord;
	public int showType;
	public String source;
	public int state;
	/**
	 * Repeated field 12; clear() sets it to the shared empty array rather than null, and null
	 * entries inside it are skipped when sizing and writing.
	 */
	public GetQNChannels$ChannelInfo[] subChannels;
	public int type;
	public GetQNChannels$UserChannelData userData;
	public String webUrl;

	public GetQNChannels$ChannelInfo()
	{
		// When a redirector exists for index 2 it takes over construction and clear() is not run,
		// so the fields keep Java defaults, with null strings, unless the redirector sets them.
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, this);
			return;
		}
		clear();
	}

	public static GetQNChannels$ChannelInfo[] emptyArray()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 1);
		if (redirector != null) {
			return (GetQNChannels$ChannelInfo[]) redirector.redirect((short) 1);
		}

		// The unsynchronised test avoids locking after the first call, and the second test inside
		// the lock stops two threads from each creating an array.
		if (_emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (_emptyArray == null) {
					_emptyArray = new GetQNChannels$ChannelInfo[0];
				}
			}
		}

		return _emptyArray;
	}

	public static GetQNChannels$ChannelInfo parseFrom(byte[] bytes)
		throws InvalidProtocolBufferNanoException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 7);
		if (redirector != null) {
			return (GetQNChannels$ChannelInfo) redirector.redirect((short) 7, bytes);
		}

		// MessageNano.mergeFrom parses the whole byte array into the new instance and throws
		// InvalidProtocolBufferNanoException when the bytes are truncated or malformed.
		return MessageNano.mergeFrom(new GetQNChannels$ChannelInfo(), bytes);
	}

	public GetQNChannels$ChannelInfo clear()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 3);
		if (redirector != null) {
			return (GetQNChannels$ChannelInfo) redirector.redirect((short) 3, this);
		}

		// Strings reset to the empty string rather than null, since the size and write paths call
		// equals on them.
		this.channelId = "";
		this.channelName = "";
		this.showType = 0;
		this.label = "";
		this.type = 0;
		this.group = "";
		this.webUrl = "";
		this.state = 0;
		this.minVersion = 0;
		this.barIcon = null;
		this.order = 0;
		this.subChannels = emptyArray();
		this.source = "";
		this.adcode = 0;
		this.minVersionIos = 0;
		this.channelStatus = 0;
		this.refreshWord = "";
		this.redDot = null;
		this.animationId = "";
		this.userData = null;
		this.extInfo = null;
		this.channelEntityId = "";
		this.channelGroupId = "";
		this.channelGroupType = 0;
		// -1 marks the cached size as not yet computed, so the next size query recomputes it after
		// the reset.
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 5);
		if (redirector != null) {
			return ((Integer) redirector.redirect((short) 5, this)).intValue();
		}

		// Two accumulators alternate, and each step adds a field's tag-plus-payload size only when
		// the field differs from its default. For example, with only channelId = "ab" set, the
		// total is the base size plus 1 tag byte, 1 length byte and 2 data bytes, which is 4.
		int i = super.computeSerializedSize();
		int j = i;

		if (!this.channelId.equals(""))
		{
			j = i + CodedOutputByteBufferNano.computeStringSize(1, this.channelId);
		}
		i = j;
		if (!this.channelName.equals(""))
		{
			i = j + CodedOutputByteBufferNano.computeStringSize(2, this.channelName);
		}
		j = i;
		if (this.showType != 0)
		{
			j = i + CodedOutputByteBufferNano.computeInt32Size(3, this.showType);
		}
		i = j;
		if (!this.label.equals(""))
		{
			i = j + CodedOutputByteBufferNano.computeStringSize(4, this.label);
		}
		j = i;
		if (this.type != 0)
		{
			j = i + CodedOutputByteBufferNano.computeInt32Size(5, this.type);
		}
		i = j;
		if (!this.group.equals(""))
		{
			i = j + CodedOutputByteBufferNano.computeStringSize(6, this.group);
		}
		j = i;
		if (!this.webUrl.equals(""))
		{
			j = i + CodedOutputByteBufferNano.computeStringSize(7, this.webUrl);
		}
		i = j;
		if (this.state != 0)
		{
			i = j + CodedOutputByteBufferNano.computeInt32Size(8, this.state);
		}
		j = i;
		if (this.minVersion != 0)
		{
			j = i + CodedOutputByteBufferNano.computeInt32Size(9, this.minVersion);
		}
		i = j;
		if (this.barIcon != null)
		{
			i = j + CodedOutputByteBufferNano.computeMessageSize(10, this.barIcon);
		}
		j = i;
		if (this.order != 0)
		{
			j = i + CodedOutputByteBufferNano.computeInt32Size(11, this.order);
		}
		i = j;
		// Each non-null sub-channel adds its own one-byte tag, its length prefix and its size; an
		// empty or null array adds nothing.
		if (this.subChannels != null)
		{
			i = j;
			if (this.subChannels.length > 0)
			{
				int k = 0;

				do
				{
					i = j;
					if (k >= this.subChannels.length) {
						break;
					}

					GetQNChannels$ChannelInfo channelInfo = this.subChannels[k];
					i = j;
					if (channelInfo != null) {
						i = j + CodedOutputByteBufferNano.computeMessageSize(12, channelInfo);
					}
					k += 1;
					j = i;
				}
				while (true);
			}
		}

		j = i;
		if (!this.source.equals(""))
		{
			j = i + CodedOutputByteBufferNano.computeStringSize(13, this.source);
		}
		i = j;
		// adcode is sized as uint32, so a negative value costs 5 bytes here, where the int32
		// fields would take 10 bytes for the same value.
		if (this.adcode != 0)
		{
			i = j + CodedOutputByteBufferNano.computeUInt32Size(14, this.adcode);
		}
		j = i;
		if (this.minVersionIos != 0)
		{
			j = i + CodedOutputByteBufferNano.computeInt32Size(15, this.minVersionIos);
		}
		i = j;
		if (this.channelStatus != 0)
		{
			i = j + CodedOutputByteBufferNano.computeInt32Size(16, this.channelStatus);
		}
		j = i;
		if (!this.refreshWord.equals(""))
		{
			j = i + CodedOutputByteBufferNano.computeStringSize(17, this.refreshWord);
		}
		i = j;
		if (this.redDot != null)
		{
			i = j + CodedOutputByteBufferNano.computeMessageSize(18, this.redDot);
		}
		j = i;
		if (!this.animationId.equals(""))
		{
			j = i + CodedOutputByteBufferNano.computeStringSize(19, this.animationId);
		}
		i = j;
		if (this.userData != null)
		{
			i = j + CodedOutputByteBufferNano.computeMessageSize(20, this.userData);
		}
		j = i;
		if (this.extInfo != null)
		{
			// Each map entry is sized as a nested message under field 21, with type code 9
			// (string) for both key and value.
			j = i + InternalNano.computeMapFieldSize(this.extInfo, 21, 9, 9);
		}
		i = j;
		if (!this.channelEntityId.equals(""))
		{
			i = j + CodedOutputByteBufferNano.computeStringSize(22, this.channelEntityId);
		}
		j = i;
		if (!this.channelGroupId.equals(""))
		{
			j = i + CodedOutputByteBufferNano.computeStringSize(23, this.channelGroupId);
		}
		i = j;
		if (this.channelGroupType != 0)
		{
			i = j + CodedOutputByteBufferNano.computeInt32Size(24, this.channelGroupType);
		}

		return i;
	}

	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 9);
		if (redirector != null) {
			return (MessageNano) redirector.redirect((short) 9, this, input);
		}

		// Delegates to the typed parser, so calls through the MessageNano base type and through
		// parseFrom share one parsing path.
		return mergeFromStream(input);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4, this, output);
			return;
		}
		// Fields go out in ascending field-number order with the same default tests as
		// computeSerializedSize(). The two must stay in step because an enclosing message writes
		// this record's computed size as its length prefix.
		if (!this.channelId.equals("")) {
			output.writeString(1, this.channelId);
		}
		if (!this.channelName.equals("")) {
			output.writeString(2, this.channelName);
		}
		if (this.showType != 0) {
			output.writeInt32(3, this.showType);
		}
		if (!this.label.equals("")) {
			output.writeString(4, this.label);
		}
		if (this.type != 0) {
			output.writeInt32(5, this.type);
		}
		if (!this.group.equals("")) {
			output.writeString(6, this.group);
		}
		if (!this.webUrl.equals("")) {
			output.writeString(7, this.webUrl);
		}
		if (this.state != 0) {
			output.writeInt32(8, this.state);
		}
		if (this.minVersion != 0) {
			output.writeInt32(9, this.minVersion);
		}
		if (this.barIcon != null) {
			output.writeMessage(10, this.barIcon);
		}
		if (this.order != 0) {
			output.writeInt32(11, this.order);
		}
		// Each element is written as a separate field-12 entry, which is the run that the tag-98
		// case in mergeFromStream() reads.
		if ((this.subChannels != null) && (this.subChannels.length > 0))
		{
			int i = 0;
			while (i < this.subChannels.length)
			{
				GetQNChannels$ChannelInfo channelInfo = this.subChannels[i];
				if (channelInfo != null) {
					output.writeMessage(12, channelInfo);
				}
				i += 1;
			}
		}
		if (!this.source.equals("")) {
			output.writeString(13, this.source);
		}
		if (this.adcode != 0) {
			output.writeUInt32(14, this.adcode);
		}
		if (this.minVersionIos != 0) {
			output.writeInt32(15, this.minVersionIos);
		}
		if (this.channelStatus != 0) {
			output.writeInt32(16, this.channelStatus);
		}
		if (!this.refreshWord.equals("")) {
			output.writeString(17, this.refreshWord);
		}
		if (this.redDot != null) {
			output.writeMessage(18, this.redDot);
		}
		if (!this.animationId.equals("")) {
			output.writeString(19, this.animationId);
		}
		if (this.userData != null) {
			output.writeMessage(20, this.userData);
		}
		if (this.extInfo != null) {
			InternalNano.serializeMapField(output, this.extInfo, 21, 9, 9);
		}
		if (!this.channelEntityId.equals("")) {
			output.writeString(22, this.channelEntityId);
		}
		if (!this.channelGroupId.equals("")) {
			output.writeString(23, this.channelGroupId);
		}
		if (this.channelGroupType != 0) {
			output.writeInt32(24, this.channelGroupType);
		}

		super.writeTo(output);
	}

	public static GetQNChannels$ChannelInfo parseFrom(CodedInputByteBufferNano input)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 8);
		if (redirector != null) {
			return (GetQNChannels$ChannelInfo) redirector.redirect((short) 8, input);
		}

		// Unlike parseFrom(byte[]), this stops at tag 0 or an end-group tag and does not require
		// all of the input to be consumed.
		return new GetQNChannels$ChannelInfo().mergeFromStream(input);
	}

	public GetQNChannels$ChannelInfo mergeFromStream(CodedInputByteBufferNano input)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37503, (short) 6);
		if (redirector != null) {
			return (GetQNChannels$ChannelInfo) redirector.redirect((short) 6, this, input);
		}

		MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
		while (true)
		{
			// Each tag is the field number times 8 plus the wire type, e.g. 10 is field 1
			// length-delimited and 24 is field 3 varint. readTag() returns 0 at end of input,
			// which ends the parse.
			int tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 10:
					this.channelId = input.readString();
					break;
				case 18:
					this.channelName = input.readString();
					break;
				case 24:
					this.showType = input.readInt32();
					break;
				case 34:
					this.label = input.readString();
					break;
				case 40:
					this.type = input.readInt32();
					break;
				case 50:
					this.group = input.readString();
					break;
				case 58:
					this.webUrl = input.readString();
					break;
				case 64:
					this.state = input.readInt32();
					break;
				case 72:
					this.minVersion = input.readInt32();
					break;
				case 82:
					// An existing barIcon is reused, so a repeated occurrence of field 10 merges
					// into it rather than replacing it; redDot and userData below follow the same
					// rule.
					if (this.barIcon == null) {
						this.barIcon = new GetQNChannels$IconStyle();
					}
					input.readMessage(this.barIcon);
					break;
				case 88:
					this.order = input.readInt32();
					break;
				case 98:
				{
					// Counts the field-12 entries that follow back to back without consuming them,
					// so the array grows once per run. For example, an existing array of 2 plus a
					// run of 3 gives a new array of 5, with the old 2 copied first.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
					GetQNChannels$ChannelInfo[] existing = this.subChannels;
					int i = existing == null ? 0 : existing.length;
					int total = arrayLength + i;
					GetQNChannels$ChannelInfo[] infos = new GetQNChannels$ChannelInfo[total];
					if (i != 0) {
						System.arraycopy(existing, 0, infos, 0, i);
					}
					for (; i < total - 1; i++)
					{
						infos[i] = new GetQNChannels$ChannelInfo();
						input.readMessage(infos[i]);
						// Consumes the tag of the next entry in the run so the following
						// readMessage starts on its payload.
						input.readTag();
					}
					// the last element's trailing tag is read by the outer loop
					infos[i] = new GetQNChannels$ChannelInfo();
					input.readMessage(infos[i]);
					this.subChannels = infos;
					break;
				}
				case 106:
					this.source = input.readString();
					break;
				case 112:
					this.adcode = input.readUInt32();
					break;
				case 120:
					this.minVersionIos = input.readInt32();
					break;
				case 128:
					this.channelStatus = input.readInt32();
					break;
				case 138:
					this.refreshWord = input.readString();
					break;
				case 146:
					if (this.redDot == null) {
						this.redDot = new GetQNChannels$RedDotInfo();
					}
					input.readMessage(this.redDot);
					break;
				case 154:
					this.animationId = input.readString();
					break;
				case 162:
					if (this.userData == null) {
						this.userData = new GetQNChannels$UserChannelData();
					}
					input.readMessage(this.userData);
					break;
				case 170:
					// Reads one entry, with key tag 10 and value tag 18, into extInfo and creates
					// the map through mapFactory when it is still null; a repeated key replaces
					// the earlier value.
					this.extInfo = InternalNano.mergeMapEntry(input, this.extInfo, mapFactory, 9, 9, null, 10, 18);
					break;
				case 178:
					this.channelEntityId = input.readString();
					break;
				case 186:
					this.channelGroupId = input.readString();
					break;
				case 192:
					this.channelGroupType = input.readInt32();
					break;
				default:
					// Unknown fields are skipped; parseUnknownField returns false on an end-group
					// tag, which ends this message's parse.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
			}
		}
	}
}
