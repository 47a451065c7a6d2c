package talvarix.internal;

/**
 * Stand-in for the carrier gateway that hands out a phone token over the cellular network. The
 * gateway is an outside server this build cannot reach, so every request answers -20006 (no
 * answer from the gateway) and no token is ever made up.
 */
public final class PhoneTokenRequest {
    public static final int ERROR_NO_ANSWER = -20006;

    public final TokenResult request(String imsi, String localAddress) {
        TokenResult.Info extra = new TokenResult.Info();
        extra.imsi = imsi;
        return new TokenResult(ERROR_NO_ANSWER, extra);
    }
}
