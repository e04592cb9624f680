/*
 * Describes the aircontrol table: its name, three blob columns, content URI and matcher code 10,
 * plus the CREATE statement that UHomeHelper.onCreate runs.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_AirControl {

    public static final String TableName = "aircontrol";

    public static final String Field_off = "off";

    public static final String Field_temp = "temp";

    public static final String Field_currenttemp = "currenttemp";

    public static final Uri URI = Uri
            .parse("content://"+TableDefine.UHDB+"/"+TableName  );

    public static final int MatchFlag_Default = 10;

    // 创建表
    public static String getCreateTableSQL()
    {
        // Without AUTOINCREMENT, SQLite may reuse the id of a deleted highest row.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+TableDefine._ID+" INTEGER PRIMARY KEY"+
                ","+Field_off+" blob"+
                ","+Field_temp+" blob"+
                ","+Field_currenttemp+" blob)";
    }
}
