/*
 * AsyncTask whose background step throws AbstractMethodError, so executing it fails.
 */
package app.iap.service;

import android.os.AsyncTask;

class PlaceholderAsyncTask extends AsyncTask {

	protected Object doInBackground(Object[] params) {
		throw new AbstractMethodError();
	}

}
