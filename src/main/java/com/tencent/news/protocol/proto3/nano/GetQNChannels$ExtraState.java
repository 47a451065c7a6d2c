/*
 * Holds a small record of a channel id, an int value and a category name as a proto3 nano message,
 * and converts it to and from protobuf wire bytes. clear() resets the three fields to "" or 0, and
 * computeSerializedSize() and writeTo() skip any field at that default using matching tests.
 * Parsing goes through mergeFromStream(), which both parseFrom() overloads and mergeFrom() reach.
 * Every method first checks PatchRedirectCenter for a redirector under its own index, and when one
 * exists it returns that redirector's result instead.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

public final class GetQNChannels$ExtraState extends MessageNano
{
	/**
	 * Shared zero-length array built lazily by emptyArray(); volatile so the double-checked lock
	 * publishes it safely.
	 */
	private static volatile GetQNChannels$ExtraState[] _emptyArray;

	public String categoryName;
	public String channelId;
	public int cityOutstand;

	public GetQNChannels$ExtraState()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, this);
			return;
		}
		// Sets the fields to their defaults so the string fields are non-null before any equals()
		// test runs on them.
		clear();
	}

	public static GetQNChannels$ExtraState[] emptyArray()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 1);
		if (redirector != null) {
			return (GetQNChannels$ExtraState[]) redirector.redirect((short) 1);
		}

		if (_emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (_emptyArray == null) {
					_emptyArray = new GetQNChannels$ExtraState[0];
				}
			}
		}

		return _emptyArray;
	}

	public static GetQNChannels$ExtraState parseFrom(byte[] bytes)
		throws InvalidProtocolBufferNanoException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 7);
		if (redirector != null) {
			return (GetQNChannels$ExtraState) redirector.redirect((short) 7, bytes);
		}

		return MessageNano.mergeFrom(new GetQNChannels$ExtraState(), bytes);
	}

	public GetQNChannels$ExtraState clear()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 3);
		if (redirector != null) {
			return (GetQNChannels$ExtraState) redirector.redirect((short) 3, this);
		}

		this.channelId = "";
		this.cityOutstand = 0;
		this.categoryName = "";
		// -1 makes the next size query recompute after a reset.
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 5);
		if (redirector != null) {
			return ((Integer) redirector.redirect((short) 5, this)).intValue();
		}

		// Alternating accumulators add each non-default field's size. For example, cityOutstand =
		// 5 alone adds 2 bytes to the base size: tag 16 and the value 5.
		int i = super.computeSerializedSize();
		int j = i;

		if (!this.channelId.equals("")) {
			j = i + CodedOutputByteBufferNano.computeStringSize(1, this.channelId);
		}
		i = j;
		if (this.cityOutstand != 0) {
			i = j + CodedOutputByteBufferNano.computeInt32Size(2, this.cityOutstand);
		}
		j = i;
		if (!this.categoryName.equals("")) {
			j = i + CodedOutputByteBufferNano.computeStringSize(3, this.categoryName);
		}

		return j;
	}

	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 9);
		if (redirector != null) {
			return (MessageNano) redirector.redirect((short) 9, this, input);
		}

		return mergeFromStream(input);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4, this, output);
			return;
		}

		// Uses the same tests and field order as computeSerializedSize(), so the bytes written
		// match the size an enclosing message announces.
		if (!this.channelId.equals("")) {
			output.writeString(1, this.channelId);
		}
		if (this.cityOutstand != 0) {
			output.writeInt32(2, this.cityOutstand);
		}
		if (!this.categoryName.equals("")) {
			output.writeString(3, this.categoryName);
		}

		super.writeTo(output);
	}

	public static GetQNChannels$ExtraState parseFrom(CodedInputByteBufferNano input)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 8);
		if (redirector != null) {
			return (GetQNChannels$ExtraState) redirector.redirect((short) 8, input);
		}

		return new GetQNChannels$ExtraState().mergeFromStream(input);
	}

	public GetQNChannels$ExtraState mergeFromStream(CodedInputByteBufferNano input)
		throws IOException
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37504, (short) 6);
		if (redirector != null) {
			return (GetQNChannels$ExtraState) redirector.redirect((short) 6, this, input);
		}

		while (true)
		{
			// Tags are the field number times 8 plus the wire type: 10 and 26 are fields 1 and 3
			// length-delimited, and 16 is field 2 as a varint. A tag of 0 means end of input.
			int tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 10:
					this.channelId = input.readString();
					break;
				case 16:
					this.cityOutstand = input.readInt32();
					break;
				case 26:
					this.categoryName = input.readString();
					break;
				default:
					// Unknown fields are skipped; a false return from parseUnknownField on an
					// end-group tag ends the parse.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
			}
		}
	}
}
