package api.model;

/**
 * The price fields are boxed Double and stay null until set, so unboxing them in arithmetic can
 * throw. quantity defaults to 0.
 */
public class PricingConfig {

  int quantity;
  Double minPrice;
  Double maxPrice;
  Double bonus;
  Double penalty;
  String label;

  public int getQuantity() {
    return quantity;
  }

  public Double getMinPrice() {
    return minPrice;
  }

  public Double getMaxPrice() {
    return maxPrice;
  }

  public String getLabel() {
    return label;
  }

  public Double getBonus() {
    return bonus;
  }

  public Double getPenalty() {
    return penalty;
  }

  public void setMinPrice(Double minPrice) {
    this.minPrice = minPrice;
  }

  public void setMaxPrice(Double maxPrice) {
    this.maxPrice = maxPrice;
  }

  public void setBonus(Double bonus) {
    this.bonus = bonus;
  }

  public void setPenalty(Double penalty) {
    this.penalty = penalty;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }
}
