/*
 * Exercises the provider through the application's resolver under Robolectric: each plain table's
 * insert, query, update and delete, change notifications, the count-project table, refusal of
 * unknown URIs and the helper's upgrade. The CAE table is read both with a Gateway answering on
 * loopback port 7080 and with none running, since its rows also come from discovery. One test sets
 * the gateway field, and it is closed after every test.
 */
package uhome.context.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Gateway;

/** The provider as the manifest starts it, reached through the application's ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class UHomeProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private Gateway gateway;

    /**
     * Closing also waits for the Gateway thread, so port 7080 is free before the next test starts
     * one.
     */
    @After
    public void stopGateway() throws Exception {
        if (gateway != null) {
            gateway.close();
        }
    }

    /**
     * Takes alternating column names and values, and stores every value as a String; an odd count
     * fails on pairs[i + 1].
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /** The columns of the rows that the query returns, each row's joined by '/', rows by ','. */
    private String read(Uri uri, String[] columns, String order, String where, String... args) {
        List<String> rows = new ArrayList<>();
        try (Cursor cur = resolver.query(uri, columns, where, args, order)) {
            while (cur.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < columns.length; i++) {
                    // trim drops surrounding whitespace and NUL characters, such as the zero
                    // padding of 32-byte gateway ids; a NULL column would make it throw.
                    row.add(cur.getString(i).trim());
                }
                rows.add(String.join("/", row));
            }
        }
        return String.join(",", rows);
    }

    @Test
    public void plainTablesKeepTheirRecords() {
        // Each entry pairs a table URI with one of its text columns, and every table goes through
        // the same steps.
        Object[][] tables = {
                {Table_Config.URI, Table_Config.Field_Name},
                {Table_Device.URI, Table_Device.Filed_Name},
                {Table_SoftInfo.URI, Table_SoftInfo.PRGNAME},
                {Table_TQ.URI, Table_TQ.Field_didian},
                {Table_JiaTingXinXi.URI, Table_JiaTingXinXi.Field_Name},
                {Table_NewMsg.URI, Table_NewMsg.Field_title},
                {Table_AirControl.URI, Table_AirControl.Field_temp},
                {Table_DeviceOnline.URI, Table_DeviceOnline.Field_RoomName}};
        for (Object[] table : tables) {
            Uri uri = (Uri) table[0];
            String column = (String) table[1];
            // Insert returns the row URI; ids 1 then 2 are expected because each table starts
            // empty in this test.
            assertEquals(uri + "/1", resolver.insert(uri, values(column, "b")).toString());
            assertEquals(uri + "/2", resolver.insert(uri, values(column, "a")).toString());
            // With the bound argument "b", the text comparison column < 'b' keeps only "a".
            assertEquals("a", read(uri, new String[] {column}, null, column + " < ?", "b"));
            // The URI as message names the table that failed.
            assertEquals(uri.toString(), "a,b", read(uri, new String[] {column}, column, null));

            // Renames a to c, then deletes b, leaving only c.
            resolver.update(uri, values(column, "c"), column + "=?", new String[] {"a"});
            assertEquals("b,c", read(uri, new String[] {column}, column, null));
            resolver.delete(uri, column + "=?", new String[] {"b"});
            assertEquals("c", read(uri, new String[] {column}, column, null));
        }
    }

    @Test
    public void insertsUpdatesAndDeletesAreReported() {
        List<Uri> changed = new ArrayList<>();
        // Registered for the table URI without descendants; the assertion expects each of the
        // three calls to report exactly once, with the table URI itself.
        resolver.registerContentObserver(Table_Config.URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });
        resolver.insert(Table_Config.URI, values(Table_Config.Field_Name, "a"));
        resolver.update(Table_Config.URI, values(Table_Config.Field_Name, "b"), null, null);
        resolver.delete(Table_Config.URI, null, null);
        assertEquals(List.of(Table_Config.URI, Table_Config.URI, Table_Config.URI), changed);
    }

    @Test
    public void countProjectKeepsItsRecords() {
        // Counts go in as strings; with count > "0" both rows match, and ordering by name gives
        // doors/5 before lights/3.
        resolver.insert(UHomeCode.URI_COUNTPROJECT,
                values(UHomeCode.TB_COUNTPROJECT_NAME, "lights", UHomeCode.TB_COUNTPROJECT_COUNT, "3"));
        resolver.insert(UHomeCode.URI_COUNTPROJECT,
                values(UHomeCode.TB_COUNTPROJECT_NAME, "doors", UHomeCode.TB_COUNTPROJECT_COUNT, "5"));
        String where = UHomeCode.TB_COUNTPROJECT_COUNT + " > ?";
        String[] columns = {UHomeCode.TB_COUNTPROJECT_NAME, UHomeCode.TB_COUNTPROJECT_COUNT};
        assertEquals("doors/5,lights/3",
                read(UHomeCode.URI_COUNTPROJECT, columns, UHomeCode.TB_COUNTPROJECT_NAME, where, "0"));

        // Raising lights from 3 to 4 and ordering by count puts lights/4 before doors/5.
        resolver.update(UHomeCode.URI_COUNTPROJECT, values(UHomeCode.TB_COUNTPROJECT_COUNT, "4"),
                UHomeCode.TB_COUNTPROJECT_NAME + "=?", new String[] {"lights"});
        assertEquals("lights/4,doors/5",
                read(UHomeCode.URI_COUNTPROJECT, columns, UHomeCode.TB_COUNTPROJECT_COUNT, where, "0"));
    }

    @Test
    public void unknownUriIsRefused() {
        Uri unknown = Uri.parse("content://" + TableDefine.UHDB + "/nothing");
        // A query on an unmatched path throws with the URI in its message, while an insert on the
        // same URI only yields null.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> resolver.query(unknown, null, null, null, null));
        assertEquals("Unknown URI " + unknown, refused.getMessage());
        assertNull(resolver.insert(unknown, values(Table_Config.Field_Name, "x")));
    }

    @Test
    public void upgradeDropsTheDataAndCreatesTheTablesAgain() {
        // This read shows the row exists before the upgrade.
        resolver.insert(Table_Config.URI, values(Table_Config.Field_Name, "kept?"));
        assertEquals("kept?", read(Table_Config.URI, new String[] {Table_Config.Field_Name}, null, null));

        // Opening the helper one version above DB_VERSION runs SQLiteOpenHelper's upgrade on the
        // same file; both tables must then exist and be empty.
        SQLiteDatabase db = new UHomeHelper(context, UHomeCode.DB_FILE_NAME, null,
                UHomeCode.DB_VERSION + 1).getWritableDatabase();
        try (Cursor config = db.query(Table_Config.TableName, null, null, null, null, null, null);
             Cursor count = db.query(UHomeCode.TB_COUNTPROJECT, null, null, null, null, null, null)) {
            assertEquals(0, config.getCount());
            assertEquals(0, count.getCount());
        }
        db.close();
    }

    @Test
    public void caeStoresEachFoundGatewayOnce() throws Exception {
        // One reply listing GW-A and GW-B answers every request, so each query sees the same two
        // gateways.
        gateway = new Gateway(Gateway.reply("GW-A", "GW-B"));
        gateway.start();
        String[] columns = {Table_CAE.Field_Gateid, Table_CAE.Field_Uid, Table_CAE.Field_Pass};
        String found = "GW-A/admin/admin,GW-B/admin/admin";

        // The reply carries only ids, so the admin user and password come from the provider;
        // repeated queries and a delete of all rows are expected to give the same two rows, never
        // duplicates.
        assertEquals(found, read(Table_CAE.URI, columns, null, null));
        assertEquals(found, read(Table_CAE.URI, columns, null, null));
        resolver.delete(Table_CAE.URI, null, null);
        assertEquals(found, read(Table_CAE.URI, columns, null, null));
    }

    @Test
    public void caeRowsFollowTheCallersWhereAndOrder() {
        // With no gateway listening, these rows come only from the inserts, and where, order,
        // update and delete apply to them as on plain tables.
        resolver.insert(Table_CAE.URI, values(Table_CAE.Field_Gateid, "GW-B", Table_CAE.Field_Uid, "admin"));
        resolver.insert(Table_CAE.URI, values(Table_CAE.Field_Gateid, "GW-A", Table_CAE.Field_Uid, "admin"));
        String[] columns = {Table_CAE.Field_Gateid, Table_CAE.Field_Uid};
        String where = Table_CAE.Field_Gateid + "=?";
        assertEquals("GW-A/admin", read(Table_CAE.URI, columns, null, where, "GW-A"));
        assertEquals("GW-A/admin,GW-B/admin", read(Table_CAE.URI, columns, Table_CAE.Field_Gateid, null));

        resolver.update(Table_CAE.URI, values(Table_CAE.Field_Uid, "guest"), where, new String[] {"GW-B"});
        resolver.delete(Table_CAE.URI, where, new String[] {"GW-A"});
        assertEquals("GW-B/guest", read(Table_CAE.URI, columns, null, null));
    }

    @Test
    public void caeWithoutGatewayIsEmpty() {
        // Discovery finds nothing here, and the query still returns an empty cursor rather than
        // failing.
        try (Cursor cur = resolver.query(Table_CAE.URI, null, null, null, null)) {
            assertEquals(0, cur.getCount());
        }
    }
}
