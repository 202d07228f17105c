package format

import net.beldelix.NetworkUtils

/** Bytes as megabytes for the statistics events (NetworkUtils.toMegabytes). */
fun Long.toMegabytes(): Float = NetworkUtils.toMegabytes(this)
