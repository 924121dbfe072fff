/*
 * Supplies the built-in config and the reflective merge that lays a fetched config over it. The
 * merge writes into its first argument's fields and palette, so that argument is changed in place
 * and returned rather than copied.
 */
package com.dorrotro.mobile_sdk.data.model

import com.dorrotro.mobile_sdk.util.prepColors

/**
 * Defaults for every field are empty strings, zero counts, false flags and empty maps, except
 * mode, country and variant, which are set, and additionalLinks and region, which are null. The
 * palette values are passed positionally, in the order of Palette's constructor.
 */
val DEFAULT_CONFIG = Config(
    allowTimeout = false,
    ccpaRelaxed = false,
    configId = "",
    crossDomain = false,
    customerId = "",
    domains = listOf(),
    forceManagePreferences = false,
    googleConsent = false,
    gpcSupport = false,
    managePreferencesEnabled = false,
    policyLinkInDrawer = false,
    policyLinkText = "",
    storagePolicyHref = "",
    timeoutSeconds = 0,
    iframeBlocking = "",
    disclosedVendorCount = 0,
    theme = "",
    iab = Iab(tcf = Tcf(v2 = V2(vendors = mapOf()))),
    cookies = mapOf(),
    scripts = mapOf(),
    iframes = mapOf(),
    additionalLinks = null,
    mode = "production",
    legacyBrowserSupport = false,
    forcedClassifyEnabled = false,
    policyLink = "",
    palette = Palette(
        "#29246a",
        true,
        "bar",
        "right",
        "bottom",
        "right",
        "#f4f4f4",
        "#ffffff",
        "#ffffff",
        "#000000",
        "#000000",
        "#ffffff",
        "rgba(0,0,0,0.45)",
        "#37cd8f",
        "#d2cfff",
        "#998899",
        "#ffffff",
        "#ffffff",
        "#000000"
    ),
    region = null,
    country = "us",
    variant = Variant.TWO
)

// Copies every non-null field of config2 onto config1; the palette is merged entry by entry,
// taking only non-empty string values.
fun mergeConfigs(config1: Config, config2: Config): Config {
    val config2Fields = config2::class.java.declaredFields

    // Each declared field of config2 is written into the same field of config1, which works
    // because both are Config; access is forced because Kotlin keeps backing fields private.
    config2Fields.forEach { field ->
        field.isAccessible = true
        val value = field.get(config2)
        // Palette example: a fetched entry of "" leaves the default entry, a non-empty string is
        // passed through prepColors and stored, and a non-string entry such as the Boolean is
        // never copied.
        if (field.name === "palette") {
            val paletteFields = Palette::class.java.declaredFields
            paletteFields.forEach { paletteField ->
                paletteField.isAccessible = true
                val color = paletteField.get(field.get(config2))
                if (color is String && color.isNotEmpty()) {
                    paletteField.set(config1.palette, prepColors(color))
                }
            }
        } else {
            // A null in config2 keeps config1's value, so a fetched config overrides only what it
            // carries.
            if (value != null) {
                field.set(config1, value)
            }
        }
    }
    return config1
}
