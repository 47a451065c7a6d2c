/*
 * Holds one goods record as a protobuf nano message and converts it to and from the protobuf wire
 * format. clear() sets every field to its default and is run by the constructor, so a new instance
 * starts with empty strings, zero numbers and no grouponInfo. computeSerializedSize and writeTo
 * walk the fields in the same order with the same skip-if-default tests, and mergeFrom reads tags
 * back into the same fields, so all three must agree on field numbers and wire types. grouponInfo
 * is the one field clear() leaves null, and null means it is left off the wire.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 商品信息
 */
public final class ShopGoodsInfo extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(); volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile ShopGoodsInfo[] _emptyArray;
    /**
     * 商品ID
     */
    public String id;
    /**
     * Field 2 on the wire, a string; left out of the output when empty.
     */
    public String appid;
    /**
     * 商品状态
     */
    public int state;
    /**
     * 预览图
     */
    public String image;
    /**
     * 商品售价
     */
    public double price;
    /**
     * 佣金比例
     */
    public double commissionShare;
    /**
     * 库存
     */
    public long quantity;
    /**
     * 是否上下架
     */
    public int isOnsale;
    /**
     * 更新时间
     */
    public long updateTime;
    /**
     * 商品审核状态
     */
    public long auditState;
    /**
     * 商品链接
     */
    public String url;
    /**
     * 销量
     */
    public long sales;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 商品创建时间
     */
    public long goodsCreateTime;
    /**
     * 佣金金额
     */
    public double commission;
    /**
     * 折扣价
     */
    public double discountPrice;
    /**
     * 优惠券链接
     */
    public String couponUrl;
    /**
     * 商品一级分类名称
     */
    public String cid1Name;
    /**
     * 商品二级分类名称
     */
    public String cid2Name;
    /**
     * 商品三级分类名称
     */
    public String cid3Name;
    /**
     * 拼团信息
     */
    public Groupon grouponInfo;
    /**
     * 跳转链接
     */
    public String jumpUrl;
    /**
     * 店铺商品id
     */
    public String shopGoodsId;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * Field 105, an int32; because its field number is above 15, its tag (840 as a varint) takes
     * two bytes, and a value of 0 is not written at all.
     */
    public int exist;
    /**
     * 小程序信息
     */
    public String miniProgram;

    /**
     * Starts from defaults via clear(), so every string is "" and the serializers can call equals
     * on them without meeting null.
     */
    public ShopGoodsInfo() {
        clear();
    }

    /**
     * Lazily creates and returns one shared zero-length array, for callers that need an empty
     * ShopGoodsInfo[] without allocating each time.
     */
    public static ShopGoodsInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have set it between the
                // first check and taking the lock.
                if (_emptyArray == null) {
                    _emptyArray = new ShopGoodsInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException instead of returning a message.
     */
    public static ShopGoodsInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ShopGoodsInfo(), data);
    }

    /**
     * Resets every field to its proto3 default and returns this for chaining; zero numbers, empty
     * strings and a null grouponInfo are exactly the values the serializers skip, so a cleared
     * message writes none of its fields.
     */
    public ShopGoodsInfo clear() {
        id = "";
        appid = "";
        state = 0;
        image = "";
        price = 0D;
        commissionShare = 0D;
        quantity = 0L;
        isOnsale = 0;
        updateTime = 0L;
        auditState = 0L;
        url = "";
        sales = 0L;
        name = "";
        goodsCreateTime = 0L;
        commission = 0D;
        discountPrice = 0D;
        couponUrl = "";
        cid1Name = "";
        cid2Name = "";
        cid3Name = "";
        grouponInfo = null;
        jumpUrl = "";
        shopGoodsId = "";
        createTime = 0L;
        exist = 0;
        miniProgram = "";
        // -1 marks the cached size as unknown, so the next size query recomputes it instead of
        // reusing a figure from before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Sums the encoded size of each non-default field, tag included, in the same order and under
     * the same tests as writeTo; when this message is nested, its length prefix relies on this
     * figure matching the bytes writeTo produces.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Strings are tested with equals, so a null string field throws NullPointerException here
        // and in writeTo; set "" instead of null to leave a field out.
        if (!this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (!this.appid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.appid);
        }
        if (this.state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.state);
        }
        if (!this.image.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.image);
        }
        // Compares raw bits, not values: 0.0 is skipped, but -0.0 has different bits and is
        // written, as is NaN.
        if (Double.doubleToLongBits(this.price)
                != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(6, this.price);
        }
        if (Double.doubleToLongBits(this.commissionShare)
                != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(7, this.commissionShare);
        }
        if (this.quantity != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.quantity);
        }
        if (this.isOnsale != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.isOnsale);
        }
        if (this.updateTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.updateTime);
        }
        if (this.auditState != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.auditState);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.url);
        }
        if (this.sales != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.sales);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.name);
        }
        if (this.goodsCreateTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.goodsCreateTime);
        }
        if (Double.doubleToLongBits(this.commission)
                != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(17, this.commission);
        }
        if (Double.doubleToLongBits(this.discountPrice)
                != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(18, this.discountPrice);
        }
        if (!this.couponUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.couponUrl);
        }
        if (!this.cid1Name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.cid1Name);
        }
        if (!this.cid2Name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.cid2Name);
        }
        if (!this.cid3Name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.cid3Name);
        }
        // Written whenever the object exists, even if all its own fields are defaults; an empty
        // Groupon still costs a two-byte tag (186) and a one-byte zero length.
        if (this.grouponInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.grouponInfo);
        }
        if (!this.jumpUrl.equals("")) {
            // Tag 802 (100 << 3 | 2) takes two bytes, the same as the tags of fields 16 to 23.
            size += CodedOutputByteBufferNano.computeStringSize(100, this.jumpUrl);
        }
        if (!this.shopGoodsId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(102, this.shopGoodsId);
        }
        if (this.createTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(104, this.createTime);
        }
        if (this.exist != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(105, this.exist);
        }
        if (!this.miniProgram.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(106, this.miniProgram);
        }
        return size;
    }

    /**
     * Emits non-default fields in ascending field-number order, then calls the base writeTo; any
     * change here needs the same change in computeSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (!this.appid.equals("")) {
            output.writeString(2, this.appid);
        }
        if (this.state != 0) {
            output.writeInt32(3, this.state);
        }
        if (!this.image.equals("")) {
            output.writeString(5, this.image);
        }
        if (Double.doubleToLongBits(this.price)
                != Double.doubleToLongBits(0D)) {
            output.writeDouble(6, this.price);
        }
        if (Double.doubleToLongBits(this.commissionShare)
                != Double.doubleToLongBits(0D)) {
            output.writeDouble(7, this.commissionShare);
        }
        if (this.quantity != 0L) {
            output.writeInt64(8, this.quantity);
        }
        if (this.isOnsale != 0) {
            output.writeInt32(10, this.isOnsale);
        }
        if (this.updateTime != 0L) {
            output.writeInt64(11, this.updateTime);
        }
        if (this.auditState != 0L) {
            output.writeInt64(12, this.auditState);
        }
        if (!this.url.equals("")) {
            output.writeString(13, this.url);
        }
        if (this.sales != 0L) {
            output.writeInt64(14, this.sales);
        }
        if (!this.name.equals("")) {
            output.writeString(15, this.name);
        }
        if (this.goodsCreateTime != 0L) {
            output.writeInt64(16, this.goodsCreateTime);
        }
        if (Double.doubleToLongBits(this.commission)
                != Double.doubleToLongBits(0D)) {
            output.writeDouble(17, this.commission);
        }
        if (Double.doubleToLongBits(this.discountPrice)
                != Double.doubleToLongBits(0D)) {
            output.writeDouble(18, this.discountPrice);
        }
        if (!this.couponUrl.equals("")) {
            output.writeString(19, this.couponUrl);
        }
        if (!this.cid1Name.equals("")) {
            output.writeString(20, this.cid1Name);
        }
        if (!this.cid2Name.equals("")) {
            output.writeString(21, this.cid2Name);
        }
        if (!this.cid3Name.equals("")) {
            output.writeString(22, this.cid3Name);
        }
        if (this.grouponInfo != null) {
            output.writeMessage(23, this.grouponInfo);
        }
        if (!this.jumpUrl.equals("")) {
            output.writeString(100, this.jumpUrl);
        }
        if (!this.shopGoodsId.equals("")) {
            output.writeString(102, this.shopGoodsId);
        }
        if (this.createTime != 0L) {
            output.writeInt64(104, this.createTime);
        }
        if (this.exist != 0) {
            output.writeInt32(105, this.exist);
        }
        if (!this.miniProgram.equals("")) {
            output.writeString(106, this.miniProgram);
        }
        super.writeTo(output);
    }

    /**
     * Reads one message from an open stream into a fresh instance; IOExceptions from the stream
     * propagate to the caller.
     */
    public static ShopGoodsInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ShopGoodsInfo().mergeFrom(input);
    }

    /**
     * Reads tag after tag and stores each known field; it does not clear first, so fields absent
     * from the input keep their current values, and a scalar field seen twice keeps its last
     * value.
     */
    @Override
    public ShopGoodsInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Each tag packs field number and wire type as (field << 3) | type, and the cases
            // match both, so a known field sent with a different wire type falls to default and is
            // skipped.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is used up, which ends the message.
                case 0:
                    return this;
                case 10:
                    this.id = input.readString();
                    break;
                case 18:
                    this.appid = input.readString();
                    break;
                case 24:
                    this.state = input.readInt32();
                    break;
                case 42:
                    this.image = input.readString();
                    break;
                // Tag 49 is field 6 with wire type 1, a fixed eight-byte double read without
                // varint decoding.
                case 49:
                    this.price = input.readDouble();
                    break;
                case 57:
                    this.commissionShare = input.readDouble();
                    break;
                case 64:
                    this.quantity = input.readInt64();
                    break;
                case 80:
                    this.isOnsale = input.readInt32();
                    break;
                case 88:
                    this.updateTime = input.readInt64();
                    break;
                case 96:
                    this.auditState = input.readInt64();
                    break;
                case 106:
                    this.url = input.readString();
                    break;
                case 112:
                    this.sales = input.readInt64();
                    break;
                case 122:
                    this.name = input.readString();
                    break;
                // Tag 128 is field 16 as a varint (16 << 3 | 0); it is the first tag here above
                // 127, so it spans two bytes on the wire.
                case 128:
                    this.goodsCreateTime = input.readInt64();
                    break;
                case 137:
                    this.commission = input.readDouble();
                    break;
                case 145:
                    this.discountPrice = input.readDouble();
                    break;
                case 154:
                    this.couponUrl = input.readString();
                    break;
                case 162:
                    this.cid1Name = input.readString();
                    break;
                case 170:
                    this.cid2Name = input.readString();
                    break;
                case 178:
                    this.cid3Name = input.readString();
                    break;
                // Tag 186 is field 23, length-delimited: readMessage reads the length, then merges
                // the nested bytes into the Groupon.
                case 186:
                    // Reuses an existing Groupon, so a repeated occurrence merges into it rather
                    // than replacing it.
                    if (this.grouponInfo == null) {
                        this.grouponInfo = new Groupon();
                    }
                    input.readMessage(this.grouponInfo);
                    break;
                // Tag 802 is field 100 as a string: 100 << 3 = 800, plus wire type 2.
                case 802:
                    this.jumpUrl = input.readString();
                    break;
                case 818:
                    this.shopGoodsId = input.readString();
                    break;
                case 832:
                    this.createTime = input.readInt64();
                    break;
                case 840:
                    this.exist = input.readInt32();
                    break;
                case 850:
                    this.miniProgram = input.readString();
                    break;
                // Unknown tags are skipped and not kept; parseUnknownField returns false on an
                // end-group tag, which ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
