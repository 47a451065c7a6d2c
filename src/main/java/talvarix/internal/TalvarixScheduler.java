/*
 * Builds a lazily created singleton made of a connectivity receiver, a refresh task and a
 * push-command handler. When a connectivity broadcast reports a connected network, the receiver
 * reschedules refreshTask on handler five seconds later, replacing any run still pending.
 * refreshTask notifies the registered Callback2, touches KcsSingleton and checks the shape of a
 * stored command string. The command handler decodes payloads for services 8024 and 6047, writes
 * flags to the default preference store and reports each outcome through TaskDispatcher. handler
 * has to be assigned before broadcasts can schedule anything; while it is null, the receiver's
 * exception is swallowed.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.ArrayList;

public class TalvarixScheduler {

  /**
   * The handler that runs refreshTask; the constructor leaves it null, and it is read through
   * getHandler.
   */
  public Handler handler = null;
  public BroadcastReceiver networkReceiver;
  public Runnable refreshTask;
  /**
   * volatile so that the double-checked locking in getInstance publishes a fully built scheduler.
   */
  public static volatile TalvarixScheduler instance;

  public static TalvarixScheduler getInstance() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38857, (short) 1);
    if (redirector != null) {
      return (TalvarixScheduler) redirector.redirect((short) 1);
    }
    if (instance == null) {
      synchronized (TalvarixScheduler.class) {
        if (instance == null) {
          instance = new TalvarixScheduler();
        }
      }
    }
    return instance;
  }

  /**
   * When redirected, the receiver, the task and the listener are not built here and stay null.
   */
  public TalvarixScheduler() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38857, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    networkReceiver = new BroadcastReceiver() {
      {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38855, (short) 1);
        if (redirector1 != null) {
          redirector1.redirect((short) 1, this, TalvarixScheduler.this);
        }
      }

      @Override
      public final void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38855, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, this, context, intent);
          return;
        }
        // Intents without an action are ignored, and any exception raised while handling one is
        // swallowed.
        if (intent == null || intent.getAction() == null) {
          return;
        }
        try {
          if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // "networkInfo" is the key that ConnectivityManager.EXTRA_NETWORK_INFO names.
            NetworkInfo ni = intent.getParcelableExtra("networkInfo");
            if (ni != null && ni.isConnected()) {
              // Removing before posting collapses a burst of connected broadcasts into a single
              // run, 5000 ms after the last one.
              getHandler(TalvarixScheduler.this).removeCallbacks(getRefreshTask(TalvarixScheduler.this));
              getHandler(TalvarixScheduler.this).postDelayed(getRefreshTask(TalvarixScheduler.this), 5000);
            }
          }
        } catch (Throwable e) {
        }
      }
    };
    refreshTask = new Runnable() {
      {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38520, (short) 1);
        if (redirector1 != null) {
          redirector1.redirect((short) 1, this, TalvarixScheduler.this);
        }
      }

      @Override
      public final void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38520, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, this);
          return;
        }
        try {
          // A failure here, for example when no Callback2 is registered and get returns null,
          // flushes AppLog and skips the preference check.
          ServiceLocator2.get(Callback2.class).onDone();
          KcsSingleton.getInstance();
        } catch (Throwable e) {
          AppLog.flush();
          return;
        }
        try {
          SharedPreferences sp = DefaultSpHelper.getSharedPreferences(SdkEnv.getContext(), "talvarix", Context.MODE_MULTI_PROCESS);
          String cmd = sp.getString("talvarix_cmd", null);
          if (TextUtils.isEmpty(cmd)) {
            return;
          }
          // split takes a regular expression, so the dollar sign is escaped to match the literal
          // three characters "#$@".
          String[] s = cmd.split("#\\$@");
          // Only strings that split into exactly four parts go on, such as "3#$@x#$@5#$@y" into 3,
          // x, 5 and y. A non-numeric first or third part throws NumberFormatException, and the
          // catch turns that into a plain return.
          if (s.length != 4) {
            return;
          }
          Integer.parseInt(s[0]);
          Integer.parseInt(s[2]);
          return;
        } catch (Throwable e) {
          return;
        }
      }
    };
    // Decodes each command payload into a StringList and branches on the service number.
    listener = new BaseCommandHandler() {
      {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38856, (short) 1);
        if (redirector1 != null) {
          redirector1.redirect((short) 1, this, TalvarixScheduler.this);
        }
      }

      @Override
      public final void handle(int service, long seqId, long timestamp, DataPack dp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38856, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, this, Integer.valueOf(service), Long.valueOf(seqId), Long.valueOf(timestamp), dp);
          return;
        }
        try {
          StringList sl = new StringList();
          sl = ProtoCodec.decode(dp.payload, sl);
          // For 8024, the first name must parse as an int and so must the third when present; a
          // parse failure lands in the catch and nothing is reported. When PushAckHelper.hasFields
          // fails, the result reported is 2 instead of 1.
          if (service == 8024) {
            if (PushAckHelper.hasFields(sl, 1)) {
              ArrayList<String> data = sl.names;
              Integer.parseInt(data.get(0));
              if (data.size() > 1) {
                data.get(1);
              }
              if (data.size() > 2) {
                Integer.parseInt(data.get(2));
              }
              if (data.size() > 3) {
                data.get(3);
              }
              KcsSingleton.getInstance();
              TaskDispatcher.reportResult(seqId, timestamp, dp, 1);
            } else {
              TaskDispatcher.reportResult(seqId, timestamp, dp, 2);
            }
          } else if (service == 6047) {
            // Five names are read by position and map in order to Code3, Code4, Code5, Code2 and
            // Code6. An empty entry leaves the stored value alone, "1" stores true and any other
            // text stores false.
            if (PushAckHelper.hasFields(sl, 5)) {
              ArrayList<String> data = sl.names;
              String code3 = data.get(0);
              String code4 = data.get(1);
              String code5 = data.get(2);
              String code2 = data.get(3);
              String code6 = data.get(4);
              KeyValueStore store = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
              if (!TextUtils.isEmpty(code3)) {
                store.putBoolean(ConstantKeys.Code3, "1".equals(code3));
              }
              if (!TextUtils.isEmpty(code4)) {
                store.putBoolean(ConstantKeys.Code4, "1".equals(code4));
              }
              if (!TextUtils.isEmpty(code5)) {
                store.putBoolean(ConstantKeys.Code5, "1".equals(code5));
              }
              if (!TextUtils.isEmpty(code2)) {
                // Code2 is parsed as an int and stored as a long. Non-numeric text throws after
                // the earlier flags have already been written, and no result is reported.
                store.putLong(ConstantKeys.Code2, Integer.parseInt(code2));
              }
              if (!TextUtils.isEmpty(code6)) {
                store.putBoolean(ConstantKeys.Code6, "1".equals(code6));
              }
              TaskDispatcher.reportResult(seqId, timestamp, dp, 1);
            } else {
              TaskDispatcher.reportResult(seqId, timestamp, dp, 2);
            }
          }
        } catch (Throwable e) {
          // Any exception flushes AppLog and leaves the command without a TaskDispatcher report.
          AppLog.flush();
          return;
        }
      }
      @Override
      public final void handleOther(int service, long seqId, long timestamp, DataPack dp) {
        // Only a redirector acts here; without one, calls to handleOther do nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38856, (short) 3);
        if (redirector != null) {
          redirector.redirect((short) 3, this, Integer.valueOf(service), Long.valueOf(seqId), Long.valueOf(timestamp), dp);
        }
      }
    };
  }
  public BaseCommandHandler listener;

  /**
   * Static accessors through which the anonymous receiver reaches the outer instance's fields,
   * each open to redirection.
   */
  public static Runnable getRefreshTask(TalvarixScheduler scheduler) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38857, (short) 3);
    if (redirector != null) {
      return (Runnable) redirector.redirect((short) 3, scheduler);
    }
    return scheduler.refreshTask;
  }

  public static Handler getHandler(TalvarixScheduler scheduler) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38857, (short) 4);
    if (redirector != null) {
      return (Handler) redirector.redirect((short) 4, scheduler);
    }
    return scheduler.handler;
  }
}
