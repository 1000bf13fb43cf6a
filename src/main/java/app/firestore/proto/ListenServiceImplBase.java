package app.firestore.proto;

/**
 * An empty class whose instances serve as the distinguishing third argument of FirestoreStub's
 * constructor.
 */
public class ListenServiceImplBase implements io.grpc.stub.b_2.a_2<FirestoreGrpc.FirestoreStub> {

}
