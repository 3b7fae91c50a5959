/*
 * Describes one pager image that comes either from a URL or from a drawable resource, with type
 * recording which source applies. Each constructor sets the matching source and type, and title is
 * never set by a constructor. As a Parcelable, it writes and reads title, imageUrl, drawableId and
 * type in the same order.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ViewPagerItem implements Parcelable {
    public String title;
    public String imageUrl;
    public int drawableId;
    public IMAGE_TYPE type;
    /**
     * Never written to or read from the Parcel, so a copy that CREATOR rebuilds has a null
     * position.
     */
    private Integer position;

    public enum IMAGE_TYPE implements Serializable {
        FROM_URL, FROM_DRAWABLE
    }

    public ViewPagerItem(int drawableId) {
        this.drawableId = drawableId;
        this.type = IMAGE_TYPE.FROM_DRAWABLE;
    }

    public ViewPagerItem(String url) {
        this.imageUrl = url;
        this.type = IMAGE_TYPE.FROM_URL;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Reads the fields in write order. type comes back through readSerializable and is cast back
     * to IMAGE_TYPE.
     */
    public ViewPagerItem(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        drawableId = in.readInt();
        type = (IMAGE_TYPE) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(drawableId);
        dest.writeSerializable(type);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ViewPagerItem createFromParcel(Parcel in) {
            return new ViewPagerItem(in);
        }

        @Override
        public ViewPagerItem[] newArray(int size) {
            return new ViewPagerItem[size];
        }
    };
}
