/*
 * Marks the game activity's sounds as loaded as soon as any sample finishes, whatever its id or
 * status.
 */
package com.rennenia.memory.activity;

import android.media.SoundPool;

class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
	final GameActivity gameActivity;

	SoundPoolLoadListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		this.gameActivity.soundsLoaded = true;
	}
}
