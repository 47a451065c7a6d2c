/*
 * Decodes and encodes a five-field JCE struct: an int result under tag 0, a byte array, a count,
 * and two nested structs, ResultCode under tag 3 and AccountInfo under tag 4. The static block
 * builds one ResultCode and one AccountInfo, which readFrom hands to the stream as prototypes for
 * those nested tags. The static block and each instance method defer to a PatchRedirectCenter
 * redirector when one is returned, and otherwise run their own body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DataPack extends JceStruct
{
    public static byte[] lock;
    public static ResultCode defaultResultCode;
    public static AccountInfo defaultAccountInfo;
    
    public int resultCode;
    public byte[] payload;
    public int count;
    public ResultCode code;
    public AccountInfo account;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38566, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
        	lock = new byte[1];
        	lock[0] = 0;
        	defaultResultCode = new ResultCode();
        	defaultAccountInfo = new AccountInfo();
        }
    }

    public DataPack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38566, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        resultCode = 0;
        payload = null;
        count = 0;
        code = null;
        account = null;

    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38566, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new DataPack();
    }
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38566, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        resultCode = input.read(resultCode, 0, false);
        payload = input.readBytes(1, false);
        count = input.read(count, 2, false);
        // The static default is passed as the prototype for the nested struct, and the stream's
        // result is cast back to the concrete type.
        code = (ResultCode)input.read(defaultResultCode, 3, false);
        account = (AccountInfo)input.read(defaultAccountInfo, 4, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38566, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }
    	
        // resultCode is written even when 0, so tag 0 is always present in the output, unlike the
        // other fields.
        oos.write(resultCode, 0);
        
        // Null references are left out, matching the constructor, which starts payload and both
        // nested structs as null.
        if (payload != null) {
        	oos.write(payload, 1);
        }

        if (count != 0) {
        	oos.write(count, 2);
        }

        if (code != null) {
        	oos.write(code, 3);
        }

        if (account != null) {
        	oos.write(account, 4);
        }
    }
    
}
