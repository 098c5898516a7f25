/*
 * Supplies one app-wide Room database and its DAOs through Hilt's singleton component.
 * provideRunDatabase builds the database file named app_db from the application context. Each DAO
 * provider then takes that database as a parameter and returns the matching DAO property, so every
 * DAO here comes from the same database instance. Because every binding is @Singleton, the
 * database is built once, on first request, and reused while the application lives.
 */
package kr.go.tornelin.healthcare.v2.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kr.go.tornelin.healthcare.v2.db.AppDatabase
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideRunDatabase(
        @ApplicationContext context: Context
    ): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "app_db").build()

    /**
     * WatchAlarmRepository asks for an unqualified WatchAlarmDao, which this provider supplies;
     * ServiceModule has no alarm DAO provider.
     */
    @Provides
    @Singleton
    fun providerWatchAlarmDao(db: AppDatabase): WatchAlarmDao = db.watchAlarmDao

    @Provides
    @Singleton
    fun providerWatchStepDao(db: AppDatabase): WatchStepDao = db.watchStepDao

    @Provides
    @Singleton
    fun providerWatchHRDao(db: AppDatabase): WatchHRDao = db.watchHRDao

    @Provides
    @Singleton
    fun providerWatchStressDao(db: AppDatabase): WatchStressDao = db.watchStressDao

    @Provides
    @Singleton
    fun providerWatchOxygenDao(db: AppDatabase): WatchOxygenDao = db.watchOxygenDao

    @Provides
    @Singleton
    fun providerWatchTrainingDao(db: AppDatabase): WatchTrainingDao = db.watchTrainingDao

    @Provides
    @Singleton
    fun providerWatchSleepDao(db: AppDatabase): WatchSleepDao = db.watchSleepDao

    @Provides
    @Singleton
    fun providerWatchSleepStageDao(db: AppDatabase): WatchSleepStageDao = db.watchSleepStageDao

    @Provides
    @Singleton
    fun providerSmokingDao(db: AppDatabase): SmokingDao = db.smokingDao
}
