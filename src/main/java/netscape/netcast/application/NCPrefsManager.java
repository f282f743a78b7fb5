package netscape.netcast.application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The program's preferences, kept in the Properties file named by the system property
 * netcaster.prefs. The file is read on each call and written on each save, so what one start
 * saved is what the next start reads.
 */
public class NCPrefsManager
{
    public static String GetData(String key, String def)
    {
        return Load().getProperty(key, def);
    }

    public static void SaveData(String key, String value)
    {
        SetBatchData(new String[] { key }, new String[] { value });
    }

    public static void SetBatchData(String[] keys, String[] values)
    {
        Properties prefs = Load();
        for (int i = 0; i < keys.length; i++)
            prefs.setProperty(keys[i], values[i]);
        try (OutputStream os = new FileOutputStream(System.getProperty("netcaster.prefs")))
        {
            prefs.store(os, "Netcaster preferences");
        }
        catch (IOException ioe)
        {
            DebugManager.println("NCPrefsManager::SetBatchData IOException thrown");
            ioe.printStackTrace();
        }
    }

    // A missing file reads as no preferences.
    private static Properties Load()
    {
        Properties prefs = new Properties();
        File file = new File(System.getProperty("netcaster.prefs"));
        if (!file.exists())
            return prefs;
        try (InputStream is = new FileInputStream(file))
        {
            prefs.load(is);
        }
        catch (IOException ioe)
        {
            DebugManager.println("NCPrefsManager::Load IOException thrown");
            ioe.printStackTrace();
        }
        return prefs;
    }
}
