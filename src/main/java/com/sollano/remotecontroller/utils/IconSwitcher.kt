/*
 * Switches the launcher icon between two activity aliases according to the date, and keeps a
 * WorkManager job queued to recheck daily. checkAndSwitchIcon chooses the alias from the clock,
 * and switchAppIcon disables one alias and enables the other. scheduleDailyMidnightCheck enqueues
 * an IconSwitchWorker, which calls both methods again. Both paths read the shared clock field, so
 * replacing it moves the season test and the scheduling delay together.
 */
package com.sollano.remotecontroller.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

private const val ALIAS_DEFAULT =
    "tv.remote.control.universal.smart.plus.roku.firestick.cast.MainActivityAliasDefault"
private const val ALIAS_CHRISTMAS =
    "tv.remote.control.universal.smart.plus.roku.firestick.cast.MainActivityAliasChristmas"
private const val UNIQUE_WORK_NAME = "DailyIconCheck"

object IconSwitcher {
    /** The clock the season check and the schedule read: the system's (a test may set a date). */
    var clock: () -> Long = { System.currentTimeMillis() }

    private fun now(): Calendar = Calendar.getInstance().apply { timeInMillis = clock() }

    fun checkAndSwitchIcon(context: Context) {
        val currentDate = now()
        val currentMonth = currentDate.get(Calendar.MONTH)
        val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)
        // The season runs from 10 December to 25 January inclusive. For example, 9 December and 26
        // January both select the default alias.
        val isChristmasSeason = when {
            currentMonth == Calendar.DECEMBER && currentDay >= 10 -> true
            currentMonth == Calendar.JANUARY && currentDay <= 25 -> true
            else -> false
        }
        if (isChristmasSeason) {
            switchAppIcon(context, ALIAS_CHRISTMAS, ALIAS_DEFAULT)
        } else switchAppIcon(context, ALIAS_DEFAULT, ALIAS_CHRISTMAS)
    }
    private fun switchAppIcon(
        context: Context,
        enableAliasName: String,
        disableAliasName: String,
    ) {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // DONT_KILL_APP keeps the running app alive through each change. Calling this when the
        // aliases are already in place just reapplies the same states.
        packageManager.setComponentEnabledSetting(
            ComponentName(packageName, disableAliasName),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP,
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(packageName, enableAliasName),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP,
        )
    }
    fun scheduleDailyMidnightCheck(context: Context) {
        val currentDate = now()
        // Targets 00:05 on the next calendar day. For example, at 22:00 the delay works out to 2
        // hours 5 minutes.
        val midnightTomorrow = now().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 5)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var delayInMillis = midnightTomorrow.timeInMillis - currentDate.timeInMillis
        if (delayInMillis < 0) {
            delayInMillis += TimeUnit.DAYS.toMillis(1)
        }
        val workRequest = OneTimeWorkRequestBuilder<IconSwitchWorker>()
            .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE drops any pending job with the same name, so repeated calls leave one scheduled
        // check.
        WorkManager.getInstance(context).enqueueUniqueWork(
            UNIQUE_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            workRequest,
        )
    }
}
