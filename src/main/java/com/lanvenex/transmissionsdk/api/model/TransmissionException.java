package com.lanvenex.transmissionsdk.api.model;

/**
 * A failed exchange with a device, with the error code that the transport or the device gave.
 */
public class TransmissionException extends RuntimeException {

    private final int errCode;

    public TransmissionException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public TransmissionException(int errCode) {
        this(errCode, "error " + errCode);
    }

    public TransmissionException(String message) {
        this(-1, message);
    }

    public int getErrCode() {
        return errCode;
    }
}
