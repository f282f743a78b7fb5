/*
 * Tests the profile set-up against temporary folders: setUp builds a profile folder with an empty
 * archive subfolder and an install folder holding admin.jar, points netcaster.prefs at a temporary
 * file, saves profile.directory and routes System.out into page. Each test then runs the
 * configuration through configure() or Browser.main and checks the saved preferences, the files
 * copied into archive, and the scripts printed to page. tearDown restores System.out and os.name,
 * which some tests change.
 */
package netscape.netcast.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import browser.Browser;

public class NetcasterConfigTest
{
    /**
     * INDEX and DATA are the two entries of admin.jar; DATA holds 0 and (byte) 255, so the
     * byte-for-byte checks cover values that are not text.
     */
    private static final byte[] INDEX = "<html>admin</html>".getBytes();
    private static final byte[] DATA = { 0, 1, 2, (byte) 255 };

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File profile;
    private File archive;
    private File install;
    /**
     * Both are read when the test class is built, so tearDown can put them back after a test
     * replaces them.
     */
    private String osName = System.getProperty("os.name");
    private PrintStream out = System.out;
    /**
     * Receives every script that JSObject.eval prints, because setUp points System.out here.
     */
    private ByteArrayOutputStream page = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception
    {
        profile = tmp.newFolder("profile");
        archive = new File(profile, "archive");
        archive.mkdir();
        install("install");
        // This must come before SaveData: NCPrefsManager reads this property on every call, and
        // without it new File(null) throws NullPointerException.
        System.setProperty("netcaster.prefs", tmp.getRoot() + "/prefs.properties");
        NCPrefsManager.SaveData("profile.directory", profile.getPath());
        // Autoflush makes each println reach page at once, before the assertions read it.
        System.setOut(new PrintStream(page, true));
    }

    @After
    public void tearDown()
    {
        System.setOut(out);
        System.setProperty("os.name", osName);
    }

