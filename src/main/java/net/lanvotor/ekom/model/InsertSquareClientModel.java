/*
 * Pairs a Client with an InsertSquareModel for Gson and parcels both as nested Parcelables, client
 * first and square second. The Parcel constructor must keep that same order, because values are
 * read back by position.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsertSquareClientModel implements Parcelable {
    @SerializedName("Client")
    public Client client;

    @SerializedName("InsertSquareModel")
    public InsertSquareModel insertSquareModel;

    public InsertSquareClientModel() {
    }

    public InsertSquareClientModel(Parcel in) {
        // Client's class loader lets the framework locate Client's CREATOR. A null written by
        // writeParcelable comes back as null here.
        client = in.readParcelable(Client.class.getClassLoader());
        insertSquareModel = in.readParcelable(InsertSquareModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(client, flags);
        dest.writeParcelable(insertSquareModel, flags);
    }

    public static final Creator CREATOR = new Creator() {
        public InsertSquareClientModel createFromParcel(Parcel parcel) {
            return new InsertSquareClientModel(parcel);
        }

        public InsertSquareClientModel[] newArray(int size) {
            return new InsertSquareClientModel[size];
        }
    };
}
