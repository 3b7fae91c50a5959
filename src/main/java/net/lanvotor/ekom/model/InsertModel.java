/*
 * Holds one insert as Gson reads it from keys such as "ID" and "PageImage", plus a pageNumber with
 * no @SerializedName, and carries it between components as a Parcelable. A Parcel is read back by
 * position, so writeToParcel and the Parcel constructor must handle fields in the same order. The
 * square list travels through writeList and readArrayList. toString yields the page image URL with
 * its prefix changed.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsertModel implements Parcelable {

    @SerializedName("ID")
    public Integer id;

    @SerializedName("InsertNo")
    public Integer insertNo;

    @SerializedName("ClientID")
    public Integer clientID;

    @SerializedName("ClientName")
    public String clientName;

    @SerializedName("PageCount")
    public Integer pageCount;

    @SerializedName("InsertGuid")
    public String insertGuid;

    @SerializedName("InsertConcept")
    public String insertConcept;

    @SerializedName("Thumbnail")
    public String thumbnail;

    @SerializedName("StartDate")
    public String startDate;

    @SerializedName("EndDate")
    public String endDate;

    @SerializedName("ClientImage")
    public String clientImage;

    @SerializedName("PageImage")
    public String pageImage;

    /**
     * Squares on this insert. writeList flattens each element as a Parcelable, and reading
     * restores them with InsertSquareModel's class loader.
     */
    @SerializedName("InsertSquareModel")
    public List<InsertSquareModel> insertSquareModelList;

    @Expose
    public int pageNumber;

    public InsertModel() {
    }

    public static final Creator CREATOR = new Creator() {
        public InsertModel createFromParcel(Parcel parcel) {
            return new InsertModel(parcel);
        }

        public InsertModel[] newArray(int size) {
            return new InsertModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added on one side must
     * be added at the same spot on the other, or every later value shifts.
     */
    public InsertModel(Parcel in) {
        id = in.readInt();
        insertNo = in.readInt();
        clientID = in.readInt();
        clientName = in.readString();
        pageCount = in.readInt();
        insertGuid = in.readString();
        insertConcept = in.readString();
        thumbnail = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        clientImage = in.readString();
        pageImage = in.readString();
        // readArrayList returns a raw ArrayList. A list written as null by writeList comes back as
        // null, and an empty list comes back empty.
        insertSquareModelList = in.readArrayList(InsertSquareModel.class.getClassLoader());
        pageNumber = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null boxed integers are written as 0, so a missing id, insertNo, clientID or pageCount
        // reads back as 0 rather than null.
        dest.writeInt(id == null ? 0 : id);
        dest.writeInt(insertNo == null ? 0 : insertNo);
        dest.writeInt(clientID == null ? 0 : clientID);
        dest.writeString(clientName);
        dest.writeInt(pageCount == null ? 0 : pageCount);
        dest.writeString(insertGuid);
        dest.writeString(insertConcept);
        dest.writeString(thumbnail);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(clientImage);
        dest.writeString(pageImage);
        dest.writeList(insertSquareModelList);
        dest.writeInt(pageNumber);
    }

    // Page image URL with the "/og_" image prefix swapped for "/md_"
    @Override
    public String toString() {
        // The whole URL is lowercased before the replace, so "/OG_" also matches: ".../OG_1.JPG"
        // becomes ".../md_1.jpg". A null or empty pageImage is returned as it is.
        return !TextUtils.isEmpty(pageImage) ? pageImage.toLowerCase().replace("/og_", "/md_") : pageImage;
    }
}
