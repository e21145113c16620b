/*
 * Gson maps a category list reply onto these classes: a status string plus the "data" array, where
 * each entry holds a category's name (key "cat_name") and its id, both as strings.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

  @SerializedName("status") private String status;
  @SerializedName("data") private List<CategoryItem> categories;

  public String getStatus() {
    return status;
  }

  public List<CategoryItem> getCategories() {
    return categories;
  }

  public static class CategoryItem {
    @SerializedName("cat_name") private String name;
    @SerializedName("id") private String id;

    public String getName() {
      return name;
    }

    public String getId() {
      return id;
    }

  }

}
