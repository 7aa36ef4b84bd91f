/*
 * Declares the Room access contract for VideoHistoryEntity rows: an insert that replaces on
 * conflict, a delete by entity, and reads of the latest row, one row by id, or all rows.
 */
package app.database.video;

import android.database.sqlite.SQLiteException;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.evdalin.net.entity.VideoHistoryEntity;

import java.util.List;

public interface VideoHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoHistoryEntity videoHistory) throws SQLiteException;

    @Delete
    void delete(VideoHistoryEntity videoHistory);

    VideoHistoryEntity getLatest();

    VideoHistoryEntity findById(String id);

    List<VideoHistoryEntity> getAll();

}
