/*
 * Pairs an insert with one of its squares as a Gson response body and passes both through a Parcel
 * as nested Parcelables. The constructor reads them in the order writeToParcel writes them: first
 * the insert, then the square.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsertResponse implements Parcelable {
    @SerializedName("InsertModel")
    public InsertModel insertModel;

    @SerializedName("InsertSquareModel")
    public InsertSquareModel insertSquareModel;

    public InsertResponse() {
    }

    public static final Creator CREATOR = new Creator() {
        public InsertResponse createFromParcel(Parcel parcel) {
            return new InsertResponse(parcel);
        }

        public InsertResponse[] newArray(int size) {
            return new InsertResponse[size];
        }
    };

    public InsertResponse(Parcel in) {
        // The class loader lets readParcelable find each type's CREATOR. A null written by
        // writeParcelable reads back as null.
        insertModel = in.readParcelable(InsertModel.class.getClassLoader());
        insertSquareModel = in.readParcelable(InsertSquareModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(insertModel, flags);
        dest.writeParcelable(insertSquareModel, flags);
    }
}
