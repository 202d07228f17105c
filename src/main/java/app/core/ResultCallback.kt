package app.core

/**
 * A failed outcome carried as a value, the way a coroutine result holds a failure: AppHelpers.createFailure wraps
 * the exception and AppHelpers.throwOnFailure throws it again.
 */
class ResultCallback(@JvmField val exception: Throwable) : java.io.Serializable
