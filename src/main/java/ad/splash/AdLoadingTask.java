package ad.splash;

class AdLoadingTask implements Runnable {
	final SplashScreen owner;

	AdLoadingTask(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The ad is known already (the AdConfig constructor): its page is loaded, the splash may
		// show, and the listener hears that it is ready.
		if (owner.destroyed || owner.webView == null)
			return;
		owner.webView.loadUrl(owner.config.getUrl());
		owner.showRequested = true;
		owner.listener.onSplashLoaded(owner);
	}
}
