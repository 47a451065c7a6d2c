/*
 * Implements ICryptor by forwarding password derivation, encryption and decryption to the static
 * TccCryptor methods with the same arguments and results. This lets code that accepts an ICryptor
 * use TccCryptor. Each method first asks PatchRedirectCenter for a redirector and, if one exists,
 * returns its result instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.gourd.vine.ICryptor;
import pelmelix.common.lib.TccCryptor;

public final class TccCryptorAdapter
  implements ICryptor
{
  public TccCryptorAdapter()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38714, (short)1);
    if (redirector != null)
      redirector.redirect((short)1, this);
  }

  @Override
  public final byte[] makePassword(byte[] seed)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38714, (short)2);
    if (redirector != null)
      return (byte[])redirector.redirect((short)2, this, seed);
    // The seed passes straight through; the derived bytes come entirely from TccCryptor.
    return TccCryptor.makePassword(seed);
  }

  @Override
  public final byte[] encrypt(byte[] data, byte[] key)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38714, (short)3);
    if (redirector != null)
      return (byte[])redirector.redirect((short)3, this, data, key);
    // The data and key go to TccCryptor unchanged, and its output is returned as is.
    return TccCryptor.encrypt(data, key);
  }

  @Override
  public final byte[] decrypt(byte[] data, byte[] key)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38714, (short)4);
    if (redirector != null)
      return (byte[])redirector.redirect((short)4, this, data, key);
    // Decryption mirrors encrypt: the same arguments go to TccCryptor.decrypt.
    return TccCryptor.decrypt(data, key);
  }
}
