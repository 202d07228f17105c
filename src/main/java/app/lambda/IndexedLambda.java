package app.lambda;

import kotlin.jvm.functions.Function1;

import n1.w_2;

/** One Function1 for several small merged lambdas; index 6 is a destination's parent graph. */
public final class IndexedLambda implements Function1<Object, Object> {
   public final int index;

   public IndexedLambda(int index) {
      this.index = index;
   }

   @Override
   public Object invoke(Object value) {
      switch (index) {
         case 6:
            return ((w_2)value).c;
         default:
            throw new IllegalStateException("no lambda " + index);
      }
   }
}
