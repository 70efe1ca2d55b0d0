package ad.splash;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

class TouchPollListener implements View.OnTouchListener {
	final SplashScreen owner;
	final WebView webView;

	TouchPollListener(SplashScreen owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A touch gives the WebView the focus (inside a dialog it would not get it for text input);
		// the WebView still handles the touch itself.
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !webView.hasFocus())
			webView.requestFocus();
		return false;
	}
}
