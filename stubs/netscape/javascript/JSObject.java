/*
 * Stand-in for the browser's LiveConnect window (netscape.javascript.JSObject). The browser is a
 * host program and is not rebuilt here: the page's scripts are printed, not run.
 */
package netscape.javascript;

import java.applet.Applet;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class JSObject
{
    private JSObject()
    {
    }

    /**
     * Gives the window of the page that holds the applet.
     */
    public static JSObject getWindow(Applet applet)
    {
        return new JSObject();
    }

    /**
     * Prints each script that the page is asked to run and answers null, except unescape('...'),
     * which answers the text with its %XX escapes decoded, as the page's JavaScript would.
     */
    public Object eval(String script)
    {
        if (script.startsWith("unescape('") && script.endsWith("')"))
        {
            String text = script.substring(10, script.length() - 2);
            return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.ISO_8859_1);
        }
        System.out.println(script);
        return null;
    }
}
