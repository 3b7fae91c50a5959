/*
 * Describes a product, with titles, barcodes, an image and a favourite flag, as Gson parses it. It
 * is a Parcelable so it can travel inside InsertSquareModel as the gift product. writeToParcel and
 * the Parcel constructor handle the ten fields in the same order.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {
    @SerializedName("ID")
    public Integer id;

    @SerializedName("ProductGuid")
    public String productGuid;

    @SerializedName("CompanyTitle")
    public String companyTitle;

    @SerializedName("CategoryTitle")
    public String categoryTitle;

    @SerializedName("Title")
    public String title;

    @SerializedName("Text")
    public String text;

    @SerializedName("Barcode")
    public String barcode;

    @SerializedName("FullBarcode")
    public String fullBarcode;

    @SerializedName("Image")
    public String image;

    @SerializedName("IsFavByUser")
    public Boolean isFavByUser;

    public Product() {
    }

    /**
     * A Parcel has no field names, so any change to the field order here must match writeToParcel
     * exactly.
     */
    public Product(Parcel in) {
        id = in.readInt();
        productGuid = in.readString();
        companyTitle = in.readString();
        categoryTitle = in.readString();
        title = in.readString();
        text = in.readString();
        barcode = in.readString();
        fullBarcode = in.readString();
        image = in.readString();
        isFavByUser = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as 0 and comes back as 0.
        dest.writeInt(id == null ? 0 : id);
        dest.writeString(productGuid);
        dest.writeString(companyTitle);
        dest.writeString(categoryTitle);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(barcode);
        dest.writeString(fullBarcode);
        dest.writeString(image);
        // Null and false both become byte 0, so isFavByUser reads back as false, never null.
        dest.writeByte((byte) (isFavByUser != null && isFavByUser ? 1 : 0));
    }

    public static final Creator CREATOR = new Creator() {
        public Product createFromParcel(Parcel parcel) {
            return new Product(parcel);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
