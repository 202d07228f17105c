package callbacks

import device.PasswordState

/**
 * A merged no-capture callback whose work is chosen by [kind]. Kind 17 is the host QR helper's
 * fast-mode switch: it flips the hotspot record's 5 GHz flag (the switch image shows that flag).
 */
class ActionCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            17 -> {
                val info = p1 as PasswordState
                info.flag = !info.flag
            }
            else -> throw IllegalArgumentException("unknown callback kind $kind")
        }
    }
}
