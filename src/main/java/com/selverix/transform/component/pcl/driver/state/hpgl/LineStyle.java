/*
 * Describes how line ends and corners are drawn: a cap, a join and a miter limit. Caps and joins
 * are taken from the shared static instances declared here, looked up by numeric code in the array
 * constructor. equalsStyle, which HpglState.equalsState calls, compares all three settings.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

public class LineStyle {
  private LineCap cap = BUTT;
  
  private LineJoin join = MITERED;
  
  /**
   * The array constructor keeps this between 1 and 32767.
   */
  private int miterLimit = 5;
  
  /**
   * Shared cap and join instances; every default style refers to BUTT and MITERED.
   */
  public static LineCap BUTT = new LineCap("Butt", 1);
  
  public static LineCap SQUARE = new LineCap("Square", 2);
  
  public static LineCap TRIANGULAR_CAP = new LineCap("Trianglar", 3);
  
  public static LineCap ROUND_CAP = new LineCap("Round", 4);
  
  public static LineJoin MITERED = new LineJoin("Mitered", 1);
  
  public static LineJoin MITERED_BEVELED = new LineJoin("Mitered/beveled", 2);
  
  public static LineJoin TRIANGULAR_JOIN = new LineJoin("Triangular", 3);
  
  public static LineJoin ROUND_JOIN = new LineJoin("Round", 4);
  
  public static LineJoin BEVELED = new LineJoin("Beveled", 5);
  
  public static LineJoin NO_JOIN = new LineJoin("NoJoin", 6);
  
  public LineStyle() {
    this.cap = BUTT;
    this.join = MITERED;
    this.miterLimit = 5;
  }
  
  // kind 1 selects the cap, 2 the join, 3 the miter limit
  public LineStyle(int[] kinds, float[] values) {
    // Fields keep their BUTT, MITERED and 5 defaults unless a pair sets them. Only as many pairs
    // as the shorter array holds are read, a later pair of the same kind overrides an earlier one,
    // and unknown kinds are skipped.
    int count = Math.min(kinds.length, values.length);
    for (int n = 0; n < count; n++) {
      if (kinds[n] == 1) {
        // Values are truncated to int, so 2.9 selects SQUARE; unknown codes fall back to BUTT.
        switch ((int)values[n]) {
          case 1:
            this.cap = BUTT;
            break;
          case 2:
            this.cap = SQUARE;
            break;
          case 3:
            this.cap = TRIANGULAR_CAP;
            break;
          case 4:
            this.cap = ROUND_CAP;
            break;
          default:
            this.cap = BUTT;
            break;
        } 
      } else if (kinds[n] == 2) {
        // The same truncation applies; unknown codes fall back to MITERED.
        switch ((int)values[n]) {
          case 1:
            this.join = MITERED;
            break;
          case 2:
            this.join = MITERED_BEVELED;
            break;
          case 3:
            this.join = TRIANGULAR_JOIN;
            break;
          case 4:
            this.join = ROUND_JOIN;
            break;
          case 5:
            this.join = BEVELED;
            break;
          case 6:
            this.join = NO_JOIN;
            break;
          default:
            this.join = MITERED;
            break;
        } 
      } else if (kinds[n] == 3) {
        // Values below 1 clamp to 1, but values above 32767 reset to the default 5. For example,
        // 0.5 gives 1, 40000 gives 5 and 7.8 gives 7.
        if (values[n] < 1.0F) {
          this.miterLimit = 1;
        } else if (values[n] > 32767.0F) {
          this.miterLimit = 5;
        } else {
          this.miterLimit = (int)values[n];
        } 
      } 
    } 
  }
  
  public int getMiterLimit() {
    return this.miterLimit;
  }
  
  public LineCap getCap() {
    return this.cap;
  }
  
  public LineJoin getJoin() {
    return this.join;
  }
  
  /**
   * Cap and join are compared with equals, so by their codes.
   */
  public boolean equalsStyle(LineStyle other) {
    boolean equal = true;
    if (this.miterLimit != other.miterLimit || !this.cap.equals(other.cap) || !this.join.equals(other.join))
      equal = false; 
    return equal;
  }
  
  public static class LineCap {
    /**
     * getName returns the label and getCode the number.
     */
    private int code = 1;
    
    private String name = "Butt";
    
    /**
     * Private, so only the shared instances here and clone create caps.
     */
    private LineCap(String name, int code) {
      this.code = code;
      this.name = name;
    }
    
    public String getName() {
      return this.name;
    }
    
    public int getCode() {
      return this.code;
    }
    
    @Override
    public boolean equals(Object other) {
      // Two caps are equal when their codes match; names are not compared.
      boolean equal = false;
      if (other instanceof LineCap && ((LineCap)other).getCode() == this.code)
        equal = true; 
      return equal;
    }
    
    @Override
    public Object clone() {
      return new LineCap(this.name, this.code);
    }
  }
  
  public static class LineJoin {
    private int code = 1;
    
    private String name = "Mitered";
    
    /**
     * Private, so only the shared instances here and clone create joins.
     */
    private LineJoin(String name, int code) {
      this.name = name;
      this.code = code;
    }
    
    public String getName() {
      return this.name;
    }
    
    public int getCode() {
      return this.code;
    }
    
    @Override
    public boolean equals(Object other) {
      boolean equal = false;
      if (other instanceof LineJoin && ((LineJoin)other).getCode() == this.code)
        equal = true; 
      return equal;
    }
    
    @Override
    public Object clone() {
      return new LineJoin(this.name, this.code);
    }
  }
  
  @Override
  public Object clone() {
    LineStyle lineStyle = new LineStyle();
    lineStyle.miterLimit = this.miterLimit;
    // Cap and join are cloned, so a copied style holds objects that equal the shared instances by
    // code but are not the same objects; compare them with equals, not ==.
    lineStyle.cap = (LineCap)this.cap.clone();
    lineStyle.join = (LineJoin)this.join.clone();
    return lineStyle;
  }
}
