/*
 * Holds one home-page banner parsed by Gson, which can be written to an Android Parcel and rebuilt
 * from it. writeToParcel and the Parcel constructor must handle fields in the same order: title,
 * targetUrl, image, targetType, productID.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerResponse implements Parcelable {
    @SerializedName("Title")
    public String title;
    @SerializedName("TargetUrl")
    public String targetUrl;
    @SerializedName("Image")
    public String image;
    @SerializedName("TargetType")
    public Integer targetType;
    @SerializedName("ProductID")
    public Integer productID;

    @Override
    public String toString() {
        // Yields only the image value, which is null when no image was set.
        return image;
    }

    /**
     * Reads in the write order, and a targetType or productID that was null when written comes
     * back as 0, not null.
     */
    public BannerResponse(Parcel in){
        title= in.readString();
        targetUrl = in.readString();
        image = in.readString();
        targetType =in.readInt();
        productID = in.readInt();
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public BannerResponse createFromParcel(Parcel in) {
            return new BannerResponse(in);
        }

        @Override
        public BannerResponse[] newArray(int size) {
            return new BannerResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(targetUrl);
        parcel.writeString(image);
        parcel.writeInt(targetType==null ? 0 : targetType);
        parcel.writeInt(productID==null ? 0 : productID);

    }
}
