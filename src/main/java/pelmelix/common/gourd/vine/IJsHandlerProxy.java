package pelmelix.common.gourd.vine;

/**
 * Hands the host page's JavaScript handler to the card SDK's bridge.
 */
public interface IJsHandlerProxy {

    void setJsHandler(IJsHandler handler);
}
