/*
 * Holds the data for one image in an image detail view: four URL variants, a caption, width and
 * height kept as strings, a thumbnail and a share image. Values enter through the setters or the
 * Parcel constructor and leave through the getters or writeToParcel; the Parcel constructor and
 * writeToParcel walk the same nine fields in the same order, and CREATOR joins the two when
 * Android rebuilds an instance. The class is also Serializable, so the same fields can travel
 * through Java serialization. Each method first checks PatchRedirectCenter and hands the call to a
 * returned redirector instead of running its own body.
 */
package com.tencent.news.ui.imagedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ImageItem implements ImageDetailItem, Parcelable, Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4528270291262387993L;

    public static final String INVALID_ITEM_VALUE = "!@#$%";

    /**
     * Four URL variants of the same image, kept exactly as the setters receive them; any of them
     * may be null, and a null string survives a Parcel round trip as null.
     */
    private String ImageCompressUrl;
    private String ImageOrigUrl;
    private String ImageGifUrl;
    private String ImageUrl;

    /**
     * 图片描述
     */
    private String Text;

    /**
     * 宽
     */
    private String Width;

    /**
     * 高
     */
    private String Height;

    /**
     * 缩略图
     */
    private String Thumb;

    /**
     * 分享图
     */
    private String Thumbshare;

    /**
     * Leaves every field null; values are expected to arrive through the setters afterwards.
     */
    public ImageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Used by CREATOR. Reads the strings in exactly the order writeToParcel writes them, including
     * Height before Width; reordering only one side would, for example, turn a 640-wide, 480-high
     * image into 480 wide and 640 high.
     */
    public ImageItem(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, in);
            return;
        }
        ImageCompressUrl =  in.readString();
        ImageOrigUrl =  in.readString();
        ImageGifUrl =  in.readString();
        ImageUrl =  in.readString();
        Text =  in.readString();
        Height =  in.readString();
        Width =  in.readString();
        Thumb =  in.readString();
        Thumbshare =  in.readString();
    }

    /**
     * Setters store the argument as given, with no trimming, null check or format check, and they
     * overwrite any earlier value.
     */
    public void setImageCompressUrl(String ImageCompressUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ImageCompressUrl);
            return;
        }
        this.ImageCompressUrl = ImageCompressUrl;
    }

    public void setImageOrigUrl(String ImageOrigUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, ImageOrigUrl);
            return;
        }
        this.ImageOrigUrl = ImageOrigUrl;
    }

    public void setImageGifUrl(String ImageGifUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, ImageGifUrl);
            return;
        }
        this.ImageGifUrl = ImageGifUrl;
    }

    public void setImageUrl(String ImageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, ImageUrl);
            return;
        }
        this.ImageUrl = ImageUrl;
    }

    public void setText(String Text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, Text);
            return;
        }
        this.Text = Text;
    }

    /**
     * Height and width stay plain strings; nothing in this class converts or checks them, so a
     * caller that needs numbers must parse them and handle null or non-numeric text itself.
     */
    public void setHeight(String Height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, Height);
            return;
        }
        this.Height = Height;
    }

    public void setWidth(String Width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Width);
            return;
        }
        this.Width = Width;
    }

    public void setThumb(String Thumb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, Thumb);
            return;
        }
        this.Thumb = Thumb;
    }

    public void setThumbshare(String Thumbshare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, Thumbshare);
            return;
        }
        this.Thumbshare = Thumbshare;
    }

    /**
     * Getters return the stored reference directly, so a field that was never set or was read as
     * null from a parcel comes back as null.
     */
    @Override
    public String getImageCompressUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return ImageCompressUrl;
    }

    @Override
    public String getImageOrigUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return ImageOrigUrl;
    }

    @Override
    public String getImageGifUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return ImageGifUrl;
    }

    @Override
    public String getImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return ImageUrl;
    }

    @Override
    public String getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return Text;
    }

    @Override
    public String getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return Height;
    }

    @Override
    public String getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return Width;
    }

    public String getThumb() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return Thumb;
    }

    public String getThumbshare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        return Thumbshare;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return 0;
    }

    /**
     * Writes nine strings, each possibly null, in the same order the Parcel constructor reads
     * them; flags are not used. A field added to the class has to be added at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35093, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, out, flags);
            return;
        }
        out.writeString(ImageCompressUrl);
        out.writeString(ImageOrigUrl);
        out.writeString(ImageGifUrl);
        out.writeString(ImageUrl);
        out.writeString(Text);
        out.writeString(Height);
        out.writeString(Width);
        out.writeString(Thumb);
        out.writeString(Thumbshare);
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an item through the Parcel
     * constructor and newArray to allocate typed arrays. The Creator is declared raw, but both
     * methods return ImageItem types.
     */
    public static final Creator<ImageItem> CREATOR = new Creator() {
        {
            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(35092, (short) 1);
            if (initRedirector != null) {
                initRedirector.redirect((short) 1, this);
            }
        }

        @Override
        public ImageItem createFromParcel(Parcel source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35092, (short) 2);
            if (redirector != null) {
                return (ImageItem) redirector.redirect((short) 2, this, source);
            }
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35092, (short) 3);
            if (redirector != null) {
                return (ImageItem[]) redirector.redirect((short) 3, this, size);
            }
            // The array has the requested length and every slot starts as null; filling it is left
            // to the caller.
            return new ImageItem[size];
        }
    };
}
