/*
 * Declares the storage operations for download records: an insert that replaces on conflict, a
 * full listing, a listing ordered by save time, and lookup or deletion by video id.
 */
package app.database.video;

import android.database.sqlite.SQLiteException;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.evdalin.net.entity.DownloadEntity;

import java.util.List;

public interface DownloadDao {
  
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(DownloadEntity download) throws SQLiteException;
  
  List<DownloadEntity> getAll();
  
  List<DownloadEntity> getAllSortedBySaveTime();
  
  void deleteByVideoId(String videoId);
  
  DownloadEntity findByVideoId(String videoId);
}
