/*
 * Resumption point for MappingCollector.emit: invokeSuspend stores the resumed value in result,
 * sets the sign bit of label as a resumption marker, and calls emit again with this continuation.
 */
package app.core;

import app.category.MappingCollector;

import kotlin.coroutines.Continuation;

import suspension.AbstractPairTransformer;

public final class EmitContinuation extends AbstractPairTransformer {

    public int label;

    public Object result;

    public final MappingCollector collector;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets emit tell a resumed call from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
