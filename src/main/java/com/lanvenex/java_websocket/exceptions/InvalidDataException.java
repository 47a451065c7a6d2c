package com.lanvenex.java_websocket.exceptions;

/**
 * Data that breaks the web socket protocol, with the close code to end the session with (the
 * served library's InvalidDataException).
 */
public class InvalidDataException extends org.java_websocket.exceptions.InvalidDataException {

    public InvalidDataException(int closeCode) {
        super(closeCode);
    }
}
