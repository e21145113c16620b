/*
 * Holds a notifications reply as Gson decodes it: status and message strings, plus a "data" array
 * whose entries carry text and a created date. Dates stay as raw strings and are not parsed here.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse {
  @SerializedName("status") private String status;
  @SerializedName("msg") private String msg;
  @SerializedName("data") private ArrayList<Notification> data;

  public String getStatus() {
    return status;
  }

  public String getMsg() {
    return msg;
  }

  public ArrayList<Notification> getData() {
    return data;
  }

  public class Notification {
    @SerializedName("created_date") private String createdDate;
    @SerializedName("text") private String text;

    public String getCreatedDate() {
      return createdDate;
    }

    public String getText() {
      return text;
    }

  }
}
