package remote

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The answer to a request: status code, status message and the body as text (null when there was none). */
class HttpResult(@JvmField val code: Int, @JvmField val message: String?, @JvmField val body: String?)

/** Plain HTTP requests to the other phone's server (its /contentlist, /cloneinfo pages). */
object Http {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** GETs the URL; an HTTP error status is returned as a result, a failed connection throws IOException. */
    @JvmStatic
    @Throws(IOException::class)
    fun get(url: String): HttpResult {
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            return HttpResult(response.code, response.message, response.body?.string())
        }
    }
}
