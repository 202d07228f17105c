package androidx.lifecycle

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The host screen's QR helper: it holds the context [b] and the screen's binding [c] it draws into,
 * the fast-mode callback [d], and the scope [e] its drawing jobs run in (cancelled with the view).
 * [label] keeps the last QR content drawn, so the same content is never drawn twice.
 */
class BindingHolder(@JvmField val b: Context?, @JvmField val c: Any) {
    @JvmField
    var d: Any? = null

    @JvmField
    val e: CoroutineScope = MainScope()

    var label: String? = null

    /** The binding the QR code is drawn into. */
    val container: Any
        get() = c
}
