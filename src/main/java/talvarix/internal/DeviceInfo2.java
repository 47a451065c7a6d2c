/*
 * Carries eight device and network identity strings as a Jce struct under tags 0 to 7, with value
 * equality over all eight and two text dumps for logging. readFrom and writeTo walk the same tags
 * in the same order, so a struct written here reads back field for field. Only tag 0 is read as
 * required and written without a null check. Each method and the static initialiser first look up
 * a redirector keyed by class id 38580 and a per-method index; when one is found, it does the
 * whole job in place of the body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DeviceInfo2 extends JceStruct
    implements Cloneable
{

    /**
     * Set by the static block: true when no redirector exists, and false after a redirector has
     * run. clone reads it when the superclass refuses to clone.
     */
    private static final boolean $assertionsDisabled;

    public String privateIp;
    public String ipAddress;
    public String channel;
    public String imei;
    public String imsi;
    public String idfa;
    public String deviceId;
    public String idfv;

    /**
     * Every string starts empty rather than null, so a fresh instance writes all eight tags.
     */
    public DeviceInfo2()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 1);
        if(redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        privateIp = "";
        ipAddress = "";
        channel = "";
        imei = "";
        imsi = "";
        idfa = "";
        deviceId = "";
        idfv = "";
    }

    /**
     * Returns the superclass clone. If that throws CloneNotSupportedException, the result is null
     * while $assertionsDisabled is true, and an AssertionError otherwise.
     */
    @Override
    public final Object clone()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 4);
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
     * Labelled dump for debugging. Some labels differ from the field names: pip stands for
     * privateIp and id for deviceId, so search logs by label.
     */
    @Override
    public final void display(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 7);
        if(redirector != null)
        {
            redirector.redirect((short) 7, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displayString(privateIp, "pip");
        jcedisplayer.displayString(ipAddress, "ip");
        jcedisplayer.displayString(channel, "channel");
        jcedisplayer.displayString(imei, "imei");
        jcedisplayer.displayString(imsi, "imsi");
        jcedisplayer.displayString(idfa, "idfa");
        jcedisplayer.displayString(deviceId, "id");
        jcedisplayer.displayString(idfv, "idfv");
    }

    /**
     * Writes the values in tag order without labels. The trailing flag is true for every field
     * except the last one, idfv.
     */
    @Override
    public final void displaySimple(StringBuilder stringbuilder, int i)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 8);
        if(redirector != null)
        {
            redirector.redirect((short) 8, this, stringbuilder, i);
            return;
        }
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimpleString(privateIp, true);
        jcedisplayer.displaySimpleString(ipAddress, true);
        jcedisplayer.displaySimpleString(channel, true);
        jcedisplayer.displaySimpleString(imei, true);
        jcedisplayer.displaySimpleString(imsi, true);
        jcedisplayer.displaySimpleString(idfa, true);
        jcedisplayer.displaySimpleString(deviceId, true);
        jcedisplayer.displaySimpleString(idfv, false);
    }

    /**
     * Compares all eight fields in declaration order and stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 2);
        if(redirector != null)
            return (Boolean) redirector.redirect((short) 2, this, obj);
        // Null and any non-DeviceInfo2 argument are rejected here.
        if(!(obj instanceof DeviceInfo2))
        {
            return false;
        } else
        {
            DeviceInfo2 deviceinfo2 = (DeviceInfo2)obj;
            return ValueEquality.objectEquals(privateIp, deviceinfo2.privateIp) && ValueEquality.objectEquals(ipAddress, deviceinfo2.ipAddress) && ValueEquality.objectEquals(channel, deviceinfo2.channel) && ValueEquality.objectEquals(imei, deviceinfo2.imei) && ValueEquality.objectEquals(imsi, deviceinfo2.imsi) && ValueEquality.objectEquals(idfa, deviceinfo2.idfa) && ValueEquality.objectEquals(deviceId, deviceinfo2.deviceId) && ValueEquality.objectEquals(idfv, deviceinfo2.idfv);
        }
    }

    /**
     * Every instance hashes to the same value whatever its fields, so objects that are equal still
     * share a hash.
     */
    @Override
    public final int hashCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 3);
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 6);
        if(redirector != null)
        {
            redirector.redirect((short) 6, this, jceinputstream);
            return;
        }
        // Only tag 0 is required; tags 1 to 7 are optional, so a stream holding just privateIp
        // still decodes.
        privateIp = jceinputstream.readString(0, true);
        ipAddress = jceinputstream.readString(1, false);
        channel = jceinputstream.readString(2, false);
        imei = jceinputstream.readString(3, false);
        imsi = jceinputstream.readString(4, false);
        idfa = jceinputstream.readString(5, false);
        deviceId = jceinputstream.readString(6, false);
        idfv = jceinputstream.readString(7, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 5);
        if(redirector != null)
        {
            redirector.redirect((short) 5, this, jceoutputstream);
            return;
        }
        // privateIp goes out unconditionally because readers require tag 0. The other seven fields
        // are skipped when null, which the optional reads on the other side accept.
        jceoutputstream.writeString(privateIp, 0);
        if(ipAddress != null)
            jceoutputstream.writeString(ipAddress, 1);
        if(channel != null)
            jceoutputstream.writeString(channel, 2);
        if(imei != null)
            jceoutputstream.writeString(imei, 3);
        if(imsi != null)
            jceoutputstream.writeString(imsi, 4);
        if(idfa != null)
            jceoutputstream.writeString(idfa, 5);
        if(deviceId != null)
            jceoutputstream.writeString(deviceId, 6);
        if(idfv != null)
            jceoutputstream.writeString(idfv, 7);
    }

    /**
     * Both branches set $assertionsDisabled; the redirector call does not replace that assignment.
     * The flag ends true only when no redirector exists.
     */
    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38580, (short) 9);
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
