/*
 * Extends the splash screen with a bottom toolbar: back, forward, reload and open-in-browser
 * buttons, a flexible spacer, and a done button that dismisses. The base constructor builds the
 * dialog first. setupToolbar then hides the close button, attaches the chrome client, and adds the
 * toolbar with a divider one dp high above it. Progress updates and url overrides both call
 * updateNavigationButtons, which fades and disables back or forward when the WebView has no
 * history that way. Links never leave the WebView, because shouldOverrideUrl here returns false.
 */
package ad.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ads.banner.AdConfig;
import ads.banner.EmbeddedImages;

public class ToolbarSplashScreen extends SplashScreen {

	private LinearLayout toolbar;
	/**
	 * Kept as fields so updateNavigationButtons can dim them; the other toolbar buttons are
	 * locals.
	 */
	private ImageButton backButton;
	private ImageButton forwardButton;

	/**
	 * setupToolbar must run after super, which creates the webView, rootLayout and closeButton it
	 * changes.
	 */
	public ToolbarSplashScreen(Context context, AdConfig config, SplashListener listener, boolean logEnabled) {
		super(context, config, listener, logEnabled);
		setupToolbar();
	}

	private void createToolbar() {
		// setupToolbar's ABOVE rule uses the same literal to place the divider directly over this
		// toolbar.
		int id = 101010101;
		this.toolbar = new LinearLayout(this.context);
		this.toolbar.setId(id);
		this.toolbar.setOrientation(LinearLayout.HORIZONTAL);
		this.toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

		// Full width, 40 dp high, pinned to the bottom of the root layout.
		final RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.toPixels(40));
		toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		this.toolbar.setLayoutParams(toolbarParams);

		final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(toPixels(40), toPixels(40));

		final ShapeDrawable buttonBackground = new ShapeDrawable(new RectShape());
		// Fully transparent, so an unpressed button shows only its icon.
		buttonBackground.getPaint().setColor(Color.parseColor("#00000000"));

		final ShapeDrawable buttonPressedBackground = new ShapeDrawable(new RectShape());
		// Alpha 0x33 blue tint shown while a button is pressed.
		buttonPressedBackground.getPaint().setColor(Color.parseColor("#330099FF"));

