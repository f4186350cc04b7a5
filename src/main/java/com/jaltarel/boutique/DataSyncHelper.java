/*
 * Keeps a local catalog in step with a remote JSON web service and works out booking availability
 * from the stored data. Most network methods first fetch a one-time nonce, put it in place of the
 * "**||nonce||**" placeholder in the caller's URL, and read the second reply as JSON. Imports
 * write that reply inside a db transaction through the private save and apply helpers, and every
 * network method ends with db.close(). saveCategories copies favorites and basket quantities into
 * two fields before deleting them, and savePosts puts back the matching entries once each post is
 * linked again, so saveCategories must run before savePosts. buildAvailability reads stored
 * openings back through buildSchedule to list the bookable dates and slot times of each boutique
 * post.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;

import java.text.DateFormat;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import android.database.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three constructors exist. Only the two that take an activity give saveChauffeurFlag somewhere to
 * get its preferences from, so importCatalog, and importFeed through it, need an instance built
 * with one of those two.
 */
public class DataSyncHelper {

    /**
     * Holds the favorites (maps with "postId" and "categoryId" string values) read by
     * saveCategories or resetCatalog just before those rows are deleted. savePosts scans it to
     * insert the favorite again for each post it saves, so it must be filled before savePosts
     * runs.
     */
    private ArrayList<HashMap<String,String>> postCategoryLinks;
	/**
	 * Created from the given context in every constructor. Every read and write of a sync goes
	 * through it, and each public network method calls its close() before returning.
	 */
	private VtcDatabaseHelper db;
	/**
	 * Read by insertReservation to fetch the localized alert text it returns when an order insert
	 * yields -1.
	 */
	Context context ;
    /**
     * Set only by its matching constructor. saveChauffeurFlag takes the preferences of whichever
     * activity is non-null.
     */
    AppCompatActivity appCompatActivity;
    /**
     * Checked after appCompatActivity in saveChauffeurFlag, so this activity's preferences win
     * when both fields are set.
     */
    FragmentActivity fragmentActivity;
    /**
     * Assigned in saveChauffeurFlag from the "chauffeur" preferences of an activity. It stays null
     * when no activity was given, and the edit() call there then throws NullPointerException.
     */
    SharedPreferences prefs;

	/**
	 * Leaves both activity fields null. That is enough for the reservation, history and
	 * availability methods, but not for saveChauffeurFlag, which importCatalog reaches.
	 */
	public DataSyncHelper(Context context) {
	    db=new VtcDatabaseHelper(context);
        this.context = context;
	}
    /**
     * Keeps the fragment activity as the source of the preferences written by saveChauffeurFlag.
     */
    public DataSyncHelper(Context context, FragmentActivity fragmentActivity) {
        db=new VtcDatabaseHelper(context);
        this.context = context;
        this.fragmentActivity = fragmentActivity;
    }
    /**
     * Keeps the compat activity as the source of the preferences written by saveChauffeurFlag,
     * unless a fragment activity is also set.
     */
    public DataSyncHelper(Context context, AppCompatActivity appCompatActivity) {
        db=new VtcDatabaseHelper(context);
        this.context = context;
        this.appCompatActivity = appCompatActivity;
    }

    /**
     * Find the post details by post id.
     *
     * @param vehiculeId the vehicule id (post id in table)
     * @return a {@link Post} object or null if there are no post associated with this id.
     */
    private Post getPost(int vehiculeId) {
        Log.d("23-02 theVehiculeId","="+vehiculeId);

        // insertReservation treats a null result as a vehicle without contact details and leaves
        // the driver phone and mail empty.
        return db.findPostById(vehiculeId);
    }

    /**
     * Turns the stored openings of one weekday of a post into "HH:mm" slot lists. Slots begin at
     * the lunch or evening start and step by the post's intervalleResa minutes while they stay
     * before the start plus the length. Each slot's end is its start plus
     * AppConfig.slotLengthHours. Evening slots past midnight go to the horairesLendemain lists so
     * that buildAvailability can put them in front of the next weekday. theDoTodayLast starts no
     * earlier than now plus delaiLivraison, and theIsByTodayMinusOne drops past-midnight slots
     * earlier than that moment.
     */
    private HashMap<String, Object> buildSchedule(String theDayNum, Post theCurrentPost, boolean theDoTodayLast, boolean theIsByTodayMinusOne) {
        HashMap<String, Object> theDics = new HashMap<String, Object>();
        // True while the current evening slot lies past midnight and is kept. The end-time step of
        // the evening loop reads it to decide whether to record the slot's end, which keeps the
        // start and end lists the same length.
        boolean theIsSoirLendemain;
        theIsSoirLendemain = false;
        // theJours collects day labels. The Midi lists collect same-day starts and ends of both
        // services. The SoirLendemain lists collect past-midnight evening starts and ends. The OK
        // lists receive the deduplicated, sorted copies that are returned.
        ArrayList<String> theJours = new ArrayList<String>();
        ArrayList<String> theHorairesMidi = new ArrayList<String>();
        ArrayList<String> theHorairesMidiFin = new ArrayList<String>();
        ArrayList<String> theEmpty = new ArrayList<String>();
        ArrayList<String> theHorairesSoirLendemain = new ArrayList<String>();
        ArrayList<String> theHorairesSoirLendemainFin = new ArrayList<String>();
        ArrayList<String> theHorairesMidiOK = new ArrayList<String>();
        ArrayList<String> theHorairesMidiFinOK = new ArrayList<String>();
        // Each Opening holds its starts as unix-second strings and its lengths in hours. When
        // theDoTodayLast is set, only the time of day of the stored start is reused.
        ArrayList<Opening> theOpenings = db.getOpeningsByDay(theDayNum,theCurrentPost.getId());
        Calendar theNowCal = Calendar.getInstance();
        DateUtils theDateUtils = new DateUtils();
        for(Opening theItem:theOpenings){

            // A lunch service counts only when its flag is 1 and a start was stored, which
            // applyDaySchedule does for every saved day.
            if(theItem.getLunchOpen() == 1 && theItem.getLunchStart() != null) {

                Calendar theNowDate = Calendar.getInstance();
                // Stored starts are unix seconds, while java.util.Date expects milliseconds, hence
                // the factor 1000.
                Date theMidiStartDate = new Date(Long.parseLong(theItem.getLunchStart()) * 1000);
                Calendar theMidiStartCal = Calendar.getInstance();
                theMidiStartCal.setTime(theMidiStartDate);

                Calendar theDateCalculee;
                // Today's walk. The earliest time is the current minute of day plus
                // delaiLivraison, placed on the start's date. Example with delay "15": at 11:30
                // this gives 11:45, which is before a 12:00 lunch, so the walk begins at 12:00. At
                // 12:20 it gives 12:35, which is later than the start, so ceilToMinuteInterval
                // sets it against the intervalleResa value.
                if (theDoTodayLast) {
                    long theNowMinute = theDateUtils.minutesSinceMidnight(theNowCal);

                    theDateCalculee = Calendar.getInstance();
                    theDateCalculee.setTime(theMidiStartDate);
                    // delaiLivraison and intervalleResa are strings parsed with Integer.parseInt
                    // each time they are used. applyAdditionalFields defaults them to "15" and "5"
                    // when the custom fields are empty, and a non-numeric value throws
                    // NumberFormatException out of this method.
                    theDateCalculee = theDateUtils.addMinutes(theDateUtils.startOfDay(theDateCalculee), theNowMinute + Integer.parseInt(theCurrentPost.getDelaiLivraison()));
                    long theMSmidi = theDateUtils.minutesSinceMidnight(theMidiStartCal);
                    // The lunch start is moved onto the date of the earliest time, so both are
                    // compared on one day. When the delay carries the earliest time past midnight,
                    // the lunch start moves to that next day with it.
                    theMidiStartCal = theDateUtils.addMinutes(theDateUtils.startOfDay(theDateCalculee), theMSmidi);

                    if (theDateCalculee.before(theMidiStartCal)) {
                        // Cloned so that the walk gets its own Calendar and the start used for the
                        // end bound stays untouched.
                        theDateCalculee = (Calendar) theMidiStartCal.clone();
                    } else {
                        theDateCalculee = theDateUtils.ceilToMinuteInterval((Calendar) theDateCalculee.clone(), Integer.parseInt(theCurrentPost.getIntervalleResa()));
                    }
                } else {
                    // Outside the today case the walk starts exactly at the stored lunch start,
                    // stored date included.
                    theDateCalculee = (Calendar) theMidiStartCal.clone();
                }

                float theHeuresMidi = theItem.getLunchLength();
                Calendar cal = Calendar.getInstance();
                // The end bound is the start plus the length in minutes plus one, and the loop
                // tests strictly before it, so a slot that lands exactly at start plus length is
                // still listed. Example: a 2.0 hour lunch from 12:00 with intervalleResa 15 gives
                // a bound 121 minutes later and nine slots, 12:00 through 14:00.
                Calendar midiEndCalc = theDateUtils.addMinutes(theMidiStartCal, (long) (theHeuresMidi * 60) + 1);
                while (theDateCalculee.before(midiEndCalc)) {
                    String theHour;
                    // Hours and minutes are padded to two digits by hand, e.g. 9:05 becomes
                    // "09:05", so that the string sorting further down orders them like times.
                    if (theDateCalculee.get(Calendar.HOUR_OF_DAY) < 10) {
                        theHour = "0" + String.valueOf(theDateCalculee.get(Calendar.HOUR_OF_DAY));
                    } else {
                        theHour = String.valueOf(theDateCalculee.get(Calendar.HOUR_OF_DAY));
                    }
                    String theMinute;
                    if (theDateCalculee.get(Calendar.MINUTE) < 10) {
                        theMinute = "0" + String.valueOf(theDateCalculee.get(Calendar.MINUTE));
                    } else {
                        theMinute = String.valueOf(theDateCalculee.get(Calendar.MINUTE));
                    }

                    theHorairesMidi.add(theHour + ":" + theMinute);
                    // The slot end is the slot start plus AppConfig.slotLengthHours in minutes,
                    // truncated by the long cast. It is added at the same index as its start, so
                    // the two lists stay paired.
                    Calendar theDateCalculeehmFin = theDateUtils.addMinutes(theDateCalculee, (long) (AppConfig.slotLengthHours * 60));
                    String theHourFin;
                    if (theDateCalculeehmFin.get(Calendar.HOUR_OF_DAY) < 10) {
                        theHourFin = "0" + String.valueOf(theDateCalculeehmFin.get(Calendar.HOUR_OF_DAY));
                    } else {
                        theHourFin = String.valueOf(theDateCalculeehmFin.get(Calendar.HOUR_OF_DAY));
                    }
                    String theMinuteFin;
                    if (theDateCalculeehmFin.get(Calendar.MINUTE) < 10) {
                        theMinuteFin = "0" + String.valueOf(theDateCalculeehmFin.get(Calendar.MINUTE));
                    } else {
                        theMinuteFin = String.valueOf(theDateCalculeehmFin.get(Calendar.MINUTE));
                    }
                    theHorairesMidiFin.add(theHourFin + ":" + theMinuteFin);
                    // Moves the walk forward by intervalleResa minutes to the next slot start.
                    theDateCalculee = theDateUtils.addMinutes(theDateCalculee, (long) (Integer.parseInt(theCurrentPost.getIntervalleResa())));
                }
            }
            // Evening services follow the lunch pattern. Because they can run past midnight, each
            // slot is filed according to whether it is still on the evening start's date.
            if(theItem.getEveningOpen()==1 && theItem.getEveningStart() != null) {

                Calendar theNowDate = Calendar.getInstance();
                Date theSoirStartDate = new Date(Long.parseLong(theItem.getEveningStart()) * 1000);
                Calendar theSoirStartCal = Calendar.getInstance();
                theSoirStartCal.setTime(theSoirStartDate);
                // The lunch start is also parsed here, so a stored lunch start is expected even
                // for an evening-only day.
                Date theMidiStartDate = new Date(Long.parseLong(theItem.getLunchStart()) * 1000);
                Calendar theMidiStartCal = Calendar.getInstance();
                theMidiStartCal.setTime(theMidiStartDate);
                Calendar theDateCalculee;

                // Same today shift as for lunch: the earliest bookable minute goes on the evening
                // start's date, then the evening start moves to the date of that minute.
                if (theDoTodayLast) {
                    long theNowMinute = theDateUtils.minutesSinceMidnight(theNowCal);

                    theDateCalculee = Calendar.getInstance();
                    theDateCalculee.setTime(theSoirStartDate);
                    theDateCalculee = theDateUtils.addMinutes(theDateUtils.startOfDay(theDateCalculee), theNowMinute + Integer.parseInt(theCurrentPost.getDelaiLivraison()));
                    long theSSmidi = theDateUtils.minutesSinceMidnight(theSoirStartCal);
                    theSoirStartCal = theDateUtils.addMinutes(theDateUtils.startOfDay(theDateCalculee), theSSmidi);

                    if (theDateCalculee.before(theSoirStartCal)) {
                        theDateCalculee = theSoirStartCal;
                    } else {
                        theDateCalculee = theDateUtils.ceilToMinuteInterval(theDateCalculee, Integer.parseInt(theCurrentPost.getIntervalleResa()));
                    }

                } else {
                    // Outside the today case the walk starts at the stored evening start with its
                    // stored date, which isSameDay below compares against.
                    theDateCalculee = theSoirStartCal;
                }
                float theHeuresSoir = theItem.getEveningLength();

                Calendar cal = Calendar.getInstance();
                // Same end-bound rule as for lunch. A 5.5 hour evening gives a bound 331 minutes
                // after the start, so a slot exactly 330 minutes in is still listed.
                Calendar soirEndCalc = theDateUtils.addMinutes(theSoirStartCal, (long) (theHeuresSoir * 60) + 1);
                while (theDateCalculee.before(soirEndCalc)) {
                    String theHour;
                    if (theDateCalculee.get(Calendar.HOUR_OF_DAY) < 10) {
                        theHour = "0" + String.valueOf(theDateCalculee.get(Calendar.HOUR_OF_DAY));
                    } else {
                        theHour = String.valueOf(theDateCalculee.get(Calendar.HOUR_OF_DAY));
                    }
                    String theMinute;
                    if (theDateCalculee.get(Calendar.MINUTE) < 10) {
                        theMinute = "0" + String.valueOf(theDateCalculee.get(Calendar.MINUTE));
                    } else {
                        theMinute = String.valueOf(theDateCalculee.get(Calendar.MINUTE));
                    }

                    // A slot whose date differs from the evening start's date has passed midnight.
                    // Without theIsByTodayMinusOne it is always kept as a next-day slot. With it,
                    // the slot is kept only if it is not before now plus delaiLivraison.
                    if (theDateUtils.isSameDay(theDateCalculee,theSoirStartCal) == false) {
                        theIsSoirLendemain = true;

                        if (theIsByTodayMinusOne == false) {
                            theHorairesSoirLendemain.add(theHour + ":" + theMinute);
                        } else {
                            // theNew is the earliest bookable moment: today's midnight plus the
                            // current minute of day plus delaiLivraison. It lands tomorrow when
                            // the delay crosses midnight. Example: at 23:50 with delay 15, theNew
                            // is 00:05 tomorrow and theIsSameDate becomes false.
                            Calendar theNew = Calendar.getInstance();
                            long theNowLong = theDateUtils.minutesSinceMidnight(theNowCal);
                            theNew = theDateUtils.startOfDay(theNew);
                            theNew = theDateUtils.addMinutes(theNew,theNowLong + Integer.parseInt(theCurrentPost.getDelaiLivraison()));

                            boolean theIsSameDate = false;

                            if (theDateUtils.isSameDay(theNew,theNowCal)) {
                                theIsSameDate = true;
                            } else {
                                theIsSameDate = false;
                            }

                            // Only the slot's minutes since midnight are kept. They are placed on
                            // the date of theNew below, so the comparison is between times of day
                            // on a single date.
                            long theMSmiDH = theDateUtils.minutesSinceMidnight(theDateCalculee);

                            Log.d("dateCalculeeDHSoir","=" + theDateUtils.formatCalendar(DateFormat.LONG, DateFormat.LONG, theDateCalculee));
                            Log.d("dateCalculeeMSoir","=" + theMSmiDH);

                            Calendar theDateMiniDH2 = Calendar.getInstance();
                            // The slot's date becomes tomorrow when theNew crossed midnight and
                            // stays today otherwise, matching the date of theNew.
                            if (theIsSameDate == false) {theDateMiniDH2.add(Calendar.DAY_OF_MONTH, 1);} else {	theDateMiniDH2.add(Calendar.DAY_OF_MONTH, 0);	}
                            Calendar theDateMidiSD = theDateUtils.startOfDay(theDateMiniDH2);
                            Calendar theDateMidiH2 = theDateUtils.addMinutes(theDateMidiSD, theMSmiDH);

                            Log.d("dateCalculee3","=" + theDateUtils.formatCalendar(DateFormat.LONG, DateFormat.LONG, theDateMidiH2));
                            Log.d("dateCalculee2=","=" + theDateUtils.formatCalendar(DateFormat.LONG, DateFormat.LONG, theNew));

                            // A slot earlier than the earliest bookable moment is dropped.
                            // Clearing theIsSoirLendemain also stops its end from being recorded.
                            // Continuing the 23:50 example: a 00:00 slot is before 00:05 and
                            // dropped, a 00:15 slot is kept.
                            if (theDateMidiH2.before(theNew)) {

                                Log.d("dateCalculee","BEFORE");
                                theIsSoirLendemain = false;
                            } else {
                                theHorairesSoirLendemain.add(theHour + ":" + theMinute);
                                Log.d("dateCalculeeHM","=" + theHour + ":" + theMinute);
                            }
                        }
                    } else {
                        // Same-day evening slots join the lunch list, so horaires holds the starts
                        // of both services of the weekday.
                        theIsSoirLendemain = false;
                        theHorairesMidi.add(theHour + ":" + theMinute);
                    }

                    Log.d("JE PASSE 4JUIN","T2");

                    // The end is the slot start plus the slot length, computed for every slot,
                    // though it is recorded only as described below.
                    Calendar newDate = theDateUtils.addMinutes(theDateCalculee,  (long) (AppConfig.slotLengthHours * 60));

                    String theHourFin;
                    if (newDate.get(Calendar.HOUR_OF_DAY) < 10) {
                        theHourFin = "0" + String.valueOf(newDate.get(Calendar.HOUR_OF_DAY));
                    } else {
                        theHourFin = String.valueOf(newDate.get(Calendar.HOUR_OF_DAY));
                    }
                    String theMinuteFin;
                    if (newDate.get(Calendar.MINUTE) < 10) {
                        theMinuteFin = "0" + String.valueOf(newDate.get(Calendar.MINUTE));
                    } else {
                        theMinuteFin = String.valueOf(newDate.get(Calendar.MINUTE));
                    }

                    // Ends are filed with the same date test as their start. A past-midnight slot
                    // that was dropped records no end, so each list keeps exactly one end per
                    // start.
                    if (theDateUtils.isSameDay(theDateCalculee,theSoirStartCal) == false) {
                        if (theIsSoirLendemain) { theHorairesSoirLendemainFin.add(theHourFin + ":" + theMinuteFin);}
                    } else {
                        theHorairesMidiFin.add(theHourFin + ":" + theMinuteFin);
                    }

                    Log.d("JE PASSE 4JUIN","T3");
                    // Next slot start, intervalleResa minutes later.
                    theDateCalculee = theDateUtils.addMinutes(theDateCalculee,  (long) (Integer.parseInt(theCurrentPost.getIntervalleResa())));
                }
            }
            // The weekday counts as open as soon as any same-day slot exists. theHorairesMidi
            // builds up over all openings of the day, so once it holds a slot every later opening
            // also adds its label, and the HashSet below removes the repeats.
            if (theHorairesMidi.size() > 0) {theJours.add(theItem.getDayLabel()); }
            Log.d("JOUR LABEL=",theItem.getDayLabel());
            Log.d("Horaires Size","=" + theHorairesMidi.size());
            Log.d("Jour Size","=" + theJours.size());
        }

        Set<String> theSet = new HashSet<String>();
        ArrayList<String> theJoursOK = new ArrayList<String>();
        ArrayList<String> theHorairesSoirLendemainOK = new ArrayList<String>();
        ArrayList<String> theHorairesSoirLendemainFinOK = new ArrayList<String>();
        // Day labels are deduplicated through a HashSet and then sorted. An empty result uses
        // theEmpty, a new list that buildAvailability may append to.
        if (theJours.size() == 0) {
            theJoursOK = theEmpty;
        } else {
            theSet.addAll(theJours);
            theJoursOK.clear();
            theJoursOK.addAll(theSet);
            Collections.sort(theJoursOK);
        }

        if (theHorairesMidi.size() == 0) {
            Log.d("Horaires est null","NULL");
        } else {

            // Starts are deduplicated and sorted as strings, which orders zero-padded "HH:mm"
            // values by time. Each end is then found through indexOf of its start in the unsorted
            // list, so when two openings give the same start, the end of the first one is kept.
            Set<String> theSet2 = new HashSet<String>();

            theSet2.addAll(theHorairesMidi);

            theHorairesMidiOK = new ArrayList<String>();
            theHorairesMidiOK.addAll(theSet2);
            Collections.sort(theHorairesMidiOK, String.CASE_INSENSITIVE_ORDER);

            theHorairesMidiFinOK = new ArrayList<String>();
            for (String theHeureDeb: theHorairesMidiOK) {
                int theIndexHD = theHorairesMidi.indexOf(theHeureDeb);
                String theHeureFin = theHorairesMidiFin.get(theIndexHD);
                theHorairesMidiFinOK.add(theHeureFin);
            }

            float theHours = AppConfig.slotLengthHours;

        }

        Log.d("JE PASSE 4JUIN","T4");

        if (theHorairesSoirLendemain.size() == 0) {
            Log.d("Horaires Lendemain", "NULL");

        } else {

            // Next-day slots get the same deduplication, sorting and first-match lookup of their
            // ends.
            Set<String> theSetNext = new HashSet<String>();

            theSetNext.addAll(theHorairesSoirLendemain);

            theHorairesSoirLendemainOK = new ArrayList<String>();
            theHorairesSoirLendemainOK.addAll(theSetNext);
            Collections.sort(theHorairesSoirLendemainOK, String.CASE_INSENSITIVE_ORDER);

            theHorairesSoirLendemainFinOK = new ArrayList<String>();

            Log.d("JE PASSE 4JUIN", "T5");
            for (String theHeureSoirDeb : theHorairesSoirLendemainOK) {
                int theIndexHSD = theHorairesSoirLendemain.indexOf(theHeureSoirDeb);
                String theHeureSoirFin = theHorairesSoirLendemainFin.get(theIndexHSD);
                theHorairesSoirLendemainFinOK.add(theHeureSoirFin);
            }

            float theHours = AppConfig.slotLengthHours;

            Log.d("JE PASSE 4JUIN", "T6");

        }

        // The lists go into the map without copies. buildAvailability inserts into horaires and
        // horairesFin directly, and "duration" is the slot length as text.
        theDics.put("jours",theJoursOK);
        theDics.put("horaires",theHorairesMidiOK);
        theDics.put("horairesFin",theHorairesMidiFinOK);
        theDics.put("duration",String.valueOf(AppConfig.slotLengthHours));
        Log.d("JE PASSE 4JUIN", "T4-3");
        theDics.put("horairesLendemain",theHorairesSoirLendemainOK);
        Log.d("JE PASSE 4JUIN", "T4-4");
        theDics.put("horairesLendemainFin",theHorairesSoirLendemainFinOK);

        Log.d("JE PASSE 4JUIN", "T4-5");

        Log.d("Je passe 4JUIN", "T4-6");

        return theDics;
    }

