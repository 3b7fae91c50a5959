/*
 * Describes one product square on an insert page, with prices, titles, user flags, a gift product
 * and a crop, parsed by Gson and passed around as a Parcelable. An int date holds the start date's
 * digits, and setStartDate is the one place that sets it. The class-level JSON adapter calls
 * setStartDate after Gson's reflective read, and the Parcel constructor calls it on restore. date
 * is not written to the Parcel, so it is rebuilt from startDate each time.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Routes Gson reads and writes of this class through StartDateAdapter, so date is derived right
 * after parsing.
 */
@JsonAdapter(InsertSquareModel.StartDateAdapter.class)
public class InsertSquareModel implements Parcelable {
    @SerializedName("ID")
    public Integer id;

    @SerializedName("InsertID")
    public Integer insertID;

    @SerializedName("PageNumber")
    public Integer pageNumber;

    @SerializedName("ProductID")
    public Integer productID;

    @SerializedName("ProductTitle")
    public String productTitle;

    @SerializedName("ClientTitle")
    public String clientTitle;

    @SerializedName("BrandTitle")
    public String brandTitle;

    @SerializedName("ProductDescription")
    public String productDescription;

    @SerializedName("ClientImage")
    public String clientImage;

    @SerializedName("CategoryTitle")
    public String categoryTitle;

    /**
     * The prices are boxed. A null price is written to the Parcel as 0 and so reads back as 0.0,
     * not null.
     */
    @SerializedName("MarketPrice")
    public Double marketPrice;

    @SerializedName("InsertSalePrice")
    public Double insertSalePrice;

    @SerializedName("SaleRate")
    public Integer saleRate;

    @SerializedName("Note")
    public String note;

    @SerializedName("GiftProduct")
    public Product giftProduct;

    /**
     * The Boolean flags lose null across a Parcel: a null is written as 0 and read back as false.
     */
    @SerializedName("IsProductDiscount")
    public Boolean isProductDiscount;

    @SerializedName("Currency")
    public Double currency;
    /**
     * The start date as a number: "11-22-33" gives 112233. Only setStartDate sets it, and it stays
     * 0 until a non-empty start date is seen.
     */
    public int date;

    @SerializedName("ProductTitleInsert")
    public String productTitleInsert;

    @SerializedName("IsFavByUser")
    public Boolean isFavByUser;

    @SerializedName("IsInShopListByUser")
    public Boolean isInShopListByUser;

    @SerializedName("EndDate")
    public String endDate;

    /**
     * Private, so changes go through setStartDate, which also updates date.
     */
    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("SquareCrop")
    public SquareCrop squareCrop;

    public InsertSquareModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. A change on either side must be mirrored at
     * the same position on the other.
     */
    public InsertSquareModel(Parcel in) {
        id = in.readInt();
        insertID = in.readInt();
        pageNumber = in.readInt();
        productID = in.readInt();
        productTitle = in.readString();
        clientTitle = in.readString();
        brandTitle = in.readString();
        productDescription = in.readString();
        clientImage = in.readString();
        categoryTitle = in.readString();
        marketPrice = in.readDouble();
        insertSalePrice = in.readDouble();
        saleRate = in.readInt();
        note = in.readString();
        giftProduct = in.readParcelable(Product.class.getClassLoader());
        isProductDiscount = in.readByte() != 0;
        currency = in.readDouble();
        productTitleInsert = in.readString();
        isFavByUser = in.readByte() != 0;
        isInShopListByUser = in.readByte() != 0;
        // Going through setStartDate recomputes date, which the Parcel does not carry.
        setStartDate(in.readString());
        endDate = in.readString();
        squareCrop = in.readParcelable(SquareCrop.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id == null ? 0 : id);
        dest.writeInt(insertID == null ? 0 : insertID);
        dest.writeInt(pageNumber == null ? 0 : pageNumber);
        dest.writeInt(productID == null ? 0 : productID);
        dest.writeString(productTitle);
        dest.writeString(clientTitle);
        dest.writeString(brandTitle);
        dest.writeString(productDescription);
        dest.writeString(clientImage);
        dest.writeString(categoryTitle);
        dest.writeDouble(marketPrice == null ? 0 : marketPrice);
        dest.writeDouble(insertSalePrice == null ? 0 : insertSalePrice);
        dest.writeInt(saleRate == null ? 0 : saleRate);
        dest.writeString(note);
        dest.writeParcelable(giftProduct, flags);
        // Writes 1 only for a non-null true, so null and false both become 0.
        dest.writeByte((byte) (isProductDiscount != null && isProductDiscount ? 1 : 0));
        dest.writeDouble(currency == null ? 0 : currency);
        dest.writeString(productTitleInsert);
        dest.writeByte((byte) (isFavByUser != null && isFavByUser ? 1 : 0));
        dest.writeByte((byte) (isInShopListByUser != null && isInShopListByUser ? 1 : 0));
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeParcelable(squareCrop, flags);
    }

    // Also keeps date as the start date's digits with the dashes removed
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        if (!TextUtils.isEmpty(startDate)) {
            // Strips the dashes and parses the rest as an int, so "11-22-33" gives 112233.
            // parseInt throws NumberFormatException on any other non-digit character or on more
            // digits than fit in an int. A null or empty start date leaves date unchanged.
            this.date = Integer.parseInt(startDate.replace("-", ""));
        }
    }

    /** Gson sets startDate by reflection; this passes it through setStartDate so date is kept too. */
    static class StartDateAdapter implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // use for the type. This keeps the wrapper from calling itself.
            final TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writing is handed to the delegate unchanged.
                    fields.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The delegate sets startDate directly by reflection, without calling
                    // setStartDate. The call below then derives date from it.
                    T square = fields.read(in);
                    // A JSON null reads as null and is returned without the cast. The cast holds
                    // because the factory is attached to this class through @JsonAdapter.
                    if (square != null)
                        ((InsertSquareModel) square).setStartDate(((InsertSquareModel) square).startDate);
                    return square;
                }
            };
        }
    }

    public static final Creator CREATOR = new Creator() {
        public InsertSquareModel createFromParcel(Parcel parcel) {
            return new InsertSquareModel(parcel);
        }

        public InsertSquareModel[] newArray(int size) {
            return new InsertSquareModel[size];
        }
    };
}
