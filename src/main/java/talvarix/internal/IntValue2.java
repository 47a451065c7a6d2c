/*
 * Wraps a single int under Jce tag 0, written only when nonzero and read as optional, with newInit
 * giving fresh instances. Each member defers to a redirector under class id 38579 when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IntValue2 extends JceStruct
{

	public int value = 0;

	public IntValue2()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38579, (short) 1);
		if (redirector != null)
		{
			redirector.redirect((short) 1, this);
			return;
		}
	}

	@Override
	public final JceStruct newInit()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38579, (short) 2);
		if (redirector != null)
			return (JceStruct) redirector.redirect((short) 2, this);
		return new IntValue2();
	}

	@Override
	public final void readFrom(JceInputStream jceinputstream)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38579, (short) 4);
		if (redirector != null)
		{
			redirector.redirect((short) 4, this, jceinputstream);
			return;
		}
		// The current value is the fallback, so decoding an empty stream into a new instance
		// leaves value at 0.
		value = jceinputstream.readInt(value, 0, false);
	}

	@Override
	public final void writeTo(JceOutputStream jceoutputstream)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38579, (short) 3);
		if (redirector != null)
		{
			redirector.redirect((short) 3, this, jceoutputstream);
			return;
		}
		// A value of 0 writes nothing, giving an empty struct, while a value of 5 writes tag 0
		// holding 5.
		if (value != 0)
			jceoutputstream.writeInt(value, 0);
	}
}
