package app.download2

import java.io.File

/** What an APK download reports: queued, percent done, the finished file, or the failure. */
sealed class ResultCallback {
    object Waiting : ResultCallback()
    data class Progress(val progress: Int) : ResultCallback()
    data class Complete(val file: File) : ResultCallback()
    data class Error(val error: Exception) : ResultCallback()
}
