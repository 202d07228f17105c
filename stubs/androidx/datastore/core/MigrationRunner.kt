// Stand-in for androidx.datastore.core.DataMigrationInitializer.Companion.runMigrations: forwards to the initializer it builds.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.datastore.core

object MigrationRunner {
    suspend fun <T> runMigrations(migrations: List<Any?>, api: InitializerApi<T>) {
        @Suppress("UNCHECKED_CAST")
        DataMigrationInitializer.getInitializer(migrations as List<DataMigration<T>>).invoke(api)
    }
}
