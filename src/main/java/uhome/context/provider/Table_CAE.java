/*
 * Defines the cae table, with columns for user, password, session id and gateway id, along with
 * its URI, matcher code 8, and the SQL to create and drop it.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_CAE {

    public static final String TableName = "cae";

    //用户名
    public static final String Field_Uid = "uid";

    //密码
    public static final String Field_Pass = "pass";

    //会话id
    public static final String Field_AppSid= "appSid";

    //网关id
    public static final String Field_Gateid= "gateid";

    public static final Uri URI = Uri
            .parse("content://"+TableDefine.UHDB+"/"+TableName  );
	
	public static final int MatchFlag_Default = 8;

    // 创建表
    public static String getCreateTableSQL()
    {
        // AUTOINCREMENT keeps ids rising even after deletes, unlike the other tables defined here.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+TableDefine._ID+" INTEGER PRIMARY KEY AUTOINCREMENT "+
                ","+Field_Uid+" VARCHAR"+
                ","+Field_Pass+" VARCHAR"+
                ","+Field_AppSid+" BLOB"+
                ","+Field_Gateid+" BLOB)";
    }
    // 删除表
    public static String getDropTableSQL()
    {
        // UHomeHelper.onUpgrade builds its own DROP for this table from TableName instead of
        // calling this method.
        return "DROP TABLE IF EXISTS "+TableName;
    }
}
