/*
 * Carries a reply with a numeric code, a message, a list of goods ids and a 64-bit total, encoded
 * to and from protobuf nano bytes as fields 1 to 4. writeTo emits them in field order and skips
 * any field at its default: 0, an empty string, or an empty or null list. It also skips null
 * entries in the list. computeSerializedSize adds up exactly the same bytes. mergeFrom appends
 * repeated ids to the list already held and overwrites each scalar with the last value read.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CheckRsp extends MessageNano
{
	private static volatile CheckRsp[] _emptyArray;
	public int code;
	public String msg;
	public String[] shopGoodsIds;
	public long total;
	
	public static CheckRsp[] emptyArray()
	{
		if (CheckRsp._emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (CheckRsp._emptyArray == null)
				{
					CheckRsp._emptyArray = new CheckRsp[0];
				}
			}
		}
		return CheckRsp._emptyArray;
	}
	
	public static CheckRsp parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException
	{
		return MessageNano.mergeFrom(new CheckRsp(), array);
	}
	
	public CheckRsp()
	{
		this.clear();
	}
	
	public CheckRsp clear()
	{
		this.code = 0;
		this.msg = "";
		this.shopGoodsIds = WireFormatNano.EMPTY_STRING_ARRAY;
		this.total = 0L;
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
		if (this.shopGoodsIds != null && this.shopGoodsIds.length > 0)
		{
			int n = 0;
			int n2 = 0;
			for (int i = 0; i < this.shopGoodsIds.length; ++i)
			{
				final String s = this.shopGoodsIds[i];
				if (s != null)
				{
					++n2;
					n += CodedOutputByteBufferNano.computeStringSizeNoTag(s);
				}
			}
			// Counts one tag byte per non-null id, because field 3's tag fits in one byte, on top
			// of each id's length prefix and bytes.
			computeSizeSize = computeSizeSize + n + n2 * 1;
		}
		if (this.total != 0L)
		{
			computeSizeSize += CodedOutputByteBufferNano.computeInt64Size(4, this.total);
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
		if (this.shopGoodsIds != null && this.shopGoodsIds.length > 0)
		{
			for (int i = 0; i < this.shopGoodsIds.length; ++i)
			{
				final String s = this.shopGoodsIds[i];
				if (s != null)
				{
					codedOutputByteBufferNano.writeString(3, s);
				}
			}
		}
		if (this.total != 0L)
		{
			codedOutputByteBufferNano.writeInt64(4, this.total);
		}
		super.writeTo(codedOutputByteBufferNano);
	}
	
	public static CheckRsp parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		return new CheckRsp().mergeFrom(codedInputByteBufferNano);
	}
	
	@Override
	public CheckRsp mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		while (true)
		{
			final int tag = codedInputByteBufferNano.readTag();
			// Each expected tag is the field number shifted left by three plus the wire type. Tags
			// 8 and 32 are varints for fields 1 and 4, and tags 18 and 26 are length-delimited
			// fields 2 and 3. The default branch skips any other tag, and a false return from
			// parseUnknownField, at an end-group tag, stops parsing.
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
				case 26: {
					// Counts the back-to-back run of tag-26 ids, including the one just read,
					// without moving the input, then sizes a new array as held plus counted
					// entries.
					final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
					int length;
					if (this.shopGoodsIds == null)
					{
						length = 0;
					}
					else
					{
						length = this.shopGoodsIds.length;
					}
					final int n = repeatedFieldArrayLength + length;
					final String[] shopGoodsIds = new String[n];
					if (length != 0)
					{
						System.arraycopy(this.shopGoodsIds, 0, shopGoodsIds, 0, length);
					}
					int index = length;
					// Each read but the last consumes the following repeated tag; the last leaves
					// the next tag for the outer loop. With 0 ids held and 1 seen, n is 1, the
					// loop is skipped and index 0 is read below.
					while (index < n - 1)
					{
						shopGoodsIds[index] = codedInputByteBufferNano.readString();
						codedInputByteBufferNano.readTag();
						++index;
					}
					shopGoodsIds[index] = codedInputByteBufferNano.readString();
					this.shopGoodsIds = shopGoodsIds;
					continue;
				}
				case 32: {
					this.total = codedInputByteBufferNano.readInt64();
					continue;
				}
			}
		}
	}
}
