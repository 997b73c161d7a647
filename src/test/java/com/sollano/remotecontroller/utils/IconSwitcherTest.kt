package com.sollano.remotecontroller.utils

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.sollano.remotecontroller.Application
import java.util.Calendar
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily check Application.onCreate schedules, run by WorkManager when its delay has passed. */
@RunWith(RobolectricTestRunner::class)
class IconSwitcherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun launcherEntries() = app.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0,
    ).map { it.activityInfo.name.substringAfterLast('.') }

    /**
     * The pending daily check runs on [month]/[day]; the launcher then lists [alias]. WorkManager's
     * test driver (work-testing) is not served here: its initial-delay-met step is done by hand,
     * the check's enqueue time moved back past its delay and the work scheduled again.
     */
    private fun checkRunsOn(month: Int, day: Int, alias: String) {
        val date = Calendar.getInstance().apply { set(2026, month, day, 12, 0) }.timeInMillis
        IconSwitcher.clock = { date }
        val workManager = WorkManagerImpl.getInstance(app)
        thread {
            val check = workManager.getWorkInfosForUniqueWork("DailyIconCheck").get().single { it.state == WorkInfo.State.ENQUEUED }
            workManager.workDatabase.workSpecDao().setLastEnqueueTime(check.id.toString(), 0)
            workManager.rescheduleEligibleWork()
        }.join()
        for (i in 1..200) {
            if (launcherEntries() == listOf(alias)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf(alias), launcherEntries())
    }

    @After fun systemClock() {
        IconSwitcher.clock = { System.currentTimeMillis() }
    }

    @Test fun theDailyCheckEnablesTheChristmasIconInSeasonAndTheDefaultOneAfter() {
        assertEquals(listOf("MainActivityAliasDefault"), launcherEntries())
        checkRunsOn(Calendar.DECEMBER, 20, "MainActivityAliasChristmas")
        checkRunsOn(Calendar.MARCH, 1, "MainActivityAliasDefault")
    }
}
