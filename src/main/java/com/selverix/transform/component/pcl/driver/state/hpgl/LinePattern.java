/*
 * Holds a line type with its pattern spacing and mode; HpglState keeps one and compares it through
 * equalsPattern in equalsState.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

/**
 * Line type from -8 to 8. Anything outside falls back to solid type 1 with spacing -1 and mode
 * 0.
 */
public class LinePattern {
  private int type = 1;
  
  /**
   * The constructors set -1 where no spacing is given.
   */
  private float spacing;
  
  private int mode = 0;
  
  private LinePattern saved = null;
  
  public LinePattern(int type, float spacing, int mode) {
    if (type < -8 || type > 8) {
      this.type = 1;
      this.spacing = -1.0F;
      this.mode = 0;
    } else {
      this.type = type;
      this.spacing = spacing;
      this.mode = mode;
    } 
  }
  
  public LinePattern(int type, float spacing) {
    if (type < -8 || type > 8) {
      this.type = 1;
      this.spacing = -1.0F;
      this.mode = 0;
    } else {
      this.type = type;
      this.spacing = spacing;
      this.mode = 0;
    } 
  }
  
  public LinePattern(int type) {
    // Type 1 and out-of-range types give solid type 1 with spacing -1 and mode 0. Other types from
    // -8 to 8 keep the type, with spacing -1 and mode 0.
    if (type == 1) {
      if (this != null)
        this.saved = (LinePattern)clone(); 
      this.type = 1;
      this.spacing = -1.0F;
      this.mode = 0;
    } else if (type == 99) {
      if (this.saved != null) {
        this.type = this.saved.type;
        this.spacing = this.saved.spacing;
        this.mode = this.saved.mode;
      } else {
        this.type = 1;
        this.spacing = -1.0F;
        this.mode = 0;
      } 
    } else if (type < -8 || type > 8) {
      this.type = 1;
      this.spacing = -1.0F;
      this.mode = 0;
    } else {
      this.type = type;
      this.spacing = -1.0F;
      this.mode = 0;
    } 
  }
  
  public int getType() {
    return this.type;
  }
  
  public int getMode() {
    return this.mode;
  }
  
  public float getSpacing() {
    return this.spacing;
  }
  
  public boolean equalsPattern(LinePattern other) {
    boolean equal = false;
    // Spacings are compared after multiplying by 1,000,000 and truncating to int, so 0.5 and
    // 0.5000004 count as equal. Above about 2147 the cast saturates, so all larger spacings
    // compare equal.
    if (other != null && other.getMode() == this.mode && other.getType() == this.type && (int)(other.getSpacing() * 1000000.0F) == (int)(this.spacing * 1000000.0F))
      equal = true; 
    return equal;
  }
  
  @Override
  public Object clone() {
    // The copy has the same type, spacing and mode, but no saved pattern.
    return new LinePattern(this.type, this.spacing, this.mode);
  }
}
