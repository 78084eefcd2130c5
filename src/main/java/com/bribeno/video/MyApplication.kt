/*
 * Sets up process-wide services when the app starts: the mobile ads SDK, ExoPlayer as the GSY
 * player engine and cache, a lifecycle callback that relaunches StartPageActivity when the app
 * comes back to the foreground, and a global RxJava error handler. The lifecycle callback depends
 * on the startedActivities and isStarted fields declared further down, which only the callbacks
 * change.
 */
package com.bribeno.video

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class MyApplication : Application() {
    val interstitialAdID:String="YOUR_INTERSTITIAL_AD_UNIT_ID"
    val rewardedAdID:String="YOUR_REWARDED_AD_UNIT_ID"
    val splashAdID:String="YOUR_SPLASH_AD_UNIT_ID"
    val adUnitId:String="video"
    companion object{
        /**
         * It is null until onCreate runs, then points at the process's Application object.
         */
        var instance:MyApplication?=null
    }



    override fun onCreate() {
        super.onCreate()
        instance=this
        // The completion listener is empty, so startup does not wait for ads initialization.
        MobileAds.initialize(this) { }
        // Both factories take a class, not an instance, and are set here before any activity of
        // the process is created.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java);//ExoPlayer模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java);//exo缓存模式


        //Activity生命周期监听
        registerActivityLifecycleCallbacks(
            object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                    // startedActivities counts started activities minus stopped ones; it reaches 1
                    // when the app comes back to the foreground.
                    startedActivities++
                    if (startedActivities == 1 && isStarted) {
                        // Skipping StartPageActivity stops a return that lands on that activity
                        // itself from launching a second copy.
                        if (activity !is StartPageActivity) {
                            // Shows the splash again, which only closes itself after the ad.
                            val intent =
                                Intent(activity, StartPageActivity::class.java)
                                    .putExtra(
                                        "reStart",
                                        1
                                    )
                            activity.startActivity(intent)
                        }
                    } else {
                        isStarted = true
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                    startedActivities--
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    num2--
                }
            })

        //监听错误
        errorListener()
    }

    private fun errorListener(){
        // RxJava calls this handler for errors it cannot deliver to a subscriber, and returning
        // without rethrowing drops them.
        RxJavaPlugins.setErrorHandler { e: Throwable? ->
            if (e is UndeliverableException) { // UndeliverableException只是包装，需有cause
                // Only the wrapper type is checked, so every wrapped cause, including a
                // NullPointerException, is dropped here rather than forwarded below.
                val cause = e.cause!!
                return@setErrorHandler
            }
            // IO and interruption errors are ignored, and so are all types that none of these
            // checks match.
            if (e is IOException) {
                return@setErrorHandler
            }
            if (e is InterruptedException) {
                return@setErrorHandler
            }
            // Passing these to the thread's uncaught handler treats them like a crash outside
            // RxJava; on Android the default handler ends the process.
            if (e is NullPointerException || e is IllegalArgumentException) { // 交给线程的默认异常处理器
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), e!!)
                return@setErrorHandler
            }
            if (e is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    val testMode:Boolean=true
    val unityGameID="YOUR_UNITY_GAME_ID"



    //当前为第一次启动app
    var isStarted:Boolean=false
    /**
     * onActivityStarted raises this and onActivityStopped lowers it, so 0 means that no activity
     * of the app is currently started.
     */
    var startedActivities = 0
    var num2 = 0

    /**
     * Every entry maps to 1, so only whether a title is a key carries information, and get returns
     * null for a title that is not listed.
     */
    var errorVideoMap= hashMapOf<String,Int>(
        "火影忍者：博人传之次世代继承者" to 1,
        "黑色五叶草" to 1,
        "鬼灭之刃" to 1,
        "快乐大本营" to 1,
        "Running Man" to 1,
        "万界仙踪" to 1,
        "中餐厅" to 1,
        "第三季" to 1,
        "西行纪" to 1,
        "新石纪" to 1,
        "灵笼" to 1,
        "天天向上" to 1,
        "小欢喜" to 1,
        "妖精的尾巴" to 1,
        "最终季" to 1,
        "进击的巨人 第三季" to 1,
        "Part.2" to 1,
        "女儿们的恋爱 第二季" to 1,
        "致命女人" to 1,
        "秦时明月之天行九歌" to 1,
        "画江湖之不良人 第3季" to 1,
        "武动乾坤" to 1,
        "九州缥缈录" to 1,
        "恋梦空间 第二季" to 1,
        "中国新说唱 第二季" to 1,
        "平凡职业造就世界最强" to 1,
        "炎炎消防队" to 1,
        "声入人心 第2季" to 1,
        "斗魂卫之玄月奇缘" to 1,
        "裤袜视界" to 1,
        "水果篮子" to 1,
        "地灵曲" to 1,
        "钻石王牌 第三季" to 1,
        "新生日记" to 1,
        "我要打篮球" to 1,
        "花花万物2" to 1,
        "各位游客请注意" to 1,
        "爱乐之城 【高清】" to 1,
        "魔童" to 1,
        "湖南卫视" to 1,
        "跨界喜剧王第二季" to 1,
        "但愿人长久" to 1,
        "不眠夜" to 1,
        "声之形" to 1,
        "女特工" to 1,
        "让他走" to 1
    )
}
