/*
 * Holds a video feed decoded by Gson: a "data" list of items, each with thumbnail and media URLs,
 * share and like counts, an id, a title and a liked flag. Its two setters let code change an
 * item's liked flag and like count after decoding.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {
  @SerializedName("data") private List<VideoItem> data;

  public List<VideoItem> getData() {
    return data;
  }

  public static class VideoItem {

    @SerializedName("thumb") private String thumbUrl;
    @SerializedName("media") private String mediaUrl;
    @SerializedName("share") private String shareCount;
    @SerializedName("like") private String likeCount;
    /**
     * Decoded as an int rather than a string, so an absent key leaves it at 0.
     */
    @SerializedName("you_liked") private int youLiked;
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;

    public String getThumbUrl() {
      return thumbUrl;
    }

    public String getMediaUrl() {
      return mediaUrl;
    }

    public String getShareCount() {
      return shareCount;
    }

    public String getLikeCount() {
      return likeCount;
    }

    public int getYouLiked() {
      return youLiked;
    }

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public void setYouLiked(int youLiked) {
      this.youLiked = youLiked;
    }

    /**
     * The like count is stored as a string, so the caller must format any new number itself.
     */
    public void setLikeCount(String likeCount) {
      this.likeCount = likeCount;
    }

  }
}
