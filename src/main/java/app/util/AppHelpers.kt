/*
 * Gathers static helpers in the companion of an abstract class whose abstract members
 * (compare-and-set on futures and waiters, input filters, caps and enabled flags) are left to
 * subclasses. The helpers turn JSON objects into Container or FileItem models by ItemType, choose
 * a coroutine context before running a block against the database, and read, write or invoke
 * private members by reflection while restoring their accessible flag. They also locate a
 * NavController from a fragment and load GlideModule classes by name. Two companion fields persist
 * across calls: cachedFlag holds the first DeviceCheck result, and prefs holds the
 * SharedPreferences that stores the device id.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.check.Checks
import app.core.ResultCallback
import db.DatabaseHolder as Database
import androidx.room.TransactionElement
import app.download.FileItem
import app.future.FutureListener
import app.future.FutureWaiter
import app.future.PendingFuture
import app.item.AppInfoRecord
import app.item.BackupFile
import app.item.CategoryItem
import app.item.FolderItem
import app.item.MediaItem
import content.ItemType
import app.model.browse.Category
import app.model.browse.Container
import app.model.browse.Folder
import app.text.StringUtil
import com.bumptech.glide.module.GlideModule
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass

public abstract class AppHelpers {
    abstract public fun canHandle(future: PendingFuture?, listener: FutureListener?): Boolean

    abstract public fun casValue(future: PendingFuture?, expect: Any?, update: Any?): Boolean

    abstract public fun casWaiters(future: PendingFuture?, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract public fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>?

    abstract public fun putNext(waiter: FutureWaiter?, next: FutureWaiter?)

    abstract public fun putThread(waiter: FutureWaiter?, thread: Thread?)

    abstract public fun setAllCaps(allCaps: Boolean)

    abstract public fun setEnabled(enabled: Boolean)

    public companion object {
        // Null until isAvailable first runs; after that it holds the DeviceCheck result for the
        // life of the process.
        @JvmField
        var cachedFlag: Boolean? = null

        // Volatile, so a write made on one thread is visible to reads on other threads.
        @Volatile
        @JvmField
        var cachedValue: String? = null

        // Set by cacheDeviceId from the context passed on its first call and reused afterward.
        @JvmField
        var prefs: SharedPreferences? = null

        @JvmStatic
        @kotlin.jvm.Throws(JSONException::class)
        public fun parseContainer(type: ItemType?, `object`: JSONObject?): Container? {
            // getString throws JSONException when id is absent, and the !! throws when no object
            // is passed.
            val strId = `object`!!.getString("id")
            var id: String? = null
            // An empty id leaves id null; otherwise StringUtil.extractId derives it from the raw
            // string.
            if (!TextUtils.isEmpty(strId)) {
                id = StringUtil.extractId(strId)
            }
            // FILE containers skip the numeric id check, so they parse whatever the id looks like.
            if (type === ItemType.FILE) {
                val folder = Folder(ItemType.FILE)
                folder.childFiles = null
                folder.readJson(`object`)
                return folder
            }
            try {
                // Only validity matters here and the parsed value is discarded. An extracted "42"
                // passes, while a null id or "abc" throws NumberFormatException, which is turned
                // into a JSONException.
                java.lang.Integer.valueOf(id)
            } catch (e: Exception) {
                throw JSONException("can not support container type!")
            }
            val category = Category(type)
            // The category starts with an empty list before readJson runs.
            category.items = ArrayList<Any?>()
            category.readJson(`object`)
            return category
        }

        @JvmStatic
        @kotlin.jvm.Throws(JSONException::class)
        public fun parseItem(type: ItemType, `object`: JSONObject?): FileItem? {
            // Each listed ItemType maps to one model class that reads its own fields. Any type not
            // listed returns null instead of throwing.
            when (type) {
                ItemType.CATEGORY -> {
                    val item = CategoryItem()
                    item.readJson(`object`)
                    return item
                }
                ItemType.MUSIC, ItemType.VIDEO, ItemType.PHOTO -> {
                    val item = MediaItem(type)
                    item.readJson(`object`)
                    return item
                }
                ItemType.FOLDER -> {
                    val folder = FolderItem()
                    folder.readJson(`object`)
                    return folder
                }
                ItemType.APP, ItemType.GAME -> {
                    val appItem = AppInfoRecord()
                    appItem.readJson(`object`)
                    return appItem
                }
                // FILE yields a BackupFile here, unlike parseContainer, where FILE yields a
                // Folder.
                ItemType.FILE, ItemType.CONTACT, ItemType.SMS, ItemType.CALL_LOG, ItemType.CALENDAR -> {
                    val file = BackupFile(type)
                    file.readJson(`object`)
                    return file
                }
                else -> return null
            }
        }

        // Runs the block directly when already inside a transaction in compatibility mode,
        // otherwise switches to the resolved database context first.
        @JvmStatic
        suspend fun runWithDispatcher(block: (Any?) -> Any?, db: Database, isReadOnly: Boolean, inTransaction: Boolean): Any? {
            // The shortcut skips withContext, so the block runs in the caller's own context
            // through useConnection.
            if (db.inCompatibilityMode() && db.isOpenInternal && db.inTransaction()) {
                return db.useConnection(isReadOnly) { connection -> block(connection) }
            }
            val context = resolveContext(db, inTransaction)
            // withContext suspends until internalPerform finishes and returns its result, so the
            // caller gets the block's value on either path.
            return withContext(context) {
                db.internalPerform(isReadOnly, inTransaction) { connection -> block(connection) }
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // ResultCallback marks a failure, as built by createFailure, and its stored exception
            // is rethrown. Any other value, including null, returns normally.
            if (result is ResultCallback) {
                throw result.exception
            }
        }

        @JvmStatic
        fun invokeMethod(receiver: Any?, name: String?, parameterTypes: Array<Class<*>?>?, args: Array<Any?>?): Any? {
            Checks.requireNotNull(receiver)
            Checks.checkNotBlank(name)
            // getDeclaredMethod sees only methods declared on the receiver's own class, not
            // inherited ones, and throws NoSuchMethodException when none matches. Null parameter
            // types or args mean none.
            val method = receiver!!.javaClass.getDeclaredMethod(name!!, *(parameterTypes ?: emptyArray()))
            val wasAccessible = method.isAccessible
            return try {
                if (!wasAccessible) {
                    method.setAccessible(true)
                }
                method.invoke(receiver, *(args ?: emptyArray()))
            } finally {
                // The finally block restores the original flag even when invoke throws; invoke
                // wraps exceptions thrown by the method in InvocationTargetException.
                method.setAccessible(wasAccessible)
            }
        }

        @JvmStatic
        suspend fun resolveContext(db: Database, inTransaction: Boolean): CoroutineContext {
            // This is null when the caller's context carries no TransactionElement.
            val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
            // In compatibility mode, an outer dispatcher comes first, then the transaction context
            // when one is requested, then the scope's context alone. For example, inTransaction
            // true with no outer dispatcher yields db.transactionContext.
            if (db.inCompatibilityMode()) {
                if (transactionDispatcher != null) {
                    return db.coroutineScope.coroutineContext + transactionDispatcher
                }
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.coroutineContext
            }
            // Outside compatibility mode inTransaction is ignored: the scope context is used, with
            // the outer dispatcher added when present.
            return db.coroutineScope.coroutineContext + (transactionDispatcher ?: EmptyCoroutineContext)
        }

        @JvmStatic
        @Synchronized
        fun isAvailable(): Boolean {
            if (AppHelpers.cachedFlag == null) {
                AppHelpers.cachedFlag = DeviceCheck.isAvailable()
            }
            return (AppHelpers.cachedFlag)!!
        }

        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                val colorDrawable = drawable
                return ColorStateList.valueOf(colorDrawable.color)
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                drawable.colorStateList
            } else {
                null
            }
        }

        @JvmStatic
        fun cacheDeviceId(context: Context?, id: String?) {
            // The context is read only on the first call, where a null context throws through the
            // !!. The commit writes synchronously, and its success result is ignored.
            if (AppHelpers.prefs == null) {
                AppHelpers.prefs = context!!.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
            }
            AppHelpers.prefs!!.edit().putString("cached_device_id", id).commit()
        }

        @JvmStatic
        fun minusElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Removes by key from a single element: a matching key leaves an empty context, and
            // any other key leaves the element as it was.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun plusElement(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // Folds the given context onto the element, so entries in context replace the element
            // when keys match. An empty context returns the element alone.
            return if (context === EmptyCoroutineContext) element else context.fold<CoroutineContext>(element) { acc, item ->
                acc + item
            }
        }

        @JvmStatic
        fun getFieldValue(receiver: Any?, name: String?): Any? {
            Checks.requireNotNull(receiver)
            Checks.checkNotBlank(name)
            // The same lookup and access-restoring pattern as invokeMethod applies, limited to
            // fields declared on the receiver's own class.
            val field = receiver!!.javaClass.getDeclaredField(name!!)
            val wasAccessible = field.isAccessible
            return try {
                if (!wasAccessible) {
                    field.setAccessible(true)
                }
                field[receiver]
            } finally {
                field.setAccessible(wasAccessible)
            }
        }

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // Looks up a key on a single element: returns the element when the key matches,
            // otherwise null.
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun createFailure(exception: Throwable): ResultCallback = ResultCallback(exception)

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            // Walks up the parent chain, checking each fragment and then its manager's primary
            // navigation fragment, so the nearest NavHostFragment wins.
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.navController
                }
                val primaryNav = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNav is NavHostFragment) {
                    return primaryNav.navController
                }
                current = current.parentFragment
            }
            // With no host found, it falls back to the fragment's view, then to a DialogFragment's
            // window decor view. A fragment with neither throws IllegalStateException.
            val view = fragment.view
            if (view != null) {
                return Navigation.findNavController(view)
            }
            val dialog = (fragment as? DialogFragment)?.dialog
            val window = dialog?.window
            val decorView = window?.decorView ?: throw IllegalStateException("Fragment " + fragment + " does not have a NavController set")
            return Navigation.findNavController(decorView)
        }

        @JvmStatic
        @kotlin.jvm.Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun setFieldValue(receiver: Any?, name: String?, value: Any?) {
            Checks.requireNotNull(receiver)
            Checks.checkNotBlank(name)
            // set can also throw IllegalArgumentException when the value does not fit the field's
            // type. The original accessible flag is restored either way.
            val field = receiver!!.javaClass.getDeclaredField(name!!)
            val wasAccessible = field.isAccessible
            try {
                if (!wasAccessible) {
                    field.setAccessible(true)
                }
                field.set(receiver, value)
            } finally {
                field.setAccessible(wasAccessible)
            }
        }

        @JvmStatic
        fun <VM : ViewModel> createViewModelLazy(
            fragment: Fragment,
            viewModelClass: KClass<VM>,
            storeProducer: () -> Any?,
            extrasProducer: () -> Any?,
            factoryProducer: () -> Any?
        ): ViewModelLazy<VM> {
            // The producers are only wrapped, not called, so no store, factory or extras are
            // fetched until the ViewModel is first read. Each result is cast then, and a wrong
            // type fails with ClassCastException at that point.
            return ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore },
                { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
        }

        // The named class must be a GlideModule with a no-argument constructor; anything else ends in an exception.
        @JvmStatic
        fun instantiateGlideModule(name: String?): GlideModule {
            val clazz: Class<*>
            try {
                // A null name makes Class.forName throw NullPointerException rather than the
                // wrapped IllegalArgumentException.
                clazz = Class.forName(name)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            // Each reflective failure goes through throwInstantiationError, whose Nothing return
            // type lets the try expression still be typed as Any.
            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) { throwInstantiationError(clazz, e) }
            catch (e: IllegalAccessException) { throwInstantiationError(clazz, e) }
            catch (e: NoSuchMethodException) { throwInstantiationError(clazz, e) }
            catch (e: InvocationTargetException) { throwInstantiationError(clazz, e) }
            // A class that constructs without error but is not a GlideModule is rejected here with
            // a RuntimeException.
            if (module is GlideModule) return module
            throw RuntimeException("Expected instanceof GlideModule, but found: " + module)
        }

        @JvmStatic
        fun throwInstantiationError(clazz: Class<*>?, e: ReflectiveOperationException?): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e)
        }
    }
}
