/*
 * Defines the xiaoxi table, named differently from its class, with title, msg, date, time, type
 * and read text columns, a URI built on that name, and matcher code 9.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_NewMsg {
    
    public static final String TableName = "xiaoxi";
    
    public static final String Field_title = "title";
    
    public static final String Field_msg = "msg";
    
    public static final String Field_date = "date";
        
    public static final String Field_time = "time";

    public static final String Field_type = "type";

    public static final String Field_read = "read";

    public static final int MatchFlag_Default = 9;
    
    public static final Uri URI = Uri.parse("content://"+TableDefine.UHDB+"/"+TableName  );
    
    public static String getCreateTableSQL()
    {
        // date, time and read are VARCHAR, so ordering by them compares strings, not numbers or
        // times.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+TableDefine._ID+" INTEGER PRIMARY KEY"+
                ","+Field_title+" VARCHAR"+
                ","+Field_msg+" VARCHAR"+
                ","+Field_date+" VARCHAR"+
                ","+Field_time+" VARCHAR"+
                ","+Field_type+" VARCHAR"+
                ","+Field_read+" VARCHAR)";
    }
}
