/*
 * Wraps a translation map as a java.util.ResourceBundle and keeps one shared instance, which
 * getInstance replaces only when it is given both a map and a locale.
 */
package com.dorrotro.mobile_sdk

import java.util.Collections
import java.util.Enumeration
import java.util.ResourceBundle

class TranslatedResourceBundle private constructor(private val dynamicTranslations: Map<String, String>) : ResourceBundle() {

    /**
     * A missing key returns null, which lets ResourceBundle.getObject go on to a parent bundle and
     * then throw MissingResourceException.
     */
    override fun handleGetObject(key: String): Any? {
        return dynamicTranslations[key]
    }

    override fun containsKey(key: String): Boolean {
        return dynamicTranslations.containsKey(key)
    }

    override fun getKeys(): Enumeration<String> {
        return Collections.enumeration(dynamicTranslations.keys)
    }

    companion object {
        @Volatile
        private var instance: TranslatedResourceBundle? = null

        @Synchronized
        fun getInstance(dynamicTranslations: Map<String, String>?,
                        locale: String?): TranslatedResourceBundle {
            // If either argument is null, the current bundle is returned unchanged. Only a first
            // call of that kind creates an empty bundle.
            if (dynamicTranslations != null && locale != null) {
                instance = TranslatedResourceBundle(dynamicTranslations)
            }
            else if (instance == null) {
                instance = TranslatedResourceBundle(emptyMap())
            }
            return instance!!
        }
    }
}
