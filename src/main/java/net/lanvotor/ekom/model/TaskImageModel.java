/*
 * A Gson model for one image attached to a task, holding its ID, a description, the image string
 * and the TaskID of its task.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskImageModel implements Serializable {
    @SerializedName("ID") public Integer id;
    @SerializedName("Description") public String description;
    @SerializedName("Image") public String image;
    @SerializedName("TaskID") public Integer taskID;
}
