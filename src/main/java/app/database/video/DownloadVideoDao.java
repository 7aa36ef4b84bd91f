/*
 * Declares the access methods for download video records: an insert that overwrites any
 * conflicting row instead of failing, plus lookups by video id, URL or id and a delete by id.
 */
package app.database.video;

import android.database.sqlite.SQLiteException;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.evdalin.net.entity.DownloadVideoEntity;

import java.util.List;

public interface DownloadVideoDao {

    /**
     * With REPLACE, inserting a record whose key already exists overwrites the stored row rather
     * than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(DownloadVideoEntity downloadVideoEntity) throws SQLiteException;

    public List<DownloadVideoEntity> findAllByVideoId(String id);


    public DownloadVideoEntity findByUrl(String url);

    public DownloadVideoEntity findById(String id);

    public void deleteById(String id);
}
