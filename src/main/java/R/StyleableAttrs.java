/*
 * Holds five fixed arrays of integer attribute ids that callers index directly; the class has no
 * methods, and one id appears in both themeAttrs and viewAttrs.
 */
package R;

public abstract class StyleableAttrs {

  public static final int[] themeAttrs = {
      16842960, 2130968861, 2130968904, 2130968912, 2130969056, 2130969301, 2130969302,
      2130969303, 2130969304
  };

  public static final int[] textAttrs = {
      16842755, 16843245, 2130968627, 2130969261
  };

  public static final int[] shapeAttrs = {
      16844014, 2130968576, 2130969217, 2130969546
  };

  public static final int[] motionAttrs = {
      2130969390
  };

  public static final int[] viewAttrs = {
      16842753, 16842960
  };
}
