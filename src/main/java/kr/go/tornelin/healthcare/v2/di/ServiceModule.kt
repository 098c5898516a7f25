/*
 * Adds a second set of database and DAO bindings to Hilt's service component, each tagged with the
 * MyService qualifier so they form separate keys from AppModule's unqualified bindings of the same
 * types. Consumers get them only by requesting @MyService.
 */
package kr.go.tornelin.healthcare.v2.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Qualifier

import kr.go.tornelin.healthcare.v2.db.AppDatabase
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao

@Module
@InstallIn(ServiceComponent::class)
object ServiceModule {

    @Provides
    @MyService
    fun provideRunDatabase(
        @ApplicationContext context: Context
    ): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "app_db").build()

    /**
     * The db parameter carries no qualifier, so it resolves to AppModule's singleton database, not
     * the one provided above; the same holds for each DAO provider below.
     */
    @Provides
    @MyService
    fun providerWatchStepDao(db: AppDatabase): WatchStepDao = db.watchStepDao

    @Provides
    @MyService
    fun providerWatchHRDao(db: AppDatabase): WatchHRDao = db.watchHRDao

    @Provides
    @MyService
    fun providerWatchStressDao(db: AppDatabase): WatchStressDao = db.watchStressDao

    @Provides
    @MyService
    fun providerWatchOxygenDao(db: AppDatabase): WatchOxygenDao = db.watchOxygenDao

    @Provides
    @MyService
    fun providerWatchTrainingDao(db: AppDatabase): WatchTrainingDao = db.watchTrainingDao

    @Provides
    @MyService
    fun providerWatchSleepDao(db: AppDatabase): WatchSleepDao = db.watchSleepDao

    @Provides
    @MyService
    fun providerWatchSleepStageDao(db: AppDatabase): WatchSleepStageDao = db.watchSleepStageDao

    @Provides
    @MyService
    fun providerSmokingDao(db: AppDatabase): SmokingDao = db.smokingDao

    /**
     * Qualifier that keeps this module's providers apart from AppModule's during Hilt binding
     * lookup.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MyService
}
