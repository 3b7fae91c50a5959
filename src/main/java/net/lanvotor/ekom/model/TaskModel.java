/*
 * A Gson model for a task, holding its title and description, start and end dates kept as raw
 * strings, client details, coordinates, a status and its images. Every field is a boxed type or a
 * reference, so any key missing from the JSON leaves its field null rather than 0 or false.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskModel implements Serializable {
    @SerializedName("ID")public Integer id;
    @SerializedName("Title")public String title;
    @SerializedName("Description")public String description;
    @SerializedName("StartDate")public String startDate;
    @SerializedName("EndDate")public String endDate;
    @SerializedName("ClientID")public Integer clientID;
    @SerializedName("ClientTitle")public String clientTitle;
    @SerializedName("ClientImage")public String clientImage;
    @SerializedName("ClientMapImage")public String clientMapImage;
    @SerializedName("Latitude")public Double latitude;
    @SerializedName("Longitude")public Double longitude;
    @SerializedName("Image")public String image;
    @SerializedName("ImageCount")public Integer imageCount;
    @SerializedName("Status")public Integer status;
    @SerializedName("HasActiveByUser")public Boolean hasActiveByUser;
    /**
     * Filled from the JSON key TaskImageModel, an array of image objects, and null when that key
     * is absent.
     */
    @SerializedName("TaskImageModel")public List<TaskImageModel> taskImageModelList;
}
