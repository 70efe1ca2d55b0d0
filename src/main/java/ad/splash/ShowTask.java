package ad.splash;

class ShowTask implements Runnable {
	final SplashScreen owner;

	ShowTask(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Offline retry of scheduleLoad; a dismissed splash stops retrying.
		if (!owner.destroyed)
			owner.scheduleLoad();
	}
}
