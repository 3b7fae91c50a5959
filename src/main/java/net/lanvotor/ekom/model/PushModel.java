/*
 * Holds a push message's fields as strings, which Gson fills from the JSON keys shown, and passes
 * them between Android components as a Parcelable. The Parcel constructor and writeToParcel handle
 * the same ten strings in the same order, and CREATOR relies on that order to rebuild the object.
 * The typed getters turn the numeric strings into ints only when they are called.
 */
package net.lanvotor.ekom.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PushModel implements Parcelable {
    /**
     * Private, so outside code reads it only through getPushType, as an int.
     */
    @SerializedName("push_type")
    private String pushType;
    @SerializedName("push_type_name")
    public String pushTypeName;
    @SerializedName("clientName")
    public String clientName;
    @SerializedName("clientId")
    public String clientId;
    @SerializedName("activityTitle")
    public String activityTitle;
    @SerializedName("activityCode")
    public String activityCode;
    @SerializedName("cropUrunId")
    public String cropUrunId;
    @SerializedName("insertPage")
    public String insertPage;
    @SerializedName("insertId")
    public String insertId;
    @SerializedName("kategoriId")
    public String categoryId;

    /**
     * A null or empty pushType yields 0 and "12" yields 12. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getPushType(){
        return Integer.parseInt(!TextUtils.isEmpty(pushType)?pushType:"0");
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field into the wrong slot.
     */
    protected PushModel(Parcel in) {
        pushType = in.readString();
        pushTypeName = in.readString();
        clientName = in.readString();
        clientId = in.readString();
        activityTitle = in.readString();
        activityCode = in.readString();
        cropUrunId = in.readString();
        insertPage = in.readString();
        insertId = in.readString();
        categoryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushType);
        dest.writeString(pushTypeName);
        dest.writeString(clientName);
        dest.writeString(clientId);
        dest.writeString(activityTitle);
        dest.writeString(activityCode);
        dest.writeString(cropUrunId);
        dest.writeString(insertPage);
        dest.writeString(insertId);
        dest.writeString(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };


    /**
     * Unlike getPushType this has no fallback, so a null or empty insertPage throws
     * NumberFormatException.
     */
    public int getInsertPage() {
        return Integer.parseInt(insertPage);
    }

    /**
     * Parses insertId the same way and throws NumberFormatException on null, empty or non-numeric
     * text.
     */
    public int getInsertId() {
        return Integer.parseInt(insertId);
    }

    public void setInsertPage(String page) {
        insertPage = page;
    }
}
