/*
 * Builds the byte payloads that the SDK sends to a Bluetooth LE device for settings,
 * notifications, alarms, goals and data-range requests. Many encoders build hex text from tag,
 * length and value items with HexUtils, then convert it to bytes once at the end with hexToBytes.
 * Others return literal byte arrays. Sizes above 0x7f are written as two bytes: the first carries
 * the 0x80 flag and the high part, and the second carries the low seven bits. Two static counters
 * give rolling ids, and encodeNotification uses up one id from nextSequence on each call.
 */
package com.jalvero.blesdk.command;

import android.text.TextUtils;

import com.jalvero.blesdk.core.model.DeviceFlag;
import com.jalvero.blesdk.core.model.Notification2;
import com.jalvero.blesdk.core.model.NotificationType;
import com.jalvero.blesdk.entity.Alarm;
import com.jalvero.blesdk.entity.GenderEnum;
import com.jalvero.blesdk.entity.Goal;
import com.jalvero.blesdk.entity.Sedentary;
import com.jalvero.blesdk.entity.User;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;

/** 指令编码 */
public class CommandEncoder {
  /**
   * Stored as hex text, so callers can join them directly to the hex strings that the encoders
   * build.
   */
  public static final String startMarker = HexUtils.bytesToHex(new byte[] {(byte) 0xbb});
  public static final String endMarker = HexUtils.bytesToHex(new byte[] {(byte) 0xa5});

  private static final short decodedShortA = HexUtils.bytesToShort(new byte[] {});
  private static final short decodedShortB = HexUtils.bytesToShort(new byte[] {});
  public static final byte[] emptyBytesA = {};
  public static final byte[] emptyBytesB = {};
  private static final short decodedShortC = HexUtils.bytesToShort(new byte[] {});
  public static final byte[] emptyBytesC = {};
  public static final String emptyHexC = HexUtils.bytesToHex(emptyBytesC);
  public static final String emptyHexB = HexUtils.bytesToHex(emptyBytesB);

  public static final byte[] emptyBytesD = {};
  public static final byte[] emptyBytesE = {};
  public static final String emptyHexD = HexUtils.bytesToHex(emptyBytesD);
  public static final String emptyHexE = HexUtils.bytesToHex(emptyBytesE);

  /**
   * Both counters start at -1, so the first nextSequence and the first nextByteSequence each
   * return 0.
   */
  private static Integer sequenceNumber = -1;
  private static Byte byteSequence = -1;

  public static byte[] encodeCommandA() {
    return new byte[] {};
  }

  public static byte[] encodeCommandAByte(byte b) {
    return new byte[] {};
  }

  public static byte[] encodeCommandAInt(int i) {
    return new byte[] {};
  }

  /**
   * A fixed two-byte prefix comes first, then three one-byte items. Each byte cast keeps only the
   * low 8 bits, so an hour of 300 is sent as 44.
   */
  public static byte[] encodeTimeSetting(int hour, int min, int sec) {
    return new byte[] {
      0x07,
      0x02,
      0x3f,
      0x01,
      (byte) hour,
      0x40,
      0x01,
      (byte) min,
      0x43,
      0x01,
      (byte) sec
    };
  }

  /**
   * Same layout as encodeTimeSetting, but with four one-byte items, tagged 0f to 12. Any value of
   * 256 or more wraps, so 256 is sent as 0.
   */
  public static byte[] encodeAlarmSetting(int volume, int delay, int snooze, int duration) {
    return new byte[] {
      0x01,
      0x02,
      0x0f,
      0x01,
      (byte) volume,
      0x10,
      0x01,
      (byte) delay,
      0x11,
      0x01,
      (byte) snooze,
      0x12,
      0x01,
      (byte) duration
    };
  }

