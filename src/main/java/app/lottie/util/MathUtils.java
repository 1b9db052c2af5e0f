/*
 * Float helpers for clamping, integer floor modulus and component-wise point sums. resolveKeyPath
 * adds a result only when fullPath's check at depth passes for the node's name; the result copies
 * the partial path with that name appended and sets b to the node.
 */
package app.lottie.util;

import android.graphics.PointF;

import B1.g_2;

import c0.k_2;

import f0.e_2;

import java.util.ArrayList;

public abstract class MathUtils {

   public static final PointF tempPoint = new PointF();

   public static final float clamp(float number, float min, float max) {
      return Math.max(min, Math.min(max, number));
   }

   /**
    * Both arguments are truncated to int, so y must not truncate to 0 or the division throws. The
    * result takes y's sign. Example with x=-7 and y=3: -7/3 gives -2, the signs differ and the
    * remainder is -1, so the quotient becomes -3 and the result is -7-(-9)=2.
    */
   public static final int floorMod(float x, float y) {
      int xInt = (int)x;
      int yInt = (int)y;
      int floorDiv = xInt / yInt;
      int m = xInt ^ yInt;
      // Round the quotient down when the signs differ and there is a remainder.
      if ((m < 0 ? 1 : 0) != 0 && xInt % yInt != 0) {
         floorDiv = xInt / yInt - 1;
      }

      return xInt - floorDiv * yInt;
   }

   public static final float lerp(float a, float b, float t) {
      return g_2.f(b, a, t, a);
   }

   public static final PointF project(PointF a, PointF b) {
      return new PointF(a.x + b.x, a.y + b.y);
   }

   public static final void resolveKeyPath(e_2 fullPath, int depth, ArrayList keyPaths, e_2 currentPartialKeyPath, k_2 node) {
      if (fullPath.a(depth, node.h())) {
         String name = node.h();
         e_2 merged = new e_2(currentPartialKeyPath);
         merged.a.add(name);
         e_2 resolved = new e_2(merged);
         resolved.b = node;
         keyPaths.add(resolved);
      }
   }
}
