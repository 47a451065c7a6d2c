package talvarix.internal;

public interface TaskExecutor {
  /**
   * Handler may be swapped at any time through setHandler.
   */
  CpItem getHandler();

  void execute(Runnable runnable);

  void stop();

  void setHandler(CpItem handler);
}
