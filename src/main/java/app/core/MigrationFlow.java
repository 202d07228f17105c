/*
 * Flow that wraps an upstream flow. On collect, it wraps the downstream collector in a
 * MappingCollector and collects the upstream into it. Modes 0 to 3 choose MappingCollector
 * variants 1 to 4, and any other mode chooses variant 5. When the upstream suspends, collect
 * returns the COROUTINE_SUSPENDED marker unchanged so the caller's continuation resumes later;
 * otherwise it returns Unit once collection completes.
 */
package app.core;

import app.category.MappingCollector;

import v9.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MigrationFlow implements Flow {

    /**
     * Selects the MappingCollector variant: mode 2 uses variant 3, while mode 7 or -1 uses variant
     * 5.
     */
    public final int mode;

    public final Flow upstream;

    /**
     * The upstream comes first and the mode second in the arguments.
     */
    public MigrationFlow(Flow stateHolder, int i) {
        this.mode = i;
        this.upstream = stateHolder;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 1);
                Object collected = this.upstream.collect(mappingCollector, continuation);
                // The marker must be passed up as is; returning Unit here would tell the caller
                // that collection finished while it is still running.
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MappingCollector mappingCollector2 = new MappingCollector(flowCollector, 2);
                Object collected2 = this.upstream.collect(mappingCollector2, continuation);
                if (collected2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected2;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                MappingCollector mappingCollector3 = new MappingCollector(flowCollector, 3);
                Object collected3 = this.upstream.collect(mappingCollector3, continuation);
                if (collected3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected3;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MappingCollector mappingCollector4 = new MappingCollector(flowCollector, 4);
                Object collected4 = this.upstream.collect(mappingCollector4, continuation);
                if (collected4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected4;
                }
                return Unit.INSTANCE;
            }
            // Any mode outside 0 to 3, negative ones included, ends up here.
            default: {
                MappingCollector mappingCollector5 = new MappingCollector(flowCollector, 5);
                Object collected5 = this.upstream.collect(mappingCollector5, continuation);
                if (collected5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected5;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
