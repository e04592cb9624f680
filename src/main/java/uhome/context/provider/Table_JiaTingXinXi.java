/*
 * Defines the jiatingxinxi table of name, data value, picture and device name text columns, with
 * its URI, matcher code 6 and CREATE statement.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_JiaTingXinXi {
    
    public static final String TableName = "jiatingxinxi";
    
    public static final String Field_Name = "mingcheng";
    
    public static final String Field_DataValue = "xianshishuju";
        
    public static final String Field_Picture = "tuxiang";

    public static final String Field_DeviceName = "device_name";
    
    public static final int MatchFlag_Default = 6;
    
    public static final Uri URI = Uri.parse("content://"+TableDefine.UHDB+"/"+TableName  );
    
    public static String getCreateTableSQL()
    {
        // The picture column is created last, unlike the constant order above; this changes only
        // the column positions returned by SELECT *.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+TableDefine._ID+" INTEGER PRIMARY KEY"+
                ","+Field_Name+" VARCHAR"+
                ","+Field_DataValue+" VARCHAR"+
                ","+Field_DeviceName+" VARCHAR"+
                ","+Field_Picture+" VARCHAR)";
    }
}
