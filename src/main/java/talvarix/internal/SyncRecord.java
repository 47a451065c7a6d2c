/*
 * Jce-serialized record with eleven tagged fields, numbered 0 to 10. readFrom reads every tag in
 * order and requires only tags 0 and 1. writeTo always writes tags 0 and 1 and skips null strings,
 * zero numbers and a null `ext`. Fields skipped on write keep their constructor defaults on read,
 * which are also empty strings or zero, so such values survive a round trip. The static `cacheExt`
 * instance is the prototype handed to the stream when decoding tag 10.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SyncRecord extends JceStruct {
   /**
    * Created once in the static initializer and only passed to input.read as the type template for
    * the nested message.
    */
   public static NestedMessage cacheExt;
   public int version;
   public int cmd;
   public String key;
   public String token;
   public String hbkey;
   public int interval;
   public int ttl;
   public long timestamp;
   public int sub;
   public String debug;
   public NestedMessage ext;

   public SyncRecord() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39207, (short)1);
      if(redirector != null) {
         redirector.redirect((short)1, this);
         return;
      }
      // Default version 2; other fields start empty or zero, matching what writeTo omits.
      this.version = 2;
      this.cmd = 0;
      this.key = "";
      this.token = "";
      this.hbkey = "";
      this.interval = 0;
      this.ttl = 0;
      this.timestamp = 0L;
      this.sub = 0;
      this.debug = "";
      this.ext = null;
   }

   @Override
   public final JceStruct newInit() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39207, (short)2);
      if(redirector != null) {
         return (JceStruct)redirector.redirect((short)2, this);
      }
      // Returns a fresh record with the constructor defaults.
      return new SyncRecord();
   }

   @Override
   public final void readFrom(JceInputStream input) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39207, (short)4);
      if(redirector != null) {
         redirector.redirect((short)4, this, input);
         return;
      }
      // Each read passes the field's current value, which is kept when an optional tag is absent.
      // A missing tag 0 or 1 is an error because they are marked required.
      this.version = input.read(this.version, 0, true);
      this.cmd = input.read(this.cmd, 1, true);
      this.key = input.readString(2, false);
      this.token = input.readString(3, false);
      this.hbkey = input.readString(4, false);
      this.interval = input.read(this.interval, 5, false);
      this.ttl = input.read(this.ttl, 6, false);
      this.timestamp = input.read(this.timestamp, 7, false);
      this.sub = input.read(this.sub, 8, false);
      this.debug = input.readString(9, false);
      this.ext = (NestedMessage)input.read(cacheExt, 10, false);
   }

   @Override
   public final void writeTo(JceOutputStream output) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39207, (short)3);
      if(redirector != null) {
         redirector.redirect((short)3, this, output);
         return;
      }
      output.write(this.version, 0);
      output.write(this.cmd, 1);
      if(this.key != null) {
         output.write(this.key, 2);
      }

      if(this.token != null) {
         output.write(this.token, 3);
      }

      if(this.hbkey != null) {
         output.write(this.hbkey, 4);
      }

      // Example: interval 0 is not written, and a reader starting from a new record still ends
      // with 0.
      if(this.interval != 0) {
         output.write(this.interval, 5);
      }

      if(this.ttl != 0) {
         output.write(this.ttl, 6);
      }

      if(this.timestamp != 0L) {
         output.write(this.timestamp, 7);
      }

      if(this.sub != 0) {
         output.write(this.sub, 8);
      }

      if(this.debug != null) {
         output.write(this.debug, 9);
      }

      if(this.ext != null) {
         output.write(this.ext, 10);
      }

   }

   static {
      // cacheExt is left unset when a redirector handles static initialization.
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39207, (short)5);
      if(redirector != null) {
         redirector.redirect((short)5);
      } else {
         cacheExt = new NestedMessage();
      }
   }
}
