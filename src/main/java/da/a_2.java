package da;

import com.google.firestore.v1.Value;
import com.google.protobuf.n0_2;

import java.util.List;

/**
 * Message interface that exposes its values as a list of Value entries.
 */
public interface a_2 extends
        n0_2 {

    /**
     * Values held by this message.
     */
    public List<Value> getValuesList();

}
