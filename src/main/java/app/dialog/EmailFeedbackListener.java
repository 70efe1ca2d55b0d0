/*
 * On click, opens an app chooser for a send intent addressed to the mail_addr resource, with the
 * app name as the subject. The body begins with two blank lines and a dashed divider. Below them
 * are lines for the app name and version, the OS release and the device model.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.rennenia.memoryfood.R;

class EmailFeedbackListener implements View.OnClickListener {

	final AboutDialog dialog;
	final Context context;

	EmailFeedbackListener(AboutDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String version = "App: " + context.getString(R.string.app_name);
		String osVersion = "Version: " + Build.VERSION.RELEASE;
		String modelNumber = "Model: " + Build.MODEL;

		try {
			String versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			// Gives for example "App: <name> v.1.2"; if the package lookup throws, the line keeps
			// only the app name.
			version += " v." + versionName;
		} catch (Exception e) {
			// well, just skip it
		}

		final Intent email = new Intent(Intent.ACTION_SEND);
		// The chooser lists only apps that accept the text/html type.
		email.setType("text/html");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { context
				.getResources().getString(R.string.mail_addr) });
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		email.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"
				+ "--------------------------------------------------" + "\n" + version + "\n"
				+ osVersion + "\n" + modelNumber);
		// The chooser has an empty title and is started from the Context passed to the
		// constructor.
		context.startActivity(Intent.createChooser(email, ""));
	}

}
