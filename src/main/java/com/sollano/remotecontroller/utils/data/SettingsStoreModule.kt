/*
 * Registers an app-wide Hilt binding from FirebaseAnalyticsService to
 * FirebaseAnalyticsServiceImpl, built on the application context.
 */
package com.sollano.remotecontroller.utils.data

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SettingsStoreModule {

    /**
     * With singleton scope, one implementation instance serves every injection, including each
     * ScreenAnalyticsViewModel.
     */
    @Provides
    @Singleton
    fun provideSettingsStore(
        @ApplicationContext context: Context
    ): FirebaseAnalyticsService = FirebaseAnalyticsServiceImpl(context)
}
