/*
 * Stand-in for the browser's part in loading the applet: the applet's stub, which tells it the
 * install folder as its codebase.
 */
package browser;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class Browser implements AppletStub
{
    private URL codeBase;

    public Browser(File installDir) throws MalformedURLException
    {
        // A folder's file: URL ends in '/'.
        codeBase = installDir.getAbsoluteFile().toURI().toURL();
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
