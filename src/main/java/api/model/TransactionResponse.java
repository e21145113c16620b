/*
 * Gson target for a transaction history reply: status and message strings, plus a "data" list of
 * records, each with an amount, a title and a creation date, all kept as strings.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionResponse {

  @SerializedName("status") private String status;
  @SerializedName("data") private List<TransactionRecord> data;
  @SerializedName("msg") private String msg;

  public String getStatus() {
    return status;
  }

  public List<TransactionRecord> getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  /**
   * Builds text from status and the data list only, leaving msg out. TransactionRecord has no
   * toString override, so each record prints with Object's default form.
   */
  @Override
  public String toString() {
    return "RedeemPojo{" + "status='" + status + '\'' + ", data=" + data + '}';
  }

  public static class TransactionRecord {

    @SerializedName("amount") private String amount;
    @SerializedName("created_date") private String createdDate;
    @SerializedName("title") private String title;

    public String getCreatedDate() {
      return createdDate;
    }

    public String getAmount() {
      return amount;
    }

    public String getTitle() {
      return title;
    }

  }

}
