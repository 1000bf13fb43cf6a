/*
 * Runs one of four tasks chosen by kind, with two untyped arguments cast per branch. Kind 0
 * commits the token that ActionRunnable kind 0 reads back, kind 2 fills the holder that
 * ActionRunnable kind 6 reads after allocation, and every other kind beyond 2 reaches
 * GaugeManager.
 */
package app.tasks

import android.content.Context
import android.os.RemoteException
import android.util.Log

import androidx.room.n_2
import androidx.room.o_2

import com.google.firebase.firestore.core.r_2
import com.google.firebase.firestore.local.QueryPurpose
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState

import app.firestore.local.l_2
import app.firestore.local.q0

import app.tasks.d_2
import app.tasks.k_2

class ServiceActionRunnable(val target: Any?, val arg1: Any?, val arg2: Any?, val kind: Int) : Runnable {
    override fun run() {
        when(kind){
            0 -> {
                val s = target as d_2
                val token = arg1 as String
                val sdkController = arg2 as k_2
                // commit() writes synchronously before M is called; its boolean result is ignored.
                s.b.getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE).edit().putString("token", token).commit()

                try {
                    sdkController.M()
                } catch (e: RemoteException) {
                    // A RemoteException from M is only logged, and the token stays stored.
                    Log.e(d_2.d, java.lang.String.format("HealthDataSdkService#setPermissionToken failed: %s", e.message))
                }
            }
            1 -> {
                val d = target as n_2
                val query = arg1 as z1.e_2
                val queryInterceptorProgram = arg2 as o_2
                d.c.a(query.a(), queryInterceptorProgram.d as List<Any?>)
            }
            2 -> {
                val c = target as l_2
                val h = arg1 as l_2.b_2
                val query = arg2 as r_2
                // The holder is filled in two steps, the id in h.b and then the LISTEN-purpose q0
                // in h.a, before c.g.f receives it; callers read both fields after run returns.
                val targetId = c.j.a()
                h.b = targetId
                val d = q0(query, targetId, c.a.s().h(), QueryPurpose.LISTEN)
                h.a = d
                c.g.f(d)
            }
            else -> {
                // Reached for kind 3 and above as well as any negative kind; arg1 must be a String
                // and arg2 an ApplicationProcessState.
                val g = target as GaugeManager
                GaugeManager.b(g, arg1 as String, arg2 as ApplicationProcessState)
            }
        }

    }
}