    /**
     * Reassigns install, so a second call, as in the Mac test, replaces the folder that
     * configure() passes as codebase.
     */
    private void install(String folder) throws Exception
    {
        install = tmp.newFolder(folder);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(install, "admin.jar"))))
        {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(INDEX);
            zip.putNextEntry(new ZipEntry("admin.dat"));
            zip.write(DATA);
        }
    }

    /**
     * Calls run directly, so the expiry check that Netcaster.init makes first is skipped;
     * startEndsAtExpiry covers that path.
     */
    private void configure() throws Exception
    {
        Applet applet = new Applet();
        applet.setStub(new Browser(install));
        new NetcasterConfig(new Const(applet)).run();
    }

    private static String pref(String key)
    {
        // A null default lets the tests assert that a key was never written.
        return NCPrefsManager.GetData(key, null);
    }

    @Test
    public void firstRunAddsChannelContainersAndAdminCache() throws Exception
    {
        configure();
        assertEquals("1.0", pref("netcaster.version"));
        assertEquals("1", pref("netcaster.channel.count"));
        assertEquals("Netscape_Channel", pref("netcaster.channel.channel_1"));
        assertEquals("webtop", pref("netcaster.channel.Netscape_Channel.mode"));
        assertEquals("Netscape-Kanal", pref("netcaster.channel.Netscape_Channel.name"));
        assertEquals("7", pref("netcaster.channel.Netscape_Channel.permissions"));
        assertEquals("(T:C++ Font CVS:1.14)", pref("netcaster.defaultChannel"));
        assertEquals("NetcasterAdmin", pref("netcaster.NetcasterAdmin.name"));
        assertEquals("1", pref("netcaster.NetcasterAdmin.permissions"));
        assertTrue(pref("netcaster.containers.container_1").startsWith("-3;finder;"));
        assertEquals("0", pref("netcaster.containers.finder.permissions"));
        assertEquals("1;channel;Meine Kan\u00e4le;", pref("netcaster.containers.container_2"));
        assertEquals("24583", pref("netcaster.containers.channel.permissions"));
        assertEquals("channel", pref("netcaster.defaultContainer"));
        assertEquals("1", pref("netcaster.updateMax"));
        assertArrayEquals(INDEX, Files.readAllBytes(new File(archive, "index.html").toPath()));
        assertArrayEquals(DATA, Files.readAllBytes(new File(archive, "admin.dat").toPath()));
        assertFalse(page.toString().contains("showAnimation"));
    }

    @Test
    public void firstRunOnMacUnescapesPathsAndShowsAnimation() throws Exception
    {
        System.setProperty("os.name", "Mac OS");
        install("mac install");
        // Saves the profile path with each '/' as %2F, e.g. /tmp/p becomes %2Ftmp%2Fp; the
        // admin.dat check below holds only if that path is decoded through unescape before archive
        // is located.
        NCPrefsManager.SaveData("profile.directory", profile.getPath().replace("/", "%2F"));
        configure();
        assertTrue(page.toString().contains("showAnimation('" + install.getPath() + "/ncstart/ncstart.htm')"));
        assertEquals("full", pref("netcaster.channel.Netscape_Channel.mode"));
        assertTrue(new File(archive, "admin.dat").exists());
    }

    @Test
    public void upgradeKeepsChannelsAndContainers() throws Exception
    {
        // Version 0.9 with a channel count of 2 marks an earlier install; the checks show the
        // count and container_1 kept, and no channel or container added.
        NCPrefsManager.SetBatchData(new String[] { "netcaster.version", "netcaster.channel.count", "netcaster.containers.container_1" },
                                    new String[] { "0.9", "2", "mine" });
        configure();
        assertEquals("1.0", pref("netcaster.version"));
        assertEquals("2", pref("netcaster.channel.count"));
        assertNull(pref("netcaster.channel.channel_3"));
        assertEquals("admin.db", pref("netcaster.NetcasterAdmin.cacheFilename"));
        assertEquals("mine", pref("netcaster.containers.container_1"));
        assertNull(pref("netcaster.containers.container_2"));
        assertTrue(new File(archive, "index.html").exists());
    }

    @Test
    public void laterRunOnWindowsSetsDefaultChannel() throws Exception
    {
        System.setProperty("os.name", "Windows 95");
        // Version 1.0 is already current, so the admin cache preferences stay unwritten, while on
        // Windows the first-run defaultChannel value is replaced.
        NCPrefsManager.SetBatchData(new String[] { "netcaster.version", "netcaster.defaultChannel" },
                                    new String[] { "1.0", "(T:C++ Font CVS:1.14)" });
        configure();
        assertEquals("Netscape_Channel", pref("netcaster.defaultChannel"));
        assertNull(pref("netcaster.NetcasterAdmin.name"));
    }

    @Test
    public void missingArchiveOrAdminJarStopsEarly() throws Exception
    {
        // All three runs share one preferences file, so the final run shows that the two failed
        // runs left nothing that blocks a later set-up.
        archive.delete();
        configure();
        assertNull(pref("netcaster.version"));

        archive.mkdir();
        File jar = new File(install, "admin.jar");
        File away = new File(install, "admin.bak");
        jar.renameTo(away);
        configure();
        assertNull(pref("netcaster.version"));
        assertNull(pref("netcaster.channel.count"));

        away.renameTo(jar);
        configure();
        assertEquals("1", pref("netcaster.channel.count"));
    }

    @Test
    public void corruptAdminJarSkipsOnlyTheAdminCache() throws Exception
    {
        // Four bytes that are not a zip archive: channels and containers are still set, but the
        // admin preferences are not, and splash text 5 is shown.
        Files.write(new File(install, "admin.jar").toPath(), DATA);
        configure();
        assertEquals("1", pref("netcaster.channel.count"));
        assertEquals("channel", pref("netcaster.defaultContainer"));
        assertNull(pref("netcaster.NetcasterAdmin.name"));
        assertTrue(page.toString().contains("showSplashText(5);"));
    }

    @Test
    public void startEndsAtExpiry() throws Exception
    {
        // Browser.main keeps the preferences in the profile folder and goes through
        // Netcaster.init, so an expired version prints showExpiration and writes no version and
        // copies nothing.
        Browser.main(new String[] { install.getPath(), profile.getPath() });
        assertTrue(page.toString().contains("showExpiration()"));
        assertEquals(profile.getPath(), pref("profile.directory"));
        assertNull(pref("netcaster.version"));
        assertEquals(0, archive.list().length);
    }

    @Test
    public void stringsAreGerman()
    {
        // Loaded for the default locale; the expected values are German.
        ResourceBundle strings = ResourceBundle.getBundle("netscape.netcast.application.NetcasterStrings");
        assertEquals("Hilfe", strings.getString("Help"));
        assertEquals("Verbindung fehlgeschlagen", strings.getString("Connection failed"));
        // The message is built from two pieces around the channel name, here "X".
        assertEquals("Ein Kanal mit diesem Namen X existiert bereits. Wollen Sie dieses Element trotzdem hinzuf\u00fcgen?",
                     strings.getString("A channel with the name ") + "X" + strings.getString(" already exists."));
    }
}
