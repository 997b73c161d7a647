/*
 * Starts the app process: it sets up device discovery, Firebase, billing, a daily icon check and
 * ads, then counts the launch. The companion object holds state for the whole process: pairing
 * tokens and certificates, the chosen TV, and premium flags kept as Compose state. It also wraps
 * small settings stored in the default SharedPreferences and in a DataStore named "settings".
 * Every settings helper reads `instance`, so none of them may run before onCreate has assigned it.
 */
package com.sollano.remotecontroller

import android.content.Context
import android.preference.PreferenceManager
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import androidx.work.Configuration
import com.sollano.remotecontroller.utils.IconSwitcher
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import java.security.cert.Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Hilt's long form: no Gradle plugin rewrites the superclass, so kapt's Hilt_Application is named
 * here. WorkManager initialises on demand from workManagerConfiguration.
 */
@HiltAndroidApp(android.app.Application::class)
class Application : Hilt_Application(), Configuration.Provider {
    companion object {
        /**
         * Assigned in onCreate after super.onCreate(). Any earlier read throws
         * UninitializedPropertyAccessException, and so would each preference helper below.
         */
        lateinit var instance: android.app.Application

        const val LOG_TAG = "AppOpenAdManager"
        const val AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        lateinit var APP_NAME: String

        val vizioDeviceId = "Maple_123456"

        /**
         * These token and certificate fields live only in memory. They start null on each process
         * start and are not written to any store here.
         */
        var vizioTVRequestToken: Int? = null
        var vizioTVAuthToken: String? = null
        var sonyAuthToken: String? = null
        var fireTVAuthToken: String? = null
        var androidCert: String? = null
        var peerCert: Array<Certificate>? = null

        lateinit var billingApplicationClass: BillingApplicationClass

        var tvDevice: ConnectableDevice? = null
        var currentDeviceModel: DeviceModel? = null

        /** TVs already paired in this process, so a second connect skips the permission step. */
        val connections = mutableListOf<ConnectionEntity>()
        /**
         * The backing field is plain memory, not persisted, so it is false after every process
         * restart.
         */
        var isNsdDeviceAlive = false

        /**
         * These DataStore keys are separate from the SharedPreferences key "launch_count", so the
         * two launch counters can drift apart.
         */
        val LAUNCH_COUNT_DATA = intPreferencesKey("launch_count_data")
        val PREM_DATA = booleanPreferencesKey("prem_data")

        /**
         * Held in mutableStateOf so composables that read isPremiumNeeded recompose when it
         * changes. It defaults to true.
         */
        private val isPremiumNeededState = mutableStateOf(true)
        var isPremiumNeeded: Boolean
            get() = isPremiumNeededState.value
            set(value) {
                isPremiumNeededState.value = value
            }

        /**
         * False until onCreate copies billingApplicationClass.premStatus into it.
         */
        private val isPurchasedState = mutableStateOf(false)
        var isPurchased: Boolean
            get() = isPurchasedState.value
            set(value) {
                isPurchasedState.value = value
            }

        /**
         * Nullable hook for purchase results; nothing in this class invokes it.
         */
        var isPurchaseUpdated: ((Boolean) -> Unit)? = null

        /**
         * This is a read, add one and write. apply() updates the in-memory map at once, so the
         * next read in this process sees the new value even before the disk write ends.
         */
        fun incrementLaunchCount() {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            var launchCount = sharedPreferences.getInt("launch_count", 0)
            launchCount++
            sharedPreferences.edit().putInt("launch_count", launchCount).apply()
        }

        fun clearLaunchCount() {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit().putInt("launch_count", 0).apply()
        }

        /**
         * True once the counter exceeds 2. Example: the third onCreate raises it from 2 to 3, so
         * this returns true from then on until clearLaunchCount resets it to 0.
         */
        fun isThirdLaunch(): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            val launchCount = sharedPreferences.getInt("launch_count", 0)
            return launchCount > 2
        }

