/*
 * Plain mutable field holder; the constructor sets status to -1 and priority to 2.
 */
package talvarix.internal;

public final class SharkRequest {
    public String account;
    public int sequence;
    public String sessionKey;
    public int status;
    public int priority;
    public int errorCode;

    public SharkRequest() {
        status = -1;
        priority = 2;
    }
}