  /* 用户身体数据配置 */
  public static byte[] encodeUserProfile(int profile, int type, User user) {
    // The payload is built up as hex text and converted once at the end. The profile byte goes
    // first, ahead of every tagged item.
    String message = "";

    // action type
    message += HexUtils.byteToHex(profile);

    // data bytes type
    message += "2601"; // 1 bytes: 26
    // This value goes after the tag 26 / length 1 header and sits between the profile byte and the
    // height item.
    message += HexUtils.byteToHex(type);
    // height
    float height = user.getHeight();
    message += "2204"; // 4 bytes: 22
    // Height and weight are each sent as the four bytes that floatToBytes produces from the float.
    message += HexUtils.bytesToHex(HexUtils.floatToBytes(height));
    // weight
    float weight = user.getWeight();
    message += "2304"; // 4 bytes: 23
    message += HexUtils.bytesToHex(HexUtils.floatToBytes(weight));
    // age
    int age = user.getAge();
    message += "2401"; // 1 bytes: 24
    message += HexUtils.byteToHex(age);
    // gender
    GenderEnum gender = user.getGender();
    // The gender item is added only when the value equals MALE or FEMALE. Any other value leaves
    // out all three bytes (tag, length and value), so the payload is shorter. A null gender throws
    // a NullPointerException here.
    if ((GenderEnum.MALE.getValue() == gender.getValue())
        || (GenderEnum.FEMALE.getValue() == gender.getValue())) {
      message += "2501"; // 1 bytes: 25
      message += HexUtils.byteToHex(gender.getValue());
    }

    // percent body fat
    if (0x02 == profile) {
      // header
      message += "";

      // always sent as zero
      message += HexUtils.bytesToHex(HexUtils.floatToBytes(0.0F));

      // pbf
      message += "3404"; // 4 bytes: 34
      // The body-fat block is added only when profile is 0x02. A four-byte zero float comes first,
      // then the tag 34 item. Any other profile sends no body-fat fields.
      message += HexUtils.bytesToHex(HexUtils.floatToBytes(user.getProPbf()));
    }

    // Every part above is appended as hex text rather than as bytes, because the conversion
    // happens only here.
    return HexUtils.hexToBytes(message);
  }

  /**
   * The title is written with longToHex, the same helper that the four-byte tagged items use. Then
   * come the content length in one byte and the content bytes.
   */
  public static byte[] encodeMessageData(int title, byte[] content, byte[] picture, int symbols) {
    String encoded = "";

    encoded += HexUtils.longToHex((long) title);
    encoded += "";
    encoded += HexUtils.byteToHex(content.length);
    encoded += HexUtils.bytesToHex(content);
    // Picture item: tag 16, then the picture length in one byte, then the picture bytes.
    encoded += "16";
    encoded += HexUtils.byteToHex(picture.length);
    encoded += HexUtils.bytesToHex(picture);
    // Symbols item: tag 15 with length 1, then the symbols value.
    encoded += "1501";
    encoded += HexUtils.byteToHex(symbols);

    return HexUtils.hexToBytes(encoded);
  }

  /**
   * A negative start drops both items, even when the end is valid. A negative end drops only the
   * end item. For example, (-1, 100) adds nothing, and (100, -1) gives only the tag 02 item.
   */
  public static byte[] encodeDayTotals(long startTimestamp, long endTimestamp) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    if (0L <= startTimestamp) {
      optionalParameters += "0204"; // 4 bytes: 02

      optionalParameters += HexUtils.longToHex(startTimestamp);

      if (0L <= endTimestamp) {
        optionalParameters += "0304"; // 4 bytes: 03

        optionalParameters += HexUtils.longToHex(endTimestamp);
      }
    }
    // The payload is made only of these optional items. No header or length prefix is added.
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  /**
   * A fixed four-byte header, then two one-byte items, tagged 2d and 2e. Their values come from
   * the flag's first and second values, cut down to their low 8 bits.
   */
  public static byte[] encodeDeviceFlag(DeviceFlag deviceFlag) {
    return new byte[] {
      0x01, 0x02, (byte) 0xac, 0x06, 0x2d, 0x01, (byte) deviceFlag.getFirstValue(), 0x2e, 0x01, (byte)
              deviceFlag.getSecondValue()
    };
  }

