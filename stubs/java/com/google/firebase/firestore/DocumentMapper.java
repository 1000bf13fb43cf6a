/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore), written for this build: maps the
 * app's model objects to document fields and back by plain reflection. Writing reads public
 * getters (getX/isX) and public fields; reading fills a property through its setter, else through
 * the field of that name (any visibility). A null @ServerTimestamp field is written as the current
 * time. Numbers convert between the Java number types; dates are held as Timestamp.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DocumentMapper {

    private DocumentMapper() {
    }

    // ---- object -> fields ----

    static Map<String, Object> serialize(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> c = bean.getClass();
        // Getters are taken regardless of @Exclude or @PropertyName, so an excluded getter is
        // still written under its own name, while the Firestore mapper honors both annotations.
        for (Method m : c.getMethods()) {
            if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                    || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
                continue;
            }
            String name = propertyOfGetter(m);
            if (name == null || m.isSynthetic()) {
                continue;
            }
            try {
                Object v = m.invoke(bean);
                // A null @ServerTimestamp value becomes the device's current time at
                // serialization, whereas Firestore writes a server-timestamp sentinel that the
                // backend fills in.
                if (v == null && m.isAnnotationPresent(ServerTimestamp.class)) {
                    v = Timestamp.now();
                }
                out.put(name, Values.normalize(v));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read property " + name + " of " + c.getName(), e);
            }
        }
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                continue;
            }
            try {
                Object v = f.get(bean);
                if (v == null && f.isAnnotationPresent(ServerTimestamp.class)) {
                    v = Timestamp.now();
                }
                out.put(f.getName(), Values.normalize(v));
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Could not read field " + f.getName() + " of " + c.getName(), e);
            }
        }
        // a getter of a private field annotated @ServerTimestamp
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(ServerTimestamp.class) && out.containsKey(f.getName())
                        && out.get(f.getName()) == null) {
                    out.put(f.getName(), Timestamp.now());
                }
            }
        }
        return out;
    }

    private static String propertyOfGetter(Method m) {
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3 && !n.equals("getClass")) {
            return decapitalize(n.substring(3));
        }
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        // Only the first letter is lowered, so getURL maps to "uRL", whereas the Firestore mapper
        // lowers the whole leading run of capitals and gives "url".
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // ---- fields -> object ----

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return type.cast(convert(data, type, "document"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Type type, String where) {
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return convert(value, upper.length > 0 ? upper[0] : Object.class, where);
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return convert(value, bounds.length > 0 ? bounds[0] : Object.class, where);
        }
        if (type instanceof GenericArrayType) {
            throw new RuntimeException("Arrays are not supported at " + where + "; use a List instead");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            if (value == null) {
                return null;
            }
            if (List.class.isAssignableFrom(raw) || Collection.class == raw || Set.class.isAssignableFrom(raw)) {
                if (!(value instanceof List)) {
                    throw mismatch(value, raw, where);
                }
                Collection<Object> out = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
                int i = 0;
                for (Object o : (List<?>) value) {
                    out.add(convert(o, pt.getActualTypeArguments()[0], where + "[" + (i++) + "]"));
                }
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) {
                    throw mismatch(value, raw, where);
                }
                Map<String, Object> out = raw.isInterface() ? new HashMap<>() : (Map<String, Object>) newInstance(raw);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.put(String.valueOf(e.getKey()),
                            convert(e.getValue(), pt.getActualTypeArguments()[1], where + "." + e.getKey()));
                }
                return out;
            }
            return convert(value, raw, where);
        }
        Class<?> c = (Class<?>) type;
        if (value == null) {
            if (c.isPrimitive()) {
                return primitiveDefault(c);
            }
            return null;
        }
        if (c == Object.class) {
            return value;
        }
        if (c == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, c, where);
        }
        if (c == boolean.class || c == Boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, c, where);
        }
        if (c == int.class || c == Integer.class || c == long.class || c == Long.class
                || c == double.class || c == Double.class || c == float.class || c == Float.class
                || c == short.class || c == Short.class || c == byte.class || c == Byte.class) {
            if (!(value instanceof Number)) {
                throw mismatch(value, c, where);
            }
            Number n = (Number) value;
            // Narrowing wraps silently here, so a stored 3000000000L reads into an int as
            // -1294967296, whereas the Firestore mapper throws for a value outside the 32-bit
            // range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == short.class || c == Short.class) return n.shortValue();
            return n.byteValue();
        }
        if (c == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            throw mismatch(value, c, where);
        }
        if (c == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            throw mismatch(value, c, where);
        }
        if (c.isEnum()) {
            if (value instanceof String) return Enum.valueOf((Class<Enum>) c, (String) value);
            throw mismatch(value, c, where);
        }
        if (c.isArray()) {
            throw new RuntimeException("Arrays are not supported at " + where + "; use a List instead");
        }
        if (List.class.isAssignableFrom(c) || Collection.class == c) {
            if (value instanceof List) return new ArrayList<>((List<?>) value);
            throw mismatch(value, c, where);
        }
        if (Map.class.isAssignableFrom(c)) {
            if (value instanceof Map) return new HashMap<>((Map<?, ?>) value);
            throw mismatch(value, c, where);
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, c, where);
        }
        return fillBean((Map<String, Object>) value, c, where);
    }

    private static Object fillBean(Map<String, Object> data, Class<?> c, String where) {
        Object bean = newInstance(c);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String name = e.getKey();
            Method setter = findSetter(c, name);
            try {
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0], where + "." + name));
                    continue;
                }
                Field f = findField(c, name);
                if (f != null) {
                    f.setAccessible(true);
                    f.set(bean, convert(e.getValue(), f.getGenericType(), where + "." + name));
                }
                // a field without setter or field of that name is skipped, as the real mapper does
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not set " + name + " on " + c.getName(), ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            if (m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())
                    && m.getName().startsWith("set") && m.getName().length() > 3
                    && decapitalize(m.getName().substring(3)).equals(name)) {
                return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())
                        && !Modifier.isFinal(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + c.getName() + " does not define a no-argument constructor", e);
        }
    }

    private static Object primitiveDefault(Class<?> c) {
        if (c == boolean.class) return false;
        if (c == char.class) return '\0';
        if (c == long.class) return 0L;
        if (c == double.class) return 0d;
        if (c == float.class) return 0f;
        if (c == short.class) return (short) 0;
        if (c == byte.class) return (byte) 0;
        return 0;
    }

    private static RuntimeException mismatch(Object value, Class<?> c, String where) {
        return new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                + " to " + c.getSimpleName() + " (found in field '" + where + "')");
    }
}