	/**
	 * If available, saves user's service times for the current post.
	 *
	 * @param ThePost the current post
	 * @param TheJour the day of the week ("1" to "7", "6" and "7" being the weekend)
     * @param TheOpeningStart the string representing hour and minute of service start (depends on the {@link AppConfig#timeSeparator} constant).
     * @param TheOpeningEnd the string representing hour and minute of service end (depends on the {@link AppConfig#timeSeparator} constant).
	 */
	private void saveServiceSlot(Post ThePost, String TheJour, String TheOpeningStart, String TheOpeningEnd) {
        DateUtils theDateUtils = new DateUtils();
		// TheDuration starts at the default and is replaced only when both a start and an end time
		// are given.
		float TheDuration = AppConfig.defaultServiceLengthHours;
		// The type is stored only when a new DayTimeRange is created, so an existing range keeps
		// its own.
		String TheType = "S";
		if (TheJour.equals("6") || TheJour.equals("7")) {
			TheType = "WE";
		}

        String TheStart = "";
        String TheEnd = "";

        // Three cases. Start and end given: the duration is measured. Start only: the default
        // duration applies and the end is derived from it. No start: start and end stay empty
        // strings with the default duration.
        if(TheOpeningStart!=null && TheOpeningStart.length()>0){
            if(TheOpeningEnd!=null && TheOpeningEnd.length()>0){

            String theDateFormatParam = "dd-MM-yyyy HH:mm";

            // Times are placed on a fixed reference day, so only the time of day matters. The
            // separator constant is swapped for ":" to match the "HH:mm" part of the pattern.
            TheStart = TheOpeningStart.replace(AppConfig.timeSeparator,":");
            TheEnd = TheOpeningEnd.replace(AppConfig.timeSeparator,":");
            String theStartDate = "01-01-2012 " + TheStart;
            String theEndDate = "01-01-2012 " + TheEnd;
            String theStartUnix = theDateUtils.toUnixSeconds(theDateFormatParam,theStartDate);
            String theEndUnix = theDateUtils.toUnixSeconds(theDateFormatParam,theEndDate);
            String theEndUnixFin;

            // Si END est antérieur à START, END tombe le lendemain
            if (Float.parseFloat(theEndUnix) < Float.parseFloat(theStartUnix)) {
                // Example: start 22:00 and end 02:00. The end reads earlier than the start, so it
                // is read again on the following reference day, giving 240 minutes and a stored
                // duration of 4.0 hours.
                String theUnix2Date = "02-01-2012 " + TheEnd;
                theEndUnixFin = theDateUtils.toUnixSeconds(theDateFormatParam, theUnix2Date);
            }
            else {
                theEndUnixFin = theEndUnix;
            }

            // CONVERSION LONG
            Date theStartDateLong = new Date(Long.parseLong(theStartUnix)*1000);
            Calendar theCalStart = Calendar.getInstance();
            theCalStart.setTime(theStartDateLong);
            Date theEndDateLong = new Date(Long.parseLong(theEndUnixFin)*1000);
            Calendar theCalEnd = Calendar.getInstance();
            theCalEnd.setTime(theEndDateLong);
            // minutesBetween divided by 60f keeps fractions: 90 minutes gives 1.5 hours.
            long theDurationMin = theDateUtils.minutesBetween(theCalStart,theCalEnd);
            TheDuration = theDurationMin / 60f;
            }
            else {
                // With no end given, the end is derived as the start plus the default length in
                // minutes, formatted back to "HH:mm".
                TheDuration = AppConfig.defaultServiceLengthHours;
                TheStart = TheOpeningStart.replace(AppConfig.timeSeparator,":");
                String theStartDate = "01-01-2012 " + TheStart;
                String theStartUnix = theDateUtils.toUnixSeconds("dd-MM-yyyy HH:mm", theStartDate);
                Date theStartDateLong = new Date(Long.parseLong(theStartUnix) * 1000);
                Calendar cal = Calendar.getInstance();
                cal.setTime(theStartDateLong);
                Calendar calEndCtx = Calendar.getInstance();
                cal = theDateUtils.addMinutes(cal, (long) (TheDuration * 60));
                TheEnd = theDateUtils.formatCalendarWithPattern("HH:mm",cal);
            }
        }
		DayTimeRange TheTimeRange;
		// A DayTimeRange with the same day, start and end is reused when one exists, so posts that
		// share a slot share one row. Only a new row receives type and duration.
		TheTimeRange = db.findDayTimeRange(TheJour, TheStart, TheEnd);
		if (TheTimeRange == null) {
			TheTimeRange = new DayTimeRange();
			TheTimeRange.setDayLabel(TheJour);
			TheTimeRange.setType(TheType);
			TheTimeRange.setDuration(TheDuration);
			TheTimeRange.setStartTime(TheStart);
			TheTimeRange.setEndTime(TheEnd);
			int TheNewId = db.insertDayTimeRange(TheTimeRange);
			TheTimeRange.setId(TheNewId);
		}

		// A DayTimePost link row is inserted on every call, whether the range was found or
		// created, so repeated calls for the same post and range add repeated links.
		DayTimePost TheDayTimePost = new DayTimePost();
		TheDayTimePost.setRefDayTime(TheTimeRange.getId());
		TheDayTimePost.setRefPostDayTime(ThePost.getId());
		db.insertDayTimePost(TheDayTimePost);
	}

