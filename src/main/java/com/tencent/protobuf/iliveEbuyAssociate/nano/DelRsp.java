/*
 * Holds a delete reply of a numeric code and a message and converts it to and from protobuf nano
 * bytes as fields 1 and 2. A field left at its default, code 0 or an empty msg, is neither counted
 * nor written, so parsing such bytes gives back the defaults from clear.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DelRsp extends MessageNano
{
	private static volatile DelRsp[] _emptyArray;
	public int code;
	public String msg;
	
	public static DelRsp[] emptyArray()
	{
		if (DelRsp._emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (DelRsp._emptyArray == null)
				{
					DelRsp._emptyArray = new DelRsp[0];
				}
			}
		}
		return DelRsp._emptyArray;
	}
	
	public static DelRsp parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException
	{
		return MessageNano.mergeFrom(new DelRsp(), array);
	}
	
	public DelRsp()
	{
		this.clear();
	}
	
	public DelRsp clear()
	{
		this.code = 0;
		// msg starts as an empty string, not null, because the encoders call equals on it without
		// a null check.
		this.msg = "";
		this.cachedSize = -1;
		return this;
	}
	
	@Override
	public int computeSerializedSize()
	{
		int computeSizeSize = super.computeSerializedSize();
		if (this.code != 0)
		{
			computeSizeSize += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
		}
		if (!this.msg.equals(""))
		{
			computeSizeSize += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
		}
		return computeSizeSize;
	}
	
	@Override
	public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException
	{
		if (this.code != 0)
		{
			codedOutputByteBufferNano.writeInt32(1, this.code);
		}
		if (!this.msg.equals(""))
		{
			codedOutputByteBufferNano.writeString(2, this.msg);
		}
		super.writeTo(codedOutputByteBufferNano);
	}
	
	public static DelRsp parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		return new DelRsp().mergeFrom(codedInputByteBufferNano);
	}
	
	@Override
	public DelRsp mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		while (true)
		{
			// readTag returns 0 once the input is used up, which is how a complete message ends.
			final int tag = codedInputByteBufferNano.readTag();
			switch (tag)
			{
				case 0: {
					return this;
				}
				default: {
					// parseUnknownField skips a tag this class does not know. A false result, from
					// an end-group tag, ends parsing with the fields read so far.
					if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
						return this;
					}
					continue;
				}
				case 8: {
					this.code = codedInputByteBufferNano.readInt32();
					continue;
				}
				case 18: {
					this.msg = codedInputByteBufferNano.readString();
					continue;
				}
			}
		}
	}
}
