package ad.splash;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final ToolbarSplashScreen owner;

	CloseClickListener2(ToolbarSplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View paramView) {
		owner.dismiss();
	}
}
