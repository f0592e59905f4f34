/*
 * Base activity that the app's screens extend, holding helpers they share. onCreate sets up the
 * analytics handle that both logging helpers need. The JVM default locale is forced to English in
 * onCreate, onStart and onResume. The base context is wrapped so the font library can style every
 * view. The remaining helpers open external pages, the store listing or an email chooser, load a
 * background image, and check connectivity. The two static fields are shared by every subclass
 * instance and last for the life of the process.
 */
package co.altato.ultimatepipesize.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import co.altato.ultimatepipesize.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity
{
	/**
	 * Shared by all screens because it is static; it starts at 1 and nothing in this class changes
	 * it.
	 */
	protected static int					calculationCount	= 1;
	protected static boolean				popUpAdsRemoved	= false;
	/**
	 * Stays null until onCreate runs, so the logging helpers must not be called before then.
	 */
	private FirebaseAnalytics				analytics;

	/**
	 * Uses the same label for the screen and the item, e.g. id "Velocity" logs screen and
	 * item_name "FIRE Velocity".
	 */
	protected void logSelectContent(Activity activity, String id)
	{
		analytics.setCurrentScreen(activity, "FIRE " + id, "default");

		Bundle bundle = new Bundle();
		bundle.putString("item_name", "FIRE " + id);
		analytics.logEvent("select_content", bundle);
	}

	/**
	 * Unlike logSelectContent, the screen label comes from id but item_name comes from item, e.g.
	 * ("Velocity", "Calc") gives screen "FIRE Velocity" and item "FIRE Calc".
	 */
	protected void logSelectContentItem(Activity activity, String id, String item)
	{
		analytics.setCurrentScreen(activity, "FIRE " + id, "default");

		Bundle bundle = new Bundle();
		bundle.putString("item_name", "FIRE " + item);
		analytics.logEvent("select_content", bundle);
	}

	protected void openFacebookPage(Context context)
	{
		// just open FB
		try
		{
			// Throws NameNotFoundException when the app is not installed, which sends control to
			// the web-page fallback in the catch block.
			PackageInfo lFacebookInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			// The installed version code picks the URI form: at or above the threshold it uses the
			// facewebmodal link, below it the page link.
			if (lFacebookInfo.versionCode >= 3002850)
			{
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href="
						+ "https://www.facebook.com/ExamplePage"));
				startActivity(intent2);
			}
			else
			{
				Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "ExamplePage"));
				startActivity(facebookIntent);
			}

		}
		catch (Exception e)
		{
			// not installed
			Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
			startActivity(intent3);
		}

	}

	/**
	 * The context must be an AppCompatActivity whose layout contains imageView_background, or the
	 * cast or lookup fails.
	 */
	protected void loadBackgroundImage(Context activity, int resId)
	{
		final ImageView imageView = (ImageView) ((AppCompatActivity) activity)
				.findViewById(R.id.imageView_background);
		RequestCreator requestCreator = Picasso.get().load(resId);

		// fit() waits until the view is measured and resizes the image to its bounds; centerCrop
		// then fills those bounds and trims the overflow.
		requestCreator.fit();
		requestCreator.centerCrop();
		requestCreator.into(imageView);

	}

	@Override
	protected void attachBaseContext(Context newBase)
	{
		// Must wrap here, before any view is inflated, so the font library can apply its fonts to
		// inflated text.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	protected boolean isNetworkConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, so this yields false instead
		// of throwing.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	protected void openPlayStore()
	{
		Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		// NO_HISTORY keeps the store screen off the back stack once the user leaves it.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try
		{
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			// Used when no app handles the market scheme; the same package name goes into the web
			// listing.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		analytics = FirebaseAnalytics.getInstance(this);

		// Pins number and text formatting to English rules, e.g. String.format("%.1f", 1.5) gives
		// "1.5", not "1,5".
		Locale.setDefault(Locale.ENGLISH);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reapplied each time the screen returns to the foreground, since the default locale is
		// process-wide and can be changed elsewhere.
		Locale.setDefault(Locale.ENGLISH);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Locale.setDefault(Locale.ENGLISH);
	}

	protected void sendContactEmail()
	{
		// SENDTO with a mailto URI limits the handlers to email apps.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "contact@mail.example", null));

		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "HVAC Pipe Calculator - Comments/Questions");
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				"Please send your comments or questions.\nWe will get back to you within 4 business days.\nThank you for contacting us.\n");

		startActivity(Intent.createChooser(emailIntent, "Contact Us"));
	}

}
