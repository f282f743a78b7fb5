package netscape.netcast.application;

import java.applet.Applet;

/**
 * The applet that the page loads: it configures the profile unless this version has expired.
 */
public class Netcaster extends Applet
{
    public void init()
    {
        NetcasterConfig config = new NetcasterConfig(new Const(this));
        if (!config.netcasterExpired())
            config.run();
    }
}
