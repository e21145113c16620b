/*
 * Gson fills this holder from a contacts reply: status and message strings plus the "data" array
 * of name and phone pairs. Any key missing from the JSON leaves its field null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactsResponse {
  @SerializedName("status") private String status;
  @SerializedName("msg") private String msg;
  @SerializedName("data") private ArrayList<Contact> data;

  public String getStatus() {
    return status;
  }

  public String getMsg() {
    return msg;
  }

  public ArrayList<Contact> getData() {
    return data;
  }

  public static class Contact {
    @SerializedName("phone") private String phone;
    @SerializedName("name") private String name;

    public String getName() {
      return name;
    }

    public String getPhone() {
      return phone;
    }

  }
}
