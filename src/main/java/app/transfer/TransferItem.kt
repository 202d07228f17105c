package app.transfer

import transfer.model.TransferItem as ItemMeta

/**
 * One entry of the result screen's import pipeline: what is imported ([meta]; its id is the content type the history
 * tables key the entry by) and how far its import went ([state]; 2 once it was imported).
 */
class TransferItem(@JvmField val meta: ItemMeta) {
    @JvmField
    @Volatile
    var state: Int = 0
}
