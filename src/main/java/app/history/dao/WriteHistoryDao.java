package app.history.dao;

import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel;

import java.util.List;

/**
 * Room access for the `writeHistory` table, implemented by WriteHistoryDaoImpl.
 */
public interface WriteHistoryDao {

    List<WriteHistoryModel> getAll();

    /**
     * Inserts, or replaces the row that already has this model's recordId.
     */
    void insert(WriteHistoryModel writeHistory);

    // Deletes the given records, matched by id.
    void delete(List<WriteHistoryModel> histories);
}
