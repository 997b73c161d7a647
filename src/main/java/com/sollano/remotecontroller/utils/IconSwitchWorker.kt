/*
 * Runs as a background job that applies the seasonal launcher icon and then schedules its own next
 * run, so the check repeats each day.
 */
package com.sollano.remotecontroller.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class IconSwitchWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val context = applicationContext
        
        IconSwitcher.checkAndSwitchIcon(context)
        IconSwitcher.scheduleDailyMidnightCheck(context)
        return Result.success()
    }
}
