/*
 * Converts between Calendar values, Unix-seconds text and formatted strings, and does day and
 * minute arithmetic on Calendars. Methods that derive a Calendar from one passed in work on a
 * clone, so the caller's object is never changed. daysBetween and minutesSinceMidnight build on
 * startOfDay, and ceilToMinuteInterval combines floorMod with addMinutes. All formatting and
 * parsing uses the default locale and time zone.
 */
package com.jaltarel.boutique;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


    /**
     * Returns x mod y in 0..y-1 for positive y, unlike %, which keeps the sign of x: for x=-7,
     * y=5, % gives -2, then -2+5 = 3. A y of zero throws ArithmeticException.
     */
    public int floorMod(int x, int y) {
        int r = x % y;
        if((r<0)){
            r=r+y;
        }
        return r;
    }

    /**
     * Maps Calendar's Sunday-first numbering (SUNDAY=1 .. SATURDAY=7) to ISO numbering with
     * Monday=1 and Sunday=7: Monday (2) becomes 1, Saturday (7) becomes 6, Sunday (1) becomes 7.
     */
    public int isoDayOfWeek(Calendar calendar){
        int jour = calendar.get(Calendar.DAY_OF_WEEK) ;
        if(jour!=Calendar.SUNDAY){
            jour-=1;
        }else{
            jour=7;
        }
        return jour;
    }


    /**
     * Counts calendar days by stepping a start-of-day copy of startDate forward one day at a time
     * until it is no longer before the start-of-day copy of endDate. Stepping by calendar day
     * rather than dividing milliseconds still counts a 23- or 25-hour day as one. Times of day are
     * ignored, so 23:59 to 00:01 the next day gives 1. An endDate on or before startDate gives 0,
     * and the loop runs once per day of the gap.
     */
    public long daysBetween(Calendar startDate, Calendar endDate) {
        Calendar date = (Calendar) startDate.clone();
        Calendar date2 = (Calendar) endDate.clone();
        date = startOfDay(date);
        date2 = startOfDay(date2);
        long daysBetween = 0;
        while (date.before(date2)) {
            date.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }




    /**
     * date holds Unix seconds as decimal text, and a style of -1 leaves that part out. Empty text
     * gives an empty result; non-numeric text throws NumberFormatException. Passing -1 for both
     * styles reaches getTimeInstance(-1), which DateFormat rejects.
     */
    public String formatDateTimeFromSeconds(int dateStyle, int timeStyle, String date){
        String result=new String();
        Date jusdate = null;
        if(date.length()>0){
            long dateseconds=Long.parseLong(date)*1000 ;
            jusdate=new Date(dateseconds);
        }
        if (jusdate == null) return result;

        DateFormat dateFormat = null;

        // The date style is checked first, so a dateStyle of -1 always gives a time-only format,
        // whatever timeStyle is.
        if(dateStyle!=-1){
            if(timeStyle!=-1){
                dateFormat=DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.getDefault());
            }else{
                dateFormat=DateFormat.getDateInstance(dateStyle, Locale.getDefault());
            }

        }else{
            dateFormat=DateFormat.getTimeInstance(timeStyle, Locale.getDefault());
        }
        //Get the date from our Date variable
        return dateFormat.format(jusdate);
    }


    /**
     * Same -1 convention as formatDateTimeFromSeconds, but dateStyle is tested before timeStyle
     * and a clone's instant is formatted. When both styles are -1, the first branch calls
     * getTimeInstance(-1), which throws IllegalArgumentException.
     */
    public String formatCalendar(int dateStyle, int timeStyle, Calendar calendar){
        Calendar workingCopy = (Calendar) calendar.clone();
        String result;
        DateFormat dateFormat = null;

        if(dateStyle==-1){
            dateFormat=DateFormat.getTimeInstance(timeStyle,Locale.getDefault());
        }else if(timeStyle==-1){
            dateFormat=DateFormat.getDateInstance(dateStyle, Locale.getDefault());
        }else{
            dateFormat=DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.getDefault());
        }


        if(dateFormat!=null){
            result=dateFormat.format(workingCopy.getTime());
        }else{
            result = null;
        }
        return result;
    }


    /**
     * Produces "yyyy-MM-dd+HH:mm:ss" in the default time zone, with '+' joining date and time.
     * Month, day, hour, minute and second are zero-padded to two digits; the year is not. Empty
     * text gives an empty result.
     */
    public String formatIsoTimestamp(String date){
        String result=new String();
        Date jusdate = null;
        if(date.length()>0){
            long dateseconds=Long.parseLong(date)*1000 ;
            jusdate=new Date(dateseconds);
        }
        if (jusdate == null) return result;

        // Calendar.getInstance uses the default time zone, so the same seconds give different
        // fields on devices in different zones.
        Calendar cal = Calendar.getInstance();
        cal.setTime(jusdate);

        String year = String.valueOf(cal.get(Calendar.YEAR));
        // MONTH is zero-based, hence the +1: January is 0 and prints as 01.
        String month = cal.get(Calendar.MONTH)+1<10?("0"+String.valueOf(cal.get(Calendar.MONTH)+1)):String.valueOf(cal.get(Calendar.MONTH)+1);
        String day = cal.get(Calendar.DAY_OF_MONTH)<10?("0"+String.valueOf(cal.get(Calendar.DAY_OF_MONTH))):String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        String hour = cal.get(Calendar.HOUR_OF_DAY)<10?("0"+String.valueOf(cal.get(Calendar.HOUR_OF_DAY))):String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        String minute = cal.get(Calendar.MINUTE)<10?("0"+String.valueOf(cal.get(Calendar.MINUTE))):String.valueOf(cal.get(Calendar.MINUTE));
        String second = cal.get(Calendar.SECOND)<10?("0"+String.valueOf(cal.get(Calendar.SECOND))):String.valueOf(cal.get(Calendar.SECOND));


        // For example, 0 seconds read in UTC gives 1970-01-01+00:00:00.
        result = year+"-"+month+"-"+day+"+"+hour+":"+minute+":"+second;
        return result;
    }


    /**
     * Formats the clone's instant with a SimpleDateFormat built from pattern in the default
     * locale; a malformed pattern throws IllegalArgumentException from the constructor. For
     * example, "HH:mm" on a Calendar at 9:05 gives 09:05.
     */
    public String formatCalendarWithPattern(String pattern, Calendar calendar){
        Calendar workingCopy = (Calendar) calendar.clone();
        String result;

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());


        if(workingCopy!=null){
            result=dateFormat.format(workingCopy.getTime());
        }else{
            result = null;
        }


        return result;
    }


    /**
     * The second argument is the text to parse, read with pattern in the default locale and time
     * zone. Text that does not match the pattern throws IllegalArgumentException.
     */
    public Calendar parseDate(String pattern, String dateFormat){

        SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.getDefault());
        Date date=null;

        try {
            date = sdf.parse(dateFormat);


        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // The parsed Date goes into a fresh Calendar in the default time zone; a pattern without
        // time fields parses to midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * Rounds up to the next multiple of intervalMinutes within the hour by adding the minutes
     * still missing. Seconds and milliseconds are kept, and an interval that does not divide 60
     * aligns to minute-of-hour, not to the day. An interval of 0 throws ArithmeticException from
     * floorMod.
     */
    public Calendar ceilToMinuteInterval(Calendar calendar,  int intervalMinutes){
        //work with a copy
        Calendar returnCal= (Calendar)calendar.clone();

        //Get the minutes
        int minutes = returnCal.get(Calendar.MINUTE);
        int minutesToAdd = floorMod((int) minutes, intervalMinutes); //result is never negative

        // With interval 15 at 10:07, 7 mod 15 is 7, so 15-7 = 8 minutes are added, giving 10:15;
        // at 10:30 the remainder is 0 and nothing is added.
        int minutesToSet = minutesToAdd==0?0:(intervalMinutes-minutesToAdd);

        java.util.Calendar caltemp=java.util.Calendar.getInstance();

        returnCal =  addMinutes(returnCal, minutesToSet);

        return returnCal;
    }


    /**
     * Adds minutes as absolute milliseconds (minutes*60000), so across a daylight-saving change
     * the wall-clock result shifts by that change; negative values move backwards. For example, 90
     * adds 5400000 ms.
     */
    public Calendar addMinutes(Calendar calendar, long minutes){
        //take a copy of the parameters
        Calendar tempCal = (Calendar) calendar.clone();

        //add the specified minutes
        long newTime = tempCal.getTimeInMillis() + minutes*60*1000;
        tempCal.setTimeInMillis(newTime);

        //return a defensive copy
        return tempCal;
    }


    /**
     * Parses date with patternDate in the default locale and time zone and returns Unix seconds as
     * decimal text, dropping milliseconds by integer division. A null date returns null; text that
     * does not parse is reported on standard error and also returns null. The result is in the
     * form that formatDateTimeFromSeconds and formatIsoTimestamp read.
     */
    public String toUnixSeconds(String patternDate, String date)
    {
        String returnValues=null;

        if(date!=null){
            SimpleDateFormat formatter = new SimpleDateFormat(patternDate,Locale.getDefault());
            String s_date = date;
            Calendar mDate = java.util.Calendar.getInstance();

            long unix_seconds;
            try {
                //convert the String to a Date
                Date convertedDate = (Date) formatter.parse(s_date);
                //then convert the Date to a Calendar
                mDate.setTime(convertedDate);
                Long milliseconds = Long.valueOf(mDate.getTimeInMillis());

                //unix time in seconds
                unix_seconds=milliseconds/1000;
                returnValues=String.valueOf(unix_seconds);
            } catch (ParseException e) {
                System.err.println("DATE ERRONNE="+date);
                System.err.println("There's an error in the Date!");
            }
        }
        return returnValues;
    }

    /**
     * Sets the time fields of a clone to 00:00:00.000, keeping its date and time zone; daysBetween
     * and minutesSinceMidnight use it as the day boundary.
     */
    public Calendar startOfDay(Calendar calendar){

        Calendar returnCal= (Calendar)calendar.clone();
        returnCal.set(Calendar.HOUR_OF_DAY, 0);
        returnCal.set(Calendar.MINUTE, 0);
        returnCal.set(Calendar.SECOND, 0);
        returnCal.set(Calendar.MILLISECOND,0);
        return returnCal;
    }

    /**
     * Compares day of month, month and year, each read in its own Calendar's time zone, so the
     * same instant can count as different days when the zones differ; time of day is ignored.
     */
    public boolean isSameDay(Calendar calendar1, Calendar calendar2){

        Calendar cal1 = (Calendar)calendar1.clone();
        Calendar cal2 = (Calendar)calendar2.clone();

        boolean theDayIsSame = false;

        if (cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {

            // these are actually the same day

            theDayIsSame = true;

        }
        return theDayIsSame;
    }


    /**
     * Truncates the millisecond difference to whole seconds, splits it into days, hours and
     * minutes, and recombines them, which equals the whole minutes in the difference with the
     * seconds dropped. For example, 1 day 2 h 3 min 59 s gives 1440+120+3 = 1563. A negative
     * difference gives a negative count truncated toward zero: -125 s gives -2.
     */
    public long minutesBetween(Calendar calendarFrom, Calendar calendarTo) {
        long timeDifferenceInSeconds = (calendarTo.getTimeInMillis() - calendarFrom.getTimeInMillis())/1000;
        long seconds=timeDifferenceInSeconds % 60;
        long minutes=(timeDifferenceInSeconds/60)%60;
        long hours=((timeDifferenceInSeconds/60)/60)%24;
        long days = ((((timeDifferenceInSeconds/60)/60)/24));

        return days * (24*60) + hours * 60 + minutes;
    }


    /**
     * Sets a clone to 23:59:59.999, the last millisecond of the same date, pairing with startOfDay
     * to bound a day.
     */
    public Calendar endOfDay(Calendar calendar){

        Calendar returnCal= (Calendar)calendar.clone();
        returnCal.set(Calendar.HOUR_OF_DAY, 23);
        returnCal.set(Calendar.MINUTE, 59);
        returnCal.set(Calendar.SECOND, 59);
        returnCal.set(Calendar.MILLISECOND, 999);
        return returnCal;
    }

    /**
     * Whole minutes from the startOfDay of the same Calendar to its own time, computed as in
     * minutesBetween: 14:30:45 gives 870. On a daylight-saving day this counts elapsed minutes,
     * not wall-clock ones.
     */
    public long minutesSinceMidnight(Calendar calendar){
        Calendar startOfDay=startOfDay(calendar);
        long timeDifferenceInSeconds = (calendar.getTimeInMillis() - startOfDay.getTimeInMillis())/1000;
        long seconds=timeDifferenceInSeconds % 60;
        long minutes=(timeDifferenceInSeconds/60)%60;
        long hours=((timeDifferenceInSeconds/60)/60)%24;
        long days = ((((timeDifferenceInSeconds/60)/60)/24));

        return days * (24*60) + hours * 60 + minutes;
    }

}
