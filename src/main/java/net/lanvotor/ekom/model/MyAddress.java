/*
 * Stores a saved user address with a title, city, town and coordinates for Gson, and passes it
 * between components as a Parcelable. Neither constructor takes an id, so id starts as null.
 * writeToParcel and the protected Parcel constructor use the same field order, and isReadOnly is
 * carried as one byte.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAddress implements Parcelable {
    @SerializedName("ID")
    public Integer id;

    @SerializedName("UserID")
    public Integer userId;

    @SerializedName("Title")
    public String title;

    @SerializedName("CityTitle")
    public String cityName;

    @SerializedName("TownTitle")
    public String townName;

    @SerializedName("Latitude")
    public Double latitude;

    @SerializedName("Longitude")
    public Double longitude;

    @Expose
    public boolean isReadOnly;

    /**
     * Delegates to the full constructor with isReadOnly set to false.
     */
    public MyAddress(Integer userId, String title, Double latitude, Double longitude, String cityName, String townName) {
        this(userId, title, latitude, longitude, cityName, townName, false);
    }

    public MyAddress(Integer userId, String title, Double latitude, Double longitude, String cityName, String townName, boolean isReadOnly) {
        this.userId = userId;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.townName = townName;
        this.isReadOnly = isReadOnly;
    }

    /**
     * Must read in writeToParcel's order. id and userId come back as 0 if they were null when
     * written.
     */
    protected MyAddress(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        title = in.readString();
        cityName = in.readString();
        townName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isReadOnly = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as 0, so an address with no id comes back with id 0 instead of
        // null.
        dest.writeInt(id == null ? 0 : id);
        dest.writeInt(userId == null ? 0 : userId);
        dest.writeString(title);
        dest.writeString(cityName);
        dest.writeString(townName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // Stored as 1 or 0 and read back as true when the byte is not 0.
        dest.writeByte((byte) (isReadOnly ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyAddress> CREATOR = new Creator<MyAddress>() {
        @Override
        public MyAddress createFromParcel(Parcel in) {
            return new MyAddress(in);
        }

        @Override
        public MyAddress[] newArray(int size) {
            return new MyAddress[size];
        }
    };
}
