/*
 * Carries six network and subscriber strings as a Jce struct under tags 0 to 5, with value
 * equality and two debug dumps. Every tag is optional in both directions: writeTo skips null
 * fields, and readFrom reads each tag without requiring it, in the same order. Each member and the
 * static initialiser hand the call to a redirector found under class id 38582 and a per-method
 * index when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class NetworkInfo2 extends JceStruct
    implements Cloneable
{

    /**
     * Assigned in the static block and consulted only by clone when the superclass clone fails.
     */
    private static final boolean $assertionsDisabled;

    public String appId;
    public String privateIpv4;
    public String privateIpv6;
    public String publicIp;
    public String imsi;
    public String phoneNumber;

    /**
     * All six strings start empty rather than null, so a fresh instance writes every tag.
     */
    public NetworkInfo2()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 1);
        if(redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        appId = "";
        privateIpv4 = "";
        privateIpv6 = "";
        publicIp = "";
        imsi = "";
        phoneNumber = "";
    }

    /**
     * Returns the superclass clone. If CloneNotSupportedException is thrown, the result is null
     * when $assertionsDisabled is true, and an AssertionError is thrown otherwise.
     */
    @Override
    public final Object clone()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 4);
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
     * Labelled dump; appId appears as appid, and the other labels match the field names.
     */
    @Override
    public final void display(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 7);
        if(redirector != null)
        {
            redirector.redirect((short) 7, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displayString(appId, "appid");
        jcedisplayer.displayString(privateIpv4, "privateIpv4");
        jcedisplayer.displayString(privateIpv6, "privateIpv6");
        jcedisplayer.displayString(publicIp, "publicIp");
        jcedisplayer.displayString(imsi, "imsi");
        jcedisplayer.displayString(phoneNumber, "phoneNumber");
    }

    /**
     * Unlabelled dump in tag order. The trailing flag is false only for phoneNumber, the final
     * value.
     */
    @Override
    public final void displaySimple(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 8);
        if(redirector != null)
        {
            redirector.redirect((short) 8, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimpleString(appId, true);
        jcedisplayer.displaySimpleString(privateIpv4, true);
        jcedisplayer.displaySimpleString(privateIpv6, true);
        jcedisplayer.displaySimpleString(publicIp, true);
        jcedisplayer.displaySimpleString(imsi, true);
        jcedisplayer.displaySimpleString(phoneNumber, false);
    }

    /**
     * The instanceof test rejects null and other types. The six fields are then compared in tag
     * order until one differs.
     */
    @Override
    public final boolean equals(Object obj)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 2);
        if(redirector != null)
            return (Boolean) redirector.redirect((short) 2, this, obj);
        if(!(obj instanceof NetworkInfo2))
        {
            return false;
        } else
        {
            NetworkInfo2 networkinfo2 = (NetworkInfo2)obj;
            return ValueEquality.objectEquals(appId, networkinfo2.appId) && ValueEquality.objectEquals(privateIpv4, networkinfo2.privateIpv4) && ValueEquality.objectEquals(privateIpv6, networkinfo2.privateIpv6) && ValueEquality.objectEquals(publicIp, networkinfo2.publicIp) && ValueEquality.objectEquals(imsi, networkinfo2.imsi) && ValueEquality.objectEquals(phoneNumber, networkinfo2.phoneNumber);
        }
    }

    /**
     * Returns the same constant for every instance, so equal objects never hash differently.
     */
    @Override
    public final int hashCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 3);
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 6);
        if(redirector != null)
        {
            redirector.redirect((short) 6, this, jceinputstream);
            return;
        }
        // Unlike the sibling structs, even tag 0 is optional here, so an empty stream is valid
        // input.
        appId = jceinputstream.readString(0, false);
        privateIpv4 = jceinputstream.readString(1, false);
        privateIpv6 = jceinputstream.readString(2, false);
        publicIp = jceinputstream.readString(3, false);
        imsi = jceinputstream.readString(4, false);
        phoneNumber = jceinputstream.readString(5, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 5);
        if(redirector != null)
        {
            redirector.redirect((short) 5, this, jceoutputstream);
            return;
        }
        // Each field is skipped when null, so an instance whose fields are all null writes
        // nothing. The optional reads accept that.
        if(appId != null)
            jceoutputstream.writeString(appId, 0);
        if(privateIpv4 != null)
            jceoutputstream.writeString(privateIpv4, 1);
        if(privateIpv6 != null)
            jceoutputstream.writeString(privateIpv6, 2);
        if(publicIp != null)
            jceoutputstream.writeString(publicIp, 3);
        if(imsi != null)
            jceoutputstream.writeString(imsi, 4);
        if(phoneNumber != null)
            jceoutputstream.writeString(phoneNumber, 5);
    }

    /**
     * $assertionsDisabled ends true only when no redirector exists; a redirector runs and then the
     * flag is set to false.
     */
    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38582, (short) 9);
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
