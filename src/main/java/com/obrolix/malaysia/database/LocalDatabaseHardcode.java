/*
 * Holds the same table-migration steps as LocalDatabase, but as a plain class rather than a
 * SQLiteOpenHelper. The constructor and onCreate do nothing, and every helper works on the
 * SQLiteDatabase that the caller passes in. upgrade() chains getExistingColumns(),
 * requireUpgrade() and buildInsertCmd() to rebuild, create or keep one table, and it logs under
 * the tag LocalDatabase.
 */
package com.obrolix.malaysia.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belronix.generic.ChakLog;

import java.util.ArrayList;

public class LocalDatabaseHardcode {
	
    public static final String TAG = "LocalDatabase";



    
    public LocalDatabaseHardcode(Context context){
    }
	
    
    public void onCreate(SQLiteDatabase db) {
    }
    

    /**
     * The caller supplies all the SQL. renameTableString must move tableName to tempTableName,
     * because the INSERT reads from tempTableName and dropTempTableString removes it last. Rows
     * keep only the columns present in both schemas.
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
     * Produces INSERT INTO table (a, b) SELECT a, b FROM temp, using the same list on both sides
     * so that each value lands in its own column.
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
     * Zero existing columns sets only createNew; otherwise requireUpgrade turns true when at least
     * one expected name is absent. Example: existing [_id, title] against expected [_id, title,
     * logo] gives reusableCols [_id, title] and requireUpgrade true.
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
    


    
    class TableColumn {
 	   String name = "";
 	   boolean use = false;
 	   
 	   TableColumn(String name){
 		   this.name = name;
 	   }
    }
    
    class DbTable extends ArrayList<TableColumn>{
    	DbTable(String[] expArray){
    		for(String exp : expArray){
    			add(new TableColumn(exp));
    		}
    	}
    }

    /**
     * Carries the decision and the column list from requireUpgrade to upgrade.
     */
    class UpgradeInfo  {
    	boolean requireUpgrade = false;
    	boolean createNew = false;
    	ArrayList<String> reusableCols = new ArrayList<String>();
    }
   
   
}
