package ads.banner;

/**
 * The size, in pixels, of the space an ad is requested for.
 */
public class AdEventListener
{
	final int	width, height;

	public AdEventListener(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
