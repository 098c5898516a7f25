/*
 * Collects stand-alone helpers: input filters and checks for names, passwords, email addresses and
 * IDs; the current time or a given timestamp formatted into fixed patterns; day arithmetic on
 * year-month-day strings; ZXing barcode bitmaps; MD5 hex strings; and bitmap rotation, download
 * and sampled decoding. Nearly everything sits in the companion object and builds its formatter,
 * matrix or digest fresh on each call, so calls need no set order. The date helpers read the
 * device clock and default time zone at call time. Only decodeFile and copyStream are instance
 * members.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.util.Patterns
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import kr.go.tornelin.healthcare.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

class Vaild {


    companion object {

        /**
         * Opaque ARGB colours that encodeAsBitmap writes for each set and unset module of the
         * barcode matrix.
         */
        private const val WHITE = 0xFFFFFFFF.toInt()
        private const val BLACK = 0xFF000000.toInt()

        //이름 길이 설정[10자]
        val filterLength = InputFilter.LengthFilter(10)
        /**
         * An InputFilter that returns "" drops the whole inserted chunk, and one that returns null
         * keeps it, so the pattern must match all of source. Typing "ab1" is kept, but pasting
         * "ab-1" drops all four characters. A deletion passes an empty source, which fails the "+"
         * and returns "", and replacing nothing with nothing still lets the deletion through.
         */
        @JvmField
        var filterAlphaNum: InputFilter = InputFilter { source, _, _, _, _, _ ->
            val ps = Pattern.compile("^[a-zA-Z0-9]+$")
            return@InputFilter if (!ps.matcher(source).matches()) "" else null
        }
        /**
         * Same keep-or-drop rule, allowing ASCII letters plus the listed Unicode ranges and
         * symbols but no digits.
         */
        @JvmField
        var filterAlphaKorea: InputFilter = InputFilter { source, _, _, _, _, _ ->
            val ps = Pattern.compile("^[a-zA-Z\uac00-\ud7a3\u3131-\u314e\u314f-\u3163\u318d\u119e\u11a2\u2022\u2025\u00b7\ufe55\u4e10\u3163\u3161]+\$")
            return@InputFilter if (!ps.matcher(source).matches()) "" else null
        }

        /**
         * Same rule, allowing the union of the other two filters: ASCII letters, digits and the
         * same Unicode ranges and symbols.
         */
        @JvmField
        var filterAll: InputFilter = InputFilter { source, _, _, _, _, _ ->
            val ps = Pattern.compile("^[a-zA-Z0-9\uac00-\ud7a3\u3131-\u314e\u314f-\u3163\u318d\u119e\u11a2\u2022\u2025\u00b7\ufe55\u4e10\u3163\u3161]+\$")
            return@InputFilter if (!ps.matcher(source).matches()) "" else null
        }

        /**
         * Divisor for bytesToMeg, 1,048,576 bytes.
         */
        private const val MEGABYTE = 1024L * 1024L

        //비밀번호 2가지조합 문자,숫자
        fun getPassType(word: String): Boolean {
            // Needs at least 8 characters, at least one with code 48..57 and at least one with
            // code 65..122; other characters are ignored. "abcd1234" gives true, "abcdefgh" gives
            // false with no digit, and "ab12" gives false for length.
            var isAlpha = false
            var isNumber = false
            if (word.length < 8) return false
            word.forEach {
                if (it.toInt() in 48..57) {
                    isNumber = true
                } else if (it.toInt() in 65..122) {
                    isAlpha = true
                }
            }
            return (isAlpha && isNumber)
        }

        //이메일 유효성 체크
        fun emailCheck(emailCite: String): Boolean {
            // Uses Android's built-in address pattern; the isNotEmpty check is an extra guard on
            // top of the match.
            val emailCompile = Patterns.EMAIL_ADDRESS
            return emailCompile.matcher(emailCite).matches() && emailCite.isNotEmpty()
        }

        //아이디 유효성 체크
        fun singUpIdValidityCheck(str: String): Boolean = str.length in 5..10


        /**
         * Returns the system's active network entry, or null when the system reports none.
         */
        fun getNetworkState(context: Context): NetworkInfo? {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo
        }


        /**
         * Encodes contents as a barcode bitmap.
         *
         * @param contents - the contents to encode in the barcode
         * @param img_width   requested bitmap width
         * @param img_height  requested bitmap height
         * @return Bitmap - barcode bitmap, or null if the format is unsupported
         */
        @Throws(WriterException::class)
        fun encodeAsBitmap(
            contents: String,
            format: BarcodeFormat, img_width: Int, img_height: Int
        ): Bitmap? {
            // Hints are built only when guessAppropriateEncoding finds a character above 0xFF.
            // "ABC123" passes null hints so the writer uses its default, while text with any wider
            // character is encoded as UTF-8.
            val encoding = guessAppropriateEncoding(contents)
            val hints: MutableMap<EncodeHintType, Any>? = encoding?.let {
                val encodingHints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                encodingHints[EncodeHintType.CHARACTER_SET] = it
                encodingHints
            }
            val writer = MultiFormatWriter()
            val result: BitMatrix
            // An unsupported format surfaces as IllegalArgumentException and becomes null; a
            // WriterException still propagates to the caller.
            try {
                result = writer.encode(contents, format, img_width, img_height, hints)
            } catch (iae: IllegalArgumentException) {
                // Unsupported format
                return null
            }

            // Uses the matrix's own size rather than img_width and img_height, so the bitmap
            // matches exactly what the writer produced.
            val width = result.width
            val height = result.height
            // Pixels are row-major. With width 200, module (3, 2) lands at index 2 * 200 + 3 =
            // 403.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (result.get(x, y)) BLACK else WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because each row in pixels is packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }

        private fun guessAppropriateEncoding(contents: CharSequence): String? {
            // Very crude at the moment
            for (i in 0 until contents.length) {
                // A single character beyond 0xFF is enough to choose UTF-8; an empty or all-low
                // string yields null.
                if (contents[i].toInt() > 0xFF) {
                    return "UTF-8"
                }
            }
            return null
        }


        fun getTime(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy / MM / dd") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함

        }

        fun getTimePost(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        /**
         * Adds six days to now, so the span from getTimePost to this value covers seven calendar
         * days counting both ends. The time of day is carried along but dropped by the pattern.
         */
        fun getTimeOneWeekPost(): String { //현재 시간에서 6일을 더한 값을 가져온다.
            val cal = GregorianCalendar()
            cal.add(Calendar.DATE, 6)
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd")
            return KoreaDate.format(cal.time)
        }

        /**
         * Fixed value with the same yyyy-MM-dd shape as the other date strings, so it can be
         * passed wherever they are.
         */
        fun getEndTimePost(): String {
            return "9999-12-30"
        }

        /**
         * Type 1 moves back one month and any other value leaves the month as is. Calendar.add
         * rolls the year, so in month 01 type 1 gives "12".
         */
        fun getMonth(type: Int): String {
            val now = Calendar.getInstance()
            val sdfNow = SimpleDateFormat("MM")
            when (type) {
                0 -> now.add(Calendar.MONTH, 0)
                1 -> now.add(Calendar.MONTH, -1)
            }
            return sdfNow.format(now.time)


        }

        /**
         * No separators, so strings of this form compare in date order as plain text or numbers.
         */
        fun getTimeDateCheckPost(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyyMMdd") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getCalendarMonth(): String { //현재 입력된 월 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("MM") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getCouponTime(stamp: Long): String {
            val date = Date(stamp) //현재 시간을 날자형식으로 바꿈
            // The non-ASCII characters are not pattern letters, so they are copied into the output
            // unchanged after the date.
            val KoreaDate = SimpleDateFormat("yyyy.MM.dd \uae4c\uc9c0") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getCashTime(stamp: Long): String {
            val date = Date(stamp) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("MM.dd") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getCashListTime(stamp: Long): String {
            val date = Date(stamp) //현재 시간을 날자형식으로 바꿈
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
            return sdf.format(date) //시간양식에 맞게 출력함
        }


        fun getCalendarYear(): String { //현재 입력된 년 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }


        fun getCalendarPost(): String { //현재 입력된 시간 가져오기
            val date = Date(System.currentTimeMillis()) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy-MM") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getPostYesterdayTime(): String { //어제 날자 가져오기
            val cal = GregorianCalendar()
            cal.add(Calendar.DATE, -1)
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd")
            return KoreaDate.format(cal.time)
        }


        fun getTimePostNew(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getTimeHour(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("HHmm") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getTimeHourTwo(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("HH:mm") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getTimeTodayHour(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("HH") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getTimeTodayTime(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("mm") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }



        /**
         * M and d are unpadded, so month 3 gives "3". E gives the short weekday name in the
         * default locale, and the other non-ASCII characters are printed literally.
         */
        fun getNowTitle(): String {
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("M\uc6d4 d\uc77c E\uc694\uc77c") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        fun getNowTime(): String {
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd") //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }

        /**
         * True only for dates strictly after today, so today itself gives false.
         */
        fun isAfterToday(dateString: String, dateFormat: String = "yyyy-MM-dd") : Boolean {

            // A malformed pattern or an unparseable string throws IllegalArgumentException inside
            // the try and yields false rather than crashing.
            return try {
                val format = DateTimeFormat.forPattern(dateFormat)
                val date = LocalDate.parse(dateString, format)
                date.isAfter(LocalDate.now())
            } catch (e : IllegalArgumentException) {
                false
            }
        }

        /**
         * The JvmName keeps this getter from clashing on the JVM with the getNowDayTime()
         * function, which would otherwise share the getter's name.
         */
        @get:JvmName("nowDayTimeValue")
        val nowDayTime: String get() = getNowDayTime()

        @get:JvmName("nowTimeValue")
        val nowTime: String get() = getNowTime()

        fun getNowDayTime(): String {
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈

            // Names the default locale explicitly; the output shape is the same as getNowTime.
            val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            return format1.format(date) //시간양식에 맞게 출력함
        }

        fun getYesterdayTime(): String {
            val cal = GregorianCalendar()
            cal.add(Calendar.DATE, -1)
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd")
            return KoreaDate.format(cal.time)
        }

        //전 날짜 가져옴
        fun getPreDate(selectDateStr: String): String {
            // Expects "year-month-day" with numeric parts. A non-number throws
            // NumberFormatException, and fewer than three parts throws an index error at the
            // constructor.
            var intArray = intArrayOf()
            val dateStrArray = selectDateStr.split("-").toTypedArray()
            for (dateStr in dateStrArray) {
                intArray = intArray.plus(dateStr.toInt())
            }
            // Calendar months are zero-based, hence the minus one. Going back from month 03 day 01
            // gives month 02 and February's last day for that year.
            val cal = GregorianCalendar(intArray[0], intArray[1] - 1, intArray[2])
            cal.add(Calendar.DATE, -1)
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd")
            return KoreaDate.format(cal.time)
        }

        //다음 날짜 가져옴
        fun getNextDate(selectDateStr: String): String {
            var intArray = intArrayOf()
            val dateStrArray = selectDateStr.split("-").toTypedArray()
            for (dateStr in dateStrArray) {
                intArray = intArray.plus(dateStr.toInt())
            }
            val cal = GregorianCalendar(intArray[0], intArray[1] - 1, intArray[2])
            cal.add(Calendar.DATE, 1)
            val KoreaDate = SimpleDateFormat("yyyy-MM-dd")
            return KoreaDate.format(cal.time)
        }


        fun convertGregorianCalendar(dateStr: String, timeStr: String): GregorianCalendar{
            val intDateArray = dateStr.split("-").map { it.toInt() }
            val now = GregorianCalendar()
            // An empty timeStr takes the current hour and minute; otherwise timeStr must be
            // "HH:mm". Seconds are zero in both branches.
            return if (timeStr == "") {
                GregorianCalendar(intDateArray[0], intDateArray[1] - 1, intDateArray[2], now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
            } else {
                val intTimeArray = timeStr.split(":").map { it.toInt() }
                GregorianCalendar(intDateArray[0], intDateArray[1] - 1, intDateArray[2], intTimeArray[0], intTimeArray[1])
            }
        }



        //요일 구함
        @Throws(Exception::class)
        fun getDateDay(date: String): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = dateFormat.parse(date)
            val cal = Calendar.getInstance()
            cal.time = date
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to a fixed
            // label. A parse failure throws ParseException before this point.
            val dayNum = cal.get(Calendar.DAY_OF_WEEK)
            when (dayNum) {
                1 -> return "\uc77c\uc694\uc77c"
                2 -> return "\uc6d4\uc694\uc77c"
                3 -> return "\ud654\uc694\uc77c"
                4 -> return "\uc218\uc694\uc77c"
                5 -> return "\ubaa9\uc694\uc77c"
                6 -> return "\uae08\uc694\uc77c"
                7 -> return "\ud1a0\uc694\uc77c"
                else -> return ""
            }
        }

        //설정 시간 형식
        fun getTimePostSetting(dateTime: String): String {
            // Parsing and re-formatting with the same pattern pads loose fields, so month "3"
            // becomes "03" and hour "9" becomes "09". Any parse failure returns the current time
            // in that pattern instead.
            try {
                val format = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA)
                val format1 = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA)
                return format1.format(format.parse(dateTime))
            } catch (e: Exception) {
                return getTimePostSettingNew()
            }

        }

        fun getTimePostSettingNew(): String { //현재 입력된 시간 가져오기
            val currentTimeMillis = System.currentTimeMillis() //현재 시간
            val date = Date(currentTimeMillis) //현재 시간을 날자형식으로 바꿈
            val KoreaDate = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA) //시간양식을 지정함
            return KoreaDate.format(date) //시간양식에 맞게 출력함
        }


        fun fromHtml(source: String): Spanned {
            // Before Android N only the one-argument form exists; from N on a mode flag is passed,
            // and the legacy mode keeps the older parsing behaviour.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Html.fromHtml(source)
            } else {
                Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
            }
        }

        @Throws(NoSuchAlgorithmException::class)
        fun digest(a_szAlgorithm: String, a_input: ByteArray): ByteArray {
            // An unknown algorithm name throws NoSuchAlgorithmException.
            return MessageDigest.getInstance(a_szAlgorithm).digest(a_input);

        }

        @Throws(Exception::class)
        fun passMD5(a_szSource: String?): String {
            // Hashes the string's bytes in the platform default charset. Each byte is masked to
            // 0..255 and written as two lowercase hex digits, giving 32 characters. Byte -1
            // becomes "ff" and byte 10 becomes "0a". A null input throws.
            if (a_szSource != null) {

                var strRt = "";
                for (b in digest("MD5", a_szSource.toByteArray())) {

                    var tmpStr = Integer.toHexString(b.toInt() and 0xff);
                    strRt += if (tmpStr.length < 2) {
                        "0" + tmpStr;
                    } else {
                        tmpStr;
                    };
                }
                return strRt;
            } else {

                throw Exception("Can't conver to Message Digest String value!!");
            }
        }

        //회전 값
        fun rotate(src: Bitmap, degree: Float): Bitmap {

            // createBitmap sizes the result to the rotated bounds, so a 100x50 source rotated 90
            // degrees comes back 50x100. The true flag enables filtering when resampling.
            val matrix = Matrix()
            matrix.postRotate(degree)
            val scaledBitmap = Bitmap.createBitmap(
                src,
                0,
                0,
                src.width,
                src.height,
                matrix,
                true
            )
            return scaledBitmap
        }


        fun getBitmapFromURL(src: String): Bitmap? {
            try {
                // Opens and reads the connection synchronously, so the call must run off the main
                // thread. The Firebase wrapper adds performance tracing around the connection.
                val url = URL(src)
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input = connection.getInputStream()
                // decodeStream returns null for data that is not an image, and IOExceptions also
                // return null, so callers see null for both.
                return BitmapFactory.decodeStream(input)
            } catch (e: IOException) {
                return null

            }

        }

        fun bytesToMeg(bytes: Long): Long {
            // Integer division truncates: 1,572,864 bytes gives 1.
            return bytes / MEGABYTE
        }

        fun mealKindKr(context : Context, mealKind: String) : String {
            // Exact, case-sensitive match; any other value, including an empty string, falls to
            // the fourth string resource.
            return when(mealKind) {
                "Breakfast" -> context.resources.getString(R.string.main_sub7)
                "Lunch" -> context.resources.getString(R.string.main_sub8)
                "Dinner" -> context.resources.getString(R.string.main_sub9)
                else -> context.resources.getString(R.string.main_sub10)
            }
        }

        fun isOverFourTeen(birthday: DateTime): Boolean {
            val now = DateTime.now()
            // Joda counts completed years only, so the 14th birthday itself already gives true.
            val age = Years.yearsBetween(birthday, now).years
            return age >= 14
        }
    }

    /**
     * Decodes in two passes. The first reads only the image bounds, and the second decodes at a
     * power-of-two inSampleSize. A FileNotFoundException returns null.
     */
    private fun decodeFile(file: File): Bitmap? {
        try {
            // 이미지 크기를 조절하기 위한 BitmapFactory.Options
            val bmpFactoryOptions = BitmapFactory.Options()
            // 최적 크기를 구하기 위한 값 선언


            var inSampleSize = 1


            // 이미지의 높이와 넓이를 가져온다.
            bmpFactoryOptions.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call fills outWidth and outHeight without
            // allocating pixels. If the bounds cannot be read they are -1, the loop stops at once,
            // and the sample size stays 1.
            var fis = FileInputStream(file)
            BitmapFactory.decodeStream(fis, null, bmpFactoryOptions)

            var bmpWidth = bmpFactoryOptions.outWidth
            var bmpHeight = bmpFactoryOptions.outHeight

            //원하는 높이와 넓이의 크기를 구한다.
            val reqWidth = 70
            val reqHeight = 70

            // 원하는 크기보다 작아지기 전까지 절반씩 줄여 나간다.
            while (true) {
                // Halves while both halves stay at least 70. A 1000x600 image goes 500x300,
                // 250x150, then 125x75; the next halving gives 62, so inSampleSize ends at 8.
                if (bmpWidth / 2 < reqWidth || bmpHeight / 2 < reqHeight) {
                    break
                }
                bmpWidth /= 2
                bmpHeight /= 2
                inSampleSize *= 2
            }

            val sampleOptions = BitmapFactory.Options()
            sampleOptions.inSampleSize = inSampleSize
            // The first stream has already been consumed by the bounds pass, so a fresh stream is
            // opened for the real decode.
            fis = FileInputStream(file)
            return BitmapFactory.decodeStream(fis, null, sampleOptions)
        } catch (e: FileNotFoundException) {
        }

        return null
    }


    fun copyStream(input: InputStream, output: OutputStream) {
        // Copies in 1024-byte chunks until read returns -1, writing only count bytes because a
        // read may fill the buffer partly.
        val BUFFER_SIZE = 1024
        val buffer = ByteArray(BUFFER_SIZE)
        // The first exception ends the copy without being rethrown. Neither stream is closed here,
        // so the caller owns closing both.
        try {
            while (true) {
                val count = input.read(buffer, 0, BUFFER_SIZE)
                if (count == -1) {
                    break
                }
                output.write(buffer, 0, count)
            }
        } catch (e: Exception) {
        }

    }


}
