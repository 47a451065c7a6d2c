/*
 * Two strings and four ints that round-trip through the JCE tagged format. readFrom takes tags 0
 * to 5 in field order, and writeTo emits the same tags. Each method first asks PatchRedirectCenter
 * for a redirector under this class's id and its own method code. When one is returned, the call
 * goes to it and the normal body is skipped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class AccountInfo extends JceStruct
{
    
    public String name;
    public String label;
    public int typeCode;
    public int size;
    public int flagE;
    public int flagF;

    public AccountInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38576, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Strings start empty rather than null, so a fresh instance still writes tags 0 and 1.
        name = "";
        label = "";
        typeCode = 0;
        size = 0;
        flagE = 0;
        flagF = 0;
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38576, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new AccountInfo();
    }
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38576, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        name = input.readString(0, false);
        label = input.readString(1, false);
        // Passing the current field as the default means an absent tag leaves the field as it was,
        // which is 0 on a fresh instance.
        typeCode = input.read(typeCode, 2, false);
        size = input.read(size, 3, false);
        flagE = input.read(flagE, 4, false);
        flagF = input.read(flagF, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38576, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        if (name != null) {
        	oos.write(name, 0);
        }

        if (label != null) {
        	oos.write(label, 1);
        }

        // Zero ints are skipped. For example, typeCode 0 with size 7 writes tags 0, 1 and 3, and a
        // reader keeps its own value for tag 2.
        if (typeCode != 0) {
        	oos.write(typeCode, 2);
        }

        if (size != 0) {
        	oos.write(size, 3);
        }

        if (flagE != 0) {
        	oos.write(flagE, 4);
        }

        if (flagF != 0) {
        	oos.write(flagF, 5);
        }
    }

}
