/*
 * Groups app-wide helpers in one singleton object. They clear local storage and restart the app,
 * and they start the foreground step service, or post a permission notification or queue a
 * WorkManager job instead. They also build the ongoing step-count notification, schedule a daily
 * step-reset alarm staggered by user key, check permissions, build support-email and store
 * intents, compare version strings and log to Crashlytics. buildNotification ties several of these
 * together: it reads today's status row, wires PendingIntents into a RemoteViews layout, and
 * probes with FLAG_NO_CREATE for the step-init alarm before calling setStepInitAlarm. On any
 * exception it falls back to createDefaultNotification. The alarm probe and setStepInitAlarm both
 * use request code 1 with the same receiver intent, so they must stay in step.
 */
package kr.go.tornelin.healthcare.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Calendar

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.domain.PointObject
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toToast
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.splash.SplashActivity
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.database.SeoulHealthDatabase
import kr.go.tornelin.healthcare.v2.service.StepInitAlarmReceiver
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper

/**
 * Keeps no mutable state of its own; members work only from their arguments, preferences, shared
 * singletons and system services.
 */
object KotlinUtils {

    /**
     * Width in minutes of the window after midnight over which the daily step-init alarms of
     * different users are spread.
     */
    private const val ALARM_RECEIVER_MINUTE_INTERVAL = 10
    /**
     * Divisor that turns a user key into a fraction of that window, so key 999 lands at the full
     * 10 minutes.
     */
    private const val USER_KEY_MAX = 999

    /**
     * Chooses which permission set isGrantedCameraMediaPermissions checks.
     */
    enum class PermissionType {
        CAMERA,
        MEDIA,
    }

    fun removeAllDatabase(context: Context) {
        SQLiteDBHelperDao(context).deleteAllConfiguration()
        SeoulHealthDatabase.deleteAllTables()
    }

    /**
     * Stops the service's die-notification alarm before stopping the service itself, then
     * relaunches the splash screen as the root of a fresh task; the three flags discard the
     * existing back stack. Unlike restartApplication, the process keeps running.
     */
    fun restartApp(context: Context) {
        SeoulHealthForegroundService.stopExecuteDieNotificationAlarm()
        context.stopService(Intent(context, SeoulHealthForegroundService::class.java))
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Shows a toast on the main thread, starts the launcher activity in a new task, then calls
     * exitProcess(0), so the relaunched task comes up in a fresh process.
     */
    fun restartApplication(context: Context, coroutineScope: CoroutineScope) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        coroutineScope.launch(Dispatchers.Main) {
            context.getString(R.string.developer_require_restart).toToast(context)
            val mainIntent = Intent.makeRestartActivityTask(componentName)
            context.startActivity(mainIntent)
            exitProcess(0)
        }
    }

