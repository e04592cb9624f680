/*
 * Defines the config table of name and value string pairs, with its URI and matcher code 1;
 * UHomeHelper runs both its create and drop SQL.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_Config extends TableDefine {
    
    public static final String TableName = "config";

    public static final String Field_Name = "name";

    public static final String Field_CValue = "cvalue";

    public static final Uri URI = Uri.parse("content://"+ TableDefine.UHDB+"/"+TableName);

    public static final int MatchFlag_Default = 1;
    // 创建表
    public static String getCreateTableSQL()
    {
        // _ID is inherited from TableDefine, so it needs no class prefix here.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+_ID+" INTEGER PRIMARY KEY  "+
                ","+Field_Name+" VARCHAR"+
                ","+Field_CValue+" VARCHAR)";
    }
    // 删除表
    public static String getDropTableSQL()
    {
        return "DROP TABLE IF EXISTS "+Table_Config.TableName;
    }

}
