/*
 * Disposal callback that, when b() runs, removes every pending post of the given task from the
 * holder's handler so the scheduled work does not fire.
 */
package app.transfer2;

import ta.f0_2;
import ta.n1_2;

public final class CallbackRemover implements f0_2 {
   public final HandlerHolder holder;
   public final n1_2 task;

   public CallbackRemover(HandlerHolder holder, n1_2 task) {
      this.holder = holder;
      this.task = task;
   }

   @Override
   public final void b() {
      HandlerHolder holder = this.holder;
      n1_2 task = this.task;
      holder.handler.removeCallbacks(task);
   }
}
