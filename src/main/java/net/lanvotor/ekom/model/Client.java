/*
 * Holds the same JSON-mapped client fields as AllMarket, but travels between Android components as
 * a Parcelable. The constructor reads exactly what writeToParcel writes, in the same order, so
 * adding a field means changing both.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Client implements Parcelable {

    @SerializedName("ID")
    public Integer id;

    @SerializedName("Title")
    public String title;

    @SerializedName("CategoryTitle")
    public String categoryTitle;

    @SerializedName("WebSite")
    public String webSite;

    @SerializedName("Image")
    public String image;

    @SerializedName("ShopCount")
    public Integer shopCount;

    @SerializedName("IsFavByUser")
    public Boolean isFavByUser;

    /**
     * Boxed fields come back unboxed: a null id or shopCount is written as 0 and read as 0, so
     * after a round trip they are never null.
     */
    public Client(Parcel in) {
         id = in.readInt();
         title=in.readString();
         categoryTitle = in.readString();
         webSite=in.readString();
         image=in.readString();
         shopCount =in.readInt();
         // Any non-zero byte means true, and since a null flag is written as 0, a null isFavByUser
         // comes back as false.
         isFavByUser = in.readByte() !=0;
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public Client createFromParcel(Parcel in) {
            return new Client(in);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id == null ? 0 : id);
        parcel.writeString(title);
        parcel.writeString(categoryTitle);
        parcel.writeString(webSite);
        parcel.writeString(image);
        parcel.writeInt(shopCount!=null ? shopCount : 0);
        // Always written so the reading constructor stays aligned
        parcel.writeByte( (byte) (isFavByUser != null && isFavByUser ? 1:0));
    }
}
