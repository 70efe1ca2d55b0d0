/*
 * Shows a dialog with no title and a transparent background, which the back key can close. It
 * fills in a version line joined from a string resource, the installed package's versionName and
 * an integer resource. For example, versionName 1.2 with an integer of 5 ends in "1.2.5". The
 * close link dismisses the dialog through DismissClickListener, and the email view starts feedback
 * through EmailFeedbackListener. The constructor is private, so showAboutDialog is the only way to
 * open it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennenia.memoryfood.R;

public class AboutDialog extends Dialog {

	private AboutDialog(Context context) {
		super(context);

		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_aboutus);
		setCancelable(true);

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			String version = context.getString(R.string.applib_version_nr) + " "
					+ packageInfo.versionName + "."
					+ context.getResources().getInteger(R.integer.applib_version);
			((TextView) findViewById(R.id.about_version)).setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version view keeps the text from its layout.
			e.printStackTrace();
		}

		((TextView)findViewById(R.id.about_us_close)).setOnClickListener(new DismissClickListener(this));
		findViewById(R.id.about_email_exa).setOnClickListener(
				new EmailFeedbackListener(this, context));
	}

	public static void showAboutDialog(Context context) {
		new AboutDialog(context).show();
	}

}
