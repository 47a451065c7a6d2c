package talvarix.internal;

/**
 * Callback taking an int code and a message string.
 */
public interface ResultCallback3 {
  void onResult(int code, String msg);
}
