// Stand-in for the collector Room's InvalidationTracker hands to ObservedTableVersions.collect: an alias of kotlinx.coroutines.flow.FlowCollector.
package u1

typealias d0_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
