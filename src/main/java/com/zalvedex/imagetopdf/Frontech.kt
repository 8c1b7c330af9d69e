/*
 * Application subclass that opens the "IP2" private preferences at startup and exposes them
 * through companion accessors for a crash log and a boolean flag. onCreate must run before any
 * companion member is used, because each one dereferences preferences or prefEditor with !!. It
 * also installs a process-wide handler that stores each uncaught exception's stack trace ahead of
 * earlier logs, then passes the crash on.
 */
package com.zalvedex.imagetopdf

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode
import android.util.Log

class Frontech : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        val builder = StrictMode.VmPolicy.Builder()
        // A VmPolicy built without any detect or penalty calls leaves no VM policy checks enabled.
        StrictMode.setVmPolicy(builder.build())
        preferences = getSharedPreferences("IP2", Context.MODE_PRIVATE)
        prefEditor = preferences?.edit()
        // Prepend each crash's stack trace to the log kept in preferences, then hand the crash on
        // to the previous handler, which ends the process
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val log = Log.getStackTraceString(e) +
                    "\n\n---------------------------------------------------------------------\n\n" +
                    data
            // commit writes synchronously, so the log is saved before the previous handler ends
            // the process.
            setLog(log)
            previous?.uncaughtException(t, e)
        }
    }

    companion object {
        var prefEditor: SharedPreferences.Editor? = null
        var preferences: SharedPreferences? = null
        /**
         * Returns an empty string when no log has been stored yet.
         */
        val data: String?
            get() = preferences!!.getString("DATA", "")
        var remove: Boolean
            get() = preferences!!.getBoolean("First", false)
            set(t) {
                prefEditor!!.putBoolean("First", t)
                prefEditor!!.commit()
            }

        fun setLog(data: String?) {
            prefEditor!!.putString("DATA", data)
            prefEditor!!.commit()
        }
    }
}
