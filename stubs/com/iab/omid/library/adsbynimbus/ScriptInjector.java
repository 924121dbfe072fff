// Stand-in for the OM SDK's script injector (com.iab.omid.library.adsbynimbus): puts a script into HTML markup.
package com.iab.omid.library.adsbynimbus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptInjector {
    private static final Pattern START = Pattern.compile("<head[^>]*>|<html[^>]*>", Pattern.CASE_INSENSITIVE);

    private ScriptInjector() {
    }

    /** The html with the script as the first thing of its head (or of the document when it has no head). */
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || html == null) {
            throw new IllegalArgumentException("script and html must not be null");
        }
        Matcher start = START.matcher(html);
        int at = start.find() ? start.end() : 0;
        return html.substring(0, at) + "<script type=\"text/javascript\">" + scriptContent + "</script>" + html.substring(at);
    }
}
