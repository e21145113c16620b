/*
 * Maps a team earnings reply: a status string and a "data" object with the team size, the total
 * earned and a per-member list, each item holding a total and an earning value. Every figure
 * arrives as a string, so callers must parse it before doing arithmetic on it.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamEarningsResponse {
  @SerializedName("status") private String status;
  @SerializedName("data") private TeamEarningsData data;

  public String getStatus() {
    return status;
  }

  public TeamEarningsData getData() {
    return data;
  }

  public static class TeamEarningsData {
    @SerializedName("total_team") private String totalTeam;
    @SerializedName("total_earn") private String totalEarn;
    @SerializedName("team") private ArrayList<EarningItem> team;

    public String getTotalTeam() {
      return totalTeam;
    }

    public String getTotalEarn() {
      return totalEarn;
    }

    public ArrayList<EarningItem> getTeam() {
      return team;
    }

    public static class EarningItem {
      @SerializedName("total") private String total;
      @SerializedName("earning") private String earning;

      public String getTotal() {
        return total;
      }

      public String getEarning() {
        return earning;
      }
    }

  }


}
