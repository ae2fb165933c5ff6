/*
 * Hosts the libGDX game in an Android activity and lays AdMob ads over it. onCreate builds a
 * RelativeLayout holding the game view, then AddAdMob creates a bottom-centred banner and an
 * interstitial that share one AdRequest. The game asks for ads through showAds and showInter,
 * which post messages to a Handler so the ad views are changed on the thread that created them.
 * The activity's pause, resume and destroy steps are passed on to the banner.
 */
package com.pelviza.bubbleburst;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

	public class AndroidLauncher extends AndroidApplication implements
		View.OnClickListener, IActivityRequestHandler
	{
		protected View gameView;
	
		int W;
		int H;
    
		/**
		 * Variables for adding AdMob
		 */
    
		RelativeLayout layout;
		AdRequest request;
		AdView adMob;
		RelativeLayout.LayoutParams adParams;
		private InterstitialAd inter;
    
    
		/**
		 * Opens any URI string with an ACTION_VIEW intent, so the system picks the app that
		 * handles it.
		 */
		public void openURL(String _path)
		{
			Uri marketUri = Uri.parse(_path);

			Intent loadAndroid = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(loadAndroid);
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			layout = new RelativeLayout(this);
			// requestWindowFeature has to run before setContentView, which comes at the end of
			// this method.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
			// The game is built with this activity so it can call back into the ad and logging
			// methods.
			View gameView = initializeForView(new BubbleBurst(this));

			layout.addView(gameView);

			// The banner is not attached to the layout here; it is added only when its first ad
			// has loaded.
			AddAdMob();

			setContentView(layout);
		}
		
		public void AddAdMob()
		{
			int w = RelativeLayout.LayoutParams.WRAP_CONTENT;
			int h = RelativeLayout.LayoutParams.WRAP_CONTENT;
			adParams = new RelativeLayout.LayoutParams(w, h);
			// These two rules pin the banner to the bottom centre, on top of the game view that
			// was added first.
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			request = new AdRequest.Builder().build();
			adMob = new AdView(this);
			adMob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adMob.setAdSize(AdSize.BANNER);
			adMob.loadAd(request);
			adMob.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					// the banner reloads periodically; attach it only once
					if (adMob.getParent() == null)
						layout.addView(adMob, adParams);
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
				}
			});

			// The interstitial reuses the banner's request and is only loaded here; it is shown
			// later through SHOW_INTER.
			inter = new InterstitialAd(this);
			inter.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			inter.loadAd(request);

			inter.setAdListener(new AdListener()
			{
				public void onAdLoaded()
				{
				}
			});

		}
			
		public void AddLeadBolt()
		{
		}

		public void log(String input)
		{
			// Logs with an empty tag through libGDX's logger; the int and float overloads turn the
			// value into text first.
			Gdx.app.log("", input);
		}

		public void log(int input)
		{
			Gdx.app.log("", Integer.toString(input));
		}

		public void log(float input)
		{
			Gdx.app.log("", Float.toString(input));
		}
		
		@Override
		public void onPause() 
		{
			// The banner pauses before the activity does and resumes after it, so it runs only
			// while the activity is in the foreground.
			adMob.pause();
			super.onPause();
		}

		@Override
		public void onResume() 
		{
			super.onResume();
			adMob.resume();
			
		}

		@Override
		public void onDestroy() 
		{
			adMob.destroy();
			super.onDestroy();
		
		}
		
		public void onBackPressed() 
		{
			finish();
		}
		
		/**
		 * These are the message codes the handler below switches on; showAds and showInter send
		 * them.
		 */
		private final int HIDE_ADS = 0;
		private final int SHOW_ADS = 1;
		private final int SHOW_INTER = 2;
				
		/**
		 * The Handler is bound to the thread that builds the activity, normally the UI thread, so
		 * messages sent from the game thread run there.
		 */
		protected Handler handler = new Handler()
		{
		@Override
		public void handleMessage(Message msg) {
		switch (msg.what) {
		 
		case HIDE_ADS:
		     adMob.setVisibility(View.GONE);
		    break;
		case SHOW_ADS:
		     adMob.setVisibility(View.VISIBLE);
		    break;
		case SHOW_INTER:
		     // If no interstitial is ready, nothing is shown, but a new load is requested either
		     // way so a later call can succeed.
		     if(inter.isLoaded())
		       inter.show();
		       
		       inter.loadAd(request);
		    break;
		    }
		   }
		  };
			
		@Override
		public void showAds(boolean show)
		{
			// It posts a message instead of setting visibility directly because libGDX may call
			// this from its render thread.
			handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
		}
		
		@Override
		public void showInter()
		{
			handler.sendEmptyMessage(SHOW_INTER);
			
		}

		@Override
		public void onClick(View view)
		{
			
			
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
		}

	}
