/*
 * Downloads url into destFile as a cold Flow and resumes from the file's current length with an
 * HTTP Range request. A 416 reply deletes the file and restarts from zero. A 206 reply appends
 * after the existing bytes, and any other 2xx reply overwrites them. Whole-percent progress is
 * emitted only when it rises, followed by Complete, or by Error for any failure other than
 * cancellation.
 */
package app.download2

import logging.Logger2
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Request

/**
 * 下载器，支持断点续传和下载进度回调
 */
class ApkDownloadTask(private val url: String, private val destFile: File) {

    fun download(): Flow<ResultCallback> = flow<ResultCallback> {
        // Starts at -1 so that the first chunk emits progress even at 0%.
        var lastEmittedProgress = -1

        try {
            Logger2.debug("ApkDownloader", "====url = $url")
            Logger2.debug("ApkDownloader", "destFile = ${destFile.absolutePath}")

            // The existing file length is the resume offset, and a missing file starts at 0.
            var downloadedSize = if (destFile.exists()) destFile.length() else 0L

            val requestOkhttp = Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=$downloadedSize-")
                .build()

            var response = ApkDownloader.client.newCall(requestOkhttp).execute()
            // 416 means the requested start is past the server's size, so the retry sends no Range
            // header and counts from zero.
            if (response.code == 416) {
                response.close()
                destFile.delete()
                val retryRequest = Request.Builder().url(url).build()
                response = ApkDownloader.client.newCall(retryRequest).execute()
                downloadedSize = 0L
            }

            if (response.code !in 200..299) {
                response.close()
                throw Exception("HTTP Error: ${response.code}")
            }

            val responseBody = response.body ?: throw Exception("Response body is empty")

            val contentLength = responseBody.contentLength()
            val isPartial = response.code == 206
            // For a 206 reply, contentLength counts only the remaining bytes: 3000 bytes on disk
            // plus 7000 remaining gives 10000. OkHttp reports -1 when the length is unknown.
            val totalSize = if (isPartial) contentLength + downloadedSize else contentLength

            if (downloadedSize > 0 && downloadedSize == totalSize) {
                response.close()
                emit(ResultCallback.Complete(destFile))
                return@flow
            }

            val raf = RandomAccessFile(destFile, "rw")
            try {
                if (isPartial) {
                    raf.seek(downloadedSize)
                } else {
                    // A full 200 reply resends the whole body, so the old bytes are truncated
                    // first.
                    raf.setLength(0)
                }

                val inputStream = responseBody.byteStream()
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int

                inputStream.use {
                    while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                        raf.write(buffer, 0, bytesRead)
                        downloadedSize += bytesRead
                        // For example, 5000 of 10000 bytes gives 50.
                        val currentProgress = (downloadedSize * 100 / totalSize).toInt()

                        if (currentProgress > lastEmittedProgress) {
                            lastEmittedProgress = currentProgress
                            emit(ResultCallback.Progress(currentProgress))
                        }
                    }
                }
            } finally {
                raf.close()
            }
            emit(ResultCallback.Complete(destFile))

        } catch (e: Exception) {
            // Cancellation is rethrown so that collection stops instead of emitting Error.
            if (e is CancellationException) throw e
            Logger2.error("ApkDownloader", "error", e)
            emit(ResultCallback.Error(e))
        }
    }

}
