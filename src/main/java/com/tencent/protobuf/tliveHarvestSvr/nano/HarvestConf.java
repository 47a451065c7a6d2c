/*
 * Configuration message of seven double values, three limits, a gate and three parameters, each
 * sent as a fixed 64-bit field through the protobuf nano runtime. limit1, limit2, limit3 and gate
 * use field numbers 1 to 4, and the parameter fields use 10 to 12, so numbers 5 to 9 never appear
 * on the wire. computeSerializedSize and writeTo check the same conditions in the same order,
 * which keeps the precomputed size consistent with the output. The class only carries the values;
 * it applies no checks or arithmetic to them.
 */
package com.tencent.protobuf.tliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HarvestConf extends MessageNano {
  private static volatile HarvestConf[] _emptyArray;
  public double gate;
  public double limit1;
  public double limit2;
  public double limit2Param1;
  public double limit2Param2;
  public double limit3;
  public double limit3Param1;

  public static HarvestConf[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new HarvestConf[0];
        }
      }
    }

    return _emptyArray;
  }

  public HarvestConf clear()
  {
    this.limit1 = 0.0D;
    this.limit2 = 0.0D;
    this.limit3 = 0.0D;
    this.gate = 0.0D;
    this.limit2Param1 = 0.0D;
    this.limit2Param2 = 0.0D;
    this.limit3Param1 = 0.0D;

    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // Comparing raw bits instead of using != means -0.0 and NaN count as non-default and are
    // written, and only +0.0 is omitted. Each written field costs 9 bytes (1 tag byte + 8 data
    // bytes), so all seven set gives 63.
    if (Double.doubleToLongBits(this.limit1) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(1, this.limit1);
    }
    if (Double.doubleToLongBits(this.limit2) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(2, this.limit2);
    }
    if (Double.doubleToLongBits(this.limit3) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(3, this.limit3);
    }
    if (Double.doubleToLongBits(this.gate) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(4, this.gate);
    }
    if (Double.doubleToLongBits(this.limit2Param1) != Double.doubleToLongBits(0.0D)) {
      // Field 10 still fits a one-byte tag, because tags stay single-byte up to field 15.
      size += CodedOutputByteBufferNano.computeDoubleSize(10, this.limit2Param1);
    }
    if (Double.doubleToLongBits(this.limit2Param2) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(11, this.limit2Param2);
    }
    if (Double.doubleToLongBits(this.limit3Param1) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(12, this.limit3Param1);
    }
    return size;
  }

  public HarvestConf mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Unknown tags are skipped; an end-group tag falls through to case 0 and returns.
      default:
        if (WireFormatNano.parseUnknownField(input, tag)) {
          break;
        }
      case 0:
        return this;
      // Every tag carries wire type 1 (fixed 64-bit): 9 = field 1, 17 = 2, 25 = 3, 33 = 4, 81 =
      // 10, 89 = 11, 97 = 12. A double field that arrives with another wire type has a different
      // tag, so it reaches default and is skipped.
      case 9:
        this.limit1 = input.readDouble();
        break;
      case 17:
        this.limit2 = input.readDouble();
        break;
      case 25:
        this.limit3 = input.readDouble();
        break;
      case 33:
        this.gate = input.readDouble();
        break;
      case 81:
        this.limit2Param1 = input.readDouble();
        break;
      case 89:
        this.limit2Param2 = input.readDouble();
        break;
      case 97:
        this.limit3Param1 = input.readDouble();
      }
    }
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // These tests must stay in step with computeSerializedSize, or the buffer sized from the
    // cached size will not match what is written.
    if (Double.doubleToLongBits(this.limit1) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(1, this.limit1);
    }
    if (Double.doubleToLongBits(this.limit2) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(2, this.limit2);
    }
    if (Double.doubleToLongBits(this.limit3) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(3, this.limit3);
    }
    if (Double.doubleToLongBits(this.gate) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(4, this.gate);
    }
    if (Double.doubleToLongBits(this.limit2Param1) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(10, this.limit2Param1);
    }
    if (Double.doubleToLongBits(this.limit2Param2) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(11, this.limit2Param2);
    }
    if (Double.doubleToLongBits(this.limit3Param1) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(12, this.limit3Param1);
    }
    super.writeTo(output);
  }

  public HarvestConf()
  {
    clear();
  }

  public static HarvestConf parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new HarvestConf(), data);
  }

  public static HarvestConf parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new HarvestConf().mergeFrom(input);
  }
}
