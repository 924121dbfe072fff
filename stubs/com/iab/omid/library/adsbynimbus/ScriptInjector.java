// Stand-in for the OM SDK's script injector (com.iab.omid.library.adsbynimbus): puts a script into HTML markup.
package com.iab.omid.library.adsbynimbus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptInjector {
    private static final Pattern HEAD = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);

    private ScriptInjector() {
    }

    /** The html with the script as the first thing of its head, else of its html element, else of the markup. */
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || html == null) {
            throw new IllegalArgumentException("script and html must not be null");
        }
        int at = end(HEAD, html);
        if (at < 0) {
            at = Math.max(end(HTML, html), 0);
        }
        return html.substring(0, at) + "<script type=\"text/javascript\">" + scriptContent + "</script>" + html.substring(at);
    }

    private static int end(Pattern tag, String html) {
        Matcher found = tag.matcher(html);
        return found.find() ? found.end() : -1;
    }
}
