/*
 * Defines the softInfo table of program name, package, apk name, version and CAE columns, with its
 * URI, matcher code 4 and the CREATE statement UHomeHelper.onCreate runs.
 */
package uhome.context.provider;

import android.net.Uri;

public class Table_SoftInfo extends TableDefine {
    
    public static final String TABLENAME="softInfo";
    public static final Uri URI = Uri.parse("content://"+UHDB+"/"+TABLENAME);
    public static final int MatchFlag_Default=4;

    public static final String PRGNAME="prgname";
    public static final String PKGNAME="pkgname";
    
    public static final String APKNAME="apkname";

    public static final String VERSION="version";

    public static final String CAE="CAE";

    // 创建表
    public static String getCreateTableSQL()
    {
        // UHomeHelper.onUpgrade drops the literal name softInfo, so TABLENAME must stay equal to
        // it for upgrades to remove this table.
        return "CREATE TABLE IF NOT EXISTS "+TABLENAME+" ("+_ID+" INTEGER PRIMARY KEY"+
                ","+PRGNAME+" VARCHAR"+
                ","+PKGNAME+" VARCHAR"+
                ","+APKNAME+" VARCHAR"+
                ","+VERSION+" VARCHAR"+
                ","+CAE+" VARCHAR)";
    }
    // 删除表
    public static String getDropTableSQL()
    {
        return "";
    }

}
