package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;

/**
 * The app's local database: downloaded and bookmarked files, stories, seen channels and file
 * views. Callers open it before use and close it after.
 */
public class DbAdapter {

    private static final String DB_NAME = "training.db";
    private static final int DB_VERSION = 1;

    private final DbHelper helper;
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        helper = new DbHelper(context);
    }

    public DbAdapter open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    public void DELETE_ALL_DATA_TABLE(String table) {
        db.delete(table, null, null);
    }

    // <editor-fold defaultstate="collapsed" desc="channel">
    public List<Ser_Single_Channel> SELECT_List_CHANNEL() {
        List<Ser_Single_Channel> list = new ArrayList<>();
        try (Cursor cursor = db.query("channel", new String[]{"uuid", "last_update_message"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                Ser_Single_Channel channel = new Ser_Single_Channel();
                channel.setUuid(cursor.getString(0));
                channel.setLast_update_message(cursor.getString(1));
                list.add(channel);
            }
        }
        return list;
    }

    /** Records the channel's last message as seen, replacing an earlier row of the channel. */
    public void INSERT_CHANNEL(String uuid, String last_update_message) {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("last_update_message", last_update_message);
        db.insertWithOnConflict("channel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="story">
    public void INSERT_Story(Obj_Story story) {
        ContentValues values = new ContentValues();
        values.put("uuid", story.getUuid());
        values.put("img_path", story.getImgPath());
        values.put("is_watch", story.getIs_watch());
        db.insertWithOnConflict("story", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Obj_Story> SELECT_List_Story() {
        return selectStories(null, null);
    }

    /** Marks the story watched. */
    public void UPDATE_Story_Watch(String uuid) {
        ContentValues values = new ContentValues();
        values.put("is_watch", 1);
        db.update("story", values, "uuid = ?", new String[]{uuid});
    }

    /** The stories not yet watched. */
    public List<Obj_Story> SELECT_List_Story_not_watch() {
        return selectStories("is_watch = ?", new String[]{"0"});
    }

    private List<Obj_Story> selectStories(String where, String[] args) {
        List<Obj_Story> list = new ArrayList<>();
        try (Cursor cursor = db.query("story", new String[]{"uuid", "img_path", "is_watch"}, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                Obj_Story story = new Obj_Story();
                story.setUuid(cursor.getString(0));
                story.setImgPath(cursor.getString(1));
                story.setIs_watch(cursor.getInt(2));
                list.add(story);
            }
        }
        return list;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="view_file">
    public void INSERT_ViewFile(Obj_ViewFile viewFile) {
        ContentValues values = new ContentValues();
        values.put("id_file", viewFile.getId_file());
        values.put("id_user", viewFile.getId_user());
        values.put("count_view", viewFile.getCount_view());
        values.put("source", viewFile.getSource());
        values.put("time", viewFile.getTime());
        values.put("type_file", viewFile.getType_file());
        values.put("count_complete", viewFile.getCount_complete());
        values.put("percent_watch", viewFile.getPercent_watch());
        values.put("array_watch_time", viewFile.getArrayWatchTime());
        values.put("is_send", viewFile.getIsSend());
        db.insert("view_file", null, values);
    }

    /** The user's row for the file; with none, an object whose id_file is null. */
    public Obj_ViewFile SELECT_ViewFile(String id_user, String id_file) {
        List<Obj_ViewFile> list = selectViewFiles("id_user = ? AND id_file = ?", new String[]{id_user, id_file});
        return list.isEmpty() ? new Obj_ViewFile() : list.get(0);
    }

    public List<Obj_ViewFile> SELECT_ViewFile_BySend(String isSend) {
        return selectViewFiles("is_send = ?", new String[]{isSend});
    }

    /** Moves the user's row for the file from send flag oldSend to newSend, with its percent. */
    public void UPDATE_Count_ViewFile(String id_user, String id_file, String oldSend, String newSend, String percent_watch) {
        ContentValues values = new ContentValues();
        values.put("is_send", newSend);
        values.put("percent_watch", percent_watch);
        db.update("view_file", values, "id_user = ? AND id_file = ? AND is_send = ?", new String[]{id_user, id_file, oldSend});
    }

    private List<Obj_ViewFile> selectViewFiles(String where, String[] args) {
        List<Obj_ViewFile> list = new ArrayList<>();
        try (Cursor cursor = db.query("view_file", new String[]{"id_file", "id_user", "count_view", "source", "time",
                "type_file", "count_complete", "percent_watch", "array_watch_time", "is_send"}, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                Obj_ViewFile viewFile = new Obj_ViewFile();
                viewFile.setId_file(cursor.getString(0));
                viewFile.setId_user(cursor.getString(1));
                viewFile.setCount_view(cursor.getInt(2));
                viewFile.setSource(cursor.getString(3));
                viewFile.setTime(cursor.getString(4));
                viewFile.setType_file(cursor.getString(5));
                viewFile.setCount_complete(cursor.getString(6));
                viewFile.setPercent_watch(cursor.getString(7));
                viewFile.setArrayWatchTime(cursor.getString(8));
                viewFile.setIsSend(cursor.getString(9));
                list.add(viewFile);
            }
        }
        return list;
    }
    // </editor-fold>

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE files (id INTEGER PRIMARY KEY AUTOINCREMENT, id_file TEXT, id_user TEXT, path TEXT)");
            db.execSQL("CREATE TABLE fav_file (id INTEGER PRIMARY KEY AUTOINCREMENT, id_file TEXT, id_user TEXT)");
            db.execSQL("CREATE TABLE story (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, img_path TEXT, is_watch INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE channel (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, last_update_message TEXT)");
            db.execSQL("CREATE TABLE view_file (id INTEGER PRIMARY KEY AUTOINCREMENT, id_file TEXT, id_user TEXT, count_view INTEGER,"
                    + " source TEXT, time TEXT, type_file TEXT, count_complete TEXT, percent_watch TEXT, array_watch_time TEXT, is_send TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
