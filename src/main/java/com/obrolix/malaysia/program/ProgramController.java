/*
 * Manages the stored program schedule of a channel. sync starts ProgramService for a channel's
 * service id; the service then calls loadFromServer, which fetches the JSON schedule, deletes that
 * service's stored programs and inserts each related event through ResolverInterface. Reads go the
 * other way: getNowShowing_id scans a service's stored rows and uses getProgramStatus, which
 * compares the parsed start and end times with the device clock, to find the program on air. The
 * name lookups then turn that row _id into a title. Database work goes through the shared
 * ResolverInterface instance or directly through the context's ContentResolver.
 */
package com.obrolix.malaysia.program;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.belronix.connectivity.RainbowConnector;
import com.belronix.generic.ChakLog;
import com.obrolix.malaysia.database.LocalDatabase;
import com.obrolix.malaysia.database.ResolverInterface;
import com.obrolix.malaysia.datetime.DatetimeHelper;
import com.obrolix.malaysia.server.ServerSettings;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramController
{
    /**
     * Passed to ChakLog and to the connector as their debug flag.
     */
    public static final boolean DEBUG = false;
    public static final String TAG = ProgramController.class.getSimpleName();
    
    private Context context;
    private ResolverInterface resolverIf;
    private ContentResolver resolver;
    
    public ProgramController(Context context)
    {
        this.context = context;
        // The instance comes from ResolverInterface.getInstance(), so every controller shares one
        // resolver helper object.
        this.resolverIf = ResolverInterface.getInstance();
        this.resolver = context.getContentResolver();
    }
    
    /**
     * _id is a channel row id; the resolver maps it to the channel's service id. The network work
     * then runs in ProgramService on the IntentService worker thread, not on the caller's thread.
     */
    public void sync(int _id)
    {
        int serviceId = resolverIf.getChannelServiceId(resolver, _id);
        
        Intent intent = new Intent(context, ProgramService.class);
        intent.putExtra("service_id", serviceId);
        
        context.startService(intent);
        
    }
    
    @SuppressLint("NewApi")
    public int loadFromServer(int serviceId)
    {        
        // For service 123 this builds SERVICE_API + "/123" + JSON_SUFFIX, that is
        // ".../api/service/123?format=json".
        String url = ServerSettings.SERVICE_API + "/" + serviceId + ServerSettings.JSON_SUFFIX;
        
        ChakLog.d(TAG, DEBUG, "loadFromServer() - URL: " + url);
        
        RainbowConnector connector = new RainbowConnector(context, url);
        connector.setDoInput(true);
        connector.setRequestMethod("GET");
        connector.setDebug(DEBUG);
        
        JSONObject jsonObject;
        // A null result, meaning no response, is still passed on; handleUpdateResponse logs it and
        // changes nothing.
        jsonObject = connector.execute("");
        handleUpdateResponse(jsonObject, 0);
        
        
        // This is the key count of the top-level object, not the number of events. A reply holding
        // only service_id and related_events gives 2, and a null reply gives 0.
        return jsonObject != null ? jsonObject.length() : 0;
    }
    
    /**
     * If there's no program showing, the return value shall be -1.
     */
    public int getNowShowing_id(int serviceId)
    {
        // The result is the _id of the first row, in cursor order, whose start and end bracket the
        // present; any later overlapping row is ignored.
        int result = -1;
        
        Cursor c = resolverIf.getItemByProgramServiceId(resolver, serviceId);
        // The cursor starts before its first row, so moveToNext visits every row; an empty cursor
        // leaves the result at -1.
        while (c.moveToNext())
        {
            String timeStart = c.getString(LocalDatabase.PROGRAM_DISPLAY_DATETIME_START_INDEX);
            String timeEnd = c.getString(LocalDatabase.PROGRAM_DISPLAY_DATETIME_END_INDEX);
            
            if (this.getProgramStatus(timeStart, timeEnd) == ProgramStatus.PROGRAM_STATUS_SHOWING)
            {
                result = c.getInt(LocalDatabase.PROGRAM__ID_INDEX);
                break;
            }
        }   
        
        // The cursor is closed both after the loop ends and after the break.
        c.close();
        
        return result;
    }
    
    public String getCurrentShowNameByServiceId(int serviceId)
    {
        ChakLog.d(ProgramController.TAG, "getCurrentShowName: serviceId is" + serviceId);
        int _id = this.getNowShowing_id(serviceId);
        ChakLog.d(ProgramController.TAG, "getCurrentShowName: program _id is" + _id);
        
        // _id is -1 when nothing is on air, and 0 also fails this test, so either case yields an
        // empty string instead of a lookup.
        return _id > 0 ? resolverIf.getProgramName(resolver, _id) : "";
    }
    
    public String getCurrentShowNameById(int _id)
    {
        return _id > 0 ? resolverIf.getProgramName(resolver, _id) : "";
    }
    
    public int getProgramStatus(String timeStart, String timeEnd)
    {
        int result;
        
        Calendar cStart = DatetimeHelper.getCalendar(timeStart);
        Calendar cEnd = DatetimeHelper.getCalendar(timeEnd);
        
        // A time that does not parse gives a null Calendar; such a program is not counted as on.
        if (cStart == null || cEnd == null)
            return ProgramStatus.PROGRAM_STATUS_SHOWN;
        
        long currentTime = System.currentTimeMillis();
        
        // Both bounds are inclusive: for a 20:00–21:00 program checked at exactly 21:00, the
        // result is SHOWING. The two later branches cover every other case, so the final throw
        // cannot be reached with parsed times.
        if (cStart.getTimeInMillis() <= currentTime &&
            cEnd.getTimeInMillis() >= currentTime)
            result = ProgramStatus.PROGRAM_STATUS_SHOWING;
        
        else if (cStart.getTimeInMillis() > currentTime)
            result = ProgramStatus.PROGRAM_STATUS_NOT_YET;
            
        else if (cEnd.getTimeInMillis() < currentTime)
            result = ProgramStatus.PROGRAM_STATUS_SHOWN;
        
        else
            throw new RuntimeException(TAG + ": Unexpected program status");
        
        return result;
    }
    
    public void add(int event_id,
            int program_id,
            String name,
            String desc,
            String display_datetime_start,
            String display_datetime_end,
            int service_id,
            int parental_rating_id,
            int genre_id,
            int genre_key,
            String genre_title,
            int subgenre_key,
            int subgenre_id,
            String subgenre_title,
            String reference)
    {
        // Forwards the fields in their given order, with an empty string placed between desc and
        // the start time.
        resolverIf.addToProgram(resolver,
                event_id,
                program_id,
                name,
                desc, "",
                display_datetime_start,
                display_datetime_end,
                service_id,
                parental_rating_id,
                genre_id,
                genre_key,
                genre_title,
                subgenre_key,
                subgenre_id,
                subgenre_title,
                reference);
    }
    
    @SuppressLint("NewApi")
    private void syncInternal(int serviceId)
    {
    }
    
    private void removePrograms(int serviceId)
    {
        // The delete uses the URI for this service id with no further selection, so it removes
        // every stored program of that service.
        resolver.delete(ResolverInterface.getUriOfProgramServiceId(serviceId), null, null);
    }
    
    private void handleUpdateResponse(JSONObject jsonObj, int opType)
    {
        ChakLog.d(TAG, DEBUG, "handleUpdateResponse");
        
        if (jsonObj != null)
        {
            // Any exception ends processing and is logged. Rows already deleted or added stay that
            // way.
            try
            {
                // A missing service_id throws here, before anything is deleted.
                int serviceId = jsonObj.getInt("service_id");
                this.removePrograms(serviceId);
                
                
                
                // A missing related_events array throws only after the delete above, so the
                // service is left with no programs.
                JSONArray syncedItems = jsonObj.getJSONArray("related_events");
                
                for (int i = 0; i < syncedItems.length(); i++)
                {
                    JSONObject item = syncedItems.getJSONObject(i);
                    
                    // optInt gives 0 and optString gives "" for absent keys, so an incomplete
                    // event is still inserted, with those defaults.
                    int event_id = item.optInt("event_id");
                    int program_id = item.optInt("program_id");
                    // Each event is stored under its own service_id, which is not checked against
                    // the service whose rows were just deleted.
                    int service_id = item.optInt("service_id");
                    
                    int parental_rating_id = item.optInt("parental_rating_id");
                    int genre_id = item.optInt("genre_id");
                    int genre_key = item.optInt("genre_key");
                    
                    int subgenre_key = item.optInt("subgenre_key");
                    int subgenre_id = item.optInt("subgenre_id");
                    
                    String name = item.optString("name");
                    String desc = item.optString("description");
                    
                    // The start time is read from the "display_datetime" key, not from a "_start"
                    // key.
                    String display_datetime_start = item.optString("display_datetime");
                    String display_datetime_end = item.optString("display_datetime_end");
                    
                    String genre_title = item.optString("genre_title");
                    String subgenre_title = item.optString("subgenre_title");
                    
                    String reference = "";
                    
                    this.add(event_id,
                            program_id,
                            name,
                            desc,
                            display_datetime_start,
                            display_datetime_end,
                            service_id,
                            parental_rating_id,
                            genre_id,
                            genre_key,
                            genre_title,
                            subgenre_key,
                            subgenre_id,
                            subgenre_title,
                            reference
                    );
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            ChakLog.d(TAG, DEBUG, "No response from server.");
        }
    }

    public void removeAll()
    {
        // The delete has no selection, so it clears the programs of every service, not just one.
        resolver.delete(ResolverInterface.getUriOfProgram(), null, null);
    }
}
