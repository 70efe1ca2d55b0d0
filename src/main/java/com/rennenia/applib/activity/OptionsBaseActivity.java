/*
 * Abstract layer over AlertBaseActivity, with no members, that ButtonBarActivity extends.
 */
package com.rennenia.applib.activity;

public abstract class OptionsBaseActivity extends AlertBaseActivity {

}
