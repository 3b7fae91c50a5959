/*
 * A Gson model that ties an employee to a task, with five image strings, a text, a manager note, a
 * status and the nested TaskModel.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskParentModel implements Serializable {
    @SerializedName("ID") public Integer  id;
    @SerializedName("EmployeeID") public Integer   employeeID;
    @SerializedName("TaskID")public Integer   taskID;
    @SerializedName("Image1") public String image1;
    @SerializedName("Image2")public String image2;
    @SerializedName("Image3")public String image3;
    @SerializedName("Image4")public String image4;
    @SerializedName("Image5")public String image5;
    @SerializedName("Text")public String text;
    @SerializedName("ManagerNote")public String managerNote;
    @SerializedName("Status")public Integer status;
    @SerializedName("TaskModel")public TaskModel taskModel;

    /**
     * Sets only id. Every other field stays null until it is assigned or deserialized.
     */
    public TaskParentModel(Integer id) {
        this.id = id;
    }

}
