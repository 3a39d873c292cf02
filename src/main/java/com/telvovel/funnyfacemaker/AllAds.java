/*
 * Holds one shared instance that starts and shows interstitial ads from several ad SDKs for the
 * app's activities. Most show methods first call isShowAd, which parses startAfter and allows ads
 * only once the current time is past that day. Each SDK needs its initialise method before its
 * show method: initialiseStartApp creates startAppAd, initialiseAdmob creates admob, and
 * initialiseMediation both builds and requests the Union interstitial, showing it from onAdLoaded.
 * Many methods have empty bodies and do nothing when called.
 */
package com.telvovel.funnyfacemaker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdListener;
import com.ucweb.union.ads.UnionAd;
import com.ucweb.union.ads.UnionAdsSdk;
import com.vmax.android.ads.api.VmaxAdView;
import com.vmax.android.ads.api.VmaxSdk;
import com.vmax.android.ads.util.CountryAttributes;
import com.vmax.android.ads.util.CountryNames;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class AllAds{
    
/**
 * Static, so it is shared across instances; it is assigned only by initialiseStartApp, and only
 * when isShowAd is true.
 */
private static	StartAppAd startAppAd;
/**
 * Created eagerly and returned by getInstance.
 */
private static AllAds all = new AllAds();
private static boolean showAds = true;
private InterstitialAd admob;
private AutoUpdateApk aua;

private UnionAd unionAd;
private  com.ucweb.union.ads.InterstitialAd interAd;
private Vector blockCountries;
private VmaxAdView vmaxAdView;

private final String ADMOB_POPUP = "ca-app-pub-0000000000000000/0000000000";
com.ucweb.union.ads.AdRequest unionAdRequest;
AdRequest adRequest;
String uccash = "YOUR_UC_PUB_ID";
String uctraffic = "YOUR_UC_TRAFFIC_PUB_ID";
String startAfter = "31/03/2016";
Date strDate;



	public static AllAds getInstance()
	{
	return all;	
	}
	
	public AllAds()
	{
	
	}
	
	/**
	 * Re-parses startAfter as dd/MM/yyyy on every call and stores it in strDate. The parsed value
	 * is midnight of that day, so the result is false up to and including that instant and true
	 * for any later instant.
	 */
	private boolean isShowAd ()
	{
	SimpleDateFormat sdf = new  SimpleDateFormat("dd/MM/yyyy");
	try 
	{
	strDate = sdf.parse(startAfter);
	} catch (ParseException e) 
	{
	e.printStackTrace();
	}
	
	if (new Date().after(strDate)) 
	{
	return true;
	}
	return false;
	}
	
	
	public void checkUpdate(Activity context)
	{
	
	}
	
	/**
	 * Each call replaces aua. The interval is one day, 86,400,000 ms, and updates are allowed over
	 * mobile data.
	 */
	public void checkUpdate(Context context, Activity act)
	{
	aua = new AutoUpdateApk(context, act);
	aua.setUpdateInterval(DateUtils.DAY_IN_MILLIS);
	aua.enableMobileUpdates();	
	}
	
	/**
	 * Only evaluates isShowAd and discards the result, so its one effect is refreshing strDate.
	 */
	public void initialiseEomobi(Activity activity)
	{
	isShowAd();
	}
	

	public void startMediation(Context activity)
	{
	UnionAdsSdk.start(activity);	
	}
	
	/**
	 * Not gated by isShowAd. The request is sent at once and onAdLoaded shows the ad, so calling
	 * this alone is enough to display it. Each call replaces interAd.
	 */
	public void initialiseMediation(Activity act)
	{
	interAd = new com.ucweb.union.ads.InterstitialAd(act);
	interAd.setAdListener(new AdListener() 
	{
	
	@Override
	public void onAdOpened(UnionAd ad) 
	{
	
	}
	
	@Override
	public void onAdLoaded(UnionAd ad)
	{
	interAd.show();
	}
	
	@Override
	public void onAdError(UnionAd ad, AdError error) 
	{
	}
	
	@Override
	public void onAdClosed(UnionAd ad) 
	{
	
	}
	
	@Override
	public void onAdClicked(UnionAd ad) 
	{
	
	}
	});
	unionAdRequest = com.ucweb.union.ads.AdRequest.newBuilder().pub(uccash).build();
	interAd.loadAd(unionAdRequest);
	}
	
	
	public void initialiseStartApp(Activity context)
	{
	
	
	if (isShowAd())
	{
	StartAppSDK.init(context, "YOUR_STARTAPP_APP_ID", true);
	startAppAd = new StartAppAd(context);
	}
	
	}
	
	/**
	 * Flag 1 forwards resume, 2 forwards pause and 3 forwards back press to startAppAd; any other
	 * value is ignored. FunnyImage.onBackPressed passes 3.
	 */
	public void showStartApp(int flag)
	{
	if (isShowAd()) 
	{
	switch (flag) 
	{
	case 1:
	startAppAd.onResume();
	break;
	case 2:
	startAppAd.onPause();
	break;
	case 3:
	startAppAd.onBackPressed();
	break;
	default:
	break;
	}
	
	}
	}
	
	public void showStartApp()
	{
	if (isShowAd())
	{
	// Shows the current ad, then loads the next one so a later call has one ready.
	startAppAd.showAd();
	startAppAd.loadAd();
	}	}
	
	
	public void  showStartAppSplash(Activity act, Bundle savedInsta)
	{
	StartAppAd.showSplash(act, savedInsta);
	}
	
	public void showAvocarrot(Activity context)
	{
	
	}
	
	
	
	
	
	/**
	 * Only sets the unit id; no request is made until showAdmob.
	 */
	public void initialiseAdmob(Activity act)
	{
	admob = new InterstitialAd(act);
	admob.setAdUnitId(ADMOB_POPUP);
	
	}
	
	public void showAdmob()
	{
	if (isShowAd()) 
	{
	adRequest = new AdRequest.Builder().build();
	Log.e("showing admob", "show it now");
	admob.loadAd(adRequest);
	// The listener is attached after loadAd. onAdLoaded shows the ad, then goes through
	// displayInterstitial, which shows only while isLoaded is true.
	admob.setAdListener(new com.google.android.gms.ads.AdListener() 
	{
	
	@Override
	public void onAdLoaded() 
	{
	admob.show();
	displayInterstitial();
	}
	});
	}
	}
	
	public void displayInterstitial()
	{
	if (admob.isLoaded())
	{
	admob.show();			
	}	 
	
	}
	
	
	public void initialiseMobileCore(Activity act)
	{
	
	}
	
	public void showMobileCoreOfferWall(Activity activity)
	{
	
	}
	
	public void showMobileCoreOnFinish(Activity act) 
	{
	
	}
	
	public boolean isMobilecoreReady() 
	{
	return false;
	}
	
	public void initialiseAppodeal(Activity act)
	{
	
	}
	
	public void showAppodeal(Activity act)
	{
	
	}
	
	
	public void initialiseDiscovery(Activity act)
	{
	
	}
	
	public void startDiscovery(Activity act)
	{
	
	}
	public void showDiscovery()
	{       
	
	}
	
	public void stopDiscovery(Activity act)
	{
	
	}
	
	
	
	public void initialiseVserv(Activity act)
	{
	if (isShowAd())
	     VmaxSdk.init(act);
	
	}
	
	public void showVserv(Activity act)
	{
	if (isShowAd()) 
	{
	
	// Rebuilt on each call, so the list always holds exactly these three countries.
	blockCountries = new Vector();
	blockCountries.add(CountryNames.CHINA);
	blockCountries.add(CountryNames.HONGKONG);
	
	blockCountries.add(CountryNames.TAIWAN);
	
	
	// set country block list
	VmaxAdView  ad = new VmaxAdView(act, "YOUR_VMAX_ADSPOT_ID", VmaxAdView.UX_INTERSTITIAL);
	
	// Passes the list with EXCLUDE. The view is local to this call and is not kept in vmaxAdView.
	ad.setBlockCountries(blockCountries, CountryAttributes.EXCLUDE, false);
	ad.loadAd();
        }
	
	}
	
	
	public void onResumeVserv() 
	{
	if (isShowAd()) 
	{
	
	}
	}
	
	public void onPauseVserv()
	{
	if (isShowAd()) 
	{
	
	}
	}
	
	
	public void onExitVserv()
	{
	if (isShowAd()) 
	{
	
	}
	}

	public void setupAirpush(Activity act)
	{
	
	
	}
	
	public void initialiseAirpush(Activity act)
	{
	
	}
	
	public void showAirpushSmartwall(Activity act)
	{
	
	}
	
	
	public void initialiseCoralAds(Activity act)
	{
	
	}
	
	
	public void showCoralAdsInterstitial(Activity act)
	{
	
	}
	}
