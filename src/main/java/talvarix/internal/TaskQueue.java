/*
 * Holds a replaceable CpItem provider and a queue of Runnables that execute collects and that run
 * only when stop is called. execute and stop share the pendingTasks list under its monitor, so
 * queuing and running never interleave across threads. The provider starts as NullProvider and is
 * swapped through setHandler, with volatile publishing the new reference to other threads. Each
 * method defers first to any redirector PatchRedirectCenter returns for class id 38668, or 38667
 * inside NullProvider.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public final class TaskQueue
    implements TaskExecutor
{
  public volatile CpItem provider;

  public List<Runnable> pendingTasks;

  public TaskQueue() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38668, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    // Starts with a provider whose ticket and OAID are both null rather than a null handler.
    this.provider = new NullProvider((byte) 0);
    this.pendingTasks = new ArrayList<>();
  }

  @Override
  public final CpItem getHandler() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38668, (short) 3);
    if (redirector != null) {
      return (CpItem) redirector.redirect((short) 3, this);
    }
    return this.provider;
  }
  @Override
  public final void execute(Runnable runnable) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38668, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, runnable);
      return;
    }
    synchronized (this.pendingTasks) {
      // Tasks are not run here; a runnable already queued, judged by equals, is ignored, so each
      // is kept once.
      if (this.pendingTasks.contains(runnable))
        return;
      this.pendingTasks.add(runnable);
    }
  }

  @Override
  public final void stop() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38668, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this);
      return;
    }
    synchronized (this.pendingTasks) {
      List<Runnable> list = this.pendingTasks;
      if ((list != null) && (list.size() != 0)) {
        // size() is re-read each pass, so a task that queues another through execute on the same
        // thread, the monitor being reentrant, has it run in this sweep. A throwing task flushes
        // AppLog and the loop moves on; the list is not cleared afterwards.
        for (int i = 0; i < list.size(); i++) {
          try {
            list.get(i).run();
          } catch (Throwable t) {
            AppLog.flush(); }
        }
      }
    }
  }

  @Override
  public final void setHandler(CpItem handler) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38668, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, handler);
      return;
    }
    this.provider = handler;
  }

  /**
   * Placeholder provider that answers null for both ticket and OAID.
   */
  public final class NullProvider
      implements CpItem
  {
    public NullProvider()
    {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38667, (short) 1);
      if (redirector != null) {
        redirector.redirect((short) 1, this, TaskQueue.this);
      }
    }

    /**
     * Calls the no-argument constructor first, so both redirector hooks are consulted; the byte
     * value is passed only to the second.
     */
    public NullProvider(byte unused)
    {
      this();
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38667, (short) 4);
      if (redirector != null) {
        redirector.redirect((short) 4, new Object[]{this, TaskQueue.this, Byte.valueOf(unused)});
      }
    }

    @Override
    public final String getOpenIdTicket()
    {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38667, (short) 2);
      if (redirector != null) {
        return (String) redirector.redirect((short) 2, this);
      }
      return null;
    }

    @Override
    public final String getOaid()
    {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38667, (short) 3);
      if (redirector != null) {
        return (String) redirector.redirect((short) 3, this);
      }
      return null;
    }
  }
}
