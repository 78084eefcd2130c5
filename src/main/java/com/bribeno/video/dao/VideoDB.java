/*
 * Keeps one lazily built Room database stored in the file video2.db and hands out its VideoDao
 * through fansDao.
 */
package com.bribeno.video.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class VideoDB  extends RoomDatabase {

    private static VideoDB instance;

    public abstract VideoDao fansDao();

    /**
     * Synchronized so that two threads calling first cannot build two instances; after the first
     * call the context argument is ignored, and allowMainThreadQueries lets DAO calls run on the
     * main thread.
     */
    public synchronized static VideoDB getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, VideoDB.class, "video2.db").allowMainThreadQueries().build();
        }
        return instance;
    }

}
