/*
 * Creates and migrates the SQLite database tv_guide.db, which holds a channel table and a program
 * table. The column-name constants are shared with code that writes through the ContentResolver,
 * and each projection array is paired with _INDEX constants that give each column's cursor
 * position. onCreate builds both tables. onUpgrade passes each table to upgrade(), which reads the
 * live columns with getExistingColumns() and asks requireUpgrade() whether any are missing. It
 * then rebuilds the table through a _TEMP copy, creates it, or leaves it alone.
 */
package com.obrolix.malaysia.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belronix.generic.ChakLog;

import java.util.ArrayList;

public class LocalDatabase extends SQLiteOpenHelper {
	
    private static final String TAG = "LocalDatabase";

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "tv_guide.db";
    
    /**
     * Channel column names, also used as ContentValues keys by ChannelController when writing
     * rows.
     */
    public static final String CHANNEL_TABLE_NAME = "channel";
    public static final String CHANNEL__ID = "_id";
    public static final String CHANNEL_SERVICE_ID = "service_id";
    public static final String CHANNEL_SERVICE_KEY = "service_key";
    public static final String CHANNEL_TITLE = "title";
    public static final String CHANNEL_CHANNEL_NUMBER = "channel_number";
    public static final String CHANNEL_DISPLAY_FLAG = "display_flag";
    public static final String CHANNEL_CHANNEL_CATEGORY = "channel_category";
    public static final String CHANNEL_NJOI_CATEGORY = "njoi_category";
    public static final String CHANNEL_LOGO = "logo";

    public static final String PROGRAM_TABLE_NAME = "program";
    public static final String PROGRAM__ID = "_id";
    public static final String PROGRAM_EVENT_ID = "event_id";
    public static final String PROGRAM_PROGRAM_ID = "program_id";
    public static final String PROGRAM_NAME = "name";
    public static final String PROGRAM_DESC = "desc";
    public static final String PROGRAM_EXTENDED_DESC = "extended_desc";
    public static final String PROGRAM_DISPLAY_DATETIME_START = "display_datetime_start";
    public static final String PROGRAM_DISPLAY_DATETIME_END = "display_datetime_end";
    public static final String PROGRAM_SERVICE_ID = "service_id";
    public static final String PROGRAM_PARENTAL_RATING_ID = "parental_rating_id";
    public static final String PROGRAM_GENRE_ID = "genre_id";
    public static final String PROGRAM_GENRE_KEY = "genre_key";
    public static final String PROGRAM_GENRE_TITLE = "genre_title";
    public static final String PROGRAM_SUBGENRE_KEY = "subgenre_key";
    public static final String PROGRAM_SUBGENRE_ID = "subgenre_id";
    public static final String PROGRAM_SUBGENRE_TITLE = "subgenre_title";
    public static final String PROGRAM_REFERENCE = "reference";
    

    
    /**
     * Column order here matches CHANNEL_PROJECTION. onUpgrade compares the live table with that
     * projection, so a column added here must also be added to the projection and given an _INDEX
     * constant.
     */
    private static final String CREATE_CHANNEL_TABLE =
        "CREATE TABLE " + CHANNEL_TABLE_NAME + " ("
        + CHANNEL__ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ CHANNEL_SERVICE_ID + " INTEGER, " 
		+ CHANNEL_SERVICE_KEY + " INTEGER, " 
		+ CHANNEL_TITLE + " TEXT, " 
		+ CHANNEL_CHANNEL_NUMBER + " INTEGER, " 
		+ CHANNEL_DISPLAY_FLAG + " INTEGER, " 
		+ CHANNEL_CHANNEL_CATEGORY + " TEXT, " 
		+ CHANNEL_NJOI_CATEGORY   + " TEXT, "
		+ CHANNEL_LOGO   + " TEXT"
		+ ")";
    
