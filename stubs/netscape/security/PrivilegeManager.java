/*
 * Stand-in for the browser's privilege manager (netscape.security.PrivilegeManager). The browser
 * would ask the user to grant each privilege; this stand-in grants it.
 */
package netscape.security;

public class PrivilegeManager
{
    public static void enablePrivilege(String privilege)
    {
    }
}
