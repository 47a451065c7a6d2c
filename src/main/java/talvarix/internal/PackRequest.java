/*
 * Holds three values (an app id string, an account type int and login info bytes) as a Jce struct.
 * It writes them with tags 0, 1 and 2 and reads all three back as required fields. It also
 * supports two display formats, field-wise equality and a shallow clone. hashCode returns 0 for
 * every instance after printing a stack trace, which stays consistent with equals.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PackRequest extends JceStruct implements Cloneable {
   /**
    * Set to true by the static initializer, so clone returns null rather than throwing if
    * super.clone fails.
    */
   private static boolean $assertionsDisabled;
   public static int counter;
   public static byte[] cacheLoginInfo;
   public String appId;
   public int loginAccountType;
   public byte[] loginInfo;

   static {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 9);
      if (redirector != null) {
         redirector.redirect((short) 9);
      } else {
         $assertionsDisabled = true;
         counter = 0;
         cacheLoginInfo = new byte[1];
         cacheLoginInfo[0] = 0;
      }
   }

   public PackRequest() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this);
         return;
      }

      // New instances hold an empty appId, type 0 and null loginInfo until readFrom or direct
      // assignment fills them.
      this.appId = "";
      this.loginAccountType = 0;
      this.loginInfo = null;
   }

   @Override
   public final Object clone() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 4);
      if (redirector != null) {
         return redirector.redirect((short) 4, this);
      }

      Object copy = null;
      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         if(!$assertionsDisabled) {
            throw new AssertionError();
         }
      }

      return copy;
   }

   @Override
   public final void display(StringBuilder builder, int level) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 7);
      if (redirector != null) {
         redirector.redirect((short) 7, this, builder, level);
         return;
      }

      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.appId, "appId");
      displayer.display(this.loginAccountType, "loginAccountType");
      displayer.display(this.loginInfo, "loginInfo");
   }

   @Override
   public final void displaySimple(StringBuilder builder, int level) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 8);
      if (redirector != null) {
         redirector.redirect((short) 8, this, builder, level);
         return;
      }

      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.displaySimple(this.appId, true);
      displayer.displaySimple(this.loginAccountType, true);
      displayer.displaySimple(this.loginInfo, false);
   }

   @Override
   public final boolean equals(Object o) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 2);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 2, this, o);
      }

      if(!(o instanceof PackRequest)) {
         return false;
      }

      PackRequest other = (PackRequest)o;
      return JceUtil.equals(this.appId, other.appId) && JceUtil.equals(this.loginAccountType, other.loginAccountType) && JceUtil.equals(this.loginInfo, other.loginInfo);
   }

   @Override
   public final int hashCode() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 3);
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 3, this);
      }

      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   @Override
   public final void readFrom(JceInputStream input) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 6);
      if (redirector != null) {
         redirector.redirect((short) 6, this, input);
         return;
      }

      // Tags 0 to 2 must match writeTo, and each is read as required. The current loginAccountType
      // is passed as the read's default value.
      this.appId = input.readString(0, true);
      this.loginAccountType = input.read(this.loginAccountType, 1, true);
      this.loginInfo = input.readBytes(2, true);
   }

   @Override
   public final void writeTo(JceOutputStream output) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39198, (short) 5);
      if (redirector != null) {
         redirector.redirect((short) 5, this, output);
         return;
      }

      // The tag numbers here must stay in step with readFrom, or the fields decode into the wrong
      // members.
      output.write(this.appId, 0);
      output.write(this.loginAccountType, 1);
      output.write(this.loginInfo, 2);
   }
}
