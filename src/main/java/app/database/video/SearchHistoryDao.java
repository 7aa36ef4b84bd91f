/*
 * Declares the storage operations for search history entries: an insert that replaces on conflict,
 * a listing, an exact keyword lookup, and single or full deletion.
 */
package app.database.video;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.evdalin.net.bean.SearchHistory;

import java.util.List;

public interface SearchHistoryDao {
  
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(SearchHistory history);
  
  List<SearchHistory> getAll();
  
  SearchHistory findByKeyword(String keyword);
  
  @Delete
  void delete(SearchHistory history);
  
  void deleteAll();
}
