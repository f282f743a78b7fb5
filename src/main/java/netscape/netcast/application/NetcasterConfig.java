/*
 * Sets up the stored preferences on a first run or version change and unpacks the admin.jar bundle
 * found beside the applet into the profile's archive directory, reporting progress through
 * JavaScript calls in the applet's browser window. run() is the entry point: it finds the archive
 * directory and compares the stored version with VERSION_STRING. Only when they differ does it
 * locate admin.jar, save the new version, add the default channel on a first run, and call
 * upgrade(), which extracts the jar and writes default containers. getArchiveDir() and
 * getAdminCacheJAR() fill the fields that later steps read, so they must run first.
 * netcasterExpired() is a separate check against a fixed expiry date.
 */
package netscape.netcast.application;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import netscape.javascript.JSObject;
import netscape.security.PrivilegeManager;

/** 
 * This class is responsible for handling any initial or upgrade configuration.
 */
public class NetcasterConfig
{
    /**
     * Stored as netcaster.version once admin.jar can be read. run() treats a stored value equal to
     * this as already configured and skips the install and upgrade steps.
     */
    private static String VERSION_STRING = "1.0";

    /**
     * Owner whose applet field supplies the browser window for every JSObject call and the code
     * base used to find admin.jar.
     */
    private Const parent;
    /**
     * Set by getAdminCacheJAR() to installDir plus admin.jar, and read by installAdminCache().
     */
    private File adminCacheJAR;
    /**
     * The profile's archive subdirectory, set by getArchiveDir(); extracted jar entries are
     * written here.
     */
    private File archiveDir;
    /**
     * Code base path with its URL scheme prefix removed; admin.jar and ncstart are resolved by
     * plain string concatenation onto it, with no separator added.
     */
    private String installDir;
    /**
     * Set in getAdminCacheJAR(): 1 for Windows, 2 for Mac OS, 3 for any other OS name, and 0 until
     * then. Value 3 selects webtop mode, skips the start animation and sets updateMax to 1.
     */
    private int platform;

    public NetcasterConfig(Const parent)
    {
        this.parent = parent;
    }

    /**
     * Returns true after calling the page's showExpiration() once the current time is past the
     * fixed expiry date. Otherwise it returns false, first calling whineExpiration() with the
     * formatted date if the time is within the last 14 days before expiry.
     */
    public boolean netcasterExpired()
    {
        // Expiration code.
        Date curDate = new Date ();
        // The deprecated Date(int,int,int) constructor counts the year from 1900 and gives
        // midnight in the default time zone.
        Date expDate = new Date (99, Calendar.DECEMBER, 31);        
        PrivilegeManager.enablePrivilege("Netcaster");
        if (curDate.after(expDate)) {
            JSObject jso = JSObject.getWindow(parent.applet);
            System.out.println ("This version of Netcaster has expired");
            jso.eval("showExpiration()");
            return true;
        }
        
        // Expiration warning
        Calendar cal = Calendar.getInstance();
        cal.setTime(expDate);
        // getDateInstance() uses the default locale's medium style, and the same string is shown
        // in the console and in the page.
        DateFormat sdf = DateFormat.getDateInstance();
        sdf.setCalendar(cal);
        String expDateString = sdf.format(cal.getTime());
        // Moves the calendar back 14 days to open the warning window: with 10 days left the
        // current time is after the shifted date and the warning shows; with 20 days left it is
        // not.
        cal.add(Calendar.DATE, -14);
        if (curDate.after(cal.getTime())) {
            JSObject jso = JSObject.getWindow(parent.applet);
            System.out.println ("Warning: This version of Netcaster will expire on " +
                                expDateString);
            // The formatted date is passed as a single-quoted string literal inside the evaluated
            // script.
            jso.eval("whineExpiration(\'" + expDateString + "\')");
        }
        return false;
    }

