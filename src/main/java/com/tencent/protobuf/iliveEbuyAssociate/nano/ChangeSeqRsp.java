/*
 * Holds a reply made of a numeric code and a text message and converts it to and from protobuf
 * nano bytes. parseFrom starts from the defaults set by clear and fills fields from the bytes.
 * computeSerializedSize and writeTo both skip any field still at its default, so a reply with code
 * 0 and an empty msg adds no field bytes of its own.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChangeSeqRsp extends MessageNano
{
	/**
	 * Shared zero-length array built once on first use; volatile lets the double-checked lock in
	 * emptyArray publish it fully to other threads.
	 */
	private static volatile ChangeSeqRsp[] _emptyArray;
	public int code;
	public String msg;
	
	public static ChangeSeqRsp[] emptyArray()
	{
		if (ChangeSeqRsp._emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (ChangeSeqRsp._emptyArray == null)
				{
					ChangeSeqRsp._emptyArray = new ChangeSeqRsp[0];
				}
			}
		}
		return ChangeSeqRsp._emptyArray;
	}
	
	public static ChangeSeqRsp parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException
	{
		return MessageNano.mergeFrom(new ChangeSeqRsp(), array);
	}
	
	public ChangeSeqRsp()
	{
		this.clear();
	}
	
	public ChangeSeqRsp clear()
	{
		this.code = 0;
		this.msg = "";
		// Setting -1 marks the size as not yet computed, so a stale size is not reused after the
		// fields are reset.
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
	
	public static ChangeSeqRsp parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		return new ChangeSeqRsp().mergeFrom(codedInputByteBufferNano);
	}
	
	@Override
	public ChangeSeqRsp mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		while (true)
		{
			// Tag 8 is field 1 as a varint (1 << 3 | 0) and tag 18 is field 2, length-delimited (2
			// << 3 | 2); a tag of 0 means the input is used up.
			final int tag = codedInputByteBufferNano.readTag();
			switch (tag)
			{
				case 0: {
					return this;
				}
				default: {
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
