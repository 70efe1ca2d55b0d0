package ad.splash;

class DismissTask implements Runnable {
	final SplashScreen owner;

	DismissTask(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The splash timeout is over.
		owner.dismiss();
	}
}
