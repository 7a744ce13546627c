package com.dranenix.sdkdao.db;

import com.dranenix.sdkdao.bean.WikiSoWordBean;

import org.litepal.crud.DataSupport;

/**
 * Housekeeping of the local LitePal tables.
 */
public class DbUtil {

    /** Empties the wiki search history. */
    public static void clearSoHistoryTableRecords() {
        // Deletes every row of the history table, not only old ones.
        DataSupport.deleteAll(WikiSoWordBean.class);
    }
}
