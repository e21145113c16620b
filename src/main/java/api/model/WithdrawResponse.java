/*
 * Gson model of a withdrawal history reply: status and message strings, plus a "data" list of
 * records, each with a number, an amount, a creation date and its own status string.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawResponse {

  @SerializedName("status") private String status;
  @SerializedName("data") private List<WithdrawRecord> data;
  @SerializedName("msg") private String msg;

  public String getStatus() {
    return status;
  }

  public List<WithdrawRecord> getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  /**
   * Prints status and the data list only; msg is left out.
   */
  @Override
  public String toString() {
    return "RedeemPojo{" + "status='" + status + '\'' + ", data=" + data + '}';
  }

  public static class WithdrawRecord {

    @SerializedName("number") private String number;
    @SerializedName("amount") private String amount;
    @SerializedName("created_date") private String createdDate;
    /**
     * This is the per-record status, separate from the reply-level one, though both come from a
     * key named "status" at different depths.
     */
    @SerializedName("status") private String status;

    public String getCreatedDate() {
      return createdDate;
    }

    public String getStatus() {
      return status;
    }

    public String getAmount() {
      return amount;
    }

    public String getNumber() {
      return number;
    }

  }

}
