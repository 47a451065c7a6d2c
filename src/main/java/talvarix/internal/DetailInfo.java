package talvarix.internal;

/**
 * The detail of a card check: the check result, the product found, and the state tag and time of the order.
 */
public final class DetailInfo {
    public int unicomRet;
    public int product;
    public String stateTag;
    public String stateTime;
    public String message;

    @Override
    public String toString() {
        return "DetailInfo{unicomRet=" + unicomRet + ", product=" + product + ", stateTag='" + stateTag
                + '\'' + ", stateTime='" + stateTime + '\'' + ", message='" + message + '\'' + '}';
    }
}
