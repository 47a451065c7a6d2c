/*
 * Jce struct wrapping one String at tag 0, required on read. The constructor sets it to an empty
 * string, and each member first checks the patch redirector under id 38614.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TextPayload
        extends JceStruct
{
    public String text;
    
    /**
     * Returns a separate TextPayload with empty text and leaves this object unchanged.
     */
    @Override
    public final JceStruct newInit() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38614, (short)2);
        if (redirector != null) {
            return (JceStruct)redirector.redirect((short)2, (Object)this);
        }
        return new TextPayload();
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38614, (short)4);
        if (redirector != null) {
            redirector.redirect((short)4, (Object)this, (Object)jceInputStream);
            return;
        }
        // Tag 0 here must match the tag that writeTo uses.
        this.text = jceInputStream.readString(0, true);
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38614, (short)3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, (Object)jceOutputStream);
            return;
        }
        jceOutputStream.writeString(this.text, 0);
    }
    
    public TextPayload() {
        super();
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38614, (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
            return;
        }
        // text starts empty, not null, and writeTo passes it to writeString without a null check.
        this.text = "";
    }
}
