/*
 * The start: does the host's part of running the app here, inside Robolectric. It starts the
 * video-site stand-in, points the sources at it, launches the app through its manifest, lets the
 * splash timer run, follows to the home screen and prints each section's title and videos.
 */
package com.bribeno.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribeno.video.adapter.HomeVideoAdapter;
import com.bribeno.video.bean.VideoListBean;
import com.bribeno.video.source.SiteStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

public class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Run.class, "start"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            SiteStandIn sites = SiteStandIn.start();
            sites.pointSources();
            Application app = RuntimeEnvironment.getApplication();
            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println(splash.getClass().getSimpleName() + " closed: " + splash.isFinishing());
            Activity home = launch(shadowOf(app).getNextStartedActivity());
            int[][] sections = {{R.id.llType1, R.id.rcTpye1}, {R.id.llType2, R.id.rcTpye2},
                    {R.id.llType3, R.id.rcTpye3}, {R.id.llType4, R.id.rcTpye4}};
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end && videos(home, sections[3][1]).isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
            }
            System.out.println(home.getClass().getSimpleName() + ":");
            for (int[] section : sections) {
                TextView title = (TextView) ((ViewGroup) home.findViewById(section[0])).getChildAt(0);
                System.out.println("  " + title.getText() + ": " + videos(home, section[1]));
            }
            sites.stop();
        }

        static Activity launch(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        static String videos(Activity home, int list) {
            HomeVideoAdapter adapter = (HomeVideoAdapter) ((RecyclerView) home.findViewById(list)).getAdapter();
            return adapter.getData().stream().map(VideoListBean::getFilmName).collect(Collectors.joining("、"));
        }
    }
}