  public static byte[] encodeNotification(Notification2 notification) {
    String encoded = "";

    // Each call takes the next value from the shared counter, so ids repeat only after the counter
    // wraps at 65535.
    int noti_id = nextSequence();
    Logger.info("Command", "noti id: " + noti_id + ", " + notification.getText());

    // notification id
    encoded += HexUtils.shortToHex(noti_id);

    // notification type, SMS when unset
    int smsType = NotificationType.SMS.getValue();
    // A null type falls back to the SMS value, so a type byte is always written.
    int type = notification.getType() != null ? notification.getType().getValue() : smsType;

    encoded += "0101"; // 1 byte: 01
    encoded += HexUtils.byteToHex(type);

    // font color
    int fontColor = notification.getFontColor().ordinal();
    // The enum ordinal is sent, so reordering the font-color constants changes the bytes on the
    // wire.
    encoded += "0201"; // 1 byte: 02
    encoded += HexUtils.byteToHex(fontColor);

    // len counts the bytes of the alert body that follow its own size field. total_len counts only
    // the text message struct. flag records whether any text item was added.
    int len = 0;
    int total_len = 0;
    boolean flag = false;
    String data = "";
    String text = "";
    // Four optional strings go through identical steps in a fixed order: source, text, names,
    // extra. Each non-empty one becomes one item, and the wire order follows this sequence.
    text = notification.getSource();
    if (!TextUtils.isEmpty(text)) {
      data += "";

      // header_length is the fixed per-item overhead used in the size sum.
      int text_text_length = 0;
      // 7 when the text length needs two bytes
      int header_length = 6;
      String text_text_data = "";
      try {
        // The length is counted in UTF-8 bytes, not characters, so "héllo" counts as 6.
        text_text_length = (text.getBytes("UTF-8")).length;
        if (text_text_length <= 0x7f) {
          text_text_data += HexUtils.byteToHex(text_text_length);
        } else {
          // Two-byte form. For a 200-byte text, 200>>>7 is 1, and with 0x80 set that gives 0x81.
          // 200 & 0x7f is 72, and 128 + 72 = 200.
          text_text_data += HexUtils.byteToHex((text_text_length >>> 7) & 0xff | 0x80);
          text_text_data += HexUtils.byteToHex(text_text_length & 0x7f);
          header_length = 7;
        }
        text_text_data += HexUtils.bytesToHex(text.getBytes("UTF-8"));
      } catch (final Exception e) {
        // Only a log entry is made. If the failure happens before the length is set, the item is
        // still sized as though the text were empty.
        Logger.error("Command", "Encode error!");
      }

      // The item size is header_length plus the UTF-8 byte count plus 2. For a 10-byte text that
      // is 6 + 12 = 18.
      text_text_length += 2;
      len += header_length + text_text_length;
      total_len += header_length + text_text_length;
      int text_struct_length = header_length + text_text_length;
      Logger.debug("Command", "text struct length: " + text_struct_length);

      // The item size uses the same one-or-two-byte form. The extra byte in the two-byte case is
      // added to both running totals.
      if (text_struct_length <= 0x7f) {
        data += HexUtils.byteToHex(text_struct_length);
      } else {
        data += HexUtils.byteToHex((text_struct_length >>> 7) & 0xff | 0x80);
        data += HexUtils.byteToHex(text_struct_length & 0x7f);
        len += 1;
        total_len += 1;
      }
      data += text_text_data;

      // Two more bytes per item are counted in both totals, outside the item's own size.
      len += 2;
      total_len += 2;
      flag = true;
    }
    // The main text uses the same steps as the source block. Each block adds its own size to len
    // and total_len, so the totals cover every item present.
    text = notification.getText();
    Logger.info("Command", "noti text: " + text);
    if (!TextUtils.isEmpty(text)) {
      data += "";

      int text_text_length = 0;
      // 7 when the text length needs two bytes
      int header_length = 6;
      String text_text_data = "";
      try {
        text_text_length = (text.getBytes("UTF-8")).length;
        if (text_text_length <= 0x7f) {
          text_text_data += HexUtils.byteToHex(text_text_length);
        } else {
          text_text_data += HexUtils.byteToHex((text_text_length >>> 7) & 0xff | 0x80);
          text_text_data += HexUtils.byteToHex(text_text_length & 0x7f);
          header_length = 7;
        }
        text_text_data += HexUtils.bytesToHex(text.getBytes("UTF-8"));
      } catch (final Exception e) {
        Logger.error("Command", "Encode error!");
      }

      text_text_length += 2;
      len += header_length + text_text_length;
      total_len += header_length + text_text_length;
      int text_struct_length = header_length + text_text_length;
      Logger.debug("Command", "text struct length: " + text_struct_length);

      if (text_struct_length <= 0x7f) {
        data += HexUtils.byteToHex(text_struct_length);
      } else {
        data += HexUtils.byteToHex((text_struct_length >>> 7) & 0xff | 0x80);
        data += HexUtils.byteToHex(text_struct_length & 0x7f);
        len += 1;
        total_len += 1;
      }
      data += text_text_data;

      len += 2;
      total_len += 2;
      flag = true;
    }
    // The names item uses the same steps and is placed after the text item.
    text = notification.getNames();
    if (!TextUtils.isEmpty(text)) {
      data += "";

      int text_text_length = 0;
      // 7 when the text length needs two bytes
      int header_length = 6;
      String text_text_data = "";
      try {
        text_text_length = (text.getBytes("UTF-8")).length;
        if (text_text_length <= 0x7f) {
          text_text_data += HexUtils.byteToHex(text_text_length);
        } else {
          text_text_data += HexUtils.byteToHex((text_text_length >>> 7) & 0xff | 0x80);
          text_text_data += HexUtils.byteToHex(text_text_length & 0x7f);
          header_length = 7;
        }
        text_text_data += HexUtils.bytesToHex(text.getBytes("UTF-8"));
      } catch (final Exception e) {
        Logger.error("Command", "Encode error!");
      }

      text_text_length += 2;
      len += header_length + text_text_length;
      total_len += header_length + text_text_length;
      int text_struct_length = header_length + text_text_length;
      Logger.debug("Command", "text struct length: " + text_struct_length);

      if (text_struct_length <= 0x7f) {
        data += HexUtils.byteToHex(text_struct_length);
      } else {
        data += HexUtils.byteToHex((text_struct_length >>> 7) & 0xff | 0x80);
        data += HexUtils.byteToHex(text_struct_length & 0x7f);
        len += 1;
        total_len += 1;
      }
      data += text_text_data;

      len += 2;
      total_len += 2;
      flag = true;
    }
    // The extra item uses the same steps and is always the last text item in data.
    text = notification.getExtra();
    if (!TextUtils.isEmpty(text)) {
      data += "";

      int text_text_length = 0;
      // 7 when the text length needs two bytes
      int header_length = 6;
      String text_text_data = "";
      try {
        text_text_length = (text.getBytes("UTF-8")).length;
        if (text_text_length <= 0x7f) {
          text_text_data += HexUtils.byteToHex(text_text_length);
        } else {
          text_text_data += HexUtils.byteToHex((text_text_length >>> 7) & 0xff | 0x80);
          text_text_data += HexUtils.byteToHex(text_text_length & 0x7f);
          header_length = 7;
        }
        text_text_data += HexUtils.bytesToHex(text.getBytes("UTF-8"));
      } catch (final Exception e) {
        Logger.error("Command", "Encode error!");
      }

      text_text_length += 2;
      len += header_length + text_text_length;
      total_len += header_length + text_text_length;
      int text_struct_length = header_length + text_text_length;
      Logger.debug("Command", "text struct length: " + text_struct_length);

      if (text_struct_length <= 0x7f) {
        data += HexUtils.byteToHex(text_struct_length);
      } else {
        data += HexUtils.byteToHex((text_struct_length >>> 7) & 0xff | 0x80);
        data += HexUtils.byteToHex(text_struct_length & 0x7f);
        len += 1;
        total_len += 1;
      }
      data += text_text_data;

      len += 2;
      total_len += 2;
      flag = true;
    }

    // text message struct
    String text_data = "";
    // The struct is written only when at least one item was added. A total over 127 gets a
    // two-byte prefix, and len grows by one to count the extra byte.
    if (0 < total_len) {
      if (total_len > 0x7f) {
        len += 1;
        text_data += HexUtils.byteToHex((total_len >>> 7) & 0xff | 0x80);
        // Only the low seven bits stay for the second byte. For a total of 300, the bytes are 0x82
        // and 44.
        total_len &= 0x7f;
      }
      text_data += HexUtils.byteToHex(total_len);
      text_data += data;
    }

    // Two more bytes are counted once for the whole struct when any text item exists.
    if (flag) len += 2;

    // type of alert
    if (0 >= len) {
      // With no text items, len is 0, so the alert item is tag 03 with length 0 and no body.
      encoded += "0300";
    } else {
      // Tag 83, then len, then the struct. A single 10-byte text gives an item size of 18, so len
      // and total_len are both 20, and the flag raises len to 22. The result is 83, 22, then 20
      // and the item data.
      encoded += "83";
      if (len <= 0x7f) {
        encoded += HexUtils.byteToHex(len);
      } else {
        encoded += HexUtils.byteToHex((len >>> 7) & 0xff | 0x80);
        encoded += HexUtils.byteToHex(len & 0x7f);
      }
      encoded += text_data; // body
    }

    return HexUtils.hexToBytes(encoded);
  }

