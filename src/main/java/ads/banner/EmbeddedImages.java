/*
 * Supplies solid-colour placeholders: the close button as a drawable that fills whatever bounds
 * its view gives it, and the four toolbar icons as bitmaps of one fixed size.
 */
package ads.banner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The close button and the toolbar icons of the splash screens: plain squares of one colour each.
 */
public final class EmbeddedImages
{
	private static final int ICON_SIZE = 80;

	private EmbeddedImages()
	{
	}

	public static Drawable getCloseButton()
	{
		// A ColorDrawable has no size of its own, so the close button takes the size of its view.
		return new ColorDrawable(Color.rgb(0xD0, 0x30, 0x30));
	}

	public static Bitmap getBackIcon()
	{
		return createIcon(Color.rgb(0x30, 0x60, 0xC0));
	}

	public static Bitmap getForwardIcon()
	{
		return createIcon(Color.rgb(0x30, 0xA0, 0x40));
	}

	public static Bitmap getReloadIcon()
	{
		return createIcon(Color.rgb(0xE0, 0x90, 0x20));
	}

	public static Bitmap getBrowserIcon()
	{
		return createIcon(Color.rgb(0x80, 0x40, 0xA0));
	}

	private static Bitmap createIcon(int color)
	{
		// Each call allocates a new ARGB_8888 bitmap of 80*80*4 = 25,600 bytes; callers get their
		// own copy.
		Bitmap icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
		icon.eraseColor(color);
		return icon;
	}
}
