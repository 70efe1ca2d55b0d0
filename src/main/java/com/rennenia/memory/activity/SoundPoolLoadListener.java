package com.rennenia.memory.activity;

import android.media.SoundPool;

class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
	final GameActivity gameActivity;

	SoundPoolLoadListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}
	@Override
	public void onLoadComplete(SoundPool arg0, int arg1, int arg2) {
		this.gameActivity.soundsLoaded = true;
	}
}
