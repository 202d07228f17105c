/*
 * Single-continuation form of the same step: the resumed result passes the failure check, then
 * comes back unchanged.
 */
package app.transform;

import kotlin.coroutines.Continuation;
import base.AbstractTransformer;
import app.util.AppHelpers;

public final class SimpleTransformer extends AbstractTransformer {
    @Override // base.AbstractTransformer
    public final Object transform(Object obj) {
        AppHelpers.throwOnFailure(obj);
        return obj;
    }

    public SimpleTransformer(Continuation continuation) {
        super(continuation);
    }
}
