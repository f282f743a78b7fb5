/*
 * Stand-in for the browser's part in loading the applet: the applet's stub, which tells it the
 * install folder as its codebase, and main, which starts the applet as the browser would.
 */
package browser;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.netcast.application.NCPrefsManager;
import netscape.netcast.application.Netcaster;

public class Browser implements AppletStub
{
    private URL codeBase;

    public Browser(File installDir) throws MalformedURLException
    {
        // A folder's file: URL ends in '/'.
        codeBase = installDir.getAbsoluteFile().toURI().toURL();
    }

    /**
     * Takes the install folder and the profile folder, keeps the preferences in the profile
     * folder and starts the Netcaster applet.
     */
    public static void main(String[] args) throws MalformedURLException
    {
        File profile = new File(args[1]).getAbsoluteFile();
        System.setProperty("netcaster.prefs", new File(profile, "prefs.properties").getPath());
        NCPrefsManager.SaveData("profile.directory", profile.getPath());
        Netcaster applet = new Netcaster();
        applet.setStub(new Browser(new File(args[0])));
        applet.init();
    }

    public boolean isActive()
    {
        return true;
    }

    public URL getDocumentBase()
    {
        return codeBase;
    }

    public URL getCodeBase()
    {
        return codeBase;
    }

    public String getParameter(String name)
    {
        return null;
    }

    public AppletContext getAppletContext()
    {
        return null;
    }

    public void appletResize(int width, int height)
    {
    }
}
