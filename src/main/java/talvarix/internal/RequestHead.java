/*
 * A JCE struct of three int fields at tags 0, 1 and 2. readFrom reads each field as optional and
 * uses the field's current value as the default when its tag is absent. writeTo omits any field
 * equal to 0, so a zero field and a missing tag read back the same. newInit supplies a blank
 * instance for a stream to fill.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 请求头
 */
public final class RequestHead extends JceStruct {

    public int firstValue;

    public int secondValue;

    public int thirdValue;

    public RequestHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39204, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
    }

    @Override
    public final JceStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39204, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new RequestHead();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39204, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jceInputStream);
            return;
        }
        firstValue = jceInputStream.read(firstValue, 0, false);
        secondValue = jceInputStream.read(secondValue, 1, false);
        thirdValue = jceInputStream.read(thirdValue, 2, false);
    }


    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39204, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, jceOutputStream);
            return;
        }
        // Zeros are skipped; a reader gets them back only because a fresh instance starts with 0
        // in each field and passes that as the default.
        if (0 != firstValue) {
            jceOutputStream.write(firstValue, 0);
        }
        if (0 != secondValue) {
            jceOutputStream.write(secondValue, 1);
        }
        if (0 != thirdValue) {
            jceOutputStream.write(thirdValue, 2);
        }
    }
}
