/*
 * A content provider that maps URIs under the authority "uhome.uhdb" to SQLite tables of the same
 * names through one static UriMatcher. Each of query, insert, delete and update gets the database
 * from a shared helper created in onCreate, matches the URI to an integer code, and switches on
 * that code to pick the table. Query cursors are registered for change notifications on the
 * requested URI, and every write calls notifyChange on that URI, so observers of those cursors
 * learn of changes. A cae query that finds no matching rows first fills the table from the gateway
 * list held by CAEUtil.
 */
package uhome.context.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 此类对home.db数据库进行了操作，利用URI
 */
public class UHomeProvider extends ContentProvider {

    /**
     * Maps each path under "uhome.uhdb" to one of the codes below, plus the UHomeCode code used
     * for Countproject. Patterns must match segment for segment, so a URI with an appended id,
     * such as ".../config/5", is NO_MATCH.
     */
    private static final UriMatcher sMatcher;
    /**
     * Static, so it holds the helper built by the latest onCreate and is shared by every instance;
     * every operation reads it, so none can run before onCreate.
     */
    private static UHomeHelper dbHelper;

    /**
     * Match codes returned by sMatcher. The switch labels below use them together with the
     * UHomeCode Countproject constant, so all of them must stay distinct or the switches no longer
     * compile.
     */
    public static final int CONFIG = 1;
    public static final int DEVICE = 2;

    public static final int SOFTINFO = 4;
    public static final int TIANQI = 5;
    public static final int JiaTingXinXi = 6;
    public static final int CAE = 8;
    public static final int XIAOXI = 9;

    public static final int AIRCONTROL = 10;
    public static final int LU_LINE_ONLINE = 11;

    static {
        // Passing NO_MATCH as the root code makes the bare authority URI, with no path, match
        // nothing.
        sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sMatcher.addURI("uhome.uhdb", "config", CONFIG);
        sMatcher.addURI("uhome.uhdb", "device", DEVICE);
        sMatcher.addURI("uhome.uhdb", "softInfo", SOFTINFO);
        sMatcher.addURI("uhome.uhdb", "tianqi", TIANQI);
        sMatcher.addURI("uhome.uhdb", "jiatingxinxi", JiaTingXinXi);
        sMatcher.addURI("uhome.uhdb", "cae", CAE);
        sMatcher.addURI("uhome.uhdb", "Countproject", UHomeCode.TB_COUNTPROJECT_MATCH_DEFAULT);

        //air
        sMatcher.addURI("uhome.uhdb", "aircontrol", AIRCONTROL);

        //online
        sMatcher.addURI("uhome.uhdb", "deviceonline", LU_LINE_ONLINE);
        sMatcher.addURI("uhome.uhdb", "xiaoxi", XIAOXI);
    }
    private void initDefaultDBValue() {

    }

