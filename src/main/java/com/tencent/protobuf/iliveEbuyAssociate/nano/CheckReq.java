/*
 * Carries a request with one id string and a list of goods id strings, encoded to and from
 * protobuf nano bytes. Field 1 is the single id, and field 2 appears once per list entry.
 * computeSerializedSize has to count exactly what writeTo emits, so both skip an empty id and any
 * null entries in the list. mergeFrom appends parsed ids to the list the object already holds
 * instead of replacing it.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CheckReq extends MessageNano
{
	private static volatile CheckReq[] _emptyArray;
	public String associatedId;
	public String[] shopGoodsIds;
	
	public static CheckReq[] emptyArray()
	{
		if (CheckReq._emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (CheckReq._emptyArray == null)
				{
					CheckReq._emptyArray = new CheckReq[0];
				}
			}
		}
		return CheckReq._emptyArray;
	}
	
	public static CheckReq parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException
	{
		return MessageNano.mergeFrom(new CheckReq(), array);
	}
	
	public CheckReq()
	{
		this.clear();
	}
	
	public CheckReq clear()
	{
		this.associatedId = "";
		// Starts with the library's shared empty array, so the null checks in the encoders only
		// matter when a caller sets the field to null.
		this.shopGoodsIds = WireFormatNano.EMPTY_STRING_ARRAY;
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
			// Each kept entry costs its length prefix and bytes plus a one-byte tag, since field 2
			// fits in a single tag byte; three non-null ids of 4 ASCII chars add 3 * 5 + 3 = 18
			// bytes.
			computeSizeSize = computeSizeSize + n + n2 * 1;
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
		super.writeTo(codedOutputByteBufferNano);
	}
	
	public static CheckReq parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		return new CheckReq().mergeFrom(codedInputByteBufferNano);
	}
	
	@Override
	public CheckReq mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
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
					// Counts how many field-2 tags follow back to back, starting with the one just
					// read, and leaves the input where it was; with 2 ids already held and 3 in a
					// row, n is 5.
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
					// Each element but the last is followed by a readTag that swallows the next
					// repeated tag. The last is read without one, so the outer loop reads the tag
					// that follows the run. For n = 5 with 2 held, indices 2 and 3 are filled here
					// and index 4 below.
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
			}
		}
	}
}
