/*
 * Stores image metadata as strings in Serializable form and fills it from three sources, Image,
 * CommentGif and UploadPicUrl, through overloads of copyToWbImageItem; toImage turns an item back
 * into an Image. The Image path copies all eight fields one to one, while the other two derive
 * some fields and leave gifSize as it was. Each method hands its work to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.module.comment.commentgif.model.CommentGif;

import java.io.Serializable;

public class WBImageItem implements Serializable {
  private static final long serialVersionUID = 1763138496884345875L;

  public String height;
  public String type;
  public String url;
  public String width;


  public String isGif;
  public String gifUrl;
  public String gifSize;
  public String staticUrl;


  public WBImageItem() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36162, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this);
    }

  }

  public WBImageItem(Image imageItem) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36162, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, imageItem);
    } else {
      copyToWbImageItem(imageItem, this);
    }
  }

  public static void copyToWbImageItem(Image source, WBImageItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36162, (short) 3);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 3, source, target);
      return;
    }
    // A null source or target leaves target as it was, so the Image constructor given null keeps
    // every field null.
    if (source != null && target != null) {
      target.url = source.url;
      target.width = source.width;
      target.height = source.height;
      target.type = source.type;
      target.isGif = source.isGif;
      target.gifSize = source.gifSize;
      target.staticUrl = source.staticUrl;
      target.gifUrl = source.gifUrl;
    }
  }

  public static void copyToWbImageItem(CommentGif source, WBImageItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36162, (short) 4);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 4, source, target);
      return;
    }
    // Every CommentGif is treated as a GIF: isGif is forced to "1" and gifUrl reuses url. Width
    // and height become strings by concatenation, so 240 becomes "240". gifSize is not written, so
    // a reused target keeps its old value.
    if (source != null && target != null) {
      target.url = source.url;
      target.width = source.width + "";
      target.height = source.height + "";
      target.type = source.type;
      target.isGif = "1";
      target.staticUrl = source.staticUrl;
      target.gifUrl = source.url;
    }
  }

  public static void copyToWbImageItem(UploadPicUrl source, WBImageItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36162, (short) 5);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 5, source, target);
      return;
    }
    // An uploaded picture is recorded as a static JPEG, with type "image/jpeg", isGif "0",
    // staticUrl equal to url and an empty gifUrl. gifSize is left unchanged.
    if (source != null && target != null) {
      target.url = source.url;
      target.width = source.width + "";
      target.height = source.height + "";
      target.type = "image/jpeg";
      target.isGif = "0";
      target.staticUrl = source.url;
      target.gifUrl = "";
    }
  }

  public static Image toImage(WBImageItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36162, (short) 6);
    if (iPatchRedirector != null) {
      return (Image) iPatchRedirector.redirect((short) 6, target);
    }
    // Unlike the other converters here, this one has no null check, so target must be non-null;
    // all eight fields are copied straight across.
    Image image = new Image();
    image.url = target.url;
    image.width = target.width;
    image.height = target.height;
    image.type = target.type;
    image.isGif = target.isGif;
    image.gifSize = target.gifSize;
    image.staticUrl = target.staticUrl;
    image.gifUrl = target.gifUrl;
    return image;
  }
}
