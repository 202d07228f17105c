package updater

/** What the update dialog shows about the APK download: queued, percent done, finished or failed. */
sealed class DownloadStatus {
    object Waiting : DownloadStatus()
    data class Downloading(val progress: Int) : DownloadStatus()
    object Completed : DownloadStatus()
    data class Error(val error: Throwable?) : DownloadStatus()
}
