package logging

/** Kotlin shorthands for [Logger2]. */
fun logi(tag: String, msg: String) = Logger2.info(tag, msg)

fun loge(tag: String, msg: String, t: Throwable? = null) = Logger2.error(tag, msg, t)
