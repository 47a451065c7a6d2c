package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IlivePendantSvr$PendantInfo extends GeneratedMessageLite<IlivePendantSvr$PendantInfo, IlivePendantSvr$PendantInfo.Builder> implements IlivePendantSvr$PendantInfoOrBuilder {
    public static final int ACTION_LIMIT_FIELD_NUMBER = 101;
    private static final IlivePendantSvr$PendantInfo DEFAULT_INSTANCE;
    public static final int END_TS_FIELD_NUMBER = 6;
    private static volatile Parser<IlivePendantSvr$PendantInfo> PARSER = null;
    public static final int PIC_URL_NUM_EXTEND_FIELD_NUMBER = 8;
    public static final int PID_FIELD_NUMBER = 1;
    public static final int REDIRECT_URL_FIELD_NUMBER = 3;
    public static final int START_TS_FIELD_NUMBER = 5;
    public static final int SVR_TS_FIELD_NUMBER = 7;
    public static final int URL_FIELD_NUMBER = 2;
    public static final int VISIBLE_FIELD_NUMBER = 4;
    public static final int WEB_VIEW_EXTEND_FIELD_NUMBER = 9;
    private long actionLimit_;
    private long endTs_;
    private IlivePendantSvr$PicUrlNumExtend picUrlNumExtend_;
    private long startTs_;
    private long svrTs_;
    private int visible_;
    private IlivePendantSvr$WebViewExtend webViewExtend_;
    private String pid_ = "";
    private String url_ = "";
    private String redirectUrl_ = "";

    private IlivePendantSvr$PendantInfo() {
    }

    @Override
    public String getPid() {
        return this.pid_;
    }

    @Override
    public ByteString getPidBytes() {
        return ByteString.copyFromUtf8(this.pid_);
    }

    private void setPid(String value) {
        value.getClass();
        this.pid_ = value;
    }

    private void clearPid() {
        this.pid_ = getDefaultInstance().getPid();
    }

    private void setPidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pid_ = value.toStringUtf8();
    }

    @Override
    public String getUrl() {
        return this.url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    @Override
    public String getRedirectUrl() {
        return this.redirectUrl_;
    }

    @Override
    public ByteString getRedirectUrlBytes() {
        return ByteString.copyFromUtf8(this.redirectUrl_);
    }

    private void setRedirectUrl(String value) {
        value.getClass();
        this.redirectUrl_ = value;
    }

    private void clearRedirectUrl() {
        this.redirectUrl_ = getDefaultInstance().getRedirectUrl();
    }

    private void setRedirectUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.redirectUrl_ = value.toStringUtf8();
    }

    @Override
    public int getVisible() {
        return this.visible_;
    }

    private void setVisible(int value) {
        this.visible_ = value;
    }

    private void clearVisible() {
        this.visible_ = 0;
    }

    @Override
    public long getStartTs() {
        return this.startTs_;
    }

    private void setStartTs(long value) {
        this.startTs_ = value;
    }

    private void clearStartTs() {
        this.startTs_ = 0;
    }

    @Override
    public long getEndTs() {
        return this.endTs_;
    }

    private void setEndTs(long value) {
        this.endTs_ = value;
    }

    private void clearEndTs() {
        this.endTs_ = 0;
    }

    @Override
    public long getSvrTs() {
        return this.svrTs_;
    }

    private void setSvrTs(long value) {
        this.svrTs_ = value;
    }

    private void clearSvrTs() {
        this.svrTs_ = 0;
    }

    @Override
    public boolean hasPicUrlNumExtend() {
        return this.picUrlNumExtend_ != null;
    }

    @Override
    public IlivePendantSvr$PicUrlNumExtend getPicUrlNumExtend() {
        IlivePendantSvr$PicUrlNumExtend ilivePendantSvr$PicUrlNumExtend = this.picUrlNumExtend_;
        return ilivePendantSvr$PicUrlNumExtend == null ? IlivePendantSvr$PicUrlNumExtend.getDefaultInstance() : ilivePendantSvr$PicUrlNumExtend;
    }

    private void setPicUrlNumExtend(IlivePendantSvr$PicUrlNumExtend value) {
        value.getClass();
        this.picUrlNumExtend_ = value;
    }

    private void mergePicUrlNumExtend(IlivePendantSvr$PicUrlNumExtend value) {
        value.getClass();
        IlivePendantSvr$PicUrlNumExtend ilivePendantSvr$PicUrlNumExtend = this.picUrlNumExtend_;
        if (ilivePendantSvr$PicUrlNumExtend == null || ilivePendantSvr$PicUrlNumExtend == IlivePendantSvr$PicUrlNumExtend.getDefaultInstance()) {
            this.picUrlNumExtend_ = value;
        } else {
            this.picUrlNumExtend_ = IlivePendantSvr$PicUrlNumExtend.newBuilder(this.picUrlNumExtend_).mergeFrom(value).buildPartial();
        }
    }

    private void clearPicUrlNumExtend() {
        this.picUrlNumExtend_ = null;
    }

    @Override
    public boolean hasWebViewExtend() {
        return this.webViewExtend_ != null;
    }

    @Override
    public IlivePendantSvr$WebViewExtend getWebViewExtend() {
        IlivePendantSvr$WebViewExtend ilivePendantSvr$WebViewExtend = this.webViewExtend_;
        return ilivePendantSvr$WebViewExtend == null ? IlivePendantSvr$WebViewExtend.getDefaultInstance() : ilivePendantSvr$WebViewExtend;
    }

    private void setWebViewExtend(IlivePendantSvr$WebViewExtend value) {
        value.getClass();
        this.webViewExtend_ = value;
    }

    private void mergeWebViewExtend(IlivePendantSvr$WebViewExtend value) {
        value.getClass();
        IlivePendantSvr$WebViewExtend ilivePendantSvr$WebViewExtend = this.webViewExtend_;
        if (ilivePendantSvr$WebViewExtend == null || ilivePendantSvr$WebViewExtend == IlivePendantSvr$WebViewExtend.getDefaultInstance()) {
            this.webViewExtend_ = value;
        } else {
            this.webViewExtend_ = IlivePendantSvr$WebViewExtend.newBuilder(this.webViewExtend_).mergeFrom(value).buildPartial();
        }
    }

    private void clearWebViewExtend() {
        this.webViewExtend_ = null;
    }

    @Override
    public long getActionLimit() {
        return this.actionLimit_;
    }

    private void setActionLimit(long value) {
        this.actionLimit_ = value;
    }

    private void clearActionLimit() {
        this.actionLimit_ = 0;
    }

    public static IlivePendantSvr$PendantInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IlivePendantSvr$PendantInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$PendantInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$PendantInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IlivePendantSvr$PendantInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$PendantInfo, Builder> implements IlivePendantSvr$PendantInfoOrBuilder {
        private Builder() {
            super(IlivePendantSvr$PendantInfo.DEFAULT_INSTANCE);
        }

        // Used by dynamicMethod, which passes a null marker.
        public Builder(BuilderMarker marker) {
            this();
        }

        @Override
        public String getPid() {
            return this.instance.getPid();
        }

        @Override
        public ByteString getPidBytes() {
            return this.instance.getPidBytes();
        }

        public Builder setPid(String value) {
            copyOnWrite();
            this.instance.setPid(value);
            return this;
        }

        public Builder clearPid() {
            copyOnWrite();
            this.instance.clearPid();
            return this;
        }

        public Builder setPidBytes(ByteString value) {
            copyOnWrite();
            this.instance.setPidBytes(value);
            return this;
        }

        @Override
        public String getUrl() {
            return this.instance.getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            this.instance.setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            this.instance.clearUrl();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setUrlBytes(value);
            return this;
        }

        @Override
        public String getRedirectUrl() {
            return this.instance.getRedirectUrl();
        }

        @Override
        public ByteString getRedirectUrlBytes() {
            return this.instance.getRedirectUrlBytes();
        }

        public Builder setRedirectUrl(String value) {
            copyOnWrite();
            this.instance.setRedirectUrl(value);
            return this;
        }

        public Builder clearRedirectUrl() {
            copyOnWrite();
            this.instance.clearRedirectUrl();
            return this;
        }

        public Builder setRedirectUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRedirectUrlBytes(value);
            return this;
        }

        @Override
        public int getVisible() {
            return this.instance.getVisible();
        }

        public Builder setVisible(int value) {
            copyOnWrite();
            this.instance.setVisible(value);
            return this;
        }

        public Builder clearVisible() {
            copyOnWrite();
            this.instance.clearVisible();
            return this;
        }

        @Override
        public long getStartTs() {
            return this.instance.getStartTs();
        }

        public Builder setStartTs(long value) {
            copyOnWrite();
            this.instance.setStartTs(value);
            return this;
        }

        public Builder clearStartTs() {
            copyOnWrite();
            this.instance.clearStartTs();
            return this;
        }

        @Override
        public long getEndTs() {
            return this.instance.getEndTs();
        }

        public Builder setEndTs(long value) {
            copyOnWrite();
            this.instance.setEndTs(value);
            return this;
        }

        public Builder clearEndTs() {
            copyOnWrite();
            this.instance.clearEndTs();
            return this;
        }

        @Override
        public long getSvrTs() {
            return this.instance.getSvrTs();
        }

        public Builder setSvrTs(long value) {
            copyOnWrite();
            this.instance.setSvrTs(value);
            return this;
        }

        public Builder clearSvrTs() {
            copyOnWrite();
            this.instance.clearSvrTs();
            return this;
        }

        @Override
        public boolean hasPicUrlNumExtend() {
            return this.instance.hasPicUrlNumExtend();
        }

        @Override
        public IlivePendantSvr$PicUrlNumExtend getPicUrlNumExtend() {
            return this.instance.getPicUrlNumExtend();
        }

        public Builder setPicUrlNumExtend(IlivePendantSvr$PicUrlNumExtend value) {
            copyOnWrite();
            this.instance.setPicUrlNumExtend(value);
            return this;
        }

        public Builder setPicUrlNumExtend(IlivePendantSvr$PicUrlNumExtend.Builder builderForValue) {
            copyOnWrite();
            this.instance.setPicUrlNumExtend(builderForValue.build());
            return this;
        }

        public Builder mergePicUrlNumExtend(IlivePendantSvr$PicUrlNumExtend value) {
            copyOnWrite();
            this.instance.mergePicUrlNumExtend(value);
            return this;
        }

        public Builder clearPicUrlNumExtend() {
            copyOnWrite();
            this.instance.clearPicUrlNumExtend();
            return this;
        }

        @Override
        public boolean hasWebViewExtend() {
            return this.instance.hasWebViewExtend();
        }

        @Override
        public IlivePendantSvr$WebViewExtend getWebViewExtend() {
            return this.instance.getWebViewExtend();
        }

        public Builder setWebViewExtend(IlivePendantSvr$WebViewExtend value) {
            copyOnWrite();
            this.instance.setWebViewExtend(value);
            return this;
        }

        public Builder setWebViewExtend(IlivePendantSvr$WebViewExtend.Builder builderForValue) {
            copyOnWrite();
            this.instance.setWebViewExtend(builderForValue.build());
            return this;
        }

        public Builder mergeWebViewExtend(IlivePendantSvr$WebViewExtend value) {
            copyOnWrite();
            this.instance.mergeWebViewExtend(value);
            return this;
        }

        public Builder clearWebViewExtend() {
            copyOnWrite();
            this.instance.clearWebViewExtend();
            return this;
        }

        @Override
        public long getActionLimit() {
            return this.instance.getActionLimit();
        }

        public Builder setActionLimit(long value) {
            copyOnWrite();
            this.instance.setActionLimit(value);
            return this;
        }

        public Builder clearActionLimit() {
            copyOnWrite();
            this.instance.clearActionLimit();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IlivePendantSvr$PendantInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\0\u0001e\n\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u0002\u0006\u0002\u0007\u0002\b\t\t\te\u0003", new Object[]{"pid_", "url_", "redirectUrl_", "visible_", "startTs_", "endTs_", "svrTs_", "picUrlNumExtend_", "webViewExtend_", "actionLimit_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IlivePendantSvr$PendantInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (IlivePendantSvr$PendantInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        IlivePendantSvr$PendantInfo ilivePendantSvr$PendantInfo = new IlivePendantSvr$PendantInfo();
        DEFAULT_INSTANCE = ilivePendantSvr$PendantInfo;
        GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$PendantInfo.class, ilivePendantSvr$PendantInfo);
    }

    public static IlivePendantSvr$PendantInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IlivePendantSvr$PendantInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