    /**
     * Same rule as the channel table: keep this in step with PROGRAM_PROJECTION and the
     * PROGRAM_*_INDEX constants.
     */
    private static final String CREATE_PROGRAM_TABLE =
            "CREATE TABLE " + PROGRAM_TABLE_NAME + " ("
            + PROGRAM__ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
    		+ PROGRAM_EVENT_ID + " INTEGER, " 
    		+ PROGRAM_PROGRAM_ID + " INTEGER, " 
    		+ PROGRAM_NAME + " TEXT, " 
    		+ PROGRAM_DESC + " TEXT, " 
    		+ PROGRAM_EXTENDED_DESC + " TEXT, " 
    		+ PROGRAM_DISPLAY_DATETIME_START + " TEXT, " 
    		+ PROGRAM_DISPLAY_DATETIME_END + " TEXT, " 
    		+ PROGRAM_SERVICE_ID + " INTEGER, " 
    		+ PROGRAM_PARENTAL_RATING_ID   + " INTEGER, "
	   		+ PROGRAM_GENRE_ID + " INTEGER, " 
    		+ PROGRAM_GENRE_KEY + " INTEGER, " 
    		+ PROGRAM_GENRE_TITLE + " TEXT, " 
    		+ PROGRAM_SUBGENRE_KEY + " INTEGER, " 
    		+ PROGRAM_SUBGENRE_ID   + " INTEGER, "
    		+ PROGRAM_SUBGENRE_TITLE   + " TEXT, "
    		+ PROGRAM_REFERENCE   + " TEXT"
    		+ ")";
	
    
    private static final String DROP_CHANNEL_TABLE = 
    		"DROP TABLE IF EXISTS " + CHANNEL_TABLE_NAME;
    
    /**
     * During upgrade() the _TEMP table holds the old rows, and dropping it is the final step.
     */
    private static final String DROP_CHANNEL_TEMP_TABLE = 
    		"DROP TABLE IF EXISTS " + CHANNEL_TABLE_NAME + "_TEMP";
    
    /**
     * Renaming frees the table name, so CREATE_CHANNEL_TABLE can build the new schema while the
     * old rows stay readable.
     */
    private static final String RENAME_CHANNEL_TABLE =
    		"ALTER TABLE " + CHANNEL_TABLE_NAME + " RENAME TO " + CHANNEL_TABLE_NAME + "_TEMP";
    
    private static final String DROP_PROGRAM_TABLE = 
    		"DROP TABLE IF EXISTS " + PROGRAM_TABLE_NAME;
    
    private static final String DROP_PROGRAM_TEMP_TABLE = 
    		"DROP TABLE IF EXISTS " + PROGRAM_TABLE_NAME + "_TEMP";    
    
    private static final String RENAME_PROGRAM_TABLE =
    		"ALTER TABLE " + PROGRAM_TABLE_NAME + " RENAME TO " + PROGRAM_TABLE_NAME  + "_TEMP";      
    
	
	/**
	 * Serves two roles: it is the column list that the cursor _INDEX constants refer to, and the
	 * expected schema that requireUpgrade checks against.
	 */
	public static final String[] CHANNEL_PROJECTION = new String[] {
		CHANNEL__ID,
		CHANNEL_SERVICE_ID,
		CHANNEL_SERVICE_KEY,
		CHANNEL_TITLE,
		CHANNEL_CHANNEL_NUMBER,
		CHANNEL_DISPLAY_FLAG,
		CHANNEL_CHANNEL_CATEGORY,
		CHANNEL_NJOI_CATEGORY,
		CHANNEL_LOGO
	};
	
	
	/**
	 * Positions within CHANNEL_PROJECTION, valid only for cursors queried with that exact
	 * projection; for example, index 3 reads title.
	 */
	public static final int CHANNEL__ID_INDEX = 0;
	public static final int CHANNEL_SERVICE_ID_INDEX = 1;
	public static final int CHANNEL_SERVICE_KEY_INDEX = 2;
	public static final int CHANNEL_TITLE_INDEX = 3;
	public static final int CHANNEL_CHANNEL_NUMBER_INDEX = 4;
	public static final int CHANNEL_DISPLAY_FLAG_INDEX = 5;
	public static final int CHANNEL_CHANNEL_CATEGORY_INDEX = 6;
	public static final int CHANNEL_NJOI_CATEGORY_INDEX = 7;
	public static final int CHANNEL_LOGO_INDEX = 8;

	
	public static final String[] PROGRAM_PROJECTION = new String[] {
		PROGRAM__ID,
		PROGRAM_EVENT_ID,
		PROGRAM_PROGRAM_ID,
		PROGRAM_NAME,
		PROGRAM_DESC,
		PROGRAM_EXTENDED_DESC,
		PROGRAM_DISPLAY_DATETIME_START,
		PROGRAM_DISPLAY_DATETIME_END,
		PROGRAM_SERVICE_ID,
		PROGRAM_PARENTAL_RATING_ID,
		PROGRAM_GENRE_ID,
		PROGRAM_GENRE_KEY,
		PROGRAM_GENRE_TITLE,
		PROGRAM_SUBGENRE_KEY,
		PROGRAM_SUBGENRE_ID,
		PROGRAM_SUBGENRE_TITLE,
		PROGRAM_REFERENCE
	};	
	
