package talvarix.internal;

/**
 * The outcome of a phone-token fetch: code 0 with the token (kept in imsi, as the cache stores it
 * under the card's IMSI key), or a -200xx error code; extra tells where a cached value came from.
 */
public final class TokenResult {
    public int code;
    public String imsi;
    public Info extra;
    // Where a failed fetch stopped; no fetch step fills it yet, so it stays null.
    public ErrorDetail errorDetail;

    public static final class ErrorDetail {
        public int errorCode;
        public int errorStep;
        public String errorMsg;
        public int errorSub;
        public String errorExtra;
    }

    public static final class Info {
        public String imsi;
        public int type;
        public String cachedIp;
        public int retryCount;
    }

    public TokenResult(int code) {
        this.code = code;
    }

    public TokenResult(int code, Info extra) {
        this.code = code;
        this.extra = extra;
    }

    public TokenResult(String token, Info extra) {
        this.code = 0;
        this.imsi = token;
        this.extra = extra;
    }
}
