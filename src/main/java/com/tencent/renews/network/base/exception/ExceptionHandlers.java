/*
 * Holds one shared, ordered list of exception handlers, built once on first use through the nested
 * Holder class.
 */
package com.tencent.renews.network.base.exception;

import java.util.ArrayList;
import java.util.List;

public class ExceptionHandlers {

    public static class Holder {
        public static ExceptionHandlers instance = new ExceptionHandlers();

        public static ExceptionHandlers getInstance() {
            return instance;
        }
    }

    public List<ExceptionHandler> handlers;

    /**
     * A caller that picks the first handler whose canHandle is true reaches the specific types
     * first. UnknownHostException and ProtocolException are IOExceptions and would also pass
     * IoExceptionHandler's check, and UnknownExceptionHandler accepts any throwable, so it is
     * added last.
     */
    public ExceptionHandlers() {
        handlers = new ArrayList<>();
        handlers.add(new UnknownHostHandler());
        handlers.add(new SelectorErrorHandler());
        handlers.add(new ProtocolExceptionHandler());
        handlers.add(new SocketTimeoutHandler());
        handlers.add(new SocketConnectionHandler());
        handlers.add(new NewsIoExceptionHandler());
        handlers.add(new IoExceptionHandler());
        handlers.add(new UnknownExceptionHandler());
    }

    public static ExceptionHandlers getInstance() {
        return Holder.getInstance();
    }

    public List<ExceptionHandler> getHandlers() {
        return handlers;
    }
}
