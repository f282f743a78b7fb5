package netscape.netcast.application;

/**
 * Writes the program's debug lines.
 */
public class DebugManager
{
    public static void println(String line)
    {
        System.out.println(line);
    }
}
