/*
 * Carries a single string, text, as tag 0 of a tagged struct, starting as an empty string. Each
 * member first looks up a redirector under id 38596 and its own index, and skips its own body when
 * one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TextValue extends WrappedStreamStruct {
    public String text;

    public TextValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38596, (short) 1);
        if (redirector != null) {
            // If this redirector is used, text is never assigned and keeps the Java default of
            // null.
            redirector.redirect((short) 1, this);
            return;
        }
        this.text = "";
    }

    @Override
    public WrappedStreamStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38596, (short) 2);
        if (redirector != null) {
            return (WrappedStreamStruct) redirector.redirect((short) 2, this);
        }
        return new TextValue();
    }

    @Override
    public void readFrom(StructInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38596, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Tag 0 is read with the flag set to true, and only the tag and the flag are passed.
        this.text = input.readString(0, true);
    }

    @Override
    public void writeTo(StructOutputStream output) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38596, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, output);
            return;
        }
        // text is written under tag 0 with no null check, even when it is an empty string.
        output.writeString(this.text, 0);
    }
}
