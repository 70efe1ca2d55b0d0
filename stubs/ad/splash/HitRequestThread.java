// Stand-in for the Vendimob ad server's hit (impression) request, started each time a splash or
// interstitial is shown: it reports nothing and ends at once.
package ad.splash;

final class HitRequestThread extends Thread {

	HitRequestThread(SplashScreen owner) {
	}

	@Override
	public void run() {
	}
}
