/*
 * Wraps one InsertSquareModel with a company title, and adds a suggestion flag and a position that
 * have no @SerializedName. It is carried between components as a Parcelable. The private
 * isSuggestion is read and written through its accessors, including during parceling, and the
 * Parcel constructor reads fields in the order writeToParcel writes them.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Opportunity implements Parcelable {
    @SerializedName("ID")
    public Integer id;

    @SerializedName("InsertSquareModel")
    public InsertSquareModel insertSquareModel;

    @SerializedName("CompanyTitle")
    public String companyTitle;

    @Expose
    private boolean isSuggestion;

    @Expose
    public Integer position;

    public Opportunity(Parcel in) {
        id = in.readInt();
        insertSquareModel = in.readParcelable(InsertSquareModel.class.getClassLoader());
        companyTitle = in.readString();
        // A null position is written as 0, so it reads back as 0 rather than null.
        position = in.readInt();
        // The flag travels as a byte, where any non-zero value means true.
        setSuggestion(in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id == null ? 0 : id);
        dest.writeParcelable(insertSquareModel, flags);
        dest.writeString(companyTitle);
        dest.writeInt(position == null ? 0 : position);
        dest.writeByte((byte) (isSuggestion() ? 1 : 0));
    }

    public boolean isSuggestion() {
        return isSuggestion;
    }

    public void setSuggestion(boolean suggestion) {
        isSuggestion = suggestion;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Opportunity createFromParcel(Parcel parcel) {
            return new Opportunity(parcel);
        }

        @Override
        public Opportunity[] newArray(int size) {
            return new Opportunity[size];
        }
    };
}
