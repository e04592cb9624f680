/*
 * Defines the tianqi table with didian, picture, data, Min_wendu, Max_wendu, type, wind and air
 * text columns, along with its URI, matcher code 5 and CREATE statement.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_TQ {
    
    public static final String TableName = "tianqi";
    
    public static final String Field_didian = "didian";
    
    public static final String Field_Picture = "tuxiang";
    
    public static final String Field_Max_wendu = "Max_wendu";
    
    public static final String Field_Min_wendu = "Min_wendu";

    public static final String Weather_Data= "data";

    public static final String Weather_Type = "type";

    public static final String Weather_Wind = "wind";

    public static final String Weather_Air= "air";

    
    public static final int MatchFlag_Default = 5;
    
    public static final Uri URI = Uri.parse("content://"+TableDefine.UHDB+"/"+TableName  );
    
    public static String getCreateTableSQL()
    {
        // Weather_Data names the column data, and Min_wendu is created before Max_wendu although
        // declared after it; only SELECT * column positions depend on this order.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+TableDefine._ID+" INTEGER PRIMARY KEY"+
                ","+Field_didian+" VARCHAR"+
                ","+Field_Picture+" VARCHAR"+
                ","+Weather_Data+" VARCHAR"+
                ","+Field_Min_wendu+" VARCHAR"+
                ","+Field_Max_wendu+" VARCHAR"+
                ","+Weather_Type+" VARCHAR"+
                ","+Weather_Wind+" VARCHAR"+
                ","+Weather_Air+" VARCHAR)";
    }
}
