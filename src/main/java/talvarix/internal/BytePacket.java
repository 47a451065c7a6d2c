/*
 * Holds a versioned byte payload and an int of flags as a Jce struct under tags 0, 1 and 2.
 * readFrom and writeTo map the fields in the same tag order, and newInit hands out blank
 * instances. Each member and the static block first ask PatchRedirectCenter for a redirector under
 * class id 38584 and their own index, and give it the whole call when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BytePacket extends JceStruct
{

	/**
	 * A one-element array holding 0. The static block fills it only when no redirector takes that
	 * call.
	 */
	public static byte zeroByte[];

	public int version = 0;
	public byte payload[] = null;
	public int flags = 0;

	public BytePacket()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38584, (short) 1);
		if (redirector != null)
		{
			redirector.redirect((short) 1, this);
			return;
		}
		version = 0;
		payload = null;
		flags = 0;
	}

	@Override
	public final JceStruct newInit()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38584, (short) 2);
		if (redirector != null)
			return (JceStruct) redirector.redirect((short) 2, this);
		return new BytePacket();
	}

	@Override
	public final void readFrom(JceInputStream jceinputstream)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38584, (short) 4);
		if (redirector != null)
		{
			redirector.redirect((short) 4, this, jceinputstream);
			return;
		}
		// Tag 0 is read as required, while tags 1 and 2 are optional. For flags, the current field
		// value is passed as the fallback.
		version = jceinputstream.readInt(version, 0, true);
		payload = jceinputstream.readBytes(1, false);
		flags = jceinputstream.readInt(flags, 2, false);
	}

	@Override
	public final void writeTo(JceOutputStream jceoutputstream)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38584, (short) 3);
		if (redirector != null)
		{
			redirector.redirect((short) 3, this, jceoutputstream);
			return;
		}
		jceoutputstream.writeInt(version, 0);
		// A null payload and a zero flags value are left off the stream. A reader decoding into a
		// new instance still gets flags back as 0, so zero survives the round trip.
		if (payload != null)
			jceoutputstream.writeBytes(payload, 1);
		if (flags != 0)
			jceoutputstream.writeInt(flags, 2);
	}

	static
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38584, (short) 5);
		if (redirector != null)
		{
			redirector.redirect((short) 5);
		} else
		{
			zeroByte = new byte[1];
			zeroByte[0] = 0;
		}
	}
}
