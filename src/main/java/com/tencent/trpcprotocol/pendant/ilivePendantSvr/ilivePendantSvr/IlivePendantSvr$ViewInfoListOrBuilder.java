/*
 * Read access to a list of ViewInfo entries, shared by the list message and its builder.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface IlivePendantSvr$ViewInfoListOrBuilder extends MessageLiteOrBuilder {
   IlivePendantSvr$ViewInfo getList(int index);

   int getListCount();

   List<IlivePendantSvr$ViewInfo> getListList();
}
