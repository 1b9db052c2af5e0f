/*
 * Path geometry helpers that reuse scratch objects from the g_2 fields through get() instead of
 * allocating on each call. getMatrixScale measures how far a matrix stretches a unit vector.
 * trimPath cuts a path in place to a fractional window shifted by an offset, wrapping across the
 * path's ends.
 */
package app.lottie.util;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

import app.lottie.util.g_2;

public abstract class PathUtils {

   /**
    * The get() results are cast below: kind 0 to PathMeasure, kinds 1 and 2 to the two working
    * Paths, and kind 3 to a float array of four values.
    */
   public static final g_2 measureLocal = new g_2(0);
   public static final g_2 path1Local = new g_2(1);
   public static final g_2 path2Local = new g_2(2);
   public static final g_2 pointsLocal = new g_2(3);
   public static final float SQRT2_HALF = (float)(Math.sqrt(2.0) / 2.0);

   public static final void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (RuntimeException rethrown) {
            throw rethrown;
         } catch (Exception ignored) {
            ;
         }
      }
   }

   public static final float getDensity() {
      return Resources.getSystem().getDisplayMetrics().density;
   }

   /**
    * Maps the origin and the unit-length diagonal and returns the mapped length. A uniform scale
    * of 2 gives 2, a rotation gives 1, and a scale of 2 by 1 gives about 1.58.
    */
   public static final float getMatrixScale(Matrix matrix) {
      float[] points = (float[]) pointsLocal.get();
      points[0] = 0.0F;
      points[1] = 0.0F;
      points[2] = SQRT2_HALF;
      points[3] = SQRT2_HALF;
      matrix.mapPoints(points);
      return (float)Math.hypot((double)(points[2] - points[0]), (double)(points[3] - points[1]));
   }

   public static final void trimPath(Path path, float startValue, float endValue, float offsetValue) {
      PathMeasure pathMeasure = (PathMeasure)measureLocal.get();
      Path trimPath = (Path)path1Local.get();
      Path updatedPath = (Path)path2Local.get();
      pathMeasure.setPath(path, false);
      float totalLength = pathMeasure.getLength();
      // The path is left untouched when start is 1 with end 0, when its length is under 1, or when
      // the window spans about the whole length (end minus start within 0.01 of 1).
      if (startValue != 1.0F || endValue != 0.0F) {
         if (!(totalLength < 1.0F) && !(Math.abs(endValue - startValue - 1.0F) < 0.01)) {
            float start = totalLength * startValue;
            float end = totalLength * endValue;
            float newStart = Math.min(start, end);
            float newEnd = Math.max(start, end);
            float offset = totalLength * offsetValue;
            newStart += offset;
            newEnd += offset;
            // Example: length 100, start 0.8, end 1.0 and offset 0.3 give 110..130, which wraps to
            // 10..30.
            if (newStart >= totalLength && newEnd >= totalLength) {
               newStart = MathUtils.floorMod(newStart, totalLength);
               newEnd = MathUtils.floorMod(newEnd, totalLength);
            }

            if (newStart < 0.0F) {
               newStart = MathUtils.floorMod(newStart, totalLength);
            }

            if (newEnd < 0.0F) {
               newEnd = MathUtils.floorMod(newEnd, totalLength);
            }

            if (newStart == newEnd) {
               path.reset();
            } else {
               // Example: 0.1..0.4 with offset -0.3 on length 100 gives -20..10. The start wraps
               // to 80 and is pushed back to -20, so the segments taken are 0..10 and 80..100.
               if (newStart >= newEnd) {
                  newStart -= totalLength;
               }

               trimPath.reset();
               pathMeasure.getSegment(newStart, newEnd, trimPath, true);
               // getSegment clamps to the length, so a window of 80..120 yields 80..100 and the
               // 0..20 piece is appended.
               if (newEnd > totalLength) {
                  updatedPath.reset();
                  pathMeasure.getSegment(0.0F, newEnd % totalLength, updatedPath, true);
                  trimPath.addPath(updatedPath);
               } else if (newStart < 0.0F) {
                  updatedPath.reset();
                  pathMeasure.getSegment(newStart + totalLength, totalLength, updatedPath, true);
                  trimPath.addPath(updatedPath);
               }

               path.set((Path)trimPath);
            }
         }
      }
   }
}
