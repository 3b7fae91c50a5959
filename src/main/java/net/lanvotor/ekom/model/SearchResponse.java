/*
 * Holds one search result as Gson maps it from the JSON keys shown, and copies it across Android
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same twenty
 * fields in the same order. Boxed numbers are written as 0 when null, so a null number comes back
 * as 0 after a round trip.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchResponse implements Parcelable{
    @SerializedName("ID")
    public Integer id ;
    @SerializedName("Title")
    public String title ;
    @SerializedName("ProductID")
    public Integer productID ;
    @SerializedName("InsertID")
    public Integer insertID ;
    @SerializedName("Image")
    public String image ;
    @SerializedName("MarketPrice")
    public Double marketPrice ;
    @SerializedName("InsertSalePrice")
    public Double insertSalePrice ;
    @SerializedName("StartDate")
    public String  startDate ;
    @SerializedName("EndDate")
    public String  endDate ;
    @SerializedName("SaleRate")
    public Integer saleRate ;
    @SerializedName("CategoryID")
    public Integer categoryID ;
    @SerializedName("CategoryTitle")
    public String categoryTitle ;
    @SerializedName("CompanyID")
    public Integer companyID ;
    @SerializedName("CompanyTitle")
    public String companyTitle ;
    @SerializedName("CompanyImage")
    public String companyImage ;
    @SerializedName("ClientID")
    public Integer clientID ;
    @SerializedName("ClientTitle")
    public String clientTitle ;
    @SerializedName("ClientImage")
    public String clientImage ;
    @SerializedName("Type")
    public Integer type ;

    /**
     * It has no SerializedName, so Gson matches it to a JSON key named date. It is still written
     * to and read from the Parcel like the other fields.
     */
    public Integer date;


    /**
     * Reads the fields in write order. readInt and readDouble return primitives that are
     * autoboxed, so an id that was null comes back as 0 and a null marketPrice as 0.0. Strings
     * keep null, because writeString and readString carry it.
     */
    public SearchResponse(Parcel in) {
        id = in.readInt();
        title = in.readString();
        productID = in.readInt();
        insertID = in.readInt();
        image = in.readString();
        marketPrice = in.readDouble();
        insertSalePrice = in.readDouble();
        startDate = in.readString();
        endDate = in.readString();
        saleRate = in.readInt();
        categoryID = in.readInt();
        categoryTitle = in.readString();
        companyID = in.readInt();
        companyTitle = in.readString();
        companyImage = in.readString();
        clientID = in.readInt();
        clientTitle = in.readString();
        clientImage = in.readString();
        type = in.readInt();
        date = in.readInt();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id == null ? 0 : id);
        dest.writeString(title);
        dest.writeInt(productID == null ? 0 : productID);
        dest.writeInt(insertID == null ? 0 : insertID);
        dest.writeString(image);
        dest.writeDouble(marketPrice == null ? 0 : marketPrice);
        dest.writeDouble(insertSalePrice == null ? 0 : insertSalePrice);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(saleRate == null ? 0 : saleRate);
        dest.writeInt(categoryID == null ? 0 :categoryID);
        dest.writeString(categoryTitle);
        dest.writeInt(companyID == null ? 0 :companyID);
        dest.writeString(companyTitle);
        dest.writeString(companyImage);
        dest.writeInt(clientID == null ? 0 :clientID);
        dest.writeString(clientTitle);
        dest.writeString(clientImage);
        dest.writeInt(type == null ? 0 :type);
        dest.writeInt(date == null ? 0 :date);
    }

    /**
     * The Parcelable lookup field. createFromParcel delegates to the Parcel constructor, and
     * newArray creates an array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SearchResponse createFromParcel(Parcel in) {
            return new SearchResponse(in);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };

}
