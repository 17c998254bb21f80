/*
 * Turns a metrics interface into a dynamic proxy. Each interface method whose annotation
 * AnnotationResolver maps to a StatsHandler gets that handler, and calling the method passes its
 * arguments to the handler. The handlers can be flushed, written to a Parcel with serialize, and
 * read back into JSON arrays with restore.
 */
package com.netease.nrtc.monitor.statistics.metrics;

import android.os.Parcel;

import com.netease.nrtc.monitor.statistics.anno.AnnotationResolver;
import com.netease.nrtc.monitor.statistics.anno.StatsHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MetricsProxy<T> {

    /**
     * Keyed by interface method; methods with no resolvable annotation have no entry, so calls to
     * them do nothing.
     */
    Map<Method, StatsHandler> handlers = new HashMap<>();

    private T proxy;

    /**
     * call init func on initialization.
     */
    MetricsProxy() {
        // Runs inside the superclass constructor before subclass fields are set, so getProxyClass
        // must not depend on subclass state.
        initProxy();
    }

    public T getProxy() {
        return proxy;
    }

    @SuppressWarnings("unchecked")
    private void initProxy() {
        Method[] methods = getProxyClass().getMethods();
        for (Method method : methods) {
            Annotation[] annotations = method.getDeclaredAnnotations();
            for (Annotation annotation : annotations) {
                StatsHandler handler = AnnotationResolver.resolve(annotation);
                if (handler != null) {
                    handlers.put(method, handler);
                    // Only the first annotation that resolves to a handler is kept for a method.
                    break;
                }
            }
        }
        proxy = (T) Proxy.newProxyInstance(getProxyClass().getClassLoader(),
                new Class[]{getProxyClass()},
                (proxy, method, args) -> {
                    StatsHandler selected = handlers.get(method);
                    if (selected != null) {
                        selected.handle(args);
                    }
                    // Returns the proxy itself, so interface methods declared to return the
                    // interface type can be chained.
                    return proxy;
                });
    }

    /**
     * return the interface class.
     *
     * @return proxied interface class
     */
    protected abstract Class<T> getProxyClass();

    /**
     * flush the collected data.
     */
    public final void flush() {
        for (StatsHandler handler : handlers.values()) {
            handler.reset();
        }
    }

    public Collection<StatsHandler> getHandlers() {
        return handlers.values();
    }

    public static byte[] serialize(Collection<StatsHandler> handlers) {
        Parcel parcel = Parcel.obtain();
        for (StatsHandler handler : handlers) {
            handler.writeTo(parcel);
        }
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Reads handlers in the iteration order of container, which must match the order serialize
     * wrote them in. Each handler gets the array stored under its key in target, created if
     * absent, so repeated restores into one target share those arrays.
     */
    public static void restore(JSONObject target, Collection<StatsHandler> container,
                               byte[] bytes, int offset, int length) throws org.json.JSONException {
        Parcel restored = Parcel.obtain();
        restored.unmarshall(bytes, offset, length);
        restored.setDataPosition(0);
        for (StatsHandler handler : container) {
            JSONArray array = target.optJSONArray(handler.getKey());
            if (array == null) {
                array = new JSONArray();
                target.put(handler.getKey(), array);
            }
            handler.readFrom(array, restored);
        }
        restored.recycle();
    }
}
