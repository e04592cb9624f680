/*
 * Creates and rebuilds the SQLite schema. onCreate runs each table class's CREATE statement, plus
 * an inline one for Countproject. onUpgrade drops all ten tables and calls onCreate again, so an
 * upgrade loses every stored row. The database name and version come from the constructor's
 * caller; SQLiteOpenHelper runs onCreate on first open and onUpgrade when the version rises.
 */
package uhome.context.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UHomeHelper extends SQLiteOpenHelper {

    public UHomeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Table_Config.getCreateTableSQL());

        db.execSQL(Table_Device.getCreateTableSQL());

        db.execSQL(Table_SoftInfo.getCreateTableSQL());

        db.execSQL(Table_TQ.getCreateTableSQL());

        db.execSQL(Table_JiaTingXinXi.getCreateTableSQL());

        db.execSQL(Table_CAE.getCreateTableSQL());

        db.execSQL(Table_NewMsg.getCreateTableSQL());

        db.execSQL(Table_AirControl.getCreateTableSQL());

        db.execSQL(Table_DeviceOnline.getCreateTableSQL());

        Log.i("testa", "db.execSQL(Table_AirControl.getCreateTableSQL());");

        // Countproject has no table class; its names come from UHomeCode, and its count column is
        // INT.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + UHomeCode.TB_COUNTPROJECT + " ("
                + UHomeCode.TB_COUNTPROJECT_ID+ " INTEGER PRIMARY KEY" + "," + UHomeCode.TB_COUNTPROJECT_NAME
                + " VARCHAR" + "," + UHomeCode.TB_COUNTPROJECT_COUNT + " INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(Table_Config.getDropTableSQL());
        db.execSQL("DROP TABLE IF EXISTS device");
        db.execSQL("DROP TABLE IF EXISTS softInfo");
        db.execSQL("DROP TABLE IF EXISTS " + UHomeCode.TB_COUNTPROJECT);
        db.execSQL("DROP TABLE IF EXISTS "+Table_TQ.TableName);
        db.execSQL("DROP TABLE IF EXISTS "+Table_JiaTingXinXi.TableName);
        db.execSQL("DROP TABLE IF EXISTS "+Table_CAE.TableName);
        db.execSQL("DROP TABLE IF EXISTS "+Table_NewMsg.TableName);
        db.execSQL("DROP TABLE IF EXISTS "+Table_AirControl.TableName);
        db.execSQL("DROP TABLE IF EXISTS "+Table_DeviceOnline.TableName);
        // Runs after all the drops, so the tables come back empty with the current definitions.
        onCreate(db);
    }

}
