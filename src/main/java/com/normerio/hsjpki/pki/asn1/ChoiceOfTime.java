/*
 * Holds an ASN.1 UTCTime or GeneralizedTime value as a calendar fixed to GMT, together with the
 * ASN.1 type to encode it as. Constructors either parse an encoded time string through parseTime,
 * which shifts any numeric offset back to GMT, or take a Date. formatTime and toASN1 turn the
 * calendar back into a string that ends in Z. The type decides the year width both read and
 * written, and setType can change it before encoding.
 */
package com.normerio.hsjpki.pki.asn1;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ChoiceOfTime
{
    private GregorianCalendar calendar;
    private ASN1Type type;    
    
    public ChoiceOfTime()
    {
        type = ASN1Type.UTC_TIME;
        // The calendar starts at the current time, so the no-argument value is now, encoded as
        // UTCTime.
        calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTime(new Date());
    }
    
    public ChoiceOfTime(ASN1 asn1) throws ASN1Exception
    {
    	calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    	type = ASN1Type.UTC_TIME;

    	try
        {
    		// The type comes from the given element, whose value must be a String; only a parse
    		// failure is turned into ASN1Exception.
    		type = asn1.getType();
    		parseTime((String)asn1.getValue());
        }
        catch (ParseException ex)
        {
            throw new ASN1Exception("ChoiceOfTime 타입이 없습니다.");
        }
    }
    
    public ChoiceOfTime(String asn1Time, ASN1Type timeType) throws ParseException
    {
    	calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    	
        this.type = timeType;
    	parseTime(asn1Time);        
    }
    
    public ChoiceOfTime(Date date)
    {        
        type = ASN1Type.UTC_TIME;
        calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
    }

    
    private static String twoDigits(int value)
    {
    	// Prefixes a zero and keeps the last two characters, so 5 gives "05" and 123 gives "23";
    	// this is also how formatTime cuts a full year down to two digits.
    	String val = new String("0").concat(String.valueOf(value));
        return val.substring(val.length() - 2);
    }
    
    private void parseTime(String asn1Time) throws ParseException
    {
        int position = 0;

        try
        {
            // Each pass reads the next field in the order year, month, day, hour, minute, second,
            // offset. The loop runs while at least two characters remain, so a single trailing Z
            // is never examined. Fields absent from the string keep the current-time values the
            // calendar was created with.
            for (int count = 0; position < asn1Time.length() - 1; count++)
            {
                switch (count)
                {   
                    case 0 :                  
                    	if (type.equals(ASN1Type.UTC_TIME))
                    	{
                    		int year = Integer.parseInt(asn1Time.substring(position, position += 2));
                    		// Two-digit years up to 50 fall in the 2000s and larger ones in the
                    		// 1900s: 50 gives 2050 and 51 gives 1951.
                    		calendar.set(GregorianCalendar.YEAR, year + ((year <= 50) ? 2000 : 1900));
                    	}
                    	else
                    	{
                    		calendar.set(GregorianCalendar.YEAR, new Integer(asn1Time.substring(position, position += 4)).intValue());
                    	}
                        break;
                        
                    case 1 :
                        calendar.set(GregorianCalendar.MONTH, new Integer(asn1Time.substring(position, position += 2)).intValue() - 1);                    
                        break;
                        
                    case 2 :
                        calendar.set(GregorianCalendar.DAY_OF_MONTH, new Integer(asn1Time.substring(position, position += 2)).intValue());
                        break;
                        
                    case 3 :
                        calendar.set(GregorianCalendar.HOUR_OF_DAY, new Integer(asn1Time.substring(position, position += 2)).intValue());
                        break;
                        
                    case 4 :
                        calendar.set(GregorianCalendar.MINUTE, new Integer(asn1Time.substring(position, position += 2)).intValue());
                        break;
                        
                    case 5 :
                        calendar.set(GregorianCalendar.SECOND, new Integer(asn1Time.substring(position, position += 2)).intValue());
                        break;
                        
                    case 6 :
                    	// time zone offset "+HHMM" / "-HHMM"
                    	if (asn1Time.charAt(position) == '+')
                    	{
                    		// A positive offset is subtracted to reach GMT, so +0930 takes 9 hours
                    		// and 30 minutes off, with the calendar carrying into the date as
                    		// needed.
                    		calendar.add(GregorianCalendar.HOUR_OF_DAY, -(new Integer(asn1Time.substring(position + 1, position += 3))).intValue());
                    		calendar.add(GregorianCalendar.MINUTE, -(new Integer(asn1Time.substring(position, position += 2))).intValue());
                    		position = asn1Time.length();                    		
                    	}
                    	else if (asn1Time.charAt(position) == '-')
                    	{
                    		calendar.add(GregorianCalendar.HOUR_OF_DAY, (new Integer(asn1Time.substring(position + 1, position += 3))).intValue());
                    		calendar.add(GregorianCalendar.MINUTE, (new Integer(asn1Time.substring(position, position += 2))).intValue());
                    		position = asn1Time.length();                    		
                    	}
                    	// falls through
                    case 7 :
                    	// Reached from case 6 when the character is not a sign, such as the dot of
                    	// fractional seconds. Any remaining text is ignored and the loop ends.
                    	position = asn1Time.length();
                    	break;
                }   
            }   
        }
        catch (NumberFormatException ex)
        {
            // The reported offset lies past the failing field, because position has already
            // advanced inside the substring call.
            throw new ParseException("일자(date) 파싱 오류.", position);
        }        
    }
    
    private String formatTime()
    {
        // UTCTime gets the last two digits of the year and other types get the full year. No
        // offset or fraction is written, and the fields are GMT because of the calendar's zone.
        return new String().concat(type.equals(ASN1Type.UTC_TIME) ? ChoiceOfTime.twoDigits(calendar.get(GregorianCalendar.YEAR)) : String.valueOf(calendar.get(GregorianCalendar.YEAR)))
        .concat(ChoiceOfTime.twoDigits(calendar.get(GregorianCalendar.MONTH) + 1))
        .concat(ChoiceOfTime.twoDigits(calendar.get(GregorianCalendar.DAY_OF_MONTH)))
        .concat(ChoiceOfTime.twoDigits(calendar.get(GregorianCalendar.HOUR_OF_DAY)))
        .concat(ChoiceOfTime.twoDigits(calendar.get(GregorianCalendar.MINUTE)))
        .concat(ChoiceOfTime.twoDigits(calendar.get(GregorianCalendar.SECOND)))
        .concat("Z");                
    }
    
    public ASN1Type getType()
    {
        return type;
    }
    
    public void setType(ASN1Type encodingType)
    {
        this.type = encodingType;
    }
    
    public Date getDate()
    {
        return this.calendar.getTime();
    }

    public ASN1 toASN1()
    {
        ASN1 result = null;
        try
        {
            // If the type cannot be instantiated, the method returns null instead of throwing.
            result = ASN1Type.create(type, formatTime());
        } 
        catch (InstantiationException e)
        {
            // result stays null
        }        
        return result;
    }
    
    @Override
    public String toString()
    {
        // Date.toString renders the instant in the JVM's default time zone, not in GMT.
        return this.calendar.getTime().toString();
    }    
}
