/*
 * Contract for a single string key paired with a string value.
 */
package talvarix.internal;

public interface KeyValue {
    String getKey();

    String getValue();
}
