/*
 * Base for protobuf-nano messages: mergeFrom stores field 1 in subCmd and passes the string in
 * field 3 to the subclass's onParseModel. Subclasses expose their parsed model through getData.
 */
package com.tencent.ilive.base.model

import com.google.protobuf.nano.CodedInputByteBufferNano
import com.google.protobuf.nano.MessageNano
import com.google.protobuf.nano.WireFormatNano
import java.io.IOException

public abstract class BaseParser : MessageNano() {
  public var subCmd: Int = 0

  public abstract fun getData(): Any?

  /**
   * 模板方法，由子类解析字段 3 的字符串内容
   */
  public abstract fun onParseModel(data: String)


  @Throws(IOException::class)
  override fun mergeFrom(input: CodedInputByteBufferNano?): MessageNano {
    while (true) {
      val tag:Int = input?.readTag() ?: 0
      // Tag 8 is field 1 as a varint and tag 26 is field 3, length-delimited; a null input gives
      // tag 0, which ends the loop.
      when(tag) {
        0 -> return this
        8 ->  subCmd = input?.readUInt32() ?: -1
        26 -> {
          val value = input?.readString() ?: ""
          onParseModel(value)
        }
        else -> if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this
        }
      }
    }
  }
}
