package com.quarotor.branded.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.quarotor.branded.R;

import java.util.Locale;

/**
 * A utility class to manage fonts used in the app.
 * It loads fonts from the assets folder
 * based on configuration defined in strings.xml.
 *
 * Usage:
 * FontManager.init(context) // call once in Application or main Activity
 * FontManager fontManager = FontManager.getInstance();
 * Typeface header = fontManager.getHeaderFont();
 */
public class FontManager {

    // --- Define the list of all custom font configurations ---
    // These constants must match the keys in your strings.xml file.

    public static final int CONFIG_KEY_BODY = R.string.custom_font_normal;
    public static final int CONFIG_KEY_BOLD = R.string.custom_font_bold;
    public static final int CONFIG_KEY_LIGHT = R.string.custom_font_light;
    public static final int CONFIG_KEY_MEDIUM = R.string.custom_font_medium;
    public static final int CONFIG_KEY_HEADER = R.string.custom_font_header;
    public static final int CONFIG_KEY_TITLE = R.string.custom_font_title;
    public static final int CONFIG_KEY_THIN = R.string.custom_font_thin;
    public static final int CONFIG_KEY_HEADER_BOLD = R.string.custom_font_header_bold;


    // Keys for CSS configuration (for WebViews)
    public static final int CONFIG_KEY_CSS = R.string.custom_font_css;
    public static final int CONFIG_KEY_CSS_HEADER_NAME = R.string.custom_font_css_header_name;
    public static final int CONFIG_KEY_CSS_BODY_NAME = R.string.custom_font_css_body_name;

    /**
     * An enum to represent the different font styles available.
     */
    public enum FontStyle {
        HEADER,
        HEADER_BOLD,
        TITLE,
        BODY,
        BOLD,
        LIGHT,
        MEDIUM,
        THIN;

        public static FontStyle fromString(String styleName) {
            if (styleName == null) return BODY;
            try {
                return FontStyle.valueOf(styleName.trim().toUpperCase(Locale.ROOT));
            } catch (Exception e) {
                return BODY; // Default value
            }
        }
    }

    // --- Singleton and Context Management ---

    private static FontManager instance;
    private final Context context;

    private FontManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Initializes the FontManager. This should be called once when the app starts.
     * @param context A context, preferably the Application context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
    }

    /**
     * Gets the singleton instance of FontManager.
     * @return The FontManager instance.
     * @throws IllegalStateException if FontManager has not been initialized.
     */
    public static FontManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FontManager not initialized. Call FontManager.init(context) first.");
        }
        return instance;
    }

    // --- Private Helper Methods ---

    /**
     * Retrieves a non-empty, trimmed string from resources.
     * @param configKey The resource ID of the string to retrieve.
     * @return The clean string value, or null if the string is empty or not found.
     */
    private String getConfigString(int configKey) {
        try {
            String value = this.context.getString(configKey);
            if (value != null && value.trim().length() > 0) {
                return value.trim();
            }
        } catch (Resources.NotFoundException e) {
            // String resource not found, return null.
        }
        return null;
    }

    // --- Public Font Getters ---

    public Typeface getHeaderFont() {
        String name = getConfigString(CONFIG_KEY_HEADER);
        if (name == null || name.isEmpty()) {
            name = "RobotoCondensed_Regular.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getHeaderFontBold() {
        String name = getConfigString(CONFIG_KEY_HEADER_BOLD);
        if (name == null || name.isEmpty()) {
            name = "RobotoCondensed_Bold.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getTitleFont() {
        String name = getConfigString(CONFIG_KEY_TITLE);
        if (name == null || name.isEmpty()) {
            name = "Roboto_Medium.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getBodyFont() {
        // 'BODY' corresponds to 'custom_font_normal' in strings.xml
        String name = getConfigString(CONFIG_KEY_BODY);
        if (name == null || name.isEmpty()) {
            name = "Roboto_Regular.ttf"; // Default fallback
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getBodyFontBold() {
        String name = getConfigString(CONFIG_KEY_BOLD);
        if (name == null || name.isEmpty()) {
            name = "Roboto_Bold.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getBodyFontLight() {
        String name = getConfigString(CONFIG_KEY_LIGHT);
        if (name == null || name.isEmpty()) {
            name = "Roboto_Light.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getBodyFontMedium() {
        String name = getConfigString(CONFIG_KEY_MEDIUM);
        if (name == null || name.isEmpty()) {
            name = "Roboto_Medium.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    public Typeface getBodyFontThin() {
        String name = getConfigString(CONFIG_KEY_THIN);
        if (name == null || name.isEmpty()) {
            name = "Roboto_Thin.ttf";
        } else if (!name.toLowerCase().endsWith(".ttf")) {
            name += ".ttf";
        }
        return loadFont(name);
    }

    /**
     * Loads a font from the assets/fonts directory.
     * @param fontName The filename of the font (e.g., "Roboto_Regular.ttf").
     * @return The loaded Typeface, or a default font if loading fails.
     */
    private Typeface loadFont(String fontName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    // --- CSS Getter Methods (for WebViews) ---

    /**
     * Gets the CSS font embed code or default Google Fonts link.
     */
    public String getCssEmbedCode() {
        String embed = getConfigString(CONFIG_KEY_CSS);
        if (embed == null || embed.isEmpty()) {
            return "<link rel='stylesheet' href='https://fonts.googleapis.com/css?family=Roboto:400,500,700,300|Roboto+Condensed:300,400,700'>";
        }
        return embed;
    }

    /**
     * Gets the font family name for header tags in CSS.
     */
    public String getCssHeaderName() {
        String name = getConfigString(CONFIG_KEY_CSS_HEADER_NAME);
        if (name == null || name.isEmpty()) {
            name = "Roboto Condensed"; // Default fallback
        }
        return name;
    }

    /**
     * Gets the font family name for body tags in CSS.
     */
    public String getCssBodyName() {
        String name = getConfigString(CONFIG_KEY_CSS_BODY_NAME);
        if (name == null || name.isEmpty()) {
            name = "Roboto"; // Default fallback
        }
        return name;
    }
}
