package netscape.netcast.application;

import java.applet.Applet;

/**
 * The parent object of the configuration: it holds the page's applet and the running version.
 */
public class Const
{
    private static String versionString;

    public Applet applet;

    public Const(Applet applet)
    {
        this.applet = applet;
    }

    public static void SetVersionString(String version)
    {
        versionString = version;
    }
}
