package com.tencent.newuserinfo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A message whose fields no caller reads: it holds none, and what it meets on the wire is kept as
 * unknown fields.
 */
public final class NewUserCenterInfo$GroupMember extends GeneratedMessageLite<NewUserCenterInfo$GroupMember, NewUserCenterInfo$GroupMember.Builder> implements NewUserCenterInfo$GroupMemberOrBuilder {
    private static final NewUserCenterInfo$GroupMember DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$GroupMember> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$GroupMember, Builder> implements NewUserCenterInfo$GroupMemberOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$GroupMember.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new NewUserCenterInfo$GroupMember();
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$GroupMember.class, DEFAULT_INSTANCE);
    }

    private NewUserCenterInfo$GroupMember() {
    }

    public static NewUserCenterInfo$GroupMember getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$GroupMember prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$GroupMember();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", (Object[]) null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$GroupMember> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$GroupMember.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<NewUserCenterInfo$GroupMember>(DEFAULT_INSTANCE);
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
}
