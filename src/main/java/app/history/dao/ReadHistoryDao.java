package app.history.dao;

import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel;

import java.util.List;

/**
 * Room access for the `readHistory` table, implemented by ReadHistoryDaoImpl.
 */
public interface ReadHistoryDao {

    // Deletes the given records, matched by id.
    void delete(List<ReadHistoryModel> readHistory);

    List<ReadHistoryModel> getAll();

    /**
     * Inserts, or replaces the row that already has this model's recordId.
     */
    void insert(ReadHistoryModel readHistory);
}
