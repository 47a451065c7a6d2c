package pelmelix.common.gourd.vine;

import java.util.Map;

/**
 * A box of named cables: each cable answers the card SDK's requests for one kind of host value
 * (host_env, device_info ...). push registers a cable under a name, pull removes it, getCable finds it.
 */
public interface ICableBox {

    ICable getCable(String name);

    void pull(String name);

    void push(String name, ICable cable);

    interface ICable {
        /** The value the cable gives for the key, with the request's parameters. */
        Object charging(String key, Map<String, String> params);
    }
}
