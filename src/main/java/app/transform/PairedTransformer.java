package app.transform;

import async.Continuation;
import async.Transformer;
import base.AbstractPairTransformer;
import app.util.AppHelpers;

public final class PairedTransformer extends AbstractPairTransformer {
    @Override // base.AbstractPairTransformer
    public final Object transform(Object obj) {
        AppHelpers.throwOnFailure(obj);
        return obj;
    }

    /**
     * transformer is passed only to the superclass constructor.
     */
    public PairedTransformer(Continuation continuation, Transformer transformer) {
        super(continuation, transformer);
    }
}