        /**
         * The flag is absent on a fresh install, so this reads true until setIsFirstLaunch stores
         * false.
         */
        fun isFirstLaunch(): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            return sharedPreferences.getBoolean("is_first_launch", true)
        }

        /**
         * The stored flag is inverted. It is absent or false by default, so this returns true, and
         * after disableGiftScreen writes true it returns false.
         */
        fun ableToShowGiftScreen(): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            return sharedPreferences.getBoolean("can_show_gift_screen", false).not()
        }

        fun disableGiftScreen() {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit()
                .putBoolean("can_show_gift_screen", true)
                .apply()
        }

        fun setIsFirstLaunch() {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit().putBoolean("is_first_launch", false).apply()
        }

        fun wasTutorialShown(): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            return sharedPreferences.getBoolean("tutorial_shown", false)
        }

        fun setTutorialShown() {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit().putBoolean("tutorial_shown", true).apply()
        }

        /**
         * Declaring the delegate once in the companion keeps one DataStore per process for the
         * file "settings".
         */
        val Context.dataStore: DataStore<Preferences>
                by preferencesDataStore(name = "settings")

        /**
         * Fire-and-forget on IO, so the method returns before the write. Inside the edit,
         * getLaunchCountData reads the stored snapshot. Example: a missing key reads 0, so the
         * first launch stores 1.
         */
        fun incrementLaunchData() {
            CoroutineScope(Dispatchers.IO).launch {
                instance.dataStore.edit {
                    it[LAUNCH_COUNT_DATA] = getLaunchCountData() + 1
                }
            }
        }

        /**
         * runBlocking holds the calling thread until the DataStore emits its first snapshot. A
         * missing key yields 0.
         */
        fun getLaunchCountData(): Int {
            val preferences = runBlocking {
                instance.dataStore.data.first()
            }

            return preferences[LAUNCH_COUNT_DATA] ?: 0
        }

        /**
         * The write happens later on IO, and nothing in this class reads PREM_DATA back.
         */
        fun setPremStatus(status: Boolean) {
            CoroutineScope(Dispatchers.IO).launch {
                instance.dataStore.edit {
                    it[PREM_DATA] = status
                }
            }
        }

        /**
         * Returns 0 when no theme was ever saved, and getThemeColor behaves the same way.
         */
        fun getThemeId(): Int {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)

            return sharedPreferences.getInt("theme_id", 0)
        }

        fun setThemeId(themeId: Int) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit().putInt("theme_id", themeId).apply()
        }

        fun getThemeColor(): Int {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)

            return sharedPreferences.getInt("theme_color", 0)
        }

        fun setThemeColor(colorId: Int) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit().putInt("theme_color", colorId).apply()
        }

        /**
         * Vibration is on by default until setVibrationStatus stores false.
         */
        fun getVibrationStatus(): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)

            return sharedPreferences.getBoolean("is_vibration", true)
        }

        fun setVibrationStatus(isVibration: Boolean) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
            sharedPreferences.edit().putBoolean("is_vibration", isVibration).apply()
        }

        /**
         * Several services appear in both Latin and Cyrillic spellings, so a name written in
         * either script is matched.
         */
        val appsForFilter = listOf(
            "Netflix",
            "YouTube",
            "Hulu",
            "Amazon Prime Video",
            "Disney+",
            "HBO Max",
            "Apple TV+",
            "ESPN",
            "Twitch",
            "Sling TV",
            "Peacock",
            "Paramount+ (formerly CBS All Access)",
            "ABC",
            "NBC",
            "FOX",
            "BBC iPlayer",
            "ITV Hub",
            "Hotstar",
            "Vudu",
            "Crave",
            "Crunchyroll",
            "Tubi",
            "Plex",
            "Sony Crackle",
            "Showtime",
            "Starz",
            "MEGOGo",
            "Pluto TV",
            "Roku Channel",
            "Google Chrome",
            "Spectrum TV",
            "Reddit",
            "Now TV",
            "eBay",
            "JioTV",
            "Airtel Xstream",
            "ViacomCBS Networks International",
            "Tenplay",
            "9Now",
            "Stan",
            "Acorn TV",
            "Shudder",
            "Kanopy",
            "Mubi",
            "Viki",
            "Red Bull TV",
            "Discovery+",
            "HGTV",
            "Food Network",
            "History Channel",
            "Ivi",
            "Иви",
            "Kinopoisk",
            "Кинопоиск",
            "Okko",
            "Окко",
            "Start",
            "Старт"
        )
    }

    /**
     * Ordering matters here. The DIAL app registration and DiscoveryManager.init run before
     * super.onCreate(), and instance is assigned right after it. Every companion helper called
     * later depends on that assignment.
     */
    override fun onCreate() {
        // Registers the name with DIALService before discovery is initialised.
        DIALService.registerApp("Levak")
        DiscoveryManager.init(applicationContext)

        super.onCreate()
        instance = this
        // FirebaseInitProvider does this first on a device; Robolectric starts no providers.
        FirebaseApp.initializeApp(this)

        // Fills the lateinit APP_NAME; reading it before this line throws.
        APP_NAME = getString(R.string.app_name)

        // Must be built before the premStatus read below.
        billingApplicationClass = BillingApplicationClass(this)
        IconSwitcher.scheduleDailyMidnightCheck(this)

        // Each process start adds one to both counters. The SharedPreferences one changes at once;
        // the DataStore one changes asynchronously.
        incrementLaunchCount()
        incrementLaunchData()

        // Mirrors the billing status into Compose state so the UI starts with the stored value.
        isPurchased = billingApplicationClass.premStatus

        // Ad setup runs on the IO dispatcher so onCreate returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            billingApplicationClass.initAds()
        }
    }

    /**
     * WorkManager reads this when it first initialises on demand, and the getter builds a fresh
     * default Configuration on each access.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Pairs a device id with its model; instances are stored in the connections list.
     */
    data class ConnectionEntity(val deviceId: String, val device: DeviceModel)

    /**
     * A callback for when an ad finishes showing; this class does not implement it.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
