/*
 * Static helpers with no shared state. ConvertObjectToMap and ConvertMapToObject copy bean
 * properties to and from maps by getter and setter names; camelToDbStyle and dbToCamelStyle map
 * property names to and from UPPER_SNAKE keys. Other helpers format times with SimpleDateFormat in
 * the default time zone, find weekdays and Monday-to-Sunday weeks, convert between dp and px using
 * display density, and reload parts of DeviceSettings from JSON held in SharedPreference.
 */
package com.cyridex.redwood.sdk.ble;

import android.content.Context;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.bean.DefaultSetting;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.HealthTraceInfo;
import com.cyridex.redwood.sdk.ble.bean.MessageAlarm;
import com.cyridex.redwood.sdk.omron.utilities.sharedpreference.SharedPreference;
import com.cyridex.redwood.sdk.utils.GLog;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BleCommonUtil {
    public static Map<String, Object> ConvertObjectToMap(Object obj) {
        return BleCommonUtil.ConvertObjectToMap(obj, true);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map<String, Object> ConvertObjectToMap(Object obj, boolean camelStyle) {
        Method[] methods = obj.getClass().getMethods();
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            for (Method method : methods) {
                if (method.getName().startsWith("get") && !method.getName().startsWith("getClass")) {
                    // The null argument array counts as no arguments, so only getters without
                    // parameters succeed; any other getter raises IllegalArgumentException.
                    Object value = method.invoke(obj, null);
                    String name = camelStyle ?
                            BleCommonUtil.camelToDbStyle(method.getName().substring(3)) :
                            method.getName().substring(3, 4).toLowerCase() + method.getName().substring(4);
                    map.put(name, value);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Object ConvertMapToObject(Map map, Object obj) {
        return BleCommonUtil.ConvertMapToObject(map, obj, true);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object ConvertMapToObject(Map map, Object obj, boolean camelStyle) {
        String keyAttribute;
        String setMethod;
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            keyAttribute = (String) it.next();
            setMethod = "set" + keyAttribute.substring(0, 1).toUpperCase() +
                    (camelStyle ? BleCommonUtil.dbToCamelStyle(keyAttribute.substring(1)) :
                            keyAttribute.substring(1));

            try {
                Method[] methods = obj.getClass().getDeclaredMethods();
                for (int i = 0; i <= methods.length - 1; i++) {
                    if (setMethod.equals(methods[i].getName())) {
                        // Class.toString gives just int, double or float for primitive parameters,
                        // and int is tested first. Any other type gets the value's toString.
                        String type = String.valueOf(methods[i].getParameterTypes()[0]);
                        if (type.contains("int")) methods[i].invoke(obj, Integer.parseInt(map.get(keyAttribute).toString()));
                        else if (type.contains("double")) methods[i].invoke(obj, Double.parseDouble(map.get(keyAttribute).toString()));
                        else if (type.contains("float")) methods[i].invoke(obj, Float.parseFloat(map.get(keyAttribute).toString()));
                        else methods[i].invoke(obj, map.get(keyAttribute).toString());
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public static String camelToDbStyle(String str) {
        // Splits only at a lowercase-to-uppercase boundary, so UserName becomes USER_NAME while
        // HTTPCode becomes HTTPCODE.
        return str.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    }

    public static String dbToCamelStyle(String str) {
        StringBuilder sb = new StringBuilder();
        // A string with no underscore is only lowercased, so NAME becomes name.
        if (str.indexOf('_') < 0) return str.toLowerCase();
        char[] c = str.toCharArray();
        // next marks that the last character was an underscore. The following character is
        // uppercased and each underscore is dropped, so SER_NAME becomes serName.
        for (int i = 0, next = 0; i < c.length; i++) {
            if (c[i] == '_') {
                next = 1;
            } else if (next != 0) {
                sb.append(Character.toUpperCase(c[i]));
                next = 0;
            } else {
                sb.append(Character.toLowerCase(c[i]));
            }
        }
        return sb.toString();
    }

    /**
     * The tag is ignored; only the message reaches GLog.d.
     */
    public static void log(String tag, String message) {
        GLog.d(message);

    }

    public static String getCurrentTime() {
        return getLongToDateString(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    public static String getCurrentTime(String dateFormat) {
        return getLongToDateString(System.currentTimeMillis(), dateFormat);
    }

    public static String getCurrentDate() {
        return getLongToDateString(System.currentTimeMillis(), "yyyyMMdd");
    }

    public static String getLongToDateString(long timestamp, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date date = new Date(timestamp);
        return formatter.format(date);
    }

    public static String getLongToDateString(long timestamp) {
        return getLongToDateString(timestamp, "yyyyMMddHHmmss");
    }

    /**
     * Returns 0 for null or for text that Integer.parseInt rejects.
     */
    public static int getInt(String str) {
        int result = 0;
        if (str == null) {
            Log.d("JCommonUtil", "getInt(String str)  str is null");
            return result;
        }

        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, and each maps to its one-letter Korean
     * weekday name. An unparsable date returns an empty string.
     */
    public static String getDateDay(String date) {
        String day = "";
        SimpleDateFormat fm = new SimpleDateFormat("yyyyMMdd");
        try {
            Date nDate = fm.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(nDate);
            int dayNum = cal.get(Calendar.DAY_OF_WEEK);
            switch (dayNum) {
                case 1:
                    day = "일";
                    break;
                case 2:
                    day = "월";
                    break;
                case 3:
                    day = "화";
                    break;
                case 4:
                    day = "수";
                    break;
                case 5:
                    day = "목";
                    break;
                case 6:
                    day = "금";
                    break;
                case 7:
                    day = "토";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Returns seven yyyyMMdd strings from Monday to Sunday. Flag moves by whole weeks, so -1 gives
     * the week before. The list is created before parsing, so a bad or null date returns an empty
     * list, not null.
     */
    public static List<String> getWeek(String date, int Flag) {
        SimpleDateFormat fm = new SimpleDateFormat("yyyyMMdd");
        List<String> weeks = null;
        try {
            weeks = new ArrayList<>();
            Date nDate = fm.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(nDate);
            int curDay = cal.get(Calendar.DAY_OF_WEEK);
            GLog.d("curDay====" + curDay);


            // move back to the Monday of the week containing the date
            if (curDay == 1) cal.add(Calendar.DATE, -6);
            else cal.add(Calendar.DATE, 2 - curDay);

            if (Flag != 0) cal.add(Calendar.DATE, (Flag * 7));

            for (int i = 0; i <= 6; i++) {
                if (i > 0) cal.add(Calendar.DATE, 1);
                String day = fm.format(cal.getTime());
                GLog.d("  getWeek==" + day);
                weeks.add(day);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return weeks;
    }

    /**
     * At a density of 2.0, 100 px gives 50 dp; pxFromDp does the reverse.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * time is in seconds and addTime is added as seconds. The cast to long comes before
     * multiplying by 1000, because 3,000,000 seconds times 1000 would overflow an int.
     */
    public static String getTimeString(int time, int addTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date((long)time * 1000));
        cal.add(Calendar.SECOND, addTime);

        return format.format(cal.getTime());
    }

    /**
     * type is also the SharedPreference key that is read. A missing key gives null, Gson returns
     * null for that, and null is set. An unknown type returns deviceSettings unchanged.
     */
    public static DeviceSettings updateDeviceSetting(Context context, String type, DeviceSettings deviceSettings) {
        Gson gson = new Gson();

        switch (type) {
            case "defaultSetting":
                deviceSettings.setDefaultSetting(
                        gson.fromJson(SharedPreference.readString(context, "defaultSetting", null), DefaultSetting.class));
                break;
            case "healthTrace":
                deviceSettings.setHealthTraceInfo(
                        gson.fromJson(SharedPreference.readString(context, "healthTrace", null), HealthTraceInfo.class));
                break;
            case "messageAlarm":
                deviceSettings.setmessageAlarm(
                        gson.fromJson(SharedPreference.readString(context, "messageAlarm", null), MessageAlarm.class));
        }

        return deviceSettings;
    }

    public static boolean isNull(Object object) {
        if (object == null) return true;
        return false;
    }
}
