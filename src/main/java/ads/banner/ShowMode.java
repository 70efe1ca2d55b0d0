/*
 * Defines a single show mode, the default.
 */
package ads.banner;

public enum ShowMode
{
	SHOW_DEFAULT
}
