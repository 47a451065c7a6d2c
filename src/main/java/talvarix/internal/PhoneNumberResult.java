/*
 * Holds the outcome of a phone number lookup as a Jce struct: two int codes, the boolean
 * isWangCard and four strings under tags 0 to 6. A Detail record rides along but stays off the
 * wire. The extra constructors build a failure from a code or a success from a number, each
 * optionally carrying a Detail, and all of them chain to the no-arg constructor first. As in the
 * generated members, each method consults PatchRedirectCenter under class id 38583 and its own
 * index and hands off the call when a redirector exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PhoneNumberResult extends JceStruct
    implements Cloneable
{

    private static final boolean $assertionsDisabled;

    public int getNumberRet;
    public int judgeRet;
    public boolean isWangCard;
    public String publicIp;
    public String productCode;
    public String phoneNumber;
    public String httpInfo;

    /**
     * The codes start at 0, isWangCard at false and the strings empty. Two results built here and
     * left unchanged therefore compare equal.
     */
    public PhoneNumberResult()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 1);
        if(redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        getNumberRet = 0;
        judgeRet = 0;
        isWangCard = false;
        publicIp = "";
        productCode = "";
        phoneNumber = "";
        httpInfo = "";
    }

    /**
     * What the phone number fetcher knows of one fetch besides its outcome: the carrier token it
     * was given and, when the request failed, the raw code the request answered with.
     */
    public static final class Detail
    {
        public String token;
        public int errorCode;
    }

    /**
     * The fetch that made this result (not part of the struct's wire form); null when the result
     * came from elsewhere.
     */
    public transient Detail detail;

    /**
     * A failed fetch: the -200xx code goes into getNumberRet.
     */
    public PhoneNumberResult(int getNumberRet)
    {
        // this() runs first, so the assignment below still applies even after a redirector has
        // taken over the no-arg constructor.
        this();
        this.getNumberRet = getNumberRet;
    }

    public PhoneNumberResult(int getNumberRet, Detail detail)
    {
        // Builds on the int constructor, so getNumberRet is set before detail. detail is stored as
        // given, null included.
        this(getNumberRet);
        this.detail = detail;
    }

    /**
     * A fetch that found the number (getNumberRet stays 0).
     */
    public PhoneNumberResult(String phoneNumber, Detail detail)
    {
        // phoneNumber is stored as given, including null; writeTo then leaves tag 5 out for a null
        // number.
        this();
        this.phoneNumber = phoneNumber;
        this.detail = detail;
    }

    /**
     * Returns the superclass clone. On CloneNotSupportedException, the result is null while
     * $assertionsDisabled is true, and otherwise an AssertionError is thrown.
     */
    @Override
    public final Object clone()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 4);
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
     * Prints only the seven wire fields under their own names; detail is not shown.
     */
    @Override
    public final void display(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 7);
        if(redirector != null)
        {
            redirector.redirect((short) 7, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displayInt(getNumberRet, "getNumberRet");
        jcedisplayer.displayInt(judgeRet, "judgeRet");
        jcedisplayer.displayBoolean(isWangCard, "isWangCard");
        jcedisplayer.displayString(publicIp, "publicIp");
        jcedisplayer.displayString(productCode, "productCode");
        jcedisplayer.displayString(phoneNumber, "phoneNumber");
        jcedisplayer.displayString(httpInfo, "httpInfo");
    }

    /**
     * Unlabelled dump of the seven wire fields in tag order, with false as the trailing flag only
     * for httpInfo.
     */
    @Override
    public final void displaySimple(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 8);
        if(redirector != null)
        {
            redirector.redirect((short) 8, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimpleInt(getNumberRet, true);
        jcedisplayer.displaySimpleInt(judgeRet, true);
        jcedisplayer.displaySimpleBoolean(isWangCard, true);
        jcedisplayer.displaySimpleString(publicIp, true);
        jcedisplayer.displaySimpleString(productCode, true);
        jcedisplayer.displaySimpleString(phoneNumber, true);
        jcedisplayer.displaySimpleString(httpInfo, false);
    }

    /**
     * detail is left out of the comparison. Two results with the same wire fields but different
     * Details are therefore equal.
     */
    @Override
    public final boolean equals(Object obj)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 2);
        if(redirector != null)
            return (Boolean) redirector.redirect((short) 2, this, obj);
        if(!(obj instanceof PhoneNumberResult))
        {
            return false;
        } else
        {
            PhoneNumberResult phonenumberresult = (PhoneNumberResult)obj;
            return ValueEquality.intEquals(getNumberRet, phonenumberresult.getNumberRet) && ValueEquality.intEquals(judgeRet, phonenumberresult.judgeRet) && ValueEquality.booleanEquals(isWangCard, phonenumberresult.isWangCard) && ValueEquality.objectEquals(publicIp, phonenumberresult.publicIp) && ValueEquality.objectEquals(productCode, phonenumberresult.productCode) && ValueEquality.objectEquals(phoneNumber, phonenumberresult.phoneNumber) && ValueEquality.objectEquals(httpInfo, phonenumberresult.httpInfo);
        }
    }

    /**
     * Gives the same constant for every instance, regardless of fields or detail.
     */
    @Override
    public final int hashCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 3);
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 6);
        if(redirector != null)
        {
            redirector.redirect((short) 6, this, jceinputstream);
            return;
        }
        // Every tag is optional, and the int reads fall back to the current values. For example, a
        // result built with failure code c and then decoded from a stream lacking tag 0 keeps c.
        getNumberRet = jceinputstream.readInt(getNumberRet, 0, false);
        judgeRet = jceinputstream.readInt(judgeRet, 1, false);
        isWangCard = jceinputstream.readBoolean(2, false);
        publicIp = jceinputstream.readString(3, false);
        productCode = jceinputstream.readString(4, false);
        phoneNumber = jceinputstream.readString(5, false);
        httpInfo = jceinputstream.readString(6, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 5);
        if(redirector != null)
        {
            redirector.redirect((short) 5, this, jceoutputstream);
            return;
        }
        // The two ints and the boolean are always written, even at zero or false. Only null
        // strings are skipped, and detail is never written.
        jceoutputstream.writeInt(getNumberRet, 0);
        jceoutputstream.writeInt(judgeRet, 1);
        jceoutputstream.writeBoolean(isWangCard, 2);
        if(publicIp != null)
            jceoutputstream.writeString(publicIp, 3);
        if(productCode != null)
            jceoutputstream.writeString(productCode, 4);
        if(phoneNumber != null)
            jceoutputstream.writeString(phoneNumber, 5);
        if(httpInfo != null)
            jceoutputstream.writeString(httpInfo, 6);
    }

    /**
     * Both branches set $assertionsDisabled, which clone consults; it is true only when no
     * redirector was found.
     */
    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38583, (short) 9);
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
