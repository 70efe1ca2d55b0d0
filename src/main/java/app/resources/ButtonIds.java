/*
 * Three int ids set in a static initializer, so they are not compile-time constants.
 */
package app.resources;

public final class ButtonIds
{
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    
    static {
        firstId = 2131624115;
        secondId = 2131624190;
        thirdId = 2131624211;
    }
}
