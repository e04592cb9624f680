/*
 * Defines the device table, whose rows hold a name, device type, number and gateway id as text,
 * with its URI, matcher code 2 and the create SQL run by UHomeHelper.onCreate.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_Device extends TableDefine {
    
    public static final String TableName = "device";

    public static final Uri URI =Uri.parse("content://"+UHDB+"/"+TableName);

    public static final int MatchFlag_Default = 2;

    public static final String Filed_Name = "name";

    //设备类型
    public static final String Field_DeviceType = "devicetype";

    //设备编号
    public static final String Field_Bianhao = "bianhao";
    
    //网关id
    public static final String Field_GateId = "gateid";

    // 创建表
    public static String getCreateTableSQL()
    {
        // Every column is VARCHAR, so SQLite gives them text affinity; UHomeHelper.onUpgrade drops
        // this table by the literal name device, which must match TableName.
        return "CREATE TABLE IF NOT EXISTS "+TableName+" ("+_ID+" INTEGER PRIMARY KEY"+
                ","+Filed_Name+" VARCHAR"+
                ","+Field_DeviceType+" VARCHAR"+
                ","+Field_Bianhao+" VARCHAR"+
                ","+Field_GateId+" VARCHAR)";
    }
    // 删除表
    public static String getDropTableSQL()
    {
        return "";
    }
}
