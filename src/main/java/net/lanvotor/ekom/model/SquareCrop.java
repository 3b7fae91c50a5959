/*
 * Describes a crop rectangle on an image, mapped by Gson and passed around as a Parcelable. The
 * Parcel constructor and writeToParcel move the image string and nine integers in the same order.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SquareCrop implements Parcelable {

    @SerializedName("Image") public String image;
    /**
     * XCoordinate, X2Coordinate, YCoordinate and Y2Coordinate from the JSON land in left, right,
     * top and bottom respectively.
     */
    @SerializedName("XCoordinate") public Integer left;
    @SerializedName("X2Coordinate") public Integer right;
    @SerializedName("YCoordinate") public Integer top;
    @SerializedName("Y2Coordinate") public Integer bottom;
    @SerializedName("ImageWidth") public Integer imageWidth;
    @SerializedName("ImageHeight") public Integer imageHeight;
    @SerializedName("SquareID") public Integer squareID;
    @SerializedName("FullPageWidth") public Integer fullPageWidth;
    @SerializedName("FullPageHeight") public Integer fullPageHeight;

    /**
     * Leaves every field null until Gson or a caller fills it.
     */
    public SquareCrop() {
    }

    public SquareCrop(String image) {
        this.image = image;
    }

    /**
     * Reads the fields in write order. Each int is autoboxed, so a bound that was null before
     * writing, such as left, arrives here as 0.
     */
    public SquareCrop(Parcel in) {
        image = in.readString();
        left = in.readInt();
        right = in.readInt();
        top = in.readInt();
        bottom = in.readInt();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        squareID = in.readInt();
        fullPageWidth = in.readInt();
        fullPageHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeInt(left == null ? 0 : left);
        dest.writeInt(right == null ? 0 : right);
        dest.writeInt(top == null ? 0 : top);
        dest.writeInt(bottom == null ? 0 : bottom);
        dest.writeInt(imageWidth == null ? 0 : imageWidth);
        dest.writeInt(imageHeight == null ? 0 : imageHeight);
        dest.writeInt(squareID == null ? 0 : squareID);
        dest.writeInt(fullPageWidth == null ? 0 : fullPageWidth);
        dest.writeInt(fullPageHeight == null ? 0 : fullPageHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable lookup field, which rebuilds instances through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SquareCrop createFromParcel(Parcel in) {
            return new SquareCrop(in);
        }

        @Override
        public SquareCrop[] newArray(int size) {
            return new SquareCrop[size];
        }
    };


}