    /**
     * On Android 10+ without ACTIVITY_RECOGNITION the service is not started at all and the user
     * gets a notification instead. If starting throws, the same intent is handed to
     * StartServiceWorker as expedited work, which runs as normal work when the expedited quota is
     * used up.
     */
    fun startForegroundService(context: Context) {
        val intent = Intent(context, SeoulHealthForegroundService::class.java)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isGrantedPermissions(context, Manifest.permission.ACTIVITY_RECOGNITION)) {
                notifyActivityPermissionNotification(context)
            } else {
                ContextCompat.startForegroundService(context, intent)
            }
        } catch (e: Exception) {
            // The intent is carried as a URI string because WorkManager Data holds only primitives
            // and strings.
            val data = Data.Builder().putString("IntentUri", intent.toUri(Intent.URI_INTENT_SCHEME)).build()
            val request = OneTimeWorkRequest.Builder(StartServiceWorker::class.java)
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    /**
     * Reads the localized title and description and posts them on the DEFAULT channel under the
     * fixed activity-permission notification id.
     */
    fun notifyActivityPermissionNotification(context: Context) {
        val title = context.getString(R.string.seoul_health_permission_notification_message)
        val description = context.getString(R.string.seoul_health_permission_notification_description)
        NotificationHelper.sendNotification(context, title, description, NotificationHelper.Notification.ACTIVITY_PERMISSION_NOTIFICATION_ID.notificationId, channel = NotificationHelper.Channel.DEFAULT)
    }

    @Suppress("DEPRECATION")
    fun getSsaid(context: Context): String {
        // ANDROID_ID is passed as the default, so a stored MERGED_USER_SSAID takes precedence over
        // the device value.
        val androidId = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        return AppPreference.getString("MERGED_USER_SSAID", androidId)
    }

    /* 폰번호 호출 */
    @Suppress("DEPRECATION", "HardwareIds")
    fun getPhoneNumber(context: Context): String? {
        // Strips dashes and turns the +82 prefix into a leading 0, e.g. "+8210-1234-5678" becomes
        // "01012345678". Returns null when the service or number is missing or the lookup throws,
        // for example without phone-state permission.
        return try {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephony?.line1Number?.replace("-", "")?.replace("+82", "0")
        } catch (e: Exception) {
            CLog.e(e.toString())
            null
        }
    }

    /* 어플리케이션 버전 호출 */
    fun getAppVersionName(context: Context): String {
        // Returns an empty string when the package is not found or versionName is null; Android
        // 13+ needs the PackageInfoFlags overload.
        var versionName = ""
        val packageInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return versionName
        }
        packageInfo?.versionName?.let { versionName = it }
        return versionName
    }

    /**
     * Schedules StepInitAlarmReceiver to repeat daily, starting at the coming midnight plus a
     * per-user offset. Request code 1 with FLAG_UPDATE_CURRENT replaces any alarm set earlier with
     * the same intent.
     */
    fun setStepInitAlarm(context: Context) {
        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val mPendingIntent = Intent(context, StepInitAlarmReceiver::class.java).let {
            PendingIntent.getBroadcast(context, 1, it, getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        }
        // Calendar is lenient, so HOUR_OF_DAY 24 rolls over to 00:00 of the next day; at 15:30 the
        // result is the midnight that ends today.
        val c = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 24)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // With user key 500 the offset is 600000 * 500 / 999 ≈ 300300 ms, so the first alarm fires
        // about 5 minutes after midnight.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.timeInMillis + getMillisIntervalByUserKey(), AlarmManager.INTERVAL_DAY, mPendingIntent)
    }

    fun dpToPx(dp: Int): Int {
        // Uses the system display density, not the app's resources; with density 2.75, 10 dp gives
        // 27 px because the 27.5 is truncated.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    fun getPendingIntentFlag(flag: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12+ requires an explicit mutability flag on every PendingIntent, so IMMUTABLE is
        // added only there.
        flag or PendingIntent.FLAG_IMMUTABLE
    } else flag

    @androidx.annotation.RequiresApi(Build.VERSION_CODES.M)
    fun Array<String>.addMediaOrStoragePermissions(): Array<String> {
        // Works on a copy, so the receiver array is not changed. Below Android 13 the storage
        // read/write permissions are appended; on 13+ the input comes back unchanged.
        this.toMutableList().apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.let {
            return it.toTypedArray()
        }
    }

    @androidx.annotation.RequiresApi(Build.VERSION_CODES.M)
    fun isGrantedPermissions(context: Context, vararg permissions: String): Boolean {
        // Returns true only if no listed permission is denied; an empty list yields false rather
        // than true.
        return when {
            permissions.isNotEmpty() -> permissions.all {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_DENIED
            }

            else -> false
        }
    }

    @androidx.annotation.RequiresApi(Build.VERSION_CODES.M)
    fun isGrantedCameraMediaPermissions(context: Context, type: PermissionType): Boolean {
        val permissions = when (type) {
            PermissionType.CAMERA -> {
                arrayOf(Manifest.permission.CAMERA)
            }

            PermissionType.MEDIA -> {
                // On Android 13+ this produces an empty array, so the MEDIA check there returns
                // false.
                emptyArray<String>().addMediaOrStoragePermissions()
            }
        }
        return isGrantedPermissions(context, *permissions)
    }

    /**
     * Single-method callback that receives a PointObject result.
     */
    interface SavePointListener {
        fun complete(result: PointObject)
    }

    /*
     * 공통
     * 개인정보문의를 보낸다
     */
    @Deprecated("This function is deprecated. Use shareMail instead of getEmailIntent()")
    fun executePrivateInquiry(context: Context) {
        (context as Activity).let { ctx ->
            try {
                // The body starts with blank lines for the user's own text, then diagnostic lines
                // with user key, device model, app version and SDK level. The Activity cast sits
                // outside the try, so another kind of Context throws there. Anything failing
                // inside the try, including a missing email app, is silently swallowed.
                var content: String = context.getString(R.string.report_sub7) + "\n\n\n\n\n\n\n\n"
                content += context.getString(R.string.report_sub8)
                content += "\n" + String.format(context.getString(R.string.report_sub2), AppPreference.getString("USER_KEY", ""))
                content += "\n" + String.format(context.getString(R.string.report_sub3), Build.MODEL)
                content += "\n" + String.format(context.getString(R.string.report_sub5), getAppVersionName(context))
                content += "\n" + String.format(context.getString(R.string.report_sub4), Build.VERSION.SDK_INT)

                // ACTION_SEND action to launch an email client installed on your Android device.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "plain/Text"

                // 받는 사람
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_adress)))

                // 주제
                var title: String = context.getString(R.string.emaiL_title)
                // The subject carries the nickname on a second line below the fixed title.
                title += "\n${String.format(context.getString(R.string.report_sub1), UserData.mNickName)}"
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)

                // 내용
                emailIntent.putExtra(Intent.EXTRA_TEXT, content)
                // This later assignment overwrites the earlier "plain/Text", so the intent is sent
                // with message/rfc822, the type email clients register for.
                emailIntent.type = "message/rfc822"
                context.startActivity(emailIntent)
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("RemoteViewLayout")
    fun buildNotification(context: Context, step: Int): Notification {
        return try {
            // Today's status row; only its eyebody value is used below, and 0 is used when the row
            // is null.
            val statusConfiguration = SQLiteDBHelperDao(context).getStatusConfiguration(Vaild.nowTime)

            val notificationView = RemoteViews(context.packageName, R.layout.notification_seoulhealth_view)

            // Horizontal 10 dp padding is added only below Android 12.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                notificationView.setViewPadding(R.id.rootLl, dpToPx(10), 0, dpToPx(10), 0)
            }

            val mainNotificationIntent: Intent
            val waterNotificationIntent: Intent
            val weightNotificationIntent: Intent
            val eyebodyNotificationIntent: Intent
            val foodNotificationIntent: Intent

            // Every target opens SplashActivity in a fresh task; they differ only in the
            // START_VIEW extra set below.
            mainNotificationIntent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            waterNotificationIntent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            weightNotificationIntent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            eyebodyNotificationIntent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            foodNotificationIntent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            foodNotificationIntent.putExtra("START_VIEW", "NOTI_FOOD")
            mainNotificationIntent.putExtra("START_VIEW", "MAIN")
            waterNotificationIntent.putExtra("START_VIEW", "WATER")
            weightNotificationIntent.putExtra("START_VIEW", "WEIGHT")
            eyebodyNotificationIntent.putExtra("START_VIEW", "EYEBODY")
            eyebodyNotificationIntent.putExtra("START_RESULT", statusConfiguration?.eyebody ?: 0)

            // Request codes 7, 1 and 3 keep these PendingIntents apart. Their intents differ only
            // in extras, which do not count toward PendingIntent identity, so a shared code would
            // make FLAG_UPDATE_CURRENT overwrite one target with another.
            val pendingIntentsMain =
                PendingIntent.getActivity(context, 7, mainNotificationIntent, getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

            val pendingIntentsWeightStatus =
                PendingIntent.getActivity(context, 1, weightNotificationIntent, getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

            val pendingIntentsFoodStatus =
                PendingIntent.getActivity(context, 3, foodNotificationIntent, getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

            notificationView.setOnClickPendingIntent(R.id.ivLogo, pendingIntentsMain)

            notificationView.setOnClickPendingIntent(R.id.clWeight, pendingIntentsWeightStatus)
            notificationView.setOnClickPendingIntent(R.id.clMeals, pendingIntentsFoodStatus)

            // A step of 0 falls back to the TODAY_STEP preference. The bar's maximum is 10000, so
            // 4200 steps fills 42 percent.
            if (step != 0) {
                notificationView.setTextViewText(R.id.tvStepCount, step.toString())
                notificationView.setProgressBar(R.id.pbStep, 10000, step, false)
            } else {
                notificationView.setTextViewText(R.id.tvStepCount, AppPreference.getInt("TODAY_STEP", 0).toString())
                notificationView.setProgressBar(R.id.pbStep, 10000, AppPreference.getInt("TODAY_STEP", 0), false)
            }

            // On Android 8+ the builder is bound to the DEFAULT channel. Older versions use the
            // deprecated constructor and PRIORITY_MAX, because priority alone sets prominence
            // there.
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(context, context.getString(NotificationHelper.Channel.DEFAULT.channelId))
                    .apply {
                        setWhen(0)
                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    }
            } else {
                @Suppress("DEPRECATION")
                NotificationCompat.Builder(context).apply {
                    setWhen(0)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                }
            }

            // Tapping the body opens the splash screen with MainActivity's declared parent stack
            // beneath it, via request code 0.
            val resultIntent = Intent(context, SplashActivity::class.java)
            val stackBuilder = TaskStackBuilder.create(context)
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(MainActivity::class.java)

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(resultIntent)

            // 화이트 아이콘 지정
            builder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
            // Together with setOngoing(false) below, the notification stays after a tap but the
            // user can swipe it away.
            builder.setAutoCancel(false)

            // 커스텀 헤드업뷰 지정
            builder.setCustomContentView(notificationView)
            // The same RemoteViews serves both the collapsed and the expanded layout.
            builder.setCustomBigContentView(notificationView)

            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setContentIntent(stackBuilder.getPendingIntent(0, getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)))

            // With FLAG_NO_CREATE, getBroadcast returns null instead of creating one when no match
            // exists. Null means the step-init alarm is not scheduled yet, so it is scheduled
            // here. A match needs the same request code 1 and receiver as setStepInitAlarm.
            val pendingIntent = PendingIntent.getBroadcast(context, 1, Intent(context, StepInitAlarmReceiver::class.java), getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE))
            if (pendingIntent == null) {
                setStepInitAlarm(context)
            }

            builder.setOngoing(false)
            // The group key reuses the DEFAULT channel id string.
            builder.setGroup(context.getString(NotificationHelper.Channel.DEFAULT.channelId))
            builder.build()
        } catch (e: Exception) {
            // Any failure is recorded to Crashlytics and replaced by a plain notification, so
            // callers always get a Notification back.
            FirebaseCrashlytics.getInstance().recordException(e)
            createDefaultNotification(context)
        }
    }

    // buildNotification 실패 시 사용하는 기본 알림
    private fun createDefaultNotification(context: Context): Notification {
        // On Android 8+ the fallback creates the DEFAULT channel itself; calling this for an
        // existing channel keeps the user's settings for it.
        val notificationChannelId = context.getString(NotificationHelper.Channel.DEFAULT.channelId)
        val notificationChannelName = context.getString(NotificationHelper.Channel.DEFAULT.channelName)
        val notificationIntent = Intent(context, SplashActivity::class.java)
            .apply { putExtra("START_VIEW", "MAIN"); addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
        // Reuses request code 7 and the MAIN extra of the regular logo target, so both paths
        // update the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 7, notificationIntent, getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)
                .apply { context.getSystemService(Context.NOTIFICATION_SERVICE).let { (it as? NotificationManager)?.createNotificationChannel(this) } }
        }
        // Unlike the custom notification, this one auto-cancels when tapped.
        return NotificationCompat.Builder(context, notificationChannelId)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentTitle(context.getString(R.string.notification_default_error_title))
            .setContentText(context.getString(R.string.notification_default_error_description))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
    }

    private fun getMillisIntervalByUserKey(): Int {
        // 유저키 (1~999)
        val userKey = try {
            // A non-numeric user key becomes 0, which gives no offset at all.
            Utils.getUserKey().toInt()
        } catch (e: NumberFormatException) {
            0
        }

        // Key 999 gives 600000 ms (10 minutes) and key 1 about 600 ms. Keys above 999 go past the
        // window, e.g. 1998 gives 20 minutes.
        return (ALARM_RECEIVER_MINUTE_INTERVAL * 60 * 1000 * (if (userKey == 0) 0.0 else userKey / USER_KEY_MAX.toDouble())).toInt()
    }

    fun getSendEmailIntent(context: Context): Intent {
        // Builds the same support-mail intent as executePrivateInquiry but returns it, leaving the
        // launch and a missing email client to the caller.
        var content: String = context.getString(R.string.report_sub7) + "\n\n\n\n\n\n\n\n"
        content += context.getString(R.string.report_sub8)
        content += "\n" + String.format(context.getString(R.string.report_sub2), AppPreference.getString("USER_KEY", ""))
        content += "\n" + String.format(context.getString(R.string.report_sub3), Build.MODEL)
        content += "\n" + String.format(context.getString(R.string.report_sub5), getAppVersionName(context))
        content += "\n" + String.format(context.getString(R.string.report_sub4), Build.VERSION.SDK_INT)

        // ACTION_SEND action to launch an email client installed on your Android device.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "plain/Text"

        // 받는 사람
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_adress)))

        // 주제
        var title: String = context.getString(R.string.emaiL_title)
        title += "\n${String.format(context.getString(R.string.report_sub1), UserData.mNickName)}"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)

        // 내용
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
        emailIntent.type = "message/rfc822"
        return emailIntent
    }

    /*
     * 공통
     * 커뮤니티 바로가기
     */
    val chatIntent: Intent
        get() = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(URLInfo.chatUrl) }

    /*
     * 공통
     * 앱 평가하기
     */
    fun getStoreReviewIntent(): Intent =
        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(URLInfo.storeUrl) }

    /*
     * 공통
     * 앱스토어 호출
     */
    private fun getStoreProductIntent(context: Context): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
    }

    /*
     * 공통
     * 앱 평가하기
     */
    fun openAppStoreProduct(context: Context) = try {
        // When no store app can handle the link, a toast asks for the Play Store instead of
        // crashing.
        context.startActivity(getStoreProductIntent(context))
    } catch (e: ActivityNotFoundException) {
        context.getString(R.string.play_store_required_message).toToast(context)
    }

    @Suppress("NAME_SHADOWING")
    fun isLatestVersion(currentVersion: String, latestVersion: String) : Boolean {
        // Compares dot-separated numeric parts left to right and returns true when current is at
        // least latest. "1.10.0" vs "1.9.5" returns true at the second part. Only current's parts
        // are walked, so "1.2" vs "1.2.1" also returns true. A non-numeric part throws
        // NumberFormatException.
        val cv = currentVersion.split(".")
        val lv = latestVersion.split(".")

        for(i in cv.indices) {
            val cvs = cv.getOrNull(i)?.toInt() ?: 0
            val lvs = lv.getOrNull(i)?.toInt() ?: 0
            if(cvs < lvs) {
                return false
            }
            if(cvs > lvs) {
                return true
            }
        }

        return true
    }

    // 배터리 관련 여부
    private fun isIgnoringBatteryOptimizations(context: Context): Boolean? {
        // Checks the app's own package through the application context; yields null when no
        // PowerManager is available.
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return pm?.isIgnoringBatteryOptimizations(SHCPApplication.myApplicationContext.packageName)
    }

    private fun getIgnoringBatteryOptimizationLogText(context: Context): String? {
        // A null result lets foregroundServiceCrashLog skip the battery log line entirely.
        return when (isIgnoringBatteryOptimizations(context)) {
            true -> "on"
            false -> "off"
            else -> null
        }
    }

    fun foregroundServiceCrashLog(context: Context, exception: Exception) {
        // Adds the battery-optimization state as a Crashlytics log line before recording. Errors
        // raised while logging are caught, so they never reach the service.
        try {
            CLog.e(exception.message, exception)
            FirebaseCrashlytics.getInstance().apply {
                getIgnoringBatteryOptimizationLogText(context)?.let { log("isBatteryOptimizations : $it") }
                recordException(exception)
            }
        } catch (e: Exception) {
            CLog.e(e.message, e)
        }
    }

    /**
     * 식단 API
     */
    fun dietApiExceptionCrashLog(function: String, apiException: ApiException) {
        // Reports only HTTP 400 responses, with the calling function name and error body as log
        // lines; other codes are ignored. runCatching keeps Crashlytics failures from escaping.
        runCatching {
            if (apiException.code == 400) {
                FirebaseCrashlytics.getInstance().apply {
                    log("Function: $function")
                    log("ApiException(code: ${apiException.code}, errorResponse: ${apiException.errorResponse})")
                    recordException(apiException)
                }
            }
        }.onFailure {
            CLog.e(it.stackTraceToString())
        }
    }
}
