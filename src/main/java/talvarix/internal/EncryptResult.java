/*
 * Carries a return code, two strings and a long timestamp as a Jce struct with tags 0 to 3, plus
 * value equality and two debug dumps. retCode at tag 0 is the only field read as required. writeTo
 * always writes it and the timestamp but skips null strings, and readFrom reads the same tags back
 * in the same order. Each member and the static initialiser defer to a redirector found under
 * class id 38581 and a per-method index whenever PatchRedirectCenter returns one.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class EncryptResult extends JceStruct
    implements Cloneable
{

    private static final boolean $assertionsDisabled;

    public int retCode;
    public String data;
    public String keyData;
    public long timeStamp;

    /**
     * The strings start empty rather than null, so a fresh result writes all four tags.
     */
    public EncryptResult()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 1);
        if(redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        retCode = 0;
        data = "";
        keyData = "";
        timeStamp = 0L;
    }

    /**
     * Hands back the superclass clone. On CloneNotSupportedException it returns null when
     * $assertionsDisabled is true, and throws AssertionError otherwise.
     */
    @Override
    public final Object clone()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 4);
        if(redirector != null)
            return redirector.redirect((short) 4, this);
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            if(!$assertionsDisabled)
                throw new AssertionError();
        }
        return obj;
    }

    /**
     * Labelled dump; retCode is printed as ret, and the other labels match the field names.
     */
    @Override
    public final void display(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 7);
        if(redirector != null)
        {
            redirector.redirect((short) 7, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displayInt(retCode, "ret");
        jcedisplayer.displayString(data, "data");
        jcedisplayer.displayString(keyData, "keyData");
        jcedisplayer.displayLong(timeStamp, "timeStamp");
    }

    /**
     * Unlabelled dump in tag order. Only the last value, timeStamp, gets false as its trailing
     * flag.
     */
    @Override
    public final void displaySimple(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 8);
        if(redirector != null)
        {
            redirector.redirect((short) 8, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimpleInt(retCode, true);
        jcedisplayer.displaySimpleString(data, true);
        jcedisplayer.displaySimpleString(keyData, true);
        jcedisplayer.displaySimpleLong(timeStamp, false);
    }

    /**
     * Compares the int and long by value and the strings through ValueEquality.objectEquals, in
     * tag order, stopping at the first difference.
     */
    @Override
    public final boolean equals(Object obj)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 2);
        if(redirector != null)
            return (Boolean) redirector.redirect((short) 2, this, obj);
        if(!(obj instanceof EncryptResult))
        {
            return false;
        } else
        {
            EncryptResult encryptresult = (EncryptResult)obj;
            return ValueEquality.intEquals(retCode, encryptresult.retCode) && ValueEquality.objectEquals(data, encryptresult.data) && ValueEquality.objectEquals(keyData, encryptresult.keyData) && ValueEquality.longEquals(timeStamp, encryptresult.timeStamp);
        }
    }

    /**
     * Gives the same constant for every instance, so equal results always share a hash.
     */
    @Override
    public final int hashCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 3);
        if(redirector != null)
            return (Integer) redirector.redirect((short) 3, this);
        int i = 0;
        // No key fields are defined, so hashing only reports the problem and yields 0.
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return i;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 6);
        if(redirector != null)
        {
            redirector.redirect((short) 6, this, jceinputstream);
            return;
        }
        // The int and long reads pass the current field values as fallbacks for absent optional
        // tags. For example, decoding a stream with only tag 0 into a fresh result leaves
        // timeStamp at 0L.
        retCode = jceinputstream.readInt(retCode, 0, true);
        data = jceinputstream.readString(1, false);
        keyData = jceinputstream.readString(2, false);
        timeStamp = jceinputstream.readLong(timeStamp, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 5);
        if(redirector != null)
        {
            redirector.redirect((short) 5, this, jceoutputstream);
            return;
        }
        // timeStamp is written even when it is 0L, unlike the strings, which are left out when
        // null.
        jceoutputstream.writeInt(retCode, 0);
        if(data != null)
            jceoutputstream.writeString(data, 1);
        if(keyData != null)
            jceoutputstream.writeString(keyData, 2);
        jceoutputstream.writeLong(timeStamp, 3);
    }

    /**
     * Both branches assign $assertionsDisabled, which clone consults; it is true only when no
     * redirector was found.
     */
    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38581, (short) 9);
        if(redirector != null)
        {
            redirector.redirect((short) 9);
            $assertionsDisabled = false;
        } else
        {
            $assertionsDisabled = true;
        }
    }
}
