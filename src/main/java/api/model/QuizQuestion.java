/*
 * Plain mutable holder with one getter and one setter per field and no checks. Any value, null
 * included, is stored as given, and nothing ties answer or wrongAnswer to the operands.
 */
package api.model;

/**
 * One quiz question: firstNumber operator secondNumber, its answer and a wrong answer beside it, and
 * its index in the round. The numbers are boxed Double and stay null until set, so unboxing them in
 * arithmetic can throw. index defaults to 0.
 */
public class QuizQuestion {

  /**
   * No constructor sets this; setIndex is the only writer.
   */
  int index;
  Double firstNumber;
  Double secondNumber;
  Double answer;
  Double wrongAnswer;
  /**
   * Free text; nothing here limits which symbols it may hold.
   */
  String operator;

  public int getIndex() {
    return index;
  }

  public Double getFirstNumber() {
    return firstNumber;
  }

  public Double getSecondNumber() {
    return secondNumber;
  }

  public String getOperator() {
    return operator;
  }

  public Double getAnswer() {
    return answer;
  }

  public Double getWrongAnswer() {
    return wrongAnswer;
  }

  public void setFirstNumber(Double firstNumber) {
    this.firstNumber = firstNumber;
  }

  public void setSecondNumber(Double secondNumber) {
    this.secondNumber = secondNumber;
  }

  public void setAnswer(Double answer) {
    this.answer = answer;
  }

  public void setWrongAnswer(Double wrongAnswer) {
    this.wrongAnswer = wrongAnswer;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public void setIndex(int index) {
    this.index = index;
  }
}
