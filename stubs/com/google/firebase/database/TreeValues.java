// Part of the Firebase Realtime Database stand-in: turns the app's values into tree values
// (String, Boolean, Long, Double, Map, List) and tree values back into the types it asks for.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TreeValues {
    private TreeValues() {
    }

    /** Null stands for "nothing here"; empty maps count as nothing too. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                // Keys are stored whatever characters they hold, whereas Firebase Realtime
                // Database rejects keys containing ".", "#", "$", "[" or "]" and throws.
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            // Lists stay lists in this tree, null elements included, whereas Firebase stores an
            // array as a map keyed by index and only gives it back as a list when the keys are
            // mostly sequential.
            for (Object element : (Collection<?>) value) list.add(toTree(element));
            return list.isEmpty() ? null : list;
        }
        return toTree(beanToMap(value));
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class) continue;
            String name = method.getName();
            String property = null;
            if (name.startsWith("get") && name.length() > 3) property = name.substring(3);
            else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) property = name.substring(2);
            if (property == null) continue;
            try {
                map.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), method.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read " + name + " of " + bean.getClass().getName(), e);
            }
        }
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            try {
                map.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot read " + field.getName() + " of " + bean.getClass().getName(), e);
            }
        }
        return map;
    }

    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) map.put((String) entry.getKey(), copy(entry.getValue()));
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) node) list.add(copy(element));
            return list;
        }
        return node;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T fromTree(Object value, Class<T> type) {
        if (value == null) return null;
        Class<?> target = boxed(type);
        if (target.isInstance(value)) return (T) value;
        if (target == String.class) return (T) value.toString();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (target == Long.class) return (T) Long.valueOf(number.longValue());
            if (target == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (target == Double.class) return (T) Double.valueOf(number.doubleValue());
            if (target == Float.class) return (T) Float.valueOf(number.floatValue());
            if (target == Short.class) return (T) Short.valueOf(number.shortValue());
        }
        if (target.isEnum() && value instanceof String) return (T) Enum.valueOf((Class<Enum>) target, (String) value);
        if (value instanceof Map) return (T) mapToBean((Map<String, Object>) value, target);
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }

    private static Object mapToBean(Map<String, Object> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Method setter = findSetter(type, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) {
                    setter.invoke(bean, fromTree(entry.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field field = type.getField(key);
                    if (!Modifier.isStatic(field.getModifiers())) field.set(bean, fromTree(entry.getValue(), field.getType()));
                } catch (NoSuchFieldException ignored) {
                    // a key the bean has no place for is left out
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make a " + type.getName() + " from " + map, e);
        }
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) return method;
        }
        return null;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        return type;
    }
}
