/*
 * Gson decodes a quiz reply through three nested levels. The outer "data" object holds a question
 * array and a completion count. Each question holds its text, id and option list, and each option
 * holds an answer and an id. Every value, the count included, stays a string.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuizResponse {

  @SerializedName("data") private QuizData data;

  public QuizData getData() {
    return data;
  }

  public static class QuizData {

    /**
     * The inner key is also "data", so the JSON nests one data object inside another.
     */
    @SerializedName("data") private ArrayList<Question> data;
    @SerializedName("complete_count") private String completeCount;

    public ArrayList<Question> getData() {
      return data;
    }

    public String getCompleteCount() {
      return completeCount;
    }


    public static class Question {

      @SerializedName("question") private String question;
      @SerializedName("options") private List<QuestionOption> options;
      @SerializedName("id") private String id;

      public String getQuestion() {
        return question;
      }

      public List<QuestionOption> getOptions() {
        return options;
      }

      public String getId() {
        return id;
      }


      public static class QuestionOption {
        @SerializedName("answer") private String answer;
        @SerializedName("id") private String id;

        public String getAnswer() {
          return answer;
        }

        public String getId() {
          return id;
        }

      }

    }

  }


}
