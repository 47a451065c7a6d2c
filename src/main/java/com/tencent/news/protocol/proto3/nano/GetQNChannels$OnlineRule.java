/*
 * Defines a protobuf-nano message with two nested repeated message types, and converts each
 * between its public fields and the protobuf wire format. Serialization is done in two passes that
 * must agree: computeSerializedSize sums the bytes for each non-default field, then writeTo emits
 * the same fields in the same order. Parsing runs through mergeFrom_2, which reads tags until the
 * input ends and appends repeated entries to any arrays already present. Every method first asks
 * PatchRedirectCenter for a redirector under this class's number and its own short id; when one is
 * returned, the call is handed to it and the local body is skipped.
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

/**
 * Top-level rule message: one string id, repeated Condition and Action sub-messages, two int64
 * values, a source string and two int32 flags, as fields 1 to 8 in that order.
 */
public final class GetQNChannels$OnlineRule extends MessageNano {

  /**
   * Shared zero-length array, created once and then returned to every caller; volatile so that the
   * double-checked creation in emptyArray is published to other threads.
   */
  private static volatile GetQNChannels$OnlineRule[] _emptyArray;

  /**
   * 策略ID
   */
  public String actionId;

  /**
   * 满足条件
   */
  public GetQNChannels$OnlineRule.Condition[] conditions;

  /**
   * 补充任务
   */
  public GetQNChannels$OnlineRule.Action[] actions;

  /**
   * 规则优先级
   */
  public long order;

  /**
   * 规则创建时间
   */
  public long createTime;

  /**
   * 订阅源
   */
  public String source;

  /**
   * Int32 field 7, wire tag 56; it is written only when non-zero, so a value of 0 cannot be told
   * apart from an absent field.
   */
  public int onlySaveOnSuccess;

  /**
   * 是否使用频道组
   */
  public int useChannelGroup;

