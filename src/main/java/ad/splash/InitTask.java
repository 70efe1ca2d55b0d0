package ad.splash;

class InitTask implements Runnable {
	final SplashScreen owner;

	InitTask(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Offline retry of requestAd; a dismissed splash stops retrying.
		if (!owner.destroyed)
			owner.requestAd();
	}
}
