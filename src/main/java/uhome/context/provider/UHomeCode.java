package uhome.context.provider;

import android.net.Uri;

public class UHomeCode {

    public static final String DB_FILE_NAME = "home.db";

    /**
     * UHomeProvider opens home.db with this version. A higher version drops every table and
     * its data.
     */
    public static final int DB_VERSION = 1;

    public static final String TB_COUNTPROJECT = "Countproject";

    /**
     * Same column name as TableDefine._ID.
     */
    public static final String TB_COUNTPROJECT_ID = "_id";

    public static final String TB_COUNTPROJECT_NAME = "projectname";

    public static final String TB_COUNTPROJECT_COUNT = "projectcount";

    public static final Uri URI_COUNTPROJECT = Uri
            .parse("content://"+TableDefine.UHDB+"/" + TB_COUNTPROJECT);

    public static final int TB_COUNTPROJECT_MATCH_DEFAULT = 3;


}