  /**
   * length starts at 8 and fixed is 2. These fixed bytes are counted in the outer length, which is
   * written before the 82 tag.
   */
  public static byte[] encodeGoal(Goal goal) {
    String data = "";
    int fixed = 2;
    int length = 8;

    String optional = "";
    int goal_step = goal.getStep();
    // Each field is sent only when it is zero or more, so negative values leave the item out. The
    // four-byte items add 6 each: tag, length and value.
    if (0 <= goal_step) {
      optional += "0404"; // 4 bytes: 04
      optional += HexUtils.longToHex((long) goal_step);
      length += 6;
    }
    int goal_calorie = goal.getCalorie();
    if (0 <= goal_calorie) {
      optional += "0504"; // 4 bytes: 05
      optional += HexUtils.longToHex((long) goal_calorie);
      length += 6;
    }
    int goal_distance = goal.getDistance();
    if (0 <= goal_distance) {
      optional += "0604"; // 4 bytes: 06
      optional += HexUtils.longToHex((long) goal_distance);
      length += 6;
    }
    int goal_duration = goal.getDuration();
    if (0 <= goal_duration) {
      // Duration is the only two-byte item, so it adds 4.
      optional += "2702"; // 2 bytes: 27
      optional += HexUtils.shortToHex(goal_duration);
      length += 4;
    }

    // With all four goals set, length is 8 + 18 + 4 = 30. The header bytes are then 30, 82 and 28,
    // and the largest possible size fits in one byte.
    data += HexUtils.byteToHex(length) // length
            + "82" // structure type: 0x82
            + HexUtils.byteToHex(length - fixed) // length
            + optional;
    return HexUtils.hexToBytes(data);
  }

