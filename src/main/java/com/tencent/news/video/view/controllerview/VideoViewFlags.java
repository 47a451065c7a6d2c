/*
 * Keeps up to 32 boolean flags in three int bitmasks, one bit per flag index from 0 to 31. setFlag
 * records a base value in ignoredBits, markTrue and markFalse record overrides, and isFlagSet
 * combines the three masks. clearAll drops the overrides but keeps the base values.
 */
package com.tencent.news.video.view.controllerview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoViewFlags
{
    /**
     * Bit n set forces flag n to read false, unless trueBits also has bit n.
     */
    public int falseBits;
    /**
     * Bit n set makes flag n read false when neither override bit is set; a clear bit makes it
     * read true.
     */
    public int ignoredBits;
    /**
     * Bit n set forces flag n to read true, whatever the other masks hold.
     */
    public int trueBits;
    
    public VideoViewFlags()
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18239, (short) 1);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)1, this);
            return;
        }
        this.falseBits = 0;
        this.trueBits = 0;
        this.ignoredBits = 0;
    }
    
    public void clearAll()
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18239, (short) 6);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)6, this);
            return;
        }
        // ignoredBits is left alone, so the values given through setFlag survive a clear.
        this.falseBits = 0;
        this.trueBits = 0;
    }
    
    // A bit in trueBits wins over falseBits; otherwise the flag holds unless its bit is set in ignoredBits.
    public boolean isFlagSet(int paramInt)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18239, (short) 5);
        if (iPatchRedirector != null) {
          return ((Boolean)iPatchRedirector.redirect((short)5, this, paramInt)).booleanValue();
        }
        // Only indices above 31 are rejected. A negative index passes, and Java uses only the low
        // five bits of a shift count, so -1 addresses bit 31.
        if (paramInt > 31) {
          return false;
        }
        // The test is != 0, so bit 31 (the sign bit) also matches here.
        if ((this.trueBits & 1 << paramInt) != 0) {
          return true;
        }
        if ((this.falseBits & 1 << paramInt) != 0) {
          return false;
        }
        // On a fresh object all three masks are 0, so every index from 0 to 31 reads true.
        // Example: after setFlag(2, false), ignoredBits is 4 and isFlagSet(2) is false, until
        // markTrue(2) sets trueBits to 4.
        return (this.ignoredBits & 1 << paramInt) == 0;
    }
    
    public void markFalse(int paramInt)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18239, (short) 3);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)3, this, paramInt);
            return;
        }
        if (paramInt > 31) {
          return;
        }
        // trueBits is not cleared, so a flag marked true earlier still reads true.
        this.falseBits |= 1 << paramInt;
    }
    
    public void markTrue(int paramInt)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18239, (short) 2);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)2, this, paramInt);
            return;
        }
        if (paramInt > 31) {
          return;
        }
        this.trueBits = (1 << paramInt | this.trueBits);
    }
    
    // true clears the bit in ignoredBits, false sets it.
    public void setFlag(int paramInt, boolean paramBoolean)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18239, (short) 4);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)4, new Object[]{this, Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean)});
            return;
        }
        if (paramInt > 31) {
          return;
        }
        if (paramBoolean) {
          // XOR with 0xFFFFFFFF is a bitwise NOT. For index 2 the mask is all ones except bit 2,
          // so only that bit is cleared.
          this.ignoredBits &= (1 << paramInt ^ 0xFFFFFFFF);
        } else {
          this.ignoredBits |= 1 << paramInt;
        }
    }
}
