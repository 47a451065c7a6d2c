/*
 * Holds one page of ResponseItem entries: page under tag 0, total under tag 1 and the list under
 * tag 2. The static block builds defaultItems, a list holding one default ResponseItem, which
 * readFrom passes as the prototype for tag 2. Members hand off to a redirector under class id
 * 38603 whenever PatchRedirectCenter returns one.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class ItemList2 extends JceStruct {
    public static ArrayList<ResponseItem> defaultItems;
    public int page;
    public int total;
    public ArrayList<ResponseItem> items;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38603, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            // defaultItems is a static shared by every ItemList2. The single element it holds is
            // what each tag 2 read is given, so changing it alters all later reads.
            defaultItems = new ArrayList<>();
            defaultItems.add(new ResponseItem());
        }
    }

    public ItemList2() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38603, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        this.page = 0;
        this.total = 0;
        // items starts null, so writeTo leaves out tag 2 until a list is set. page and total start
        // at 0 and are skipped as well, so a fresh instance writes nothing.
        this.items = null;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38603, (short) 2);
        if ($redirector_ == null) {
            return new ItemList2();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38603, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        this.page = input.read(this.page, 0, false);
        this.total = input.read(this.total, 1, false);
        // page and total are read with their current values passed in, and items is assigned the
        // result of reading tag 2 against the shared one-element list.
        this.items = (ArrayList) input.read(defaultItems, 2, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38603, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        if (this.page != 0) {
            output.write(this.page, 0);
        }
        if (this.total != 0) {
            output.write(this.total, 1);
        }
        // An empty list is non-null, so it is still written under tag 2.
        if (this.items != null) {
            output.write(this.items, 2);
        }
    }
}