  public static byte[] encodeSedentary(Sedentary sedentary) {
    String data = "";

    // switch
    boolean onOff = sedentary.isEnabled();
    // The on/off byte has no tag and always comes first.
    data += onOff ? HexUtils.byteToHex(1) : HexUtils.byteToHex(0);
    // period
    int interval = sedentary.getInterval();
    data += "2301";
    data += HexUtils.byteToHex(interval);
    // startHour
    int stepStartHour = sedentary.getStartHour();
    // startMin
    int stepStartMin = sedentary.getStartMin();
    // Start hour and minute share one item with length 2. The end time below uses the same layout.
    data += "2402";
    data += HexUtils.byteToHex(stepStartHour);
    data += HexUtils.byteToHex(stepStartMin);
    // endHour
    int stepEndHour = sedentary.getEndHour();
    // endMin
    int stepEndMin = sedentary.getEndMin();
    data += "2502";
    data += HexUtils.byteToHex(stepEndHour);
    data += HexUtils.byteToHex(stepEndMin);
    // cycle
    data += "2601";
    // The repeat entries are ORed together, so they act as bit flags. For example, {1, 4} gives 5,
    // and a duplicate entry changes nothing.
    int cycle = 0;
    for (Integer repeatBit : sedentary.getCycle()) {
      cycle |= repeatBit;
    }
    data += HexUtils.byteToHex(cycle);

    return HexUtils.hexToBytes(data);
  }

  public static byte[] encodeUser(User user) {
    String array = "";

    // Height is written with no tag in front. Weight and age follow with tags 08 and 09.
    float height = user.getHeight();
    array += HexUtils.bytesToHex(HexUtils.floatToBytes(height));
    float weight = user.getWeight();
    array += "0804";
    array += HexUtils.bytesToHex(HexUtils.floatToBytes(weight));
    // age
    int age = user.getAge();
    array += "0901";
    array += HexUtils.byteToHex(age);
    GenderEnum gender = user.getGender();
    // As in encodeUserProfile, the gender value is added only for MALE or FEMALE.
    if ((GenderEnum.MALE.getValue() == gender.getValue())
        || (GenderEnum.FEMALE.getValue() == gender.getValue())) {
      array += "";
      array += HexUtils.byteToHex(gender.getValue());
    }
    // The resting and maximum pulse values are fixed constants, not taken from the user, and they
    // are appended on every call.
    int pulseIdle = 60;
    int pulseMax = 80;
    array += "";
    array += HexUtils.byteToHex(pulseIdle);
    array += "";
    array += HexUtils.byteToHex(pulseMax);
    return HexUtils.hexToBytes(array);
  }

