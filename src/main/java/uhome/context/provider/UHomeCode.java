package uhome.context.provider;

import android.net.Uri;

public class UHomeCode {

    public static final String DB_FILE_NAME = "home.db";

    /**
     * Takes effect only where it is passed to UHomeHelper. A higher version there drops every
     * table and its data.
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
