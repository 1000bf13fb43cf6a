/*
 * The constructor indexes the bindings once; after that, get is the single resolution path. It
 * unwraps Provider, Lazy and injector types, returns the application for its own supertypes, then
 * tries the singleton cache, the @Provides methods and finally an @Inject constructor, recursing
 * for every parameter. Each injector handed out by injector calls back into injectMembers, which
 * fills every @Inject field through get. Shared state is the provides index, the singleton cache
 * and the per-kind dispatcher cache; get is synchronized, so each singleton is made once even
 * across threads.
 */
package com.jalrorex.healthydiet.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Lazy;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * The object graph behind the app component, resolved at run time instead of by generated code:
 * the modules' @Provides methods and @Inject constructors supply the bindings (singletons once per
 * graph), and @Inject fields are set from them. The injector modules' abstract methods name the
 * activities, fragments, services and receivers that get an injector.
 */
public final class ComponentGraph {

    /**
     * Returned for any requested class it is an instance of, ahead of every binding.
     */
    private final Application application;
    private final Object[] modules;
    private final Map<Type, Method> provides = new HashMap<>();
    private final Map<Type, Object> singletons = new HashMap<>();
    /**
     * Kind, then target class, then a factory provider: the map shape DispatchingAndroidInjector
     * takes.
     */
    private final Map<Class<?>, Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> injectorMaps = new HashMap<>();
    /**
     * One dispatcher per kind, made on first request and reused after that.
     */
    private final Map<Class<?>, DispatchingAndroidInjector<?>> dispatchers = new HashMap<>();

