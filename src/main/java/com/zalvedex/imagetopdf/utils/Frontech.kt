/*
 * An Application that opens private shared preferences at startup, keeps them and one editor in
 * companion fields, and installs a crash handler that keeps a growing text log of stack traces
 * under the DATA key. Companion members dereference those fields with !!, so they throw if used
 * before onCreate has run.
 */
package com.zalvedex.imagetopdf.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode
import android.util.Log

class Frontech: Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
    override fun onCreate() {
        super.onCreate()
        // A VM policy built with no detections replaces whatever policy was set before.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        preferences = getSharedPreferences("IP2", Context.MODE_PRIVATE)
        prefEditor = preferences?.edit()

        // Prepends every uncaught crash's stack trace to the stored log, then hands the crash on to
        // the previous handler, which ends the process
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(thread: Thread, ex: Throwable) {
                var stackTrace = Log.getStackTraceString(ex)
                val separator = "\n\n---------------------------------------------------------------------\n\n"
                stackTrace += separator+data
                // setLog commits synchronously, so the trace is stored before the previous handler
                // ends the process.
                setLog(stackTrace)
                previous?.uncaughtException(thread, ex)
            }
        })
    }
    companion object {
        var preferences: SharedPreferences? = null
        var prefEditor: SharedPreferences.Editor? = null
        val data: String?
            get() = preferences!!.getString("DATA", "")

        var remove: Boolean
            get() = preferences!!.getBoolean("First", false)
            set(t) {
                prefEditor!!.putBoolean("First", t)
                prefEditor!!.commit()
            }
        /**
         * This overwrites the whole DATA value; to append, read data first, as the crash handler
         * does.
         */
        fun setLog(data: String?) {
            prefEditor!!.putString("DATA", data)
            prefEditor!!.commit()
        }
    }
}
