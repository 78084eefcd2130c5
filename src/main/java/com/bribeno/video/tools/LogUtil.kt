package com.bribeno.video.tools

import android.util.Log

/**
 * Utility holder with only companion members; the init block throws even if the private
 * constructor is reached by reflection.
 */
class LogUtil private constructor(){
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {
        private const val TAG = "视频播放"
        /**
         * Every method checks this first, so nothing is logged while it is false.
         */
        var isDebug = false

        /**
         * 打印Info级别的Log，
         * 使用默认TAG
         * @param msg String?
         */
        fun i(msg: String?) {
            // With isDebug true, a null msg throws here rather than being skipped.
            if (isDebug)  Log.i(TAG, msg!!)
        }

        /**
         * 打印debug级别的Log，
         * 使用默认TAG
         * @param msg String?
         */
        fun d(msg: String?) {
            if (isDebug)  Log.d(TAG, msg!!)
        }

        /**
         * 打印Error级别的Log，
         * 使用默认TAG
         * @param msg String?
         */
        fun e(msg: String?) {
            if (isDebug)  Log.e(TAG, msg!!)
        }

        /**
         * 打印Error级别的Log带异常，
         * 使用默认TAG
         * @param msg String?
         */
        fun e(msg: String?, e: Throwable) {
            if (isDebug)  Log.e(TAG, msg!!, e)
        }

        /**
         * 打印Verbose级别的Log，
         * 使用默认TAG
         * @param msg String?
         */
        fun v(msg: String?) {
            if (isDebug)  Log.v(TAG, msg!!)
        }

        /**
         * 打印Info级别的Log，
         * 使用自定义TAG
         * @param tag String?
         * @param msg String?
         */
        fun i(tag: String?, msg: String?) {
            if (isDebug) Log.i(tag, msg!!)
        }

        /**
         * 打印Debug级别的Log，
         * 使用自定义TAG
         * @param tag String?
         * @param msg String?
         */
        fun d(tag: String?, msg: String?) {
            if (isDebug)  Log.d(tag, msg!!)
        }

        /**
         * 打印ERROR级别的Log，
         * 使用自定义TAG
         * @param tag String?
         * @param msg String?
         */
        fun e(tag: String?, msg: String?) {
            if (isDebug) Log.e(tag, msg!!)
        }

        /**
         * 打印Verbose级别的Log
         * 使用自定义TAG
         * @param tag String?
         * @param msg String?
         */
        fun v(tag: String?, msg: String?) {
            if (isDebug)  Log.v(tag, msg!!)
        }

        /**
         * 打印error级别的Log，
         * 由于Android的Log单次打印最大4K，最多通常也只能看到4K的Log，
         * 这里是个很长的Log时使用，使用自定义TAG
         * @param tag String?
         * @param msg String?
         */
        fun eLength(tag: String?, msg: String?) {
            // Unlike the short methods, null or empty tag and msg are ignored here rather than
            // thrown on.
            if (isDebug) {
                if (tag.isNullOrEmpty()) return
                if (msg.isNullOrEmpty()) return
                // Chunks of 3072 characters stay under the roughly 4K single-entry limit the doc
                // comment gives.
                val chunkLength = 3 * 1024
                if (msg.length > chunkLength) {
                    var msg: String = msg
                    // Each pass logs the leading chunk; the remainder of at most 3072 characters
                    // is logged after the loop. For example, a 7000-character message is logged as
                    // 3072, 3072, then 856.
                    while (msg.length > chunkLength) {
                        val chunk = msg.substring(0, chunkLength)
                        msg = msg.substring(chunkLength)
                        Log.e(tag, chunk)
                    }
                    Log.e(tag, msg)
                } else {
                    Log.e(tag, msg)
                }
            }
        }


        /**
         *打印Info级别的Log，
         * 由于Android的Log单次打印最大4K，最多通常也只能看到4K的Log
         * 这里是个很长的Log时使用，使用自定义TAG
         * @param tag String?
         * @param msg String?
         */
        fun iLength(tag: String?, msg: String?) {
            // Same chunking as eLength, at Info level.
            if (isDebug) {
                if (tag.isNullOrEmpty()) return
                if (msg.isNullOrEmpty()) return
                val chunkLength = 3 * 1024
                if (msg.length > chunkLength) {
                    var msg: String = msg
                    while (msg.length > chunkLength) {
                        val chunk = msg.substring(0, chunkLength)
                        msg = msg.substring(chunkLength)
                        Log.i(tag, chunk)
                    }
                    Log.i(tag, msg)
                } else {
                    Log.i(tag, msg)
                }
            }

        }
    }
}
