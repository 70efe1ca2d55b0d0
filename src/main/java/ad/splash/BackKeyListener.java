package ad.splash;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final SplashScreen owner;

	BackKeyListener(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The dialog is not cancelable: the back key closes the splash the way its close button does.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP)
			owner.dismiss();
		return true;
	}
}
