package com.dorrotro.mobile_sdk.util

import org.json.JSONObject

/**
 * Flattens a nested phrase file into dot-separated keys, e.g. {"buttons":{"save":"Save"}} gives
 * "buttons.save" -> "Save". [path] holds the keys leading to [json]; the phrases go into [map].
 */
fun configureLocalizationMap(
    json: JSONObject,
    path: ArrayList<String>,
    map: LinkedHashMap<String, String>
): Map<String, String> {
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        path.add(key)
        when (val value = json.get(key)) {
            is JSONObject -> configureLocalizationMap(value, path, map)
            JSONObject.NULL -> {}
            else -> map[path.joinToString(".")] = value.toString()
        }
        path.removeAt(path.size - 1)
    }
    return map
}
