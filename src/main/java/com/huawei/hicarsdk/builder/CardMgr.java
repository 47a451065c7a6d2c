/*
 * Static entry points for creating, updating and removing cards on a remote service through one
 * shared HiCarConnector. Each public card call returns silently on a null context and throws
 * RemoteServiceNotRunning when checkHiCarRunning fails. Otherwise it wraps its work in a
 * PendingRequest and passes it to sendRequest. sendRequest creates the connector on first use,
 * then either runs the request at once when the service is connected or hands it to
 * bindRemoteCardService. disconnect unbinds only when a connector exists and reports itself
 * connected.
 */
package com.huawei.hicarsdk.builder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.job.CreateCardBack;
import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.util.CommonUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CardMgr {
  private static final String TAG = "CardMgr ";
  
  /**
   * Created on the first sendRequest and shared by every call afterwards; checkHiCarRunning and
   * disconnect treat null as not connected.
   */
  private static HiCarConnector sHiCarConnector;
  
  public CardMgr() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 1);
    if (iPatchRedirector != null)
      iPatchRedirector.redirect((short) 1, this); 
  }
  
  private static void sendRequest(Context context, PendingRequest request) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 6);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 6, context, request);
      return;
    } 
    // The context from the first request is the one used to create the connector; later calls
    // reuse that same connector.
    if (sHiCarConnector == null)
      sHiCarConnector = HiCarConnector.getInstance(context); 
    if (!sHiCarConnector.isServiceConnected()) {
      // When the service is not connected, the request is handed to bindRemoteCardService instead
      // of being executed here.
      sHiCarConnector.bindRemoteCardService(request);
    } else {
      request.execute();
    } 
  }
  
  public static void updateCard(Context context, final int cardId, final CardBuilder builder) throws RemoteServiceNotRunning {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 3);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 3, context, cardId, builder);
      return;
    } 
    // The log comes before the null-context check, so even calls that do nothing still log.
    Log.d("CardMgr ", "update a card! cardId:" + cardId);
    if (context == null)
      return; 
    // Checked before any request is built, so a dead service surfaces as an exception to the
    // caller rather than as a queued request.
    if (!checkHiCarRunning(context))
      throw new RemoteServiceNotRunning(); 
    sendRequest(context, new PendingRequest() {
          {
            IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(38028, (short) 1);
            if (innerRedirector != null)
              innerRedirector.redirect((short) 1, this, cardId, builder); 
          }
          
          @Override
          public void execute() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38028, (short) 2);
            if (iPatchRedirector != null) {
              iPatchRedirector.redirect((short) 2, this);
              return;
            } 
            // builder.build() runs only when the request executes, so builder changes made before
            // then are included; the second argument is always null here.
            CardMgr.sHiCarConnector.updateCard(cardId, null, builder.build());
          }
          
          @Override
          public void remoteServiceNotRunning() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38028, (short) 3);
            if (iPatchRedirector != null)
              iPatchRedirector.redirect((short) 3, this); 
          }
        }); 
  }
  
  public static void createCard(final Context context, final CardBuilder builder, final CreateCardBack callBack) throws RemoteServiceNotRunning {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, context, builder, callBack);
      return;
    } 
    if (context == null)
      return; 
    if (!checkHiCarRunning(context))
      throw new RemoteServiceNotRunning(); 
    Log.d("CardMgr ", "create a card!");
    sendRequest(context, new PendingRequest() {
          {
            IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(38027, (short) 1);
            if (innerRedirector != null)
              innerRedirector.redirect((short) 1, this, builder, context, callBack); 
          }
          
          @Override
          public void execute() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38027, (short) 2);
            if (iPatchRedirector != null) {
              iPatchRedirector.redirect((short) 2, this);
              return;
            } 
            // cardType and priority are put into the built bundle just before registration,
            // replacing any entries the builder stored under those keys.
            Bundle bundle = builder.build();
            bundle.putInt("cardType", builder.getCardType());
            bundle.putInt("priority", builder.getPriority());
            // The int that registerCard returns is passed unchanged to the callback; with a null
            // callback it is dropped.
            int pos = CardMgr.sHiCarConnector.registerCard(context.getPackageName(), bundle);
            if (callBack != null)
              callBack.callBack(pos); 
          }
          
          @Override
          public void remoteServiceNotRunning() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38027, (short) 3);
            if (iPatchRedirector != null) {
              iPatchRedirector.redirect((short) 3, this);
              return;
            } 
            // The failure reaches the caller only when a callback was supplied.
            if (callBack != null)
              callBack.remoteServiceNotRunning(); 
          }
        });
  }
  
  /**
   * A connector that exists and reports itself connected counts as running; otherwise, and before
   * any connector exists, CommonUtils.checkRemoteServiceAlive decides.
   */
  private static boolean checkHiCarRunning(Context context) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 7);
    if (iPatchRedirector != null)
      return (Boolean) iPatchRedirector.redirect((short) 7, context); 
    if (sHiCarConnector != null && sHiCarConnector.isServiceConnected())
      return true; 
    return CommonUtils.checkRemoteServiceAlive(context);
  }
  
  public static void destoryCard(Context context, final int cardId) throws RemoteServiceNotRunning {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 4);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 4, context, cardId);
      return;
    } 
    Log.d("CardMgr ", "remove a card! cardId:" + cardId);
    if (context == null)
      return; 
    if (!checkHiCarRunning(context))
      throw new RemoteServiceNotRunning(); 
    sendRequest(context, new PendingRequest() {
          {
            IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(38029, (short) 1);
            if (innerRedirector != null)
              innerRedirector.redirect((short) 1, this, cardId); 
          }
          
          @Override
          public void execute() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38029, (short) 2);
            if (iPatchRedirector != null) {
              iPatchRedirector.redirect((short) 2, this);
              return;
            } 
            // Removes the card by id alone; no result is returned to the caller.
            CardMgr.sHiCarConnector.removeCard(cardId);
          }
          
          @Override
          public void remoteServiceNotRunning() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38029, (short) 3);
            if (iPatchRedirector != null)
              iPatchRedirector.redirect((short) 3, this); 
          }
        }); 
  }
  
  /**
   * The connector reference is kept after unbinding, so any later request reuses the same
   * connector through sendRequest.
   */
  public static void disconnect() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38030, (short) 5);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 5);
      return;
    } 
    Log.d("CardMgr ", "disconnect!");
    if (sHiCarConnector != null && sHiCarConnector.isServiceConnected())
      sHiCarConnector.unbindRemoteCardService(); 
  }
}
