/*
 * Declares the storage operations for video records: an insert that replaces on conflict, a full
 * listing, lookup or deletion by video id, and deletion of a given entity.
 */
package app.database.video;

import android.database.sqlite.SQLiteException;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.evdalin.net.entity.VideoEntity;

import java.util.List;

public interface VideoDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(VideoEntity video) throws SQLiteException;
  
  List<VideoEntity> getAllVideos();
  
  VideoEntity findByVideoId(String videoId);
  
  void deleteByVideoId(String videoId);
  
  @Delete
  void delete(VideoEntity video);
}
