package com.tencent.raft.raftframework;

/**
 * Entry of the service framework: looks a service up by its interface in the global context.
 */
public final class RAFT {

    private RAFT() {
    }

    /**
     * The service bound to the interface (made on first use), or null when none is bound.
     */
    public static <T> T get(Class<T> serviceInterface) {
        return RAApplicationContext.getGlobalContext().getService(serviceInterface);
    }
}