    public ComponentGraph(Application application, Object[] modules, Class<?>[] injectorModules) {
        this.application = application;
        this.modules = modules;
        for (Object module : modules) {
            for (Method method : module.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(Provides.class)) {
                    // Lets non-public @Provides methods be called.
                    method.setAccessible(true);
                    provides.put(method.getGenericReturnType(), method);
                }
            }
        }
        // Fragment here is the androidx class, so framework fragments get no injector.
        for (Class<?> kind : new Class<?>[]{Activity.class, Fragment.class, Service.class, BroadcastReceiver.class}) {
            injectorMaps.put(kind, new LinkedHashMap<>());
        }
        for (Class<?> injectorModule : injectorModules) {
            for (Method method : injectorModule.getDeclaredMethods()) {
                // An abstract method with no parameters means "give its return type an injector";
                // concrete methods and methods with parameters are ignored.
                if (Modifier.isAbstract(method.getModifiers()) && method.getParameterCount() == 0) {
                    addInjector(method.getReturnType());
                }
            }
        }
    }

    /**
     * The target goes under each kind it extends; a type extending none of the four gets no
     * injector.
     */
    private void addInjector(Class<?> target) {
        for (Map.Entry<Class<?>, Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> entry : injectorMaps.entrySet()) {
            if (entry.getKey().isAssignableFrom(target)) {
                // The factory ignores the instance it is created for; the injector it returns
                // passes whatever it is given to injectMembers.
                AndroidInjector.Factory<?> factory = instance -> this::injectMembers;
                entry.getValue().put(target, () -> factory);
            }
        }
    }

    /** The injector for the activities, fragments, services or receivers the modules name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> DispatchingAndroidInjector<T> injector(Class<T> kind) {
        DispatchingAndroidInjector<?> injector = dispatchers.get(kind);
        if (injector == null) {
            // A kind other than the four gives a dispatcher with no factories, which matches no
            // instance.
            Map map = injectorMaps.get(kind);
            // The second, string-keyed map stays empty because every target is registered by
            // class.
            injector = DispatchingAndroidInjector_Factory.newInstance(
                    map == null ? new HashMap<>() : map, new HashMap<>());
            dispatchers.put(kind, injector);
        }
        return (DispatchingAndroidInjector<T>) injector;
    }

    /** Sets the @Inject fields of the instance, those of its superclasses first. */
    public void injectMembers(Object instance) {
        // Starts from the runtime class rather than the declared type, so a subclass's own fields
        // are included.
        injectFields(instance, instance.getClass());
    }

    private void injectFields(Object instance, Class<?> type) {
        // Stops at Object, or at null for types with no superclass.
        if (type == null || type == Object.class) {
            return;
        }
        // Recursing before the loop fills superclass fields first: for B extends A, A's fields are
        // set, then B's.
        injectFields(instance, type.getSuperclass());
        for (Field field : type.getDeclaredFields()) {
            // Static fields are skipped even when annotated.
            if (field.isAnnotationPresent(Inject.class) && !Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    // Each field is resolved on its own, so two fields of an unscoped type get two
                    // different instances.
                    field.set(instance, get(field.getGenericType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    /** The instance bound to the type. */
    public synchronized Object get(Type type) {
        // Only the first type argument is read, which covers Provider<T>, Lazy<T> and the
        // injectors' single parameter.
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type raw = parameterized.getRawType();
            Type argument = parameterized.getActualTypeArguments()[0];
            if (raw == Provider.class) {
                // Each Provider.get resolves again, so an unscoped binding yields a new instance
                // per call.
                return (Provider<Object>) () -> get(argument);
            }
            if (raw == Lazy.class) {
                return lazy(argument);
            }
            if (raw == DispatchingAndroidInjector.class || raw == AndroidInjector.class) {
                // DispatchingAndroidInjector<Activity> and AndroidInjector<Activity> both give the
                // Activity dispatcher.
                return injector(rawClass(argument));
            }
        }
        // Any supertype of the application's class, such as Application or Context, resolves to
        // the application itself before singletons or @Provides are consulted.
        if (type instanceof Class && ((Class<?>) type).isInstance(application)) {
            return application;
        }
        Object singleton = singletons.get(type);
        if (singleton != null) {
            return singleton;
        }
        // Lookup is by exact type: a @Provides method returning a subtype does not satisfy a
        // request for its supertype.
        Method method = provides.get(type);
        if (method != null) {
            Object value = invoke(method);
            // Only @Singleton methods are cached; any other @Provides method runs again on each
            // request.
            if (method.isAnnotationPresent(Singleton.class)) {
                singletons.put(type, value);
            }
            return value;
        }
        return construct(type);
    }

    private Lazy<Object> lazy(Type type) {
        return new Lazy<Object>() {
            private Object value;

            @Override
            public synchronized Object get() {
                // A null result is not kept, so the next get resolves it again.
                if (value == null) {
                    value = ComponentGraph.this.get(type);
                }
                return value;
            }
        };
    }

    private Object invoke(Method method) {
        // Arguments are resolved before the module is looked up, so a missing dependency fails
        // before the "No module" check.
        Type[] parameters = method.getGenericParameterTypes();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            arguments[i] = get(parameters[i]);
        }
        // The first module whose class declares the method becomes the receiver.
        for (Object module : modules) {
            if (method.getDeclaringClass().isInstance(module)) {
                try {
                    return method.invoke(module, arguments);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot provide " + method.getGenericReturnType(), e);
                }
            }
        }
        throw new IllegalStateException("No module instance for " + method);
    }

    private Object construct(Type type) {
        Class<?> raw = rawClass(type);
        // The first @Inject constructor found is used; a class without one ends in "No binding".
        for (Constructor<?> constructor : raw.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                Type[] parameters = constructor.getGenericParameterTypes();
                Object[] arguments = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    arguments[i] = get(parameters[i]);
                }
                try {
                    constructor.setAccessible(true);
                    Object value = constructor.newInstance(arguments);
                    // Fields are filled right after construction, before the instance is cached or
                    // returned.
                    injectMembers(value);
                    // Cached only when the class itself carries @Singleton, under the type that
                    // was requested.
                    if (raw.isAnnotationPresent(Singleton.class)) {
                        singletons.put(type, value);
                    }
                    return value;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot construct " + type, e);
                }
            }
        }
        throw new IllegalStateException("No binding for " + type);
    }

    /**
     * A type variable or wildcard has no class, so requesting one fails.
     */
    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        throw new IllegalStateException("No binding for " + type);
    }
}
