package ads.banner;

/**
 * One ad's settings as the ad server sends them; the loader fills the fields. Delays are in
 * seconds, the error timeout in minutes, and -1 turns a limit off.
 */
public class AdConfig
{
	public static final int ADMOB = 1;

	public static final int DISPLAY_DETACHED = 1;
	public static final int DISPLAY_CLICK_TO_CLOSE = 2;

	String	url;
	String	htmlData;
	int		contentType;
	int		displayType;
	int		adType;
	int		hideDelay;
	int		showDelay;
	int		preloadDelay;
	int		errorTimeout = -1;
	int		maxShowCount = -1;
	int		timeout = -1;
	boolean	testMode;
	boolean	loggingEnabled;

	public String getUrl()
	{
		return url;
	}

	public String getHtmlData()
	{
		return htmlData;
	}

	public int getContentType()
	{
		return contentType;
	}

	public int getDisplayType()
	{
		return displayType;
	}

	public int getAdType()
	{
		return adType;
	}

	public int getHideDelay()
	{
		return hideDelay;
	}

	public int getShowDelay()
	{
		return showDelay;
	}

	public int getPreloadDelay()
	{
		return preloadDelay;
	}

	public int getErrorTimeout()
	{
		return errorTimeout;
	}

	public int getMaxShowCount()
	{
		return maxShowCount;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public boolean isTestMode()
	{
		return testMode;
	}

	public boolean isLoggingEnabled()
	{
		return loggingEnabled;
	}
}
