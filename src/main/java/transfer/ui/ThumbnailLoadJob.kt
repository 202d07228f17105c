/*
 * Computes a string off the main thread. When it differs from the holder's label, it stores the
 * string and shows a QR bitmap of it in the connect binding's image view.
 */
package transfer.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.BindingHolder
import app.category.ResumeContinuation
import databinding.FragmentConnectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.PasswordState

class ThumbnailLoadJob(
    private val holder: BindingHolder,
    private val context: Context,
    private val request: PasswordState,
    private val sampleSize: Int
) {

    suspend fun invokeSuspend() {
        val path = withContext(Dispatchers.Default) {
            ResumeContinuation(context, request, sampleSize).invoke(null) as String
        }
        // Nothing to redraw when the content is the same as last time
        if (path == holder.label) return
        // The label is set before the bitmap is built. A repeat with the same string returns early
        // even if the bitmap came back null.
        holder.label = path
        val bitmap: Bitmap? = withContext(Dispatchers.Default) {
            createQrBitmap(path)
        }
        bitmap?.let { bm ->
            (holder.container as FragmentConnectBinding).qrCodeImage.setImageBitmap(bm)
        }
    }
}