  public static byte[] encodeAlarms(ArrayList<Alarm> alarms) {
    String array = "";

    String data = "";
    int dataLength = 0;
    int outerLength = 0;
    // outerLength counts the alarms already written. The loop stops at five, so any later entries
    // in the list are ignored.
    for (Alarm alarm : alarms) {
      // at most five alarms are sent
      if (5 <= outerLength) break;

      // data is reset for each alarm, while array collects every finished alarm item.
      data = "";
      data += "0801";
      int index = alarm.getIndex();
      data += HexUtils.byteToHex(index);
      data += "0901";
      boolean enabled = alarm.isEnabled();
      data += enabled ? HexUtils.byteToHex(1) : HexUtils.byteToHex(0);
      int startHour = alarm.getStartHour();
      int startMinute = alarm.getStartMin();
      data += "";
      data += HexUtils.byteToHex(startHour);
      data += HexUtils.byteToHex(startMinute);
      // The cycle bits are ORed the same way as in encodeSedentary.
      int cycleBits = 0;
      for (Integer repeatBit : alarm.getCycle()) {
        cycleBits |= repeatBit;
      }
      data += "";
      data += HexUtils.byteToHex(cycleBits);
      // count holds the size of this alarm's fixed fields. A title adds its UTF-8 byte length plus
      // 2, and the interval and repeat fields add 6.
      int count = 13;

      // title
      if (!TextUtils.isEmpty(alarm.getTitle())) {
        String title = alarm.getTitle();
        // The title length is written as a single byte holding its UTF-8 byte count.
        byte[] titleBytes = title.getBytes(Charset.forName("UTF-8"));
        Logger.info("Command", "title byte length: " + titleBytes.length + ", title: " + title);

        data += "";
        data += HexUtils.byteToHex(titleBytes.length);
        data += HexUtils.bytesToHex(titleBytes);
        count += titleBytes.length + 2;
      }

      data += "";
      data += HexUtils.byteToHex(alarm.getInterval());
      data += "";
      data += HexUtils.byteToHex(alarm.getRepeatTimes());
      count += 6;

      // Each alarm is written as tag 87, its count, then its data. dataLength adds count + 2 so
      // that the tag and count byte are included.
      array += "87";
      array += HexUtils.byteToHex(count);
      array += data;
      dataLength += count + 2;
      outerLength += 1;
    }

    data = "";
    // The same one-or-two-byte form is used. Two alarms without titles give 19 + 2 each, which is
    // 42 in one byte. Five alarms with 20-byte titles give 43 each, which is 215, written as 0x81
    // and 87.
    if (dataLength <= 0x7f) {
      data += HexUtils.byteToHex(dataLength);
    } else {
      data += HexUtils.byteToHex((dataLength >>> 7) & 0xff | 0x80);
      data += HexUtils.byteToHex(0x7f & dataLength);
    }
    data += array;

    return HexUtils.hexToBytes(data);
  }

