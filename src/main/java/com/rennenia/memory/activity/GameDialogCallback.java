/*
 * Confirm handler for the quit dialog: confirming restarts the game through the owner's activity,
 * and cancelling does nothing.
 */
package com.rennenia.memory.activity;

import app.dialog.ConfirmListener;

class GameDialogCallback implements ConfirmListener{
        final GameFlowListener owner;
        GameDialogCallback(GameFlowListener owner) {
            this.owner = owner;
        }
        @Override
        public void onConfirm() {
            owner.activity.restartGame();
        }

        @Override
        public void onCancel() {

        }
    }
