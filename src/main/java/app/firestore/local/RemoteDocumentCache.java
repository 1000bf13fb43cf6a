package app.firestore.local;

import com.google.firebase.database.collection.b_2;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.e_2;
import com.google.firebase.firestore.model.k_2;

import java.util.Map;

/** RemoteDocumentCache 為遠端文件中心存儲庫 */
public interface RemoteDocumentCache {
    /** 添加或取代文檔並緩存。 */
    void add(MutableDocument md, k_2 readTime);

    /**
     * 根據文件key查找文檔
     *
     */
    MutableDocument get(e_2 documentKey);

    /**
     * 從指定 {@code Query} 中檢索所有文檔數據。
     *
     * @param sinceReadTime 僅提供在此之後 readTime 的結果。
     */
    b_2<e_2, MutableDocument> getDocumentsMatchingQuery(Query query, k_2 sinceReadTime);

    /**
     * 按 {@code key} 刪除文檔。
     */
    void remove(e_2 key);

    /** 基於key獲取多個文檔 */
    Map<e_2, MutableDocument> getAll(Iterable<e_2> documentKeys);
}
