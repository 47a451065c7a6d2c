/*
 * Handles one broadcast intent on a task that SharkClient.ActionReceiver queues through
 * ThreadUtils.executeTask. The task acts only when the intent's "k.s.p" extra equals the
 * configured app key, and it compares action names that end with this package's name. Three result
 * actions (guid, vid, ticket) drain the matching listener list, copying and emptying it under its
 * lock, and hand the copy to a callback task; in a process that is not the main connection, the
 * guid and ticket actions also store the value first. Three request actions make the
 * main-connection process start the matching guid, vid or ticket request on its SharkClient.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public final class ActionTask extends CountedTask {
   public final SharkClient.ActionReceiver receiver;
   public final Context context;
   public final Intent intent;
   public final String action;

   public ActionTask(SharkClient.ActionReceiver receiver, String name, Context context, Intent intent, String action) {
      super(name);
      this.receiver = receiver;
      this.context = context;
      this.intent = intent;
      this.action = action;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39071, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, receiver, name, context, intent, action);
      }
   }

   @Override
   public final void doWork() {
      // A registered patch redirector replaces the rest of this method; the same guard opens most
      // methods and constructors in these files.
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39071, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this);
         return;
      }
      SharkClient client = this.receiver.getClient();
      String appKey = client.environment.config.appKey;
      String packageName = this.context.getPackageName();
      // These formats match the ones ActionReceiver.register adds to its filter, so this.action is
      // compared only against names for this same package.
      String guidGotAction = String.format("action.guid.got:%s", packageName);
      String vidGotAction = String.format("action.vid.got:%s", packageName);
      String ticketGotAction = String.format("action.tk.got:%s", packageName);
      String regGuidAction = String.format("action.reg.guid:%s", packageName);
      String getVidAction = String.format("action.get.vid:%s", packageName);
      String regTicketAction = String.format("action.reg.tk:%s", packageName);
      // Intents without the matching app key, including those with no "k.s.p" extra, are ignored
      // entirely, so they never drain any listener list.
      String sourceKey = this.intent.getStringExtra("k.s.p");
      if (sourceKey != null && sourceKey.equals(appKey)) {
         if (guidGotAction.equals(this.action)) {
            // A missing result code reads as -1, which counts as failure: nothing is stored, but
            // listeners are still called with -1.
            int resultCode = this.intent.getIntExtra("k.rc", -1);
            String guid = this.intent.getStringExtra("k.g");
            // Only a successful result in a process that is not the main connection stores the
            // guid; it is written both as guid and as vid before drainPendingConfig reloads the
            // key or defers the reload until start.
            if (resultCode == 0 && !client.environment.config.mainConnection) {
               client.config.saveGuid(guid);
               client.config.saveVid(guid);
               SharkClient.drainPendingConfig(client);
            }

            // Copying and clearing under the list's lock makes each registration one-shot: a
            // callback fires for one guid result only, and one registered during delivery waits
            // for the next result. The callbacks run later on a GuidCallbackTask, outside the
            // lock.
            List<ResultCallback> listeners = new ArrayList<>();
            synchronized (client.guidListeners) {
               if (client.guidListeners.size() > 0) {
                  listeners.addAll(client.guidListeners);
                  client.guidListeners.clear();
               }
            }

            if (listeners.size() > 0) {
               ThreadUtils.executeTask(new GuidCallbackTask(client, "shark-callback: notifyGuidGot", listeners, resultCode, guid));
            }
         } else if (vidGotAction.equals(this.action)) {
            // The vid is not stored here; the vid listeners are only drained and called, in the
            // same way as the guid listeners.
            int resultCode = this.intent.getIntExtra("k.rc", -1);
            String vid = this.intent.getStringExtra("k.v");
            List<ResultCallback3> listeners = new ArrayList<>();
            synchronized (client.vidListeners) {
               if (client.vidListeners.size() > 0) {
                  listeners.addAll(client.vidListeners);
                  client.vidListeners.clear();
               }
            }

            if (listeners.size() > 0) {
               ThreadUtils.executeTask(new VidCallbackTask(client, "shark-callback: notifyVidGot", listeners, resultCode, vid));
            }
         } else if (ticketGotAction.equals(this.action)) {
            int resultCode = this.intent.getIntExtra("k.rc", -1);
            String ticket = this.intent.getStringExtra("k.tk");
            // The ticket is stored only when the result is 0, the ticket is non-empty and this is
            // not the main connection; drainPendingPing then resets the vid manager or defers
            // that. The listeners are drained whatever the outcome.
            if (resultCode == 0 && !TextUtils.isEmpty(ticket) && !client.environment.config.mainConnection) {
               client.config.saveTicket(ticket);
               SharkClient.drainPendingPing(client);
            }

            List<IntCallback> listeners = new ArrayList<>();
            synchronized (client.vidTicketListeners) {
               if (client.vidTicketListeners.size() > 0) {
                  listeners.addAll(client.vidTicketListeners);
                  client.vidTicketListeners.clear();
               }
            }

            if (listeners.size() > 0) {
               ThreadUtils.executeTask(new VidTicketCallbackTask(client, "shark-callback: notifyVidTicketGot", listeners, resultCode, ticket));
            }
         } else if (regGuidAction.equals(this.action)) {
            // The three request actions act only in the main-connection process; elsewhere they
            // are dropped silently. Each delegate defers itself through a pending flag if the
            // client has not started yet.
            if (client.environment.config.mainConnection) {
               client.onRefreshGuid();
            }
         } else if (getVidAction.equals(this.action)) {
            if (client.environment.config.mainConnection) {
               client.requestVid();
            }
         } else if (regTicketAction.equals(this.action) && client.environment.config.mainConnection) {
            client.requestVidTicket();
         }
      }
   }
}
