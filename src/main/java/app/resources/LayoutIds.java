package app.resources;

public final class LayoutIds
{
    public static final int layoutId;
    
    static {
        // Set in a static block, so this is not a compile-time constant copied into callers.
        layoutId = 2131296259;
    }
}
