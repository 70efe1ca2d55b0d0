/*
 * One int id set in a static initializer, not a compile-time constant.
 */
package app.resources;

public final class LayoutIds
{
    public static final int buildNumber;
    
    static {
        buildNumber = 2131296259;
    }
}
