/*
 * Holds static slots for the gRPC MethodDescriptors of the ListenRequest/ListenResponse call and
 * the j_2/k_2 call. It also defines a stub class that hands its channel and call options to the
 * io.grpc.stub.a_2 base class.
 */
package app.firestore.proto;

import com.google.firestore.v1.ListenRequest;
import com.google.firestore.v1.ListenResponse;
import com.google.firestore.v1.j_2;
import com.google.firestore.v1.k_2;

import io.grpc.MethodDescriptor;

public final class FirestoreGrpc {

    /**
     * Volatile, so a descriptor written by one thread is seen by the others; nothing in this class
     * assigns it.
     */
    public static volatile MethodDescriptor<ListenRequest, ListenResponse> listenMethod;
    public static volatile MethodDescriptor<j_2, k_2> writeMethod;



    /**
     * Uses itself as the type argument of io.grpc.stub.a_2.
     */
    public static final class FirestoreStub extends io.grpc.stub.a_2<FirestoreGrpc.FirestoreStub> {
        // The factory argument is not used; it only tells this constructor apart.
        public FirestoreStub(
                android.support.v4.media.a_2 channel, io.grpc.c_2 callOptions, ListenServiceImplBase factory) {
            super(channel, callOptions);
        }

    }

}
