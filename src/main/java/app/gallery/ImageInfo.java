/*
 * Parcelable holder for one image's url, on-screen Rect, description and title, so a list of
 * images can be passed between Android components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package app.gallery;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {

    public String url;
    public Rect rect;
    /**
     * The default applies only through the url constructor; the Parcel constructor replaces it
     * with whatever was written, including null.
     */
    public String description = "描述信息";
    public String title;

    public ImageInfo(String url){
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.rect, flags);
        dest.writeString(this.description);
        dest.writeString(this.title);
    }

    public ImageInfo(Parcel in) {
        this.url = in.readString();
        // A null rect is written as null and read back as null.
        this.rect = in.readParcelable(Rect.class.getClassLoader());
        this.description = in.readString();
        this.title = in.readString();
    }

    /**
     * Android uses this field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
