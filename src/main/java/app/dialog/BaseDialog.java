/*
 * Base for the game dialogs: it loads the kabelu.TTF asset font and records whether the locale
 * string contains "ru" or "es". Subclasses apply the font only when supportsCustomFont says
 * neither matched.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;

public abstract class BaseDialog extends Dialog {

	protected Typeface typeface;
	private boolean isRussian;
	private boolean isSpanish;

	public BaseDialog(Context context) {
		super(context);
		typeface = Typeface.createFromAsset(context.getAssets(), "kabelu.TTF");
		// contains matches anywhere in the locale string, such as "ru_RU".
		isRussian = context.getResources().getConfiguration().locale.toString().contains("ru");
		isSpanish = context.getResources().getConfiguration().locale.toString().contains("es");
	}
	
	protected boolean supportsCustomFont() {
		return !isRussian && !isSpanish;
	}

}
