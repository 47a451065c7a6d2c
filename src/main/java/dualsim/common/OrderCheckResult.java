package dualsim.common;

/**
 * The answer of a card order check as handed to the host: whether the card is the partner card (1 yes, -1 no,
 * 0 unknown), its product and state tag, the masked number, the operator, the page to activate it, the error
 * codes and extra text (the APN).
 */
public class OrderCheckResult {
    public int kingcard;
    public int product;
    public String stateTag;
    public String phoneNum;
    public int operator;
    public String activationUrl;
    public int errorCode;
    public int subErrorCode;
    public String extra;

    @Override
    public String toString() {
        return "OrderCheckResult{kingcard=" + kingcard + ", product=" + product + ", stateTag='" + stateTag + '\''
                + ", phoneNum='" + phoneNum + '\'' + ", operator=" + operator + ", activationUrl='" + activationUrl
                + '\'' + ", errorCode=" + errorCode + ", subErrorCode=" + subErrorCode + ", extra='" + extra + '\''
                + '}';
    }
}
