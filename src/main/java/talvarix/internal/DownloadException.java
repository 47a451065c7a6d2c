package talvarix.internal;

/**
 * A failed download step, with its error code (-7001 file not found, -7056 I/O, -1053 bad uri ...).
 */
public final class DownloadException extends Exception {

    public final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