    @Override
    public boolean onCreate() {

        // The factory argument is null, so cursors come from the default factory; returning true
        // reports the provider as loaded.
        dbHelper = new UHomeHelper(this.getContext(), UHomeCode.DB_FILE_NAME, null,
                UHomeCode.DB_VERSION);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cur = null;
        // Every recognised code sets cur and the default case throws, so cur is never null after
        // the switch.
        switch (sMatcher.match(uri)) {
            case TIANQI:
                cur = db.query("tianqi", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case JiaTingXinXi:
                cur = db.query("jiatingxinxi", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case CAE:
                cur = db.query("cae", projection, selection,
                        selectionArgs, null, null, sortOrder);
                // The count covers only rows matching the caller's selection, not the whole table,
                // so a selective query that finds nothing also triggers seeding.
                if (cur.getCount() == 0) {
                    // If getIP is interrupted, the catch logs the exception and sets the interrupt
                    // flag again so callers can still see it; seeding then goes on with whatever
                    // CAEUtil.list holds at that point.
                    try {
                        CAEUtil.getIP();
                    } catch (InterruptedException ex) {
                        Logger.getLogger(UHomeProvider.class.getName()).log(Level.SEVERE, null, ex);
                        Thread.currentThread().interrupt();
                    }
                    // store every gateway known to CAEUtil with default credentials
                    List<String> list = CAEUtil.list;
                    // Each gateway id goes through this.insert, so every row also fires
                    // notifyChange; for example, a list of two ids adds two rows, each with uid
                    // and pass set to "admin".
                    for (int i = 0; i < list.size(); i++) {
                        String gateid = list.get(i);
                        ContentValues values = new ContentValues();
                        values.put("gateid", gateid);
                        values.put("uid", "admin");
                        values.put("pass", "admin");
                        this.insert(uri, values);
                    }
                }
                // The first cursor is closed and the query run again on every cae request, not
                // only after seeding, so the returned cursor includes any rows just inserted.
                cur.close();
                cur = db.query("cae", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case XIAOXI:
                cur = db.query("xiaoxi", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case AIRCONTROL:
                cur = db.query("aircontrol", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case LU_LINE_ONLINE:
                cur = db.query("deviceonline", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case DEVICE:
                cur = db.query("device", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case CONFIG:
                cur = db.query("config", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case UHomeCode.TB_COUNTPROJECT_MATCH_DEFAULT:
                cur = db.query("Countproject", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case SOFTINFO:
                cur = db.query("softInfo", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }



        // Ties the cursor to the request URI, so the notifyChange calls in insert, delete and
        // update mark it as changed for anyone observing it.
        cur.setNotificationUri(this.getContext().getContentResolver(), uri);
        return cur;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri result = null;
        // A code with no case here inserts nothing and leaves result null.
        switch (sMatcher.match(uri)) {
            case AIRCONTROL:
                // The empty string is passed as the null-column hack. db.insert returns the new
                // row id, or -1 on failure, and that id is appended to the request URI; for
                // example, row 7 gives ".../aircontrol/7".
                long aircontrolID = db.insert("aircontrol", "", initialValues);
                result = ContentUris.withAppendedId(uri, aircontrolID);
                break;
            case LU_LINE_ONLINE:
                long deviceonlineID = db.insert("deviceonline", "", initialValues);
                result = ContentUris.withAppendedId(uri, deviceonlineID);
                break;
            case XIAOXI:
                long xiaoxiID = db.insert("xiaoxi", "", initialValues);
                result = ContentUris.withAppendedId(uri, xiaoxiID);
                break;
            case TIANQI:
                long tianqiId = db.insert("tianqi", "", initialValues);
                result = ContentUris.withAppendedId(uri, tianqiId);
                break;
            case JiaTingXinXi:
                long jiatingxinxiId = db.insert("jiatingxinxi", "", initialValues);
                result = ContentUris.withAppendedId(uri, jiatingxinxiId);
                break;
            case CAE:
                long caeId = db.insert("cae", "", initialValues);
                result = ContentUris.withAppendedId(uri, caeId);
                break;
            case DEVICE:
                long deviceId = db.insert("device", "", initialValues);
                result = ContentUris.withAppendedId(uri, deviceId);
                break;
            case CONFIG:
                long configID = db.insert("config", "", initialValues);
                result = ContentUris.withAppendedId(uri, configID);
                break;
            case UHomeCode.TB_COUNTPROJECT_MATCH_DEFAULT:
                long countID = db.insert("Countproject", "", initialValues);
                result = ContentUris.withAppendedId(uri, countID);
                break;
            case SOFTINFO:
                long softInfoID = db.insert("softInfo", "", initialValues);
                result = ContentUris.withAppendedId(uri, softInfoID);
                break;
        }
        // The notification is sent even when no row was written, so observers may re-query without
        // a change.
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (sMatcher.match(uri)) {
            case AIRCONTROL:
                count = db.delete("aircontrol", where, whereArgs);
                break;
            case LU_LINE_ONLINE:
                count = db.delete("deviceonline", where, whereArgs);
                break;
            case XIAOXI:
                count = db.delete("xiaoxi", where, whereArgs);
                break;
            case TIANQI:
                count = db.delete("tianqi", where, whereArgs);
                break;
            case JiaTingXinXi:
                count = db.delete("jiatingxinxi", where, whereArgs);
                break;
            case CAE:
                count = db.delete("cae", where, whereArgs);
                break;
            case DEVICE:
                count = db.delete("device", where, whereArgs);
                break;
            case CONFIG:
                count = db.delete("config", where, whereArgs);
                break;
            case SOFTINFO:
                count = db.delete("softInfo", where, whereArgs);
                break;
        }
        // Observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (sMatcher.match(uri)) {
            case AIRCONTROL:
                count = db.update("aircontrol", values, where, whereArgs);
                break;
            case LU_LINE_ONLINE:
                count = db.update("deviceonline", values, where, whereArgs);
                break;
            case XIAOXI:
                count = db.update("xiaoxi", values, where, whereArgs);
                break;
            case TIANQI:
                count = db.update("tianqi", values, where, whereArgs);
                break;
            case JiaTingXinXi:
                count = db.update("jiatingxinxi", values, where, whereArgs);
                break;
            case CAE:
                count = db.update("cae", values, where, whereArgs);
                break;
            case DEVICE:
                count = db.update("device", values, where, whereArgs);
                break;
            case CONFIG:
                count = db.update("config", values, where, whereArgs);
                break;
            case UHomeCode.TB_COUNTPROJECT_MATCH_DEFAULT:
                count = db.update("Countproject", values, where, whereArgs);
                break;
            case SOFTINFO:
                count = db.update("softInfo", values, where, whereArgs);
                break;
        }
        // This fires for any update call on the URI, whether or not a row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
