package transfer.ui

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Side of the QR bitmap in pixels. */
const val QR_SIZE = 600

/** The QR code of [content] as a bitmap, drawn by zxing's encoder; null for empty content or when it does not fit. */
fun createQrBitmap(content: String?): Bitmap? {
    if (content.isNullOrEmpty()) return null
    return try {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
    } catch (e: WriterException) {
        null
    }
}
