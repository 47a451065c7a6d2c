package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * The pull of a room's pendant views: {@code uint64 roomid = 1;}
 */
public final class IlivePendantSvr$PullViewInfoReq extends GeneratedMessageLite<IlivePendantSvr$PullViewInfoReq, IlivePendantSvr$PullViewInfoReq.Builder> {
   public static final int ROOMID_FIELD_NUMBER = 1;
   private static final IlivePendantSvr$PullViewInfoReq DEFAULT_INSTANCE;
   private static volatile Parser<IlivePendantSvr$PullViewInfoReq> PARSER;
   private long roomid_;

   private IlivePendantSvr$PullViewInfoReq() {
   }

   public long getRoomid() {
      return this.roomid_;
   }

   private void setRoomid(long value) {
      this.roomid_ = value;
   }

   public static IlivePendantSvr$PullViewInfoReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static IlivePendantSvr$PullViewInfoReq.Builder newBuilder() {
      return (IlivePendantSvr$PullViewInfoReq.Builder) DEFAULT_INSTANCE.createBuilder();
   }

   public static IlivePendantSvr$PullViewInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new IlivePendantSvr$PullViewInfoReq();
         case NEW_BUILDER:
            return new IlivePendantSvr$PullViewInfoReq.Builder((BuilderMarker) null);
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"roomid_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0003", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<IlivePendantSvr$PullViewInfoReq> parser = PARSER;
            if (parser == null) {
               synchronized (IlivePendantSvr$PullViewInfoReq.class) {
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
      IlivePendantSvr$PullViewInfoReq defaultInstance = new IlivePendantSvr$PullViewInfoReq();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$PullViewInfoReq.class, defaultInstance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$PullViewInfoReq, IlivePendantSvr$PullViewInfoReq.Builder> {
      private Builder() {
         super(IlivePendantSvr$PullViewInfoReq.DEFAULT_INSTANCE);
      }

      public Builder(BuilderMarker marker) {
         this();
      }

      public long getRoomid() {
         return this.instance.getRoomid();
      }

      public IlivePendantSvr$PullViewInfoReq.Builder setRoomid(long value) {
         this.copyOnWrite();
         this.instance.setRoomid(value);
         return this;
      }
   }
}
