/*
 * Groups a list of IdInfo messages with one optional ExtData message, each nested as a
 * length-delimited field, and converts the group to and from protobuf nano bytes. The encoders
 * write field 1 once per non-null IdInfo and field 2 only when ext is set. Both sizes come from
 * computeMessageSize, so the counts match what writeTo emits. mergeFrom appends parsed IdInfo
 * entries to the held list and reads every field-2 occurrence into a single ExtData.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Datas extends MessageNano
{
	private static volatile Datas[] _emptyArray;
	public ExtData ext;
	public IdInfo[] infos;
	
	public static Datas[] emptyArray()
	{
		if (Datas._emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (Datas._emptyArray == null)
				{
					Datas._emptyArray = new Datas[0];
				}
			}
		}
		return Datas._emptyArray;
	}
	
	public static Datas parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException
	{
		return MessageNano.mergeFrom(new Datas(), array);
	}
	
	public Datas()
	{
		this.clear();
	}
	
	public Datas clear()
	{
		// A cleared object holds IdInfo's shared zero-length array rather than null, so the list
		// is empty but present.
		this.infos = IdInfo.emptyArray();
		this.ext = null;
		this.cachedSize = -1;
		return this;
	}
	
	@Override
	public int computeSerializedSize()
	{
		int computeSizeSize = super.computeSerializedSize();
		if (this.infos != null && this.infos.length > 0)
		{
			for (int i = 0; i < this.infos.length; ++i)
			{
				final IdInfo idInfo = this.infos[i];
				if (idInfo != null)
				{
					computeSizeSize += CodedOutputByteBufferNano.computeMessageSize(1, idInfo);
				}
			}
		}
		if (this.ext != null)
		{
			computeSizeSize += CodedOutputByteBufferNano.computeMessageSize(2, this.ext);
		}
		return computeSizeSize;
	}
	
	@Override
	public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException
	{
		if (this.infos != null && this.infos.length > 0)
		{
			for (int i = 0; i < this.infos.length; ++i)
			{
				final IdInfo idInfo = this.infos[i];
				if (idInfo != null)
				{
					codedOutputByteBufferNano.writeMessage(1, idInfo);
				}
			}
		}
		if (this.ext != null)
		{
			codedOutputByteBufferNano.writeMessage(2, this.ext);
		}
		super.writeTo(codedOutputByteBufferNano);
	}
	
	public static Datas parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
	{
		return new Datas().mergeFrom(codedInputByteBufferNano);
	}
	
	@Override
	public Datas mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException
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
					// Measures the run of consecutive tag-10 entries (field 1, length-delimited: 1
					// << 3 | 2) without consuming it, so the grown array is sized in one step.
					final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
					int length;
					if (this.infos == null)
					{
						length = 0;
					}
					else
					{
						length = this.infos.length;
					}
					final int n = repeatedFieldArrayLength + length;
					final IdInfo[] infos = new IdInfo[n];
					if (length != 0)
					{
						System.arraycopy(this.infos, 0, infos, 0, length);
					}
					int index = length;
					while (index < n - 1)
					{
						// A fresh IdInfo is stored in its slot before readMessage fills it from
						// the length-prefixed bytes. The readTag after it skips the next tag 10 in
						// the run, which the last entry below does not do.
						codedInputByteBufferNano.readMessage(infos[index] = new IdInfo());
						codedInputByteBufferNano.readTag();
						++index;
					}
					codedInputByteBufferNano.readMessage(infos[index] = new IdInfo());
					this.infos = infos;
					continue;
				}
				case 18: {
					// A repeated field 2 is read into the same ExtData object instead of a new
					// one, so each occurrence merges into what was already parsed.
					if (this.ext == null)
					{
						this.ext = new ExtData();
					}
					codedInputByteBufferNano.readMessage(this.ext);
					continue;
				}
			}
		}
	}
}
