/*
 * Callback that receives a result as an integer code and text.
 */
package talvarix.internal;

public interface ResultCallback
{
    void onResult(int code, String text);
}
