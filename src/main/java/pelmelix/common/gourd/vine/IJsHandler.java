package pelmelix.common.gourd.vine;

/**
 * The host page's handler of the card SDK's JavaScript calls: it answers a confirm prompt (true
 * when it took the message) and hands results back through the callback it is given.
 */
public interface IJsHandler {

    boolean onJsConfirm(String url, String message);

    void setCallback(JsCallback callback);

    void clearCallback();

    interface JsCallback {
        void callback(String data);
    }
}
