/*
 * Logs warnings under the LOTTIE tag at most once per distinct message. Each message is logged and
 * then recorded in the shared HashSet a_2.a, which both warn methods check before logging.
 */
package app.lottie.util;

import android.util.Log;

import java.util.HashSet;

import app.lottie.util.a_2;

public abstract class LottieLog {

   public static final a_2 helper = new a_2();

   // Nothing is logged here.
   public static void warmUp() {
   }

   public static void warnOnce(String message) {
      HashSet warned = a_2.a;
      if (!warned.contains(message)) {
         Log.w("LOTTIE", message, null);
         warned.add(message);
      }
   }

   public static void warnOnceThrowable(String message, Throwable throwable) {
      HashSet warned = a_2.a;
      if (!warned.contains(message)) {
         Log.w("LOTTIE", message, throwable);
         warned.add(message);
      }
   }
}
