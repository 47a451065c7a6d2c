package com.tencent.newuserinfo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A message whose fields no caller reads: it holds none, and what it meets on the wire is kept as
 * unknown fields.
 */
public final class NewUserCenterInfo$FollowRelation extends GeneratedMessageLite<NewUserCenterInfo$FollowRelation, NewUserCenterInfo$FollowRelation.Builder> {
    private static final NewUserCenterInfo$FollowRelation DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$FollowRelation> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$FollowRelation, Builder> {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$FollowRelation.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new NewUserCenterInfo$FollowRelation();
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$FollowRelation.class, DEFAULT_INSTANCE);
    }

    private NewUserCenterInfo$FollowRelation() {
    }

    public static NewUserCenterInfo$FollowRelation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$FollowRelation prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$FollowRelation();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", (Object[]) null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$FollowRelation> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$FollowRelation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<NewUserCenterInfo$FollowRelation>(DEFAULT_INSTANCE);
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
