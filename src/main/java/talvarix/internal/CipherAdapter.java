/*
 * Adapts the static XxteaCipher routines to the one-argument CryptoAlgorithm interface by always
 * passing null as the second argument. The constructor and both methods first let a
 * PatchRedirectCenter redirector take over the call when one is registered.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CipherAdapter
    implements CryptoAlgorithm
{
	/**
	 * Holds no state; the constructor only offers itself to the redirector.
	 */
	public CipherAdapter(){
		IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38926, (short)1);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)1,this);
           return;
       }
	}
    @Override
    public final byte[] encrypt(byte[] data){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38926, (short)2);
        if (localIPatchRedirector != null)
       {
           return (byte[])localIPatchRedirector.redirect((short)2,this,data);
       }
        // The second argument is fixed at null, so callers of this adapter cannot choose it.
        return XxteaCipher.encrypt(data, null);
    }

    @Override
    public final byte[] decrypt(byte[] data){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38926, (short)3);
        if (localIPatchRedirector != null)
       {
           return (byte[])localIPatchRedirector.redirect((short)3,this,data);
       }
        return XxteaCipher.decrypt(data, null);
    }
}
