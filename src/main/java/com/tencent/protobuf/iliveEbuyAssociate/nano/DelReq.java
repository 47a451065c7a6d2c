/*
 * Carries a delete request of an id string, a list of goods id strings and an integer opt, encoded
 * to and from protobuf nano bytes as fields 1, 2 and 3. writeTo and computeSerializedSize both
 * skip an empty id, a zero opt, an empty or null list, and null entries within the list, so the
 * computed size matches what is written. mergeFrom accepts fields in any order. It appends list
 * entries to those already held and keeps the last opt and id seen.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DelReq extends MessageNano
{
	private static volatile DelReq[] _emptyArray;
	public String associatedId;
	public int opt;
	public String[] shopGoodsIds;
	
	public static DelReq[] emptyArray()
	{
		if (DelReq._emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (DelReq._emptyArray == null)
				{
					DelReq._emptyArray = new DelReq[0];
				}
			}
		}
		return DelReq._emptyArray;
	}
	
	public static DelReq parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException
	{
		return MessageNano.mergeFrom(new DelReq(), array);
	}
	
	public DelReq()
	{
		this.clear();
	}
	
	public DelReq clear()
	{
		this.associatedId = "";
		this.shopGoodsIds = WireFormatNano.EMPTY_STRING_ARRAY;
		this.opt = 0;
		this.cachedSize = -1;
		return this;
	}
	
	@Override
	public int computeSerializedSize()
	{
		int computeSizeSize = super.computeSerializedSize();
		if (!this.associatedId.equals(""))
		{
			computeSizeSize += CodedOutputByteBufferNano.computeStringSize(1, this.associatedId);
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
			// Adds one tag byte per non-null id plus each id's length prefix and bytes. An
			// empty-string entry still counts, as a tag byte and a zero length byte.
			computeSizeSize = computeSizeSize + n + n2 * 1;
		}
		// opt uses int32 encoding, so a negative value takes ten bytes on the wire.
		if (this.opt != 0)
		{
			computeSizeSize += CodedOutputByteBufferNano.computeInt32Size(3, this.opt);
		}
		return computeSizeSize;
	}
	
	@Override
	public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException
	{
		if (!this.associatedId.equals(""))
		{
			codedOutputByteBufferNano.writeString(1, this.associatedId);
		}
		if (this.shopGoodsIds != null && this.shopGoodsIds.length > 0)
		{
			for (int i = 0; i < this.shopGoodsIds.length; ++i)
			{
				final String s = this.shopGoodsIds[i];
				if (s != null)
				{
					codedOutputByteBufferNano.writeString(2, s);
				}
			}
		}
		if (this.opt != 0)
		{
			codedOutputByteBufferNano.writeInt32(3, this.opt);
		}
		super.writeTo(codedOutputByteBufferNano);
	}
	
	public static DelReq parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		return new DelReq().mergeFrom(codedInputByteBufferNano);
	}
	
	@Override
	public DelReq mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		while (true)
		{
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
				case 10: {
					this.associatedId = codedInputByteBufferNano.readString();
					continue;
				}
				case 18: {
					// Tag 18 is field 2, length-delimited (2 << 3 | 2). This counts how many such
					// tags follow in a row, starting with the current one, and leaves the input
					// position unchanged.
					final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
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
					// Fills all but the last new slot and consumes the repeated tag after each
					// one. The last string is read below, so the outer loop still sees the tag
					// that ends the run. With 1 id held and 2 in the run, n is 3, index 1 is
					// filled here and index 2 below.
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
				// Tag 24 is field 3 as a varint (3 << 3 | 0).
				case 24: {
					this.opt = codedInputByteBufferNano.readInt32();
					continue;
				}
			}
		}
	}
}
