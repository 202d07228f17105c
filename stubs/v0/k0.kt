// Stand-in for androidx.datastore.core.State and its cases (Data, ReadException, Final, UnInitialized): aliases to them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v0

internal typealias k0 = androidx.datastore.core.State<*>
internal typealias c_2 = androidx.datastore.core.Data<*>
internal typealias d0_2 = androidx.datastore.core.ReadException<*>
internal typealias b0_2 = androidx.datastore.core.Final<*>
internal typealias m0_2 = androidx.datastore.core.UnInitialized