  /**
   * clear() sets every field to its default before the object is used, unless a redirector takes
   * over construction.
   */
  public GetQNChannels$OnlineRule() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    clear();
  }

  /**
   * Returns the same cached instance on every call, so callers must not rely on getting a fresh
   * array.
   */
  public static GetQNChannels$OnlineRule[] emptyArray() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 1);
    if (redirector != null) {
      return (GetQNChannels$OnlineRule[]) redirector.redirect((short) 1);
    }
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // The null check is repeated inside the lock so that two threads that both saw null create
      // only one array.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetQNChannels$OnlineRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * MessageNano.mergeFrom dispatches to the overridden mergeFrom, which adds redirect id 9 on top
   * of the id 7 check made here.
   */
  public static GetQNChannels$OnlineRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 7);
    if (redirector != null)
      return (GetQNChannels$OnlineRule) redirector.redirect((short) 7, data);
    return MessageNano.mergeFrom(new GetQNChannels$OnlineRule(), data);
  }

  /**
   * Resets every field to its proto3 default and returns this, so it can be chained after the
   * constructor.
   */
  public GetQNChannels$OnlineRule clear() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 3);
    if (redirector != null) {
      return (GetQNChannels$OnlineRule) redirector.redirect((short) 3, this);
    }
    actionId = "";
    // Repeated fields start as the shared empty arrays rather than null, so the loops in writeTo
    // and computeSerializedSize find length 0.
    conditions = GetQNChannels$OnlineRule.Condition.emptyArray();
    actions = GetQNChannels$OnlineRule.Action.emptyArray();
    order = 0L;
    createTime = 0L;
    source = "";
    onlySaveOnSuccess = 0;
    useChannelGroup = 0;
    // -1 marks the cached size as stale, so the next size query recomputes it instead of reusing
    // an old total.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 5);
    if (redirector != null)
      return ((Integer) redirector.redirect((short) 5, this)).intValue();
    int size = super.computeSerializedSize();
    // An empty string is the default and costs no bytes, which is why writeTo skips it under the
    // same test; clear leaves both string fields non-null, and this check depends on that.
    if (!this.actionId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.actionId);
    }
    // Null slots inside the array are skipped, so an array of length 3 holding one null element
    // adds only two entries to the size.
    if (this.conditions != null && this.conditions.length > 0) {
      for (int i = 0; i < this.conditions.length; i++) {
        GetQNChannels$OnlineRule.Condition element = this.conditions[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (this.actions != null && this.actions.length > 0) {
      for (int i = 0; i < this.actions.length; i++) {
        GetQNChannels$OnlineRule.Action element = this.actions[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    // Int64 varints take 1 to 10 bytes; for example order 1 costs one tag byte plus one value
    // byte, and any negative value takes the full ten value bytes.
    if (this.order != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(4, this.order);
    }
    if (this.createTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(5, this.createTime);
    }
    if (!this.source.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, this.source);
    }
    if (this.onlySaveOnSuccess != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(7, this.onlySaveOnSuccess);
    }
    if (this.useChannelGroup != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(8, this.useChannelGroup);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 9);
    if (redirector != null) {
      return (MessageNano) redirector.redirect((short) 9, this, input);
    }
    // Covariant wrapper: all real parsing is in mergeFrom_2, which returns the concrete type.
    return mergeFrom_2(input);
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, output);
      return;
    }
    // The fields and their order must match computeSerializedSize exactly, otherwise the buffer
    // sized from that total would overflow or be left partly unfilled.
    if (!this.actionId.equals("")) {
      output.writeString(1, this.actionId);
    }
    if (this.conditions != null && this.conditions.length > 0) {
      for (int i = 0; i < this.conditions.length; i++) {
        GetQNChannels$OnlineRule.Condition element = this.conditions[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    if (this.actions != null && this.actions.length > 0) {
      for (int i = 0; i < this.actions.length; i++) {
        GetQNChannels$OnlineRule.Action element = this.actions[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    if (this.order != 0L) {
      output.writeInt64(4, this.order);
    }
    if (this.createTime != 0L) {
      output.writeInt64(5, this.createTime);
    }
    if (!this.source.equals("")) {
      output.writeString(6, this.source);
    }
    if (this.onlySaveOnSuccess != 0) {
      output.writeInt32(7, this.onlySaveOnSuccess);
    }
    if (this.useChannelGroup != 0) {
      output.writeInt32(8, this.useChannelGroup);
    }
    // Called last, after all known fields have been written.
    super.writeTo(output);
  }

  public GetQNChannels$OnlineRule mergeFrom_2(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 6);
    if (redirector != null)
      return (GetQNChannels$OnlineRule) redirector.redirect((short) 6, this, input);
    // Each tag packs the field number and the wire type as number*8 + type, which is why the cases
    // below are 10, 18, 26 and so on.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // A zero tag means the input has no more bytes, so the message is complete.
        case 0:
          return this;
        default: {
          // Fields this class does not know are skipped; a false result ends parsing at that
          // point, as the nano library does on an end-group tag.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 = 1*8 + 2, field 1 encoded as a length-delimited string; a repeated occurrence
        // overwrites the earlier value.
        case 10: {
          this.actionId = input.readString();
          break;
        }
        case 18: {
          // Counts how many consecutive tag-18 entries follow, so the array can be grown once; the
          // input position is left where it was, at the first entry.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 18);
          int i = this.conditions == null ? 0 : this.conditions.length;
          GetQNChannels$OnlineRule.Condition[] newArray =
                  new GetQNChannels$OnlineRule.Condition[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.conditions, 0, newArray, 0, i);
          }
          // Every entry except the last is followed by a readTag that consumes the next copy of
          // tag 18. For example, with 2 existing conditions and 3 incoming ones, the new length is
          // 5, slots 2 and 3 are read in this loop and slot 4 is read below.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new GetQNChannels$OnlineRule.Condition();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Deal with the last element
          newArray[i] = new GetQNChannels$OnlineRule.Condition();
          input.readMessage(newArray[i]);
          // Existing entries are kept, so merging two encoded rules into one object concatenates
          // their condition lists.
          this.conditions = newArray;
          break;
        }
        case 26: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 26);
          int i = this.actions == null ? 0 : this.actions.length;
          GetQNChannels$OnlineRule.Action[] newArray =
                  new GetQNChannels$OnlineRule.Action[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.actions, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new GetQNChannels$OnlineRule.Action();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Deal with the last element
          newArray[i] = new GetQNChannels$OnlineRule.Action();
          input.readMessage(newArray[i]);
          this.actions = newArray;
          break;
        }
        // 32 = 4*8 + 0, field 4 as a varint; 40 and 56/64 below follow the same rule for fields 5,
        // 7 and 8.
        case 32: {
          this.order = input.readInt64();
          break;
        }
        case 40: {
          this.createTime = input.readInt64();
          break;
        }
        // 50 = 6*8 + 2, the source string.
        case 50: {
          this.source = input.readString();
          break;
        }
        case 56: {
          this.onlySaveOnSuccess = input.readInt32();
          break;
        }
        case 64: {
          this.useChannelGroup = input.readInt32();
          break;
        }
      }
    }
  }

  /**
   * Calls mergeFrom_2 directly, so only redirect ids 8 and 6 are consulted on this path, not id 9.
   */
  public static GetQNChannels$OnlineRule parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37509, (short) 8);
    if (redirector != null)
      return (GetQNChannels$OnlineRule) redirector.redirect((short) 8, input);
    return new GetQNChannels$OnlineRule().mergeFrom_2(input);
  }

  /**
   * Nested action message. Its two sub-messages and its map stay null until set or parsed, and
   * null ones are left out of the output.
   */
  public static final class Action extends MessageNano {

    private static volatile GetQNChannels$OnlineRule.Action[] _emptyArray;

    public String channelId;

    /**
     * Int32 here, unlike the int64 order field of the enclosing rule.
     */
    public int order;

    public String action;

    public GetQNChannels$ChannelInfo channelInfo;

    public GetQNChannels$ChannelGroup groupInfo;

    /**
     * String-to-string map sent as field 6; a null map and an empty map both produce no bytes.
     */
    public Map<String,String> navInfo;

    public String replacedId;

    public Action() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 2);
      if (redirector != null) {
        redirector.redirect((short) 2, this);
        return;
      }
      clear();
    }

    public static GetQNChannels$OnlineRule.Action[] emptyArray() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 1);
      if (redirector != null) {
        return (GetQNChannels$OnlineRule.Action[]) redirector.redirect((short) 1);
      }
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetQNChannels$OnlineRule.Action[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GetQNChannels$OnlineRule.Action parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 7);
      if (redirector != null)
        return (GetQNChannels$OnlineRule.Action) redirector.redirect((short) 7, data);
      return MessageNano.mergeFrom(new GetQNChannels$OnlineRule.Action(), data);
    }

    /**
     * Nulls the two message fields and the map, so code reading them after parsing must handle
     * absence.
     */
    public GetQNChannels$OnlineRule.Action clear() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 3);
      if (redirector != null) {
        return (GetQNChannels$OnlineRule.Action) redirector.redirect((short) 3, this);
      }
      channelId = "";
      order = 0;
      action = "";
      channelInfo = null;
      groupInfo = null;
      navInfo = null;
      replacedId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 5);
      if (redirector != null)
        return ((Integer) redirector.redirect((short) 5, this)).intValue();
      int size = super.computeSerializedSize();
      if (!this.channelId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.channelId);
      }
      if (this.order != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.order);
      }
      if (!this.action.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.action);
      }
      if (this.channelInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, this.channelInfo);
      }
      if (this.groupInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, this.groupInfo);
      }
      // The map size includes one length-delimited entry per key/value pair under field 6.
      if (this.navInfo != null) {
        size += com.google.protobuf.nano.InternalNano.computeMapFieldSize(this.navInfo, 6, 9, 9);
      }
      if (!this.replacedId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, this.replacedId);
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 9);
      if (redirector != null) {
        return (MessageNano) redirector.redirect((short) 9, this, input);
      }
      return mergeFrom_2(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 4);
      if (redirector != null) {
        redirector.redirect((short) 4, this, output);
        return;
      }
      if (!this.channelId.equals("")) {
        output.writeString(1, this.channelId);
      }
      if (this.order != 0) {
        output.writeInt32(2, this.order);
      }
      if (!this.action.equals("")) {
        output.writeString(3, this.action);
      }
      if (this.channelInfo != null) {
        output.writeMessage(4, this.channelInfo);
      }
      if (this.groupInfo != null) {
        output.writeMessage(5, this.groupInfo);
      }
      if (this.navInfo != null) {
        InternalNano.serializeMapField(output, this.navInfo, 6, 9, 9);
      }
      if (!this.replacedId.equals("")) {
        output.writeString(7, this.replacedId);
      }
      super.writeTo(output);
    }

    public GetQNChannels$OnlineRule.Action mergeFrom_2(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 6);
      if (redirector != null)
        return (GetQNChannels$OnlineRule.Action) redirector.redirect((short) 6, this, input);
      // Fetched once per parse and passed to each map entry merge, which uses it when the map has
      // to be created.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.channelId = input.readString();
            break;
          }
          case 16: {
            this.order = input.readInt32();
            break;
          }
          case 26: {
            this.action = input.readString();
            break;
          }
          case 34: {
            // An existing sub-message is merged into, not replaced, so repeated tag 34 entries
            // combine their fields.
            if (this.channelInfo == null) {
              this.channelInfo = new GetQNChannels$ChannelInfo();
            }
            input.readMessage(this.channelInfo);
            break;
          }
          case 42: {
            if (this.groupInfo == null) {
              this.groupInfo = new GetQNChannels$ChannelGroup();
            }
            input.readMessage(this.groupInfo);
            break;
          }
          case 50: {
            // Reads one entry with its key under inner tag 10 and its value under inner tag 18,
            // and returns the map, creating it on the first entry.
            this.navInfo = com.google.protobuf.nano.InternalNano.mergeMapEntry(input, this.navInfo, mapFactory, 9, 9, null, 10, 18);
            break;
          }
          case 58: {
            this.replacedId = input.readString();
            break;
          }
        }
      }
    }

    public static GetQNChannels$OnlineRule.Action parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37507, (short) 8);
      if (redirector != null) {
        return (GetQNChannels$OnlineRule.Action) redirector.redirect((short) 8, input);
      }
      return new GetQNChannels$OnlineRule.Action().mergeFrom_2(input);
    }
  }
  /**
   * Nested condition message: three strings and a repeated string list as fields 1 to 4.
   */
  public static final class Condition extends MessageNano {

    private static volatile GetQNChannels$OnlineRule.Condition[] _emptyArray;

    public String exprType;

    public String field;

    public String valueType;

    /**
     * Repeated field 4, tag 34; each element is written under its own tag rather than packed.
     */
    public String[] values;

    public Condition() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 2);
      if (redirector != null) {
        redirector.redirect((short) 2, this);
        return;
      }
      clear();
    }

    public static GetQNChannels$OnlineRule.Condition[] emptyArray() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 1);
      if (redirector != null) {
        return (GetQNChannels$OnlineRule.Condition[]) redirector.redirect((short) 1);
      }
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetQNChannels$OnlineRule.Condition[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GetQNChannels$OnlineRule.Condition parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 7);
      if (redirector != null)
        return (GetQNChannels$OnlineRule.Condition) redirector.redirect((short) 7, data);
      return MessageNano.mergeFrom(new GetQNChannels$OnlineRule.Condition(), data);
    }

    public GetQNChannels$OnlineRule.Condition clear() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 3);
      if (redirector != null) {
        return (GetQNChannels$OnlineRule.Condition) redirector.redirect((short) 3, this);
      }
      exprType = "";
      field = "";
      valueType = "";
      // Shared zero-length String array from the library, so values is never null after clear.
      values = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 5);
      if (redirector != null)
        return ((Integer) redirector.redirect((short) 5, this)).intValue();
      int size = super.computeSerializedSize();
      if (!this.exprType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.exprType);
      }
      if (!this.field.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.field);
      }
      if (!this.valueType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.valueType);
      }
      // Null elements are neither counted nor written, matching the loop in writeTo.
      if (this.values != null && this.values.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.values.length; i++) {
          String element = this.values[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 34 fits in one byte, so each element adds one tag byte to its length prefix and its
        // UTF-8 bytes; two values "a" and "bc" give 2 + 3 + 2 = 7 bytes.
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 9);
      if (redirector != null) {
        return (MessageNano) redirector.redirect((short) 9, this, input);
      }
      return mergeFrom_2(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 4);
      if (redirector != null) {
        redirector.redirect((short) 4, this, output);
        return;
      }
      if (!this.exprType.equals("")) {
        output.writeString(1, this.exprType);
      }
      if (!this.field.equals("")) {
        output.writeString(2, this.field);
      }
      if (!this.valueType.equals("")) {
        output.writeString(3, this.valueType);
      }
      if (this.values != null && this.values.length > 0) {
        for (int i = 0; i < this.values.length; i++) {
          String element = this.values[i];
          if (element != null) {
            output.writeString(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    public GetQNChannels$OnlineRule.Condition mergeFrom_2(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 6);
      if (redirector != null)
        return (GetQNChannels$OnlineRule.Condition) redirector.redirect((short) 6, this, input);
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.exprType = input.readString();
            break;
          }
          case 18: {
            this.field = input.readString();
            break;
          }
          case 26: {
            this.valueType = input.readString();
            break;
          }
          case 34: {
            // The same grow-once and append scheme as conditions in the outer rule, here applied
            // to strings.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            int i = this.values == null ? 0 : this.values.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.values, 0, newArray, 0, i);
            }
            // readTag after each element except the last consumes the following tag-34 key, so the
            // final readString leaves the position at the next field's tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Deal with the last element
            newArray[i] = input.readString();
            this.values = newArray;
            break;
          }
        }
      }
    }

    public static GetQNChannels$OnlineRule.Condition parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37508, (short) 8);
      if (redirector != null) {
        return (GetQNChannels$OnlineRule.Condition) redirector.redirect((short) 8, input);
      }
      return new GetQNChannels$OnlineRule.Condition().mergeFrom_2(input);
    }
  }
}
