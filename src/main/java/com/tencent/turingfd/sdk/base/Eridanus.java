/*
 * Defines the serializable base type for the tagged records, requiring each subclass to write
 * itself to a TlvWriter and fill itself from a ByteReader. The constructor and toString consult
 * PatchRedirectCenter under class id 38385 first, and every subclass constructor runs this check
 * through super().
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public abstract class Eridanus implements Serializable {

    public Eridanus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38385, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public abstract void writeTo(TlvWriter TlvWriter);

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38385, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return new StringBuilder().toString();
    }

    public abstract void readFrom(ByteReader ByteReader);

}