	/**
	 * Positions within PROGRAM_PROJECTION, so index 8 reads service_id only when that projection
	 * was used.
	 */
	public static final int PROGRAM__ID_INDEX = 0;
	public static final int PROGRAM_EVENT_ID_INDEX = 1;
	public static final int PROGRAM_PROGRAM_ID_INDEX = 2;
	public static final int PROGRAM_NAME_INDEX = 3;
	public static final int PROGRAM_DESC_INDEX = 4;
	public static final int PROGRAM_EXTENDED_DESC_INDEX = 5;
	public static final int PROGRAM_DISPLAY_DATETIME_START_INDEX = 6;
	public static final int PROGRAM_DISPLAY_DATETIME_END_INDEX = 7;
	public static final int PROGRAM_SERVICE_ID_INDEX = 8;
	public static final int PROGRAM_PARENTAL_RATING_ID_INDEX = 9;
	public static final int PROGRAM_GENRE_ID_INDEX = 10;
	public static final int PROGRAM_GENRE_KEY_INDEX = 11;
	public static final int PROGRAM_GENRE_TITLE_INDEX = 12;
	public static final int PROGRAM_SUBGENRE_KEY_INDEX = 13;
	public static final int PROGRAM_SUBGENRE_ID_INDEX = 14;
	public static final int PROGRAM_SUBGENRE_TITLE_INDEX = 15;
	public static final int PROGRAM_REFERENCE_INDEX = 16;

	
    public LocalDatabase(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
	
    
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CHANNEL_TABLE);
        db.execSQL(CREATE_PROGRAM_TABLE);
    }
    
    /**
     * Runs when DATABASE_VERSION is raised above the stored version. Each table is migrated by
     * comparing its live columns with its projection; the version numbers are only logged, so the
     * same code serves any older version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       Log.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);

   

       upgrade(db,CHANNEL_TABLE_NAME,CHANNEL_TABLE_NAME+"_TEMP",CHANNEL_PROJECTION,CREATE_CHANNEL_TABLE,RENAME_CHANNEL_TABLE,DROP_CHANNEL_TEMP_TABLE); 
       upgrade(db,PROGRAM_TABLE_NAME,PROGRAM_TABLE_NAME+"_TEMP",PROGRAM_PROJECTION,CREATE_PROGRAM_TABLE,RENAME_PROGRAM_TABLE,DROP_PROGRAM_TEMP_TABLE); 
      
    }
    

    /**
     * Order matters: rename the old table away, create the new one, copy the shared columns, then
     * drop the copy; dropping before the copy would lose the rows. The copy is skipped when no
     * column is shared, since an empty column list would give invalid SQL. Example: a channel
     * table without logo yields eight reusable columns, so rows keep those values and logo starts
     * NULL. Old columns that are absent from the projection are not copied, and their data is
     * lost.
     */
    public void upgrade(SQLiteDatabase db, String tableName,String tempTableName,String[] expCol,String createTableString, String renameTableString,String dropTempTableString){
       	
       	String[] existCol = getExistingColumns(db,tableName);
       	UpgradeInfo upgradeInfo = requireUpgrade(existCol,expCol);
    	ChakLog.d("LocalDatabase","Upgrade"+ tableName);

       	if(upgradeInfo.requireUpgrade == true){
       		String insertTableString = buildInsertCmd(tableName,tempTableName , upgradeInfo.reusableCols);
           	   	
			Log.d(TAG, "Table: "+tableName + " requires update." );
	        
			db.execSQL(renameTableString);
	        db.execSQL(createTableString);
	        if(!upgradeInfo.reusableCols.isEmpty()){ db.execSQL(insertTableString); }
	        db.execSQL(dropTempTableString);        
	        
       	}else if(upgradeInfo.createNew == true){
		   	Log.d(TAG, "Table: "+tableName + " needs to be created." );
	        db.execSQL(createTableString);
       	}else{
		   	Log.d(TAG, "Table: "+tableName + " doesn't requires update." );
       	}		

 	
    }
    


    /**
     * Joins the columns with commas into one INSERT ... SELECT. Example: [_id, title] for channel
     * gives INSERT INTO channel (_id, title) SELECT _id, title FROM channel_TEMP; copying _id
     * keeps the row ids.
     */
    public String buildInsertCmd(String tableName,String tempTableName, ArrayList<String> colList){
		String cmd = ""; 
		String projection = "";
		
		for(int i=0; i < colList.size(); i++){
			String projCol = colList.get(i);
			projection += projCol;
			if(i != colList.size() - 1){ 	projection += ", "; }
		}
		cmd= "INSERT INTO "+tableName+" ("+projection+") SELECT "+projection+" FROM "+tempTableName;

		return cmd;
    }
   
    
    /**
     * An empty column list means the table does not exist, which sets createNew. Otherwise, any
     * expected column missing from the table sets requireUpgrade, while extra columns in the table
     * alone do not. reusableCols collects the shared names in projection order, and the two flags
     * are never both true.
     */
    public UpgradeInfo requireUpgrade(String[] existingCols, String[] expectedCol){
    	
    	UpgradeInfo info = new UpgradeInfo();
    	info.requireUpgrade = false;
    	
    	if(existingCols == null){
    		ChakLog.d(TAG,"existingCols is null");
    		
    	}
    	
    	ChakLog.d(TAG,"existingCols length is "+existingCols.length);
    	
    	if(existingCols.length > 0){
	    	for(String projCol : expectedCol){
	    		ChakLog.d(TAG,"Comparing new col: "+ projCol);
	    		
	    		boolean found = false;
	    		for(String existingCol : existingCols){
	    			if(existingCol.equals(projCol)){
	    				info.reusableCols.add(existingCol);
	    				found = true;
	    			}
	    		}
	    		if(found == false){ 
	    			info.requireUpgrade = true; 
	    		}
	    	}
    	}else{
    		info.createNew = true;
    		info.requireUpgrade = false;
	    }
    	
    	if(info.requireUpgrade == true){
    		ChakLog.d(TAG,"requireUpgrade");
    	}else if(info.createNew == true){
    		ChakLog.d(TAG,"createNew");
    	}
    	
    	return info;
    }
    
    
    public String[] getExistingColumns(SQLiteDatabase db,String tableName) {
    	String testQuery = "PRAGMA table_info(" + tableName + ")";
    	Cursor cursor = db.rawQuery(testQuery, null);
    	
    	String[] array = new String[cursor.getCount()];
		int i=0;
        while(cursor.moveToNext()){
    		ChakLog.d(TAG,"Column Name: "+ cursor.getString(1));
    		array[i] = cursor.getString(1);
    		i++;
    	}
        cursor.close();
        return array;
    }
    


    
    /**
     * Pairs a column name with a use flag that starts false.
     */
    class TableColumn {
 	   String name = "";
 	   boolean use = false;
 	   
 	   TableColumn(String name){
 		   this.name = name;
 	   }
    }
    
    /**
     * Builds one TableColumn per expected name, in array order.
     */
    class DbTable extends ArrayList<TableColumn>{
    	DbTable(String[] expArray){
    		for(String exp : expArray){
    			add(new TableColumn(exp));
    		}
    	}
    }

    /**
     * Result of requireUpgrade, which upgrade() reads to choose between migrating, creating, or
     * leaving the table.
     */
    class UpgradeInfo  {
    	boolean requireUpgrade = false;
    	boolean createNew = false;
    	ArrayList<String> reusableCols = new ArrayList<String>();
    }
   
   
}