    /**
     * After the archive check, every return path leaves splash text 5 shown.
     */
    public void run()
    {
        // Without an existing archive directory nothing is configured and no splash text is shown.
        if (!getArchiveDir())
            return;

        JSObject jso = JSObject.getWindow(parent.applet);
        jso.eval("showSplashText(3);");

        // Added for cache version upgrade, use VERSION_STRING to do mystuff
        // upgrades when version changes.
        String version = NCPrefsManager.GetData("netcaster.version", null);
        // Const receives the version string on every run, before any of the early returns below.
        Const.SetVersionString(VERSION_STRING);
        
        // A null stored version marks a first run; any other differing value is handled as an
        // upgrade.
        if (version != null && version.equals(VERSION_STRING))
        {
            jso.eval("showSplashText(5);");
            
            // On Windows, replace the placeholder default channel with Netscape_Channel.
            String defaultChannel = NCPrefsManager.GetData("netcaster.defaultChannel","");
            if (System.getProperty("os.name").startsWith("Win") )
            {
                if (defaultChannel.equals("(T:C++ Font CVS:1.14)"))
                    NCPrefsManager.SaveData("netcaster.defaultChannel","Netscape_Channel");
            }
            return;
        }
        // Also sets installDir, platform and adminCacheJAR, which showAnimation(),
        // addDefaultChannel() and installAdminCache() read below, so this call must come before
        // them.
        if (!getAdminCacheJAR())
        {
            jso.eval("showSplashText(5);");
            return;
        }
        // Saved only once admin.jar can be read, so a run that stops above is repeated on the next
        // start.
        NCPrefsManager.SaveData("netcaster.version", VERSION_STRING);
        // The local version still holds the value read before SaveData, so null here still means a
        // first run.
        if (version == null)
        {
            DebugManager.println("NetcasterConfigurator::firstRun version = " + version);
            
            if (platform != 3)
                showAnimation ();
            
            addDefaultChannel();
        }
        
        // upgrade() receives the old stored version, which lets it tell a first run (null) from an
        // older install.
        upgrade(version);
        
        jso.eval("showSplashText(5);");
    }
    
    /**
     * Asks the page to show ncstart/ncstart.htm from the install directory; installDir must
     * already be set by getAdminCacheJAR().
     */
    public void showAnimation()
    {
        JSObject jso = JSObject.getWindow(parent.applet);
        // Reverses the Windows conversion in getAdminCacheJAR(). Backslashes become slashes and
        // ':' becomes '|', so C:/prog/ncstart\ncstart.htm becomes C|/prog/ncstart/ncstart.htm.
        String fileName = (installDir + "ncstart" + File.separator + "ncstart.htm").replace('\\','/').replace(':','|');
        jso.eval("showAnimation('" + fileName + "')");
    }
    
    // At startup if the netcaster.version key does not already exist, this is our
    // first run on the machine, so add the default channel.
    private void addDefaultChannel()
    {
        // The new channel takes the next slot: with a stored count of 2, the count becomes 3 and
        // channel_3 names the channel. A non-numeric count makes parseInt throw
        // NumberFormatException.
        int defaultChannelCount = Integer.parseInt(NCPrefsManager.GetData("netcaster.channel.count", "0"));
        String[] keys = new String[18];
        String[] vals = new String[18];
        String channel;
        
        keys[0] = "netcaster.channel.count";
        vals[0] = "" + ++defaultChannelCount;
        keys[1] = "netcaster.channel.channel_" + defaultChannelCount;
        channel = "Netscape_Channel";
        vals[1] = channel;
        // From here, channel is the key prefix netcaster.channel.Netscape_Channel, so per-channel
        // settings are keyed by name, not by slot number.
        channel = "netcaster.channel." + channel;
        keys[2] = channel + ".url";
        vals[2] = "http://channels.example/de/channel/index.html";
        keys[3] = channel + ".description";
        vals[3] ="Netscape-Kanal";
        keys[4] = channel + ".mode";
        // Platform 3 gets webtop mode; Windows and Mac OS get full.
        if (platform == 3)
            vals[4] ="webtop";
        else 
            vals[4] ="full";
        keys[5] = channel + ".lastUpdate";
        vals[5] ="0";
        keys[6] = channel + ".type";
        vals[6] = "1";
        keys[7] = channel + ".name";
        vals[7] = "Netscape-Kanal";
        keys[8] = channel + ".updateFrequency";
        vals[8] = "1440";
        keys[9] = channel + ".updateTime";
        vals[9] = "-1";
        keys[10] = channel + ".cacheName";
        vals[10] = "Netscape-Kanal";
        keys[11] = channel + ".cacheFilename";
        vals[11] = "netscape.db";
        keys[12] = channel + ".maxSize";
        vals[12] = "5120000";
        keys[13] = channel + ".depth";
        vals[13] = "1";
        keys[14] = channel + ".startTime";
        vals[14] = "0";
        keys[15] = channel + ".endTime";
        vals[15] = "0";
        keys[16] = channel + ".permissions";
        vals[16] = "7";
        // run() looks for this exact value on Windows and replaces it once the stored version
        // matches.
        keys[17] = "netcaster.defaultChannel";
        vals[17] = "(T:C++ Font CVS:1.14)";
        
        // All 18 pairs are written in one batch call, so keys and vals must stay the same length
        // and index-aligned.
        NCPrefsManager.SetBatchData(keys, vals);
    }
    
