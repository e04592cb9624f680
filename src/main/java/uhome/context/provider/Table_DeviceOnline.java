/*
 * Defines the deviceonline table of per-device id, name, type, room, state and action values, with
 * its URI, matcher code 11 and the CREATE statement UHomeHelper.onCreate runs.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_DeviceOnline {
    public static final String TableName = "deviceonline";

    //设备类型
    public static final String Field_DeviceType = "devicetype";

    //设备名称
    public static final String Filed_Name = "name";

    //设备id
    public static final String Filed_DeviceId = "devid";

    //房间名称
    public static final String Field_RoomName = "roomname";

    //状态
    public static final String Field_State = "state";

    public static final String Field_Action = "action";

    public static final Uri URI =Uri.parse("content://"+TableDefine.UHDB+"/"+TableName);

    public static final int MatchFlag_Default = 11;

    // 创建表
    public static String getCreateTableSQL()
    {
        // The device id and name columns are declared blob, so SQLite stores them as inserted,
        // with no type conversion, while the remaining columns get text affinity.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+TableDefine._ID+" INTEGER PRIMARY KEY"+
                ","+Filed_DeviceId+" blob"+
                ","+Filed_Name+" blob"+
                ","+Field_DeviceType+" VARCHAR"+
                ","+Field_RoomName+" VARCHAR"+
                ","+Field_State+" VARCHAR"+
                ","+Field_Action+" VARCHAR);";
    }
    // 删除表
    public static String getDropTableSQL()
    {
        return "";
    }
}
