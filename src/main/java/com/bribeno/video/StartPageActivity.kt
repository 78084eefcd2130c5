/*
 * Runs the splash screen: it settles user consent for ads, loads an app-open ad, and after a fixed
 * delay either shows that ad or moves on to MainActivity. In onCreate, a consent info update is
 * requested. Its success or failure callback, or an immediate canRequestAds check, calls initMain,
 * and a flag makes that run only once. initMain starts the asynchronous ad load and posts `run`
 * for later. `run` calls loadOpenAD, which either shows the ad and leaves navigation to the ad's
 * callbacks, or returns false so that goHome runs at once. onDestroy removes the pending runnable.
 */
package com.bribeno.video

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bribeno.video.tools.LogUtil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class StartPageActivity : AppCompatActivity() {
    /**
     * Set on the first call to initMain, so the later consent callbacks and the canRequestAds path
     * do not start a second ad load or post a second timer.
     */
    var isMainInitialized = false
    var isGoto = false
    /**
     * Runs once, when the splash delay ends. It checks appOpenAd only at that moment, so an ad
     * that finishes loading later is never shown.
     */
    var run = Runnable {
        if (!loadOpenAD()){
            goHome()
        }
    }
    var handler = Handler()
    /**
     * Filled by the load callback. It stays null while loading is still pending and after a
     * failure, and loadOpenAD reads both cases as having no ad.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Read from the "reStart" intent extra, with 0 as the default. A value of 1 makes goHome
     * finish without starting MainActivity.
     */
    private var reStart = 0
    private lateinit var consentInformation: ConsentInformation
    private var isFullscreen = false

    fun initMain() {
        if (isMainInitialized) return
        isMainInitialized = true
        // A failed load either reaches onAdFailedToLoad or throws here. Both paths only log and
        // leave appOpenAd null, so the timer still ends in goHome.
        try {
            val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(this, MyApplication.instance!!.splashAdID, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    if (this@StartPageActivity.appOpenAd != null)
                        super.onAdLoaded(this@StartPageActivity.appOpenAd!!)
                    this@StartPageActivity.appOpenAd = ad
                    LogUtil.d("开屏广告加载成功")
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    LogUtil.d("开屏广告加载失败"+loadAdError.message)
                }
            })
        } catch (e: Exception) {
            LogUtil.d("开屏广告加载失败"+e.message)
        }
        /*调整开屏时长*/
        handler?.postDelayed(run, 5 * 1000)
        Log.d("加载",  "${MyApplication.instance!!.errorVideoMap[("鬼灭之刃")]} ")
    }

    /**
     * Returns false when no ad has loaded, so the caller must navigate itself. When it returns
     * true, navigation happens later from onAdDismissedFullScreenContent or, when the ad can't be
     * shown, onAdFailedToShowFullScreenContent.
     */
    fun loadOpenAD(): Boolean {
        appOpenAd?:return false
        // The callback has to be attached before show(), so that dismissing the ad and failing to
        // show it both reach goHome.
        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                goHome()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                goHome()
            }

            override fun onAdShowedFullScreenContent() {
            }

        }
        appOpenAd!!.show(this)
        return true
    }

    /**
     * Every exit from the splash screen ends here, whether from the timer or from the ad
     * callbacks.
     */
    fun goHome() {
        isGoto = true
        if (reStart != 1)
            startActivity(Intent(this@StartPageActivity, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before any path can reach goHome, since goHome checks it.
        reStart = intent.getIntExtra("reStart", 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        isFullscreen = true
        var params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Both outcomes end in initMain. On success, a required consent form is loaded and shown
        // first. On failure, the error is only logged, so the ad load is attempted anyway.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError: FormError? ->
                    String.format(
                        "%s: %s",
                        loadAndShowError?.errorCode,
                        loadAndShowError?.message
                    ).let { Log.w("StartPageActivity", it) }
                    initMain()
                }

            },
            { requestConsentError: FormError? ->
                String.format(
                    "%s: %s",
                    requestConsentError?.errorCode,
                    requestConsentError?.message
                ).let({
                    Log.w("加载失败", it)
                    initMain()
                })

            })
        // Consent may already allow ads from an earlier session, so loading starts now instead of
        // waiting for the consent callbacks. The isMainInitialized guard absorbs the later calls.
        if (consentInformation.canRequestAds()) {
            Log.d("StartPageActivity", "可以直接请求广告了")
            initMain()
        }

    }

    override fun onDestroy() {
        // A splash left before the delay ends must not open the home screen later.
        handler.removeCallbacks(run)
        super.onDestroy()
    }

}
