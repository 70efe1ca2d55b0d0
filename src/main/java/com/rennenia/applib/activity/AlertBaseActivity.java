/*
 * Abstract layer between BaseActivity and OptionsBaseActivity that adds no members.
 */
package com.rennenia.applib.activity;

public abstract class AlertBaseActivity extends BaseActivity {

}
