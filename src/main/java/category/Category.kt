package category

import content.ItemType

/**
 * One category the receiver clones: its type, total size and count as the sender's clone info
 * announced them, whether it is chosen, and the content list fetched for it (empty until fetched).
 * The count is set again once the list is known.
 */
class Category(val type: ItemType, val size: Long, var count: Int) {
    var isSelected: Boolean = false
    var items: ArrayList<Any> = ArrayList()
}
