/*
 * Declares an empty class with no fields or methods.
 */
package com.rennenia.applib.recom;

class RecomPlaceholder {
}