  public static byte[] encodeSwitch(boolean heartOnOff) {
    byte switchOnOff = heartOnOff ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeSwitchPair(boolean step, boolean heart) {
    byte switchOnOff = step ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeCommandB() {
    return new byte[] {};
  }

  public static byte[] encodeCommandBInt(int interval) {
    return new byte[] {};
  }

  /**
   * Tags are written in decimal here. Each value is two bytes, high byte first, so a speed of 300
   * is sent as 0x01, 0x2c, and anything above 65535 loses its upper bits.
   */
  public static byte[] encodeSensorSettings(int speed, int peak, int rate, int version) {
    return new byte[] {
      7,
      2,
      40,
      2,
      (byte) (speed >>> 8),
      (byte) speed,
      41,
      2,
      (byte) (peak >>> 8),
      (byte) peak,
      76,
      2,
      (byte) (rate >>> 8),
      (byte) rate,
      77,
      2,
      (byte) (version >>> 8),
      (byte) version
    };
  }

  public static byte[] encodeDayDetails(long timeFormat, long timeUnits) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    // Same rule as encodeDayTotals: the tag 03 item is written only when the tag 02 item is, and a
    // negative first value gives no bytes.
    if (0L <= timeFormat) {
      optionalParameters += "0204"; // 4 bytes: 02

      optionalParameters += HexUtils.longToHex(timeFormat);

      if (0L <= timeUnits) {
        optionalParameters += "0304"; // 4 bytes: 03

        optionalParameters += HexUtils.longToHex(timeUnits);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchB(boolean currentOnOff) {
    byte switchOnOff = currentOnOff ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeCommandC() {
    return new byte[] {};
  }

  public static byte[] encodeCommandCInt(int macAddress) {
    return new byte[] {};
  }

  public static byte[] encodeSportTotals(long timeFormat, long timeUnits) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    // Same optional two-item layout and negative-value rule as encodeDayTotals.
    if (0L <= timeFormat) {
      optionalParameters += "0204"; // 4 bytes: 02

      optionalParameters += HexUtils.longToHex(timeFormat);

      if (0L <= timeUnits) {
        optionalParameters += "0304"; // 4 bytes: 03

        optionalParameters += HexUtils.longToHex(timeUnits);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchC(boolean volumeOnOff) {
    byte switchOnOff = volumeOnOff ? (byte) 2 : (byte) 1;
    return new byte[] {};
  }

  public static byte[] encodeCommandD() {
    return new byte[] {};
  }

  public static byte[] encodeCommandDInt(int macAddress) {
    return new byte[] {};
  }

  public static byte[] encodeHeartTotals(long timeFormat, long timeUnits) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    // Same optional two-item layout and negative-value rule as encodeDayTotals.
    if (0L <= timeFormat) {
      optionalParameters += "0204"; // 4 bytes: 02

      optionalParameters += HexUtils.longToHex(timeFormat);

      if (0L <= timeUnits) {
        optionalParameters += "0304"; // 4 bytes: 03

        optionalParameters += HexUtils.longToHex(timeUnits);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchD(boolean onOffSwitch) {
    byte switchOnOff = onOffSwitch ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeCommandE() {
    return new byte[] {};
  }

  public static byte[] encodeCommandEInt(int calibration1) {
    return new byte[] {};
  }

  public static byte[] encodeSleepTotals(long timeFormat, long timeUnits) {
    String encoded = ("");

    // optional parameters
    String optionalParameters = "";
    // Same optional two-item layout and negative-value rule as encodeDayTotals.
    if (0L <= timeFormat) {
      optionalParameters += "0204"; // 4 bytes: 02

      optionalParameters += HexUtils.longToHex(timeFormat);

      if (0L <= timeUnits) {
        optionalParameters += "0304"; // 4 bytes: 03

        optionalParameters += HexUtils.longToHex(timeUnits);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchE(boolean hipPaySwitch) {
    return new byte[] {};
  }

  public static byte[] encodeCommandF() {
    return new byte[] {};
  }

  public static byte[] encodeCommandFInt(int calibration1) {
    String encoded = "";

    // interface
    if (0 <= calibration1) {
      encoded += HexUtils.shortToHex(calibration1);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeStepTotals(long timeFormat, long timeUnits) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    // Same optional two-item layout and negative-value rule as encodeDayTotals.
    if (0L <= timeFormat) {
      optionalParameters += "0204"; // 4 bytes: 02

      optionalParameters += HexUtils.longToHex(timeFormat);

      if (0L <= timeUnits) {
        optionalParameters += "0304"; // 4 bytes: 03

        optionalParameters += HexUtils.longToHex(timeUnits);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchF(boolean activeStatus) {
    byte switchOnOff = activeStatus ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeCommandG() {
    return new byte[] {};
  }

  public static byte[] encodeCommandGInt(int status) {
    String encoded = "";

    // interface
    if (0 <= status) {
      encoded += HexUtils.shortToHex(status);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeTargetRange(long rangeStart, long rangeEnd) {
    String encoded = ("");

    // optional parameters
    String optionalParameters = "";
    // Same nesting as encodeDayTotals, but with tags 33 and 34. The end item needs a non-negative
    // start.
    if (0L <= rangeStart) {
      optionalParameters += "3304";

      optionalParameters += HexUtils.longToHex(rangeStart);

      if (0L <= rangeEnd) {
        optionalParameters += "3404";

        optionalParameters += HexUtils.longToHex(rangeEnd);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchG(boolean active) {
    byte switchOnOff = active ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeCommandH() {
    return new byte[] {};
  }

  public static byte[] encodeCommandHInt(int mlock) {
    String encoded = "";

    // interface
    if (0 <= mlock) {
      encoded += HexUtils.shortToHex(mlock);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeTargetPair(long detailRangeStart, long detailRangeEnd) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    // Same tag 33 and tag 34 layout as encodeTargetRange.
    if (0L <= detailRangeStart) {
      optionalParameters += "3304";

      optionalParameters += HexUtils.longToHex(detailRangeStart);

      if (0L <= detailRangeEnd) {
        optionalParameters += "3404";

        optionalParameters += HexUtils.longToHex(detailRangeEnd);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchH(boolean hm) {
    byte switchOnOff = hm ? (byte) 1 : (byte) 2;
    return new byte[] {};
  }

  public static byte[] encodeCommandI() {
    return new byte[] {};
  }

  public static byte[] encodeCommandIInt(int mSportHrAlarm) {
    String encoded = "";

    // interface
    if (0 <= mSportHrAlarm) {
      encoded += HexUtils.shortToHex(mSportHrAlarm);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeTargetTotals(long detailRangeStart, long detailRangeEnd) {
    String encoded = "";

    // optional parameters
    String optionalParameters = "";
    // Same tag 33 and tag 34 layout as encodeTargetRange.
    if (0L <= detailRangeStart) {
      optionalParameters += "3304";

      optionalParameters += HexUtils.longToHex(detailRangeStart);

      if (0L <= detailRangeEnd) {
        optionalParameters += "3404";

        optionalParameters += HexUtils.longToHex(detailRangeEnd);
      }
    }
    encoded += optionalParameters;

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchI(boolean onOff) {
    return new byte[] {};
  }

  public static byte[] encodeCommandJ() {
    return new byte[] {};
  }

  public static byte[] encodeCommandJInt(int mSportHrTime) {
    String encoded = "";

    // interface
    if (0 <= mSportHrTime) {
      encoded += HexUtils.shortToHex(mSportHrTime);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeSwitchJ(boolean drinkOnOff) {
    if (drinkOnOff) {
      return new byte[] {};
    } else {
      return new byte[] {};
    }
  }

  public static byte[] encodeCommandK() {
    return new byte[] {};
  }

  public static byte[] encodeCommandKInt(int mQwertyFlagLimit) {
    String encoded = "";

    // interface
    if (0 <= mQwertyFlagLimit) {
      encoded += HexUtils.shortToHex(mQwertyFlagLimit);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeCommandL() {
    return new byte[] {};
  }

  public static byte[] encodeCommandLInt(int mScreenLightTime) {
    String encoded = "";

    // interface
    if (0 <= mScreenLightTime) {
      encoded += HexUtils.shortToHex(mScreenLightTime);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeCommandM() {
    return new byte[] {};
  }

  public static byte[] encodeCommandMInt(int mQwertyFlagVibration) {
    String encoded = "";

    // interface
    if (0 <= mQwertyFlagVibration) {
      encoded += HexUtils.shortToHex(mQwertyFlagVibration);
    }

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeCommandN() {
    return new byte[] {};
  }

  public static byte[] encodeCommandO() {
    return new byte[] {};
  }

  public static byte[] encodeCommandP() {
    return new byte[] {};
  }

  public static byte[] encodeCommandQ() {
    return new byte[] {};
  }

  public static byte[] encodeDateTimeZone() {

    Calendar calendar = Calendar.getInstance();

    // The current time is converted to whole epoch seconds with longToHex, then tag 20 with length
    // 2 is added for the zone offset.
    String encoded = String.valueOf(HexUtils.longToHex(calendar.getTime().getTime() / 1000L));
    encoded += ("2002");

    // offset in effect at the current time, including daylight saving
    long timeZone = calendar.getTimeZone().getOffset(calendar.getTime().getTime());

    // The long division truncates toward zero before the result becomes double. For +5:30 this
    // gives 5 and 30. For -3:30 it gives -3 and -30, so both parts carry the offset's sign.
    double hours = timeZone / 3600000L;
    int timezone_hours;
    double minutes;
    if (0L <= timeZone) {
      timezone_hours = (int) Math.floor(hours);
      minutes = Math.floor(timeZone % 3600000L / 60000L);
    } else {
      timezone_hours = (int) Math.ceil(hours);
      minutes = Math.ceil(timeZone % 3600000L / 60000L);
    }
    int timezone_minutes = (int) minutes;

    // Hours go through intToHex and minutes through byteToHex, so each part's width comes from
    // those helpers.
    encoded +=
        HexUtils.intToHex(timezone_hours) +
        HexUtils.byteToHex(timezone_minutes); // time zone hours and minutes

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeDateTimeZoneAlt() {

    Calendar calendar = Calendar.getInstance();

    // Same layout as encodeDateTimeZone, except that the offset item uses tag 05 instead of 20.
    String encoded = String.valueOf(HexUtils.longToHex(calendar.getTime().getTime() / 1000L));
    encoded += ("0502");

    // offset in effect at the current time, including daylight saving
    long timeZone = calendar.getTimeZone().getOffset(calendar.getTime().getTime());

    // Same truncating split as encodeDateTimeZone: -3:30 gives -3 hours and -30 minutes.
    double hours = timeZone / 3600000L;
    int timezone_hours;
    double minutes;
    if (0L <= timeZone) {
      timezone_hours = (int) Math.floor(hours);
      minutes = Math.floor(timeZone % 3600000L / 60000L);
    } else {
      timezone_hours = (int) Math.ceil(hours);
      minutes = Math.ceil(timeZone % 3600000L / 60000L);
    }
    int timezone_minutes = (int) minutes;

    encoded +=
        HexUtils.intToHex(timezone_hours) +
        HexUtils.byteToHex(timezone_minutes); // time zone hours and minutes

    return HexUtils.hexToBytes(encoded);
  }

  public static byte[] encodeCommandT() {
    return new byte[] {};
  }

  public static byte[] encodeCommandU() {
    return new byte[] {};
  }

  public static byte[] encodeCommandV() {
    return new byte[] {};
  }

  /**
   * Values run from 0 to 65534. After 65534, the modulo brings the next call back to 0.
   */
  public static int nextSequence() {
    synchronized (sequenceNumber) {
      sequenceNumber = (sequenceNumber + 1) % 65535;
      return sequenceNumber;
    }
  }

  /**
   * Values run from 0 to 127. At 127 the counter resets, so the call after returning 127 returns
   * 0.
   */
  public static byte nextByteSequence() {
    synchronized (byteSequence) {
      if (127 == byteSequence) byteSequence = 0;
      else byteSequence++;

      return byteSequence;
    }
  }
}
