package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class IlivePendantSvr$ViewInfoList extends GeneratedMessageLite<IlivePendantSvr$ViewInfoList, IlivePendantSvr$ViewInfoList.Builder> implements IlivePendantSvr$ViewInfoListOrBuilder {
   public static final int LIST_FIELD_NUMBER = 1;
   private static final IlivePendantSvr$ViewInfoList DEFAULT_INSTANCE;
   private static volatile Parser<IlivePendantSvr$ViewInfoList> PARSER;
   private Internal.ProtobufList<IlivePendantSvr$ViewInfo> list_ = emptyProtobufList();

   private IlivePendantSvr$ViewInfoList() {
   }

   private void addAllList(Iterable<? extends IlivePendantSvr$ViewInfo> values) {
      this.ensureListIsMutable();
      AbstractMessageLite.addAll(values, this.list_);
   }

   private void addList(IlivePendantSvr$ViewInfo info) {
      info.getClass();
      this.ensureListIsMutable();
      this.list_.add(info);
   }

   private void addList(int index, IlivePendantSvr$ViewInfo info) {
      info.getClass();
      this.ensureListIsMutable();
      this.list_.add(index, info);
   }

   private void clearList() {
      this.list_ = emptyProtobufList();
   }

   private void ensureListIsMutable() {
      Internal.ProtobufList<IlivePendantSvr$ViewInfo> list = this.list_;
      if (!list.isModifiable()) {
         this.list_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   public static IlivePendantSvr$ViewInfoList getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static IlivePendantSvr$ViewInfoList.Builder newBuilder() {
      return (IlivePendantSvr$ViewInfoList.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static IlivePendantSvr$ViewInfoList.Builder newBuilder(IlivePendantSvr$ViewInfoList prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IlivePendantSvr$ViewInfoList parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IlivePendantSvr$ViewInfoList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IlivePendantSvr$ViewInfoList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<IlivePendantSvr$ViewInfoList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeList(int index) {
      this.ensureListIsMutable();
      this.list_.remove(index);
   }

   private void setList(int index, IlivePendantSvr$ViewInfo info) {
      info.getClass();
      this.ensureListIsMutable();
      this.list_.set(index, info);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new IlivePendantSvr$ViewInfoList();
         case NEW_BUILDER:
            return new IlivePendantSvr$ViewInfoList.Builder((BuilderMarker)null);
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"list_", IlivePendantSvr$ViewInfo.class};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<IlivePendantSvr$ViewInfoList> parser = PARSER;
            if (parser == null) {
               synchronized (IlivePendantSvr$ViewInfoList.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public IlivePendantSvr$ViewInfo getList(int index) {
      return this.list_.get(index);
   }

   public int getListCount() {
      return this.list_.size();
   }

   public List<IlivePendantSvr$ViewInfo> getListList() {
      return this.list_;
   }

   public IlivePendantSvr$ViewInfoOrBuilder getListOrBuilder(int index) {
      return this.list_.get(index);
   }

   public List<? extends IlivePendantSvr$ViewInfoOrBuilder> getListOrBuilderList() {
      return this.list_;
   }

   static {
      IlivePendantSvr$ViewInfoList defaultInstance = new IlivePendantSvr$ViewInfoList();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$ViewInfoList.class, defaultInstance);
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IlivePendantSvr$ViewInfoList, IlivePendantSvr$ViewInfoList.Builder> implements IlivePendantSvr$ViewInfoListOrBuilder {
      private Builder() {
         super(IlivePendantSvr$ViewInfoList.DEFAULT_INSTANCE);
      }

      public Builder(BuilderMarker marker) {
         this();
      }

      public IlivePendantSvr$ViewInfoList.Builder addAllList(Iterable<? extends IlivePendantSvr$ViewInfo> values) {
         this.copyOnWrite();
         this.instance.addAllList(values);
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder addList(IlivePendantSvr$ViewInfo info) {
         this.copyOnWrite();
         this.instance.addList(info);
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder addList(int index, IlivePendantSvr$ViewInfo info) {
         this.copyOnWrite();
         this.instance.addList(index, info);
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder addList(int index, IlivePendantSvr$ViewInfo.Builder builder) {
         this.copyOnWrite();
         this.instance.addList(index, builder.build());
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder addList(IlivePendantSvr$ViewInfo.Builder builder) {
         this.copyOnWrite();
         this.instance.addList(builder.build());
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder clearList() {
         this.copyOnWrite();
         this.instance.clearList();
         return this;
      }

      public IlivePendantSvr$ViewInfo getList(int index) {
         return this.instance.getList(index);
      }

      public int getListCount() {
         return this.instance.getListCount();
      }

      public List<IlivePendantSvr$ViewInfo> getListList() {
         return Collections.unmodifiableList(this.instance.getListList());
      }

      public IlivePendantSvr$ViewInfoList.Builder removeList(int index) {
         this.copyOnWrite();
         this.instance.removeList(index);
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder setList(int index, IlivePendantSvr$ViewInfo info) {
         this.copyOnWrite();
         this.instance.setList(index, info);
         return this;
      }

      public IlivePendantSvr$ViewInfoList.Builder setList(int index, IlivePendantSvr$ViewInfo.Builder builder) {
         this.copyOnWrite();
         this.instance.setList(index, builder.build());
         return this;
      }
   }
}