    // upgrade() is invoked whenever we think that we might need to
    // bootstrap up the prefs file to match this version. Perform whatever
    // upgrades are needed. Return true if any upgrades were made.
    private boolean upgrade(String curVersion)
    {
        boolean rval = false;
        
        // The admin cache is extracted and its channel keys rewritten on every call, whatever the
        // version, unless admin.jar cannot be opened.
        installAdminCache();

        // Containers are considered only for a first run or a stored version without the text 1.0;
        // a version such as 1.0.1 also contains it and skips this block.
        if (curVersion == null || curVersion.indexOf("1.0") == -1)
        {
            rval = true;
            System.out.println("Upgrading from earlier version.");

            String container =
                NCPrefsManager.GetData("netcaster.containers.container_1", "");
            // A missing or empty container_1 means no containers exist, so existing container
            // settings are never overwritten.
            if (container.length() == 0)
            {
                // No containers yet, so add the default containers.

                String keys[] = new String[5];
                String vals[] = new String[5];

                keys[0] = "netcaster.containers.container_1";
                vals[0] = "-3;finder;Kanal-Suchprogramm;'http://channels.example/de/finder/container/index.html'";
                keys[1] = "netcaster.containers.finder.permissions";
                vals[1] = "0";
                keys[2] = "netcaster.containers.container_2";
                vals[2] = "1;channel;Meine Kan\u00e4le;";
                keys[3] = "netcaster.containers.channel.permissions";
                vals[3] = "24583";
                keys[4] = "netcaster.defaultContainer";
                vals[4] = "channel";

                // Five index-aligned pairs are written in one batch; platform 3 also gets
                // netcaster.updateMax set to 1.
                NCPrefsManager.SetBatchData (keys, vals);
                if (platform == 3)
                    NCPrefsManager.SaveData("netcaster.updateMax", "1");
            }
        }

        return rval;
    }

    /**
     * Unpacks every entry of admin.jar into archiveDir, then writes the NetcasterAdmin channel
     * preferences. If the jar cannot be opened it returns before writing them.
     */
    private void installAdminCache()
    {
        //Think about limiting access to this based on prefs.
        DebugManager.println ("NetcasterConfigurator::install");
        long size = 0;
        JSObject jso = JSObject.getWindow(parent.applet);
        jso.eval("showSplashText(4);");
        
        PrivilegeManager.enablePrivilege("UniversalFileAccess");
        ZipFile cache = null;
        try
        {
            cache = new ZipFile(adminCacheJAR);
        }
        catch (IOException ioe)
        {
            DebugManager.println ("NetcasterConfigurator::install IOException thrown");
            ioe.printStackTrace();
            return;
        }
        Enumeration e = cache.entries();
        while (e.hasMoreElements())
        {
            ZipEntry eachEntry = (ZipEntry) e.nextElement();
            try
            {
                // Each entry is written to archiveDir under its own entry name and no directories
                // are created. An entry whose parent folder is missing fails to open; it is logged
                // and skipped while the loop continues.
                File eachFile = new File(archiveDir.toString() +
                                         File.separator + eachEntry.getName());
                BufferedInputStream is =
                    new BufferedInputStream(cache.getInputStream (eachEntry), 512);
                BufferedOutputStream os =
                    new BufferedOutputStream(new FileOutputStream (eachFile), 512);

                try
                {
                    // Copies one byte at a time. At end of stream the output is closed and
                    // EOFException is thrown to leave the loop, and its handler adds the entry's
                    // declared size, which ZipEntry reports as -1 when unknown.
                    for (;;)
                    {
                        int c = is.read();
                        if (c == -1)
                        {
                            os.close();
                            throw new EOFException();
                        }
                        os.write(c);
                    }
                }
                catch (EOFException eofe)
                {
                    size += eachEntry.getSize();
                }
                finally
                {
                    // Both streams are closed whether the copy ends normally or an IOException
                    // passes to the outer handler.
                    is.close();
                    os.close();
                }
            }
            catch (IOException ioe)
            {
                DebugManager.println ("NetcasterConfigurator::install IOException thrown");
                ioe.printStackTrace();
            }
        }
        try
        {
            // A failure to close the jar is only logged, and the preferences are still written.
            cache.close();
        }
        catch (IOException ioe)
        {
            DebugManager.println ("NetcasterConfigurator::install IOException thrown");
            ioe.printStackTrace();
        }
        
        // keys[index++] stores each key and advances the index, so vals[index-1] fills the same
        // slot. The 15 pairs fill the arrays exactly; one more pair would throw
        // ArrayIndexOutOfBoundsException.
        int index = 0;
        String adminChannel = "netcaster.NetcasterAdmin.";
        String keys[] = new String[15];
        String vals[] = new String[15];

        // We patch in a description of the channel.
        keys[index++] = adminChannel + "url";
        vals[index-1] = "http://channels.example/de/finder/container/index.html";
        keys[index++] = adminChannel + "description";
        vals[index-1] = "NetcasterOfflineAdminData";
        keys[index++] = adminChannel + "mode";
        vals[index-1]= "webtop";
        keys[index++] = adminChannel + "lastUpdate";
        vals[index-1]= "0";
        keys[index++] = adminChannel + "type";
        vals[index-1]= "1";
        keys[index++] = adminChannel + "name";
        vals[index-1] = "NetcasterAdmin";
        keys[index++] = adminChannel + "updateFrequency";
        vals[index-1] = "1440";
        keys[index++] = adminChannel + "updateTime";
        vals[index-1] = "-1";
        keys[index++] = adminChannel + "cacheName";
        vals[index-1] = "Netcaster Admin Cache";
        keys[index++] =  adminChannel + "cacheFilename";
        vals[index-1] = "admin.db";
        keys[index++] = adminChannel + "maxSize";
        vals[index-1] = "50000000";
        keys[index++] = adminChannel + "depth";
        vals[index-1] = "1";
        keys[index++] = adminChannel + "startTime";
        vals[index-1] = "0";
        keys[index++] = adminChannel + "endTime";
        vals[index-1] = "0";
        keys[index++] = adminChannel + "permissions";
        vals[index-1] = "1";

        NCPrefsManager.SetBatchData(keys, vals);
    }
  
