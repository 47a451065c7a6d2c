package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class FetchCallback implements SharkNetworkManager.ResponseCallback {
  public final SyncController controller;
  public final SyncController.SyncListener listener;
  public final int slot;
  public final BaseInfo2 info;

  public FetchCallback(
      SyncController ctrl, SyncController.SyncListener lst, int i, BaseInfo2 info) {
    this.controller = ctrl;
    this.listener = lst;
    this.slot = i;
    this.info = info;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39107, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, ctrl, lst, Integer.valueOf(i), info);
    }
  }

  @Override
  public final void onComplete(int i, ArrayList<ResponseItem> items) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39107, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, i, items);
      return;
    }

    // A non-zero transport status is passed straight to the listener.
    if (i != 0) {
      this.listener.onComplete(this.slot, i, null);
      return;
    }

    if (items == null) {
      this.listener.onComplete(this.slot, -21002600, null);
      return;
    }

    // Only the first item is examined; further items are ignored.
    if (items.size() <= 0) {
      this.listener.onComplete(this.slot, -21002600, null);
      return;
    }

    ResponseItem item = items.get(0);
    if (item == null) {
      this.listener.onComplete(this.slot, -21002600, null);
      return;
    }
    // A non-zero count is reported as the result code itself.
    if (item.count != 0) {
      this.listener.onComplete(this.slot, item.count, null);
      return;
    }
    if (item.itemFlags != 0) {
      this.listener.onComplete(this.slot, -21300000, null);
      return;
    }
    if (item.data == null) {
      this.listener.onComplete(this.slot, -21000005, null);
      return;
    }

    TextValue textValue = new TextValue();
    JceStruct val;
    // Decoding failures and a null decode both report -21000700.
    try {
      val = JceCodec.decodeNew(item.data, textValue, false);
    } catch (Exception e) {
      this.listener.onComplete(this.slot, -21000700, null);
      return;
    }
    if (val == null) {
      this.listener.onComplete(this.slot, -21000700, null);
      return;
    }
    textValue = (TextValue) val;
    // The decoded text becomes the new key; saveKey ignores it when empty, but the listener still
    // gets code 0.
    SyncController.saveKey(this.controller, textValue.text, this.info);
    this.listener.onComplete(this.slot, 0, textValue.text);
  }
}
