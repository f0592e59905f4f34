/*
 * Sets up the about screen: after the base setup it shows the about layout and background image
 * and passes "About" to logSelectContent. It then looks up five floating action buttons and tints
 * four of them. Each of the five gets its own click listener, and each listener is built with this
 * activity.
 */
package co.altato.ultimatepipesize.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;

import co.altato.ultimatepipesize.R;

public class AboutActivity extends BaseActivity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, or they find no buttons and
		// the tint calls fail on null.
		setContentView(R.layout.activity_about);
        loadBackgroundImage(this, R.drawable.background);
        logSelectContent(this, "About");
        FloatingActionButton fabPrivacy = (FloatingActionButton) findViewById(R.id.fab_privacy);
        FloatingActionButton fabEmail = (FloatingActionButton) findViewById(R.id.fab_email);
        FloatingActionButton fabGuide = (FloatingActionButton) findViewById(R.id.fab_guide);
        FloatingActionButton fabRate = (FloatingActionButton) findViewById(R.id.fab_rate);
        FloatingActionButton fabFacebook = (FloatingActionButton) findViewById(R.id.fab_facebook);
        
        // Each tint wraps a single color with ColorStateList.valueOf, so the button shows that one
        // color in every state (pressed, focused, disabled).
        int color = getResources().getColor(R.color.md_light_green_600);
        ColorStateList stateList =ColorStateList.valueOf(color);
        fabPrivacy.setBackgroundTintList(stateList);
        
        color = getResources().getColor(R.color.md_orange_700);
        stateList =ColorStateList.valueOf(color);
        fabEmail.setBackgroundTintList(stateList);
        
        color = getResources().getColor(R.color.md_blue_700);
        stateList =ColorStateList.valueOf(color);
        fabGuide.setBackgroundTintList(stateList);
        
        
        color = getResources().getColor(R.color.facebook);
        stateList =ColorStateList.valueOf(color);
        fabFacebook.setBackgroundTintList(stateList);

        fabPrivacy.setOnClickListener(new PrivacyClickListener(this));       
        fabEmail.setOnClickListener(new ContactUsClickListener(this));
        fabGuide.setOnClickListener(new FaqClickListener(this));
        // fabRate is never tinted here, so it keeps whatever tint the layout or theme gives it.
        fabRate.setOnClickListener(new RateAppClickListener(this));
        fabFacebook.setOnClickListener(new FacebookClickListener(this));
	}
}
