/*
 * A Gson model for one entry, holding its ID, the client and product titles and a nested
 * InsertSquareModel.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Alışveriş listesi modeli
 *
 */

public class Shopping implements Serializable {
    @SerializedName("ID")
    public Integer id;
    @SerializedName("ClientTitle")
    public String clientTitle;
    @SerializedName("InsertSquareModel")
    public InsertSquareModel insertSquareModel;
    @SerializedName("ProductTitle")
    public String productTitle;
    /**
     * It has no SerializedName, so Gson uses the key position for it.
     */
    public Integer position;


}
