/*
 * Stand-in for the device's media provider (authority "media"). Robolectric's own refuses a
 * delete that matches no row. This one keeps rows in memory: insert stores them under a new id,
 * delete removes those whose _data equals the argument of "_data=?", and getType answers a
 * row's mime_type. A run registers it with Robolectric.setupContentProvider.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaProvider extends ContentProvider {

	public final Map<Long, ContentValues> rows = new LinkedHashMap<>();
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.put(nextId, new ContentValues(values));
		return ContentUris.withAppendedId(uri, nextId++);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int before = rows.size();
		// Ignores uri and selection and matches only _data against the first argument, unlike the
		// real provider.
		rows.values().removeIf(row -> selectionArgs[0].equals(row.getAsString(MediaStore.MediaColumns.DATA)));
		return before - rows.size();
	}

	@Override
	public String getType(Uri uri) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
