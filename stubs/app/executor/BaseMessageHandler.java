// Stand-in for Glide's GlideExecutor.DefaultPriorityThreadFactory (private): the delegate factory; R8 inlined its newThread (app.executor.PriorityThread mode 0) into NamedThreadFactory.
package app.executor;

public final class BaseMessageHandler {
}
