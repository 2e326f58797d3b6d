/*
 * Startup screen that shows a saved logo if one is stored, waits three seconds, then opens the
 * next screen based on preference flags and closes itself. The order of checks is: no submitted
 * mobile goes to member-id entry, then no B2B login goes to login, and otherwise the stored user
 * type picks the retailer or distributor dashboard. The delayed Runnable is kept in a field so
 * onStop can cancel it and onRestart can post it again.
 */
package com.v2s.b2bpaymentultra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

public class SplashActivity extends Activity {

	private ImageView ivlogo;
	private final Handler handler = new Handler();
	private Runnable next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ivlogo = (ImageView) findViewById(R.id.ivLogo);

		final AppPreferences prefs = AppPreferences.getInstance(this);
		if (prefs.getBoolean("IS_LOGO_SAVED")) {
			// The path is read only when the logo flag is set; an empty path leaves the layout's
			// default image in place.
			if(!prefs.getString("IMAGE_PATH").equals("")) {
				Bitmap bitmap = AppUtils.loadProfileBitmap(prefs.getString("IMAGE_PATH"));
				ivlogo.setImageBitmap(bitmap);
			}
		}

		next = new Runnable() {
			public void run() {
				Intent i;
				if (!prefs.getBoolean("isMobileSubmitted")) {
					i = new Intent(SplashActivity.this, AskMemberIdActivity.class);
					startActivity(i);
				} else {

					if (!prefs.getBoolean("B2BLogIn")) {
						i = new Intent(SplashActivity.this, LoginActivity.class);
						startActivity(i);
					} else {
						String usertype = prefs.getString("Key_UserType");
						// The match ignores case, so "retailer" also opens the retailer dashboard;
						// any other value, including empty, goes to the distributor dashboard.
						if (usertype.equalsIgnoreCase("Retailer")) {
							i = new Intent(SplashActivity.this, RetailerDashboard.class);
							startActivity(i);
						} else {
							i = new Intent(SplashActivity.this, DistributorDashboardActivity.class);
							startActivity(i);
						}
					}
				}

				// finish takes the splash off the back stack, so Back from the next screen does
				// not return here.
				finish();

			}
		};
		handler.postDelayed(next, 3000L);
	}

	// Leaving the splash holds the next screen back; coming back to it waits the delay again.
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(next);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		handler.postDelayed(next, 3000L);
	}
}
