/*
 * Accessors the info push message and its builder share.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.MessageLiteOrBuilder;

    public interface IlivePendantSvr$PushPendantInfoDataOrBuilder extends MessageLiteOrBuilder {
        long getCmd();

        IlivePendantSvr$PendantInfoData getData();

        long getViewId();

        /**
         * Tells unset data apart, since getData returns a default then.
         */
        boolean hasData();
    }
