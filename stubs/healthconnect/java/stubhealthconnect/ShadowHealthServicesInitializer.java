// Stand-in for Health Connect's system service registration (android.health.connect.HealthServicesInitializer),
// a Robolectric shadow named in src/test/resources/robolectric.properties. The host has no Health Connect
// service process, so the platform's registration (which looks the service's binder up) finds none and
// getSystemService("healthconnect") answers null. Here the same name is registered with a
// HealthConnectManager whose calls ShadowHealthConnectManager answers in-process. Not the product's code.
package stubhealthconnect;

import android.app.SystemServiceRegistry;
import android.content.Context;
import android.health.connect.HealthConnectManager;
import android.health.connect.aidl.IHealthConnectService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "android.health.connect.HealthServicesInitializer", minSdk = 34, isInAndroidSdk = false)
public class ShadowHealthServicesInitializer {

    @Implementation
    protected static void registerServiceWrappers() {
        SystemServiceRegistry.registerContextAwareService(Context.HEALTHCONNECT_SERVICE, HealthConnectManager.class,
                (SystemServiceRegistry.ContextAwareServiceProducerWithoutBinder<HealthConnectManager>) context ->
                        ReflectionHelpers.callConstructor(HealthConnectManager.class,
                                ClassParameter.from(Context.class, context),
                                ClassParameter.from(IHealthConnectService.class, null)));
    }
}
