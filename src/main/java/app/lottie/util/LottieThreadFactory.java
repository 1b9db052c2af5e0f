/*
 * Creates named threads for a pool, called lottie-P-thread-N. P is taken once per factory from a
 * process-wide counter, and N counts up from 1 within that factory. Threads join the security
 * manager's thread group when one is installed, otherwise the creating thread's group. They are
 * non-daemon and run at maximum priority.
 */
package app.lottie.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
   public static final AtomicInteger poolNumber = new AtomicInteger(1);
   public final ThreadGroup group;
   public final String namePrefix;
   public final AtomicInteger threadNumber = new AtomicInteger(1);

   public LottieThreadFactory() {
      SecurityManager sm = System.getSecurityManager();
      if (sm != null) {
         this.group = sm.getThreadGroup();
      } else {
         this.group = Thread.currentThread().getThreadGroup();
      }

      StringBuilder prefix = new StringBuilder();
      prefix.append("lottie-");
      prefix.append(poolNumber.getAndIncrement());
      prefix.append("-thread-");
      this.namePrefix = prefix.toString();
   }

   @Override
   public Thread newThread(Runnable runnable) {
      String name = this.namePrefix + this.threadNumber.getAndIncrement();
      ThreadGroup group = this.group;
      // Stack size 0 lets the VM choose. The first factory's second thread is named
      // lottie-1-thread-2.
      Thread thread = new Thread(group, runnable, name, 0L);
      thread.setDaemon(false);
      thread.setPriority(10);
      return thread;
   }
}
