package remote

import app.download.FileItem
import app.model.browse.Container
import app.util.AppHelpers
import content.ItemType
import org.json.JSONException
import org.json.JSONObject

/** A container entry of a content list read from its JSON; a type with no container kind throws. */
@Throws(JSONException::class)
fun parseContainer(type: ItemType?, json: JSONObject): Container =
    AppHelpers.parseContainer(type, json) ?: throw JSONException("can not support container type!")

/** An item entry of a content list read from its JSON; a type with no item kind throws. */
@Throws(JSONException::class)
fun parseItem(type: ItemType, json: JSONObject): FileItem =
    AppHelpers.parseItem(type, json) ?: throw JSONException("can not support item type!")