    /**
     * This method reconstructs advanced values from post custom fields (as Json).
     *
     * @param ThePost the post
     * @param aPost the json object containing Post values
     * @throws JSONException if json parsing failed
     */
    private void applyCustomFields(Post ThePost, JSONObject aPost) throws JSONException {
        DateUtils theDateUtils = new DateUtils();
        // Opening schedules are saved first, from joursmidi and jourssoir. The closing dates and
        // other fields are then only set on ThePost, which savePosts writes afterwards.
        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));
        saveSchedules(aPost, ThePost);


        // Closing dates are date-only "yyyy-MM-dd" strings, converted to unix-second strings.
        if (theTC.has("datedebfermeture") && theTC.getString("datedebfermeture").equals("") == false) {
            String theOpeningDate = theTC.getString("datedebfermeture");
            String theUnix = theDateUtils.toUnixSeconds("yyyy-MM-dd",theOpeningDate);

            String theOpeningStart = theUnix;

            ThePost.setRelacheDebut(theOpeningStart);

        } else {
            ThePost.setRelacheDebut(null);
        }
        if (theTC.has("datefinfermeture") && theTC.getString("datefinfermeture").equals("") == false) {
            String theOpeningDate = theTC.getString("datefinfermeture");

            String theUnix = theDateUtils.toUnixSeconds("yyyy-MM-dd",theOpeningDate);

            String theOpeningStart = theUnix ;

            ThePost.setRelacheFin(theOpeningStart);
        } else {
            ThePost.setRelacheFin(null);
        }

        // A closing period needs both ends. A lone start or a lone end is cleared, and an end
        // earlier than the start clears both. Example: a start with an empty end leaves both null.
        if (ThePost.getRelacheDebut() != null && ThePost.getRelacheFin() == null) {
            ThePost.setRelacheDebut(null);
        }

        if (ThePost.getRelacheFin() != null && ThePost.getRelacheDebut() == null) {
            ThePost.setRelacheFin(null);
        }
        if (ThePost.getRelacheFin() != null && ThePost.getRelacheDebut() != null && Float.parseFloat(ThePost.getRelacheFin()) < Float.parseFloat(ThePost.getRelacheDebut())) {
            ThePost.setRelacheDebut(null);
            ThePost.setRelacheFin(null);
        }
        // Address, contact, payment and delay fields follow, then the flat-rate and hourly
        // packages are inserted for this post.
        applyAdditionalFields(ThePost, aPost);
        savePackages(ThePost, aPost);
    }

    /**
     * Fills the start instants and lengths of one weekday Opening from custom fields. Keys carry
     * the day number as a suffix except for day "1": day "3" reads heureservicemidi3,
     * minuteservicemidi3 and dureemidi3. A missing or empty hour falls back to the AppConfig start
     * hours, a missing minute to AppConfig.openingMinute, and a missing length to the AppConfig
     * lengths.
     */
    private void applyDaySchedule(Post ThePost,  JSONObject aPost, String theDay, Opening theItem) throws JSONException {
        DateUtils theDateUtils = new DateUtils();
        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));

        String theDebutMidi = "heureservicemidi";
        String theMinuteDebutMidi = "minuteservicemidi";
        String theDureeMidi = "dureemidi";
        String theDebutSoir = "heureservicesoir";
        String theMinuteDebutSoir = "minuteservicesoir";
        String theDureeSoir = "dureesoir";
        // Day "1" uses the bare keys; every other day appends its own number.
        if (theDay.equals("1") == false) {

            theDebutMidi+=theDay;
            theMinuteDebutMidi+=theDay;
            theDureeMidi+=theDay;
            theDebutSoir+=theDay;
            theMinuteDebutSoir+=theDay;
            theDureeSoir+=theDay;

        }

        String theCurrentDateStr = null;

        // The lunch start is built from today's date, the given hour and the minute, then
        // converted to unix seconds.
        if (theTC.has(theDebutMidi) && theTC.getString(theDebutMidi).equals("") == false) {

            String theHeureDebutMidi = theTC.getString(theDebutMidi);
            String theMinuteDebutMidiFin = AppConfig.openingMinute;
            if (theTC.has(theMinuteDebutMidi) && theTC.getString(theMinuteDebutMidi).equals("") == false) {
                theMinuteDebutMidiFin = theTC.getString(theMinuteDebutMidi);
            }

            Calendar theNowDate = Calendar.getInstance();
            String theDateNow = theDateUtils.formatCalendarWithPattern("yyyy-MM-dd",theNowDate);

            // The date part is the date of the sync. buildSchedule keeps only the minutes of day
            // when it computes today's slots, and otherwise compares slot dates with this stored
            // date.
            theCurrentDateStr = theDateNow + " " + theHeureDebutMidi + ":" + theMinuteDebutMidiFin;

            String theMidiStart = theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm", theCurrentDateStr);
            theItem.setLunchStart(theMidiStart);

        } else {

            String theHeureDebutMidi = AppConfig.lunchStartHour;
            String theMinuteDebutMidiFin = AppConfig.openingMinute;
            Calendar theNowDate = Calendar.getInstance();
            String theDateNow = theDateUtils.formatCalendarWithPattern("yyyy-MM-dd",theNowDate);
            theCurrentDateStr = theDateNow + " " + theHeureDebutMidi + ":" + theMinuteDebutMidiFin;
            String theMidiStart = theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm", theCurrentDateStr);

            theItem.setLunchStart(theMidiStart);
        }

        // The evening start is filled the same way, whether or not the lunch keys were present.
        if (theTC.has(theDebutSoir) && theTC.getString(theDebutSoir).equals("") == false) {

            String theHeureDebutSoir = theTC.getString(theDebutSoir);
            String theMinuteDebutSoirFin = AppConfig.openingMinute;
            if (theTC.has(theMinuteDebutSoir) && theTC.getString(theMinuteDebutSoir).equals("") == false) {
                theMinuteDebutSoirFin = theTC.getString(theMinuteDebutSoir);
            }

            Calendar theNowDate = Calendar.getInstance();
            String theDateNow = theDateUtils.formatCalendarWithPattern("yyyy-MM-dd",theNowDate);

            theCurrentDateStr = theDateNow + " " + theHeureDebutSoir + ":" + theMinuteDebutSoirFin;

            String theSoirStart = theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm",theCurrentDateStr);
            theItem.setEveningStart(theSoirStart);

        } else {
            String theHeureDebutSoir = AppConfig.eveningStartHour;
            String theMinuteDebutSoirFin = AppConfig.openingMinute;

            Calendar theNowDate = Calendar.getInstance();
            String theDateNow = theDateUtils.formatCalendarWithPattern("yyyy-MM-dd",theNowDate);

            theCurrentDateStr = theDateNow + " " + theHeureDebutSoir + ":" + theMinuteDebutSoirFin;

            String theSoirStart = theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm",theCurrentDateStr);

            theItem.setEveningStart(theSoirStart);
        }

        // Lengths are hours as floats, e.g. "2.5" gives two and a half hours. A non-numeric value
        // throws NumberFormatException, which the JSONException clause of this signature does not
        // cover.
        if (theTC.has(theDureeMidi) && theTC.getString(theDureeMidi).equals("") == false) {theItem.setLunchLength(Float.parseFloat(theTC.getString(theDureeMidi)));} else {theItem.setLunchLength(AppConfig.lunchLengthHours);}
        if (theTC.has(theDureeSoir) && theTC.getString(theDureeSoir).equals("") == false) {theItem.setEveningLength(Float.parseFloat(theTC.getString(theDureeSoir)));} else {theItem.setEveningLength(AppConfig.eveningLengthHours);}

    }

    /**
     * Saves the flat rates ("forfait") and hourly packages ("mad") of the post.
     *
     * @param ThePost the post the rates belong to
     * @param aPost the post data (as Json)
     * @throws JSONException if the parsing fails.
     */
    private void savePackages(Post ThePost, JSONObject aPost) throws JSONException {
        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));
        // forfait and mad are JSON arrays stored as strings inside custom_fields, hence the second
        // parse. Each entry's array index becomes its id, so ids restart at 0 for every post.
        if (theTC.has("forfait") && theTC.getString("forfait").equals("") == false) {
            JSONArray theFlatRates = new JSONArray(theTC.getString("forfait"));
            for (int i = 0; i < theFlatRates.length(); i++) {
                JSONObject theRate = theFlatRates.getJSONObject(i);
                // Each flat rate keeps origin, destination and price as the strings received, tied
                // to the post's row id.
                FlatRateFare theFlatRate = new FlatRateFare(i, theRate.getString("origine"), theRate.getString("destination"), theRate.getString("prix"), ThePost.getId());
                db.insertForfait(theFlatRate);
            }
        }
        if (theTC.has("mad") && theTC.getString("mad").equals("") == false) {
            JSONArray thePackages = new JSONArray(theTC.getString("mad"));
            for (int i = 0; i < thePackages.length(); i++) {
                JSONObject theMad = thePackages.getJSONObject(i);
                // Each hourly package keeps designation, duration and price as strings, tied to
                // the post's row id.
                HourlyPackage thePackage = new HourlyPackage(i, theMad.getString("designmad"), theMad.getString("dureemad"), theMad.getString("prixmad"), ThePost.getId());
                db.insertTarifMad(thePackage);
            }
        }
    }

    /**
     * Saves the refresh parameters of the current request in db.
     */
    private void saveRefreshParam(String categorySlug, String departureDate, double latdep, double lngdep, double latfin,
                                double lngfin, String lastName, String firstName, String email, String phone,
                                String address, String zipCode, String city, String country,
                                String customerNumber, int page, String departureText, String arrivalText, String personCount) {

        Log.d("REFRESH PARAM LATDEP","="+latdep);
        Log.d("REFRESH PARAM LATDEP","="+String.valueOf(latdep));
        // The record is stamped with the current time. Coordinates are stored as their
        // String.valueOf text, e.g. 1.5 becomes "1.5", and a null categorySlug becomes the text
        // "null".
        long t= System.currentTimeMillis();

        Timestamp ts=new Timestamp(t);

        // Every record gets the fixed literal "CB" in the position after country, followed by the
        // departure and arrival texts and the person count.
        RefreshParam rp=new RefreshParam(ts,String.valueOf(latdep),String.valueOf(lngdep),String.valueOf(latfin),
                String.valueOf(lngfin),String.valueOf(categorySlug),lastName,firstName,departureDate,email,phone,
                customerNumber,address,zipCode,city,country,"CB",departureText,arrivalText,personCount);

        db.insertRefreshParam(rp);
    }

	/**
	 * Saves the photo attachments of the posts belonging to the gallery categories.
	 *
	 * @param srcJArr the json array of categories.
	 */
    private void saveAttachments(JSONArray srcJArr) throws JSONException {
        for (int j = 0; j < srcJArr.length(); j++) {
            JSONObject categoryJson = srcJArr.getJSONObject(j);
            // The gallery check uses the root category reached by findRootCategory, so posts in
            // any subcategory under a gallery root qualify. When no root is found the slug is a
            // single space and matches neither gallery slug.
            Category theCat = this.findRootCategory(categoryJson.getInt("id"));
            String theCatSlug =" ";
            if(theCat!=null){
                theCatSlug = theCat.getSlug();
            }

            if (theCatSlug.equals("99-galerie") || theCatSlug.equals("99-galerie-en")) {
                int postCount = categoryJson.getInt("post_count");
                if (postCount != 0) {
                    // A JSONException on any post stops the remaining posts of this category. It
                    // is swallowed, so other categories still get their photos.
                    try{
                        JSONArray postJSONArray = new JSONArray(categoryJson.getString("posts"));
                        for(int m=0;m<postJSONArray.length();m++){
                            JSONObject post = postJSONArray.getJSONObject(m);
                            if(!post.getString("attachments").equals("")){
                                // Photos attach only to posts that are already stored, which is
                                // why both imports call this after the category loop.
                                Post thePost=this.db.findPostById(post.getInt("id"));
                                if(thePost!=null){
                                    this.saveImages(new JSONArray(post.getString("attachments")),thePost);
                                }
                            }
                        }
                    }catch(JSONException e){

                    }
                }
            }
        }
    }

	/**
	 * Save attached photos.
	 *
	 * @param AttachmentArray the array containing the photo urls.
     * @param ThePost the post to attach photos to.
	 */
    private void saveImages(JSONArray AttachmentArray, Post ThePost) throws JSONException {
        // j goes up once per attachment, so each photo's order equals its array index.
        int j = 0;
        for(int i=0; i < AttachmentArray.length(); i++)
        {
            JSONObject attachmentObject = AttachmentArray.getJSONObject(i);
            GalleryPhoto ThePhoto = new GalleryPhoto();
            // id and caption must exist for every attachment, or JSONException ends the whole call
            // and the saveAttachments catch skips the remaining posts of the category.
            ThePhoto.setId(attachmentObject.getInt("id"));
            ThePhoto.setOrder(j);
            ThePhoto.setCaption(attachmentObject.getString("caption"));

            //IMAGES
            JSONObject imagesObject =  new JSONObject(attachmentObject.getString("images"));
            JSONObject fullObject =  new JSONObject(imagesObject.getString("full"));
            String theUrl = fullObject.getString("url");
            // Html.fromHtml turns HTML entities back into characters, e.g. "&amp;" becomes "&",
            // and drops markup, giving a plain URL string.
            String url= Html.fromHtml(theUrl).toString();
            ThePhoto.setUrl(url);

            //MEDIUM
            JSONObject mediumObject =  new JSONObject(imagesObject.getString("medium"));
            // The full, medium and thumbnail sizes must all exist under "images", or JSONException
            // aborts this post's attachments.
            String theUrlMedium = mediumObject.getString("url");
            String urlMedium= Html.fromHtml(theUrlMedium).toString();


            ThePhoto.setMediumUrl(urlMedium);


            //THUMBNAIL
            JSONObject thumbnailObject =  new JSONObject(imagesObject.getString("thumbnail"));
            String theUrlThumb = thumbnailObject.getString("url");
            String urlThumb= Html.fromHtml(theUrlThumb).toString();
            ThePhoto.setThumbnailUrl(urlThumb);


            //WIDTH + HEIGHT

            float theWidth = fullObject.getLong("width");
            // Width and height are read as long values from the full-size entry and widened to
            // float.
            float theHeight = fullObject.getLong("height");
            ThePhoto.setWidth(theWidth);
            ThePhoto.setHeight(theHeight);
            ThePhoto.setPostRowId(ThePost.getId());
            // Each photo is tied to the post's row id, not to its remote id.
            db.insertPhoto(ThePhoto);
            j++;
        }
    }

    /**
     * Keeps the favorites and basket items, then deletes the data of the given categories.
     *
     * @param srcJArr the json array of categories
     * @param theMode "prod" deletes the refresh parameters, any other mode the refresh dates
     */
    private void saveCategories(JSONArray srcJArr, String theMode) throws JSONException {
        // The copies must come before the deletes: savePosts matches them against each post it
        // saves to restore its favorites and basket quantities.
        postCategoryLinks = db.getFavorites();
	    db.deleteFavoritesFor(srcJArr);
        postCategoryQuantities = db.getShopBasketItems();
        db.deleteShopBasketFor(srcJArr);
        // The "prod" branch deletes refresh parameters, which importArticles then writes again
        // through saveRefreshParam. The other branch deletes refresh dates, which importCatalog
        // writes again through saveSyncLog.
        if (theMode == "prod") {
            db.deleteRefreshParam();
        } else {
            db.deleteRefreshDate();
        }
        // Posts of the listed categories are deleted last, after the copies. savePosts creates
        // them again from the same JSON.
        db.deletePostsFromJson(srcJArr);

    }
    /**
     * Basket copy (maps with "postId", "categoryId" and "qte" strings) taken by saveCategories.
     * savePosts loops over it for basket-enabled posts, so it must be filled first; it is null
     * until saveCategories runs.
     */
    private ArrayList<HashMap<String,String>> postCategoryQuantities;
    /**
     * Save the published posts of a category.
     *
     * @param category the category to save in db
     * @param parentId the db row id of the category
     */
	private void savePosts(JSONObject category, int parentId){
        DateUtils theDateUtils = new DateUtils();

		try {
			// Posts arrive as a JSON array encoded as a string. A missing or null "posts" leaves
			// the category without posts.
			if(!category.isNull("posts")){
				JSONArray  postlist = new JSONArray(category.getString("posts"));
				for(int j=0; j < postlist.length(); j++)
				{
					// A post that lacks a field is left out; the category's other posts are saved.
					try {
					JSONObject post = postlist.getJSONObject(j);
                    Log.d("BOUCLE POST","="+post.getString("title"));
					// Only posts with status "publish" are stored; any other status is skipped
					// before any write.
					if(!post.getString("status").equals("publish")){
						continue;
					}
					JSONObject customFields = new JSONObject(post.getString("custom_fields"));

					boolean blnDefaultImgUsed = false;

                    // A post without a "thumbnail" key later gets empty thumbnail and image URLs.
                    if (post.has("thumbnail")) {
                        blnDefaultImgUsed = false;
                    }
                    else {
                        blnDefaultImgUsed = true;
                    }

					// Everything up to the matching closing brace runs only for a post not yet
					// stored. An existing post keeps its stored fields and goes straight to the
					// favorite, basket, order and link steps below.
					Post thePost=this.db.findPostById(post.getInt("id"));
					if(thePost==null){

						// author is a JSON object in string form; only its name is kept.
						JSONObject author = new JSONObject(post.getString("author"));

						thePost = new Post();
						// insertPostById returns the row id used by every later link, while the
						// remote id is kept separately through setPostId.
						thePost.setId(this.db.insertPostById(post.getInt("id")));
						thePost.setCommentCount(post.getInt("comment_count"));
						thePost.setPostId(post.getInt("id"));
						// Dates are converted from "yyyy-MM-dd HH:mm:ss" text to unix-second
						// strings.
						thePost.setDate(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm:ss",post.getString("date")));
						thePost.setModified(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm:ss",post.getString("modified")));
						thePost.setAuthor(author.getString("name"));
						thePost.setCommentStatus(post.getString("comment_status"));
						thePost.setContent(post.getString("content"));
						thePost.setExcerpt(post.getString("excerpt"));
						thePost.setSlug(post.getString("slug"));
						thePost.setStatus(post.getString("status"));
						thePost.setTitle(post.getString("title"));
						thePost.setTitlePlain(post.getString("title_plain"));
						thePost.setType(post.getString("type"));
						thePost.setUrl(post.getString("url"));


                        Log.d("VTC BUG","Trace 1");


                        // nbjourresa becomes the number of dates that buildAvailability offers;
                        // without it AppConfig.bookableDays applies.
                        if (post.has("nbjourresa") && post.getString("nbjourresa").equals("") == false) {

                            thePost.setNbJourResa(post.getString("nbjourresa"));
                            Log.d("NBJOURRESA",post.getString("nbjourresa"));
                        } else {
                            thePost.setNbJourResa(String.valueOf(AppConfig.bookableDays));
                            Log.d("NBJOURRESA2", " " + AppConfig.bookableDays);
                        }

                        // A missing or empty language defaults to "fr".
                        if (post.has("language") && post.getString("language").equals("") == false) {
                            thePost.setLanguage(post.getString("language"));
                        } else {
                            thePost.setLanguage("fr");
                        }

                       if (post.has("parent")) {
                            thePost.setParent(post.getInt("parent"));
                        }

                        if (post.has("prixcourse")) {
                            Log.d("PRIX COURSE", "=" + post.getString("prixcourse"));

                            // Decimal commas are turned into points before parsing, e.g. "12,50"
                            // gives 12.5. A missing key leaves the Post's default value.
                            thePost.setPrice(Float.parseFloat(post.getString("prixcourse").replace(",",".")));

                        }


                        if (post.has("distancecourse")) {
                            Log.d("DISTANCE", "=" + post.getString("distancecourse"));
                            thePost.setDistance(Float.parseFloat(post.getString("distancecourse").replace(",",".")));

                        }
                        if (post.has("dureecourse")) {

                            thePost.setDuree(Float.parseFloat(post.getString("dureecourse").replace(",",".")));

                        }


                        // Departure and arrival dates use the same seconds-precision pattern as
                        // date and modified.
                        if (post.has("datedep")) {

                            thePost.setDateDep(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm:ss",post.getString("datedep")));
                        }

                        if (post.has("datearr")) {

                            thePost.setDateArr(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm:ss",post.getString("datearr")));
                        }


						// With no custom fields at all, no opening period and no service slots are
						// derived for the post.
						if(customFields.length()==0){
                            thePost.setStartDate(null);
                            thePost.setEndDate(null);

						}else{
							Calendar theCalStart = null;
							Calendar theCalEnd = null;
							String theEndHourMinute = "";
							String theStartHourMinute = "";
							boolean theHasStartDate = false;

							int theDayStart = 0;
							int theDayEnd = 0;

							// The start is datedeb at heuredeb:minutedeb. A missing hour uses
							// AppConfig.openingHour and a missing minute AppConfig.openingMinute.
							// theDayStart is the isoDayOfWeek of that start and drives the weekday
							// range below.
							if(customFields.has("datedeb") && !customFields.getString("datedeb").equals("")){

								String theOpeningDate=customFields.getString("datedeb");

								String theOpeningStart = null;
									if(customFields.has("heuredeb") && !customFields.getString("heuredeb").equals("")){

										String theHourOpeningStart=customFields.getString("heuredeb");

										String theMinuteOpeningStart=AppConfig.openingMinute;

										if(customFields.has("minutedeb") && !customFields.getString("minutedeb").equals("")){
											theMinuteOpeningStart=customFields.getString("minutedeb");
										}

										theOpeningStart = theOpeningDate+" "+theHourOpeningStart+":"+theMinuteOpeningStart;
										// theStartHourMinute keeps the time of day alone for
										// saveServiceSlot, separate from the full start date.
										theStartHourMinute = theHourOpeningStart+":"+theMinuteOpeningStart;
										thePost.setStartDate(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm",theOpeningStart));

										theCalStart=theDateUtils.parseDate("yyyy-MM-dd HH:mm",theOpeningStart);
										theDayStart = theDateUtils.isoDayOfWeek(theCalStart);

									}else{
										String theHourOpeningStart=AppConfig.openingHour;

										String theMinuteOpeningStart=AppConfig.openingMinute;

										theStartHourMinute = theHourOpeningStart+":"+theMinuteOpeningStart;
										theOpeningStart = theOpeningDate+" "+theHourOpeningStart+":"+theMinuteOpeningStart;
										thePost.setStartDate(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm",theOpeningStart));

										theCalStart=theDateUtils.parseDate("yyyy-MM-dd HH:mm",theOpeningStart);
										theDayStart = theDateUtils.isoDayOfWeek(theCalStart);

									}
									// Remembers that a real start date exists, so the
									// modification-day fallback further down is skipped.
									theHasStartDate = true;

							}else{
                                thePost.setStartDate(null);
							}

								// The end is datefin at heurefin:minutefin, or 23:59 when no hour
								// is given, so a date-only end covers that whole day.
								if(customFields.has("datefin") && !customFields.getString("datefin").equals("")){

									String theOpeningDate=customFields.getString("datefin");
                                        if(customFields.has("heurefin") && !customFields.getString("heurefin").equals("")){
                                            String theHourOpeningEnd=customFields.getString("heurefin");
                                            String theMinuteOpeningEnd=AppConfig.openingMinute;
                                            if(customFields.has("minutefin") && !customFields.getString("minutefin").equals("")){
                                                theMinuteOpeningEnd=customFields.getString("minutefin");
                                            }
                                            theEndHourMinute = theHourOpeningEnd+":"+theMinuteOpeningEnd;
                                            String theOpeningEnd = theOpeningDate+" "+theHourOpeningEnd+":"+theMinuteOpeningEnd;
                                            thePost.setEndDate(
                                                    theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm",theOpeningEnd ));
                                            theCalEnd=theDateUtils.parseDate("yyyy-MM-dd HH:mm",theOpeningEnd);
                                            theDayEnd = theDateUtils.isoDayOfWeek(theCalEnd);
                                    } else {
                                        theEndHourMinute = "23:59";
                                        String theOpeningEnd = theOpeningDate+" "+theEndHourMinute;
                                        thePost.setEndDate(
                                                theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm",theOpeningEnd ));
                                        theCalEnd=theDateUtils.parseDate("yyyy-MM-dd HH:mm",theOpeningEnd);
                                        theDayEnd = theDateUtils.isoDayOfWeek(theCalEnd);

                                    }

                                // Without start date, the start hour is taken on the modification day
                                if(theHasStartDate == false){
                                    // The fallback start is kept only when it is earlier than the
                                    // end. Otherwise the end is dropped too, leaving neither date.
                                    // Example: modified on the 10th with heuredeb 9 and datefin on
                                    // the 12th gives a start on the 10th at 9 with the default or
                                    // given minute.
                                    if(customFields.has("heuredeb") && !customFields.getString("heuredeb").equals("")){


                                        String theHourOpeningStart = customFields.getString("heuredeb");
                                        String theMinuteOpeningStart = AppConfig.openingMinute;
                                        if (customFields.has("minutedeb") && !customFields.getString("minutedeb").equals("")) {
                                            theMinuteOpeningStart = customFields.getString("minutedeb");
                                        }

                                        theStartHourMinute = theHourOpeningStart + ":" + theMinuteOpeningStart;
                                        // The first space-separated token of "modified" is its
                                        // date part.
                                        String theDateStart = post.getString("modified").split(" ")[0];
                                        String theOpeningStart = theDateStart + " " + theHourOpeningStart + ":" + theMinuteOpeningStart;

                                        Calendar theCalOverrideStart = theDateUtils.parseDate("yyyy-MM-dd HH:mm", theOpeningStart);

                                        if (theCalOverrideStart.before(theCalEnd)) {

                                            thePost.setStartDate(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm", theOpeningStart));
                                            theCalStart = theDateUtils.parseDate("yyyy-MM-dd HH:mm", theOpeningStart);
                                            theDayStart = theDateUtils.isoDayOfWeek(theCalStart);

                                        } else {
                                            theEndHourMinute = "";
                                            thePost.setEndDate(null);
                                            theDayEnd = 0;
                                            theCalEnd = null;
                                        }
                                    }
                                }
								}else{

										// Without datefin, the end hour and minute are still kept
										// for the service slots. The post's end date stays null
										// and theDayEnd stays 0, so only the start weekday gets
										// slots.
										if(customFields.has("heurefin") && !customFields.getString("heurefin").equals("")){

												String theHourOpeningEnd=customFields.getString("heurefin");

												String theMinuteOpeningEnd=AppConfig.openingMinute;


												if(customFields.has("minutefin") && !customFields.getString("minutefin").equals("")){
													theMinuteOpeningEnd=customFields.getString("minutefin");
												}

												theEndHourMinute = theHourOpeningEnd+":"+theMinuteOpeningEnd;
										}

                                    thePost.setEndDate(null);
									}

								// CHECK END > START
								if(theCalEnd != null && theCalStart != null && theCalEnd.before(theCalStart)) {
                                    thePost.setEndDate(null);
                                    theEndHourMinute = "";
                                    // Clearing theDayEnd makes the slot step below treat the post
                                    // as a single-day opening on its start weekday.
                                    theDayEnd = 0;
                                    theCalEnd = null;
                                }
                                // Posts of category slug "90-admin" get no day slots here: both
                                // day numbers are zeroed, and the theDayStart > 0 test below then
                                // skips the slot step.
                                if (category.getString("slug").equals("90-admin")) {
                                    theDayEnd = 0;
                                    theDayStart = 0;
                                }
                                // Visuals
                                    if(customFields.has("visuel") && customFields.getString("visuel").equals("") == false){
                                        saveVisuals(thePost,post);
                                    }

                                // Closing period
                                if (category.getString("slug").equals("90-admin") == false) {
                                    // Closing dates of other posts come from relachedeb and
                                    // relachefin. Admin posts get theirs from applyCustomFields
                                    // later.
                                    applyReleaseDates(thePost, post);
                                }
                                JSONArray theDays = null;

                                // jours, when present, lists weekday numbers as strings and limits
                                // which days of the computed range receive slots.
                                if(customFields.has("jours") && customFields.get("jours").equals("") == false){
                                    theDays = new JSONArray(customFields.getString("jours"));

                                }

                                if (theDayStart > 0) {
                                    ArrayList<String> theISODays = new ArrayList<String>();
                                    // theISODays holds "1" to "7" twice, so indexes can run past
                                    // Sunday without wrapping: index 8 is "2".
                                    int theDayStartIndex = theDayStart - 1;

                                    for (int day = 0; day < 14; day++) {
                                        String theDayAdd = "0";

                                        if (day < 7) {
                                            theDayAdd = String.valueOf(day + 1);
                                        } else {
                                            theDayAdd = String.valueOf(day - 7 + 1);
                                        }
                                        theISODays.add(day, theDayAdd);

                                    }
                                        int theTheDayStart = theDayStartIndex;
                                        int theEndDay;
                                    // theEndDay is the last index into theISODays. Same date: only
                                    // the start. Later weekday: its own index, e.g. Wednesday 3 to
                                    // Friday 5 gives indexes 2 to 4. Same weekday on a different
                                    // date: dayEnd+5, a full week. Earlier weekday: dayEnd+6 wraps
                                    // round, e.g. Friday 5 to Monday 1 gives indexes 4 to 7, days
                                    // "5","6","7","1". More than 7 dates are capped at dayStart+5,
                                    // seven days.
                                    if (theDayEnd > 0) {
                                        long theDiff = theDateUtils.daysBetween(theCalStart,theCalEnd);
                                        // theCompute is the day difference plus one, the count of
                                        // dates in the period with both ends included.
                                        long theCompute = theDiff + 1;


                                        if (theDateUtils.isSameDay(theCalStart,theCalEnd)) {
                                            theEndDay = theDayStartIndex;
                                        }
                                        else if ( theDayEnd > theDayStart) {
                                            theEndDay = theDayEnd - 1;
                                            if (theCompute > 7) {
                                                theEndDay = theDayStart + 6 - 1;
                                            }
                                        } else if (theDayStart == theDayEnd) {
                                            theEndDay = theDayEnd + 5;
                                            if (theCompute > 7) {
                                                theEndDay = theDayStart + 6 - 1;
                                            }
                                        } else {
                                            theEndDay = theDayEnd + 6;
                                            if (theCompute > 7) {
                                                theEndDay = theDayStart + 6 - 1;
                                            }
                                        }

                                    } else {
                                        theEndDay = theDayStartIndex;
                                    }


                                    // Each weekday in the range gets one saveServiceSlot call,
                                    // filtered by jours when that list is non-empty. The range
                                    // never exceeds seven indexes, so no weekday is visited twice.
                                    for (int theStartIndex = theTheDayStart; theStartIndex < theEndDay + 1; theStartIndex++) {
                                        if (theDays != null && theDays.length() > 0) {
                                            boolean theOk = false;
                                            for (int theDayInt = 0; theDayInt < theDays.length(); theDayInt++) {
                                                String computedDay = theDays.getString(theDayInt);
                                                if (computedDay.equals(theISODays.get(theStartIndex))) {
                                                    theOk = true;
                                                    break;
                                                }
                                            }
                                            if (theOk) {
                                                // With a start time the slot carries start and end
                                                // times. Without one, saveServiceSlot gets nulls and
                                                // stores empty times with the default duration.
                                                if (theStartHourMinute.length() > 0) {
                                                    saveServiceSlot(thePost, theISODays.get(theStartIndex), theStartHourMinute, theEndHourMinute);
                                                } else {
                                                    saveServiceSlot(thePost, theISODays.get(theStartIndex), null, null);
                                                }
                                            }
                                        } else {
                                            if (theStartHourMinute.length() > 0) {
                                                saveServiceSlot(thePost, theISODays.get(theStartIndex), theStartHourMinute, theEndHourMinute);
                                            } else {
                                                saveServiceSlot(thePost, theISODays.get(theStartIndex), null, null);
                                            }
                                        }
                                    }
                                }
							}
						// comments is read as a JSONArray whenever it is not an empty string.
						if(!post.get("comments").equals("")){
							this.saveComments(((JSONArray) post.get("comments")), thePost);
						}
                        boolean blnIsInscriptionPossible =false;

                        // inscription counts only as "1". panierpossible and nouveau count only as
                        // "O". Anything else, or a missing key, stores 0.
                        if(customFields.has("inscription") && customFields.getString("inscription").equals("") == false){

                            String theWithInscription = customFields.getString("inscription");
                            if(theWithInscription.equals("1")){
                                blnIsInscriptionPossible=true;
                            }
                        }

                        if(blnIsInscriptionPossible){
                            thePost.setInscription(1);
                        }else{
                            thePost.setInscription(0);
                        }

                        boolean blnIsPanierPossible =false;

                        if(customFields.has("panierpossible") && customFields.getString("panierpossible").equals("") == false){

                            String thePanierPossible = customFields.getString("panierpossible");
                            if(thePanierPossible.equals("O")){
                                blnIsPanierPossible=true;
                            }
                        }

                        if(blnIsPanierPossible){
                            thePost.setPanierPossible(1);
                        }else{
                            thePost.setPanierPossible(0);
                        }

                        boolean blnIsNouveau =false;

                        if(customFields.has("nouveau") && customFields.getString("nouveau").equals("") == false){

                            String theNouveau= customFields.getString("nouveau");
                            if(theNouveau.equals("O")){
                                blnIsNouveau=true;
                            }
                        }

                        if(blnIsNouveau){
                            thePost.setNouveau(1);
                        }else{
                            thePost.setNouveau(0);
                        }

                        String theImageToPut = "";
                        String theImageLargeToPut = "";
                        // Both URLs stay empty when the post had no "thumbnail" key. With the key
                        // present, thumbnail_large is read too, and if it is missing the
                        // JSONException makes the per-post catch leave the post out.
                        if (blnDefaultImgUsed == false) {
                        if(!post.getString("thumbnail").equals("") && post.isNull("thumbnail") == false){

                           String theImageUrl = post.getString("thumbnail");

                               theImageToPut= Html.fromHtml(theImageUrl).toString();
                            }


                        if(!post.getString("thumbnail_large").equals("") && post.isNull("thumbnail_large") == false){

                            String theImageUrlLarge = post.getString("thumbnail_large");

                               theImageLargeToPut= Html.fromHtml(theImageUrlLarge).toString();
                            }
                        }
                        thePost.setThumbnail(theImageToPut);
                        thePost.setImageUrl(theImageLargeToPut);
                        // Each contact field is copied when present and non-empty, otherwise reset
                        // to null.
                        if(customFields.has("addi-email") && customFields.getString("addi-email").equals("") == false){

                            thePost.setContactEmail(customFields.getString("addi-email"));
                        }else{
                            thePost.setContactEmail(null);
                        }
                        if(customFields.has("addi-fax") && customFields.getString("addi-fax").equals("") == false){

                              thePost.setAddiFax(customFields.getString("addi-fax"));
                        }else{
                            thePost.setAddiFax(null);
                        }
                        if(customFields.has("addi-mobile") && customFields.getString("addi-mobile").equals("") == false){

                            thePost.setAddiMobile(customFields.getString("addi-mobile"));
                        }else{
                            thePost.setAddiMobile(null);
                        }
                        if(customFields.has("addi-phone") && customFields.getString("addi-phone").equals("") == false){

                            thePost.setContactPhone(customFields.getString("addi-phone"));
                        }else{
                            thePost.setContactPhone(null);
                        }

                        // Rating fields accept decimal commas and default to 0 when absent.
                        if(customFields.has("crfp-average-rating") && customFields.getString("crfp-average-rating").equals("") == false){

                            thePost.setAverageRating(Float.parseFloat(customFields.getString("crfp-average-rating").replace(",", ".")));
                        }else{
                            thePost.setAverageRating(0.0F);
                        }

                        if(customFields.has("crfp-total-ratings") && customFields.getString("crfp-total-ratings").equals("") == false){

                            thePost.setTotalRatings(Float.parseFloat(customFields.getString("crfp-total-ratings").replace(",", ".")));
                        }else{
                            thePost.setTotalRatings(0.0F);
                        }

                        // WP EC
                        if(customFields.has("_wpsc_product_metadata") && customFields.getString("_wpsc_product_metadata").equals("") == false){

                            // _wpsc_product_metadata is a JSON object in string form. Each of its
                            // three weight fields falls back to null or 0 on its own, and all
                            // three are reset when the metadata is absent.
                            JSONObject forceDecimalsO = new JSONObject(customFields.getString("_wpsc_product_metadata"));

                            if(forceDecimalsO.has("display_weight_as") && forceDecimalsO.getString("display_weight_as").equals("") == false){

                                thePost.setDisplayWeightAs(forceDecimalsO.getString("display_weight_as"));
                            }else{
                                thePost.setDisplayWeightAs(null);
                            }

                            if(forceDecimalsO.has("weight_unit") && forceDecimalsO.getString("weight_unit").equals("") == false){

                                thePost.setWeightUnit(forceDecimalsO.getString("weight_unit"));
                            }else{
                                thePost.setWeightUnit(null);
                            }

                            if(forceDecimalsO.has("weight") && forceDecimalsO.getString("weight").equals("") == false){

                                thePost.setWeight(Float.parseFloat(forceDecimalsO.getString("weight")));
                            }else{
                                thePost.setWeight(0.0F);
                            }

                        }else{
                            thePost.setDisplayWeightAs(null);
                            thePost.setWeight(0.0F);
                            thePost.setWeightUnit(null);
                        }

                        // SKU, special price, price and stock follow the same pattern: copied when
                        // present and non-empty, with decimal commas accepted for the numbers,
                        // otherwise null or 0.
                        if(customFields.has("_wpsc_sku") && customFields.getString("_wpsc_sku").equals("") == false){

                            thePost.setSku(customFields.getString("_wpsc_sku"));
                        }else{
                            thePost.setSku(null);
                        }

                        if(customFields.has("_wpsc_special_price") && customFields.getString("_wpsc_special_price").equals("") == false){

                            thePost.setSpecialPrice(Float.parseFloat(customFields.getString("_wpsc_special_price").replace(",",".")));
                        }else{
                            thePost.setSpecialPrice(0.0F);
                        }

                        if(customFields.has("_wpsc_price") && customFields.getString("_wpsc_price").equals("") == false){

                            thePost.setGeoWpscPrice(Float.parseFloat(customFields.getString("_wpsc_price").replace(",",".")));
                        }else{
                            thePost.setGeoWpscPrice(0.0F);
                        }

                        if(customFields.has("_wpsc_stock") && customFields.getString("_wpsc_stock").equals("") == false){

                            thePost.setStock(Float.parseFloat(customFields.getString("_wpsc_stock").replace(",",".")));
                        }else{
                            thePost.setStock(0.0F);
                        }

                        // Donation counts only as "O".
                        boolean blnIsDonation = false;
                        if(customFields.has("_wpsc_is_donation") && customFields.getString("_wpsc_is_donation").equals("") == false){
                            if(customFields.getString("_wpsc_is_donation").equals("O")){ blnIsDonation=true;}

                        }

                        if(blnIsDonation){  thePost.setDonation(1);
                        }else{  thePost.setDonation(0); }

                        if(customFields.has("jourhorairetext") && customFields.getString("jourhorairetext").equals("") == false){

                            String theJour = customFields.getString("jourhorairetext");

                                thePost.setJourHoraireText(theJour);
                        }else{
                            thePost.setJourHoraireText(null);
                        }
                        if(customFields.has("presentation") && customFields.getString("presentation").equals("") == false){

                            String thePresentation = customFields.getString("presentation");

                                thePost.setDescription(thePresentation);
                        }else{
                            thePost.setDescription(null);
                        }

                        if(customFields.has("vehiculedriver") && customFields.getString("vehiculedriver").equals("") == false){

                            String theDriver = customFields.getString("vehiculedriver");

                                thePost.setVehiculeDriver(theDriver);
                        }else{
                            thePost.setVehiculeDriver(null);
                        }

                        // Pickup charge accepts decimal commas and defaults to 0.
                        if(customFields.has("priseencharge") && customFields.getString("priseencharge").equals("") == false){

                            thePost.setPriseEnCharge(Float.parseFloat (customFields.getString("priseencharge").replace(",",".")));
                        }else{
                            thePost.setPriseEnCharge(0.0F);
                        }
                        Log.d("05-03 DESC ENGLISH","AVANT");

                            if(customFields.has("descriptionenglish") && customFields.getString("descriptionenglish").equals("") == false){

                                String theDescEN = customFields.getString("descriptionenglish");
                                thePost.setDescriptionEnglish(theDescEN);
                            }else{
                                thePost.setDescriptionEnglish(null);
                            }
                            Log.d("05-03 DESC ENGLISH","APRES");
					}

                    boolean theFavorisFound = false;

                    int theIndexHM = 0;
                    int theIndexH = 0;

                    Log.d("05-03 TRACE","A3");
                    // A stored favorite comes back when it matches both this post's row id and
                    // this category's row id, and only the first match is inserted. Example: an
                    // entry with postId "42" and categoryId "7" is restored only while saving post
                    // row 42 under category row 7.
                    for (HashMap<String, String> fav : postCategoryLinks) {
                        if (thePost.getId() == Integer.parseInt(fav.get("postId"))) {
                            if (parentId == Integer.parseInt(fav.get("categoryId"))) {
                                theFavorisFound = true;
                                theIndexH=Integer.parseInt(fav.get("categoryId"));
                                theIndexHM=Integer.parseInt(fav.get("postId"));
                                break;
                            }
                        }
                    }

                    if(theFavorisFound){
                        this.db.insertFavorite(theIndexH, theIndexHM);
                    }

					Log.d("05-03 TRACE","A5");

                    // The selection flag is reset to 0 on every sync.
                    thePost.setSelected(0);

                    int theQty = 0;
                    int theQtyCat = -1;
					int theQtyPost = -1;
                    boolean theQtyFound = false;

                    // Basket quantities come back only for posts that allow a basket. For an
                    // existing post this flag is the stored one, since its fields above were not
                    // read again.
                    if (thePost.getPanierPossible() == 1) {
					for (HashMap<String, String> fav : postCategoryQuantities
					) {
						if (thePost.getId()
							== Integer.parseInt(fav.get("postId"))) {
							if (parentId
								== Integer.parseInt(fav.get("categoryId"))) {
								theQtyFound = true;
                                    theQty = Integer
                                        .parseInt(fav.get("qte"));
								theQtyCat = Integer
									.parseInt(fav.get("categoryId"));
								theQtyPost = Integer
									.parseInt(fav.get("postId"));
								break;
							}
						}
					}
                    }

                    Log.d("05-03 TRACE","A7");

                    if(theQtyFound){
                        // The restored item carries only category, post and quantity; the
                        // remaining arguments are null or 0.
                        this.db.insertShopBasketItem(theQtyCat, theQtyPost, theQty, null, null, null, null, 0.0F, 0.0F, 0.0F);
                    }

                    // The slug of the category row being saved decides the order value and the
                    // admin handling below.
                    String theCatSlug = db.getCategorySlug(parentId);

                    int theOrderCat = -1;

                    Log.d("05-03 TRACE","A8");
                    if(customFields.length()!=0) {

                        // Up to three ordreslugcatN/ordrecatN pairs give the post's rank in named
                        // categories. When several name this slug the last match wins, and with
                        // none the order stays -1.
                        if (customFields.has("ordreslugcat1") && customFields.has("ordrecat1") && customFields.getString("ordreslugcat1").equals(theCatSlug) && customFields.getString("ordrecat1").equals("") == false) {

                            theOrderCat = customFields.getInt("ordrecat1");

                        }
                        if (customFields.has("ordreslugcat2") && customFields.has("ordrecat2") && customFields.getString("ordreslugcat2").equals(theCatSlug) && customFields.getString("ordrecat2").equals("") == false) {

                            theOrderCat = customFields.getInt("ordrecat2");

                        }
                        if (customFields.has("ordreslugcat3") && customFields.has("ordrecat3") && customFields.getString("ordreslugcat3").equals(theCatSlug) && customFields.getString("ordrecat3").equals("") == false) {

                            theOrderCat = customFields.getInt("ordrecat3");

                        }
                    }

                    Log.d("05-03 TRACE","A10");

                    // "90-admin" posts get schedules, closing dates, extra fields and packages
                    // through applyCustomFields. "90-admin-en" posts get only the extra fields and
                    // packages. Other categories get none of these.
                    if (theCatSlug.equals("90-admin")) { this.applyCustomFields(thePost,post);} else {
                        Log.d("05-03 TRACE","A12=" + theCatSlug);
                        if (theCatSlug.equals("90-admin-en")) {
                            Log.d("05-03 TRACE","A13=" + theCatSlug);
                        this.applyAdditionalFields(thePost, post);
                        this.savePackages(thePost,post);
                        }
                        Log.d("05-03 TRACE","A14=" + theCatSlug);
                    }

                    Log.d("05-03 TRACE","A15=" + theCatSlug);


                    int thePostIndex = -1;

                    try {
                            Log.d("05-03 TRACE", "A16=");
                            // The result of savePost is used only when the post has no id; a known
                            // id always wins. That id links the post to the category with its
                            // order, and services are then imported from the same custom fields.
                            thePostIndex = this.db.savePost(thePost);
                            if (thePost.getId() != -1) {thePostIndex = thePost.getId();}
                            thePost.setId(thePostIndex);
                            this.db.insertCategoryPost(parentId, thePostIndex, theOrderCat);
                            Log.d("05-03 TRACE", "A17=");
                            this.importServices(customFields, thePost);

                        Log.d("05-03 TRACE", "A18=");
                        } catch (SQLException e) {
                        Log.d("ERREUR INSERT CATPOST", "APRES INSERT");
                        e.printStackTrace();
                    }

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * Find a top category from a provided zid.
     *
     * @param zid the zid to find the top category for
     * @return the top category found for the zid, null if not found.
     */
    private Category findRootCategory(int zid) {
        // Walks up the parent ids until it reaches a category whose parent is 0. Example: zid 12
        // with parent 5, whose own parent is 0, returns category 5. A lookup that finds nothing at
        // any step returns null.
        Category cat = db.findCategoryByZid(zid);
        while (cat != null) {
            if (cat.getParentId() == 0) {
                return cat;
            } else {
                cat = db.findCategoryByZid(cat.getParentId());
            }
        }
        return null;
    }

    /**
     * Builds an Order from the definitive reservation reply and stores it, adding the vehicle
     * post's contact details. Returns the localized alert text when the insert fails, otherwise
     * null.
     */
    private String insertReservation(JSONObject src) throws JSONException {

        String theReturnStr = null;
        String theRatePerKm = " ";
        String wDriverPhone = "";
        String wDriverMail = "";

        // The reservation is nested under "idreservationdefinitive" as a JSON string, hence the
        // second parse.
        JSONObject theTC = new JSONObject(src.getString("idreservationdefinitive"));
        // theRatePerKm is the product of prixcourse and acptepercent as floats, e.g. "80" and
        // "0.25" give "20.0". It stays a single space when acptepercent is empty.
        if(theTC.getString("acptepercent").equals("") == false) {theRatePerKm = String.valueOf(Float.parseFloat(theTC.getString("prixcourse"))*Float.parseFloat(theTC.getString("acptepercent")));}

        int cInt = Integer.parseInt(theTC.getString("vehiculeid"));

        Log.d("23-02 vIdInt","="+cInt);

        // The vehicle post supplies the driver phone and email. A missing post or empty values
        // leave both as empty strings.
        Post postCar = this.getPost(cInt);

        if (postCar != null) {
            if (postCar.getContactPhone() != null && postCar.getContactPhone().equals("") == false) {
                wDriverPhone = postCar.getContactPhone();
            }
            if (postCar.getContactEmail() != null && postCar.getContactEmail().equals("") == false) {
                wDriverMail = postCar.getContactEmail();
            }
        }

        Log.d("23-02 wDriverPhone","="+wDriverPhone);
        Log.d("23-02 wDriverMail","="+wDriverMail);

        // Every listed key must exist in the JSON; a missing one throws JSONException out of this
        // method before anything is stored.
        Order ro = new Order(theTC.getString("planningid"),theTC.getString("dateresa"),theTC.getString("status"),
                theTC.getString("lastname"),theTC.getString("firstname"),theTC.getString("address"),
                theTC.getString("zipcode"),theTC.getString("city"),theTC.getString("country"),
                theTC.getString("email"),theTC.getString("telephone"),theTC.getString("numclient"),
                theTC.getString("vehiculeid"),theTC.getString("vehiculename"),theTC.getString("vehiculedriver"),
                theTC.getString("datedepart"),theTC.getString("datearrivee"),theTC.getString("originelat"),
                theTC.getString("originelong"),theTC.getString("destlat"),theTC.getString("destlong"),
                theTC.getString("distance"),theTC.getString("nbpers"),theTC.getString("unitkmprice"),
                theTC.getString("prixcourse"),theTC.getString("modified"),theTC.getString("couponcode"),
                theTC.getString("coupontype"),theTC.getString("couponmontant"),theTC.getString("originetext"),
                theTC.getString("desttext"),theTC.getString("priseencharge"),theTC.getString("duree"),
                theTC.getString("payonboard"),theTC.getString("acptepercent"),theRatePerKm,theTC.getString("extrafield1"),
                theTC.getString("extrafield2"),theTC.getString("extrafield3"),theTC.getString("extrafield4"),
                theTC.getString("extrafield5"),wDriverPhone,wDriverMail);

            long theResult = db.insertOrder(ro);

            // confirmReservation calls resetCatalog only when this returns null, so a failed
            // insert leaves the catalog untouched.
            if(theResult==-1){
                theReturnStr=   context.getResources().getString(R.string.AlertMess76);
            }

        return theReturnStr;
    }

    /**
	 * Reset the db for a full sync.
	 */
	private void resetCatalog(){
	    // Favorites are copied before the deletes so that savePosts can put them back when posts
	    // are created again. The basket copy is left as it was.
	    postCategoryLinks = db.getFavorites();
		db.deleteRefreshParam();
		// Openings and photos are removed by the "wpsc-product" type, together with the product
		// posts and whatever categories removeUnusedCategories selects.
		db.deleteOpeningsByType("wpsc-product");
		db.removeProductPosts();
		db.removeUnusedCategories();
		db.deletePhotosByType("wpsc-product");
	}

	/**
	 * Save post comments in db.
	 *
	 * @param data json array containing the comments
	 * @param post the post associated to this comment.
	 */
    private void saveComments(JSONArray data, Post post) throws JSONException {
        DateUtils theDateUtils = new DateUtils();
        for(int j=0;j<data.length();j++){
            JSONObject afterSaleReplies=data.getJSONObject(j);
            PostComment theComment=new PostComment();
            theComment.setId(afterSaleReplies.getInt("id"));
            theComment.setName(afterSaleReplies.getString("name"));
            // URL and content pass through Html.fromHtml to decode entities and drop markup.
            theComment.setUrl(Html.fromHtml(afterSaleReplies.getString("url")).toString());
            theComment.setDate(theDateUtils.toUnixSeconds("yyyy-MM-dd HH:mm:ss",afterSaleReplies.getString("date")));
            theComment.setContent(Html.fromHtml(afterSaleReplies.getString("content")).toString());
            theComment.setParent(afterSaleReplies.getInt("parent"));
            // Author details are optional, but when "author" is present each of its eight fields
            // must exist.
            if(afterSaleReplies.has("author")){
                JSONObject author=new JSONObject(afterSaleReplies.getString("author"));
                theComment.setAuthorId(author.getInt("id"));
                theComment.setAuthorSlug(author.getString("author_slug"));
                theComment.setAuthorName(author.getString("author_name"));
                theComment.setAuthorFirstName(author.getString("author_first_name"));
                theComment.setAuthorLastName(author.getString("author_last_name"));
                theComment.setAuthorNickname(author.getString("author_nickname"));
                theComment.setAuthorUrl(author.getString("author_url"));
                theComment.setAuthorDescription(author.getString("author_description"));
            }
            // The comment is tied to the post's row id, not its remote id.
            theComment.setPostId(post.getId());
            db.insertComment(theComment);
        }
    }
    /**
     * Save openings hour for a specific post
     *
     * @param aPost Json object containing the post.
     * @param ThePost the post to match schedules to.
     */
    private void saveSchedules(JSONObject aPost, Post ThePost) throws JSONException {

        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));
        int t = 0;
        while (t < 7) {
            String theDay = "";

            if (t < 7) {
                theDay = String.valueOf((t + 1));
            } else {
                theDay = String.valueOf((t - 7) + 1);
            }

            t++;

        }

        JSONArray theDaysMIDI = null;
        JSONArray theDaysSOIR = null;

        // joursmidi and jourssoir are arrays of day numbers as strings. Each listed day gets its
        // Opening marked open for that service.
        if(theTC.has("joursmidi") && theTC.get("joursmidi").equals("") == false){
            theDaysMIDI = new JSONArray(theTC.getString("joursmidi"));

        }
        if(theTC.has("jourssoir") && theTC.get("jourssoir").equals("") == false){
            theDaysSOIR = new JSONArray(theTC.getString("jourssoir"));

        }

        if (theDaysMIDI != null) {
            for (int tm = 0; tm < theDaysMIDI.length(); tm++) {

                String theDay = theDaysMIDI.getString(tm);
                Opening theItem = null;
                int theID = -1;

                // An existing Opening for that day and post is updated in place, the first one
                // when several exist. Otherwise a new one with id -1 is saved.
                ArrayList<Opening> theArrayS = db.getOpeningsByDay(theDay,ThePost.getId());

                if (theArrayS.size() > 0) {
                    theItem = theArrayS.get(0);
                } else {
                    theItem = new Opening();
                    theItem.setId(theID);
                }
                theItem.setDayLabel(theDay);
                theItem.setLunchOpen(1);

                // applyDaySchedule sets both lunch and evening starts and lengths every time, so a
                // day listed in both arrays goes through it twice with the same inputs.
                this.applyDaySchedule(ThePost, aPost, theDay, theItem);

                theItem.setPostRowId(ThePost.getId());
                db.saveOpening(theItem);
            }
        }

        if (theDaysSOIR != null) {
            for (int t1s = 0; t1s < theDaysSOIR.length(); t1s++) {

                String theDay = theDaysSOIR.getString(t1s);

                Opening theItem = null;
                int theID = -1;

                ArrayList<Opening> theArrayS = db.getOpeningsByDay(theDay,ThePost.getId());

                if (theArrayS.size() > 0) {
                    theItem = theArrayS.get(0);
                } else {
                    theItem = new Opening();
                    theItem.setId(theID);
                }

                theItem.setDayLabel(theDay);
                theItem.setEveningOpen(1);

                this.applyDaySchedule(ThePost, aPost, theDay, theItem);
                theItem.setPostRowId(ThePost.getId());
                db.saveOpening(theItem);
            }
        }

    }

    /**
	 * Parse and save the driver's reservation history and vehicles from json.
	 *
	 * @param data the json response
	 * @return an error message, or null on success
	 * @throws JSONException if parse fails
	 */
    private String saveDriverHistory(JSONObject data) throws JSONException {

        DateUtils theDateUtils = new DateUtils();
        JSONArray theDriverHistory = null;

        try{
            // History is parsed only when the key exists and its text is neither "null" nor empty.
            // A parse failure returns the message before anything is deleted.
            if (data.has("histochauffeur") && data.getString("histochauffeur").equals("null") == false && data.getString("histochauffeur") != null && data.getString("histochauffeur").equals("") == false) {
                theDriverHistory = new JSONArray(data.getString("histochauffeur"));
            }
        }catch (JSONException e) {
            String theErrorMsg = e.getLocalizedMessage();
            e.printStackTrace();
            return theErrorMsg;
        }

        // The reservation table is emptied even when no history came back, so an empty history
        // clears the stored one.
        this.resetReservationTables();

        if (theDriverHistory != null) {
            for (int i = 0; i < theDriverHistory.length(); i++) {
                JSONObject reservationJson = theDriverHistory.getJSONObject(i);

               String theDepositAmount = " ";


                // The deposit is prixcourse times acptepercent, computed as in insertReservation,
                // and a single space when acptepercent is empty.
                if(reservationJson.getString("acptepercent").equals("") == false) {theDepositAmount = String.valueOf(Float.parseFloat(reservationJson.getString("prixcourse"))*Float.parseFloat(reservationJson.getString("acptepercent")));}

                // Every listed key must be present. A missing one throws JSONException after the
                // table was emptied, and fetchDriverHistory reports it through its catch.
                ChauffeurResa reservation = new ChauffeurResa(reservationJson.getString("devicetoken"), reservationJson.getInt("planningid"), reservationJson.getString("dateresa"), reservationJson.getString("status"), reservationJson.getString("lastname"), reservationJson.getString("firstname"), reservationJson.getString("address"), reservationJson.getString("zipcode"), reservationJson.getString("city"),reservationJson.getString("country"),reservationJson.getString("email"),reservationJson.getString("telephone"),reservationJson.getString("numclient"),reservationJson.getInt("vehiculeid"),reservationJson.getString("vehiculename"),reservationJson.getString("vehiculedriver"),reservationJson.getString("datefinvalidite"),reservationJson.getString("datedepart"),reservationJson.getString("datearrivee"),reservationJson.getString("originelat"),reservationJson.getString("originelong"),reservationJson.getString("destlat"),reservationJson.getString("destlong"),reservationJson.getString("distance"),reservationJson.getInt("nbpers"),reservationJson.getString("unitkmprice"),reservationJson.getString("prixcourse"),reservationJson.getString("couponcode"),reservationJson.getString("coupontype"),reservationJson.getString("couponmontant"),reservationJson.getString("originetext"),reservationJson.getString("desttext"),reservationJson.getString("priseencharge"),reservationJson.getString("duree"),reservationJson.getString("payonboard"),reservationJson.getString("acptepercent"),theDepositAmount,reservationJson.getString("slucat"),reservationJson.getString("libcat"),reservationJson.getString("statusvalidation"),reservationJson.getString("purchaselogid"),reservationJson.getString("statuspaiement"),reservationJson.getString("commentaire"),reservationJson.getString("android") );
                db.insertChauffeurResa(reservation);
            }

        }

        JSONArray theVehicles = null;

        try{
            // Vehicles follow the same test. A vehicles parse failure returns its message after
            // the reservations have already been replaced.
            if (data.has("vehicules") && data.getString("vehicules").equals("null") == false && data.getString("vehicules") != null && data.getString("vehicules").equals("") == false) {
                theVehicles = new JSONArray(data.getString("vehicules"));
            }
        }catch (JSONException e) {
            String theErrorMsg = e.getLocalizedMessage();
            e.printStackTrace();
            return theErrorMsg;
        }


        this.resetDriverTables();

        if (theVehicles != null) {
            for (int i = 0; i < theVehicles.length(); i++) {
                JSONObject vehicleJson = theVehicles.getJSONObject(i);
                int theAutoriseAnnuler = 0;
                int theAutoriserIndispo = 0;

                // Any non-empty autoriseannul or autoriseindispo value gives 1.
                if(vehicleJson.getString("autoriseannul").equals("") == false) {theAutoriseAnnuler = 1;}
                if (vehicleJson.getString("autoriseindispo").equals("") == false) {theAutoriserIndispo = 1;}

                Vehicle vehicle = new Vehicle(vehicleJson.getInt("vehiculeid"), vehicleJson.getString("vehiculename"),theAutoriseAnnuler,theAutoriserIndispo );

                this.db.insertVehicule(vehicle);
            }
        }
        // null tells fetchDriverHistory that both tables were written.
        return null;
    }

    /**
     * Save the current date as the last sync date (refresh date).
     *
     */
    private void saveSyncLog(){
        // Stamps the current time. getLastSyncDate reads it back through getLastRefresh.
        long t= System.currentTimeMillis();
        Timestamp ts=new Timestamp(t);
        RefreshDate rd = new RefreshDate(ts);
        db.insertRefreshDate(rd);
    }

    /**
     * Runs after every category of an import is stored, so parent links can target categories
     * inserted later in the same array.
     */
    private void updateParentLinks() {
        db.linkParentCategories();
    }

    /**
     * Runs after linkParentCategories in both imports and before saveAttachments.
     */
    private void purgeStaleCategories() {
        db.removeOrphanCategories();
    }

    /**
     * Called by saveDriverHistory before vehicles are inserted again.
     */
    private void resetDriverTables() {
        db.deleteVehicules();
    }

    /**
     * Called by saveDriverHistory before the reservation history is inserted again.
     */
    private void resetReservationTables() {
        db.deleteChauffeurResas();
    }

    /**
     * @param ThePost the post to apply fields to.
     * @param aPost the post data (as Json) containing saved additional fields (adress, description...)
     * @throws JSONException if the parsing fails.
     */
    private void applyAdditionalFields(Post ThePost, JSONObject aPost) throws JSONException {
        // Each custom field is copied to the Post when present and non-empty, and reset to null or
        // 0 otherwise, so a field removed on the server is also cleared locally.
        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));
        if(theTC.has("adrappli2") && theTC.getString("adrappli2").equals("") == false){
            String theAdrAppli2 = theTC.getString("adrappli2");

            ThePost.setAdrAppli2(theAdrAppli2);
        }else{
            ThePost.setAdrAppli2(null);
        }

        if(theTC.has("jourhorairetext") && theTC.getString("jourhorairetext").equals("") == false){
            String theJour = theTC.getString("jourhorairetext");

                ThePost.setJourHoraireText(theJour);
        }else{
            ThePost.setJourHoraireText(null);
        }

        if(theTC.has("presentation") && theTC.getString("presentation").equals("") == false){
            String thePresentation = theTC.getString("presentation");

                ThePost.setDescription(thePresentation);
        }else{
            ThePost.setDescription(null);
        }

        if(theTC.has("adresse") && theTC.getString("adresse").equals("") == false){

            String theLoc = theTC.getString("adresse");

                ThePost.setAdresse(theLoc);

        }else{
            ThePost.setAdresse(null);
        }

        if(theTC.has("acces") && theTC.getString("acces").equals("") == false){

            String theAcces = theTC.getString("acces");

                ThePost.setAcces(theAcces);
        }else{
            ThePost.setAcces(null);
        }
        if(theTC.has("paiement") && theTC.getString("paiement").equals("") == false){

            String thePaiement = theTC.getString("paiement");

                ThePost.setPaiement(thePaiement);
        }else{
            ThePost.setPaiement(null);
        }
        if(theTC.has("lati") && theTC.getString("lati").equals("") == false){

            // Coordinates default to 0 when absent; a non-numeric value throws
            // NumberFormatException.
            ThePost.setLatitude(Float.parseFloat(theTC.getString("lati")));
        }else{
            ThePost.setLatitude(0.0F);
        }
        if(theTC.has("longi") && theTC.getString("longi").equals("") == false){

            ThePost.setLongitude(Float.parseFloat(theTC.getString("longi")));
        }else{
            ThePost.setLongitude(0.0F);
        }

        if(theTC.has("telreserv") && theTC.getString("telreserv").equals("") == false){

            String theTelR = theTC.getString("telreserv");

                ThePost.setTelReserv(theTelR);
        }else{
            ThePost.setTelReserv(null);
        }

        if(theTC.has("telcontact") && theTC.getString("telcontact").equals("") == false){

            String theTelC = theTC.getString("telcontact");

                ThePost.setTelContact(theTelC);

            Log.d("SET TEL CONTACT","="+theTC.getString("telcontact"));
        }else{
            ThePost.setTelContact(null);

            Log.d("SET TEL CONTACT","=NULL");
        }

        if(theTC.has("mailreserv") && theTC.getString("mailreserv").equals("") == false){

            String theMailR = theTC.getString("mailreserv");

                ThePost.setMailReserv(theMailR);
        }else{
            ThePost.setMailReserv(null);
        }
        if(theTC.has("mailcontact") && theTC.getString("mailcontact").equals("") == false){

            String theMailC = theTC.getString("mailcontact");

                ThePost.setMailContact(theMailC);
        }else{
            ThePost.setMailContact(null);
        }
        if(theTC.has("acptepercent") && theTC.getString("acptepercent").equals("") == false){

            ThePost.setDepositRate(theTC.getString("acptepercent"));
            Log.d("ACPTE_PERCENT","="+theTC.getString("acptepercent"));
            Log.d("ACPTE_PERCENT2","="+ThePost.getDepositRate());
        }else{
            ThePost.setDepositRate(null);
        }

        // intervalleresa and delailivraison are minute counts as strings, read by buildSchedule
        // and buildAvailability. Their defaults are "5" and "15".
        if(theTC.has("intervalleresa") && theTC.getString("intervalleresa").equals("") == false){

            ThePost.setIntervalleResa(theTC.getString("intervalleresa"));
        }else{
            ThePost.setIntervalleResa("5");
        }

        if(theTC.has("delailivraison") && theTC.getString("delailivraison").equals("") == false){

            ThePost.setDelaiLivraison(theTC.getString("delailivraison"));
        }else{
            ThePost.setDelaiLivraison("15");
        }

        // nbjourresa, richpush and multilangues are read from the post object itself, not from
        // custom_fields.
        if (aPost.has("nbjourresa") && aPost.getString("nbjourresa").equals("") == false) {

            ThePost.setNbJourResa(aPost.getString("nbjourresa"));
            Log.d("NBJOURRESA",aPost.getString("nbjourresa"));
        } else {
            ThePost.setNbJourResa(String.valueOf(AppConfig.bookableDays));
            Log.d("NBJOURRESA2"," "+AppConfig.bookableDays);
        }


        boolean theRichPush =false;

            // richpush and multilangues count only as "YES".
            if(aPost.has("richpush") && aPost.getString("richpush").equals("") == false){

                String theRP= aPost.getString("richpush");

                if(theRP.equals("YES")){
                    theRichPush=true;
                }
            }
        ThePost.setRichPush(theRichPush?1:0);
        Log.d("AP -RICH PUSH"," "+ThePost.getRichPush());


        boolean theMultiLangues =false;

            if(aPost.has("multilangues") && aPost.getString("multilangues").equals("") == false){

                String theML = aPost.getString("multilangues");

                if(theML.equals("YES")){
                    theMultiLangues=true;
                }
            }
        ThePost.setMultiLangues(theMultiLangues?1:0);
        Log.d("AP -MULTILANGUES"," "+ThePost.getMultiLangues());


        // Card payment defaults to off and needs "1". Payment on board defaults to on, and any
        // non-empty value other than "1" turns it off.
        boolean theApplipayerparcarte =false;

            if(theTC.has("applipayerparcarte") && theTC.getString("applipayerparcarte").equals("") == false){

                String theApplipayerparcarteS= theTC.getString("applipayerparcarte");

                if(theApplipayerparcarteS.equals("1")){
                    theApplipayerparcarte=true;
                }
            }
        ThePost.setPayerParCarte(theApplipayerparcarte?1:0);

        boolean theApplipayerabord =true;

            if(theTC.has("applipayerabord") && theTC.getString("applipayerabord").equals("") == false){

                String theApplipayerabordS= theTC.getString("applipayerabord");

                if(theApplipayerabordS.equals("1")){
                    theApplipayerabord=true;
                }else{
                    theApplipayerabord=false;
                }
            }
        ThePost.setPayerABord(theApplipayerabord?1:0);
        Log.d("AP - PAYERABORD"," "+ThePost.getTitle());
        Log.d("AP - PAYERABORD"," "+ThePost.getPayerABord());

            // The rate description is copied as text, or null when absent.
            if(theTC.has("desctarif") && theTC.getString("desctarif").equals("") == false){

                String theDescTarif= theTC.getString("desctarif");

                ThePost.setDescTarif(theDescTarif);
            }else{
                ThePost.setDescTarif(null);
            }

    }

    /**
     * Saves the closing period ("relache") of the post from its custom fields.
     *
     * @param ThePost the post to apply the dates to.
     * @param aPost the post data (as Json).
     * @throws JSONException if the parsing fails.
     */
    private void applyReleaseDates(Post ThePost, JSONObject aPost) throws JSONException {
        DateUtils theDateUtils = new DateUtils();
        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));
        // Same pairing rules as the closing dates in applyCustomFields, read from relachedeb and
        // relachefin: both ends are required and the end may not precede the start. Example: an
        // end one day before the start clears both.
        if (theTC.has("relachedeb") && theTC.getString("relachedeb").equals("") == false) {
            ThePost.setRelacheDebut(theDateUtils.toUnixSeconds("yyyy-MM-dd", theTC.getString("relachedeb")));
        } else {
            ThePost.setRelacheDebut(null);
        }
        if (theTC.has("relachefin") && theTC.getString("relachefin").equals("") == false) {
            ThePost.setRelacheFin(theDateUtils.toUnixSeconds("yyyy-MM-dd", theTC.getString("relachefin")));
        } else {
            ThePost.setRelacheFin(null);
        }

        if (ThePost.getRelacheDebut() != null && ThePost.getRelacheFin() == null) {
            ThePost.setRelacheDebut(null);
        }

        if (ThePost.getRelacheFin() != null && ThePost.getRelacheDebut() == null) {
            ThePost.setRelacheFin(null);
        }
        // The unix-second strings are compared as floats.
        if (ThePost.getRelacheFin() != null && ThePost.getRelacheDebut() != null && Float.parseFloat(ThePost.getRelacheFin()) < Float.parseFloat(ThePost.getRelacheDebut())) {
            ThePost.setRelacheDebut(null);
            ThePost.setRelacheFin(null);
        }
    }

    /**
     * Saves the visuals (photos and videos) of the post.
     *
     * @param ThePost the post the visuals belong to.
     * @param aPost the post data (as Json).
     * @throws JSONException if the parsing fails.
     */
    private void saveVisuals(Post ThePost, JSONObject aPost) throws JSONException {
        JSONObject theTC = new JSONObject(aPost.getString("custom_fields"));
        // visuel is a JSON array in string form. Each entry's index becomes its id, so ids restart
        // at 0 for every post.
        JSONArray theVisuals = new JSONArray(theTC.getString("visuel"));
        for (int i = 0; i < theVisuals.length(); i++) {
            JSONObject theVisualJson = theVisuals.getJSONObject(i);
            VideoItem theVisual = new VideoItem();
            String theUrl = Html.fromHtml(theVisualJson.getString("image")).toString();
            // URLs ending in "mov" have AppConfig.movPathFrom replaced by movPathTo before they
            // are stored and classified.
            if (theUrl.endsWith("mov")) {
                theUrl = theUrl.replace(AppConfig.movPathFrom, AppConfig.movPathTo);
            }
            theVisual.setUrl(theUrl);
            theVisual.setTitle(theVisualJson.getString("title"));
            // The entry's description is stored through setDate, and the post row id through
            // setRank.
            theVisual.setDate(theVisualJson.getString("description"));
            theVisual.setId(i);
            // "V" for a video, "P" for a picture
            if (!theUrl.endsWith(".gif") && !theUrl.endsWith(".png") && !theUrl.endsWith(".jpg") && !theUrl.endsWith(".jpeg")) {
                // Any URL not ending in .gif, .png, .jpg or .jpeg is marked "V", including URLs
                // with no extension at all.
                theVisual.setSubtitle("V");
            } else {
                theVisual.setSubtitle("P");
            }
            theVisual.setRank(ThePost.getId());
            db.insertVisuel(theVisual);
        }
    }

    /**
     * Returns the alphabetically ordered boutiques and their properties.
     *
     * Each boutique is mapped by name to: "boutique" (name), "emailbout" (email), "zone" ("0"),
     * "allJours" (sorted list of the bookable dates) and "dictJoursHoraires" (for each bookable date,
     * a map with the "horairesDeb" start times and the "horairesFin" end times).
     *
     * @param useAlreadyLoaded when true, no boutique is added to the result.
     * @return a {@link DataHolder} object containing the boutique names and the boutique properties mapped by name.
     */
    public DataHolder buildAvailability(boolean useAlreadyLoaded) {
        DataHolder myDH=new DataHolder(null,null);
        HashMap<String, HashMap<String,Object>> boutiqueMap=new  HashMap<String, HashMap<String,Object>>();
        ArrayList<String> boutiquelist=new ArrayList<String>();

        // getAboutPosts supplies the posts. With none, the DataHolder is returned with the null
        // keys and values it was built with.
        ArrayList<Post> postList=db.getAboutPosts();
        if(postList.size()>0){
            for(Post post:postList){
                Log.d("JE PASSE 4JUIN","T10-1");
                // One schedule per weekday from the stored data, plus two relative to the delayed
                // now: theTodaySSL, whose slots start no earlier than now plus delaiLivraison, and
                // the day before it, whose past-midnight slots are filtered against that same
                // moment.
                HashMap<String, Object> theDicJoursHoraires1 = this.buildSchedule("1",post,false,false);

                Log.d("JE PASSE 4JUIN","T10-2");

                HashMap<String, Object> theDicJoursHoraires2 = this.buildSchedule("2",post,false,false);
                Log.d("JE PASSE 4JUIN","T10-3");

                HashMap<String, Object> theDicJoursHoraires3 = this.buildSchedule("3",post,false,false);

                Log.d("JE PASSE 4JUIN","T10-4");

                HashMap<String, Object> theDicJoursHoraires4 = this.buildSchedule("4",post,false,false);
                Log.d("JE PASSE 4JUIN","T10-5");
                HashMap<String, Object> theDicJoursHoraires5 = this.buildSchedule("5",post,false,false);
                Log.d("JE PASSE 4JUIN","T10-6");
                HashMap<String, Object> theDicJoursHoraires6 = this.buildSchedule("6",post,false,false);
                Log.d("JE PASSE 4JUIN","T10-7");
                HashMap<String, Object> theDicJoursHoraires7 = this.buildSchedule("7",post,false,false);
                Log.d("JE PASSE 4JUIN","T10-8");

                int theTodayNumber = 0;

                DateUtils theDateUtils = new DateUtils();

                theTodayNumber = theDateUtils.isoDayOfWeek(Calendar.getInstance());
                Calendar theDelaiUSSL = Calendar.getInstance();
                // theDelaiUSSL is now plus delaiLivraison minutes, and its weekday picks the today
                // schedule. Example: Sunday 23:55 with delay 15 becomes Monday 00:10, so
                // theTodaySSL is 1 and theUndayAfterSSL, one day earlier, is 7.
                theDelaiUSSL = theDateUtils.addMinutes(theDelaiUSSL,(long) Integer.parseInt(post.getDelaiLivraison()));

                int theTodaySSL = theDateUtils.isoDayOfWeek(theDelaiUSSL);

                Calendar theUnDayAfterUSSL = (Calendar) theDelaiUSSL.clone();
                theUnDayAfterUSSL.add(Calendar.DATE, -1);
                int theUndayAfterSSL = theDateUtils.isoDayOfWeek(theUnDayAfterUSSL);

                HashMap<String, Object> theDicJoursHorairesTodaySSL = this.buildSchedule(String.valueOf(theTodaySSL),post,true,false);
                Log.d("JE PASSE 4JUIN","T10-9");

                HashMap<String, Object> theDicJoursHorairesTodaySSL2 = this.buildSchedule(String.valueOf(theUndayAfterSSL),post,false,true);



                ArrayList<String> theJoursMidi1 = (ArrayList<String>)theDicJoursHoraires1.get("jours");
                ArrayList<String> theJoursMidi2 = (ArrayList<String>)theDicJoursHoraires2.get("jours");
                ArrayList<String> theJoursMidi3 = (ArrayList<String>)theDicJoursHoraires3.get("jours");
                ArrayList<String> theJoursMidi4 = (ArrayList<String>)theDicJoursHoraires4.get("jours");
                ArrayList<String> theJoursMidi5 = (ArrayList<String>)theDicJoursHoraires5.get("jours");
                ArrayList<String> theJoursMidi6 = (ArrayList<String>)theDicJoursHoraires6.get("jours");
                ArrayList<String> theJoursMidi7 = (ArrayList<String>)theDicJoursHoraires7.get("jours");
                ArrayList<String> theJoursMidi8 = (ArrayList<String>)theDicJoursHorairesTodaySSL.get("jours");

                ArrayList<String> theHorairesM1 = (ArrayList<String>)theDicJoursHoraires1.get("horaires");
                // Each weekday's starts get the past-midnight evening slots of the previous
                // weekday put in front, Monday taking Sunday's. A day whose list is now non-empty
                // but had no label is marked open with its own number, so the date checks below
                // accept it.
                theHorairesM1.addAll(0,(ArrayList<String>)theDicJoursHoraires7.get("horairesLendemain"));
                if (theHorairesM1.size() > 0 && theJoursMidi1.size() == 0) {theJoursMidi1.add("1");}

                Log.d("JE PASSE 4JUIN","T12");

                ArrayList<String> theHorairesM2 = (ArrayList<String>)theDicJoursHoraires2.get("horaires");
                theHorairesM2.addAll(0,(ArrayList<String>)theDicJoursHoraires1.get("horairesLendemain"));
                if (theHorairesM2.size() > 0 && theJoursMidi2.size() == 0) {theJoursMidi2.add("2");}

                ArrayList<String> theHorairesM3 = (ArrayList<String>)theDicJoursHoraires3.get("horaires"); theHorairesM3.addAll(0,(ArrayList<String>)theDicJoursHoraires2.get("horairesLendemain"));
                if (theHorairesM3.size() > 0 && theJoursMidi3.size() == 0) {theJoursMidi3.add("3");}

                ArrayList<String> theHorairesM4 = (ArrayList<String>)theDicJoursHoraires4.get("horaires"); theHorairesM4.addAll(0,(ArrayList<String>)theDicJoursHoraires3.get("horairesLendemain"));
                if (theHorairesM4.size() > 0 && theJoursMidi4.size() == 0) {theJoursMidi4.add("4");}

                ArrayList<String> theHorairesM5 = (ArrayList<String>)theDicJoursHoraires5.get("horaires"); theHorairesM5.addAll(0,(ArrayList<String>)theDicJoursHoraires4.get("horairesLendemain"));
                if (theHorairesM5.size() > 0 && theJoursMidi5.size() == 0) {theJoursMidi5.add("5");}

                ArrayList<String> theHorairesM6 = (ArrayList<String>)theDicJoursHoraires6.get("horaires"); theHorairesM6.addAll(0,(ArrayList<String>)theDicJoursHoraires5.get("horairesLendemain"));
                if (theHorairesM6.size() > 0 && theJoursMidi6.size() == 0) {theJoursMidi6.add("6");}

                ArrayList<String> theHorairesM7 = (ArrayList<String>)theDicJoursHoraires7.get("horaires"); theHorairesM7.addAll(0,(ArrayList<String>)theDicJoursHoraires6.get("horairesLendemain"));
                if (theHorairesM7.size() > 0 && theJoursMidi7.size() == 0) {theJoursMidi7.add("7");}

                ArrayList<String> theHorairesM8 = (ArrayList<String>)theDicJoursHorairesTodaySSL.get("horaires"); theHorairesM8.addAll(0,(ArrayList<String>)theDicJoursHorairesTodaySSL2.get("horairesLendemain"));

                // The today list takes its label from theTodaySSL, its weekday after the delay.
                if (theHorairesM8.size() > 0 && theJoursMidi8.size() == 0) {theJoursMidi8.add(String.valueOf(theTodaySSL));}

                // HORAIRES DE FIN
                ArrayList<String> theHorairesM1Fin = (ArrayList<String>)theDicJoursHoraires1.get("horairesFin"); theHorairesM1Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires7.get("horairesLendemainFin"));

                // End lists get the same insertions in the same order, so each end keeps the index
                // of its start.
                ArrayList<String> theHorairesM2Fin = (ArrayList<String>)theDicJoursHoraires2.get("horairesFin");  theHorairesM2Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires1.get("horairesLendemainFin"));

                ArrayList<String> theHorairesM3Fin = (ArrayList<String>)theDicJoursHoraires3.get("horairesFin");  theHorairesM3Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires2.get("horairesLendemainFin"));

                ArrayList<String> theHorairesM4Fin = (ArrayList<String>)theDicJoursHoraires4.get("horairesFin");  theHorairesM4Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires3.get("horairesLendemainFin"));

                ArrayList<String> theHorairesM5Fin = (ArrayList<String>)theDicJoursHoraires5.get("horairesFin"); theHorairesM5Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires4.get("horairesLendemainFin"));

                ArrayList<String> theHorairesM6Fin = (ArrayList<String>)theDicJoursHoraires6.get("horairesFin"); theHorairesM6Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires5.get("horairesLendemainFin"));

                ArrayList<String> theHorairesM7Fin = (ArrayList<String>)theDicJoursHoraires7.get("horairesFin");  theHorairesM7Fin.addAll(0,(ArrayList<String>)theDicJoursHoraires6.get("horairesLendemainFin"));

                ArrayList<String> theHorairesM8Fin = (ArrayList<String>)theDicJoursHorairesTodaySSL.get("horairesFin");  theHorairesM8Fin.addAll(0,(ArrayList<String>)theDicJoursHorairesTodaySSL2.get("horairesLendemainFin"));


                Log.d("JE PASSE 4JUIN","T13");

                HashMap<Calendar, HashMap<String, ArrayList<String>>> theDics = new HashMap<Calendar, HashMap<String, ArrayList<String>>>();
                ArrayList<Calendar> theJoursMidiArray= new ArrayList<Calendar>();
                ArrayList<Calendar> theOKDates = new ArrayList<Calendar>();

                // Dates are checked starting from the delayed now, so a delay that crosses
                // midnight skips the real today.
                Calendar theDate = (Calendar)theDelaiUSSL.clone();

                Calendar theNow8 = Calendar.getInstance();

                Calendar theDateExcpt1 = Calendar.getInstance();

                // Exclusion dates are unix-second strings. Absent ones are set to time zero, a
                // date far from any checked date.
                if (post.getExclusionDate1() != null) {
                    long theUnixEpoc = Long.parseLong(post.getExclusionDate1()) * 1000;
                    theDateExcpt1.setTimeInMillis(theUnixEpoc);
                } else {
                    theDateExcpt1.setTimeInMillis(0);
                }

                Calendar theDateExcpt2 = Calendar.getInstance();

                if (post.getExclusionDate2() != null) {
                    long theUnixEpoc = Long.parseLong(post.getExclusionDate2()) * 1000;
                    theDateExcpt2.setTimeInMillis(theUnixEpoc);
                } else {
                    theDateExcpt2.setTimeInMillis(0);
                }

                Calendar theDateExcpt3 = Calendar.getInstance();

                if (post.getExclusionDate3() != null) {
                    long theUnixEpoc = Long.parseLong(post.getExclusionDate3()) * 1000;
                    theDateExcpt3.setTimeInMillis(theUnixEpoc);
                } else {
                    theDateExcpt3.setTimeInMillis(0);
                }

                Calendar theDateExcpt4 = Calendar.getInstance();

                if (post.getExclusionDate4() != null) {
                    long theUnixEpoc = Long.parseLong(post.getExclusionDate4()) * 1000;
                    theDateExcpt4.setTimeInMillis(theUnixEpoc);
                } else {
                    theDateExcpt4.setTimeInMillis(0);
                }

                Calendar theDateExcpt5 = Calendar.getInstance();

                if (post.getExclusionDate5() != null) {
                    long theUnixEpoc = Long.parseLong(post.getExclusionDate5()) * 1000;
                    theDateExcpt5.setTimeInMillis(theUnixEpoc);
                } else {
                    theDateExcpt5.setTimeInMillis(0);
                }

                Calendar theDateDebutRelache = Calendar.getInstance();

                // The closing period is widened to whole days, from the start of its first day to
                // the end of its last.
                if (post.getRelacheDebut() != null) {
                    long theUnixEpoc = Long.parseLong(post.getRelacheDebut()) * 1000;
                    theDateDebutRelache.setTimeInMillis(theUnixEpoc);
                    theDateDebutRelache = theDateUtils.startOfDay(theDateDebutRelache);
                } else {
                    theDateDebutRelache.setTimeInMillis(0);
                }

                Calendar theDateFinRelache = Calendar.getInstance();

                if (post.getRelacheFin() != null) {
                    long theUnixEpoc = Long.parseLong(post.getRelacheFin()) * 1000;
                    theDateFinRelache.setTimeInMillis(theUnixEpoc);
                    theDateFinRelache = theDateUtils.endOfDay(theDateFinRelache);
                } else {
                    theDateFinRelache.setTimeInMillis(0);
                }

                Log.d("JOUR RESA HORAIRE",post.getNbJourResa());
                // Example: nbjourresa 3 for a post open Monday to Friday, starting on a Saturday
                // with no slots, keeps Monday, Tuesday and Wednesday, while the weekend dates only
                // move theDate forward.
                int theNumDays = Integer.parseInt(post.getNbJourResa());
                // i only counts the dates kept
                for (int i = 0; i < theNumDays; ) {
                    if ((theDateUtils.isSameDay(theDate, theDateExcpt1) == true || theDateUtils.isSameDay(theDate, theDateExcpt2) == true || theDateUtils.isSameDay(theDate, theDateExcpt3) == true || theDateUtils.isSameDay(theDate, theDateExcpt4) == true || theDateUtils.isSameDay(theDate, theDateExcpt5) == true) == false) {

                        boolean theIsRelache = false;

                        if (theDateDebutRelache.getTimeInMillis() != 0 && theDateFinRelache.getTimeInMillis() != 0) {
                            // Only dates strictly inside the widened period count as closed, and
                            // both bounds must be set.
                            if (theDate.after(theDateDebutRelache) && theDate.before(theDateFinRelache)) {
                                theIsRelache = true;
                            }
                        }

                        if (theIsRelache == false) {
                            // A date equal to the real today uses the delayed today schedule, so
                            // today is offered only if slots remain after now plus the delay.
                            if (theDate.get(Calendar.DAY_OF_MONTH) == theNow8.get(Calendar.DAY_OF_MONTH) && theDate.get(Calendar.MONTH) == theNow8.get(Calendar.MONTH) && theDate.get(Calendar.YEAR) == theNow8.get(Calendar.YEAR)) {
                                Log.d("06-03 JE PASSE", "=JE PASSE");
                                if (theJoursMidi8.size() > 0) {
                                    Calendar theDateMidiH = (Calendar) theDate.clone();
                                    theOKDates.add(theDateMidiH);
                                    i++;
                                }
                            } else {
                                // Any other date is valid when its weekday's day list is
                                // non-empty.
                                int theDateDay = theDateUtils.isoDayOfWeek(theDate);
                                boolean theIsValidDate = false;
                                switch (theDateDay) {
                                    case 1:
                                        if (theJoursMidi1.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;
                                    case 2:
                                        if (theJoursMidi2.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;
                                    case 3:
                                        if (theJoursMidi3.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;
                                    case 4:
                                        if (theJoursMidi4.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;
                                    case 5:
                                        if (theJoursMidi5.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;
                                    case 6:
                                        if (theJoursMidi6.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;
                                    case 7:
                                        if (theJoursMidi7.size() > 0) {
                                            theIsValidDate = true;
                                        }
                                        break;

                                }
                                if (theIsValidDate) {
                                    Calendar theDateMidiH = (Calendar) theDate.clone();
                                    theOKDates.add(theDateMidiH);
                                    i++;
                                }
                            }
                        }
                    }
                    theDate.add (Calendar.DAY_OF_MONTH, 1);
                } // FIN BOUCLE

                // Calendars sort by their instant, so the kept dates are in chronological order.
                Collections.sort(theOKDates);



                // Second pass: each kept date gets the start and end lists of its weekday, or the
                // delayed-today lists when it matches the date of theDelaiUSSL. The same list
                // objects are shared by all dates of one weekday.
                for (Calendar theDateValide2 : theOKDates) {
                    Log.d("06-03 Date","=" + theDateValide2.get(Calendar.DAY_OF_MONTH));
                    int theDateDay = theDateUtils.isoDayOfWeek(theDateValide2);
                    // Matching the delayed date means that when the delay crosses midnight, the
                    // first kept date gets the filtered today lists rather than the plain weekday
                    // lists.
                    if (theDateValide2.get(Calendar.DAY_OF_MONTH) == theDelaiUSSL.get(Calendar.DAY_OF_MONTH) && theDateValide2.get(Calendar.MONTH) == theDelaiUSSL.get(Calendar.MONTH) && theDateValide2.get(Calendar.YEAR) == theDelaiUSSL.get(Calendar.YEAR)) {

                        if (theHorairesM8.size() > 0) {
                            HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                            theHorairesDeb.put("horairesDeb",theHorairesM8);
                            theHorairesDeb.put("horairesFin",theHorairesM8Fin);
                            theDics.put(theDateValide2,theHorairesDeb);
                            theJoursMidiArray.add(theDateValide2);
                        }

                    } else {

                        for (String item1m : theJoursMidi1) {
                            int theItem1m = Integer.parseInt(item1m);
                            if (theDateDay == theItem1m && theHorairesM1.size() > 0) {
                                HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                theHorairesDeb.put("horairesDeb",theHorairesM1);
                                theHorairesDeb.put("horairesFin",theHorairesM1Fin);
                                theDics.put(theDateValide2,theHorairesDeb);
                                theJoursMidiArray.add(theDateValide2);
                            }
                        }

                        for (String item2m : theJoursMidi2) {
                            int theItem2m = Integer.parseInt(item2m);
                            if (theDateDay == theItem2m && theHorairesM2.size() > 0) {
                                HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                theHorairesDeb.put("horairesDeb",theHorairesM2);
                                theHorairesDeb.put("horairesFin",theHorairesM2Fin);
                                theDics.put(theDateValide2,theHorairesDeb);
                                theJoursMidiArray.add(theDateValide2);
                            }
                        }

                        for (String item3m : theJoursMidi3) {
                            int theItem3m = Integer.parseInt(item3m);
                            if (theDateDay == theItem3m && theHorairesM3.size() > 0) {
                                HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                theHorairesDeb.put("horairesDeb",theHorairesM3);
                                theHorairesDeb.put("horairesFin",theHorairesM3Fin);
                                theDics.put(theDateValide2,theHorairesDeb);
                                theJoursMidiArray.add(theDateValide2);
                            }
                        }
                        for (String item4m : theJoursMidi4) {
                            int theItem4m = Integer.parseInt(item4m);
                            if (theDateDay == theItem4m && theHorairesM4.size() > 0) {
                                HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                theHorairesDeb.put("horairesDeb",theHorairesM4);
                                theHorairesDeb.put("horairesFin",theHorairesM4Fin);
                                theDics.put(theDateValide2,theHorairesDeb);
                                theJoursMidiArray.add(theDateValide2);
                            }
                        }
                        for (String item5m : theJoursMidi5) {
                            int theItem5m = Integer.parseInt(item5m);
                            if (theDateDay == theItem5m && theHorairesM5.size() > 0) {
                                HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                theHorairesDeb.put("horairesDeb",theHorairesM5);
                                theHorairesDeb.put("horairesFin",theHorairesM5Fin);
                                theDics.put(theDateValide2,theHorairesDeb);
                                theJoursMidiArray.add(theDateValide2);
                            }
                        }
                        for (String item6m : theJoursMidi6) {
                            int theItem6m = Integer.parseInt(item6m);
                            if (theDateDay == theItem6m && theHorairesM6.size() > 0) {
                                HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                theHorairesDeb.put("horairesDeb",theHorairesM6);
                                theHorairesDeb.put("horairesFin",theHorairesM6Fin);
                                theDics.put(theDateValide2,theHorairesDeb);
                                theJoursMidiArray.add(theDateValide2);
                            }
                        }

                        if (theJoursMidi7 != null) {
                            for (String item7m : theJoursMidi7) {
                                int theItem7m = Integer.parseInt(item7m);
                                if (theDateDay == theItem7m && theHorairesM7.size() > 0) {
                                    HashMap<String,ArrayList<String>> theHorairesDeb = new HashMap<String,ArrayList<String>>();
                                    theHorairesDeb.put("horairesDeb",theHorairesM7);
                                    theHorairesDeb.put("horairesFin",theHorairesM7Fin);
                                    theDics.put(theDateValide2,theHorairesDeb);
                                    theJoursMidiArray.add(theDateValide2);
                                }
                            }
                        }
                    }
                }
                // The dates with slots are sorted again, since the weekday loops add them grouped
                // by weekday.
                Collections.sort(theJoursMidiArray);

                // "BOUTIQUE " is removed wherever it appears in the title to form the name. Two
                // posts with the same resulting name leave only the later one in the map, while
                // the name list holds the name twice.
                String theNameClean = post.getTitle().toString().replaceAll("BOUTIQUE ","");
                String theBoutiqueEmail = post.getMailReserv().toString();


                // With useAlreadyLoaded the whole computation still runs, but nothing is added to
                // the result.
                if(useAlreadyLoaded==false) {

                    boutiquelist.add(theNameClean);// add boutique name to boutiquelist array
                    HashMap<String, Object> oa = new HashMap<String, Object>();
                    oa.put("boutique", theNameClean);
                    oa.put("emailbout", theBoutiqueEmail);
                    oa.put("zone", "0");
                    oa.put("allJours",theJoursMidiArray);
                    oa.put("dictJoursHoraires",theDics);
                    boutiqueMap.put(theNameClean, oa);
                }

            }

            // Names are sorted alphabetically as the DataHolder keys, and the map is keyed by the
            // same names.
            Collections.sort(boutiquelist);
            myDH.setKeys(boutiquelist);
            myDH.setValues(boutiqueMap);

        }


        return myDH;
    }



    /**
     * Save a flag to determine if the app is in "chauffeur mode" or not.
     *
     * @param theFlag the mode flag.
     */
    private void saveChauffeurFlag(String theFlag) {

        if(appCompatActivity != null) {
            prefs = appCompatActivity.getSharedPreferences("chauffeur", Context.MODE_PRIVATE);
        }

        if(fragmentActivity != null) {
            prefs = fragmentActivity.getSharedPreferences("chauffeur", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = prefs.edit();


        Log.d("Chauffeur", theFlag);

        // The flag is written to key "isChauffeur" in the private "chauffeur" preferences, and
        // commit() writes it synchronously.
        editor.putString("isChauffeur", theFlag);
        editor.commit();


    }

    // Last refresh date stored in db, or a default date.
    public String getLastSyncDate() {
	    // When getLastRefresh gives null, a fixed default string is returned instead, so callers
	    // always get text.
	    String theLastSyncDate = db.getLastRefresh();
	    if (theLastSyncDate == null) {
	        theLastSyncDate = "2012-01-01+00:00:00";
        }
        return theLastSyncDate;
    }

    /**
     * Requests a reservation id from the web service.
     *
     * @param TheServiceUrlModel the service url, containing the nonce placeholder.
     * @return the reservation id, or an error message.
     */
    public String fetchReservationId(String TheServiceUrlModel) {


        // Two requests: first the AppConfig nonce URL, then the caller's URL with the placeholder
        // replaced. The id comes back on success. A nonce status other than "ok" gives "Failed to
        // download nonce", a non-200 second reply gives "Failed to download file", and an
        // exception gives its message. A non-200 nonce reply or an "ok" reply without an id
        // returns null.
        String theNonceUrl = AppConfig.baseUrl + AppConfig.vtcReservationNonceUrl;
        String theErrorMsg = null;
        StringBuilder nonceBuilder = new StringBuilder();
        StringBuilder builder = new StringBuilder();

        HttpClient client = new DefaultHttpClient();

        HttpGet httpGet = new HttpGet(theNonceUrl);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();

            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;

                // Lines are joined without separators, which keeps a JSON body parseable.
                while((theStrNonce = reader.readLine()) != null){
                    builder.append(theStrNonce);
                }

                content.close();

                String mResponse = builder.toString();
                JSONObject json = new JSONObject(mResponse);
                Log.d("JSON NONCE","=" + mResponse);

                if (json.getString("status").equals("ok")){

                    // The nonce string is inserted in place of every "**||nonce||**" occurrence of
                    // the model URL.
                    String theTempUrl = TheServiceUrlModel.replace("**||nonce||**", json.getString("nonce"));
                    Log.d("URL", "=" + theTempUrl);

                    HttpClient client1 = new DefaultHttpClient();
                    HttpGet httpGet1 = new HttpGet(theTempUrl);

                    try{
                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if (theStatusCode2 == 200) {
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while((theStrNonce2 = reader2.readLine()) != null){
                                nonceBuilder.append(theStrNonce2);
                            }

                            content2.close();

                            String mResponse2 = nonceBuilder.toString();
                            JSONObject json2 = new JSONObject(mResponse2);

                            if (json2.getString("status").equals("ok")) {

                                // An empty idreservation with nbreservation "0" returns a message
                                // saying the vehicle was pre-booked in the meantime.
                                if (json2.getString("idreservation") != null && json2.getString("idreservation").length() > 0) {
                                    theErrorMsg = json2.getString("idreservation").toString();
                                } else {
                                    if(json2.getString("nbreservation") != null && json2.getString("nbreservation").equals("0")) {
                                        theErrorMsg = "Ce véhicule a été pré-réservé entre-temps. Ressayez dans quelques secondes";
                                    }
                                }
                            }
                        }
                        else{
                            Log.d("JSON","Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    }
                    catch(Exception e){
                        Log.d("lancerJSON",String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                }
                else{
                    Log.d("lancerJSON","Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        }
        catch(Exception e){
            Log.d("lancerJSONNONCE 2",String.valueOf(e.getLocalizedMessage()));
            theErrorMsg = e.getLocalizedMessage();
        }
        // db is closed on every path before returning, including after exceptions.
        this.db.close();
        Log.d("DB CLOSE","OK");
        return theErrorMsg;

    }


    /**
     * Import articles to database via the web service.
     *
     * @param theRefreshAll If true, empties the db and insert a full sync data.
     * @param theUrl the service url, containing the nonce placeholder.
     * @return an error message or the possible hours, null on success.
     */
    public String sendReservation(boolean theRefreshAll, String theUrl, String theCategorySlug, String theDepartureDate, double TheLatDep, double TheLngDep, double TheLatFin, double TheLngFin, String theLastName, String theFirstName, String theEmail, String thePhone, String theAddress, String theZipCode, String theCity, String theCountry, String theCustomerNumber, int thePage, String theDepartureText, String theArrivalText, String thePersonCount) {
        // Same nonce round trip as fetchReservationId. An "ok" reply is imported by importArticles
        // inside a db transaction. setTransactionSuccessful runs only when importArticles returns,
        // so when it throws, endTransaction runs without it and the inner catch returns the
        // message. A reply that is not "ok" returns its "error" value.
        String theNonceUrl = AppConfig.baseUrl + AppConfig.calcPlanningNonceUrl;
        String theErrorMsg = null;
        StringBuilder nonceBuilder = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();

        HttpGet httpGet = new HttpGet(theNonceUrl);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();

            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;

            while((theStrNonce = reader.readLine()) != null){
                    builder.append(theStrNonce);
                }

                content.close();

                String mResponse = builder.toString();
                JSONObject json = new JSONObject(mResponse);
                Log.d("JSON NONCE","=" + mResponse);

                if(json.getString("status").equals("ok")){

                    String theTempUrl = theUrl.replace("**||nonce||**",json.getString("nonce"));
                    Log.d("URL","="+theTempUrl);
                    HttpClient client1 = new DefaultHttpClient();


                    HttpGet httpGet1 = new HttpGet(theTempUrl);

                    try{
                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if(theStatusCode2 == 200){
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while((theStrNonce2 = reader2.readLine()) != null){
                                nonceBuilder.append(theStrNonce2);
                            }

                            content2.close();

                            String mResponse2 = nonceBuilder.toString();
                            JSONObject json2 = new JSONObject(mResponse2);
                            if(json2.getString("status").equals("ok")){
                                this.db.beginTransaction();
                                try {
                                    // The result is whatever importArticles returns: null after a
                                    // full import, or the "**||horaire||**" list of possible
                                    // hours.
                                    theErrorMsg = this.importArticles(theRefreshAll,json2,theTempUrl,theCategorySlug, theDepartureDate, TheLatDep,TheLngDep,TheLatFin,TheLngFin,theLastName, theFirstName, theEmail, thePhone, theAddress, theZipCode, theCity, theCountry, theCustomerNumber,thePage, theDepartureText, theArrivalText, thePersonCount);
                                    this.db.setTransactionSuccessful();
                                    Log.d("TRANSAC SUCCES","OK");
                                }
                                finally{
                                    this.db.endTransaction();
                                    Log.d("TRANSAC END","OK");
                                }
                            }
                            else{
                                theErrorMsg = json2.get("error").toString();
                            }
                        }
                        else{
                            Log.d("JSON","Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    }
                    catch(Exception e){
                        Log.d("lancerJSON",String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                }
                else{
                    Log.d("lancerJSON","Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        }
        catch(Exception e){
            Log.d("lancerJSONNONCE 1",String.valueOf(e.getLocalizedMessage()));
            theErrorMsg = e.getLocalizedMessage();
        }
        this.db.close();
        Log.d("DB CLOSE","OK");
        return theErrorMsg;

    }
    /**
     * Parse JSON Object data and recursively store categories and their respective posts/videos in database.
     *
     * @param theRefreshAll If true, empties the db and insert a full sync data.
     * @param reply the json response of the web service.
     * @return the possible hours prefixed by "**||horaire||** " when no slot is available, null otherwise.
     * @throws JSONException
     */
    public String importArticles(boolean theRefreshAll, JSONObject reply, String TheServiceUrl, String theCategorySlug, String theDepartureDate, double TheLatDep, double TheLngDep, double TheLatFin, double TheLngFin, String theLastName, String theFirstName, String theEmail, String thePhone, String theAddress, String theZipCode, String theCity, String theCountry, String theCustomerNumber, int thePage, String theDepartureText, String theArrivalText, String thePersonCount) throws JSONException{

        JSONArray categoryArray;

        Log.d("Jepasse: ","mainArticlePrepare");
        Log.d("REFRESHALL: ","=" + theRefreshAll);


        // A full refresh clears the product data through resetCatalog before anything is parsed.
        if(theRefreshAll)this.resetCatalog();

        try{
            categoryArray=new JSONArray(reply.getString("categories"));
        }catch(JSONException e){
            e.printStackTrace();
            throw e;
        }

        Log.d("Trace","T1");

        JSONArray HP = null;

        int theCount = 0;

        // count is numeric text; a non-numeric value throws NumberFormatException to the caller.
        theCount = Integer.parseInt(reply.getString("count"));


        String messRetour = "";

        // With a count of 0 the reply may carry alternative hours. Each heurepossible is joined
        // with ", ", e.g. "10:00, 10:30".
        if (theCount == 0) {
            Log.d("HP"," Je passe");
           try{
                HP = new JSONArray(reply.getString("heurespossibles"));
           }catch(JSONException e){
               e.printStackTrace();
               HP=null;
           }


           Log.d("HP"," LENGTH=Je passe");

               if (HP != null && HP.length() != 0) {

                   for (int w2 = 0; w2 < HP.length(); w2++) {

                       JSONObject theHeureP = HP.getJSONObject(w2);

                           if (messRetour != "") {
                             messRetour = messRetour + ", " + theHeureP.getString("heurepossible");
                           } else {messRetour = theHeureP.getString("heurepossible");}

                   }
               }
           }

        String theMessRetour = "";
        Log.d("Trace","T2");
        // When alternatives exist nothing is stored and the caller receives them prefixed by
        // "**||horaire||** ". A count of 0 without alternatives goes on to the import like any
        // other reply.
        if (messRetour != "") {
            Log.d("HP"," messRetour="+messRetour);
            theMessRetour = "**||horaire||** " + messRetour;
        } else {

            Log.d("Trace","T3");
            // Order matters: saveCategories copies and deletes before the posts are saved again,
            // then the search parameters of this request are stored.
            this.saveCategories(categoryArray, "prod");
            Log.d("Trace","T4");

            this.saveRefreshParam(theCategorySlug,theDepartureDate, TheLatDep, TheLngDep, TheLatFin, TheLngFin, theLastName, theFirstName, theEmail, thePhone, theAddress, theZipCode, theCity, theCountry, theCustomerNumber,thePage, theDepartureText, theArrivalText, thePersonCount);

            Log.d("Jepasse: ","mainArticlePrepare category length " + categoryArray.length());

            for(int i=0; i<categoryArray.length(); i++){


                JSONObject categoryJson=categoryArray.getJSONObject(i);

                int theParentId = categoryJson.getInt("id");
                // findCategoryRowId returns -1 for an unknown remote id, which selects an insert
                // instead of an update.
                int theCaid = this.db.findCategoryRowId(theParentId);

                Log.d("Jepasse: ","mainArticlePrepare2 i:"+i+" category_id: "+theParentId);

                String imageUrl="";
                // An image URL that reads "null" in any case, or that is empty, is stored as an
                // empty string.
                if(!categoryJson.getString("imageurl").equalsIgnoreCase("null") && !categoryJson.getString("imageurl").equals("") && categoryJson.getString("imageurl")!=null){
                    imageUrl=categoryJson.getString("imageurl");
                }

                if (theCaid != -1) {
                    // Categories from this service are stored with language "fr" and the caller's
                    // page number.
                    Category updatedCategory = new Category(theCaid, categoryJson.getInt("id"), categoryJson.getInt("parent"),categoryJson.getInt("post_count"),categoryJson.getString("description"), imageUrl, categoryJson.getString("slug"), categoryJson.getString("title"), 0, thePage, "fr");
                    try {
                        int catId = this.db.updateCategory(updatedCategory);
                        Log.d("CAT UPDATE","CAT="+theCaid+" Image UPDT="+updatedCategory.getImageUrl());
                        Log.d("CAT UPDATE","CAT UPDT="+catId);

                        Category storedCategory=this.db.findCategoryByZid(categoryJson.getInt("id"));


                        Log.d("CAT LUE","ZID="+storedCategory.getId());
                        Log.d("CAT LUE","ZIMAGEURL="+storedCategory.getImageUrl());


                    } catch(SQLException e){
                        e.printStackTrace();
                    }
                }
                else {
                    Category newCategory = new Category(categoryJson.getInt("id"),categoryJson.getInt("parent"),categoryJson.getInt("post_count"),categoryJson.getString("description"), imageUrl, categoryJson.getString("slug"), categoryJson.getString("title"), 0, thePage, "fr");
                    try {

                        this.db.insertCategory(newCategory);

                    } catch(SQLException e){
                        e.printStackTrace();
                    }
                }

                int theCatPostCount = categoryJson.getInt("post_count");

                if(theCatPostCount!=0){
                   // The row id is looked up again because the category may have just been
                   // inserted.
                   int theCaid2=this.db.findCategoryRowId(theParentId);

                    Log.d("Jepasse: ","mainArticlePrepare3");
                    this.savePosts(categoryJson,theCaid2);
                    Log.d("Jepasse: ","mainArticlePrepare3-Fin");

                }
            }
            // Parent links, purge and gallery photos run only after all categories and posts
            // exist, since saveAttachments needs the stored posts and root categories.
            this.updateParentLinks();
            Log.d("Jepasse: ","majRefCategoryParent");

            this.purgeStaleCategories();
            Log.d("Jepasse: ","deleteCatApresMaj");


            this.saveAttachments(categoryArray);
            Log.d("Jepasse: ", "majMultiGaleriePhoto");

            // null signals a completed import to sendReservation's caller.
            theMessRetour = null;
        }
        return theMessRetour;
    }

    /**
     * Parse JSON Object data and recursively store categories and their respective posts/videos in database.
     *
     * @param reply the json response of the web service.
     * @throws JSONException
     */
    public void importCatalog(JSONObject reply) throws JSONException{
        JSONArray categoryArray;

        Log.d("Jepasse: ","mainArticlePrepare");

        try{
            categoryArray=new JSONArray(reply.getString("categories"));
        }catch(JSONException e){
            e.printStackTrace();
            throw e;
        }

        // Uses a mode other than "prod", so refresh dates are deleted, then records this sync's
        // time before any category is saved.
        this.saveCategories(categoryArray, "std");
        this.saveSyncLog();

        Log.d("Jepasse: ","mainArticlePrepare category length " + categoryArray.length());



        for(int i=0; i<categoryArray.length(); i++){

            JSONObject categoryJson=categoryArray.getJSONObject(i);

            int theCategId = categoryJson.getInt("id");
            int theCaid = this.db.findCategoryRowId(theCategId);

    Log.d("Jepasse: ","mainArticlePrepare2 i:"+i+" category_slug: "+categoryJson.getString("slug"));

            String imageUrl="";
            if(!categoryJson.getString("imageurl").equalsIgnoreCase("null") && !categoryJson.getString("imageurl").equals("") && categoryJson.getString("imageurl")!=null){
                imageUrl=categoryJson.getString("imageurl");
            }

            String theLang = "fr";

            // The language comes from the category's "language", or "fr" when missing or empty.
            if (categoryJson.has("language") && categoryJson.getString("language").equals("") == false) {
                theLang = categoryJson.getString("language");
            }


            if (theCaid != -1) {
                Category updatedCategory = new Category(theCaid, categoryJson.getInt("id"), categoryJson.getInt("parent"),categoryJson.getInt("post_count"),categoryJson.getString("description"), imageUrl, categoryJson.getString("slug"), categoryJson.getString("title"), theLang);
                try {
                    this.db.updateCategory(updatedCategory);

                    this.db.findCategoryByZid(categoryJson.getInt("id"));

                } catch(SQLException e){
                    e.printStackTrace();
                }
            }
            else {
                Category newCategory = new Category(categoryJson.getInt("id"),categoryJson.getInt("parent"),categoryJson.getInt("post_count"),categoryJson.getString("description"), imageUrl, categoryJson.getString("slug"), categoryJson.getString("title"), theLang);
                try {

                    this.db.insertCategory(newCategory);

                } catch(SQLException e){
                    e.printStackTrace();
                }
            }

            int theCatPostCount = categoryJson.getInt("post_count");

            if(theCatPostCount!=0){
                int theCaid2=this.db.findCategoryRowId(theCategId);

                Log.d("Jepasse: ","mainArticlePrepare3");
                this.savePosts(categoryJson,theCaid2);
                Log.d("Jepasse: ","mainArticlePrepare3-Fin");
            }
        }

        this.updateParentLinks();
        Log.d("Jepasse: ","majRefCategoryParent");

        this.purgeStaleCategories();
        Log.d("Jepasse: ","deleteCatApresMaj");

        this.saveAttachments(categoryArray);
        Log.d("Jepasse: ", "majMultiGaleriePhoto");



        // The chauffeur flag is saved last. A missing "chauffeur" key throws JSONException after
        // all writes, and saveChauffeurFlag needs one of the activities.
        this.saveChauffeurFlag(reply.getString("chauffeur"));




    }

    /**
     * Reads "servicesvtc" from a post's custom fields and links each listed service to the post,
     * creating PostService rows as needed. Without the key, or with an empty value, nothing
     * happens.
     */
    public void importServices(JSONObject reply, Post ThePost) throws JSONException{
        JSONArray serviceArray;

        boolean theIsComplete = true;

        if (reply.has("servicesvtc") && reply.get("servicesvtc").equals("") == false) {
            theIsComplete = true;
            serviceArray = new JSONArray(reply.getString("servicesvtc"));
        }
        else {
            theIsComplete = false;
            serviceArray = null;
        }

        String theSlug = null;

        if (theIsComplete) {

            // The loop runs once, with i 0, so theSlug is always "vtc_services" for these entries.
            for (int i = 0; i < 1; i++) {
                ArrayList<String> theSrc = new ArrayList<String>();
            switch (i) {
                case 0:
                    theSlug = "vtc_services";
                    if (serviceArray != null) {
                        for (int j = 0; j < serviceArray.length(); j++) {
                            theSrc.add(serviceArray.getString(j).toString());
                        }
                    }
                    break;
                default:
                    theSlug = null;
                    break;
            }

                        // Each service is described as "number*label*detail"
                        for (int theT = 0; theT < theSrc.size(); theT++) {
                            // Example: "3*A*B" splits into id 3, title "A" and icon "B". "3*A"
                            // leaves the icon empty, and a single part leaves both empty. A
                            // non-numeric first part throws NumberFormatException, which the
                            // JSONException and SQLException handlers in savePosts do not catch.
                            String[] theServiceDescription = theSrc.get(theT).toString().split("\\*");

                            int theCustomMarge = Integer.parseInt(theServiceDescription[0]);
                            // An existing service with the same id and slug is reused, so its
                            // stored title and icon are kept.
                            PostService theItem = this.db.findPostService(theCustomMarge, theSlug);

                            int theSpostId = -1;
                            if (theItem == null) {
                                theItem = new PostService();
                                String theSChosen = "";
                                String theDayShort = "";
                                switch (theServiceDescription.length) {
                                    case 2: // 2 params
                                        theDayShort = theServiceDescription[1];
                                        break;
                                    case 3: // 3 params
                                        theDayShort = theServiceDescription[1];
                                        theSChosen = theServiceDescription[2];
                                        break;

                                }
                                theItem.setServiceId(theCustomMarge);
                                theItem.setIconUrl(theSChosen);
                                theItem.setTitreService(theDayShort);
                                theItem.setTypeService(theSlug);
                                theSpostId = this.db.insertPostService(theItem);
                            } else {
                                theSpostId = theItem.getId();
                            }


                            PostServiceLink theServicePost = new PostServiceLink();
                            theServicePost.setPostId(ThePost.getId());

                            theServicePost.setServiceId(theSpostId);
                            // A link is inserted for every entry on every call, for new and reused
                            // services alike.
                            this.db.insertProposeService(theServicePost);
                        }
            }
        }

    }



    public boolean hasServices (String[] theSlugs) {
        boolean theHasServices = false;
        // True when getCategoriesBySlugs, called with 0 and the slugs, returns at least one
        // category.
        ArrayList<Category> theArray = this.db.getCategoriesBySlugs(0,theSlugs);
        if (theArray.size() != 0) {
            theHasServices = true;
        }
        return theHasServices;
    }

    /**
     * Confirms the definitive reservation via the web service and saves it in db.
     *
     * @param TheServiceUrlModel the service url, containing the nonce placeholder.
     * @return an error message, or null on success.
     */
    public String confirmReservation(String TheServiceUrlModel) {
        // Same nonce round trip with the definitive-reservation nonce URL. An "ok" reply is stored
        // by insertReservation, and resetCatalog runs only if that returns null. A reply that is
        // not "ok" returns its "error" value, and failures map to the fixed texts or exception
        // messages as in fetchReservationId.
        String theNonceUrl = AppConfig.baseUrl + AppConfig.vtcDefinitiveNonceUrl;
        String theErrorMsg = null;
        StringBuilder nonceBuilder = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();

        HttpGet httpGet = new HttpGet(theNonceUrl);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();

            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;


                while((theStrNonce = reader.readLine()) != null){
                    builder.append(theStrNonce);
                }

                content.close();

                String mResponse = builder.toString();
                JSONObject json = new JSONObject(mResponse);
                Log.d("JSON NONCE", "=" + mResponse);
                if(json.getString("status").equals("ok")){

                    String theTempUrl = TheServiceUrlModel.replace("**||nonce||**", json.getString("nonce"));
                    Log.d("URL","="+theTempUrl);
                    HttpClient client1 = new DefaultHttpClient();

                    HttpGet httpGet1 = new HttpGet(theTempUrl);
                    try{
                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if(theStatusCode2 == 200){
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while((theStrNonce2 = reader2.readLine()) != null){
                                nonceBuilder.append(theStrNonce2);
                            }

                            content2.close();

                            String mResponse2 = nonceBuilder.toString();
                            JSONObject json2 = new JSONObject(mResponse2);

                            if (json2.getString("status").equals("ok")) {


                                theErrorMsg = this.insertReservation(json2);

                            // A failed order insert returns the alert text and leaves the catalog
                            // as it was.
                            if (theErrorMsg == null) {

                                this.resetCatalog();

                              }
                            }
                            else{
                                theErrorMsg = json2.get("error").toString();
                            }

                        }
                        else{
                            Log.d("JSON","Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    } catch(Exception e) {
                        Log.d("lancerJSON",String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                } else {
                    Log.d("lancerJSON","Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        } catch(Exception e){
            Log.d("lancerJSONNONCE 3",String.valueOf(e.getLocalizedMessage()));
            theErrorMsg = e.getLocalizedMessage();
        }
        this.db.close();
        Log.d("DB CLOSE","OK");
        return theErrorMsg;

    }

    /**
     * Same nonce round trip with the delete nonce URL. Returns null when the second reply is "ok",
     * its "error" value when not, the fixed failure texts for a bad status or nonce, or an
     * exception message. Nothing is written locally.
     */
    public String deleteProvisionalReservation(String TheServiceUrlModel) {
        String theNonceUrl = AppConfig.baseUrl + AppConfig.vtcDeleteNonceUrl;
        String theErrorMsg = null;
        StringBuilder nonceBuilder = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();

        HttpGet httpGet = new HttpGet(theNonceUrl);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();

            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;


                while((theStrNonce = reader.readLine()) != null){
                    builder.append(theStrNonce);
                }

                content.close();

                String mResponse = builder.toString();
                JSONObject json = new JSONObject(mResponse);
                Log.d("JSON NONCE", "=" + mResponse);
                if(json.getString("status").equals("ok")){

                    String theTempUrl = TheServiceUrlModel.replace("**||nonce||**", json.getString("nonce"));
                    Log.d("URL","="+theTempUrl);
                    HttpClient client1 = new DefaultHttpClient();

                    HttpGet httpGet1 = new HttpGet(theTempUrl);
                    try{
                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if(theStatusCode2 == 200){
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while((theStrNonce2 = reader2.readLine()) != null){
                                nonceBuilder.append(theStrNonce2);
                            }

                            content2.close();

                            String mResponse2 = nonceBuilder.toString();
                            JSONObject json2 = new JSONObject(mResponse2);
                            if(json2.getString("status").equals("ok") == false){
                                theErrorMsg = json2.get("error").toString();
                            }
                        }
                        else{
                            Log.d("JSON","Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    }
                    catch(Exception e){
                        Log.d("lancerJSON",String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                }
                else{
                    Log.d("lancerJSON","Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        }
        catch(Exception e){
            Log.d("lancerJSONNONCE 4",String.valueOf(e.getLocalizedMessage()));

            theErrorMsg = e.getLocalizedMessage();
        }
        this.db.close();
        Log.d("DB CLOSE","OK");
        return theErrorMsg;
    }

    /**
     * Fetches the catalog URL directly, without a nonce, and imports an "ok" reply through
     * importCatalog inside a db transaction. Errors are only logged; the raw response body is
     * returned, empty when the request failed before any line was read.
     */
    public String importFeed(String TheServiceUrl) {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(TheServiceUrl);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();
            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNote;
                while((theStrNote = reader.readLine()) != null){
                    builder.append(theStrNote);
                }
                content.close();
                String mResponse = builder.toString();
                JSONObject json = new JSONObject(mResponse);

                if (json.getString("status").equals("ok")) {
                this.db.beginTransaction();
                try {
                    this.importCatalog(json);
                    // Reached only if importCatalog returns normally; otherwise endTransaction
                    // runs without it and the outer catch logs the message.
                    this.db.setTransactionSuccessful();
                } finally {
                    this.db.endTransaction();
                }
                }
            }
            else{
                Log.d("JSON","Failed to download file");
            }
        }
        catch(Exception e){
            Log.d("readJSONFeed",String.valueOf(e.getLocalizedMessage()));
        }
        this.db.close();
        return builder.toString();
    }

    /**
     * Nonce round trip for the driver history. The result starts as "" rather than null and stays
     * "" when the nonce reply is not 200 or the second reply is not "ok". Otherwise it takes
     * saveDriverHistory's result, null on success.
     */
    public String fetchDriverHistory (String TheServiceUrlModel) {

        String theErrorMsg = "";
        StringBuilder nonceBuilder = new StringBuilder();

        HttpClient client = new DefaultHttpClient();

        String theNonce = AppConfig.baseUrl + "/api/get_nonce/?method=jaltarel_histochauffeur&controller=vtc_histochauffeur";

        HttpGet httpGet = new HttpGet(theNonce);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();
            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;
                while((theStrNonce = reader.readLine()) != null){
                    nonceBuilder.append(theStrNonce);
                }
                content.close();
                String nonceResult = nonceBuilder.toString();
                JSONObject json = new JSONObject(nonceResult);
                Log.d("JSON NONCE", "=" + nonceResult);

                if(json.getString("status").equals("ok")){
                    String theTempUrl = TheServiceUrlModel.replace("**||nonce||**", json.getString("nonce"));
                    Log.d("URL", "=" + theTempUrl);
                    HttpClient client1 = new DefaultHttpClient();
                    HttpGet httpGet1 = new HttpGet(theTempUrl);
                    try {
                        StringBuilder builder = new StringBuilder();

                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if (theStatusCode2 == 200) {
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while ((theStrNonce2 = reader2.readLine()) != null) {
                                builder.append(theStrNonce2);
                            }

                            content2.close();

                            String mResponse2 = builder.toString();
                            JSONObject json2 = new JSONObject(mResponse2);

                            if (json2.getString("status").equals("ok")) {
                                // The history and vehicle tables are replaced inside one
                                // transaction.
                                this.db.beginTransaction();
                                try {
                                    theErrorMsg = this.saveDriverHistory(json2);
                                    this.db.setTransactionSuccessful();
                                } finally {
                                    this.db.endTransaction();
                                }
                            }
                        } else {
                            Log.d("JSON", "Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    } catch (Exception e) {
                        Log.d("lancerJSON", String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                } else {
                    Log.d("lancerJSON", "Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        } catch(Exception e){
            Log.d("lancerJSONNONCE 5",String.valueOf(e.getLocalizedMessage()));
            theErrorMsg = e.getLocalizedMessage();
        }
        this.db.close();
        Log.d("DB CLOSE","OK");

        return theErrorMsg;
    }

    /**
     * Nonce round trip for a cancellation. An "ok" reply returns the server's "messretour" text,
     * so success also yields a string, which callers must tell apart from the failure texts. A
     * non-200 nonce reply returns null.
     */
    public String confirmCancellation (String TheServiceUrlModel) {

        String theErrorMsg = null;
        StringBuilder builder = new StringBuilder();

        HttpClient client = new DefaultHttpClient();

        String theNonce = AppConfig.baseUrl + "/api/get_nonce/?method=jaltarel_annuler_confirmer&controller=vtc_annuler_confirmer";

        HttpGet httpGet = new HttpGet(theNonce);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();
            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;
                while((theStrNonce = reader.readLine()) != null){
                    builder.append(theStrNonce);
                }
                content.close();
                String nonceResult = builder.toString();
                JSONObject json = new JSONObject(nonceResult);
                Log.d("JSON NONCE", "=" + nonceResult);

                if(json.getString("status").equals("ok")){
                    String theTempUrl = TheServiceUrlModel.replace("**||nonce||**", json.getString("nonce"));
                    Log.d("URL", "=" + theTempUrl);
                    HttpClient client1 = new DefaultHttpClient();
                    HttpGet httpGet1 = new HttpGet(theTempUrl);
                    try {
                        StringBuilder nonceBuilder2 = new StringBuilder();
                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if (theStatusCode2 == 200) {
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while ((theStrNonce2 = reader2.readLine()) != null) {
                                nonceBuilder2.append(theStrNonce2);
                            }

                            content2.close();

                            String nonceResult2 = nonceBuilder2.toString();
                            JSONObject json2 = new JSONObject(nonceResult2);

                            // messretour is returned as received; nothing is stored locally.
                            if (json2.getString("status").equals("ok")) {
                                String theResult2 = json2.getString("messretour");

                                theErrorMsg = theResult2;


                            } else {
                                theErrorMsg = json2.get("error").toString();
                            }
                        } else {
                            Log.d("JSON", "Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    } catch (Exception e) {
                        Log.d("lancerJSON", String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                } else {
                    Log.d("lancerJSON", "Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        } catch(Exception e){
            Log.d("lancerJSONNONCE 6",String.valueOf(e.getLocalizedMessage()));
            theErrorMsg = e.getLocalizedMessage();
        }
        this.db.close();
        Log.d("DB CLOSE","OK");

        return theErrorMsg;
    }

    /**
     * Same flow as confirmCancellation with its own nonce method. Returns "messretour" on an "ok"
     * reply and "error" otherwise, and stores nothing locally.
     */
    public String updateUnavailability (String TheServiceUrlModel) {

        String theErrorMsg = null;
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();

        String theNonce = AppConfig.baseUrl + "/api/get_nonce/?method=jaltarel_indispo&controller=vtc_indispo";

        HttpGet httpGet = new HttpGet(theNonce);
        try{
            HttpResponse response1 = client.execute(httpGet);
            int theStatusCode = response1.getStatusLine().getStatusCode();
            if(theStatusCode == 200){
                HttpEntity entity = response1.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String theStrNonce;
                while((theStrNonce = reader.readLine()) != null){
                    builder.append(theStrNonce);
                }
                content.close();
                String nonceResult = builder.toString();
                JSONObject json = new JSONObject(nonceResult);
                Log.d("JSON NONCE", "=" + nonceResult);

                if(json.getString("status").equals("ok")){
                    String theTempUrl = TheServiceUrlModel.replace("**||nonce||**", json.getString("nonce"));
                    Log.d("URL", "=" + theTempUrl);
                    HttpClient client1 = new DefaultHttpClient();
                    HttpGet httpGet1 = new HttpGet(theTempUrl);
                    try {
                        StringBuilder nonceBuilder2 = new StringBuilder();
                        HttpResponse response2 = client1.execute(httpGet1);

                        int theStatusCode2 = response2.getStatusLine().getStatusCode();
                        if (theStatusCode2 == 200) {
                            HttpEntity entity2 = response2.getEntity();
                            InputStream content2 = entity2.getContent();
                            BufferedReader reader2 = new BufferedReader(new InputStreamReader(content2));
                            String theStrNonce2;

                            while ((theStrNonce2 = reader2.readLine()) != null) {
                                nonceBuilder2.append(theStrNonce2);
                            }

                            content2.close();

                            String nonceResult2 = nonceBuilder2.toString();
                            JSONObject json2 = new JSONObject(nonceResult2);

                            if (json2.getString("status").equals("ok")) {
                                String theResult2 = json2.getString("messretour");

                                theErrorMsg = theResult2;


                            } else {
                                theErrorMsg = json2.get("error").toString();
                            }
                        } else {
                            Log.d("JSON", "Failed to download file");
                            theErrorMsg = "Failed to download file";
                        }
                    } catch (Exception e) {
                        Log.d("lancerJSON", String.valueOf(e.getLocalizedMessage()));
                        theErrorMsg = e.getLocalizedMessage();
                    }
                } else {
                    Log.d("lancerJSON", "Failed to download nonce");
                    theErrorMsg = "Failed to download nonce";
                }
            }
        } catch(Exception e){
            Log.d("lancerJSONNONCE 7",String.valueOf(e.getLocalizedMessage()));
            theErrorMsg = e.getLocalizedMessage();
        }
        this.db.close();
        Log.d("DB CLOSE","OK");

        return theErrorMsg;
    }


}
