/*
 * Describes the request-scoped CurrentVertxRequest to the container: its type set, scope and bean
 * class, how to build a plain instance, and a single client proxy that get hands out instead of
 * the instance. The constructor builds the type set first and the proxy last, giving the proxy a
 * reference back to this bean so every proxied call can find the current instance.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

public class CurrentVertxRequest_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final CurrentVertxRequest_ClientProxy proxy;

    public CurrentVertxRequest_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // Each class is loaded and initialized through the calling thread's context class
            // loader; if one cannot be found, the throwable escapes the constructor unchanged
            // through rethrow.
            set.add(Class.forName("io.quarkus.vertx.http.runtime.CurrentVertxRequest", true, cl));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
            this.proxy = new CurrentVertxRequest_ClientProxy(this);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "9260aa608251c44230eeb9b234f605844a7622bf";
    }

    public Object get() {
        // Returning itself lets the bean be passed wherever a Supplier of the bean is expected.
        return this;
    }

    public CurrentVertxRequest create(CreationalContext context) {
        return new CurrentVertxRequest();
    }

    public CurrentVertxRequest get(CreationalContext context) {
        // Every caller gets the same proxy object, while the real request-scoped instance is
        // resolved on each proxied call.
        return this.proxy;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Class getBeanClass() {
        return CurrentVertxRequest.class;
    }

    public boolean equals(Object other) {
        // Two beans are equal when they are identical or when another InjectableBean reports the
        // same identifier string; the fixed hashCode gives every instance of this class one hash.
        return this == other || other instanceof InjectableBean
                && "9260aa608251c44230eeb9b234f605844a7622bf".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -1162635560;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
