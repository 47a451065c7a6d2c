package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * A room's pendant views and how often (in seconds) to pull them again:
 * {@code repeated ViewInfo view_infos = 1; uint64 frequency = 2;}
 */
public final class IlivePendantSvr$PullViewInfoRsp extends GeneratedMessageLite<IlivePendantSvr$PullViewInfoRsp, IlivePendantSvr$PullViewInfoRsp.Builder> {
   public static final int VIEW_INFOS_FIELD_NUMBER = 1;
   public static final int FREQUENCY_FIELD_NUMBER = 2;
   private static final IlivePendantSvr$PullViewInfoRsp DEFAULT_INSTANCE;
   private static volatile Parser<IlivePendantSvr$PullViewInfoRsp> PARSER;
   private Internal.ProtobufList<IlivePendantSvr$ViewInfo> viewInfos_ = emptyProtobufList();
   private long frequency_;

   private IlivePendantSvr$PullViewInfoRsp() {
   }

   public List<IlivePendantSvr$ViewInfo> getViewInfosList() {
      return this.viewInfos_;
   }

   public int getViewInfosCount() {
      return this.viewInfos_.size();
   }

   public IlivePendantSvr$ViewInfo getViewInfos(int index) {
      return this.viewInfos_.get(index);
   }

   public long getFrequency() {
      return this.frequency_;
   }

   private void addViewInfos(IlivePendantSvr$ViewInfo info) {
      info.getClass();
      if (!this.viewInfos_.isModifiable()) {
         this.viewInfos_ = GeneratedMessageLite.mutableCopy(this.viewInfos_);
      }
      this.viewInfos_.add(info);
   }

   private void setFrequency(long value) {
      this.frequency_ = value;
   }

   public static IlivePendantSvr$PullViewInfoRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static IlivePendantSvr$PullViewInfoRsp.Builder newBuilder() {
      return (IlivePendantSvr$PullViewInfoRsp.Builder) DEFAULT_INSTANCE.createBuilder();
   }

   public static IlivePendantSvr$PullViewInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new IlivePendantSvr$PullViewInfoRsp();
         case NEW_BUILDER:
            return new IlivePendantSvr$PullViewInfoRsp.Builder((BuilderMarker) null);
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"viewInfos_", IlivePendantSvr$ViewInfo.class, "frequency_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0003", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<IlivePendantSvr$PullViewInfoRsp> parser = PARSER;
            if (parser == null) {
               synchronized (IlivePendantSvr$PullViewInfoRsp.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
      IlivePendantSvr$PullViewInfoRsp defaultInstance = new IlivePendantSvr$PullViewInfoRsp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$PullViewInfoRsp.class, defaultInstance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$PullViewInfoRsp, IlivePendantSvr$PullViewInfoRsp.Builder> {
      private Builder() {
         super(IlivePendantSvr$PullViewInfoRsp.DEFAULT_INSTANCE);
      }

      public Builder(BuilderMarker marker) {
         this();
      }

      public IlivePendantSvr$PullViewInfoRsp.Builder addViewInfos(IlivePendantSvr$ViewInfo value) {
         this.copyOnWrite();
         this.instance.addViewInfos(value);
         return this;
      }

      public IlivePendantSvr$PullViewInfoRsp.Builder setFrequency(long value) {
         this.copyOnWrite();
         this.instance.setFrequency(value);
         return this;
      }
   }
}
