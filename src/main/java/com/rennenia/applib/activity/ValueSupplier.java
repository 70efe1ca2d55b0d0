/*
 * Single-method interface through which a caller obtains an int value.
 */
package com.rennenia.applib.activity;

public interface ValueSupplier {

	public int getValue();

}