    /**
     * Sets archiveDir to the profile directory plus archive and returns whether it exists. When
     * profile.directory is absent it returns false without setting archiveDir.
     */
    private boolean getArchiveDir()
    {
        // ERROR is the default passed to GetData, so a stored value of exactly ERROR is treated
        // the same as a missing key.
        String profile = NCPrefsManager.GetData("profile.directory", "ERROR");
        if (profile.compareTo("ERROR") == 0)
            return false;
        
        if (System.getProperty("os.name").startsWith("Mac"))
        {
            JSObject jso = JSObject.getWindow(parent.applet);
            // On Mac OS the path goes through the page's JavaScript unescape(), which turns %20
            // into a space.
            profile = (String) jso.eval("unescape('" + profile + "')");
        }
        archiveDir = new File(profile + File.separator + "archive");
        
        PrivilegeManager.enablePrivilege("UniversalFileRead");
        DebugManager.println ("NetcasterConfigurator::getArchiveDir archiveDir = " +
                             archiveDir.toString() + " exists = " + archiveDir.exists());

        return archiveDir.exists();
    }
    
    /**
     * Derives installDir and platform from the applet's code base, points adminCacheJAR at
     * installDir plus admin.jar, and returns whether that file is readable. All three fields are
     * set even when it returns false.
     */
    private boolean getAdminCacheJAR()
    {
        URL codeBase = parent.applet.getCodeBase();
        String osName = System.getProperty("os.name");
        String temp = codeBase.toString();
        
        if (osName.startsWith("Mac"))
        {
            // Drops the five-character file: prefix, so file:/Applications/nc/ gives
            // /Applications/nc/, which is then unescaped through the page.
            installDir = temp.substring(5, temp.length());
            JSObject jso = JSObject.getWindow(parent.applet);
            installDir = (String) jso.eval("unescape('" + installDir + "')");
            platform = 2;
        }
        else if (osName.startsWith("Win"))
        {
            // Drops six characters, file:/, and turns the drive bar into a colon: file:/C|/prog/
            // gives C:/prog/.
            installDir = temp.substring(6, temp.length());
            installDir = installDir.replace('|',':');
            platform = 1;
        }
        else
        {
            // Other systems drop only file:, so the path keeps its leading slash.
            installDir = temp.substring(5, temp.length());
            platform = 3;
        }
        PrivilegeManager.enablePrivilege("UniversalFileRead");
        adminCacheJAR = new File(installDir + "admin.jar");
        DebugManager.println ("NetcasterConfigurator::getAdminCacheJAR adminCacheJAR = " +
                             adminCacheJAR.toString() + " exists = " + adminCacheJAR.exists());
        
        // The result comes from canRead(), not exists(); the exists value above is only logged.
        return adminCacheJAR.canRead();
    }
}
