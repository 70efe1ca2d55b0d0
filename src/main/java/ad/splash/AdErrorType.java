/*
 * Lists the two failure causes an ad load reports.
 */
package ad.splash;

public enum AdErrorType {
	NO_INTERNET_CONNECTION,
	NO_AD
}
