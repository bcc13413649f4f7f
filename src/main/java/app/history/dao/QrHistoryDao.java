package app.history.dao;

import com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel;

import java.util.List;

/**
 * Room access for the `qrHistory` table, implemented by QrHistoryDaoImpl.
 */
public interface QrHistoryDao {
    // Deletes the given records, matched by id.
    void delete(List<QRHistoryModel> histories);

    List<QRHistoryModel> getAll();

    /**
     * Inserts, or replaces the row that already has this model's recordId.
     */
    void insert(QRHistoryModel history);
}
