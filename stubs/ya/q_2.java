// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine: a job that runs a scope block (coroutineScope {}).
package ya;

import kotlinx.coroutines.Job;

public interface q_2 extends Job {
}
