package app.download2

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client APK downloads share. */
object ApkDownloader {
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}
