/*
 * Keeps one text value in a single-column SQLite table inside a private database. Each public
 * method opens the database into the shared static field through connectTables, which also creates
 * the table if it is absent, and closes it before returning. The no-argument checkIsHasRecord
 * relies on an already open database and leaves it open for its caller. save updates every row
 * when any row exists and inserts only into an empty table, so writes made only through save leave
 * at most one row.
 */
package common_logic.json_usersetting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteSaveUserSetting {

    /**
     * Shared by every method; it is only usable between a connectTables call and the following
     * close.
     */
    static SQLiteDatabase database ;
    static String TABLE = "savemodel2";
    static String Database = "savemodel2";
    /**
     * Returned by getSaveModels when the table is empty, so a saved value of "0" looks the same as
     * no data.
     */
    public static String KHONGCO_dulieu_savemodels = "0";


    public static String getSaveModels(Context ctx)
    {
        String savemodel = new String();
        connectTables(ctx);
        Cursor cur = database.rawQuery("Select * from " + TABLE, null);
        if(cur.moveToFirst())
        {
            savemodel = cur.getString(0);
        }
        else savemodel = KHONGCO_dulieu_savemodels;
        cur.close();
        database.close();
        return savemodel;
    }
    public static boolean checkIsHasRecord(Context ctx)
    {
        boolean check = false;
        connectTables(ctx);
        Cursor cur = database.rawQuery("Select * from " + TABLE, null);
        if(cur.moveToFirst())
        {
            check = true;
        }
        cur.close();
        database.close();
        return check;
    }

    static void connectTables(Context ctx)
    {
        database = ctx.openOrCreateDatabase(Database, ctx.MODE_PRIVATE, null);
        String sqlCode = new String("CREATE TABLE IF NOT EXISTS " + TABLE + " (data NVARCHAR(3000) )");
        database.execSQL(sqlCode);
    }
    /**
     * Needs connectTables to have run first and leaves the database open, so save can go on to
     * write.
     */
    static boolean checkIsHasRecord()
    {
        boolean check = false;
        Cursor cur = database.rawQuery("Select * from " + TABLE, null);
        if(cur.moveToFirst())
        {
            check = true;
        }
        cur.close();
        return check;
    }


    public static void save(Context ctx,String dataToSave)
    {
        connectTables(ctx);
        String sqlCode = new String();
        String data = formatInputSQL(dataToSave);
        // Choosing between update and insert here is what keeps a second save from adding a second
        // row.
        if(checkIsHasRecord()) sqlCode = "Update "+TABLE+" Set data = '"+data+"'";
        else sqlCode = "Insert into "+ TABLE + " Values ('"+ data + "')";
        database.execSQL(sqlCode);
        database.close();
    }
    public static void deleteSaveModel(Context ctx)
    {
        connectTables(ctx);
        String sqlCode = "Delete from "+TABLE;
        database.execSQL(sqlCode);
        database.close();
    }
    // Escapes single quotes by doubling them for use in SQL string literals
    public static String formatInputSQL(String input)
    {
        String formatName ;
        // For example, it's becomes it''s, and input with no quote is returned unchanged.
        if(!input.contains("'")) return input;
        else
        {
            formatName = new String();
            char[] chars = input.toCharArray();
            for(char c:chars)
            {
                if(c=='\'') formatName+="'";
                formatName+=c;
            }
            return formatName;
        }

    }
}
