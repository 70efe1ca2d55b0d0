package ads.banner;

/**
 * The options of one ad request: the ad unit, the wanted size and four switches, of which only
 * the third (debug logging) is kept.
 */
public class AdConfig2
{
	final String			adUnitId;
	final AdEventListener	size;
	final boolean			debugEnabled;

	public AdConfig2(String adUnitId, AdEventListener size, boolean banner, boolean drawer, boolean debugEnabled, boolean splash)
	{
		this.adUnitId = adUnitId;
		this.size = size;
		this.debugEnabled = debugEnabled;
	}

	public boolean isDebugEnabled()
	{
		return debugEnabled;
	}
}