		final StateListDrawable normalStatePressedStateListDrawable = new StateListDrawable();
		// The pressed entry must come first, because StateListDrawable uses the first matching
		// state and the empty set matches every state.
		normalStatePressedStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, buttonPressedBackground);
		normalStatePressedStateListDrawable.addState(new int[]{}, buttonBackground);

		this.backButton = new ImageButton(this.context);
		this.backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.backButton.setPadding(0, 0, 0, 0);
		this.backButton.setImageBitmap(EmbeddedImages.getBackIcon());
		// Each button gets its own drawable copied from the shared constant state, since one
		// Drawable instance tracks the state of only one view.
		setButtonBackground(this.backButton, normalStatePressedStateListDrawable.getConstantState().newDrawable());
		this.backButton.setOnClickListener(new BackClickListener(this));

		this.forwardButton = new ImageButton(this.context);
		this.forwardButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.forwardButton.setPadding(0, 0, 0, 0);
		this.forwardButton.setImageBitmap(EmbeddedImages.getForwardIcon());
		setButtonBackground(this.forwardButton, normalStatePressedStateListDrawable.getConstantState().newDrawable());
		this.forwardButton.setOnClickListener(new ForwardClickListener(this));

		final ImageButton restartButton = new ImageButton(this.context);
		restartButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		restartButton.setPadding(0, 0, 0, 0);
		restartButton.setImageBitmap(EmbeddedImages.getReloadIcon());
		setButtonBackground(restartButton, normalStatePressedStateListDrawable.getConstantState().newDrawable());
		restartButton.setOnClickListener(new ReloadClickListener(this));

		final ImageButton openInBrowserButton = new ImageButton(this.context);
		openInBrowserButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		openInBrowserButton.setPadding(0, 0, 0, 0);
		openInBrowserButton.setImageBitmap(EmbeddedImages.getBrowserIcon());
		setButtonBackground(openInBrowserButton, normalStatePressedStateListDrawable.getConstantState().newDrawable());
		openInBrowserButton.setOnClickListener(new OpenInBrowserClickListener(this));

		final View spacer = new View(this.context);
		spacer.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

		final LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, toPixels(40));
		// Zero width with weight 1 gives the spacer all leftover width, which pushes the done
		// button to the right edge.
		spacerParams.weight = 1;

		final Button button = new Button(this.context);
		button.setText("Gotowe");
		button.setTextColor(Color.parseColor("#303030"));
		button.setTextSize(20.0f);
		button.setGravity(Gravity.CENTER);
		setButtonBackground(button, normalStatePressedStateListDrawable.getConstantState().newDrawable());

		final LinearLayout.LayoutParams doneButtonParams = new LinearLayout.LayoutParams(toPixels(100), toPixels(40));
		// Reuses the close handler, so the done button dismisses the splash and destroys the
		// WebView.
		button.setOnClickListener(new CloseClickListener2(this));

		this.toolbar.addView(this.backButton, buttonParams);
		this.toolbar.addView(this.forwardButton, buttonParams);
		this.toolbar.addView(restartButton, buttonParams);
		this.toolbar.addView(openInBrowserButton, buttonParams);
		this.toolbar.addView(spacer, spacerParams);
		this.toolbar.addView(button, doneButtonParams);
	}

	private WebChromeClient createChromeClient() {
		return new ToolbarChromeClient(this);
	}

	private void setupToolbar() {
		// The chrome client's progress callbacks keep the back and forward buttons in step with
		// the WebView history. They can fire before createToolbar, which updateNavigationButtons
		// guards against.
		webView.setWebChromeClient(createChromeClient());

		// The done button on the toolbar takes over the close button's job.
		this.closeButton.setVisibility(View.GONE);

		this.createToolbar();

		final View afterView = new View(this.context);
		afterView.setBackgroundColor(Color.parseColor("#DDDDDD"));

		final RelativeLayout.LayoutParams afterParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.toPixels(1));
		// The divider's height is one dp; the rule places it right above the toolbar through the
		// shared id.
		afterParams.addRule(RelativeLayout.ABOVE, 101010101);

		// 41 dp of bottom padding covers the 40 dp toolbar plus the 1 dp divider, so the page's
		// bottom is not hidden behind them.
		this.webView.setPadding(0, 0, 0, this.toPixels(41));

		this.rootLayout.addView(afterView, afterParams);
		// Added last so it draws over the WebView. Its bottom-aligned params were set in
		// createToolbar.
		this.rootLayout.addView(this.toolbar);
	}

	/**
	 * Does nothing until the toolbar buttons exist or after the WebView is destroyed. For each
	 * direction without history, the button fades from 1.0 to 0.3 alpha and is disabled; otherwise
	 * it fades back to 1.0 and is enabled. fillAfter keeps the final alpha once the animation
	 * ends.
	 */
	final void updateNavigationButtons() {
		if (this.webView != null && this.backButton != null && this.forwardButton != null) {
			if (!this.webView.canGoBack()) {

				final AlphaAnimation alphaAnimation0 = new AlphaAnimation(1.0f, 0.3f);
				alphaAnimation0.setFillAfter(true);
				this.backButton.startAnimation(alphaAnimation0);
				this.backButton.setEnabled(false);

			} else {

				final AlphaAnimation alphaAnimation0 = new AlphaAnimation(0.3f, 1.0f);
				alphaAnimation0.setFillAfter(true);
				this.backButton.startAnimation(alphaAnimation0);
				this.backButton.setEnabled(true);

			}

			if (!this.webView.canGoForward()) {

				final AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.3f);
				alphaAnimation1.setFillAfter(true);
				this.forwardButton.startAnimation(alphaAnimation1);
				this.forwardButton.setEnabled(false);

			} else {

				final AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.3f, 1.0f);
				alphaAnimation1.setFillAfter(true);
				this.forwardButton.startAnimation(alphaAnimation1);
				this.forwardButton.setEnabled(true);

			}
		}
	}

	/**
	 * Replaces the base host check: every url stays in the WebView, and the call only refreshes
	 * the back and forward buttons.
	 */
	@Override
	protected boolean shouldOverrideUrl(WebView webView, String sUrl) {
		this.updateNavigationButtons();
		return false;
	}
}
