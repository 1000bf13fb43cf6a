/*
 * Runs one of several unrelated tasks, chosen by an integer kind, casting the untyped target and
 * arg to whatever that branch expects. Kinds 0 to 8 have branches except 3; kind 3 and any other
 * value fall into the empty else branch. Branch 0 reads back the token that ServiceActionRunnable
 * kind 0 stores. Branch 6 calls ServiceActionRunnable kind 2 inside a transaction to allocate a
 * target id. No state is kept between runs except what the cast objects hold.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.RemoteException
import android.util.Log
import android.view.View

import androidx.room.`l_2$a`
import androidx.room.v_2

import com.google.firebase.firestore.core.ViewSnapshot
import com.google.firebase.firestore.core.s
import com.google.firebase.firestore.util.Logger
import com.google.protobuf.ByteString
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity

import g9.l_2

import io.grpc.e0_2

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

import app.tasks.d_2
import app.tasks.h

/**
 * The casts happen inside run, so a target or arg of the wrong type for the kind throws
 * ClassCastException when the runnable runs, not when it is built.
 */
class ActionRunnable(val target: Any?, val arg: Any?, val kind: Int) : Runnable {
    override fun run() {
        when(kind){
            0 -> {
                val s = target as d_2
                val tokenCallback = arg as h
                try {
                    // Reads the private preferences file and key that ServiceActionRunnable kind 0
                    // writes, so this sees the last token committed there.
                    var sdkToken =
                        s.b.getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE).getString("token", null)
                    // A missing token becomes the empty string, so G always gets a non-null value.
                    if(sdkToken==null) sdkToken = ""
                    tokenCallback.G(sdkToken)
                } catch (e: RemoteException) {
                    // A RemoteException from G is only logged, and the branch ends normally.
                    Log.e(d_2.d, java.lang.String.format("HealthDataSdkService#getPermissionToken failed: %s", e.message))
                }
            }
            1 -> {
                val d = target as androidx.room.l_2
                val tables = arg as Array<String>
                // Observers get a copy, so later writes to the caller's array do not change what
                // they see.
                val s = Arrays.copyOf(tables, tables.size)
                var observerMap = d.b.k

                // Iteration holds the map's own lock, so it cannot interleave with other code that
                // changes the map while synchronized on it.
                synchronized(observerMap) {
                    for ((key, value) in observerMap) {
                        // Entries keyed by `l_2$a` are skipped; every other entry's b receives the
                        // copied names.
                        if (key !is `l_2$a`) {
                            value.b(s)
                        }
                    }
                }
            }
            2 -> {
                val r = target as Runnable
                val lock = arg as v_2
                try {
                    r.run()
                } finally {
                    // Placed in finally, so a() is called even when r throws, and the exception
                    // still propagates afterwards.
                    lock.a()
                }
            }
            4 -> {
                val d = target as g8.o_2<Any?>
                val tvar = arg as j9.b_2<Any?>?
                synchronized(d) {
                    // While d.b is null the unresolved tvar is queued in d.a; once d.b exists,
                    // tvar.get() is resolved now and its value is added directly.
                    if (d.b == null) {
                        d.a.add(tvar)
                    } else {
                        d.b.add(tvar!!.get())
                    }
                }
            }
            5 -> {
                val d = target as Activity
                val callback = arg as Runnable
                var fragment = c9.a_2.a(
                    c9.a_2.c_2::class.java, d.fragmentManager.findFragmentByTag("FirestoreOnStopObserverFragment"),
                    "FirestoreOnStopObserverFragment"
                )
                // A fragment found by tag is reused unless it is being removed; otherwise a new
                // one is added.
                if (fragment == null || fragment.isRemoving) {
                    fragment = c9.a_2.c_2()
                    val manager = d.fragmentManager
                    manager.beginTransaction().add(fragment, "FirestoreOnStopObserverFragment").commitAllowingStateLoss()
                    // Runs the add at once rather than later, so the next findFragmentByTag call
                    // finds this fragment and does not create a second one.
                    manager.executePendingTransactions()
                }
                synchronized(fragment.c) { fragment.c.a.add(callback) }
            }
            6 -> {
                val h = target as com.google.firebase.firestore.core.h
                val listenTarget = arg as com.google.firebase.firestore.core.o_2
                val queryViewSet = h.g
                val query = listenTarget.a
                var firestoreQueryData = queryViewSet.b.get(query)
                // Only the first listener for a query triggers the target setup in the block
                // further down; later listeners just join firestoreQueryData.a.
                val firstListen = firestoreQueryData == null
                if (firstListen) {
                    firestoreQueryData = com.google.firebase.firestore.core.f_2.b_2()
                    queryViewSet.b[query] = firestoreQueryData
                }
                firestoreQueryData.a.add(listenTarget)
                s9.b_2.y(
                    !listenTarget.a(queryViewSet.d),
                    "onOnlineStateChanged() shouldn\'t raise an event for brand-new listeners.")
                val snapshot = firestoreQueryData.b
                // A listener added after a snapshot exists is offered that snapshot at once;
                // queryViewSet.b() runs only when listenTarget.b accepts it.
                if (snapshot != null && listenTarget.b(snapshot)) {
                    queryViewSet.b()
                }
                if (firstListen) {
                    val queryListener = queryViewSet.a
                    queryListener.g("listen")
                    s9.b_2.y(!queryListener.c.containsKey(query), "We already listen to query: %s", query)
                    val localStore = queryListener.a_5
                    val n = query.k()
                    // Target data already known for n is reused; otherwise ServiceActionRunnable
                    // kind 2 runs inside the "Allocate target" call and fills result.b with the id
                    // and result.a with the data.
                    var targetData = localStore.g.g(n)
                    val targetId: Int
                    if (targetData != null) {
                        targetId = targetData.b
                    } else {
                        val result = d9.l_2.b_2(null)
                        localStore.a.F("Allocate target", ServiceActionRunnable(localStore, result, n, 2))
                        targetId = result.b
                        targetData = result.a
                    }
                    // The id-to-data and n-to-id entries are only written when the id is not
                    // cached yet, so existing entries are not replaced.
                    if (localStore.h.get(targetId) == null) {
                        localStore.h.put(targetId, targetData)
                        localStore.i[n] = targetId
                    }

                    val targetId1 = targetData!!.b

                    val query1 = queryListener.a_5.a(query, true)

                    // A query already sharing this target passes its current sync state on to the new view.
                    var emptyState: l_2? = null
                    if (queryListener.d[targetId1] != null) {
                        val otherQueryListener = queryListener.c[queryListener.d[targetId1]!![0]]!!
                        // fromCache is taken from the first query registered on the target, index
                        // 0 of its list in d.
                        val fromCache = otherQueryListener.c.b == ViewSnapshot.SyncState.SYNCED
                        emptyState = l_2(
                            ByteString.EMPTY,
                            fromCache,
                            com.google.firebase.firestore.model.e_2.d,
                            com.google.firebase.firestore.model.e_2.d,
                            com.google.firebase.firestore.model.e_2.d)
                    }

                    val view = s(query, query1.f)
                    // The view's changes are computed from query1.d, with emptyState still null
                    // when no other query shares the target.
                    val viewDocumentChanges = view.a(view.c(query1.d), emptyState)
                    queryListener.o(viewDocumentChanges.f, targetId1)

                    val queryData = c9.i_2(query, targetId1, view)
                    queryListener.c.put(query, queryData)
                    // One target id can hold several queries, kept in the order they were added;
                    // index 0 is the one read when a later query joins.
                    if (!queryListener.d.containsKey(targetId1)) {
                        queryListener.d.put(targetId1, ArrayList(1))
                    }
                    queryListener.d.get(targetId1)!!.add(query)

                    (queryListener.n as com.google.firebase.firestore.core.f_2).a(listOf(viewDocumentChanges.d as ViewSnapshot))
                    queryListener.b.d(targetData)

                    // The target id is stored on the query's entry, so later listeners of the same
                    // query can reach it without allocating again.
                    firestoreQueryData.c = targetData.b
                }
            }
            7 -> {
                val a = target as g9.a_2.c_2
                val next = arg
                // The message is formatted only when Logger.b() is true; %x prints the stream's
                // identity hash in hex, so lines from one stream instance can be matched.
                if (Logger.b()) {
                    Logger.a(
                        Logger.Level.DEBUG, a.`this$0`.javaClass.simpleName, "(%x) Stream received: %s",
                        System.identityHashCode(a.`this$0`), next
                    )
                }
                // next is forwarded whether or not it was logged.
                a.`this$0`.f(next)
            }
            8 -> {
                val a = target as g9.h
                // status may be null; it is wrapped together with a, using kind 5, and handed to
                // a.b.c.
                val status = arg as e0_2?
                a.b.c(c0.g_2(a, status, 5))
            }
            else -> {
                // plan-list branch (BuyNowPageNonIndianActivity): moved to productcallbacks.ProductDetailsHandler
            }
        }
    }
}
