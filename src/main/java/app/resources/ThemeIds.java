/*
 * One int id set in a static initializer, not a compile-time constant.
 */
package app.resources;

public final class ThemeIds
{
    public static final int themeId;
    
    static {
        themeId = 2130771992;
    }
}
