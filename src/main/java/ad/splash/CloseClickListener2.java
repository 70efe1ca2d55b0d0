/*
 * Click handler that dismisses the owning splash screen, which also destroys its WebView.
 */
package ad.splash;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final SplashScreen owner;

	CloseClickListener2(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dismiss();
	}
}
