/*
 * Coroutine step that rethrows when the resumed result is a failure and otherwise returns it
 * unchanged, built from a continuation and a Transformer.
 */
package app.transform;

import kotlin.coroutines.Continuation;
import async.Transformer;
import suspension.AbstractPairTransformer;
import app.util.AppHelpers;

public final class PairedTransformer extends AbstractPairTransformer {
    @Override // base.AbstractPairTransformer
    public final Object transform(Object obj) {
        AppHelpers.throwOnFailure(obj);
        return obj;
    }

    public PairedTransformer(Continuation continuation, Transformer transformer) {
        super(continuation, transformer);
    }
}
